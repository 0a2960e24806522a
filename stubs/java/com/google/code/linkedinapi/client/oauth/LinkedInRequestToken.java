package com.google.code.linkedinapi.client.oauth;

/**
 * Stand-in for the LinkedIn client library's OAuth request token (see
 * com.google.code.linkedinapi.client.LinkedInApiClient): the token, its secret and the page where
 * the member signs in.
 */
public class LinkedInRequestToken {

    /**
     * Never assigned in this stub, so every getter gives null.
     */
    private String token;
    private String tokenSecret;
    private String authorizationUrl;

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
