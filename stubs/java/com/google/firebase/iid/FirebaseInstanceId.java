package com.google.firebase.iid;

/**
 * Stand-in for Firebase's instance id (firebase-iid is served only in AndroidX versions, which the
 * support-library build can't take). There is no push service here: no token is ever issued.
 */
public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    /**
     * No FirebaseApp is needed here, unlike the real getInstance(), which throws
     * IllegalStateException when the default FirebaseApp has not been initialized.
     */
    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    // No token has been issued: null, as the real client answers before registration.
    public String getToken() {
        return null;
    }
}
