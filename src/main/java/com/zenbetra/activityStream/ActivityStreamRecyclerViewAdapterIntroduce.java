/*
 * Groups the callbacks through which an updated introduction post is passed back to its feed.
 */
package com.zenbetra.activityStream;

import com.zenbetra.activityStreamModels.Post;

/**
 * The introduction feed's callbacks.
 */
public class ActivityStreamRecyclerViewAdapterIntroduce {

    public interface UpdateLikeCount {
        void updateBookmarkStatus(Post post);
    }

    public interface UpdateCommentCount {
        void updateCommentCount(Post post);
    }
}
