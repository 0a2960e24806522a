package eventserver;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.net.ServerSocket;

/**
 * Part of the stand-in for the event's server (see EventServer): its socket.io side, served by
 * netty-socketio (Engine.IO 3, the protocol of the app's socket.io-client 1.0.x) on 127.0.0.1.
 * A client names its user with the query parameter "user_id" when it connects (or a listener of
 * the chat area calls {@link #join}); {@link #pushToUser} then sends an event to all sockets of
 * that user.
 */
public class EventSocket {

    private final SocketIOServer server;
    private final ObjectMapper mapper = new ObjectMapper();
    final String url;

    EventSocket(int port) throws IOException {
        if (port == 0) {
            port = EventServer.freePort();
        } else {
            new ServerSocket(port).close(); // a BindException when another server holds it
        }
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port);
        server = new SocketIOServer(config);
        server.addConnectListener(client -> {
            String userId = client.getHandshakeData().getSingleUrlParam("user_id");
            if (userId != null && !userId.isEmpty()) {
                join(client, userId);
            }
        });
        url = "http://127.0.0.1:" + port;
    }

    void start() {
        server.start();
    }

    void stop() {
        server.stop();
    }

    /** Counts the client among the sockets of the user. */
    public void join(SocketIOClient client, String userId) {
        client.joinRoom(room(userId));
    }

    public boolean isOnline(String userId) {
        return !server.getRoomOperations(room(userId)).getClients().isEmpty();
    }

    /** Sends the event with the payload (JSONObject, JSONArray or plain value) to every socket of the user. */
    public void pushToUser(String userId, String event, Object payload) {
        try {
            Object data = payload;
            if (payload instanceof JSONObject || payload instanceof JSONArray) {
                data = mapper.readValue(payload.toString(), Object.class);
            }
            server.getRoomOperations(room(userId)).sendEvent(event, data);
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static String room(String userId) {
        return "user:" + userId;
    }
}
