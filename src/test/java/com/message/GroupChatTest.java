/*
 * Drives the group screens against the local EventServer and checks what the server records in
 * ChatEndpoints.Chat: name, members, admins, avatar and muted users. Each screen is built from the
 * intent the previous screen started, in the order the app opens them. editScreen creates a group
 * as the logged-in user and walks from the group list through the group chat to the edit screen.
 * Because each test starts from freshServer, group() can treat the first chat on the server as the
 * group under test.
 */
package com.message;

import static com.message.ChatTestSupport.ARJUN;
import static com.message.ChatTestSupport.MAYA;
import static com.message.ChatTestSupport.SOFIA;
import static com.message.ChatTestSupport.waitUntil;
import static eventserver.TestSteps.parcelled;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.application.ChatApplication;
import com.teldelia.social.HomeActivity;
import com.teldelia.social.R;
import com.zenbetra.social.been.AttendeeInfo;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import eventserver.ChatEndpoints;

/**
 * Groups against the stand-in: creating one with a name, members and an avatar, renaming it,
 * muting it, adding, removing and promoting members, and leaving it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ChatApplication.class)
public class GroupChatTest {

    private ChatEndpoints chat;

    @Before
    public void setUp() throws Exception {
        chat = ChatTestSupport.freshServer();
        ChatTestSupport.logIn(RuntimeEnvironment.getApplication());
    }

    private static RecyclerView laidOut(Activity activity, int id) {
        RecyclerView list = (RecyclerView) activity.findViewById(id);
        // Exact 480 by 4000 measure specs bind every attendee row, so
        // findViewHolderForAdapterPosition returns a holder rather than null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    /** The add icon of an attendee row (its ids are replaced by the row's position). */
    private static View addIcon(RecyclerView list, int position) {
        // The add icon is the first child of the relAttendeeList container. Position 0 is the
        // first attendee in the list's order.
        return ((ViewGroup) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.relAttendeeList)).getChildAt(0);
    }

    private static ChatEndpoints.Chat group(ChatEndpoints chat) {
        // Returns null until the server has stored a chat. Tests poll for non-null before reading
        // fields.
        return chat.chats.isEmpty() ? null : chat.chats.values().iterator().next();
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void aGroupIsCreatedWithANameMembersAndAnAvatarButNotWithoutAName() throws Exception {
        final CreateGroupAttendeeListActivity picker = Robolectric.buildActivity(CreateGroupAttendeeListActivity.class).setup().get();
        waitUntil(() -> ((RecyclerView) picker.findViewById(R.id.recyclerViewGroupAttendee)).getAdapter() != null);
        RecyclerView attendees = laidOut(picker, R.id.recyclerViewGroupAttendee);
        addIcon(attendees, 0).performClick(); // Arjun
        addIcon(attendees, 2).performClick(); // Sofia
        assertEquals("2 selected", ((TextView) picker.findViewById(R.id.tvToolbarSelectCount)).getText().toString());
        // The toolbar action moves on to the naming screen. The selected attendees travel in the
        // intent started here.
        picker.findViewById(R.id.tvToolbarExtra).performClick();
        Intent next = shadowOf(picker).getNextStartedActivity();

        final CreateGroupMessageActivity screen = Robolectric.buildActivity(CreateGroupMessageActivity.class, next).setup().get();
        TextView create = (TextView) screen.findViewById(R.id.tvToolbarExtra);
        // With no group name entered, creating must not reach the server. The 50 ms wait gives any
        // request time to arrive before the check.
        create.performClick();
        waitUntil(() -> true);
        assertTrue(chat.chats.isEmpty());

        // Request code 203 and the "crop_result" extra are what the screen handles as a crop
        // result. This starts the avatar upload.
        screen.onActivityResult(203, Activity.RESULT_OK, croppedPicture(screen));
        ((EditText) screen.findViewById(R.id.etGroupName)).setText("Speakers");
        // The private groupAvatar field is read by reflection. The test waits until it is
        // non-empty, meaning the upload finished, before tapping create, so the avatar is sent
        // with the group.
        final java.lang.reflect.Field uploaded = CreateGroupMessageActivity.class.getDeclaredField("groupAvatar");
        uploaded.setAccessible(true);
        waitUntil(() -> !"".equals(uploaded.get(screen)));
        create.performClick();
        waitUntil(() -> group(chat) != null);
        assertEquals("Speakers", group(chat).name);
        // Members are expected with the creator first, followed by the picked attendees in the
        // order they were tapped.
        assertEquals(Arrays.asList(MAYA, ARJUN, SOFIA), group(chat).members);
        assertFalse(group(chat).avatar.isEmpty());
        waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /** What the cropper hands back for a picked picture. */
    private static Intent croppedPicture(Activity activity) throws Exception {
        // An 8 by 8 PNG written to the cache directory is enough for the screen to upload as an
        // avatar.
        File picture = new File(activity.getCacheDir(), "avatar.png");
        FileOutputStream out = new FileOutputStream(picture);
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return new Intent().putExtra("crop_result", Uri.fromFile(picture));
    }

    /** Creates Maya's group with Arjun and opens its edit screen the way the app does. */
    private MessageGroupEditActivity editScreen(MessageGroupFragment fragment) throws Exception {
        // Created over HTTP as user 1001, the logged-in user, so MAYA owns the group. The
        // participants value is a JSON array given as text.
        ChatTestSupport.post(UtilityEventApp.URL_CREATE_GROUP_CHAT, "1001", "groupName", "Speakers", "participants", "[\"" + ARJUN + "\"]");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        final RecyclerView groups = (RecyclerView) fragment.getView().findViewById(R.id.recyclerViewGroupList);
        waitUntil(() -> groups.getAdapter() != null && groups.getAdapter().getItemCount() == 1);
        groups.measure(0, 0);
        // Laid out so row 0 exists as a child before its click target is tapped.
        groups.layout(0, 0, 480, 2000);
        groups.getChildAt(0).findViewById(R.id.relMessageView).performClick();
        MessageSingleChatActivity groupChat = Robolectric.buildActivity(MessageSingleChatActivity.class, parcelled(shadowOf(host).getNextStartedActivity())).setup().get();
        // Tapping the group chat's toolbar opens the group's edit screen.
        groupChat.findViewById(R.id.toolbar).performClick();
        return Robolectric.buildActivity(MessageGroupEditActivity.class, parcelled(shadowOf(groupChat).getNextStartedActivity())).setup().get();
    }

    @Test
    public void aGroupIsRenamedGivenANewAvatarAndMutedAndUnmuted() throws Exception {
        MessageGroupFragment fragment = new MessageGroupFragment();
        final MessageGroupEditActivity edit = editScreen(fragment);
        ((EditText) edit.findViewById(R.id.etGroupName)).setText("Speakers 2026");
        edit.onActivityResult(203, Activity.RESULT_OK, croppedPicture(edit));
        // One tap saves both the new name and the avatar chosen above.
        edit.findViewById(R.id.tvToolbarExtra).performClick();
        waitUntil(() -> "Speakers 2026".equals(group(chat).name));
        assertFalse(group(chat).avatar.isEmpty());
        final RecyclerView groups = (RecyclerView) fragment.getView().findViewById(R.id.recyclerViewGroupList);
        // Laid out again so the row rebinds and shows the name the list reloaded.
        groups.layout(0, 0, 480, 2000);
        waitUntil(() -> "Speakers 2026".equals(((TextView) groups.getChildAt(0).findViewById(R.id.txtGroupName)).getText().toString()));

        // The key is MUTE_NOTIFICATION_STATUS, an underscore, then the group's server id. Toggling
        // the switch must write "YES" or "NO" there and also update the server's muted set.
        final String muteKey = UtilityEventApp.MUTE_NOTIFICATION_STATUS + "_" + group(chat).id;
        SwitchCompat mute = (SwitchCompat) edit.findViewById(R.id.notificationSwitch);
        final GeneralHelper generalHelper = new GeneralHelper(edit);
        mute.setChecked(true);
        waitUntil(() -> "YES".equals(generalHelper.loadPreferences(muteKey)));
        assertTrue(group(chat).muted.contains(MAYA));
        mute.setChecked(false);
        waitUntil(() -> "NO".equals(generalHelper.loadPreferences(muteKey)));
        assertFalse(group(chat).muted.contains(MAYA));
    }

    @Test
    public void membersAreAddedRemovedAndMadeAdminAndTheGroupIsLeft() throws Exception {
        final MessageGroupEditActivity edit = editScreen(new MessageGroupFragment());
        // Opens the picker for adding participants. It is built from the edit screen's intent, so
        // it knows who is already in the group.
        edit.findViewById(R.id.tableAddParticipant).performClick();
        final CreateGroupAttendeeListActivity picker = Robolectric.buildActivity(CreateGroupAttendeeListActivity.class, parcelled(shadowOf(edit).getNextStartedActivity())).setup().get();
        waitUntil(() -> ((RecyclerView) picker.findViewById(R.id.recyclerViewGroupAttendee)).getAdapter() != null);
        RecyclerView attendees = laidOut(picker, R.id.recyclerViewGroupAttendee);
        // Members already in the group are not offered.
        assertEquals(View.GONE, attendees.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.relAttendeeList).getVisibility());
        // Two more attendees are picked, taking the group from two members to four.
        addIcon(attendees, 2).performClick(); // Sofia
        addIcon(attendees, 3).performClick(); // Tom
        picker.findViewById(R.id.tvToolbarExtra).performClick();
        // Waits for both the server's member count and the picker closing, so the edit screen's
        // count has been refreshed before it is read.
        waitUntil(() -> group(chat).members.size() == 4 && picker.isFinishing());
        assertEquals("Attendees(4)", ((TextView) edit.findViewById(R.id.tvAttendeeCount)).getText().toString());

        RecyclerView participants = laidOut(edit, R.id.recyclerViewAttendeeList);
        participants.getChildAt(2).findViewById(R.id.relMessageView).performClick(); // Sofia
        ShadowDialog.getLatestDialog().findViewById(R.id.tvMakeAdmin).performClick();
        // Whether a confirmation dialog appears is not fixed, so it is confirmed only if one is
        // showing.
        confirmIfAsked();
        waitUntil(() -> group(chat).admins.contains(SOFIA));

        // The profile of a member added here is found by the member's user id.
        participants = laidOut(edit, R.id.recyclerViewAttendeeList);
        participants.getChildAt(3).findViewById(R.id.relMessageView).performClick(); // Tom
        ShadowDialog.getLatestDialog().findViewById(R.id.tvViewProfile).performClick();
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent profile = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The profile screen receives the member as an AttendeeInfo under the
        // "attendee_activity_class_pref" extra.
        assertEquals("Tom", ((AttendeeInfo) profile.getParcelableExtra("attendee_activity_class_pref")).getFirstname());

        participants = laidOut(edit, R.id.recyclerViewAttendeeList);
        participants.getChildAt(3).findViewById(R.id.relMessageView).performClick(); // Tom
        ShadowDialog.getLatestDialog().findViewById(R.id.tvRemoveUser).performClick();
        confirmIfAsked();
        // Removing one member takes the group from four to three.
        waitUntil(() -> group(chat).members.size() == 3);
        assertFalse(group(chat).members.contains("5f1a00000000000000001004"));

        edit.findViewById(R.id.tableLeaveConverstation).performClick();
        // Leaving always asks for confirmation, so confirm() is called without a check.
        confirm();
        waitUntil(() -> !group(chat).members.contains(MAYA));
        // After leaving, the edit screen returns to HomeActivity.
        waitUntil(() -> shadowOf(edit).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
    }

    private static void confirmIfAsked() {
        if (ShadowDialog.getLatestDialog() instanceof AlertDialog) {
            confirm();
        }
    }
}
