/*
 * Opens FaqActivity, which is added as a fragment into HomeActivity's container rather than
 * started as an activity. The test waits for the questions to arrive and checks that a tapped row
 * reveals its answer.
 */
package com.zenbetra.settingsactivity;

import static eventserver.TestSteps.waitUntil;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.teldelia.social.HomeActivity;
import com.teldelia.social.R;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import eventserver.EventServer;

@RunWith(RobolectricTestRunner.class)
public class FaqActivityTest {

    @BeforeClass
    public static void startServer() {
        EventServer.start();
    }

    @Test
    public void faqListShowsEachAnswerOnTap() throws Exception {
        GeneralHelper prefs = new GeneralHelper(RuntimeEnvironment.getApplication());
        prefs.savePreferences("event_color", "#1565C0");
        // The event id is taken from the server's own data, so the FAQ request asks for the event
        // that the server holds.
        prefs.savePreferences(UtilityEventApp.EVENT_ID_CUSTOM, EventServer.get().data.optString("event_id"));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        FaqActivity faq = new FaqActivity();
        // commitNow attaches the fragment at once, so getView on the next line is not null.
        home.getSupportFragmentManager().beginTransaction().replace(R.id.container_body, faq).commitNow();

        RecyclerView list = (RecyclerView) faq.getView().findViewById(R.id.recyclerView);
        // Waits for a laid-out child as well as the adapter, because getChildAt(0) gives null
        // until the RecyclerView has placed its rows.
        waitUntil(() -> list.getAdapter() != null && list.getChildCount() > 0);
        assertEquals(3, list.getAdapter().getItemCount());
        View first = list.getChildAt(0);
        TextView answer = (TextView) first.findViewById(R.id.tvFaqAnswer);
        assertEquals("When does registration open?", ((TextView) first.findViewById(R.id.tvFaqQuestion)).getText().toString());
        assertEquals(View.GONE, answer.getVisibility());

        first.performClick();
        // No wait: the tap shows the answer at once, in the same row.
        assertEquals(View.VISIBLE, answer.getVisibility());
        assertEquals("At 8:00 on day 1 in hall A.", answer.getText().toString());
    }
}
