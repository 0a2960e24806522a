/*
 * Groups the photo feed's callbacks; each hands over a whole Post, and the delete callback also
 * hands over an int position.
 */
package com.zenbetra.activityStream;

import com.zenbetra.activityStreamModels.Post;

/**
 * The photo feed's callbacks: a tab that shows photo posts implements them so that a like, a
 * comment or a delete made elsewhere reaches its copy of the post.
 */
public class ActivityStreamRecyclerViewAdapterPhoto {

    public interface UpdateLikeCount {
        /**
         * TabFragmentAll implements this by swapping in the post that has the same feed id.
         */
        void updateBookmarkStatus(Post post);
    }

    public interface UpdateCommentCount {
        void updateCommentCount(Post post);
    }

    public interface DeleteFeedPhoto {
        void deleteFeedPhoto(Post post, int position);
    }
}
