/*
 * Holds one static listener slot for the discussion-forum feed; as a static field there is a
 * single value shared by every reader in the app.
 */
package com.zenbetra.activityStream;

/**
 * The discussion-forum tab's listener, read by the feed adapter when it is built. The pager has
 * no discussion page, so it stays null.
 */
public class TabFragmentDF {

    public static ActivityStreamRecyclerViewAdapterDF.UpdateLikeCount updateLikeCountDF;
}
