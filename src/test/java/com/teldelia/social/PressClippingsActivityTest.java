/*
 * Opens PressClippingsActivity for the event EventServer serves and checks that its list matches
 * the server's press_clippings entries. It then follows the first row's click into
 * PressClippingsDetailActivity. The list loads asynchronously, so the test waits for both an
 * adapter and laid-out children before reading any row.
 */
package com.teldelia.social;

import static eventserver.TestSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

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
public class PressClippingsActivityTest {

    @BeforeClass
    public static void startServer() {
        EventServer.start();
    }

    @Test
    public void pressClippingsListOpensOneClippingsDetails() throws Exception {
        GeneralHelper prefs = new GeneralHelper(RuntimeEnvironment.getApplication());
        // The activity is given an event colour and the served event's id before it is built.
        prefs.savePreferences("event_color", "#1565C0");
        prefs.savePreferences(UtilityEventApp.EVENT_ID_CUSTOM, EventServer.get().data.optString("event_id"));
        PressClippingsActivity activity = Robolectric.buildActivity(PressClippingsActivity.class).setup().get();

        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        // getChildAt below needs rows laid out, not just an adapter set.
        waitUntil(() -> list.getAdapter() != null && list.getChildCount() > 0);
        assertEquals(EventServer.get().list("press_clippings").length(), list.getAdapter().getItemCount());
        View first = list.getChildAt(0);
        // The first row shows the clipping's date as day, short month name and year.
        assertEquals("14 Dec 2026", ((TextView) first.findViewById(R.id.tvDate)).getText().toString());

        first.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(PressClippingsDetailActivity.class.getName(), detail.getComponent().getClassName());

        // The detail screen is built from the intent the click started, so it shows the clicked
        // clipping.
        PressClippingsDetailActivity details = Robolectric.buildActivity(PressClippingsDetailActivity.class, detail).setup().get();
        assertEquals("Summit opens in Reykjavik", ((TextView) details.findViewById(R.id.tvName)).getText().toString());
        assertEquals("The summit opened with a keynote on partner growth.", ((TextView) details.findViewById(R.id.tvLongDescr)).getText().toString());
        // The press view of the detail screen is shown for this clipping.
        assertEquals(View.VISIBLE, details.findViewById(R.id.viewPress).getVisibility());
    }
}
