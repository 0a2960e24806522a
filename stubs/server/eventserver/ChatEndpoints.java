package eventserver;

import com.zenbetra.social.helper.UtilityEventApp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the stand-in for the event's server (see EventServer): the chat calls (api/event/*) and
 * the notifications. It keeps conversations, groups, members, admins, mute and block states in
 * memory and pushes each message to the sockets of its recipients.
 *
 * Identity: a user's chat id is the "user_mongo_id" of the users (else "m" + user_id);
 * URL_GET_ATTENDEE_MONGO_ID hands it out with the access token "token-" + user_id, which every
 * api/event call sends in its header.
 * Attendees are the users of EventServer. Sockets are named by the user_id, as ChatApplication
 * connects. Socket events: "message" (the payload MessageSingleChatActivity reads: info,
 * localCreatedAt, sender{_id, firstName, lastName, profilePictures{thumb}}, chat) and
 * "user_online_status" ("YES"/"NO", the other side's online status, sent to the reader when a
 * one-to-one conversation's history is read).
 */
public class ChatEndpoints {

    static final int PAGE_SIZE = 10;
    static final int HISTORY_PAGE_SIZE = 20;

    /** One conversation: a one-to-one chat or a group. */
    public static class Chat {
        public String id;
        public boolean group;
        public String name = "";
        public String avatar = "";
        public final List<String> members = new ArrayList<String>();
        public final Set<String> admins = new LinkedHashSet<String>();
        public final Set<String> muted = new LinkedHashSet<String>();
        public final Map<String, Integer> unread = new LinkedHashMap<String, Integer>();
        public final List<JSONObject> messages = new ArrayList<JSONObject>();
        public long lastMessageAt;
    }

    /** The chat state of the running server, for the tests that look at it. */
    public static ChatEndpoints current;

    private final EventServer server;
    public final Map<String, Chat> chats = new LinkedHashMap<String, Chat>();
    /** Blocked chat ids by the chat id of the one who blocked them. */
    public final Map<String, Set<String>> blocked = new LinkedHashMap<String, Set<String>>();
    /** Bookmarked user ids by the user id of the one who set them. */
    public final Map<String, Set<String>> bookmarks = new LinkedHashMap<String, Set<String>>();
    /** Notification threads of the events and festivals (the data file's "notifications" first). */
    public final JSONArray notifications;
    /** Notifications of the users' activity ({for: the user_id they are for, user_id of the one who acted, msg, time, feed_id}). */
    public final JSONArray feedNotifications = new JSONArray();
    private int nextId = 1;

    private ChatEndpoints(EventServer server) {
        this.server = server;
        notifications = server.list("notifications");
    }

    static void register(EventServer server) {
        final ChatEndpoints chat = new ChatEndpoints(server);
        current = chat;
        server.on(UtilityEventApp.URL_GET_ATTENDEE_MONGO_ID, request -> chat.mongoId(request));
        server.on(UtilityEventApp.URL_ATTENDEE_LIST, request -> chat.attendees(request));
        server.on(UtilityEventApp.URL_GET_MESSAGE_LIST, request -> chat.chatList(request));
        server.on(UtilityEventApp.URL_GET_SINGLE_USER_HISTORY_LIST, request -> chat.history(request));
        server.on(UtilityEventApp.URL_SEND_USER_MESSAGE, request -> chat.send(request, false));
        server.on(UtilityEventApp.URL_SEND_GROUP_MESSAGE, request -> chat.send(request, true));
        server.on(UtilityEventApp.URL_CREATE_GROUP_CHAT, request -> chat.createGroup(request));
        server.on(UtilityEventApp.URL_UPDATE_GROUP_CHAT, request -> chat.updateGroup(request));
        server.on(UtilityEventApp.URL_ADD_PARTICIPANT, request -> chat.addParticipants(request));
        server.on(UtilityEventApp.URL_REMOVE_PARTICIPANT, request -> chat.removeParticipant(request));
        server.on(UtilityEventApp.URL_MAKE_GROUP_ADMIN, request -> chat.makeAdmin(request));
        server.on(UtilityEventApp.URL_LEAVE_CONVERSATION, request -> chat.leave(request));
        server.on(UtilityEventApp.URL_MUTE_NOTIFICATION, request -> chat.mute(request));
        server.on(UtilityEventApp.URL_TO_BLOCK_ATTENDEE, request -> chat.block(request, true));
        server.on(UtilityEventApp.URL_TO_UNBLOCK_ATTENDEE, request -> chat.block(request, false));
        server.on(UtilityEventApp.URL_FOR_GET_ALL_USER_INFO_GROUP, request -> chat.userDetail(request));
        server.on(UtilityEventApp.URL_FOR_SET_BOOKMARK, request -> chat.setBookmark(request));
        server.on(UtilityEventApp.URL_NOTIFICATION_FESTIVAL_EVENT_LIST, request -> chat.notificationList(request));
        server.on(UtilityEventApp.URL_NOTIFICATION_MESSAGE_LIST, request -> chat.feedNotificationList(request));
    }

    // ---- identity and people ----

    String chatIdOf(String userId) {
        JSONObject user = server.users.get(userId);
        return user == null || user.optString("user_mongo_id").isEmpty() ? "m" + userId : user.optString("user_mongo_id");
    }

    /** The user_id of a chat id, or "" for nobody. */
    String userIdOf(String chatId) {
        JSONObject user = userOf(chatId);
        return user == null ? "" : user.optString("user_id");
    }

    private static JSONObject reply(String status, String message) throws JSONException {
        return new JSONObject().put("status", status).put("message", message);
    }

    /** The chat id of the caller, from the access_token header; null when it names nobody. */
    private String caller(Request request) {
        String token = request.header("access_token");
        if (token == null || !token.startsWith("token-") || !server.users.containsKey(token.substring(6))) {
            return null;
        }
        return chatIdOf(token.substring(6));
    }

    private JSONObject userOf(String chatId) {
        for (JSONObject user : server.users.values()) {
            if (chatIdOf(user.optString("user_id")).equals(chatId)) {
                return user;
            }
        }
        return null;
    }

    private JSONObject person(String chatId, boolean withUserId) throws JSONException {
        JSONObject user = userOf(chatId);
        JSONObject person = new JSONObject().put("_id", chatId)
                .put("firstName", user == null ? "" : user.optString("firstname"))
                .put("lastName", user == null ? "" : user.optString("lastname"))
                .put("profilePictures", new JSONObject().put("thumb", user == null ? "" : user.optString("profile_img"))
                        .put("orignal", user == null ? "" : user.optString("profile_img")));
        if (withUserId) {
            person.put("user_id", userIdOf(chatId));
        }
        return person;
    }

    public Object mongoId(Request request) throws JSONException {
        String userId = request.require("user_id");
        if (!server.users.containsKey(userId)) {
            return EventServer.failure("Unknown user");
        }
        return EventServer.success().put("data",
                new JSONObject().put("user_mongo_id", chatIdOf(userId)).put("access_token", "token-" + userId));
    }

    public Object attendees(Request request) throws JSONException {
        if (caller(request) == null) {
            return reply("401", "Unauthorized");
        }
        String input = request.param("input", "").toLowerCase();
        List<JSONObject> users = new ArrayList<JSONObject>();
        for (JSONObject user : server.users.values()) {
            String name = (user.optString("firstname") + " " + user.optString("lastname")).toLowerCase();
            if (input.isEmpty() || name.contains(input)) {
                users.add(user);
            }
        }
        Collections.sort(users, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return (a.optString("firstname") + a.optString("lastname")).compareToIgnoreCase(b.optString("firstname") + b.optString("lastname"));
            }
        });
        int pages = (users.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        List<JSONObject> page = "1".equals(request.param("isPaginate", "0"))
                ? page(users, Integer.parseInt(request.param("currentPage", "0")), PAGE_SIZE) : users;
        JSONArray list = new JSONArray();
        for (JSONObject user : page) {
            String userId = user.optString("user_id");
            list.put(new JSONObject().put("_id", chatIdOf(userId)).put("user_id", userId)
                    .put("email", user.optString("emailid")).put("firstName", user.optString("firstname"))
                    .put("lastName", user.optString("lastname")).put("about", user.optString("aboutme"))
                    .put("designation", user.optString("designation")).put("organisation_name", user.optString("organization"))
                    .put("profilePictures", new JSONObject().put("thumb", user.optString("profile_img")).put("orignal", user.optString("profile_img"))));
        }
        return reply("200", "Attendees").put("data", new JSONObject().put("totalPages", String.valueOf(pages)).put("attendees", list));
    }

    private static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.min(all.size(), page * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    // ---- conversations ----

    private Chat chatOf(String me, String chatId, String target) {
        if (chatId != null && !chatId.isEmpty()) {
            Chat chat = chats.get(chatId);
            return chat != null && chat.members.contains(me) ? chat : null;
        }
        for (Chat chat : chats.values()) {
            if (!chat.group && chat.members.contains(me) && chat.members.contains(target)) {
                return chat;
            }
        }
        return null;
    }

    private boolean isBlocked(String who, String by) {
        Set<String> set = blocked.get(by);
        return set != null && set.contains(who);
    }

    public Object chatList(Request request) throws JSONException {
        final String me = caller(request);
        if (me == null) {
            return reply("401", "Unauthorized");
        }
        boolean groups = "YES".equalsIgnoreCase(request.param("isGroup", "NO"));
        List<Chat> mine = new ArrayList<Chat>();
        for (Chat chat : chats.values()) {
            if (chat.group == groups && chat.members.contains(me)) {
                mine.add(chat);
            }
        }
        Collections.sort(mine, new Comparator<Chat>() {
            @Override
            public int compare(Chat a, Chat b) {
                return Long.compare(b.lastMessageAt, a.lastMessageAt);
            }
        });
        int pages = (mine.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        List<Chat> page = "1".equals(request.param("isPaginate", "0"))
                ? page(mine, Integer.parseInt(request.param("current_page", "0")), PAGE_SIZE) : mine;
        JSONArray list = new JSONArray();
        for (Chat chat : page) {
            JSONObject last = chat.messages.isEmpty() ? null : chat.messages.get(chat.messages.size() - 1);
            JSONObject inner = new JSONObject().put("_id", chat.id).put("message", last == null ? "" : last.getString("info"));
            JSONObject item = new JSONObject().put("_id", chat.id + ":" + me).put("unRead", String.valueOf(chat.unread.get(me)));
            if (chat.group) {
                JSONArray participants = new JSONArray();
                for (String member : chat.members) {
                    participants.put(person(member, true));
                }
                item.put("lastMessageAt", String.valueOf(chat.lastMessageAt)).put("participants", participants);
                inner.put("groupName", chat.name).put("groupAvatar", chat.avatar).put("admin", new JSONArray(chat.admins));
                if (last != null) {
                    inner.put("lastSender", last.getJSONObject("sender"));
                }
            } else {
                String peer = chat.members.get(0).equals(me) ? chat.members.get(1) : chat.members.get(0);
                item.put("user_id", userIdOf(peer)).put("isBlocked", isBlocked(peer, me) ? "YES" : "NO");
                inner.put("lastMessageAt", String.valueOf(chat.lastMessageAt)).put("participants", new JSONArray().put(person(peer, false)));
            }
            list.put(item.put("chat", inner));
        }
        return reply("200", "Chats").put("data", new JSONObject().put("total", String.valueOf(pages)).put("chats", list));
    }

    public Object history(Request request) throws JSONException {
        String me = caller(request);
        if (me == null) {
            return reply("401", "Unauthorized");
        }
        String target = request.param("target", "");
        Chat chat = chatOf(me, request.param("chat_id", ""), target);
        List<JSONObject> messages = chat == null ? new ArrayList<JSONObject>() : chat.messages;
        int pages = (messages.size() + HISTORY_PAGE_SIZE - 1) / HISTORY_PAGE_SIZE;
        // Page 0 holds the newest messages; each page is in the order they were sent.
        int page = Integer.parseInt(request.param("currentPage", "0"));
        int to = Math.max(0, messages.size() - page * HISTORY_PAGE_SIZE);
        JSONArray list = new JSONArray();
        for (JSONObject message : messages.subList(Math.max(0, to - HISTORY_PAGE_SIZE), to)) {
            list.put(message);
        }
        if (chat != null) {
            chat.unread.put(me, 0);
        }
        if (!target.isEmpty() && (chat == null || !chat.group)) {
            server.socket.pushToUser(userIdOf(me), "user_online_status", server.socket.isOnline(userIdOf(target)) ? "YES" : "NO");
        }
        return reply("200", "Messages").put("data", new JSONObject().put("total", String.valueOf(pages)).put("messages", list));
    }

    public Object send(Request request, boolean group) throws JSONException {
        String me = caller(request);
        if (me == null) {
            return reply("401", "Unauthorized");
        }
        String info = request.require("info");
        String target = request.param("target", "");
        Chat chat = chatOf(me, request.param("chat_id", ""), target);
        if (chat == null && !group) {
            if (userOf(target) == null || target.equals(me)) {
                return reply("404", "Unknown user");
            }
            chat = newChat(false, me, target);
        }
        if (chat == null || chat.group != group) {
            return reply("404", "Unknown conversation");
        }
        if (!group) {
            String peer = chat.members.get(0).equals(me) ? chat.members.get(1) : chat.members.get(0);
            if (isBlocked(peer, me) || isBlocked(me, peer)) {
                return reply("403", "You can not message this user");
            }
        }
        long now = System.currentTimeMillis();
        JSONObject sender = person(me, false);
        JSONObject message = new JSONObject().put("_id", "msg" + (nextId++)).put("info", info)
                .put("localCreatedAt", String.valueOf(now)).put("sender", sender);
        chat.messages.add(message);
        chat.lastMessageAt = now;
        for (String member : chat.members) {
            if (!member.equals(me)) {
                chat.unread.put(member, chat.unread.get(member) + 1);
                server.socket.pushToUser(userIdOf(member), "message", new JSONObject(message.toString()).put("chat", chat.id));
            }
        }
        return reply("200", "Message sent").put("data", new JSONObject().put("localCreatedAt", String.valueOf(now))
                .put("response", new JSONObject().put("sender", new JSONObject().put("_id", me)).put("chat", chat.id)));
    }

    private Chat newChat(boolean group, String... members) {
        Chat chat = new Chat();
        chat.id = "chat" + (nextId++);
        chat.group = group;
        for (String member : members) {
            addMember(chat, member);
        }
        chat.lastMessageAt = System.currentTimeMillis();
        chats.put(chat.id, chat);
        return chat;
    }

    private static void addMember(Chat chat, String member) {
        if (!chat.members.contains(member)) {
            chat.members.add(member);
            chat.unread.put(member, 0);
        }
    }

    /** The ids of a participants value as the app sends it: the text of a list of quoted ids. */
    private static List<String> ids(String participants) {
        List<String> ids = new ArrayList<String>();
        for (String part : participants.replace("[", "").replace("]", "").split(",")) {
            String id = part.trim().replace("\"", "");
            if (!id.isEmpty()) {
                ids.add(id);
            }
        }
        return ids;
    }

    // ---- groups ----

    public Object createGroup(Request request) throws JSONException {
        String me = caller(request);
        if (me == null) {
            return reply("401", "Unauthorized");
        }
        String name = request.param("groupName", "").trim();
        if (name.isEmpty()) {
            return reply("400", "Enter a group name");
        }
        List<String> members = ids(request.require("participants"));
        for (String member : members) {
            if (userOf(member) == null) {
                return reply("404", "Unknown user " + member);
            }
        }
        Chat chat = newChat(true, me);
        for (String member : members) {
            addMember(chat, member);
        }
        chat.name = name;
        chat.avatar = request.param("groupAvatar", "");
        chat.admins.add(me);
        return reply("200", "Group created").put("data", new JSONObject().put("_id", chat.id));
    }

    private Chat groupOf(String me, Request request) {
        Chat chat = chats.get(request.require("chat_id"));
        return chat != null && chat.group && chat.members.contains(me) ? chat : null;
    }

    public Object updateGroup(Request request) throws JSONException {
        String me = caller(request);
        if (me == null) {
            return reply("401", "Unauthorized");
        }
        String avatar = "";
        Request.Upload upload = request.files.get("avatar");
        if (upload != null) {
            avatar = "group" + (nextId++) + ".png";
            server.images.put("group/" + avatar, upload.bytes);
        }
        if (request.param("chat_id", "").isEmpty()) {
            // An avatar picked for a group that is not created yet.
            return reply("200", "Uploaded").put("data", new JSONObject().put("groupAvatar", avatar));
        }
        Chat chat = groupOf(me, request);
        if (chat == null) {
            return reply("404", "Unknown group");
        }
        String name = request.param("groupName", "").trim();
        if (name.isEmpty()) {
            return reply("400", "Enter a group name");
        }
        chat.name = name;
        if (!avatar.isEmpty()) {
            chat.avatar = avatar;
        }
        return reply("200", "Group updated").put("data", new JSONObject().put("groupAvatar", chat.avatar));
    }

    public Object addParticipants(Request request) throws JSONException {
        String me = caller(request);
        Chat chat = me == null ? null : groupOf(me, request);
        if (chat == null) {
            return reply("404", "Unknown group");
        }
        for (String member : ids(request.require("participants"))) {
            if (userOf(member) != null) {
                addMember(chat, member);
            }
        }
        return reply("200", "Participants added");
    }

    public Object removeParticipant(Request request) throws JSONException {
        String me = caller(request);
        Chat chat = me == null ? null : groupOf(me, request);
        if (chat == null) {
            return reply("404", "Unknown group");
        }
        if (!chat.admins.contains(me)) {
            return reply("403", "Only an admin can remove members");
        }
        String target = request.require("target");
        chat.members.remove(target);
        chat.admins.remove(target);
        return reply("200", "Member removed");
    }

    public Object makeAdmin(Request request) throws JSONException {
        String me = caller(request);
        Chat chat = me == null ? null : groupOf(me, request);
        if (chat == null) {
            return reply("404", "Unknown group");
        }
        String target = request.require("target");
        if (!chat.admins.contains(me)) {
            return reply("403", "Only an admin can make admins");
        }
        if (!chat.members.contains(target)) {
            return reply("404", "Not a member");
        }
        chat.admins.add(target);
        return reply("200", "Admin added");
    }

    public Object leave(Request request) throws JSONException {
        String me = caller(request);
        Chat chat = me == null ? null : groupOf(me, request);
        if (chat == null) {
            return reply("404", "Unknown group");
        }
        chat.members.remove(me);
        chat.admins.remove(me);
        if (chat.admins.isEmpty() && !chat.members.isEmpty()) {
            chat.admins.add(chat.members.get(0));
        }
        return reply("200", "You left the group");
    }

    public Object mute(Request request) throws JSONException {
        String me = caller(request);
        Chat chat = me == null ? null : groupOf(me, request);
        if (chat == null) {
            return reply("404", "Unknown group");
        }
        if ("YES".equalsIgnoreCase(request.require("mute"))) {
            chat.muted.add(me);
            return reply("200", "Notifications muted");
        }
        chat.muted.remove(me);
        return reply("200", "Notifications unmuted");
    }

    public Object block(Request request, boolean block) throws JSONException {
        String me = caller(request);
        if (me == null) {
            return reply("401", "Unauthorized");
        }
        String target = request.require("target");
        if (userOf(target) == null) {
            return reply("404", "Unknown user");
        }
        if (!blocked.containsKey(me)) {
            blocked.put(me, new LinkedHashSet<String>());
        }
        if (block) {
            blocked.get(me).add(target);
            return reply("200", "User blocked");
        }
        blocked.get(me).remove(target);
        return reply("200", "User unblocked");
    }

    // ---- customAppEngine calls of the chat screens ----

    public Object userDetail(Request request) throws JSONException {
        JSONObject user = server.users.get(request.require(request.json(), "user_id"));
        if (user == null) {
            return EventServer.failure("Unknown user");
        }
        JSONObject data = new JSONObject(user.toString()).put("user_mongo_id", chatIdOf(user.getString("user_id")));
        return EventServer.success().put("data", data);
    }

    public Object setBookmark(Request request) throws JSONException {
        JSONObject json = request.json();
        String userId = request.require(json, "user_id");
        String target = request.require(json, "target_id");
        if (!bookmarks.containsKey(userId)) {
            bookmarks.put(userId, new LinkedHashSet<String>());
        }
        if ("1".equals(json.optString("is_bookmark"))) {
            bookmarks.get(userId).add(target);
        } else {
            bookmarks.get(userId).remove(target);
        }
        return EventServer.success().put("msg", "Bookmark updated");
    }

    public Object notificationList(Request request) throws JSONException {
        request.require(request.json(), "event_id");
        return EventServer.success().put("data", notifications);
    }

    /** The asking user's own notifications, with the names of those who acted. */
    public Object feedNotificationList(Request request) throws JSONException {
        String userId = request.require(request.json(), "user_id");
        JSONArray mine = new JSONArray();
        JSONObject userData = new JSONObject();
        for (int i = 0; i < feedNotifications.length(); i++) {
            if (!feedNotifications.getJSONObject(i).optString("for").equals(userId)) {
                continue;
            }
            mine.put(feedNotifications.getJSONObject(i));
            JSONObject user = server.users.get(feedNotifications.getJSONObject(i).getString("user_id"));
            if (user != null) {
                userData.put(user.getString("user_id"),
                        EventServer.profile(user, new JSONObject(), "firstname", "lastname", "profile_img"));
            }
        }
        return EventServer.success().put("data", mine).put("userData", userData);
    }
}
