package eventserver;

import com.zenbetra.social.helper.UtilityEventApp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the stand-in for the event's server (see EventServer): the activity feed's calls. The
 * paged feed (asp/feeds/paginate/PAGE), writing a post, likes, comments, pin, delete, poll votes
 * and one post by id (asp/feed/id). The posts start from the data file's "feeds" and keep what the
 * app sends; likes, comment counts and poll shares are counted from what is stored.
 */
public class FeedEndpoints {

    /** Posts per page of the feed call. */
    public static final int PAGE_SIZE = 5;
    /** The feed call's page is a path segment: the pages up to this one are answered. */
    private static final int MAX_PAGES = 200;
    /** The highest page of the feed that was asked for (the tests read it). */
    public static int highestPage;

    private final EventServer server;
    /** The posts ("feeds" objects) in the feed's order: the pinned one first, then the newest. */
    private final List<JSONObject> posts = new ArrayList<JSONObject>();
    /** Who likes each post, by feed id. */
    private final Map<String, Set<String>> likes = new LinkedHashMap<String, Set<String>>();
    /** The comments of each post, by feed id. */
    private final Map<String, List<JSONObject>> comments = new LinkedHashMap<String, List<JSONObject>>();
    /** The options that each user voted in each poll: feed id, then user id. */
    private final Map<String, Map<String, Set<String>>> votes = new LinkedHashMap<String, Map<String, Set<String>>>();
    private int nextId = 1;

    private FeedEndpoints(EventServer server) throws JSONException {
        this.server = server;
        JSONArray seed = server.list("feeds");
        for (int i = 0; i < seed.length(); i++) {
            JSONObject post = new JSONObject(seed.getJSONObject(i).toString());
            String id = post.getString("_id");
            likes.put(id, new LinkedHashSet<String>());
            JSONArray likedBy = post.optJSONArray("likedBy");
            for (int l = 0; likedBy != null && l < likedBy.length(); l++) {
                likes.get(id).add(likedBy.getString(l));
            }
            post.remove("likedBy");
            comments.put(id, new ArrayList<JSONObject>());
            JSONArray seedComments = post.optJSONArray("comments");
            for (int c = 0; seedComments != null && c < seedComments.length(); c++) {
                JSONObject comment = seedComments.getJSONObject(c);
                comment.put("_id", "c" + nextId++);
                comments.get(id).add(comment);
            }
            post.remove("comments");
            votes.put(id, new LinkedHashMap<String, Set<String>>());
            posts.add(post);
        }
    }

    static void register(EventServer server) {
        final FeedEndpoints feed;
        try {
            feed = new FeedEndpoints(server);
        } catch (JSONException e) {
            throw new IllegalStateException("The data file's feeds do not read", e);
        }
        for (int page = 1; page <= MAX_PAGES; page++) {
            final int number = page;
            server.on(UtilityEventApp.URL_GET_FEED + page, new EventServer.Endpoint() {
                @Override
                public Object answer(Request request) throws Exception {
                    return feed.page(request, number);
                }
            });
        }
        server.on(UtilityEventApp.URL_CREATE_FEED, feed::create);
        server.on(UtilityEventApp.URL_FEED_DATA_FROM_ID, feed::byId);
        server.on(UtilityEventApp.URL_POST_LIKE_FEED, feed::like);
        server.on(UtilityEventApp.URL_GET_LIKE_LIST_FEED, feed::likeList);
        server.on(UtilityEventApp.URL_GET_COMMENT_FEED, feed::commentList);
        server.on(UtilityEventApp.URL_POST_COMMENT_FEED, feed::comment);
        server.on(UtilityEventApp.URL_DELETE_COMMENT_FEED, feed::deleteComment);
        server.on(UtilityEventApp.URL_PIN_FEED, feed::pin);
        server.on(UtilityEventApp.URL_DELETE_FEED, feed::delete);
        server.on(UtilityEventApp.URL_TO_VOTE_POLL, feed::vote);
        server.on(UtilityEventApp.URL_TO_VOTE_POLL_OTHER, feed::voteOther);
    }

    /** One page of the posts of a kind ("ALL", or a feedType such as "PHOTO"), with the page count. */
    private synchronized Object page(Request request, int page) throws JSONException {
        highestPage = Math.max(highestPage, page);
        String userId = request.require("user_id");
        String type = request.param("feedType", "ALL");
        List<JSONObject> kind = new ArrayList<JSONObject>();
        for (JSONObject post : posts) {
            if (type.equalsIgnoreCase("ALL") || type.equalsIgnoreCase(post.getString("feedType"))) {
                kind.add(post);
            }
        }
        JSONArray data = new JSONArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(kind.size(), page * PAGE_SIZE); i++) {
            data.put(entry(kind.get(i), userId));
        }
        int totalPages = Math.max(1, (kind.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        return new JSONObject().put("status", 200).put("totalPages", totalPages).put("data", data);
    }

    /** Stores a post that the app writes; it comes first after a pinned one. */
    private synchronized Object create(Request request) throws JSONException {
        String userId = request.require("user_id");
        String id = "f" + System.currentTimeMillis() + "" + nextId++;
        JSONObject post = new JSONObject()
                .put("_id", id)
                .put("feedType", request.param("feedType", "DISCUSSION"))
                .put("info", request.param("info", ""))
                .put("user_id", userId)
                .put("localCreatedAt", String.valueOf(System.currentTimeMillis() / 1000));
        likes.put(id, new LinkedHashSet<String>());
        comments.put(id, new ArrayList<JSONObject>());
        votes.put(id, new LinkedHashMap<String, Set<String>>());
        posts.add(posts.isEmpty() || !posts.get(0).optBoolean("pinned") ? 0 : 1, post);
        return new JSONObject().put("status", 200).put("message", "Post created").put("data", entry(post, userId));
    }

    private synchronized Object byId(Request request) throws JSONException {
        JSONObject post = find(request.require("feedId"));
        if (post == null) {
            return new JSONObject().put("status", 404).put("message", "No such post");
        }
        return new JSONObject().put("status", 200).put("data", entry(post, request.require("user_id")));
    }

    /** "LIKE" adds the user to the post's likes, anything else takes them off. */
    private synchronized Object like(Request request) throws JSONException {
        String feedId = request.require("feedId");
        String isLike = request.require("isLike");
        if (find(feedId) == null) {
            return new JSONObject().put("status", 404).put("message", "No such post");
        }
        if (isLike.equalsIgnoreCase("LIKE")) {
            likes.get(feedId).add(request.require("user_id"));
            notifyAuthor(find(feedId), request.require("user_id"), "liked your post");
        } else {
            likes.get(feedId).remove(request.require("user_id"));
        }
        return new JSONObject().put("status", 200).put("message", isLike.toUpperCase());
    }

    private synchronized Object likeList(Request request) throws JSONException {
        String feedId = request.require("feedId");
        JSONArray data = new JSONArray();
        if (likes.containsKey(feedId)) {
            for (String userId : likes.get(feedId)) {
                data.put(author(new JSONObject(), userId));
            }
        }
        return new JSONObject().put("status", 200).put("data", data);
    }

    private synchronized Object commentList(Request request) throws JSONException {
        String feedId = request.require("feedId");
        JSONArray data = new JSONArray();
        if (comments.containsKey(feedId)) {
            for (JSONObject comment : comments.get(feedId)) {
                data.put(author(new JSONObject(comment.toString()), comment.getString("user_id")));
            }
        }
        return new JSONObject().put("status", 200).put("data", data);
    }

    private synchronized Object comment(Request request) throws JSONException {
        String feedId = request.require("feedId");
        String userId = request.require("user_id");
        if (find(feedId) == null) {
            return new JSONObject().put("status", 404).put("message", "No such post");
        }
        JSONObject comment = new JSONObject()
                .put("_id", "c" + nextId++)
                .put("user_id", userId)
                .put("comment", request.require("comment"))
                .put("localCreatedAt", String.valueOf(System.currentTimeMillis() / 1000));
        comments.get(feedId).add(comment);
        notifyAuthor(find(feedId), userId, "commented on your post");
        JSONObject user = new JSONObject().put("user_id", userId)
                .put("_id", server.users.containsKey(userId) ? server.users.get(userId).optString("user_mongo_id") : "");
        return new JSONObject().put("status", 200).put("data",
                new JSONObject().put("comment", comment.getString("comment")).put("_id", comment.getString("_id")).put("user", user));
    }

    /** Deletes a comment of the user's own, or any comment for an admin of the data file. */
    private synchronized Object deleteComment(Request request) throws JSONException {
        String userId = request.require("user_id");
        String commentId = request.require("commentId");
        for (List<JSONObject> list : comments.values()) {
            for (Iterator<JSONObject> i = list.iterator(); i.hasNext(); ) {
                JSONObject comment = i.next();
                if (comment.getString("_id").equals(commentId)) {
                    if (!comment.getString("user_id").equals(userId) && !isAdmin(userId)) {
                        return new JSONObject().put("status", 403).put("message", "Not your comment");
                    }
                    i.remove();
                    return new JSONObject().put("status", 200).put("message", "Comment deleted");
                }
            }
        }
        return new JSONObject().put("status", 404).put("message", "No such comment");
    }

    /** Puts the post first, where the feed keeps it until another post is pinned. */
    private synchronized Object pin(Request request) throws JSONException {
        JSONObject post = find(request.require("feedId"));
        request.require("user_id");
        if (post == null) {
            return new JSONObject().put("status", "404").put("message", "No such post");
        }
        for (JSONObject other : posts) {
            other.remove("pinned");
        }
        posts.remove(post);
        posts.add(0, post.put("pinned", true));
        return new JSONObject().put("status", "200").put("message", "Post pinned");
    }

    /** Deletes a post of the user's own, or any post for an admin of the data file. */
    private synchronized Object delete(Request request) throws JSONException {
        String userId = request.require("user_id");
        JSONObject post = find(request.require("feedId"));
        if (post == null) {
            return new JSONObject().put("status", "404").put("message", "No such post");
        }
        if (!post.getString("user_id").equals(userId) && !isAdmin(userId)) {
            return new JSONObject().put("status", "403").put("message", "Not your post");
        }
        posts.remove(post);
        return new JSONObject().put("status", "200").put("message", "Feed deleted");
    }

    /**
     * A vote: in a "CHECK" poll it ticks the option for the user, or unticks it when it was ticked;
     * in another poll it replaces the user's vote. The reply holds every option's share.
     */
    private synchronized Object vote(Request request) throws JSONException {
        String feedId = request.require("feedId");
        String userId = request.require("user_id");
        String optionId = request.require("optionId");
        JSONObject poll = find(feedId);
        if (poll == null || option(poll, optionId) == null) {
            return new JSONObject().put("status", "404").put("message", "No such poll option");
        }
        Set<String> mine = votes.get(feedId).get(userId);
        if (mine == null) {
            mine = new LinkedHashSet<String>();
            votes.get(feedId).put(userId, mine);
        }
        if (!poll.optString("responseType").equalsIgnoreCase("CHECK")) {
            mine.clear();
            mine.add(optionId);
        } else if (!mine.remove(optionId)) {
            mine.add(optionId);
        }
        return new JSONObject().put("status", "200").put("data", shares(poll));
    }

    /** The "other" answer: a vote for the option, and the text kept beside the poll. */
    private synchronized Object voteOther(Request request) throws JSONException {
        String value = request.require("value");
        JSONObject reply = (JSONObject) vote(request);
        if (reply.getString("status").equals("200")) {
            JSONObject poll = find(request.require("feedId"));
            JSONArray others = poll.optJSONArray("othersValues");
            if (others == null) {
                others = new JSONArray();
                poll.put("othersValues", others);
            }
            others.put(new JSONObject().put("value", value).put("user_id", request.require("user_id")));
            reply.getJSONObject("data").put("value", value);
        }
        return reply;
    }

    /** A notification for the post's author of what another user did (who, what, when, the post). */
    private void notifyAuthor(JSONObject post, String userId, String msg) throws JSONException {
        if (!post.getString("user_id").equals(userId)) {
            ChatEndpoints.current.feedNotifications.put(new JSONObject().put("for", post.getString("user_id")).put("user_id", userId)
                    .put("msg", msg).put("time", String.valueOf(System.currentTimeMillis())).put("feed_id", post.getString("_id")));
        }
    }

    /** A post as the feed calls send it: the author's fields and "isLiked" beside "feeds". */
    private JSONObject entry(JSONObject post, String userId) throws JSONException {
        String id = post.getString("_id");
        JSONObject feeds = new JSONObject(post.toString())
                .put("likes", String.valueOf(likes.get(id).size()))
                .put("commentCount", String.valueOf(comments.get(id).size()));
        if (post.getString("feedType").equalsIgnoreCase("POLLS")) {
            JSONArray options = feeds.getJSONArray("options");
            Set<String> mine = votes.get(id).get(userId);
            for (int i = 0; i < options.length(); i++) {
                JSONObject option = options.getJSONObject(i);
                option.put("count", String.valueOf(count(id, option.getString("_id"))));
                option.put("isVoted", mine != null && mine.contains(option.getString("_id")) ? "1" : "0");
            }
            feeds.put("pollResponse", shares(post).toString());
        }
        JSONObject entry = author(new JSONObject(), post.getString("user_id"));
        return entry.put("isLiked", likes.get(id).contains(userId) ? "1" : "0").put("feeds", feeds);
    }

    /** Puts the profile fields of a user of the data file into the object. */
    private JSONObject author(JSONObject into, String userId) throws JSONException {
        return EventServer.profile(server.users.get(userId), into.put("user_id", userId), "user_mongo_id", "firstname",
                "lastname", "profile_img", "designation", "organization", "aboutme",
                "linkedin_public_url", "twitter_public_url", "fb_id");
    }

    /** Each option's share of the votes in whole percent, by option id. */
    private JSONObject shares(JSONObject poll) throws JSONException {
        String id = poll.getString("_id");
        JSONArray options = poll.getJSONArray("options");
        int total = 0;
        for (int i = 0; i < options.length(); i++) {
            total += count(id, options.getJSONObject(i).getString("_id"));
        }
        JSONObject shares = new JSONObject();
        for (int i = 0; i < options.length(); i++) {
            String optionId = options.getJSONObject(i).getString("_id");
            shares.put(optionId, String.valueOf(total == 0 ? 0 : Math.round(count(id, optionId) * 100f / total)));
        }
        return shares;
    }

    private int count(String feedId, String optionId) {
        int count = 0;
        for (Set<String> mine : votes.get(feedId).values()) {
            count += mine.contains(optionId) ? 1 : 0;
        }
        return count;
    }

    private JSONObject option(JSONObject poll, String optionId) throws JSONException {
        JSONArray options = poll.optJSONArray("options");
        for (int i = 0; options != null && i < options.length(); i++) {
            if (options.getJSONObject(i).getString("_id").equals(optionId)) {
                return options.getJSONObject(i);
            }
        }
        return null;
    }

    private JSONObject find(String feedId) throws JSONException {
        for (JSONObject post : posts) {
            if (post.getString("_id").equals(feedId)) {
                return post;
            }
        }
        return null;
    }

    private boolean isAdmin(String userId) {
        JSONObject user = server.users.get(userId);
        return user != null && user.optString("is_admin").equals("1");
    }
}
