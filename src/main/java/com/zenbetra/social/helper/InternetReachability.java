/*
 * Static helpers that check for a connected network before a web call, and show a short message
 * when there is none.
 */
package com.zenbetra.social.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.teldelia.social.R;

/**
 * Tells whether the device has a working network connection, and tells the user when it has none.
 */
public class InternetReachability {

    /**
     * True when the active network is connected, as the ConnectivityManager reports it.
     */
    public static boolean hasConnection(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // If the system service cannot be obtained, the device is treated as offline.
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, such as in airplane
        // mode, and that case also yields false.
        return networkInfo != null && networkInfo.isConnected();
    }

    public static void showConnectionErrorMessage(Context context) {
        // Toast needs a thread with a Looper, so this must be called from the main thread and not
        // from a background task.
        Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
    }
}
