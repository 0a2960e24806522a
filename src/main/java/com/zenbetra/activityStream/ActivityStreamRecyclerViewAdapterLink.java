/*
 * Groups the callbacks through which a link post with a changed like or comment count reaches its
 * feed.
 */
package com.zenbetra.activityStream;

import com.zenbetra.activityStreamModels.Post;

/**
 * The link feed's callbacks, implemented by the tab that shows link posts.
 */
public class ActivityStreamRecyclerViewAdapterLink {

    public interface UpdateLikeCount {
        void updateBookmarkStatus(Post post);
    }

    public interface UpdateCommentCount {
        void updateCommentCount(Post post);
    }
}
