/*
 * Holds static comment-count and like listener slots for the introduction feed; each field is one
 * shared value for the whole app, not one per page.
 */
package com.zenbetra.activityStream;

/**
 * The introduction tab's listeners, read by the feed adapter when it is built. The pager has no
 * introduction page, so they stay null, and the adapter checks them before use.
 */
public class TabFragmentIntro {

    public static ActivityStreamRecyclerViewAdapterIntroduce.UpdateCommentCount updateCommentCount;
    public static ActivityStreamRecyclerViewAdapterIntroduce.UpdateLikeCount updateLikeCountIntro;
}
