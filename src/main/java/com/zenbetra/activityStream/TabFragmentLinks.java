/*
 * Specializes the paged "All" feed page for link posts. It changes only the feed type string it
 * reports and where it publishes itself as the link adapter's comment and like listener. All
 * paging and list handling comes from TabFragmentAll.
 */
package com.zenbetra.activityStream;

import com.zenbetra.activityStreamModels.Post;

import java.util.ArrayList;

/**
 * The "Links" page: the feed's link posts, paged like the "All" page.
 */
public class TabFragmentLinks extends TabFragmentAll implements ActivityStreamRecyclerViewAdapterLink.UpdateCommentCount,
        ActivityStreamRecyclerViewAdapterLink.UpdateLikeCount {

    /**
     * Static, so the adapter always calls the Links page that last ran setListeners, whichever
     * instance that was.
     */
    public static ActivityStreamRecyclerViewAdapterLink.UpdateCommentCount updateCommentCount;
    public static ActivityStreamRecyclerViewAdapterLink.UpdateLikeCount updateLikeCountLink;

    public TabFragmentLinks() {
    }

    public TabFragmentLinks(int type, ArrayList<Post> posts) {
        super(type, posts);
    }

    @Override
    protected void setListeners() {
        // Overrides the parent's hook; pointing both shared slots at this instance routes the link
        // adapter's comment and like callbacks to this page.
        updateCommentCount = this;
        updateLikeCountLink = this;
    }

    @Override
    protected String getFeedType() {
        // The single value that separates this page from its parent; changing it changes which
        // feed this page stands for.
        return "LINKS";
    }
}
