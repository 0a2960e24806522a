/*
 * Sends debug and error messages to the Android log under one shared tag.
 */
package com.zenbetra.social.helper;

import android.util.Log;

/**
 * The app's log lines.
 */
public class AppUtill {

    private static final String TAG = "EventApp";

    public static void showLog(String message) {
        // String.valueOf turns a null message into the text "null", so Log never receives null.
        Log.d(TAG, String.valueOf(message));
    }

    public static void showErrorLog(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
