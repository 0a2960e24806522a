/*
 * Unlike ActivityIndicator it sets no message and cannot be cancelled, so the code that shows it
 * must also dismiss it.
 */
package com.teldelia.social;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A spinner without text, shown while a quiz answer is sent; the user cannot dismiss it.
 */
public class ActivityIndicatorStream extends ProgressDialog {

    public ActivityIndicatorStream(Context context) {
        super(context);
        setIndeterminate(true);
        setCancelable(false);
    }
}
