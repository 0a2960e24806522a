/*
 * Shows a single text view filled from saved preferences, with the toolbar tinted in the saved
 * event colour and the up arrow closing the screen. No network call happens here, so the text and
 * the colour must already be saved when the screen opens.
 */
package com.teldelia.social;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

/**
 * The event's about text, as the event data saved it (HTML allowed).
 */
public class AboutEventInfoActivity extends AppCompatActivity {

    private GeneralHelper generalHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_event_info);
        generalHelper = new GeneralHelper(this);

        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Color.parseColor throws IllegalArgumentException for text it cannot parse, so
        // "event_color" must hold a colour string such as "#RRGGBB" before this screen starts.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() returns to whatever screen is below this one on the back stack.
                finish();
            }
        });

        TextView tvAboutEvent = (TextView) findViewById(R.id.tvAboutEvent);
        tvAboutEvent.setTypeface(generalHelper.fontTypeFace(UtilityEventApp.Roboto));
        // Html.fromHtml renders the tags as styled text; plain text passes through unchanged.
        tvAboutEvent.setText(Html.fromHtml(generalHelper.loadPreferences(UtilityEventApp.EVENT_ABOUT_SIDE_PANEL_2)));
    }
}
