package com.google.code.linkedinapi.client;

import com.google.code.linkedinapi.client.oauth.LinkedInRequestToken;
import com.google.code.linkedinapi.schema.Person;

/**
 * Stand-in for the LinkedIn service as the app's LinkedInHelper reaches it. LinkedIn is a sign-in
 * service and is not rebuilt: no member can sign in here, so there is no request token to sign in
 * with, no access token for a verifier and no profile for a token (each call answers null).
 */
public class LinkedInApiClient {

    public LinkedInRequestToken getOAuthRequestToken(String callbackUrl) {
        return null;
    }

    public LinkedInRequestToken getOAuthAccessToken(LinkedInRequestToken requestToken, String verifier) {
        return null;
    }

    public Person getProfileForCurrentUser(String token, String tokenSecret) {
        return null;
    }
}
