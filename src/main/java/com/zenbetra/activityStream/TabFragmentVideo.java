/*
 * Specializes the paged "All" feed page for video posts. It publishes itself as the video
 * adapter's comment, like and delete listener, reports "VIDEO" as its feed type, and drops a post
 * from its list on delete.
 */
package com.zenbetra.activityStream;

import com.zenbetra.activityStreamModels.Post;

import java.util.ArrayList;

/**
 * The "Videos" page: the feed's video posts, paged like the "All" page.
 */
public class TabFragmentVideo extends TabFragmentAll implements ActivityStreamRecyclerViewAdapterVideo.UpdateCommentCount,
        ActivityStreamRecyclerViewAdapterVideo.UpdateLikeCount, ActivityStreamRecyclerViewAdapterVideo.DeleteFeedVideo {

    public static ActivityStreamRecyclerViewAdapterVideo.UpdateCommentCount updateCommentCount;
    public static ActivityStreamRecyclerViewAdapterVideo.UpdateLikeCount updateLikeCountVideo;
    /**
     * Static, so the last Videos page that ran setListeners is the only one that receives delete
     * requests.
     */
    public static ActivityStreamRecyclerViewAdapterVideo.DeleteFeedVideo deleteFeedVideo;

    public TabFragmentVideo() {
    }

    public TabFragmentVideo(int type, ArrayList<Post> posts) {
        super(type, posts);
    }

    @Override
    protected void setListeners() {
        // Overrides the parent's hook; all three slots are set together so every callback from the
        // video adapter reaches the same page.
        updateCommentCount = this;
        updateLikeCountVideo = this;
        deleteFeedVideo = this;
    }

    @Override
    protected String getFeedType() {
        // Sole value that separates this page from the "All" page it extends.
        return "VIDEO";
    }

    @Override
    public void deleteFeedVideo(Post post, int position) {
        // Removes by post identity and ignores position, so it does not rely on the adapter's
        // index matching this page's list.
        removePost(post);
    }
}
