/*
 * Drives the app's first run screen by screen under Robolectric: each activity is built from the
 * intent that its predecessor recorded as started, so the chain of splash, event pick, home
 * screen, profile form, home screen again and HomeActivity runs without a launcher. The first test
 * fills in the profile, then checks the result in preferences, in the EventServer's user record
 * and in the drawer rows. The second test writes the preferences directly and drives drawer clicks
 * through the static drawerFragment. Both need EventServer started once for the class before any
 * screen is built.
 */
package com.teldelia.social;

import static eventserver.TestSteps.nextStarted;
import static eventserver.TestSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.zenbetra.fragments.FragmentDrawer;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;
import com.zenbetra.social.helper.UtilityEventApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import eventserver.EventServer;

/**
 * The start, from the launcher to the home screen, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    @BeforeClass
    public static void startServer() {
        // Runs once before any activity is built, because the screens reach the server both during
        // setup and on later clicks.
        EventServer.start();
    }

    /**
     * With a null intent, Robolectric gives the activity a default intent for its own class.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Walks the first-run chain and returns the profile form. Each hop asserts the class of the
     * next intent before building it, so a wrong route fails at the hop where it goes astray
     * rather than at a later view lookup.
     */
    private ProfileSelectionEditActivity pickEventAndOpenProfile() throws Exception {
        SplashScreenActivity splash = start(SplashScreenActivity.class, null);
        Intent pick = nextStarted(splash);
        assertEquals(ProfileSelectionActivity.class.getName(), pick.getComponent().getClassName());

        ProfileSelectionActivity selection = start(ProfileSelectionActivity.class, pick);
        GridView grid = (GridView) selection.findViewById(R.id.gvProfileList);
        // The second event of the pick.
        grid.getAdapter().getView(1, null, grid).performClick();
        Intent home = nextStarted(selection);
        assertEquals(HomeScreenActivity.class.getName(), home.getComponent().getClassName());
        // The tap stores the picked event's id, asserted here as 1554; the server's user record
        // checked in the first test is keyed by the same id.
        assertEquals("1554", new GeneralHelper(selection).loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));

        HomeScreenActivity homeScreen = start(HomeScreenActivity.class, home);
        // Before registration is complete, this same screen forwards to the profile form; after
        // registration (below) it forwards to HomeActivity instead.
        Intent profile = nextStarted(homeScreen);
        assertEquals(ProfileSelectionEditActivity.class.getName(), profile.getComponent().getClassName());
        return start(ProfileSelectionEditActivity.class, profile);
    }

    @Test
    public void theLauncherLeadsThroughTheEventPickAndTheProfileToTheHomeScreenWithItsDrawer() throws Exception {
        ProfileSelectionEditActivity profile = pickEventAndOpenProfile();
        ((EditText) profile.findViewById(R.id.etFirstName)).setText("Ada");
        ((EditText) profile.findViewById(R.id.etLastName)).setText("Lovelace");
        // The toolbar's extra text acts as the form's submit. It has to come after both setText
        // calls so that the typed names are present when it is tapped.
        profile.findViewById(R.id.tvToolbarExtra).performClick();

        Intent again = nextStarted(profile);
        assertEquals(HomeScreenActivity.class.getName(), again.getComponent().getClassName());
        // Registration is checked in three places: the completion flag, the stored first name and
        // the server's record. A save that updates only local state therefore fails here.
        assertTrue(new UsaerLoginPreferenceUtil(profile).isRegisterCompleately());
        assertEquals("Ada", new GeneralHelper(profile).loadPreferences("logged_in_firstname"));
        assertEquals("Ada", EventServer.get().users.get("1554").getString("firstname"));
        // The chat identity is fetched on the way.
        waitUntil(() -> !new GeneralHelper(profile).loadPreferences("LOGGED_IN_USER_MONGO_ID").isEmpty());

        // The same HomeScreenActivity, now built from the intent that the profile form started,
        // moves on to HomeActivity.
        HomeScreenActivity homeScreen = start(HomeScreenActivity.class, again);
        Intent homeIntent = nextStarted(homeScreen);
        assertEquals(HomeActivity.class.getName(), homeIntent.getComponent().getClassName());

        final HomeActivity home = start(HomeActivity.class, homeIntent);
        assertEquals("Nordic Partner Days", home.getSupportActionBar().getTitle().toString());
        final RecyclerView drawerList = (RecyclerView) home.findViewById(R.id.drawerList);
        // The side-bar flags arrive and show the Gallery row (flag "gallery").
        waitUntil(() -> new GeneralHelper(home).loadBoolPreferences("gallery"));
        // Flushing the main looper lets the adapter bind rows for the flags that arrived, so the
        // children read below reflect them.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> shown = new ArrayList<>();
        // Only attached children are visited. Every row stays in the list and is hidden through
        // its relNavBar's visibility, which is why that view is checked rather than the row
        // itself.
        for (int i = 0; i < drawerList.getChildCount(); i++) {
            View row = drawerList.getChildAt(i);
            if (row.findViewById(R.id.relNavBar).getVisibility() == View.VISIBLE) {
                shown.add(((TextView) row.findViewById(R.id.title)).getText().toString());
            }
        }
        assertTrue(shown.toString(), shown.contains("Home"));
        assertTrue(shown.toString(), shown.contains("Quiz"));
        // Event Info has to be absent, so the loop must tell hidden rows from shown ones instead
        // of just collecting every title.
        assertFalse(shown.toString(), shown.contains("Event Info"));
    }

    @Test
    public void aDrawerRowOpensItsScreen() throws Exception {
        // Writes the color, event id and user id straight into the application's preferences,
        // skipping the start chain; the activity built below reads them from there.
        final GeneralHelper prefs = new GeneralHelper(RuntimeEnvironment.getApplication());
        prefs.savePreferences("event_color", UtilityEventApp.DEFAULT_EVENT_COLOR);
        prefs.savePreferences(UtilityEventApp.EVENT_ID_CUSTOM, "1553");
        prefs.savePreferences("logged_in_user_id", "1001");
        HomeActivity home = start(HomeActivity.class, null);
        // The position is looked up by title in FragmentDrawer.TITLES, so this click follows its
        // title wherever it sits in the array.
        int switchEvent = java.util.Arrays.asList(FragmentDrawer.TITLES).indexOf("Switch Event");
        // Calls the static fragment's click handler directly with a null view, so the position
        // alone selects the screen.
        HomeActivity.drawerFragment.onItemClicked(null, switchEvent);
        assertEquals(ProfileSelectionActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        // Networking, Attendees
        HomeActivity.drawerFragment.onItemClicked(null, 52);
        assertEquals(com.message.StartChatAttendeeListActivity.class.getName(), nextStarted(home).getComponent().getClassName());

        // The home screen fetches the user's data, so the venue layout has the table number on its first visit.
        waitUntil(() -> prefs.loadPreferences(UtilityEventApp.SEATING_AARANGEMENT).equals("12"));
        HomeActivity.drawerFragment.onItemClicked(null, java.util.Arrays.asList(FragmentDrawer.TITLES).indexOf("Venue Layout"));
        // The venue screen's text is set on the main looper, and the 12 it shows is the value that
        // was waited for in the preferences above.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Your table number is 12", ((TextView) home.findViewById(R.id.tvSeatingArrangment)).getText().toString());
    }
}
