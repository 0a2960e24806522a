/*
 * Wraps LinkedInApiClient for a sign-in and profile load that take two passes. fetchInfo without
 * tokens gets a request token, keeps it in a field and shows LinkedInAuthDialog.
 * authenticationFinish later trades that token and the verifier for an access token, saves it, and
 * calls fetchInfo again. fetchInfo with tokens loads the member's profile and hands it to the
 * registered listener. authenticationFinish therefore needs a fetchInfo call on the same instance
 * before it.
 */
package com.linkedin;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import com.google.code.linkedinapi.client.LinkedInApiClient;
import com.google.code.linkedinapi.client.oauth.LinkedInRequestToken;
import com.google.code.linkedinapi.schema.Person;

/**
 * The LinkedIn sign-in and profile load: the tokens are kept in the preferences "LIKEDIN_OAUTH"
 * ("token", "tokenSecret"). Without tokens, fetchInfo opens the sign-in dialog; the callback URI
 * goes to authenticationFinish, which keeps the access token and loads the member's profile.
 */
public class LinkedInHelper {

    /**
     * LinkedInAuthDialog treats any page whose URL starts with this as the end of the sign-in.
     */
    public static final String OAUTH_CALLBACK_URL = "x-oauthflow-linkedin://callback";
    private static final String PREFERENCES = "LIKEDIN_OAUTH";

    public interface OnLoadPersonInformation {
        void OnLoadPersonInfo(Person person);
    }

    private final Context context;
    private final LinkedInAuthDialog.OnVerifyListener onVerifyListener;
    private final LinkedInApiClient client = new LinkedInApiClient();
    private OnLoadPersonInformation onLoadPersonInformation;
    /**
     * Set when fetchInfo starts a sign-in and read by authenticationFinish; while it is null,
     * authenticationFinish does nothing.
     */
    private LinkedInRequestToken requestToken;

    public LinkedInHelper(Context context) {
        this.context = context;
        // The callback comes back into the activity (onNewIntent), which calls authenticationFinish.
        this.onVerifyListener = new LinkedInAuthDialog.OnVerifyListener() {
            @Override
            public void onVerify(String verifier, LinkedInRequestToken accessToken) {
            }

            @Override
            public void onVerify(String verifier) {
            }

            @Override
            public void onLoadedURI(Uri uri) {
                authenticationFinish(uri);
            }
        };
    }

    /**
     * With a caller-supplied listener nothing here calls authenticationFinish, so the caller must
     * pass it the callback URI.
     */
    public LinkedInHelper(Context context, LinkedInAuthDialog.OnVerifyListener onVerifyListener) {
        this.context = context;
        this.onVerifyListener = onVerifyListener;
    }

    public void setOnOnLoadPersonInformationListioner(OnLoadPersonInformation onLoadPersonInformation) {
        this.onLoadPersonInformation = onLoadPersonInformation;
    }

    public void fetchInfo(String token, String tokenSecret,
                          LinkedInAuthDialog.OnLoadCancelDialogLinkedInListioner onCancelListener) {
        // Both tokens are needed for a profile load; if either is null, a sign-in starts.
        if (token == null || tokenSecret == null) {
            requestToken = client.getOAuthRequestToken(OAUTH_CALLBACK_URL);
            // No request token is treated like a cancel by the user: the cancel listener is told
            // and no dialog opens.
            if (requestToken == null) {
                if (onCancelListener != null) {
                    onCancelListener.onCancel();
                }
                return;
            }
            new LinkedInAuthDialog(context, requestToken, onVerifyListener, onCancelListener).show();
            return;
        }
        // The profile reaches the caller only when it is non-null and a listener is set; otherwise
        // it is dropped without notice.
        Person person = client.getProfileForCurrentUser(token, tokenSecret);
        if (person != null && onLoadPersonInformation != null) {
            onLoadPersonInformation.OnLoadPersonInfo(person);
        }
    }

    public void authenticationFinish(Uri uri) {
        // A null URI or a missing verifier parameter ends here with no change.
        String verifier = uri == null ? null : uri.getQueryParameter("oauth_verifier");
        if (verifier == null || requestToken == null) {
            return;
        }
        LinkedInRequestToken accessToken = client.getOAuthAccessToken(requestToken, verifier);
        if (accessToken == null) {
            return;
        }
        // commit writes synchronously, so the tokens are stored under "token" and "tokenSecret"
        // before the profile is loaded.
        preferences().edit().putString("token", accessToken.getToken())
                .putString("tokenSecret", accessToken.getTokenSecret()).commit();
        // No cancel listener is needed, because the token path of fetchInfo never calls it.
        fetchInfo(accessToken.getToken(), accessToken.getTokenSecret(), null);
    }

    public void clearTokens() {
        // Removes only the stored tokens; a request token held in the field from an earlier
        // sign-in stays.
        preferences().edit().remove("token").remove("tokenSecret").commit();
    }

    private SharedPreferences preferences() {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
