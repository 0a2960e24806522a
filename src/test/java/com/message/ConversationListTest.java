/*
 * Exercises the conversation lists against the local EventServer. Other users first send messages
 * or create groups over HTTP. The app's list screens are then shown either through HomeActivity's
 * drawer or as a bare fragment inside a plain AppCompatActivity. setUp resets the server and logs
 * in. The checks read rows from laid-out RecyclerViews, the recent-chat table in DBHelperUserChat,
 * and how many list requests the server received.
 */
package com.message;

import static com.message.ChatTestSupport.ARJUN;
import static com.message.ChatTestSupport.MAYA;
import static com.message.ChatTestSupport.post;
import static com.message.ChatTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.application.ChatApplication;
import com.teldelia.social.HomeActivity;
import com.teldelia.social.R;
import com.zenbetra.fragments.FragmentDrawer;
import com.zenbetra.social.been.MessageChatUserBeen;
import com.zenbetra.social.helper.DBHelperUserChat;
import com.zenbetra.social.helper.UtilityEventApp;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import eventserver.ChatEndpoints;
import eventserver.EventServer;

/**
 * The chat screen's conversation lists: unread counts from the stand-in, kept for the badge, and
 * paging that stops at the last page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ChatApplication.class)
public class ConversationListTest {

    private ChatEndpoints chat;
    private AppCompatActivity activity;

    @Before
    public void setUp() throws Exception {
        chat = ChatTestSupport.freshServer();
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ChatTestSupport.logIn(activity);
    }

    @After
    public void tearDown() {
        // Removes user ids "3000" to "3011", the twelve guests that pagingStopsAtTheLastPage adds.
        // This keeps them out of later tests that share the server.
        for (int i = 0; i < 12; i++) {
            EventServer.get().users.remove(String.valueOf(3000 + i));
        }
    }

    private RecyclerView show(Fragment fragment, final int list) throws Exception {
        // commitNow attaches the fragment synchronously, so getView on the next line is already
        // non-null.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        final RecyclerView recyclerView = (RecyclerView) fragment.getView().findViewById(list);
        // The list gets a 480 by 4000 box, so every row is bound as a child and getChildAt can
        // reach it.
        recyclerView.measure(0, 0);
        recyclerView.layout(0, 0, 480, 4000);
        return recyclerView;
    }

    private static int rows(RecyclerView recyclerView) {
        // A missing adapter counts as zero rows. This lets waitUntil conditions poll before the
        // fragment has set one.
        return recyclerView.getAdapter() == null ? 0 : recyclerView.getAdapter().getItemCount();
    }

    @Test
    public void conversationsShowTheirUnreadCountsAndKeepThemForTheBadge() throws Exception {
        // Both messages come from user 1002 with an empty chat_id and are expected in a single
        // conversation. That gives one row showing the later text and an unread count of 2. The
        // group created by user 1003 gives the one group row.
        post(UtilityEventApp.URL_SEND_USER_MESSAGE, "1002", "info", "Hi Maya", "target", MAYA, "chat_id", "");
        post(UtilityEventApp.URL_SEND_USER_MESSAGE, "1002", "info", "Lunch?", "target", MAYA, "chat_id", "");
        post(UtilityEventApp.URL_CREATE_GROUP_CHAT, "1003", "groupName", "Speakers", "participants", "[\"" + MAYA + "\"]");

        // The drawer's Chat row opens the conversation lists.
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.onDrawerItemSelected(null, Arrays.asList(FragmentDrawer.TITLES).indexOf("Chat"));
        // The condition first checks that the view exists, because the list fragment is attached
        // only after the drawer selection has been handled.
        waitUntil(() -> home.findViewById(R.id.recyclerViewMessageList) != null && rows((RecyclerView) home.findViewById(R.id.recyclerViewMessageList)) == 1);
        final RecyclerView list = (RecyclerView) home.findViewById(R.id.recyclerViewMessageList);
        waitUntil(() -> home.findViewById(R.id.recyclerViewGroupList) != null && rows((RecyclerView) home.findViewById(R.id.recyclerViewGroupList)) == 1);
        // The list is laid out again here because its rows arrived after the activity was set up.
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        assertEquals("Arjun Rao", ((TextView) list.getChildAt(0).findViewById(R.id.txtName)).getText().toString());
        assertEquals("Lunch?", ((TextView) list.getChildAt(0).findViewById(R.id.txtDetail)).getText().toString());
        assertEquals("2", ((TextView) list.getChildAt(0).findViewById(R.id.txtMessageUnreadCount)).getText().toString());

        // Adds up getReadUnRead over the stored recent chats. The two unread messages must be
        // persisted, not only displayed, for the badge to count them.
        int unread = 0;
        for (MessageChatUserBeen been : new DBHelperUserChat(activity).getRecentChatUserRecentList()) {
            unread += been.getReadUnRead();
        }
        assertEquals(2, unread);

        // Opening the conversation clears its count.
        list.getChildAt(0).findViewById(R.id.relMessageView).performClick();
        // getNextStartedActivity also removes the intent, so each started screen can be read only
        // once.
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(MessageSingleChatActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(0, new DBHelperUserChat(activity).getRecentChatUserRecentList().get(0).getReadUnRead());
    }

    @Test
    public void pagingStopsAtTheLastPage() throws Exception {
        final int[] calls = {0};
        // Wraps the list endpoint to count requests while still answering through chat.chatList.
        EventServer.get().on(UtilityEventApp.URL_GET_MESSAGE_LIST, request -> {
            calls[0]++;
            return chat.chatList(request);
        });
        // Each of the twelve guests sends one message to MAYA, which makes twelve conversations:
        // more than the ten-row first page.
        for (int i = 0; i < 12; i++) {
            String userId = String.valueOf(3000 + i);
            EventServer.get().users.put(userId, new JSONObject().put("user_id", userId).put("firstname", "Guest" + i).put("lastname", "User"));
            post(UtilityEventApp.URL_SEND_USER_MESSAGE, userId, "info", "Hello " + i, "target", MAYA, "chat_id", "");
        }

        final RecyclerView list = show(new MessageListFragment(), R.id.recyclerViewMessageList);
        // The first page shows ten rows. Scrolling to the bottom must fetch a second page with the
        // other two, making exactly two requests.
        waitUntil(() -> rows(list) == 10);
        list.scrollBy(0, 4000);
        waitUntil(() -> rows(list) == 12 && calls[0] == 2);
        // At the last page, further scrolls must not request again. idle() runs any pending tasks
        // before the count is checked.
        list.scrollBy(0, 4000);
        list.scrollBy(0, 4000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, calls[0]);
        assertEquals(12, rows(list));
    }
}
