/*
 * Each count has its own callback, so one count can be refreshed without the other.
 */
package com.zenbetra.social.async.apibeen;

/**
 * Told when the unread chat count or the unread notification count has to be counted again.
 */
public interface OnMessageBageRefresh {

    void onMessageRefreshStart();

    void onNotificationRefreshStart();
}
