/*
 * Reads and writes the login flags and secret tokens in the "user_login_preferences" file, which
 * is separate from GeneralHelper's file. Each setter saves at once with apply, and each getter
 * falls back to false when nothing has been stored.
 */
package com.zenbetra.social.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The login state: whether the profile is saved, and the social sign-in flags and tokens.
 */
public class UsaerLoginPreferenceUtil {

    private static final String PREFERENCES_NAME = "user_login_preferences";
    private static final String REGISTER_COMPLETELY = "register_completely";
    private static final String FACEBOOK_LOGIN = "facebook_login";
    private static final String LINKEDIN_LOGIN = "linkedin_login";
    private static final String TWITTER_LOGIN = "twitter_login";
    private static final String LINKEDIN_SECRET_TOKEN = "linkedin_secret_token";
    private static final String TWITTER_SECRET_TOKEN = "twitter_secret_token";

    /**
     * Fetched once in the constructor and reused by every method of this instance.
     */
    private SharedPreferences preferences;

    public UsaerLoginPreferenceUtil(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public void saveRegisterCompleately(boolean value) {
        // apply updates memory at once, so isRegisterCompleately on any instance sees the new
        // value right away, even before the disk write ends.
        preferences.edit().putBoolean(REGISTER_COMPLETELY, value).apply();
    }

    public boolean isRegisterCompleately() {
        // A fresh install, or cleared data, reads as not registered.
        return preferences.getBoolean(REGISTER_COMPLETELY, false);
    }

    public boolean isFaceBookLogin() {
        // Reads the Facebook flag with a default of false, so the flag counts as unset until some
        // code stores true under that key.
        return preferences.getBoolean(FACEBOOK_LOGIN, false);
    }

    public void setLinkedInLogin(boolean value) {
        // Each flag is a real boolean here, unlike GeneralHelper, which stores flags as text.
        preferences.edit().putBoolean(LINKEDIN_LOGIN, value).apply();
    }

    public boolean isLinkedInLogin() {
        return preferences.getBoolean(LINKEDIN_LOGIN, false);
    }

    public void setTwitterLogin(boolean value) {
        preferences.edit().putBoolean(TWITTER_LOGIN, value).apply();
    }

    /**
     * Passing null removes the key, as SharedPreferences treats a null putString as a removal.
     */
    public void saveLinkedInSecretToken(String token) {
        preferences.edit().putString(LINKEDIN_SECRET_TOKEN, token).apply();
    }

    public void saveTwitterSecretToken(String token) {
        preferences.edit().putString(TWITTER_SECRET_TOKEN, token).apply();
    }
}
