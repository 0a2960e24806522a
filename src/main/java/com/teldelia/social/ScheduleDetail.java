/*
 * Shows one agenda entry from its Parcelable extra. The toolbar takes the stored "event_color" and
 * its up arrow closes the screen. The name, the "start - end" time, the venue and the description
 * fill text views. The description goes through Html.fromHtml, so markup sent by the server shows
 * as styled text instead of raw tags.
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

import com.zenbetra.social.been.EventAgendaInfo;
import com.zenbetra.social.helper.GeneralHelper;

/**
 * A session's details, passed under "schedule_info_pref".
 */
public class ScheduleDetail extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule_detail);
        GeneralHelper generalHelper = new GeneralHelper(this);
        // No null check follows, so every caller must supply an EventAgendaInfo under
        // "schedule_info_pref", or the setText calls below throw.
        EventAgendaInfo eventAgendaInfo = getIntent().getParcelableExtra("schedule_info_pref");

        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The colour is read from preferences each time the screen opens, so it follows whichever
        // event's colour is currently stored.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));
        // Up closes the screen and returns to the caller instead of rebuilding a parent screen.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ((TextView) findViewById(R.id.tvAgendaName)).setText(eventAgendaInfo.getAgenda_name());
        ((TextView) findViewById(R.id.tvAgendaTime)).setText(eventAgendaInfo.getAgenda_start_time() + " - " + eventAgendaInfo.getAgenda_end_time());
        ((TextView) findViewById(R.id.tvAgendaVenue)).setText(eventAgendaInfo.getAgenda_venue());
        ((TextView) findViewById(R.id.tvAgendaDescription)).setText(Html.fromHtml(eventAgendaInfo.getAgenda_description()));
    }
}
