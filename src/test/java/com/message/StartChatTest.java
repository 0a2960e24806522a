/*
 * Exercises StartChatAttendeeListActivity against EventServer: paging the attendee list by
 * scrolling, filtering it by search text, opening a chat from a row, and the empty view when a
 * search gets no usable reply. setUp adds twelve extra users to the server's user map so the list
 * is long enough to page, and tearDown takes them out again. Each step polls with waitUntil, since
 * the list fills from the server asynchronously.
 */
package com.message;

import static com.message.ChatTestSupport.SOFIA;
import static com.message.ChatTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.application.ChatApplication;
import com.teldelia.social.R;
import com.zenbetra.social.been.AttendeeInfo;
import com.zenbetra.social.helper.UtilityEventApp;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import eventserver.EventServer;

/**
 * Starting a chat: the attendees page in by scrolling, a search finds one, and a tap opens the chat.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ChatApplication.class)
public class StartChatTest {

    @Before
    public void setUp() throws Exception {
        ChatTestSupport.freshServer();
        ChatTestSupport.logIn(RuntimeEnvironment.getApplication());
        // Ids 3000 to 3011, named Guest0 to Guest11, go straight into EventServer.get().users.
        for (int i = 0; i < 12; i++) {
            String userId = String.valueOf(3000 + i);
            EventServer.get().users.put(userId, new JSONObject().put("user_id", userId).put("firstname", "Guest" + i).put("lastname", "User"));
        }
    }

    @After
    public void tearDown() {
        // The twelve users are removed by hand after each test, since they were put into the map
        // of the EventServer.get() instance.
        for (int i = 0; i < 12; i++) {
            EventServer.get().users.remove(String.valueOf(3000 + i));
        }
    }

    @Test
    public void attendeesPageInBySearchAndScrollAndATapOpensTheChat() throws Exception {
        final StartChatAttendeeListActivity activity = Robolectric.buildActivity(StartChatAttendeeListActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerViewGroupAttendee);
        // The first page holds 10 attendees.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);

        // A scroll far past the end asks for the next page, after which the list holds 16.
        list.smoothScrollBy(0, 5000);
        waitUntil(() -> list.getAdapter().getItemCount() == 16);

        ((EditText) activity.findViewById(R.id.etSearchAttendeeGroup)).setText("sofia");
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        assertEquals("Sofia Lindqvist", ((TextView) list.getChildAt(0).findViewById(R.id.tvAttendeeName)).getText().toString());

        list.getChildAt(0).findViewById(R.id.relAttendeeList).performClick();
        // The tap starts MessageSingleChatActivity; the intent is read from the activity's shadow
        // rather than launched.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MessageSingleChatActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(SOFIA, ((AttendeeInfo) started.getParcelableExtra("attendee_profile_screen")).get_id());
    }

    @Test
    public void aSearchWithNoReplyShowsNoAttendees() throws Exception {
        final StartChatAttendeeListActivity activity = Robolectric.buildActivity(StartChatAttendeeListActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerViewGroupAttendee);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        // Kept so the finally block can put the normal attendee endpoint back.
        EventServer.Endpoint attendees = EventServer.get().endpoint(UtilityEventApp.URL_ATTENDEE_LIST);
        // Every attendee request now gets an empty body.
        EventServer.get().on(UtilityEventApp.URL_ATTENDEE_LIST, request -> new byte[0]);
        try {
            ((EditText) activity.findViewById(R.id.etSearchAttendeeGroup)).setText("sofia");
            // With no usable reply the no-data view shows and the list is hidden.
            waitUntil(() -> activity.findViewById(R.id.linearNotData).getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, list.getVisibility());
        } finally {
            // Restored even on failure, because the endpoint lives on the shared server.
            EventServer.get().on(UtilityEventApp.URL_ATTENDEE_LIST, attendees);
        }
    }
}
