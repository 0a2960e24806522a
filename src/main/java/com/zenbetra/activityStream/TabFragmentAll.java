/*
 * Fragment that pages posts in from the server, turns each JSON entry into a Post and keeps them
 * in a list it shares with its adapter. onCreateView builds the adapter and a scroll listener and
 * asks for page 1. Each load adds a footer placeholder, runs the request in the background, then
 * drops the footer, appends the parsed posts and updates the page counters. The fragment also
 * publishes itself through static fields, so other screens can replace a changed post or add a new
 * one at the top.
 */
package com.zenbetra.activityStream;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teldelia.social.R;
import com.zenbetra.activityStreamModels.DFNewsFeed;
import com.zenbetra.activityStreamModels.Introduction;
import com.zenbetra.activityStreamModels.MetaData;
import com.zenbetra.activityStreamModels.PhotoNewsFeed;
import com.zenbetra.activityStreamModels.Poll;
import com.zenbetra.activityStreamModels.PollAnswerNewsFeed;
import com.zenbetra.activityStreamModels.Post;
import com.zenbetra.activityStreamModels.SelfieNewsFeed;
import com.zenbetra.activityStreamModels.User;
import com.zenbetra.activityStreamModels.VideoNewsFeed;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UtilityEventApp;

import java.util.ArrayList;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The "All" page of the feed: the posts of the server's paged feed call (URL_GET_FEED + page),
 * shown through ActivityStreamRecyclerViewAdapterAll. Scrolling near the end loads the next page
 * until the last one, with the adapter's loading footer shown meanwhile. It also receives the
 * like and comment updates of other screens, and the new post that StartStream writes.
 */
public class TabFragmentAll extends Fragment implements ActivityStreamRecyclerViewAdapterAll.UpdateCommentCount,
        ActivityStreamRecyclerViewAdapterPhoto.UpdateLikeCount, ActivityStreamRecyclerViewAdapterAll.PostAppendInterfaceAll {

    /**
     * Static, so whichever page last ran setListeners receives the updates; other screens read
     * these fields and may find them null.
     */
    public static ActivityStreamRecyclerViewAdapterAll.UpdateCommentCount updateCommentCount;
    public static ActivityStreamRecyclerViewAdapterPhoto.UpdateLikeCount updateLikeCountPhoto;
    public static ActivityStreamRecyclerViewAdapterAll.PostAppendInterfaceAll postAppendInterfaceAll;

    private int type;
    /**
     * Handed to the adapter as is, so this class and the adapter change the same list.
     */
    private ArrayList<Post> posts;
    private ActivityStreamRecyclerViewAdapterAll adapter;
    private LinearLayoutManager layoutManager;
    private GeneralHelper generalHelper;
    /**
     * The last page loaded; 0 means none yet, which also triggers the first load in onCreateView.
     */
    private int currentPage = 0;
    /**
     * Starts at 1 so the first page is allowed; after that it comes from the server, or equals the
     * last page reached when a load fails or the reply gives no total.
     */
    private int totalPages = 1;
    /**
     * True from the start of a load until its reply, so scrolling cannot start a second request in
     * the meantime.
     */
    private boolean loading = false;
    /**
     * How many rows before the end the next load starts; see the scroll check.
     */
    private int visibleThreshold = 2;

    public TabFragmentAll() {
        // The framework recreates fragments through this constructor, with type 0 and an empty
        // list, so a rebuilt page starts loading from page 1.
        this(0, new ArrayList<Post>());
    }

    public TabFragmentAll(int type, ArrayList<Post> posts) {
        this.type = type;
        this.posts = posts;
        // Set here, so that every page the pager builds is known before any feed adapter reads
        // these listeners.
        setListeners();
    }

    /**
     * Points the feed adapter's static listeners of this page's kind at this page.
     */
    protected void setListeners() {
        updateCommentCount = this;
        updateLikeCountPhoto = this;
        postAppendInterfaceAll = this;
    }

    /**
     * The kind of post that this page asks the server for.
     */
    protected String getFeedType() {
        return "ALL";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab_feed, container, false);
        // Created here, before the first load, because the request reads the user and event ids
        // through it.
        generalHelper = new GeneralHelper(getActivity());
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerViewFeed);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // Called again for every new view, so a page that comes back takes the static listeners
        // back from pages built after it.
        setListeners();
        adapter = new ActivityStreamRecyclerViewAdapterAll(getActivity(), posts, layoutManager, getFeedType(), getActivity());
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The next page is asked for once the last rows come into view, and never past
                // the last page.
                if (!loading && currentPage < totalPages
                        && layoutManager.getItemCount() <= layoutManager.findLastVisibleItemPosition() + visibleThreshold) {
                    // For example, with 20 rows and row 18 the last one visible, 20 <= 18 + 2
                    // holds and the next page is requested.
                    loadNextPage();
                }
            }
        });
        // Loads page 1 only for a fresh page; a view rebuilt after pages were loaded keeps them
        // and waits for scrolling.
        if (currentPage == 0 && !loading) {
            loadNextPage();
        }
        return view;
    }

    /**
     * Starts loading the page after currentPage, with a footer shown while it runs, unless the
     * device is offline.
     */
    private void loadNextPage() {
        // When offline, loading stays false, so the next scroll tries again.
        if (!InternetReachability.hasConnection(getActivity())) {
            InternetReachability.showConnectionErrorMessage(getActivity());
            return;
        }
        loading = true;
        // No footer before the first page, because the list is still empty then.
        if (!posts.isEmpty()) {
            // The footer row is a placeholder post at the end, which the adapter draws as the
            // loading row while its flag is set.
            posts.add(new Post());
            adapter.addLoadingFooter();
            // Notifies only the new last row, so rows already shown are not rebound.
            adapter.notifyItemInserted(posts.size() - 1);
        }
        // Always asks for the page after the last one loaded; currentPage moves only when that
        // page arrives.
        new GetFeedAsync(currentPage + 1).execute();
    }

    @Override
    public void updateCommentCount(Post post) {
        // A comment count change and a like change are both handled by replacing the whole post.
        replacePost(post);
    }

    @Override
    public void updateBookmarkStatus(Post post) {
        replacePost(post);
    }

    /**
     * Puts a new post (made of whichever model is not null) at the top of the feed.
     */
    @Override
    public void postAppend(DFNewsFeed dfNewsFeed, PhotoNewsFeed photoNewsFeed, Introduction introduction, MetaData metaData, Poll poll, SelfieNewsFeed selfieNewsFeed, VideoNewsFeed videoNewsFeed, User user) {
        Post post = new Post();
        post.setUser(user);
        // Only the first non-null model counts, in the order discussion, photo, introduction,
        // link, poll, selfie, video; when all are null, the post carries just the user.
        if (dfNewsFeed != null) {
            post.setDF(true);
            post.setDfNewsFeed(dfNewsFeed);
        } else if (photoNewsFeed != null) {
            post.setHasImg(true);
            post.setPhotoNewsFeed(photoNewsFeed);
        } else if (introduction != null) {
            post.setIsIntroduction(true);
            post.setIntroduction(introduction);
        } else if (metaData != null) {
            post.setLink(true);
            post.setMetaData(metaData);
        } else if (poll != null) {
            post.setIsPoll(true);
            post.setPoll(poll);
        } else if (selfieNewsFeed != null) {
            post.setSelfie(true);
            post.setSelfieNewsFeed(selfieNewsFeed);
        } else if (videoNewsFeed != null) {
            post.setVideo(true);
            post.setVideoNewsFeed(videoNewsFeed);
        }
        // Index 0 puts the post above every loaded post without touching the page counters.
        posts.add(0, post);
        // Before the view exists there is no adapter; the post still waits in the list and appears
        // once the adapter is built over it.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            layoutManager.scrollToPosition(0);
        }
    }

    /**
     * Replaces this page's copy of the post that has the same feed id (the detail screen sends
     * back its own copy), then redraws.
     */
    protected void replacePost(Post post) {
        for (int i = 0; i < posts.size(); i++) {
            // Only the first post with that id is replaced; when nothing matches, the list is
            // unchanged but is still redrawn.
            if (feedIdOf(posts.get(i)).equals(feedIdOf(post))) {
                posts.set(i, post);
                break;
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Takes the post with the same feed id off this page, if it is there.
     */
    protected void removePost(Post post) {
        for (int i = 0; i < posts.size(); i++) {
            if (feedIdOf(posts.get(i)).equals(feedIdOf(post))) {
                // Removes at most one post, the first match.
                posts.remove(i);
                break;
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The id of the post's own model, "" for a post of no kind.
     */
    static String feedIdOf(Post post) {
        // The flags are checked in this order, so a post with more than one flag set gives the id
        // of the first.
        if (post.isDF()) {
            return post.getDfNewsFeed().getId();
        } else if (post.isSelfie()) {
            return post.getSelfieNewsFeed().get_id();
        } else if (post.isHasImg()) {
            return post.getPhotoNewsFeed().get_id();
        } else if (post.isPoll()) {
            return post.getPoll().get_id();
        } else if (post.isLink()) {
            return post.getMetaData().getId();
        } else if (post.isVideo()) {
            return post.getVideoNewsFeed().get_id();
        } else if (post.isIntroduction()) {
            return post.getIntroduction().getId();
        }
        return "";
    }

    /**
     * POSTs the feed call for one page of one kind and returns the body, or null on failure.
     */
    public static String getFeedPage(GeneralHelper generalHelper, String feedType, int page) {
        // A blocking network call: callers must run it off the main thread, as GetFeedAsync does.
        try {
            RequestBody body = new FormBody.Builder()
                    .add("user_id", generalHelper.loadPreferences("logged_in_user_id"))
                    .add("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM))
                    .add("feedType", feedType)
                    .build();
            // The page number is appended to the URL as text, so page 3 gives URL_GET_FEED
            // followed by 3; the feed kind goes in the form body.
            Request request = new Request.Builder()
                    .url(UtilityEventApp.URL_GET_FEED + page)
                    .post(body)
                    .build();
            // Any failure, including a missing body, is logged and gives null.
            return new OkHttpClient().newCall(request).execute().body().string();
        } catch (Exception e) {
            Log.e("Error", "" + e);
            return null;
        }
    }

    /**
     * Builds a Post from one entry of the feed: the author's fields and "isLiked" stand in the
     * entry, the post itself in its "feeds" object, whose "feedType" decides the model.
     */
    public static Post parsePost(JSONObject jsonData) throws JSONException {
        // A missing "feeds" object throws JSONException to the caller; the other fields use
        // optString and come out as "" when absent.
        JSONObject jsonFeedData = jsonData.getJSONObject("feeds");
        String feedType = jsonFeedData.optString("feedType");
        String id = jsonFeedData.optString("_id");
        String info = jsonFeedData.optString("info");
        String commentCount = jsonFeedData.optString("commentCount");
        String likes = jsonFeedData.optString("likes");
        String createdAt = jsonFeedData.optString("localCreatedAt");
        String userId = jsonFeedData.optString("user_id");
        // isLiked is read from the outer entry, not from feeds, and copied into whichever model is
        // built.
        String isLiked = jsonData.optString("isLiked");

        User user = new User();
        user.setUser_id(userId);
        user.setUser_mongo_id(jsonData.optString("user_mongo_id"));
        user.setFirstname(jsonData.optString("firstname"));
        user.setLastname(jsonData.optString("lastname"));
        user.setName(jsonData.optString("firstname") + " " + jsonData.optString("lastname"));
        user.setProfilePicUrl(jsonData.optString("profile_img"));
        user.setDesignation(jsonData.optString("designation"));
        user.setOrganization(jsonData.optString("organization"));
        user.setAboutme(jsonData.optString("aboutme"));

        Post post = new Post();
        post.setUser(user);
        // feedType is compared ignoring case; for a kind not listed below, no model or kind flag
        // is set here and the Post holds only its user.
        if (feedType.equalsIgnoreCase("DISCUSSION")) {
            DFNewsFeed df = new DFNewsFeed();
            df.setId(id);
            df.setInfo(info);
            df.setCommentCount(commentCount);
            df.setLikes(likes);
            df.setCreatedTime(createdAt);
            df.setUser_id(userId);
            df.setIsLikedBy(isLiked);
            post.setDF(true);
            post.setDfNewsFeed(df);
        } else if (feedType.equalsIgnoreCase("PHOTO")) {
            PhotoNewsFeed photo = new PhotoNewsFeed();
            photo.set_id(id);
            photo.setInfo(info);
            photo.setCommentCount(commentCount);
            photo.setLikes(likes);
            photo.setCreatedAt(createdAt);
            photo.setUser_id(userId);
            photo.setImage(jsonFeedData.optString("image"));
            photo.setThumb(jsonFeedData.optString("thumb"));
            photo.setIsLikedBy(isLiked);
            post.setHasImg(true);
            post.setPhotoNewsFeed(photo);
        } else if (feedType.equalsIgnoreCase("GIF")) {
            SelfieNewsFeed selfie = new SelfieNewsFeed();
            selfie.set_id(id);
            selfie.setInfo(info);
            selfie.setCommentCount(commentCount);
            selfie.setLikes(likes);
            selfie.setCreatedAt(createdAt);
            selfie.setUser_id(userId);
            selfie.setImage(jsonFeedData.optString("image"));
            selfie.setThumb(jsonFeedData.optString("thumb"));
            selfie.setVideo(jsonFeedData.optString("video"));
            selfie.setIsLikedBy(isLiked);
            post.setSelfie(true);
            post.setSelfieNewsFeed(selfie);
        } else if (feedType.equalsIgnoreCase("INTRO")) {
            Introduction introduction = new Introduction();
            introduction.setId(id);
            introduction.setInfo(info);
            introduction.setCommentCount(commentCount);
            introduction.setLikes(likes);
            introduction.setCreatedAt(createdAt);
            introduction.setUser_id(userId);
            introduction.setFeedType(feedType);
            introduction.setIntro_type(jsonFeedData.optString("introType"));
            introduction.setIsLikedBy(isLiked);
            post.setIsIntroduction(true);
            post.setIntroduction(introduction);
        } else if (feedType.equalsIgnoreCase("LINKS")) {
            MetaData metaData = new MetaData();
            metaData.setId(id);
            metaData.setInfo(info);
            metaData.setCommentCount(commentCount);
            metaData.setLikes(likes);
            metaData.setCreateAt(createdAt);
            metaData.setUser_id(userId);
            metaData.setUrl(jsonFeedData.optString("url"));
            metaData.setTitle(jsonFeedData.optString("title"));
            metaData.setDescription(jsonFeedData.optString("description"));
            metaData.setImageURL(jsonFeedData.optString("imageUrl"));
            metaData.setIsLikedBy(isLiked);
            post.setLink(true);
            post.setMetaData(metaData);
        } else if (feedType.equalsIgnoreCase("POLLS")) {
            Poll poll = new Poll();
            // A poll takes neither info nor user_id from the entry; its author is known only
            // through the Post's user.
            poll.set_id(id);
            poll.setPollQuestion(jsonFeedData.optString("pollQuestion"));
            poll.setResponseType(jsonFeedData.optString("responseType"));
            poll.setIsOtherOption(jsonFeedData.optString("isOtherOptions"));
            poll.setLocalCreatedAt(createdAt);
            poll.setCommentCount(commentCount);
            poll.setLikes(likes);
            poll.setIsLikedBy(isLiked);
            JSONArray others = jsonFeedData.optJSONArray("othersValues");
            // Each entry of othersValues is passed to setOtherAnswer in order; a missing array is
            // skipped.
            for (int o = 0; others != null && o < others.length(); o++) {
                poll.setOtherAnswer(others.getJSONObject(o).optString("value"));
            }
            // pollResponse maps each option's id to its share, as a JSON text.
            JSONObject shares = jsonFeedData.has("pollResponse") ? new JSONObject(jsonFeedData.getString("pollResponse")) : new JSONObject();
            JSONArray options = jsonFeedData.optJSONArray("options");
            for (int j = 0; options != null && j < options.length(); j++) {
                JSONObject jsonOption = options.getJSONObject(j);
                PollAnswerNewsFeed answer = new PollAnswerNewsFeed();
                answer.set_id(jsonOption.optString("_id"));
                answer.setOption(jsonOption.optString("option"));
                answer.setIsVoted(jsonOption.optString("isVoted"));
                answer.setCount(jsonOption.optString("count"));
                // An option whose id is missing from pollResponse gets "0": with shares
                // {"a":"60"}, option a gets "60" and option b gets "0". A pollResponse that is not
                // JSON object text throws before this loop.
                answer.setPercent(shares.optString(jsonOption.optString("_id"), "0"));
                poll.setPollAnsInfo(answer);
            }
            post.setIsPoll(true);
            post.setPoll(poll);
        } else if (feedType.equalsIgnoreCase("VIDEO")) {
            VideoNewsFeed video = new VideoNewsFeed();
            video.set_id(id);
            video.setInfo(info);
            video.setCommentCount(commentCount);
            video.setLikes(likes);
            video.setCreatedAt(createdAt);
            video.setUser_id(userId);
            video.setImage(jsonFeedData.optString("image"));
            video.setThumb(jsonFeedData.optString("thumb"));
            video.setVideo(jsonFeedData.optString("video"));
            video.setIsLikedBy(isLiked);
            post.setVideo(true);
            post.setVideoNewsFeed(video);
        }
        return post;
    }

    /**
     * Loads one page of the feed and appends its posts. A failed page ends the paging until the
     * page is opened again.
     */
    private class GetFeedAsync extends AsyncTask<String, String, String> {

        private int page;

        GetFeedAsync(int page) {
            this.page = page;
        }

        @Override
        protected String doInBackground(String... params) {
            // Runs on the background thread; getFeedType picks the kind, so an overriding page
            // fetches its own.
            return getFeedPage(generalHelper, getFeedType(), page);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The footer is removed before new posts are appended, so the placeholder never ends
            // up between pages; the adapter's static flag tells whether one was added.
            if (ActivityStreamRecyclerViewAdapterAll.isLoadingAdded && !posts.isEmpty()) {
                posts.remove(posts.size() - 1);
                adapter.removeLodinFooter();
            }
            // Set first so that a failed page stops paging: if page 3 fails after page 2,
            // totalPages becomes 2 and the scroll check currentPage < totalPages fails.
            totalPages = currentPage;
            try {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.getInt("status") == 200) {
                    JSONArray data = jsonObject.getJSONArray("data");
                    for (int i = 0; i < data.length(); i++) {
                        posts.add(parsePost(data.getJSONObject(i)));
                    }
                    currentPage = page;
                    // A reply without totalPages makes this the last page; with page 1 and
                    // totalPages 5, paging continues up to page 5.
                    totalPages = jsonObject.optInt("totalPages", page);
                }
            } catch (Exception e) {
                Log.e("Error", "" + e);
            }
            // Cleared for every outcome, after which all rows are redrawn.
            loading = false;
            adapter.notifyDataSetChanged();
        }
    }
}
