/*
 * Specializes the paged "All" feed page for photo posts. It publishes itself in three static slots
 * read by the photo adapter, reports "PHOTO" as its feed type, and removes a post from its list
 * when the adapter asks to delete one.
 */
package com.zenbetra.activityStream;

import com.zenbetra.activityStreamModels.Post;

import java.util.ArrayList;

/**
 * The "Photos" page: the feed's photo posts, paged like the "All" page.
 */
public class TabFragmentPhoto extends TabFragmentAll implements ActivityStreamRecyclerViewAdapterPhoto.UpdateCommentCount,
        ActivityStreamRecyclerViewAdapterPhoto.DeleteFeedPhoto {

    public static ActivityStreamRecyclerViewAdapterPhoto.UpdateCommentCount updateCommentCount;
    public static ActivityStreamRecyclerViewAdapterPhoto.UpdateLikeCount updateLikeCountPhoto;
    /**
     * The like slot's type is not among the interfaces this class lists, so assigning this to it
     * compiles only because a supertype already implements it.
     */
    public static ActivityStreamRecyclerViewAdapterPhoto.DeleteFeedPhoto deleteFeedPhoto;

    public TabFragmentPhoto() {
    }

    public TabFragmentPhoto(int type, ArrayList<Post> posts) {
        super(type, posts);
    }

    @Override
    protected void setListeners() {
        // All three slots are overwritten together, so the adapter's comment, like and delete
        // callbacks all target the same, most recently set-up, Photos page.
        updateCommentCount = this;
        updateLikeCountPhoto = this;
        deleteFeedPhoto = this;
    }

    @Override
    protected String getFeedType() {
        return "PHOTO";
    }

    @Override
    public void deleteFeedPhoto(Post post, int position) {
        // Removal is by the post object and position is ignored, so a stale row index cannot
        // remove the wrong post.
        removePost(post);
    }
}
