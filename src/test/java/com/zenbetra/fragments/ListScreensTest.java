/*
 * Robolectric tests that open the list screens through HomeActivity's drawer. Each screen is
 * filled from replies of the local EventServer, and the tests check the row contents, that search
 * ignores case, and the activities that a tapped row starts. Every test first writes its event and
 * user into shared preferences and builds a HomeActivity, because openRow reaches the drawer
 * through the static HomeActivity.drawerFragment. The server is started once for the whole class.
 * A test that swaps an endpoint's handler puts the original back in a finally block, so later
 * tests see the normal replies.
 */
package com.zenbetra.fragments;

import static eventserver.TestSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.teldelia.social.AttendeeProfile;
import com.teldelia.social.HomeActivity;
import com.teldelia.social.LoadTwitterUserPublicProfile;
import com.teldelia.social.R;
import com.teldelia.social.SponsorDetail;
import com.zenbetra.social.been.FetchAllNote;
import com.zenbetra.social.helper.DataBaseHelper;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;

import java.util.Arrays;

import eventserver.EventServer;

/**
 * The lists of the drawer's rows (notes, sponsors, supporters, committee, near-by attendees) and the
 * feedback screen, against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {

    /**
     * These preferences are the application's own, so values written here are read by the
     * activities built afterwards, and values the app writes can be polled in the tests.
     */
    private final GeneralHelper prefs = new GeneralHelper(RuntimeEnvironment.getApplication());

    /**
     * JUnit needs a static method for BeforeClass; the server then runs once for every test in
     * this class.
     */
    @BeforeClass
    public static void startServer() {
        EventServer.start();
    }

    /**
     * The preferences must be written before setup(), because setup() runs the activity through
     * create, start and resume, and the home screen reads the event and user then.
     */
    private HomeActivity home(String userId) {
        prefs.savePreferences(UtilityEventApp.EVENT_ID_CUSTOM, "1553");
        prefs.savePreferences("logged_in_user_id", userId);
        prefs.savePreferences("event_color", "#1E6FA8");
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** Taps the drawer row of the title and returns the list of the screen that it opens, once filled. */
    private ListView openRow(HomeActivity home, int position, int listId) throws Exception {
        // The drawer callback is called directly with a null view. Only the position picks the
        // screen to open.
        HomeActivity.drawerFragment.onItemClicked(null, position);
        // Idling the main looper runs the pending fragment transaction, so container_body holds
        // the new fragment before its view is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        final ListView list = (ListView) home.getSupportFragmentManager().findFragmentById(R.id.container_body).getView().findViewById(listId);
        // The adapter is set only after the server's reply arrives, so this polls instead of
        // asserting at once.
        waitUntil(() -> list.getAdapter() != null);
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * The search box is looked up in the list's parent view, so it must sit beside the list in the
     * same layout. The count is polled because the filtering may not finish at once.
     */
    private static void search(ListView list, int searchId, String query, final int expected) throws Exception {
        ((EditText) ((View) list.getParent()).findViewById(searchId)).setText(query);
        waitUntil(() -> list.getAdapter().getCount() == expected);
    }

    @Test
    public void notesListNewestFirstSearchedInAnyCaseOpensTheAttendeeAndTheirTwitterPage() throws Exception {
        HomeActivity home = home("1001");
        // Rows of the second drawer list are addressed as SECOND_LIST plus the title's index in
        // TITLES2.
        ListView list = openRow(home, FragmentDrawer.SECOND_LIST + Arrays.asList(FragmentDrawer.TITLES2).indexOf("Notes List"), R.id.lvNoteList);
        assertEquals(2, list.getAdapter().getCount());
        // Tom Becker in row 0 reflects the newest-first order that the test's name claims.
        assertEquals("Tom Becker", text(list.getAdapter().getView(0, null, list), R.id.tvUserNameNote));

        // The query "aRJ" mixes cases but still matches only "Arjun Rao", which checks that the
        // filter ignores case.
        search(list, R.id.etSearchNote, "aRJ", 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Arjun Rao", text(row, R.id.tvUserNameNote));
        assertEquals("Send him the partner programme deck.", text(row, R.id.tvNoteUser));

        row.performClick();
        // The started intent is fed into a freshly built AttendeeProfile, because Robolectric does
        // not launch the next activity by itself.
        Intent intent = shadowOf(home).getNextStartedActivity();
        AttendeeProfile profile = Robolectric.buildActivity(AttendeeProfile.class, intent).setup().get();
        assertEquals("Arjun Rao", ((TextView) profile.findViewById(R.id.tvAttendeeProfileName)).getText().toString());
        assertEquals("Blue Lotus Systems", ((TextView) profile.findViewById(R.id.tvAttendeeProfileOrganization)).getText().toString());
        assertEquals(View.VISIBLE, profile.findViewById(R.id.tvAttendeeProfileTwitter).getVisibility());
        profile.findViewById(R.id.tvAttendeeProfileTwitter).performClick();
        Intent page = shadowOf(profile).getNextStartedActivity();
        assertEquals(LoadTwitterUserPublicProfile.class.getName(), page.getComponent().getClassName());
        // The Twitter URL travels as a parcelable FetchAllNote under the "note_attendee_twitter"
        // extra, not as a plain string.
        assertEquals("https://twitter.com/arjunrao", ((FetchAllNote) page.getParcelableExtra("note_attendee_twitter")).getTwitter_public_url());
    }

    @Test
    public void aNoteWithoutATimeIsListed() throws Exception {
        // The current endpoint is kept so the wrapper can delegate to it and so it can be restored
        // afterwards.
        final EventServer.Endpoint notes = EventServer.get().endpoint(UtilityEventApp.URL_FOR_FETCH_USER_NOTE);
        EventServer.get().on(UtilityEventApp.URL_FOR_FETCH_USER_NOTE, request -> {
            JSONObject reply = (JSONObject) notes.answer(request);
            // Only the first note's time is blanked. The rest of the reply is the normal one.
            reply.getJSONArray("data").getJSONObject(0).put("time", "");
            return reply;
        });
        try {
            ListView list = openRow(home("1001"), FragmentDrawer.SECOND_LIST + Arrays.asList(FragmentDrawer.TITLES2).indexOf("Notes List"), R.id.lvNoteList);
            // The note with the blank time must still produce a row. Row 1 is read and must show
            // its note text.
            assertEquals("Send him the partner programme deck.", text(list.getAdapter().getView(1, null, list), R.id.tvNoteUser));
        } finally {
            // Restoring the handler in finally means a failed assertion cannot leave the altered
            // reply in place for other tests.
            EventServer.get().on(UtilityEventApp.URL_FOR_FETCH_USER_NOTE, notes);
        }
    }

    @Test
    public void sponsorsListSearchedInAnyCaseOpensTheSponsorAndSupportersHaveTheirOwnList() throws Exception {
        HomeActivity home = home("1001");
        // Sponsors belongs to the first drawer list, so its index in TITLES is used without any
        // offset.
        ListView list = openRow(home, Arrays.asList(FragmentDrawer.TITLES).indexOf("Sponsors"), R.id.lvSponsorList);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Travel partner", text(list.getAdapter().getView(0, null, list), R.id.tvTitleSponsors));

        search(list, R.id.etSearchSponsor, "gEYSER", 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Gold sponsor", text(row, R.id.tvTitleSponsors));
        row.performClick();
        SponsorDetail detail = Robolectric.buildActivity(SponsorDetail.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals("Geyser Bank", ((TextView) detail.findViewById(R.id.tvSponsorDetailName)).getText().toString());
        assertEquals("partners@geyser-bank.example", ((TextView) detail.findViewById(R.id.tvSponsorDetailEmail)).getText().toString());

        // Supporters opens the same lvSponsorList layout but holds its own single entry.
        list = openRow(home, Arrays.asList(FragmentDrawer.TITLES).indexOf("Supporters"), R.id.lvSponsorList);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Harbour Tourism Board", text(list.getAdapter().getView(0, null, list), R.id.tvSponsorsName));
    }

    @Test
    public void committeeListComesFromTheServerAndFromTheStoreWhenOffline() throws Exception {
        HomeActivity home = home("1001");
        // This database is the same store the home screen filled, so the test can wait on it and
        // clear it.
        final DataBaseHelper store = new DataBaseHelper(home);
        // The home screen stores the committee for offline use.
        waitUntil(() -> store.getCommitteMemberJSON() != null);
        int row = Arrays.asList(FragmentDrawer.TITLES).indexOf("Symposium Team");
        ConnectivityManager connectivityManager = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivityManager.getActiveNetworkInfo();
        ShadowConnectivityManager connectivity = shadowOf(connectivityManager);
        // With no active network the app sees itself as offline, so the list below can only come
        // from the stored committee.
        connectivity.setActiveNetworkInfo(null);
        ListView list = openRow(home, row, R.id.lvCommittee);
        assertEquals(2, list.getAdapter().getCount());
        View member = list.getAdapter().getView(0, null, list);
        assertEquals("Helga Sigurdardottir", text(member, R.id.tvCommitteeName));
        assertEquals("Organising committee", text(member, R.id.tvCommitteeCategory));

        // The network is restored and the stored committee deleted, so the second opening can be
        // filled only from the server.
        connectivity.setActiveNetworkInfo(online);
        store.deleteCommitteeMember();
        list = openRow(home, row, R.id.lvCommittee);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Programme lead", text(list.getAdapter().getView(1, null, list), R.id.tvCommitteeTitle));
    }

    @Test
    public void nearByListsTheNearestFirstAndPagesInTheRestAtItsEnd() throws Exception {
        // Without the coarse-location permission the near-by screen cannot read the last known
        // location set below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(64.1468);
        here.setLongitude(-21.9402);
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // This fixed network-provider fix is where the near-by screen measures its distances from.
        shadowOf(locationManager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
        final ListView list = openRow(home("1004"), 51, R.id.lvNearBy);
        // Pages of two: the second page is asked for at the end of the first.
        waitUntil(() -> list.getAdapter().getCount() == 3);
        // Row 0 must be the nearest attendee, Arjun Rao, with his designation and organisation.
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("Arjun Rao", text(first, R.id.tvName));
        assertEquals("Partner Manager", text(first, R.id.tvDesignation));
        assertEquals("Blue Lotus Systems", text(first, R.id.tvOrganization));
        assertEquals("Maya Patel", text(list.getAdapter().getView(1, null, list), R.id.tvName));
        assertEquals("Sofia Lindqvist", text(list.getAdapter().getView(2, null, list), R.id.tvName));
    }

    /**
     * This does the same steps as openRow but returns the whole fragment view, because the
     * feedback screen has no list to wait on.
     */
    private View openFeedback(HomeActivity home) {
        HomeActivity.drawerFragment.onItemClicked(null, FragmentDrawer.SECOND_LIST + Arrays.asList(FragmentDrawer.TITLES2).indexOf("Feedback"));
        shadowOf(Looper.getMainLooper()).idle();
        return home.getSupportFragmentManager().findFragmentById(R.id.container_body).getView();
    }

    @Test
    public void feedbackWithTheChosenReasonIsSentAndThenShownAsGiven() throws Exception {
        // The feedback reasons are copied from the server's event.feedback array into the local
        // database before the home screen is built, so the feedback screen has them to show.
        new DataBaseHelper(RuntimeEnvironment.getApplication()).insertFeedbackReasonsAPPC(EventServer.get().data.getJSONObject("event").getJSONArray("feedback"));
        HomeActivity home = home("1004");
        // The home screen has fetched the user's feedback state.
        waitUntil(() -> "0".equals(prefs.loadPreferences(UtilityEventApp.USER_FEEDBACK_STATUS)));
        final View view = openFeedback(home);
        RecyclerView reasons = (RecyclerView) view.findViewById(R.id.recyclerFeedbackReasons);
        assertEquals(4, reasons.getAdapter().getItemCount());
        // The third child (index 2) is labelled "Travel". Tapping it is later recorded on the
        // server as reason_id "3".
        assertEquals("Travel", text(reasons.getChildAt(2), R.id.tvFeedbackReason));

        ((ViewGroup) reasons.getChildAt(2)).getChildAt(0).performClick();
        ((EditText) view.findViewById(R.id.etFeedbackComment)).setText("The airport bus was late.");
        // Sending is asynchronous, so the test then waits for the "given" text to become visible
        // instead of checking the server at once.
        view.findViewById(R.id.btnSendFeedback).performClick();
        waitUntil(() -> view.findViewById(R.id.tvFeedbackGiven).getVisibility() == View.VISIBLE);

        // The server's users map holds the record of user 1004, which the sent feedback updated:
        // user_feedback becomes "1", and the reason and comment are stored under "feedback".
        JSONObject user = EventServer.get().users.get("1004");
        assertEquals("1", user.getString("user_feedback"));
        assertEquals("3", user.getJSONObject("feedback").getString("reason_id"));
        assertEquals("The airport bus was late.", user.getJSONObject("feedback").getString("feedback"));

        // Reopening the screen after sending must hide the form and show only the given state.
        View again = openFeedback(home);
        assertEquals(View.GONE, again.findViewById(R.id.linFeedbackForm).getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.tvFeedbackGiven).getVisibility());
    }
}
