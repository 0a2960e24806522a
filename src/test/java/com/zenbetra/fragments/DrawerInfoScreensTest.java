/*
 * Opens drawer information screens inside HomeActivity's container and checks what they show from
 * the layout, the saved preferences, the user data store and the server: agenda days and halls,
 * e-paper links, the venue layout and map, flights and contacts. Each test saves the preferences
 * it needs; home then builds the home screen, and show puts a fragment in its container and runs
 * the main looper so the returned view is complete. Work off the main thread is awaited with
 * waitFor, which advances the clock between checks, or with waitForTheUserData, which watches the
 * feedback status preference. A server endpoint swapped in a test is put back in a finally block.
 */
package com.zenbetra.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quabelix.social.async.ContactListAsync;
import com.teldelia.social.HomeActivity;
import com.teldelia.social.R;
import com.zenbetra.social.been.ContactListBeen;
import com.zenbetra.social.helper.DataBaseHelper;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import eventserver.EventServer;
import eventserver.TestSteps;

/** The drawer's information screens that show what the layout or the saved preferences hold. */
@RunWith(RobolectricTestRunner.class)
public class DrawerInfoScreensTest {

    /**
     * The application context, and a GeneralHelper over it that every test uses to read and write
     * preferences.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final GeneralHelper prefs = new GeneralHelper(context);

    @BeforeClass
    public static void startServer() {
        EventServer.start();
    }

    /** As TestSteps.waitUntil, and the clock moves 100 ms each turn. */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // Picasso's threads post delayed messages: the clock has to move for them.
        TestSteps.waitUntil(Duration.ofMillis(100), condition);
    }

    private HomeActivity home() {
        // Saved before the home screen is built, so they are in place when it starts.
        prefs.savePreferences("event_color", "#1565C0");
        prefs.savePreferences(UtilityEventApp.EVENT_ID_CUSTOM, EventServer.get().data.optString("event_id"));
        prefs.savePreferences("logged_in_user_id", "1001");
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** Opens the screen in the home screen's container, as a drawer row does. */
    private View open(Fragment fragment) {
        // Each call builds a new home screen, so a second open starts again from the current
        // preferences.
        return show(home(), fragment);
    }

    private static View show(HomeActivity home, Fragment fragment) {
        home.getSupportFragmentManager().beginTransaction().replace(R.id.container_body, fragment).commitNow();
        // Runs work the fragment posted while starting, so its view is filled when returned.
        shadowOf(Looper.getMainLooper()).idle();
        return fragment.getView();
    }

    /**
     * Until the running user data task has stored the user data: the feedback state is saved last,
     * after the flights. It is cleared again for the next task.
     */
    private void waitForTheUserData() throws Exception {
        waitFor(() -> !prefs.loadPreferences(UtilityEventApp.USER_FEEDBACK_STATUS).isEmpty());
        // Clearing the status lets a later call wait for a new write instead of passing at once on
        // the old value.
        prefs.savePreferences(UtilityEventApp.USER_FEEDBACK_STATUS, "");
    }

    @Test
    public void agendaShowsTheChosenDayAndHall() {
        View view = open(new ScheduleFragment2());
        assertEquals(View.VISIBLE, view.findViewById(R.id.linearMainDay1).getVisibility());

        // Day 2 is chosen first, then its hall C.
        view.findViewById(R.id.linearDay2).performClick();
        view.findViewById(R.id.linearDay2HallC).performClick();

        // Only the chosen day and hall show: day 1 and hall A are hidden, and the hall C marker is
        // visible.
        assertEquals(View.GONE, view.findViewById(R.id.linearMainDay1).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.linearMainDay2).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.scrollViewDay2HallC).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.scrollViewDay2HallA).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.viewDay2HallC).getVisibility());
    }

    @Test
    public void eachEPaperOpensItsDocument() {
        View view = open(new EPaperFragment());
        HomeActivity home = (HomeActivity) view.getContext();
        // Row i opens the document whose id ends in i + 1; for example, tvEpaper1 gives
        // EPAPER_FILE_ID_1.
        int[] rows = {R.id.tvEpaper1, R.id.tvEpaper2, R.id.tvEpaper3, R.id.tvEpaper4};
        for (int i = 0; i < rows.length; i++) {
            view.findViewById(rows[i]).performClick();
            Intent opened = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            // The data string is the assertion message, so a failure shows the URI that was
            // opened.
            assertTrue(opened.getDataString(), opened.getDataString().contains("EPAPER_FILE_ID_" + (i + 1)));
        }
    }

    @Test
    public void venueLayoutShowsTheUserAndTheMapFullScreen() {
        prefs.savePreferences("logged_in_firstname", "Asha");
        prefs.savePreferences("logged_in_lastname", "Rao");
        // An empty map URL means there is no map to show.
        prefs.savePreferences(UtilityEventApp.MAP_APPC_URL, "");
        View view = open(new SeatingArrangmentFragment());

        // The table number comes with the home screen's user data (StartFlowTest).
        assertEquals("Asha Rao", ((TextView) view.findViewById(R.id.tvNameUser)).getText().toString());

        view.findViewById(R.id.cardVenueMap).performClick();
        // With no URL the card only shows a toast.
        assertEquals("Venue map not available", ShadowToast.getTextOfLatestToast());

        prefs.savePreferences(UtilityEventApp.MAP_APPC_URL, UtilityEventApp.IMGAGE_URL_PATH + "venue/map.png");
        view.findViewById(R.id.cardVenueMap).performClick();
        // With a URL the card opens a dialog holding the map.
        Dialog map = ShadowDialog.getLatestDialog();
        assertTrue(map.isShowing());
        // Save works while the placeholder still shows.
        map.findViewById(R.id.ivSaveImage).performClick();
        assertEquals("Saved successfully", ShadowToast.getTextOfLatestToast());
        map.findViewById(R.id.tvDoneFullScreen).performClick();
        // Done closes the dialog.
        assertTrue(!map.isShowing());
    }

    @Test
    public void myFlightsShowWhatTheUserDataBroughtOrTheEmptyView() throws Exception {
        HomeActivity home = home();
        // The flights come with the user data that the home screen's task stores, so the test
        // waits for that task before showing the screen.
        waitForTheUserData();
        View view = show(home, new FlightDetailAPPCFragment());
        RecyclerView flights = (RecyclerView) view.findViewById(R.id.recyclerView);
        assertEquals(View.VISIBLE, flights.getVisibility());
        assertEquals(2, flights.getAdapter().getItemCount());
        assertEquals("Flight No : FI 451", ((TextView) flights.getChildAt(0).findViewById(R.id.tvFlightNo)).getText().toString());

        // Waits for the next store of user data, so the delete below comes after that write and is
        // not undone by it.
        waitForTheUserData();
        new DataBaseHelper(context).deleteAPPCUserData();
        view = show(home, new FlightDetailAPPCFragment());
        // With the store emptied, the no-category view shows and the list is hidden.
        assertEquals("no flights stored", View.VISIBLE, view.findViewById(R.id.linearNoCategory).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.recyclerView).getVisibility());
    }

    @Test
    public void venueMapShowsTheStoredMapOrTheNoDataView() throws Exception {
        prefs.savePreferences(UtilityEventApp.MAP_APPC_URL, "");
        View view = open(new VenueMapFragment());
        assertEquals(View.VISIBLE, view.findViewById(R.id.linearNotDataBookmark).getVisibility());

        prefs.savePreferences(UtilityEventApp.MAP_APPC_URL, UtilityEventApp.IMGAGE_URL_PATH + "appc/map/venue_map.png");
        view = open(new VenueMapFragment());
        final ImageView map = (ImageView) view.findViewById(R.id.ivVenueMap);
        assertEquals(View.VISIBLE, map.getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.linearNotDataBookmark).getVisibility());
        // Waits until the map view holds a BitmapDrawable; the clock advances between checks so
        // Picasso's delayed work can run.
        waitFor(() -> map.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void contactsComeFromTheServerThenFromTheStoreOffline() throws Exception {
        View view = open(new ContactFragment());
        final ListView contacts = (ListView) view.findViewById(R.id.listViewContact);
        // The adapter is set once the server's contact list has arrived.
        waitFor(() -> contacts.getAdapter() != null);
        assertEquals(2, contacts.getAdapter().getCount());
        assertEquals("Travel desk", ((ContactListBeen) contacts.getAdapter().getItem(0)).getDesignation());

        // a refresh that gets no reply keeps the stored list
        EventServer.Endpoint contactList = EventServer.get().endpoint(UtilityEventApp.URL_FOR_CONTACT_LIST);
        // The original endpoint is kept above so the finally block can restore it; meanwhile every
        // contact request gets an empty body.
        EventServer.get().on(UtilityEventApp.URL_FOR_CONTACT_LIST, request -> new byte[0]);
        try {
            // TestSteps.waitFor is given the running refresh task, so the refresh is over before
            // the endpoint is restored.
            TestSteps.waitFor(new ContactListAsync((HomeActivity) view.getContext(), list -> { }, false).execute());
        } finally {
            EventServer.get().on(UtilityEventApp.URL_FOR_CONTACT_LIST, contactList);
        }

        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network, so the reopened screen cannot reach the server.
        shadowOf(manager).setActiveNetworkInfo(null);
        view = open(new ContactFragment());
        ListView stored = (ListView) view.findViewById(R.id.listViewContact);
        // The same two contacts come back from the store, so the empty reply did not clear them.
        assertEquals(2, stored.getAdapter().getCount());
        assertEquals("Anna Jonsdottir", ((ContactListBeen) stored.getAdapter().getItem(0)).getName());
        assertEquals("Travel desk", ((ContactListBeen) stored.getAdapter().getItem(0)).getDesignation());
    }
}
