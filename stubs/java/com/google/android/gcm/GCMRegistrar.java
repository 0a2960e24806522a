/*
 * Stands in for the GCM client; the Context argument is ignored.
 */
package com.google.android.gcm;

import android.content.Context;

/**
 * Stand-in for the GCM client library (not served by any registry). There is no push service here:
 * the device is never registered.
 */
public final class GCMRegistrar {

    private GCMRegistrar() {
    }

    // "" means not registered, as in the real client.
    public static String getRegistrationId(Context context) {
        return "";
    }
}
