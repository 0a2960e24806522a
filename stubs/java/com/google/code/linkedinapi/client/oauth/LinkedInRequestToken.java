package com.google.code.linkedinapi.client.oauth;

/**
 * Stand-in for the LinkedIn client library's OAuth request token (see
 * com.google.code.linkedinapi.client.LinkedInApiClient): the token, its secret and the page where
 * the member signs in.
 */
public class LinkedInRequestToken {

    private final String token;
    private final String tokenSecret;
    private final String authorizationUrl;

    public LinkedInRequestToken(String token, String tokenSecret, String authorizationUrl) {
        this.token = token;
        this.tokenSecret = tokenSecret;
        this.authorizationUrl = authorizationUrl;
    }

    public String getToken() {
        return token;
    }

    public String getTokenSecret() {
        return tokenSecret;
    }

    public String getAuthorizationUrl() {
        return authorizationUrl;
    }
}
