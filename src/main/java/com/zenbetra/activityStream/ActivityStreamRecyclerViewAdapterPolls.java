/*
 * Groups the poll feed's callbacks: like and comment updates carry a Post, a delete adds a
 * position, and a vote reply comes with its raw JSON so the receiver reads what it needs from it.
 */
package com.zenbetra.activityStream;

import com.zenbetra.activityStreamModels.Poll;
import com.zenbetra.activityStreamModels.Post;

import org.json.JSONObject;

/**
 * The poll feed's callbacks. UpdateVotePollRadio receives a radio vote's reply: the poll, the
 * voted option's id, its position and the server's JSON.
 */
public class ActivityStreamRecyclerViewAdapterPolls {

    public interface UpdateLikeCount {
        void updateBookmarkStatus(Post post);
    }

    public interface UpdateCommentCount {
        void updateCommentCount(Post post);
    }

    public interface DeleteFeedPoll {
        void deleteFeedPoll(Post post, int position);
    }

    public interface UpdateVotePollRadio {
        void updateVotePollRadio(Poll poll, String optionId, int position, JSONObject reply);
    }
}
