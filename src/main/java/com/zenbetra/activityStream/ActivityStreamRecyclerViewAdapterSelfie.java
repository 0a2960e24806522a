/*
 * Groups the callbacks of the selfie feed, which parsePost fills from "GIF" posts: like and
 * comment updates carry a Post, and a delete also carries a position.
 */
package com.zenbetra.activityStream;

import com.zenbetra.activityStreamModels.Post;

/**
 * The selfie (GIF) feed's callbacks.
 */
public class ActivityStreamRecyclerViewAdapterSelfie {

    public interface UpdateLikeCount {
        void updateBookmarkStatus(Post post);
    }

    public interface UpdateCommentCount {
        void updateCommentCount(Post post);
    }

    public interface DeleteFeedSelfie {
        void deleteFeedSelfie(Post post, int position);
    }
}
