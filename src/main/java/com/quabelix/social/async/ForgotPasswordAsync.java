/*
 * Sends a password reset request for an email address within the current event and reports the
 * server's status and message. The constructor shows a progress indicator and encodes the event id
 * and email into the URL. doInBackground makes the call, and onPostExecute parses the reply, calls
 * the listener and then closes the indicator.
 */
package com.quabelix.social.async;

import android.content.Context;
import android.os.AsyncTask;

import com.teldelia.social.ActivityIndicator;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgotPasswordAsync extends AsyncTask<Void, Void, String> {
    private String mUrl;
    private String mEmailId;
    private IOnLoadFargotPassWord mIOnLoadFargotPassWord;
    /**
     * Keys read from the reply; the message text comes from msg.
     */
    private final String STATUS = "status", MESSAGE = "msg";
    private ActivityIndicator activityIndicator;
    private GeneralHelper generalHelper;

    public ForgotPasswordAsync(Context context, String emailId, IOnLoadFargotPassWord iOnLoadFargotPassWord) {
        generalHelper = new GeneralHelper(context);
        activityIndicator = new ActivityIndicator(context);
        activityIndicator.show();
        mEmailId = emailId;
        mIOnLoadFargotPassWord = iOnLoadFargotPassWord;


        JSONObject jsonObject = new JSONObject();
        try {
            // The event id is sent under the key event here, not event_id as in the other
            // requests.
            jsonObject.put("event", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
            jsonObject.put("emailid", mEmailId);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        mUrl = UtilityEventApp.URL_FOR_FORGOT_PASSWORD_EVENTAPP + GeneralHelper.uriEncoding(jsonObject.toString());
    }

    @Override
    protected String doInBackground(Void... voids) {
        String strResponse = null;
        try {
            // A failing call is swallowed, leaving null for onPostExecute.
            strResponse = GeneralHelper.callWS(mUrl);
        } catch (Exception e) {
        }

        return strResponse;
    }

    @Override
    protected void onPostExecute(String response) {
        super.onPostExecute(response);
        System.out.println("Result===> " + response);
        if (GeneralHelper.isJSONValid(response)) {
            try {
                String status = "";
                String message = "";
                JSONObject jsonObjResult = new JSONObject(response);
                // Missing keys stay as empty strings, so a reply of {} gives onLoad("", "").
                if (jsonObjResult.has(STATUS))
                    status = jsonObjResult.getString(STATUS);

                if (jsonObjResult.has(MESSAGE))
                    message = jsonObjResult.getString(MESSAGE);

                mIOnLoadFargotPassWord.onLoad(status, message);

            } catch (JSONException e) {
                // Passing null for both values marks an unreadable reply, as opposed to the empty
                // strings from a valid reply that lacks the keys.
                mIOnLoadFargotPassWord.onLoad(null, null);
                e.printStackTrace();
            }
        } else {
            mIOnLoadFargotPassWord.onLoad(null, null);
        }
        // The indicator is closed only after the listener returns, on both the valid and invalid
        // paths.
        activityIndicator.cancel();
    }

    public interface IOnLoadFargotPassWord {
        void onLoad(String status, String message);
    }

}
