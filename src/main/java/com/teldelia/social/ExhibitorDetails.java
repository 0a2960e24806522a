/*
 * Fills a read-only profile screen from the exhibitor object passed in the intent. The name titles
 * the toolbar, and it fills its own text view along with the position, details, email, phone and
 * website. The logo is fetched over the network only when a logo name is present; the up arrow
 * closes the screen.
 */
package com.teldelia.social;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.zenbetra.social.been.ExhibitorInfo;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

/**
 * An exhibitor's details, passed under "exhibitor_activity_class_pref".
 */
public class ExhibitorDetails extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exhibitor_details);
        GeneralHelper generalHelper = new GeneralHelper(this);
        // Every view below reads from this object, so the screen needs the extra to be present.
        ExhibitorInfo exhibitorInfo = getIntent().getParcelableExtra("exhibitor_activity_class_pref");

        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(exhibitorInfo.getExhibitorName());
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ((TextView) findViewById(R.id.tvExhibitorName)).setText(exhibitorInfo.getExhibitorName());
        ((TextView) findViewById(R.id.tvExhibitorPosition)).setText(exhibitorInfo.getExhibitorPosition());
        ((TextView) findViewById(R.id.tvExhibitorDetail)).setText(exhibitorInfo.getExhibitorDetail());
        ((TextView) findViewById(R.id.tvExhibitorEmail)).setText(exhibitorInfo.getExhibitorEmail());
        ((TextView) findViewById(R.id.tvExhibitorNumber)).setText(exhibitorInfo.getExhibitorNumber());
        ((TextView) findViewById(R.id.tvExhibitorWebsite)).setText(exhibitorInfo.getExhibitorWebsite());
        // An empty logo name skips the request and leaves the image view as the layout sets it.
        // Otherwise the name is appended to the base image URL, and Picasso loads it in the
        // background and sets it when it arrives.
        if (!exhibitorInfo.getExhibitorLogo().isEmpty()) {
            Picasso.with(this)
                    .load(UtilityEventApp.URL_EXHIBITOR_PFORILE_IMAGE_MAIN + exhibitorInfo.getExhibitorLogo())
                    .into((ImageView) findViewById(R.id.ivExhibitorLogo));
        }
    }
}
