package eventserver;

import com.zenbetra.social.helper.UtilityEventApp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import static eventserver.EventServer.success;

/**
 * Part of the stand-in for the event's server (see EventServer): the gallery (picture and video
 * groups, the paged gallery), the contests and their entries with likes, and the quizzes with
 * their questions and answers, from event-data.json ("gallery", "videos", "contests",
 * "contest_entries", event "quiz") and from what the app sent.
 */
public class GalleryEndpoints {

    /** Pictures per page of the paged gallery (pages from 0) and entries per page of a contest (pages from 1). */
    static final int PICTURES_PAGE_SIZE = 2;
    static final int ENTRIES_PAGE_SIZE = 4;

    /** Who likes which feed entry: entry id to user ids. */
    private static final Map<String, Set<String>> likes = new ConcurrentHashMap<String, Set<String>>();
    /** The quiz answers: question id to (user id to option id). */
    private static final Map<String, Map<String, String>> answers = new ConcurrentHashMap<String, Map<String, String>>();

    static void register(final EventServer server) {
        // Each server starts from the data file.
        likes.clear();
        answers.clear();
        server.on(UtilityEventApp.URL_FOR_GET_GALLERY, request -> {
            server.event(request.json().optString("event_id"));
            return success().put("data", server.list("gallery"));
        });

        server.on(UtilityEventApp.URL_FOR_GET_VIDEO, request -> {
            server.event(request.json().optString("event_id"));
            return success().put("data", server.list("videos"));
        });

        // Without a group id the groups; with one, a page of its pictures (empty past the last).
        server.on(UtilityEventApp.URL_FOR_GET_GALLERY_APGOS, request -> {
            JSONObject json = request.json();
            server.event(json.optString("event_id"));
            String groupId = json.optString("group_id");
            JSONArray groups = new JSONArray();
            JSONArray pictures = new JSONArray();
            JSONArray gallery = server.list("gallery");
            for (int i = 0; i < gallery.length(); i++) {
                JSONObject group = gallery.getJSONObject(i);
                if (groupId.isEmpty()) {
                    groups.put(new JSONObject().put("groupId", group.getString("groupId")).put("groupName", group.getString("groupName")));
                } else if (group.getString("groupId").equals(groupId)) {
                    String[] names = group.getString("galleryPicture").split(",");
                    int first = Integer.parseInt(json.optString("page", "0")) * PICTURES_PAGE_SIZE;
                    for (int p = first; p < names.length && p < first + PICTURES_PAGE_SIZE; p++) {
                        pictures.put(new JSONObject().put("groupId", groupId).put("galleryPicture", names[p]));
                    }
                }
            }
            return success().put("groups", groups).put("pictures", pictures);
        });

        // Without a contest id the contests of the type; with one, a page of that contest's entries.
        server.on(UtilityEventApp.URL_CONTEST_LIST, request -> {
            server.event(request.require("event_id"));
            String contestId = request.param("contestId", "");
            JSONArray data = new JSONArray();
            if (contestId.isEmpty()) {
                JSONArray contests = server.list("contests");
                for (int i = 0; i < contests.length(); i++) {
                    if (contests.getJSONObject(i).getString("contestType").equalsIgnoreCase(request.require("contestType"))) {
                        data.put(contests.getJSONObject(i));
                    }
                }
                return new JSONObject().put("status", "200").put("data", data);
            }
            String userId = request.param("user_id", "");
            JSONArray entries = server.list("contest_entries");
            int count = 0;
            int first = (Integer.parseInt(request.param("page", "1")) - 1) * ENTRIES_PAGE_SIZE;
            for (int i = 0; i < entries.length(); i++) {
                JSONObject entry = entries.getJSONObject(i);
                if (!entry.getString("contestId").equals(contestId)) {
                    continue;
                }
                if (count >= first && count < first + ENTRIES_PAGE_SIZE) {
                    data.put(feedEntry(server, entry, userId));
                }
                count++;
            }
            return new JSONObject().put("status", "200").put("data", data)
                    .put("total_pages", Math.max(1, (count + ENTRIES_PAGE_SIZE - 1) / ENTRIES_PAGE_SIZE));
        });

        // The like call of a contest entry is answered here; of any other post, by the feed's answer.
        final EventServer.Endpoint feedLike = server.endpoint(UtilityEventApp.URL_POST_LIKE_FEED);
        server.on(UtilityEventApp.URL_POST_LIKE_FEED, request -> {
            if (!isEntry(server, request.require("feedId"))) {
                return feedLike != null ? feedLike.answer(request) : new JSONObject().put("status", 404).put("message", "No such post");
            }
            String userId = server.user(request.require("user_id")).getString("user_id");
            Set<String> users = likers(request.require("feedId"));
            String isLike = request.require("isLike");
            if (isLike.equals("LIKE")) {
                users.add(userId);
            } else {
                users.remove(userId);
            }
            return new JSONObject().put("status", 200).put("message", isLike);
        });

        server.on(UtilityEventApp.URL_FOR_APGOS_POLLS_LIST, request -> {
            JSONObject json = request.json();
            JSONObject quiz = quiz(server, json.optString("event_id"));
            String userId = json.optString("user_id");
            JSONArray pollList = new JSONArray();
            JSONArray questions = quiz.getJSONArray("questions");
            for (int q = 0; q < questions.length(); q++) {
                JSONObject question = questions.getJSONObject(q);
                Map<String, String> given = answersTo(question.getString("question_id"));
                JSONArray options = question.getJSONArray("options");
                JSONArray answer = new JSONArray();
                for (int o = 0; o < options.length(); o++) {
                    String id = question.getString("question_id") + "_" + (o + 1);
                    int votes = 0;
                    for (String chosen : given.values()) {
                        votes += chosen.equals(id) ? 1 : 0;
                    }
                    answer.put(new JSONObject().put("type", "radio").put("id", id).put("val", options.getString(o))
                            .put("result", String.valueOf(given.isEmpty() ? 0 : votes * 100 / given.size()))
                            .put("responded", id.equals(given.get(userId)) ? "1" : "0"));
                }
                pollList.put(new JSONObject()
                        .put("poll_id", base64(question.getString("question_id")))
                        .put("question", base64(question.getString("question")))
                        .put("poll_type", "single")
                        .put("answer", base64(answer.toString()))
                        .put("end_time", base64(quiz.optString("end_time", "2099-12-31 23:59:59")))
                        .put("did_vote", given.containsKey(userId) ? "1" : "0")
                        .put("totalAnswers", String.valueOf(options.length())));
            }
            return success().put("pollList", pollList).put("msg", pollList.length() == 0 ? "This quiz has no questions yet" : "");
        });

        // The answers of one submit: {"data": "<array of {user_id, event_id (the quiz), theId, pid, type}>"}.
        server.on(UtilityEventApp.URL_FOR_RECORD_POLL_RESPONSE_GOS, request -> {
            JSONArray sent = new JSONArray(request.require(request.json(), "data"));
            int right = 0;
            String quizId = "";
            for (int i = 0; i < sent.length(); i++) {
                JSONObject one = sent.getJSONObject(i);
                quizId = one.optString("event_id");
                JSONObject question = question(quiz(server, quizId), one.getString("pid"));
                String userId = server.user(one.optString("user_id")).getString("user_id");
                String theId = one.getString("theId");
                answersTo(one.getString("pid")).put(userId, theId);
                int option = Integer.parseInt(theId.substring(theId.lastIndexOf('_') + 1)) - 1;
                right += question.getJSONArray("options").optString(option).equals(question.getString("answer")) ? 1 : 0;
            }
            if (sent.length() == 0) {
                return EventServer.failure("Choose an answer first");
            }
            return success().put("pid", "").put("type", "radio").put("event_id", quizId)
                    .put("msg", "Answers submitted: " + right + " of " + sent.length() + " right");
        });
    }

    /** An entry as the feed calls return a post: the poster's fields beside "feeds". */
    private static JSONObject feedEntry(EventServer server, JSONObject entry, String userId) throws JSONException {
        JSONObject poster = server.users.get(entry.getString("user_id"));
        Set<String> users = likers(entry.getString("_id"));
        JSONObject feed = new JSONObject(entry.toString()).put("likes", String.valueOf(users.size()));
        return EventServer.profile(poster, new JSONObject().put("isLiked", users.contains(userId) ? "1" : "0"),
                "firstname", "lastname").put("feeds", feed);
    }

    private static boolean isEntry(EventServer server, String feedId) throws JSONException {
        JSONArray entries = server.list("contest_entries");
        for (int i = 0; i < entries.length(); i++) {
            if (entries.getJSONObject(i).getString("_id").equals(feedId)) {
                return true;
            }
        }
        return false;
    }

    private static Set<String> likers(String feedId) {
        Set<String> users = likes.get(feedId);
        if (users == null) {
            likes.putIfAbsent(feedId, ConcurrentHashMap.<String>newKeySet());
            users = likes.get(feedId);
        }
        return users;
    }

    private static Map<String, String> answersTo(String questionId) {
        answers.putIfAbsent(questionId, new ConcurrentHashMap<String, String>());
        return answers.get(questionId);
    }

    private static JSONObject quiz(EventServer server, String quizId) throws JSONException {
        JSONArray quizzes = server.data.getJSONObject("event").getJSONArray("quiz");
        for (int i = 0; i < quizzes.length(); i++) {
            if (quizzes.getJSONObject(i).getString("id").equals(quizId)) {
                return quizzes.getJSONObject(i);
            }
        }
        throw new Request.Missing("Unknown quiz " + quizId);
    }

    private static JSONObject question(JSONObject quiz, String questionId) throws JSONException {
        JSONArray questions = quiz.getJSONArray("questions");
        for (int i = 0; i < questions.length(); i++) {
            if (questions.getJSONObject(i).getString("question_id").equals(questionId)) {
                return questions.getJSONObject(i);
            }
        }
        throw new Request.Missing("Unknown question " + questionId);
    }

    private static String base64(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }
}
