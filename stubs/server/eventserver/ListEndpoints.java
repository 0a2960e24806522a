package eventserver;

import com.zenbetra.social.helper.UtilityEventApp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the stand-in for the event's server (see EventServer): the drawer's lists (notes, sponsors and supporters, feedback, question likes). A user's
 * notes about attendees (the data file's "notes", each joined with the attendee's profile); the
 * sponsors and supporters (the data file's "sponsors" and "supporters"); the feedback that a user
 * sends (kept in the user's profile as "feedback", and "user_feedback" becomes "1"); and the
 * likes of session questions, one per user and question (a second like takes it back), which
 * the session's question lists (the info area's endpoints) then carry as "likes" and "is_like".
 */
public class ListEndpoints {

    /** The users who like each question, by question_id. */
    final Map<String, Set<String>> likes = new ConcurrentHashMap<String, Set<String>>();

    static void register(final EventServer server) {
        final ListEndpoints lists = new ListEndpoints();

        server.on(UtilityEventApp.URL_FOR_FETCH_USER_NOTE, request -> {
            JSONObject json = request.json();
            server.event(json.optString("event_id"));
            String userId = request.require(json, "user_id");
            server.user(userId);
            JSONArray notes = new JSONArray();
            JSONArray all = server.list("notes");
            for (int i = 0; i < all.length(); i++) {
                JSONObject note = all.getJSONObject(i);
                JSONObject attendee = server.users.get(note.optString("attendee_id"));
                if (note.optString("user_id").equals(userId) && attendee != null) {
                    notes.put(EventServer.profile(attendee, new JSONObject(), "firstname", "lastname", "designation",
                                    "organization", "profile_img", "fb_id", "linkedin_public_url", "twitter_public_url")
                            .put("note", note.optString("note"))
                            .put("time", note.optString("time")));
                }
            }
            return EventServer.success().put("data", notes);
        });

        server.on(UtilityEventApp.URL_FOR_SPONSOR_LIST, request -> sponsors(server, request, "sponsors"));
        server.on(UtilityEventApp.URL_FOR_SUPPORTERS_LIST, request -> sponsors(server, request, "supporters"));

        server.on(UtilityEventApp.URL_SEND_USER_FEEDBACK, request -> {
            JSONObject json = request.json();
            server.event(json.optString("event_id"));
            JSONObject user = server.user(request.require(json, "user_id"));
            request.require(json, "reason_id");
            user.put("feedback", json).put("user_feedback", "1");
            return EventServer.success();
        });

        server.on(UtilityEventApp.URL_FOR_SCHEDULE_QUESTION_LIKE, request -> {
            JSONObject json = request.json();
            String userId = server.user(request.require(json, "user_id")).getString("user_id");
            lists.likes.putIfAbsent(request.require(json, "question_id"), ConcurrentHashMap.<String>newKeySet());
            Set<String> users = lists.likes.get(json.getString("question_id"));
            boolean liked = users.add(userId) || !users.remove(userId);
            return EventServer.success().put("isLike", liked ? "1" : "0").put("likes", String.valueOf(users.size()));
        });

        for (String url : new String[]{UtilityEventApp.URL_FOR_SCHEDULE_QUESTION_LIST, UtilityEventApp.URL_FOR_SCHEDULE_ASK_QUESTION}) {
            final EventServer.Endpoint questions = server.endpoint(url);
            if (questions != null) {
                server.on(url, request -> lists.withLikes(questions.answer(request), request.json().optString("user_id")));
            }
        }
    }

    /** The list under the data file's key, with the fields that CustomAdapterSponsorList shows. */
    private static Object sponsors(EventServer server, Request request, String key) throws JSONException {
        server.event(request.json().optString("event_id"));
        JSONArray sponsors = new JSONArray();
        JSONArray all = server.list(key);
        for (int i = 0; i < all.length(); i++) {
            JSONObject sponsor = all.getJSONObject(i);
            sponsors.put(new JSONObject()
                    .put("sponser_name", sponsor.optString("name"))
                    .put("sponserTitle", sponsor.optString("category"))
                    .put("emailId", sponsor.optString("email"))
                    .put("logoImage", sponsor.optString("logo")));
        }
        return EventServer.success().put("data", sponsors);
    }

    /** A question list reply with each question's like count and whether this user likes it. */
    private Object withLikes(Object reply, String userId) throws JSONException {
        JSONArray list = reply instanceof JSONObject ? ((JSONObject) reply).optJSONArray("data") : null;
        if (list == null) {
            return reply;
        }
        JSONArray counted = new JSONArray();
        for (int i = 0; i < list.length(); i++) {
            JSONObject question = new JSONObject(list.getJSONObject(i).toString());
            Set<String> users = likes.get(question.optString("question_id"));
            question.put("likes", String.valueOf(users == null ? 0 : users.size()));
            question.put("is_like", users != null && users.contains(userId) ? "1" : "0");
            counted.put(question);
        }
        return ((JSONObject) reply).put("data", counted);
    }
}
