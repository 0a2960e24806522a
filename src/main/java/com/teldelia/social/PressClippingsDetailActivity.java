/*
 * Shows the details of one press clipping, which the caller passes as a Parcelable under the
 * "detail" key. The toolbar is set up as on the list screen: the colour comes from the
 * "event_color" preference, the status bar is transparent on API 21 and above, and the up arrow
 * finishes the activity. The date, name and short description are always filled in. The long
 * description and viewPress are hidden when the long description is empty. Picasso loads the image
 * asynchronously into ivThumb.
 */
package com.teldelia.social;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenbetra.social.been.PressClippingsListBean;
import com.zenbetra.social.helper.GeneralHelper;
import com.squareup.picasso.Picasso;

public class PressClippingsDetailActivity extends AppCompatActivity {

    private Typeface typeFace1;
    private PressClippingsListBean majorHighlight;
    private ImageView ivThumb;
    private TextView tvName;
    private TextView tvShortDescr;
    private TextView tvDate;
    private TextView tvLongDescr;
    private GeneralHelper generalHelper;
    private View viewPress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.press_clippings_detail_activity);
        generalHelper = new GeneralHelper(this);
        // getParcelableExtra returns null when "detail" is missing, and the getter calls below
        // would then throw NullPointerException. Callers must therefore always supply this extra.
        majorHighlight = getIntent().getParcelableExtra("detail");

        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The stored colour string must parse, or Color.parseColor throws
        // IllegalArgumentException.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));

        if (Build.VERSION.SDK_INT >= 21) {
            Window w = getWindow();
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            w.setStatusBarColor(Color.TRANSPARENT);
            w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);}

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        ivThumb = (ImageView) findViewById(R.id.ivThumb);
        tvDate = (TextView) findViewById(R.id.tvDate);
        tvDate.setTypeface(typeFace1);
        tvName = (TextView) findViewById(R.id.tvName);
        tvName.setTypeface(typeFace1);
        tvShortDescr = (TextView) findViewById(R.id.tvShortDescr);
        tvShortDescr.setTypeface(typeFace1);
        tvLongDescr = (TextView) findViewById(R.id.tvLongDescr);
        tvLongDescr.setTypeface(typeFace1);
        viewPress=findViewById(R.id.viewPress);

        tvDate.setText(majorHighlight.getHighlightDateFormatted());
        tvName.setText(majorHighlight.getName());
        tvShortDescr.setText(majorHighlight.getShortDescription());

        // Only an exactly empty long description hides both viewPress and tvLongDescr. Any other
        // text, even whitespace, is shown. The getter must not return null here, or
        // equalsIgnoreCase cannot be called.
        if (majorHighlight.getLongDescription().equalsIgnoreCase("")){
            viewPress.setVisibility(View.GONE);
            tvLongDescr.setVisibility(View.GONE);
        }
        else {
            tvLongDescr.setText(majorHighlight.getLongDescription());
        }

        majorHighlight.getImg();
        // The image loads in the background. If the load fails, Picasso puts the no_gallery_icon
        // drawable in ivThumb instead.
        Picasso.with(this).load(majorHighlight.getImg()).error(R.drawable.no_gallery_icon).into(ivThumb);
    }


}
