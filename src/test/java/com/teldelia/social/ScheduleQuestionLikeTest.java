/*
 * Opens ScheduleQuestion for agenda 21 and likes its first question as user 1002 of event 1553,
 * first without and then with a completed registration. firstRow builds a fresh screen each time,
 * so reopening it shows the count EventServer kept. likeAndWaitFor waits for the count that the
 * like reply brings back.
 */
package com.teldelia.social;

import static eventserver.TestSteps.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;
import com.zenbetra.social.helper.UtilityEventApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import eventserver.EventServer;

/** A session's questions with their likes, against the stand-in: a like counts once per user. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleQuestionLikeTest {

    @BeforeClass
    public static void startServer() {
        EventServer.start();
    }

    /** Opens the session's questions and returns the first row once the list is there. */
    private static View firstRow() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScheduleQuestion.class).putExtra("agendaID", "21");
        // Building the screen starts loading the questions, and the list's adapter fills in later.
        ListView list = (ListView) Robolectric.buildActivity(ScheduleQuestion.class, intent).setup().get().findViewById(R.id.lvQuestions);
        waitUntil(() -> list.getAdapter().getCount() > 0);
        // getView with no recycled view builds a new row for position 0.
        return list.getAdapter().getView(0, null, list);
    }

    private static void likeAndWaitFor(View row, String count) throws Exception {
        // The count is read from the same row view the click was made on, once the reply has
        // updated it.
        row.findViewById(R.id.ivTotalLikesSch).performClick();
        TextView likes = (TextView) row.findViewById(R.id.tvTotalLikesSch);
        waitUntil(() -> likes.getText().toString().equals(count));
        assertEquals(count, likes.getText().toString());
    }

    @Test
    public void aLikeCountsOncePerUserAndTheCountFollows() throws Exception {
        GeneralHelper prefs = new GeneralHelper(RuntimeEnvironment.getApplication());
        prefs.savePreferences(UtilityEventApp.EVENT_ID_CUSTOM, "1553");
        prefs.savePreferences("logged_in_user_id", "1002");
        prefs.savePreferences("event_color", "#1E6FA8");
        prefs.savePreferences("user_community_exist", "1");
        UsaerLoginPreferenceUtil login = new UsaerLoginPreferenceUtil(RuntimeEnvironment.getApplication());

        // Without a completed registration, the like click shows a toast asking the user to log
        // in.
        login.saveRegisterCompleately(false);
        View row = firstRow();
        assertEquals("Will the slides be shared after the talk?", ((TextView) row.findViewById(R.id.tvScheduleQuestion)).getText().toString());
        row.findViewById(R.id.ivTotalLikesSch).performClick();
        assertEquals("You need to login first", ShadowToast.getTextOfLatestToast());

        login.saveRegisterCompleately(true);
        // The first like from this user takes the count from 0 to 1.
        likeAndWaitFor(row, "1");

        // The stand-in kept the like: the list shows it again, and a second like takes it back.
        row = firstRow();
        assertEquals("1", ((TextView) row.findViewById(R.id.tvTotalLikesSch)).getText().toString());
        // The same user liking again takes the like back, so the count drops to 0.
        likeAndWaitFor(row, "0");
    }
}
