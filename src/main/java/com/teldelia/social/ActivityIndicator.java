/*
 * An indeterminate ProgressDialog preset with the app's wait message, which callers show and
 * dismiss themselves.
 */
package com.teldelia.social;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The progress dialog that screens and tasks show while they wait for the server.
 */
public class ActivityIndicator extends ProgressDialog {

    public ActivityIndicator(Context context) {
        super(context);
        setMessage(context.getString(R.string.please_wait));
        setIndeterminate(true);
    }

    /**
     * Replaces the wait text, whether or not the dialog is showing.
     */
    public void setMessageOnProgress(String message) {
        setMessage(message);
    }
}
