/*
 * Opens the Travel Info page from the home screen's drawer and checks where its WebView links
 * lead: exhibitor details, session details and a session's questions. setUp selects the drawer
 * row, confirms that the WebView loaded the travel page and that the server serves it, and keeps
 * home and webView for the tests. The follow helper hands a link to the WebView's client as a tap
 * would and returns the intent that home then starts, which the test builds into the next screen.
 * Further tests cover ids the server does not know and a missing connection, and neither may leave
 * the progress dialog showing.
 */
package com.teldelia.social;

import static eventserver.TestSteps.nextStarted;
import static eventserver.TestSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zenbetra.social.been.ScheduleQuestionRecent;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import eventserver.EventServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The Travel Info page in the home screen, and the exhibitor, session and question screens that
 * its links open, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class TravelInfoTest {

    /**
     * The home screen and its WebView from setUp; every test follows links through this pair.
     */
    private HomeActivity home;
    private WebView webView;

    @BeforeClass
    public static void startServer() {
        EventServer.start();
    }

    @Before
    public void setUp() {
        GeneralHelper generalHelper = new GeneralHelper(RuntimeEnvironment.getApplication());
        generalHelper.savePreferences("event_color", "#1565C0");
        generalHelper.savePreferences("logged_in_user_id", "1001");
        // The event id comes from the server's own data, so requests name the event it serves.
        generalHelper.savePreferences(UtilityEventApp.EVENT_ID_CUSTOM, EventServer.get().data.optString("event_id"));
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The drawer row is found by its title in FragmentDrawer.TITLES rather than by a fixed
        // index.
        home.onDrawerItemSelected(null, java.util.Arrays.asList(com.zenbetra.fragments.FragmentDrawer.TITLES).indexOf("Travel Info"));
        // Runs the fragment transaction now so the WebView can be found.
        home.getSupportFragmentManager().executePendingTransactions();
        webView = (WebView) home.findViewById(R.id.webView);
        String url = shadowOf(webView).getLastLoadedUrl();
        assertTrue(url.startsWith(UtilityEventApp.URL_FOR_GET_TRAVEL_PDF));
        // Fetches the loaded URL directly to confirm that the server's travel page holds the
        // expected text.
        assertTrue(com.zenbetra.social.helper.GeneralHelper.callWS(url).contains("Aurora Travel Desk"));
    }

    /** Follows a link of the page and returns the screen that it starts. */
    private Intent follow(String link) throws Exception {
        // Calls the client's shouldOverrideUrlLoading directly, because Robolectric's WebView does
        // not load pages or follow links by itself.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, link);
        return nextStarted(home);
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void anExhibitorLinkOpensTheExhibitorsDetails() throws Exception {
        Intent intent = follow("http://events.example/exhibitor/profile/11");
        assertEquals(ExhibitorDetails.class.getName(), intent.getComponent().getClassName());
        ExhibitorDetails details = Robolectric.buildActivity(ExhibitorDetails.class, intent).setup().get();
        assertEquals("Aurora Travel Desk", text(details, R.id.tvExhibitorName));
        assertEquals("Stand 4, hall B", text(details, R.id.tvExhibitorPosition));
    }

    @Test
    public void aSessionLinkOpensTheSessionsDetails() throws Exception {
        // A www host leads to the same handling as the bare host.
        Intent intent = follow("http://www.events.example/session/profile/21");
        assertEquals(ScheduleDetail.class.getName(), intent.getComponent().getClassName());
        ScheduleDetail detail = Robolectric.buildActivity(ScheduleDetail.class, intent).setup().get();
        assertEquals("Opening keynote", text(detail, R.id.tvAgendaName));
        assertEquals("10:00 - 11:00", text(detail, R.id.tvAgendaTime));
    }

    @Test
    public void anUnknownExhibitorOrSessionOpensNothingAndTheIndicatorGoes() throws Exception {
        // AsyncTask background work then runs on the calling thread, so each lookup finishes
        // inside shouldOverrideUrlLoading and only its posted result waits on the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        for (String link : new String[] {"http://events.example/exhibitor/profile/99", "http://events.example/session/profile/99"}) {
            shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, link);
            // The progress dialog is already showing when the call returns, before the result is
            // handled.
            Dialog indicator = ShadowDialog.getLatestDialog();
            assertTrue(indicator.isShowing());
            // Runs the posted result handling; for an unknown id it starts nothing and must
            // dismiss the dialog.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(null, shadowOf(home).getNextStartedActivity());
            // The link is the assertion message, naming which of the two left the dialog up.
            assertFalse(link, indicator.isShowing());
        }
    }

    @Test
    public void withoutAConnectionThePageSaysSoAndTheIndicatorGoes() {
        // No active network makes the device look offline.
        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Selecting the row again rebuilds the page with the connection check failing.
        home.onDrawerItemSelected(null, java.util.Arrays.asList(com.zenbetra.fragments.FragmentDrawer.TITLES).indexOf("Travel Info"));
        home.getSupportFragmentManager().executePendingTransactions();
        assertEquals(android.view.View.VISIBLE, home.findViewById(R.id.viewNoConnection).getVisibility());
        // The latest dialog is not showing, so the offline path leaves no indicator either.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anAskLinkShowsTheSessionsQuestionsAndTakesANewOne() throws Exception {
        Intent intent = follow("http://events.example/session/ask/21");
        // The session id from the link reaches the question screen as the agendaID extra.
        assertEquals("21", intent.getStringExtra("agendaID"));
        ScheduleQuestion questions = Robolectric.buildActivity(ScheduleQuestion.class, intent).setup().get();
        ListView list = (ListView) questions.findViewById(R.id.lvQuestions);
        waitForCount(list, 1);
        assertEquals("Will the slides be shared after the talk?", ((ScheduleQuestionRecent) list.getAdapter().getItem(0)).getQuestion());

        ((EditText) questions.findViewById(R.id.etQuestion)).setText("Is there a recording?");
        ((Button) questions.findViewById(R.id.btnAskQuestion)).performClick();
        // The new question is appended after the existing one, at index 1.
        waitForCount(list, 2);
        assertEquals("Is there a recording?", ((ScheduleQuestionRecent) list.getAdapter().getItem(1)).getQuestion());
        // The row names the asker's work, and its profile has the asker's photo.
        android.view.View row = list.getAdapter().getView(1, null, list);
        assertEquals("Sales Director at Northwind Trading", ((TextView) row.findViewById(R.id.tvUserDesigSch)).getText().toString());
        assertEquals("maya.png", ((ScheduleQuestionRecent) list.getAdapter().getItem(1)).getProfile_img());
    }

    private static void waitForCount(ListView list, int count) throws Exception {
        // Waits for at least count rows, then asserts exactly count, so extra rows fail the test
        // instead of going unnoticed.
        waitUntil(() -> list.getAdapter().getCount() >= count);
        assertEquals(count, list.getAdapter().getCount());
    }
}
