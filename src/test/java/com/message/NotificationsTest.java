/*
 * Checks the notifications screen against the local EventServer. setUp records two likes, adds one
 * event notification entry holding two messages, logs in, and registers a launcher that answers
 * the badge-count action. The test opens the screen from HomeActivity's drawer, reads both lists
 * through their adapters, and watches the count the app stores in the "launcher_badges"
 * preferences under BADGE. That count goes from 3 (two notification messages plus one unread chat)
 * to 1 once the notification has been read.
 */
package com.message;

import static com.message.ChatTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.application.ChatApplication;
import com.teldelia.social.HomeActivity;
import com.teldelia.social.NotificationActivityFragment;
import com.zenbetra.fragments.FragmentDrawer;
import com.zenbetra.activityStream.ActivityStreamDetails;
import com.teldelia.social.R;
import com.zenbetra.social.helper.DBHelperUserChat;
import com.zenbetra.social.helper.UtilityEventApp;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import eventserver.ChatEndpoints;

/**
 * The notifications screen: the event's notifications from the stand-in, their unread counts, and
 * the launcher badge that sums them with the unread chats.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ChatApplication.class)
public class NotificationsTest {

    /**
     * The key under which the badge count is stored in the "launcher_badges" preferences: the
     * app's package and launch activity joined by a slash.
     */
    private static final String BADGE = "com.teldelia.social/com.teldelia.social.SplashScreenActivity";

    @Before
    public void setUp() throws Exception {
        ChatEndpoints chat = ChatTestSupport.freshServer();
        // Arjun likes a post of Maya's (f107) and one of Sofia's (f102): only the first is Maya's.
        ChatTestSupport.post(UtilityEventApp.URL_POST_LIKE_FEED, "1002", "user_id", "1002", "feedId", "f107", "isLike", "LIKE");
        ChatTestSupport.post(UtilityEventApp.URL_POST_LIKE_FEED, "1002", "user_id", "1002", "feedId", "f102", "isLike", "LIKE");
        // A single event entry holding two messages: one row on the screen with a count of 2.
        chat.notifications.put(new JSONObject().put("id", "event101").put("type", "event").put("name", "Nordic Trade Summit").put("logo", "summit.png")
                .put("messages", new JSONArray()
                        .put(new JSONObject().put("id", "n1").put("message", "Doors open at 9").put("time", 1000))
                        .put(new JSONObject().put("id", "n2").put("message", "Keynote moved to hall B").put("time", 2000))));
        ChatTestSupport.logIn(RuntimeEnvironment.getApplication());
        // A launcher that shows badges.
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = "launcher";
        launcher.activityInfo.name = "BadgeReceiver";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent("android.intent.action.BADGE_COUNT_UPDATE"), launcher);
    }

    @Test
    public void notificationsAreListedWithTheirCountOnTheLauncherBadge() throws Exception {
        // One unread recent chat, so the badge counts 1 beyond the notifications.
        new DBHelperUserChat(RuntimeEnvironment.getApplication()).saveRecentChat("chat1", 1);
        // The drawer's Notification row opens the notifications screen.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.onDrawerItemSelected(null, Arrays.asList(FragmentDrawer.TITLES).indexOf("Notification"));
        Intent intent = shadowOf(home).getNextStartedActivity();
        final NotificationActivityFragment activity = Robolectric.buildActivity(NotificationActivityFragment.class, intent).setup().get();
        assertEquals("Notifications", activity.getSupportActionBar().getTitle().toString());
        final ListView list = (ListView) activity.findViewById(R.id.listViewNotification);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);

        final ListView activityList = (ListView) activity.findViewById(R.id.listViewFeedNotification);
        waitUntil(() -> activityList.getAdapter() != null);
        // Only one of the two likes appears as activity for the logged-in user.
        assertEquals(1, activityList.getAdapter().getCount());
        View activityRow = activityList.getAdapter().getView(0, null, activityList);
        assertEquals("Arjun Rao liked your post", ((TextView) activityRow.findViewById(R.id.txtNameMsg)).getText().toString());
        // "just now" holds because the like was recorded moments before, during setUp.
        assertEquals("just now", ((TextView) activityRow.findViewById(R.id.txtTime)).getText().toString());
        // It opens the post it is about.
        activityRow.findViewById(R.id.relNotificationList).performClick();
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(ActivityStreamDetails.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        final android.content.SharedPreferences badges = activity.getSharedPreferences("launcher_badges", Context.MODE_PRIVATE);
        // Two unread notification messages plus one unread chat make 3.
        waitUntil(() -> badges.getInt(BADGE, 0) == 3);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.relLayBageCount).getVisibility());
        assertEquals("2", ((TextView) row.findViewById(R.id.btnBageCount)).getText().toString());

        // Reading the notification shows its messages and leaves only the chat on the badge.
        shadowOf(list).performItemClick(0);
        AlertDialog messages = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, messages.getListView().getAdapter().getCount());
        // Reading the two messages removes them from the badge, so 3 minus 2 leaves the chat's 1.
        waitUntil(() -> badges.getInt(BADGE, 0) == 1);
    }
}
