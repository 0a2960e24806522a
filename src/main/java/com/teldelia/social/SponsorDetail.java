/*
 * Shows one sponsor from its Parcelable extra. The toolbar takes the sponsor's name and the stored
 * "event_color", and its up arrow closes the screen. The logo loads through ImageLoader from the
 * thumbnail URL joined to the logo name, with sponsers_default_icon as fallback. Name, title and
 * e-mail fill text views, and the e-mail row is hidden when there is no address.
 */
package com.teldelia.social;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenbetra.social.been.SponsorsInfo;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.imageloader.ImageLoader;

/**
 * One sponsor of the sponsor list ("sponsers_activity_class_pref"): logo, name, title and e-mail.
 */
public class SponsorDetail extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sponsor_detail);
        GeneralHelper generalHelper = new GeneralHelper(this);
        // Read without a null check; every caller must supply a SponsorsInfo here, or the title
        // line below throws.
        SponsorsInfo sponsorsInfo = getIntent().getParcelableExtra("sponsers_activity_class_pref");

        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(sponsorsInfo.getSponser_name());
        // The colour comes from preferences, which SplashScreenActivity fills with a default
        // before any event data is loaded.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The ProgressBar passed here is created in code and never added to this layout.
        new ImageLoader(this).DisplayImage(UtilityEventApp.URL_SPONCER_PFORILE_IMAGE_THUMB + sponsorsInfo.getLogoImage(),
                (ImageView) findViewById(R.id.ivSponsorDetailLogo), false, new ProgressBar(this), false, R.drawable.sponsers_default_icon);
        ((TextView) findViewById(R.id.tvSponsorDetailName)).setText(sponsorsInfo.getSponser_name());
        ((TextView) findViewById(R.id.tvSponsorDetailTitle)).setText(sponsorsInfo.getSponserTitle());
        TextView tvSponsorDetailEmail = (TextView) findViewById(R.id.tvSponsorDetailEmail);
        tvSponsorDetailEmail.setText(sponsorsInfo.getEmailId());
        // Checking null before isEmpty keeps a sponsor without an address from throwing. Such a
        // sponsor gets the row hidden rather than a blank line.
        tvSponsorDetailEmail.setVisibility(sponsorsInfo.getEmailId() == null || sponsorsInfo.getEmailId().isEmpty() ? View.GONE : View.VISIBLE);
    }
}
