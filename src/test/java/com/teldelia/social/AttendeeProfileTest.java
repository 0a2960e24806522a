/*
 * Opens AttendeeProfile with an AttendeeInfo passed as a Parcelable extra, as the chat's
 * participant list does, and drives its controls. The bookmark test needs EventServer and the
 * event and user preferences. It checks the server's bookmark store once the label has changed.
 * The message and Twitter controls are checked only through the intent each click starts, read
 * with getNextStartedActivity.
 */
package com.teldelia.social;

import static eventserver.TestSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import com.message.MessageSingleChatActivity;
import com.zenbetra.social.been.AttendeeInfo;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import eventserver.ChatEndpoints;
import eventserver.EventServer;

/**
 * An attendee's profile, as the chat's participant list opens it: bookmarking and messaging.
 */
@RunWith(RobolectricTestRunner.class)
public class AttendeeProfileTest {

    @Test
    public void theAttendeeIsBookmarkedAndMessaged() throws Exception {
        // The server is started inside this test because only this test sends requests.
        EventServer.start();
        GeneralHelper generalHelper = new GeneralHelper(RuntimeEnvironment.getApplication());
        generalHelper.savePreferences(UtilityEventApp.EVENT_ID_CUSTOM, "101");
        generalHelper.savePreferences("logged_in_user_id", "1001");
        AttendeeInfo arjun = new AttendeeInfo();
        arjun.set_id("5f1a00000000000000001002");
        arjun.setUser_id("1002");
        arjun.setFirstname("Arjun");
        arjun.setLastname("Rao");
        // The attendee starts out not bookmarked, so one click has to turn the label into
        // "Bookmarked".
        arjun.setIs_bookmark("0");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AttendeeProfile.class)
                .putExtra("attendee_activity_class_pref", (Parcelable) arjun).putExtra("IntentFrom", "Attendee");
        AttendeeProfile profile = Robolectric.buildActivity(AttendeeProfile.class, intent).setup().get();
        assertEquals("Arjun Rao", ((TextView) profile.findViewById(R.id.tvAttendeeProfileName)).getText().toString());
        // This attendee has no Twitter URL, and the Twitter control is hidden.
        assertEquals(View.GONE, profile.findViewById(R.id.tvAttendeeProfileTwitter).getVisibility());

        TextView bookmark = (TextView) profile.findViewById(R.id.tvAttendeeProfileBookmark);
        bookmark.performClick();
        // The bookmark reply arrives asynchronously, so waitUntil polls the label until it
        // changes.
        waitUntil(() -> "Bookmarked".equals(bookmark.getText().toString()));
        assertEquals("Bookmarked", bookmark.getText().toString());
        // The server records bookmarks per user id: user 1001's set now holds 1002.
        assertTrue(ChatEndpoints.current.bookmarks.get("1001").contains("1002"));

        profile.findViewById(R.id.tvAttendeeProfileMessage).performClick();
        Intent chat = shadowOf(profile).getNextStartedActivity();
        assertEquals(MessageSingleChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat screen receives the same attendee, matched here by its id.
        assertEquals("5f1a00000000000000001002", ((AttendeeInfo) chat.getParcelableExtra("attendee_profile_screen")).get_id());
    }

    @Test
    public void anAttendeesTwitterControlOpensTheTwitterPageWithTheAttendee() {
        AttendeeInfo maya = new AttendeeInfo();
        // Only the Twitter URL is set, and the control can still be clicked.
        maya.setTwitter_public_url("https://twitter.com/mayapatel");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AttendeeProfile.class).putExtra("attendee_activity_class_pref", (Parcelable) maya);
        AttendeeProfile profile = Robolectric.buildActivity(AttendeeProfile.class, intent).setup().get();
        profile.findViewById(R.id.tvAttendeeProfileTwitter).performClick();
        Intent page = shadowOf(profile).getNextStartedActivity();
        assertEquals(LoadTwitterUserPublicProfile.class.getName(), page.getComponent().getClassName());
        // The page receives the whole attendee under "attendee_twitter" and reads the URL from it.
        assertEquals("https://twitter.com/mayapatel", ((AttendeeInfo) page.getParcelableExtra("attendee_twitter")).getTwitter_public_url());
    }
}
