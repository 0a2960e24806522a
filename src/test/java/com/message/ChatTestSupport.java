/*
 * Sets up the state every chat test starts from, and acts for other users. freshServer starts the
 * EventServer, reloads its users from the "users" list and empties the shared chat and block state
 * on ChatEndpoints.current. logIn writes the preferences the app reads for the event, colour, user
 * ids and access token. Tests then drive the app, call post to act as other users over HTTP, and
 * poll with waitUntil while Robolectric's main looper advances.
 */
package com.message;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import eventserver.ChatEndpoints;
import eventserver.EventServer;
import eventserver.TestSteps;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Shared steps of the chat tests: the stand-in with an empty chat state, user 1001 (Maya) logged
 * in, and waiting for what the tasks and the socket bring.
 */
final class ChatTestSupport {

    /**
     * MAYA is the id logIn stores under LOGGED_IN_USER_MONGO_ID; the tests use all three as
     * message targets, group participants and member ids.
     */
    static final String MAYA = "5f1a00000000000000001001";
    static final String ARJUN = "5f1a00000000000000001002";
    static final String SOFIA = "5f1a00000000000000001003";

    private ChatTestSupport() {
    }

    /** The stand-in with no conversations and only the data file's users (other tests add some). */
    static ChatEndpoints freshServer() throws JSONException {
        EventServer server = EventServer.start();
        // Clearing before reloading drops users an earlier test added, such as the 3000-range
        // guests, and restores the ones from the "users" list. Each entry is stored under its
        // user_id as a new JSONObject parsed from the entry's text.
        server.users.clear();
        JSONArray users = server.list("users");
        for (int i = 0; i < users.length(); i++) {
            server.users.put(users.getJSONObject(i).getString("user_id"), new JSONObject(users.getJSONObject(i).toString()));
        }
        ChatEndpoints chat = ChatEndpoints.current;
        // Conversations and blocks live on the shared ChatEndpoints.current. Clearing them here
        // gives each test an empty chat history whatever ran before.
        chat.chats.clear();
        chat.blocked.clear();
        return chat;
    }

    static void logIn(Context context) {
        GeneralHelper generalHelper = new GeneralHelper(context);
        generalHelper.savePreferences(UtilityEventApp.EVENT_ID_CUSTOM, "101");
        generalHelper.savePreferences("event_color", "#1565C0");
        // The token follows the same "token-" + user_id form that post builds for other users, so
        // user "1001" gets "token-1001".
        generalHelper.savePreferences("logged_in_user_id", "1001");
        generalHelper.savePreferences("LOGGED_IN_USER_MONGO_ID", MAYA);
        generalHelper.savePreferences("LOGGED_IN_USER_ACCESS_TOKEN", "token-1001");
    }

    /**
     * As TestSteps.waitUntil, and the clock moves 50 ms each turn and once before the first look
     * (so waitUntil(() -> true) lets 50 ms pass).
     */
    static void waitUntil(Callable<Boolean> condition) throws Exception {
        // Idling once before the first check lets tasks posted just before the call run even when
        // the condition is already true.
        shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
        TestSteps.waitUntil(Duration.ofMillis(50), condition);
    }

    /** A chat call made by another user (user_id with token "token-" + user_id). */
    static String post(String url, String userId, String... params) throws Exception {
        FormBody.Builder body = new FormBody.Builder();
        // The params are alternating name/value pairs, for example ("info", "Hi", "target", MAYA)
        // gives info=Hi and target=MAYA. An odd count throws on the last name when it reads
        // params[i + 1].
        for (int i = 0; i < params.length; i += 2) {
            body.add(params[i], params[i + 1]);
        }
        Request request = new Request.Builder().url(url).addHeader("access_token", "token-" + userId).post(body.build()).build();
        // A new client is built for each call, with a 10 second connect timeout. The call runs
        // synchronously on the test thread, and the response body is returned as text whatever the
        // status code.
        return new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).build().newCall(request).execute().body().string();
    }
}
