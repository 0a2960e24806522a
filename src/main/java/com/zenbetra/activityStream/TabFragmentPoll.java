/*
 * Holds static listener slots the poll adapter reads for deleting a poll, liking it and voting on
 * a radio option; each slot is one shared value for the app.
 */
package com.zenbetra.activityStream;

/**
 * The poll tab's listeners, read by the feed adapter when it is built. The Polls page
 * (PollsFragment) sets them while it is shown.
 */
public class TabFragmentPoll {

    public static ActivityStreamRecyclerViewAdapterPolls.DeleteFeedPoll deleteFeedPoll;
    public static ActivityStreamRecyclerViewAdapterPolls.UpdateLikeCount updateLikeCountPoll;
    public static ActivityStreamRecyclerViewAdapterPolls.UpdateVotePollRadio updateVotePollRadio;
}
