/*
 * Builds the chat socket.io client once, on first request, and connects it with the logged-in
 * user's id in the connection query. Two server events are forwarded to listeners held in static
 * fields of MessageSingleChatActivity. When no chat screen has set those fields, the event is
 * dropped. The listeners run on the socket library's own thread, so receivers that touch views
 * must move the work to the main thread themselves.
 */
package com.application;

import android.app.Application;
import android.net.Uri;

import com.message.MessageSingleChatActivity;
import com.zenbetra.social.helper.AppUtill;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import org.json.JSONObject;

import java.net.URISyntaxException;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

/**
 * The app: owns the chat's socket.io connection, and hands incoming messages and the other side's
 * online status on to the open chat screen (MessageSingleChatActivity's static listeners).
 */
public class ChatApplication extends Application {

    public static final String EVENT_MESSAGE = "message";
    public static final String EVENT_ONLINE_STATUS = "user_online_status";

    public interface SendMessageThroughSocketInterface {
        void sendMessageThroughSocketFunction(JSONObject jsonObject);
    }

    public interface SendUserOnlineStatusInterface {
        void sendUserOnlineStatusInterface(String status);
    }

    /**
     * Null until the first getSocket call and reused after that; the method is synchronized so two
     * callers cannot both create a connection.
     */
    private Socket socket;

    /**
     * The connection for the logged-in user, made on first use. The chat server is the host of
     * UtilityEventApp.BASE_URL, or the one the setting "eventapp.socket" names.
     */
    public synchronized Socket getSocket() {
        if (socket == null) {
            Uri base = Uri.parse(UtilityEventApp.BASE_URL);
            // The default keeps only the scheme and host (with port) of BASE_URL, so any path or
            // query in it is dropped; the system property, when set, replaces the whole address.
            String url = System.getProperty("eventapp.socket", base.getScheme() + "://" + base.getAuthority());
            IO.Options options = new IO.Options();
            // The user id is read only when the socket is created, so a later change of the saved
            // id does not reach the connection already cached.
            options.query = "user_id=" + new GeneralHelper(this).loadPreferences("logged_in_user_id");
            try {
                socket = IO.socket(url, options);
            } catch (URISyntaxException e) {
                // The field is still null at this point, so the next getSocket call tries again.
                throw new IllegalStateException(e);
            }
            socket.on(EVENT_MESSAGE, new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    // The first argument is cast to JSONObject, so the server must send the
                    // message as a JSON object.
                    if (MessageSingleChatActivity.sendMessageThroughSocketInterface != null && args.length > 0) {
                        MessageSingleChatActivity.sendMessageThroughSocketInterface.sendMessageThroughSocketFunction((JSONObject) args[0]);
                    }
                }
            });
            socket.on(EVENT_ONLINE_STATUS, new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    if (MessageSingleChatActivity.sendUserOnlineStatusInterface != null && args.length > 0) {
                        // String.valueOf turns a status of any type (string, number, boolean) into
                        // text for the listener.
                        MessageSingleChatActivity.sendUserOnlineStatusInterface.sendUserOnlineStatusInterface(String.valueOf(args[0]));
                    }
                }
            });
            // The listeners are attached before connecting, so no event that arrives right after
            // the connection is missed.
            socket.connect();
            AppUtill.showLog("Chat socket " + url);
        }
        return socket;
    }
}
