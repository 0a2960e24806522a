/*
 * Groups the video feed's callbacks: like and comment updates hand over the whole Post, and a
 * delete hands over the Post and an int position.
 */
package com.zenbetra.activityStream;

import com.zenbetra.activityStreamModels.Post;

/**
 * The video feed's callbacks, implemented by the tab that shows video posts.
 */
public class ActivityStreamRecyclerViewAdapterVideo {

    public interface UpdateLikeCount {
        void updateBookmarkStatus(Post post);
    }

    public interface UpdateCommentCount {
        void updateCommentCount(Post post);
    }

    public interface DeleteFeedVideo {
        void deleteFeedVideo(Post post, int position);
    }
}
