/*
 * Keeps a single process-wide instance, created on first use by getInstance, that stores a
 * Facebook sync listener. Setting a listener replaces any earlier one, so only one is held at a
 * time.
 */
package com.zenbetra.social.helper;

/**
 * Shared holder of the listener that hears the result of a Facebook social sync.
 */
public class CustomModel {

    private static CustomModel instance;

    private OnSocialSyncFacebookConnectListener onSocialSyncFacebookConnectListener;

    private CustomModel() {

    }

    /**
     * synchronized stops two threads from each creating an instance on a concurrent first call.
     */
    public static synchronized CustomModel getInstance() {
        if (instance == null) {
            instance = new CustomModel();
        }
        return instance;
    }

    public void setOnSocialSyncFacebookConnetListener(OnSocialSyncFacebookConnectListener listener) {
        this.onSocialSyncFacebookConnectListener = listener;
    }

    public interface OnSocialSyncFacebookConnectListener {
        void onSocialSyncFacebookConnect(boolean isConnectedSuccessFully, String message);
    }
}
