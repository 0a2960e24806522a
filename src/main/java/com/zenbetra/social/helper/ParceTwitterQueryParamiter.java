/*
 * Builds the text that stands for a Twitter login by appending four URL-encoded key=value pairs to
 * a fixed prefix.
 */
package com.zenbetra.social.helper;

/**
 * Packs the signed-in Twitter user's tokens, id and screen name into one query text (after the
 * given prefix), which the social sync sends Base64 encoded as the user's Twitter token.
 */
public class ParceTwitterQueryParamiter {

    private final String prefix;

    public ParceTwitterQueryParamiter(String prefix) {
        this.prefix = prefix;
    }

    public String getQueryPqramiter(String oauthToken, String oauthTokenSecret, String userId, String screenName) {
        // The keys come in a fixed order and each value passes through uriEncoding, so "&" or "="
        // inside a token cannot split a pair.
        return prefix + "oauth_token=" + GeneralHelper.uriEncoding(text(oauthToken))
                + "&oauth_token_secret=" + GeneralHelper.uriEncoding(text(oauthTokenSecret))
                + "&user_id=" + GeneralHelper.uriEncoding(text(userId))
                + "&screen_name=" + GeneralHelper.uriEncoding(text(screenName));
    }

    private static String text(String value) {
        // Mapping null to "" avoids the exception URLEncoder would throw on a null value.
        return value == null ? "" : value;
    }
}
