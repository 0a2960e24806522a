/*
 * Sets up the home screen in a fixed order: toolbar colour, drawer toggle, the two drawer
 * fragments committed synchronously, then the Home row shown before any background work starts.
 * Two background tasks follow on the thread pool. One fetches the side-bar flags and, when it
 * returns, redraws the drawer list and may start the offline committee task; the other fetches
 * user data. onDrawerItemSelected maps a row position to a title, and the title to a fragment for
 * the content area, an activity to start, the right-hand panel, or logout.
 */
package com.teldelia.social;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;

import com.message.MessageFragment;
import com.message.StartChatAttendeeListActivity;
import com.quabelix.social.async.APPCUserDataAsync;
import com.quabelix.social.async.CommiteeAsyncOffline;
import com.quabelix.social.async.SideBarDataAsync;
import com.zenbetra.activityStream.ActivityFeedFragment;
import com.zenbetra.adapter.NavigationDrawerAdapter;
import com.zenbetra.contest.ContestFragment;
import com.zenbetra.fragments.CommitteeFragment;
import com.zenbetra.fragments.ContactFragment;
import com.zenbetra.fragments.EPaperFragment;
import com.zenbetra.fragments.EditProfileFragment;
import com.zenbetra.fragments.FeedbackAPPCFragment;
import com.zenbetra.fragments.FlightDetailAPPCFragment;
import com.zenbetra.fragments.FragmentDrawer;
import com.zenbetra.fragments.FragmentDrawerEventInfo;
import com.zenbetra.fragments.GalleryFragmentAPGOS;
import com.zenbetra.fragments.NearByFragment;
import com.zenbetra.fragments.PollsFragment;
import com.zenbetra.fragments.ScheduleFragment2;
import com.zenbetra.fragments.SeatingArrangmentFragment;
import com.zenbetra.fragments.VenueMapFragment;
import com.zenbetra.settingsactivity.FaqActivity;
import com.zenbetra.social.been.SideBarInfo;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;
import com.zenbetra.social.helper.UtilityEventApp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The home screen: the left drawer (FragmentDrawer), the right-hand event info panel, and the
 * container that shows the screen of the chosen drawer row. Position 0 is Home, the feed.
 */
public class HomeActivity extends AppCompatActivity {

    /**
     * Static fields reassigned on each onCreate; they hold the latest home screen's drawer and
     * drawer fragment until the next one replaces them.
     */
    public static DrawerLayout drawer;
    public static FragmentDrawer drawerFragment;
    public static int flag;

    private GeneralHelper generalHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        generalHelper = new GeneralHelper(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));

        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle ties the toolbar's navigation icon to the drawer; syncState draws the icon to
        // match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.drawer_open, R.string.drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        drawerFragment = new FragmentDrawer();
        // commitNow attaches both fragments before the next line runs, so the drawer list and the
        // event info panel exist when the first row is shown.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_navigation_drawer, drawerFragment)
                .replace(R.id.fragment_event_info, new FragmentDrawerEventInfo())
                .commitNow();

        // Marks the first row as the highlighted one and shows Home. A null view is fine here
        // because onDrawerItemSelected never reads its view argument.
        NavigationDrawerAdapter.selected_item = 0;
        onDrawerItemSelected(null, 0);

        // The rows that the event shows come with the side-bar flags.
        new SideBarDataAsync(this, new SideBarDataAsync.SideBarData() {
            @Override
            public void getSideBarData(SideBarInfo sideBarInfo) {
                // The drawer list may not exist yet, or may have no adapter, when the flags
                // arrive, so it is redrawn only when both are present.
                if (FragmentDrawer.recyclerView != null && FragmentDrawer.recyclerView.getAdapter() != null) {
                    FragmentDrawer.recyclerView.getAdapter().notifyDataSetChanged();
                }
                // An event with a committee has it stored for offline use.
                if (generalHelper.loadBoolPreferences(UtilityEventApp.COMMITEE_MEMBER)) {
                    // executeOnExecutor with THREAD_POOL_EXECUTOR lets this task run alongside the
                    // other startup tasks instead of waiting in AsyncTask's default serial queue.
                    new CommiteeAsyncOffline(HomeActivity.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        // The user's seat, flights and feedback state.
        new APPCUserDataAsync(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Shows the screen of a drawer row: a position of FragmentDrawer.TITLES, a Networking code (51 to 55),
     * or FragmentDrawer.SECOND_LIST + a row of FragmentDrawer.TITLES2. A row with no screen opens nothing.
     */
    public void onDrawerItemSelected(View view, int position) {
        // The title starts empty, so a position matching no range, such as 53 or 55, falls to the
        // default branch and only closes the drawer.
        String title = "";
        // SECOND_LIST is tested first, so any position at or above it indexes TITLES2; for
        // example, SECOND_LIST + 2 selects TITLES2[2]. Positions below that which fall inside
        // TITLES index it directly, and only the rest are checked against the fixed codes.
        if (position >= FragmentDrawer.SECOND_LIST) {
            title = FragmentDrawer.TITLES2[position - FragmentDrawer.SECOND_LIST];
        } else if (position < FragmentDrawer.TITLES.length) {
            title = FragmentDrawer.TITLES[position];
        } else if (position == 51) {
            title = "NearBy";
        } else if (position == 52) {
            title = "Attendees";
        } else if (position == 54) {
            title = "Polls";
        }
        Fragment fragment = null;
        Intent intent = null;
        // The switch compares exact strings, so a title whose spelling or case differs from these
        // labels shows nothing.
        switch (title) {
            case "Home":
                fragment = new ActivityFeedFragment();
                break;
            case "Polls":
                fragment = new PollsFragment();
                break;
            case "NearBy":
                fragment = new NearByFragment();
                break;
            case "Attendees":
                intent = new Intent(this, StartChatAttendeeListActivity.class);
                break;
            case "Symposium Team":
                fragment = new CommitteeFragment();
                break;
            case "Notification":
                intent = new Intent(this, NotificationActivityFragment.class).putExtra("is_message", false);
                break;
            case "Chat":
                fragment = new MessageFragment();
                break;
            case "Event Info":
                // Event Info swaps drawers: the left closes and the right-hand panel opens. The
                // early return leaves the content and the toolbar title as they were.
                drawer.closeDrawer(GravityCompat.START);
                drawer.openDrawer(Gravity.RIGHT);
                return;
            case "Travel Info":
                // The travel screen gets a URL whose query is the URI-encoded JSON from
                // travelRequest, which holds the saved event and user ids.
                fragment = new TravelActivity(UtilityEventApp.URL_FOR_GET_TRAVEL_PDF + GeneralHelper.uriEncoding(travelRequest()));
                break;
            case "Conference Agenda":
                fragment = new ScheduleFragment2();
                break;
            case "Itinerary":
            case "My Travel":
                fragment = new FlightDetailAPPCFragment();
                break;
            case "FAQ's":
                fragment = new FaqActivity();
                break;
            case "Venue Map":
                fragment = new VenueMapFragment();
                break;
            case "E-Papers":
                fragment = new EPaperFragment();
                break;
            case "Contact Us":
                fragment = new ContactFragment();
                break;
            case "Venue Layout":
                fragment = new SeatingArrangmentFragment();
                break;
            case "Gallery":
                fragment = new GalleryFragmentAPGOS();
                break;
            case "Contest":
                fragment = new ContestFragment();
                break;
            case "Quiz":
                intent = new Intent(this, QuizContestActivity.class);
                break;
            case "Switch Event":
                intent = new Intent(this, ProfileSelectionActivity.class).putExtra("switch_event", true);
                break;
            case "Edit Profile":
                fragment = new EditProfileFragment();
                break;
            case "Logout":
                // Logout sets neither a fragment nor an intent, so the screen stays as it is while
                // LogoutAsync runs.
                new LogoutAsync().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                break;
            case "Sponsors":
                fragment = new com.zenbetra.fragments.SponsorListFragment();
                break;
            case "Supporters":
                fragment = com.zenbetra.fragments.SponsorListFragment.newInstance(UtilityEventApp.URL_FOR_SUPPORTERS_LIST);
                break;
            case "Notes List":
                fragment = new com.zenbetra.fragments.NoteListFragment();
                break;
            case "Feedback":
                fragment = new FeedbackAPPCFragment();
                break;
            default:
                break;
        }
        // The left drawer is closed for every choice that reaches here, including rows that open
        // nothing.
        if (drawer != null) {
            drawer.closeDrawer(GravityCompat.START);
        }
        // An activity row leaves the content and the toolbar title unchanged; only a fragment row
        // replaces the content and sets the title.
        if (intent != null) {
            startActivity(intent);
        } else if (fragment != null) {
            // commitAllowingStateLoss lets the swap go through even after the activity's state has
            // been saved, at the cost that the change may be lost if the activity is later
            // restored from that state.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container_body, fragment)
                    .commitAllowingStateLoss();
            String header = generalHelper.loadPreferences(UtilityEventApp.EVENT_NAME_HOME_HEADER);
            // Only the Home row uses the saved event header, and only when it is not empty; every
            // other fragment row shows its own drawer title.
            getSupportActionBar().setTitle(title.equals("Home") && !header.isEmpty() ? header : title);
        }
    }

    /**
     * Returns the request as a JSON string holding the saved event id and user id; the caller
     * URI-encodes it.
     */
    private String travelRequest() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
            jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Tells the server that the user leaves, then clears the saved login and starts again from the
     * launcher.
     */
    private class LogoutAsync extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... params) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
                jsonObject.put("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The same user and event ids are sent to the logout URL. The network call runs here,
            // off the main thread, and its raw reply is passed to onPostExecute.
            return GeneralHelper.callWS(UtilityEventApp.URL_FOR_LOGOUT + GeneralHelper.uriEncoding(jsonObject.toString()));
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                // The status match ignores case, so "success" also counts; the saved login state
                // is cleared only on that reply.
                if (new JSONObject(result).getString("status").equalsIgnoreCase("Success")) {
                    new UsaerLoginPreferenceUtil(HomeActivity.this).saveRegisterCompleately(false);
                    generalHelper.savePreferences("logged_in_user_id", "");
                    // NEW_TASK with CLEAR_TASK removes every screen in the task before the splash
                    // screen starts, so Back cannot return to the logged-in screens; the return
                    // skips the error message.
                    startActivity(new Intent(HomeActivity.this, SplashScreenActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    finish();
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Reached when the status is not Success or the reply is not JSON with a status field;
            // the user stays logged in and sees the connection error.
            InternetReachability.showConnectionErrorMessage(HomeActivity.this);
        }
    }
}
