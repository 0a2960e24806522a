/*
 * Drives the one-to-one chat screen and the message list under Robolectric against EventServer,
 * whose chat state is reached through ChatEndpoints. Each test gets a fresh server and a logged-in
 * application from setUp, acts on the views by clicks and text, then polls with waitUntil, because
 * replies over HTTP and the socket arrive on other threads. The chat field lets a test check what
 * reached the server (stored messages, unread counts, blocked users) as well as what the screen
 * shows. The private helpers build the intent that opens a chat with ARJUN and read the row count
 * or the last row's text.
 */
package com.message;

import static com.message.ChatTestSupport.ARJUN;
import static com.message.ChatTestSupport.MAYA;
import static com.message.ChatTestSupport.post;
import static com.message.ChatTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.application.ChatApplication;
import com.teldelia.social.R;
import com.zenbetra.social.been.AttendeeInfo;
import com.zenbetra.social.helper.UtilityEventApp;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

import eventserver.ChatEndpoints;
import eventserver.EventServer;
import io.socket.client.IO;
import io.socket.client.Socket;

/**
 * A one-to-one chat against the stand-in: history page by page, sending, messages and the other
 * side's online status over the socket, blocking and unblocking.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ChatApplication.class)
public class ChatScreenTest {

    /**
     * The server's chat state for the current test, replaced in every setUp; tests read its chats,
     * unread and blocked maps to check the server side of an action.
     */
    private ChatEndpoints chat;

    @Before
    public void setUp() throws Exception {
        chat = ChatTestSupport.freshServer();
        ChatTestSupport.logIn(RuntimeEnvironment.getApplication());
    }

    /**
     * Puts ARJUN's AttendeeInfo under the key "attendee_profile_screen"; the cast to Parcelable
     * picks the Parcelable overload of putExtra, so the screen can read it back with
     * getParcelableExtra.
     */
    private static Intent chatWithArjun() {
        AttendeeInfo arjun = new AttendeeInfo();
        arjun.set_id(ARJUN);
        arjun.setFirstname("Arjun");
        arjun.setLastname("Rao");
        arjun.setProfile_img("arjun.png");
        return new Intent(RuntimeEnvironment.getApplication(), MessageSingleChatActivity.class).putExtra("attendee_profile_screen", (android.os.Parcelable) arjun);
    }

    /**
     * Answers 0 while the list has no adapter yet, so a waitUntil condition can poll it from the
     * moment the screen opens without a null pointer.
     */
    private static int rows(MessageSingleChatActivity activity) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /**
     * Rows exist as child views only after a measure and layout pass, so the list is laid out in a
     * 480 by 4000 area first; the last bound child is the last row only when every row fits in
     * that height.
     */
    private static String lastRow(MessageSingleChatActivity activity) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        return ((TextView) list.getChildAt(list.getChildCount() - 1).findViewById(R.id.txtChatMessag)).getText().toString();
    }

    /** The loading row follows the last message instead of taking its place. */
    @Test
    public void theLoadingFooterFollowsTheLastMessage() {
        // Two empty messages take positions 0 and 1, so the footer must land at position 2.
        CustomAdapterUserMessageData adapter = new CustomAdapterUserMessageData(RuntimeEnvironment.getApplication(),
                new ArrayList<>(Arrays.asList(new UserMessageChatDataInfo(), new UserMessageChatDataInfo())), 1);
        adapter.addLoadingFooter();
        try {
            assertEquals(3, adapter.getItemCount());
            // Type 0 is a message row and 1 the footer, so 0, 0, 1 shows the footer after both
            // messages rather than in place of the second.
            assertEquals(Arrays.asList(0, 0, 1), Arrays.asList(adapter.getItemViewType(0), adapter.getItemViewType(1), adapter.getItemViewType(2)));
        } finally {
            // In finally so the footer is removed even when an assertion fails.
            adapter.removeLodinFooter();
        }
    }

    @Test
    public void historyLoadsPageByPageAndAMessageIsSent() throws Exception {
        // Twenty-five messages, numbered 0 to 24, exist before the screen opens, so history takes
        // two pages: 20 rows first, then 5 more after load-more.
        for (int i = 0; i < 25; i++) {
            post(UtilityEventApp.URL_SEND_USER_MESSAGE, "1002", "info", "Message " + i, "target", MAYA, "chat_id", "");
        }
        final MessageSingleChatActivity activity = Robolectric.buildActivity(MessageSingleChatActivity.class, chatWithArjun()).setup().get();
        waitUntil(() -> rows(activity) == 20);
        assertEquals("Message 24", lastRow(activity));

        activity.findViewById(R.id.btnLoadMore).performClick();
        // The first 20 plus the remaining 5 gives all 25.
        waitUntil(() -> rows(activity) == 25);

        ((EditText) activity.findViewById(R.id.editTextMessge)).setText("Hello Arjun");
        activity.findViewById(R.id.btnSend).performClick();
        // The 25 posts share their arguments, so the fresh server holds one conversation and the
        // first value is that one.
        final ChatEndpoints.Chat conversation = chat.chats.values().iterator().next();
        // Waiting for the send button as well as the server count lets the screen finish its side
        // of the send before its rows are counted.
        waitUntil(() -> conversation.messages.size() == 26 && activity.findViewById(R.id.btnSend).isEnabled());
        // Index 25 is the 26th message, the one sent after the 25 posted.
        assertEquals("Hello Arjun", conversation.messages.get(25).getString("info"));
        assertEquals(26, rows(activity));
        assertEquals(Integer.valueOf(1), conversation.unread.get(ARJUN));
    }

    @Test
    public void theOtherSidesMessagesAndOnlineStatusArriveOverTheSocket() throws Exception {
        IO.Options options = new IO.Options();
        // forceNew gives this socket its own connection instead of a cached one shared with the
        // application's socket, so it acts as a separate client with user_id=1002 in its query.
        options.forceNew = true;
        options.query = "user_id=1002";
        final Socket arjunsPhone = IO.socket(System.getProperty(EventServer.SOCKET_SETTING), options).connect();
        try {
            final Socket mine = ((ChatApplication) RuntimeEnvironment.getApplication()).getSocket();
            waitUntil(() -> arjunsPhone.connected() && mine.connected());
            // The online label follows the server's view of who is connected, so the test waits
            // until the server lists both 1001 and 1002.
            waitUntil(() -> EventServer.get().socket.isOnline("1001") && EventServer.get().socket.isOnline("1002"));

            final MessageSingleChatActivity activity = Robolectric.buildActivity(MessageSingleChatActivity.class, chatWithArjun()).setup().get();
            final TextView tvUserOnline = (TextView) activity.findViewById(R.id.tvUserOnline);
            waitUntil(() -> "Online".equals(tvUserOnline.getText().toString()));

            // A message of another conversation is not shown here.
            post(UtilityEventApp.URL_SEND_USER_MESSAGE, "1003", "info", "Not for this chat", "target", MAYA, "chat_id", "");
            post(UtilityEventApp.URL_SEND_USER_MESSAGE, "1002", "info", "Are you there?", "target", MAYA, "chat_id", "");
            // (Sockets left by earlier tests' apps may bring it more than once.)
            waitUntil(() -> rows(activity) >= 1);
            assertEquals("Are you there?", lastRow(activity));
            RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
            // Every bound row must hold this text, so a row from the other conversation fails the
            // test while repeats of this message pass.
            for (int i = 0; i < list.getChildCount(); i++) {
                assertEquals("Are you there?", ((TextView) list.getChildAt(i).findViewById(R.id.txtChatMessag)).getText().toString());
            }
        } finally {
            // Closed in finally so this extra client leaves the server even when the test fails.
            arjunsPhone.close();
        }
    }

    @Test
    public void aUserIsBlockedAndUnblockedAndTheListKeepsTheState() throws Exception {
        post(UtilityEventApp.URL_SEND_USER_MESSAGE, "1002", "info", "Hi", "target", MAYA, "chat_id", "");
        // A bare AppCompatActivity hosts the fragment, and commitNow makes the fragment's view
        // exist before the next line reads it.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MessageListFragment fragment = new MessageListFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        final RecyclerView list = (RecyclerView) fragment.getView().findViewById(R.id.recyclerViewMessageList);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        // Laid out so the single row exists as child 0 and can be clicked.
        list.layout(0, 0, 480, 2000);
        list.getChildAt(0).findViewById(R.id.relMessageView).performClick();
        // The test takes the intent that the click started and builds the chat screen from it, so
        // the screen gets exactly what the list passed.
        Intent open = shadowOf(host).getNextStartedActivity();

        final MessageSingleChatActivity activity = Robolectric.buildActivity(MessageSingleChatActivity.class, open).setup().get();
        final TextView tvToolbarExtra = (TextView) activity.findViewById(R.id.tvToolbarExtra);
        assertEquals("Block", tvToolbarExtra.getText().toString());
        tvToolbarExtra.performClick();
        waitUntil(() -> "Unblock".equals(tvToolbarExtra.getText().toString()));
        // The server's blocked set for MAYA now holds ARJUN.
        assertTrue(chat.blocked.get(MAYA).contains(ARJUN));
        // A further post to MAYA after the block is refused with status 403.
        assertEquals("403", new JSONObject(post(UtilityEventApp.URL_SEND_USER_MESSAGE, "1002", "info", "Hello?", "target", MAYA, "chat_id", "")).getString("status"));

        // The list now opens the conversation as blocked.
        list.getChildAt(0).findViewById(R.id.relMessageView).performClick();
        assertEquals("YES", ((MessageListInfo) shadowOf(host).getNextStartedActivity().getParcelableExtra("message_list")).getIsBlock());

        tvToolbarExtra.performClick();
        waitUntil(() -> "Block".equals(tvToolbarExtra.getText().toString()));
        // Unblocking takes ARJUN out again, leaving MAYA's blocked set empty.
        assertTrue(chat.blocked.get(MAYA).isEmpty());
    }
}
