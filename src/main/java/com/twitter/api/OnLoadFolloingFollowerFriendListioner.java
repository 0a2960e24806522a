/*
 * Callback that hands over one page of friends as a twitter4j pageable list, which carries the
 * cursors for the next and previous pages.
 */
package com.twitter.api;

import twitter4j.PagableResponseList;
import twitter4j.User;

/**
 * Receives one page of the signed-in Twitter user's friends.
 */
public interface OnLoadFolloingFollowerFriendListioner {
    void onLoadUserList(PagableResponseList<User> friendList);
}
