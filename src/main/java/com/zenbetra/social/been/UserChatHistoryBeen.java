/*
 * Declares a class with no fields, only a public no-argument constructor.
 */
package com.zenbetra.social.been;

/**
 * One line of a user's chat history.
 */
public class UserChatHistoryBeen {


    public UserChatHistoryBeen() {

    }
}
