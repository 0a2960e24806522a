/*
 * Sends a social account link to the server on a worker thread and only logs the reply. There is
 * no listener, so callers learn nothing of the outcome. The constructor builds the full request,
 * including the logged-in user id and the enum constant's name as the type. It then shows the
 * optional progress dialog, and onPostExecute closes it.
 */
package com.quabelix.social.async;

import android.content.Context;
import android.os.AsyncTask;

import com.teldelia.social.ActivityIndicator;
import com.zenbetra.social.helper.AppUtill;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tells the server that the user connected a social account (URL_SYNC_SOCIAL): the packed token,
 * the account's id and its public profile URL, for Twitter or LinkedIn.
 */
public class SocialSincAsync extends AsyncTask<Void, Void, String> {

    public enum SyncSocialType {
        twitter, linkedIn
    }

    private String mRequestUrl;
    private ActivityIndicator activityIndicator;

    public SocialSincAsync(Context context, String token, String socialUserId, String linkedinPublicUrl,
                           String twitterPublicUrl, boolean showLoader, SyncSocialType syncSocialType) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", new GeneralHelper(context).loadPreferences("logged_in_user_id"));
            // syncSocialType must not be null, because name() on null throws before the request is
            // built.
            jsonObject.put("type", syncSocialType.name());
            jsonObject.put("token", token);
            jsonObject.put("social_id", socialUserId);
            // Both URL keys are sent for either type; the caller decides what goes in the one that
            // does not match the type.
            jsonObject.put("linkedin_public_url", linkedinPublicUrl);
            jsonObject.put("twitter_public_url", twitterPublicUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The parameter-prefix constant goes between the base URL and the encoded JSON.
        mRequestUrl = UtilityEventApp.URL_SYNC_SOCIAL + UtilityEventApp.PARA_SYNC_SOCIAL
                + GeneralHelper.uriEncoding(jsonObject.toString());
        if (showLoader) {
            activityIndicator = new ActivityIndicator(context);
            activityIndicator.show();
        }
    }

    @Override
    protected String doInBackground(Void... voids) {
        return GeneralHelper.callWS(mRequestUrl);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // The raw reply is only logged and is never parsed.
        AppUtill.showLog("social sync: " + result);
        if (activityIndicator != null && activityIndicator.isShowing()) {
            activityIndicator.dismiss();
        }
    }
}
