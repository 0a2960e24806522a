/*
 * Groups the callback interfaces that let a screen pass an updated discussion post back to whoever
 * shows the discussion feed.
 */
package com.zenbetra.activityStream;

import com.zenbetra.activityStreamModels.Post;

/**
 * The discussion-forum feed's callbacks.
 */
public class ActivityStreamRecyclerViewAdapterDF {

    public interface DeletePostInterfaceDF {
    }

    public interface UpdateLikeCount {
        void updateBookmarkStatus(Post post);
    }

    public interface UpdateCommentCount {
        void updateCommentCount(Post post);
    }
}
