/*
 * Holds static listener slots the selfie adapter reads for comment counts, likes and deletion;
 * each is one app-wide value, not one per page.
 */
package com.zenbetra.activityStream;

/**
 * The selfie tab's listeners, read by the feed adapter when it is built. The pager has no selfie
 * page, so they stay null, and the adapter checks them before use.
 */
public class TabFragmentSelfie {

    public static ActivityStreamRecyclerViewAdapterSelfie.UpdateCommentCount updateCommentCountSelfie;
    public static ActivityStreamRecyclerViewAdapterSelfie.UpdateLikeCount updateLikeCountSelfie;
    public static ActivityStreamRecyclerViewAdapterSelfie.DeleteFeedSelfie deleteFeedSelfie;
}
