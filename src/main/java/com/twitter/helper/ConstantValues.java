/*
 * Holds fixed strings only: the OAuth settings used for Twitter sign-in, and the keys under which
 * sign-in values are stored in preferences.
 */
package com.twitter.helper;

/**
 * The Twitter sign-in settings and the preference keys under which the signed-in user's tokens,
 * id (a long) and screen name are kept. The app has no Twitter consumer key of its own.
 */
public class ConstantValues {

    public static final String TWITTER_CONSUMER_KEY = "";
    public static final String TWITTER_CONSUMER_SECRET = "";
    /**
     * WebViewActivity treats any page address that starts with this as the end of sign-in.
     */
    public static final String TWITTER_CALLBACK_URL = "x-oauthflow-twitter://callback";

    public static final String PREFERENCE_TWITTER_OAUTH_TOKEN = "twitter_oauth_token";
    public static final String PREFERENCE_TWITTER_OAUTH_TOKEN_SECRET = "twitter_oauth_token_secret";
    public static final String PREFERENCE_TWITTER_LOGEDIN_USER_ID = "twitter_logged_in_user_id";
    public static final String PREFRENCE_TWITER_SCREEN_NAME = "twitter_screen_name";
    public static final String PREFERENCE_TWITTER_IS_LOGGED_IN = "twitter_is_logged_in";
}
