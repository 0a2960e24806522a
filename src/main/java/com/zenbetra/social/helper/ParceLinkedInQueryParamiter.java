/*
 * Builds the text that stands for a LinkedIn login by appending four URL-encoded key=value pairs
 * to a fixed prefix.
 */
package com.zenbetra.social.helper;

/**
 * Packs the LinkedIn member's tokens (and, where known, the member id and public profile URL) into
 * one query text (after the given prefix), which the social sync sends Base64 encoded as the
 * member's LinkedIn token.
 */
public class ParceLinkedInQueryParamiter {

    private final String prefix;

    public ParceLinkedInQueryParamiter(String prefix) {
        this.prefix = prefix;
    }

    public String getQueryPqramiter(String oauthToken, String oauthTokenSecret, String memberId, String publicProfileUrl) {
        // The keys always appear in this order and null values become empty. For example, with
        // prefix "" and the values ("a b", "s", null, null) the result is
        // "oauth_token=a+b&oauth_token_secret=s&member_id=&public_profile_url=".
        return prefix + "oauth_token=" + GeneralHelper.uriEncoding(text(oauthToken))
                + "&oauth_token_secret=" + GeneralHelper.uriEncoding(text(oauthTokenSecret))
                + "&member_id=" + GeneralHelper.uriEncoding(text(memberId))
                + "&public_profile_url=" + GeneralHelper.uriEncoding(text(publicProfileUrl));
    }

    private static String text(String value) {
        // Mapping null to "" keeps every key in the output, so the text always has all four pairs.
        return value == null ? "" : value;
    }
}
