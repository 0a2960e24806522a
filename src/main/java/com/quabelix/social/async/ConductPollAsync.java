/*
 * Submits a poll through GeneralHelper.createDiscussionForum. The URL and form pairs come from the
 * caller, and a progress indicator shows from construction until the reply is handled. The reply
 * becomes a ConductPollInfo and goes to ConductPollInterface.
 */
package com.quabelix.social.async;

import android.app.Activity;
import android.os.AsyncTask;

import com.teldelia.social.ActivityIndicator;
import com.zenbetra.social.been.ConductPollInfo;
import com.zenbetra.social.helper.GeneralHelper;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class ConductPollAsync extends AsyncTask<Void, Void, String> {


    private Activity activity;
    private String mUrl;
    private ArrayList<NameValuePair> mNameValuePairs;

    private ConductPollInterface mConductPollInterface;

    private ActivityIndicator activityIndicator;


    public ConductPollAsync(Activity fActivity, String fUrl, ArrayList<NameValuePair> fNameValuePairs,
                                   ConductPollInterface fConductPollInterface) {
        this.activity = fActivity;
        this.mUrl = fUrl;
        this.mNameValuePairs = fNameValuePairs;
        this.mConductPollInterface = fConductPollInterface;

        activityIndicator = new ActivityIndicator(activity);
        activityIndicator.show();
    }

    @Override
    protected String doInBackground(Void... arg) {
        // The form pairs and URL are passed on unchanged; this class adds no fields of its own.
        return GeneralHelper.createDiscussionForum( mNameValuePairs, mUrl);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        ConductPollInfo conductPollInfo = null;
        // An empty result sends null to the listener, so it must handle a null ConductPollInfo.
        if (!result.isEmpty()) {
            try {
                JSONObject responseObject = new JSONObject(result);
                conductPollInfo = new ConductPollInfo();
                // Status is copied only when it equals "Success", ignoring case. Any other status
                // is not copied into the object.
                if (responseObject.has("status")
                        && responseObject.getString("status").equalsIgnoreCase("Success")) {
                    conductPollInfo.setStatus(responseObject.getString("status"));
                }

                // The message is copied whatever the status, so failures can still carry text.
                if (responseObject.has("msg"))
                    conductPollInfo.setMessage(responseObject.getString("msg"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The listener runs before the indicator is dismissed.
        mConductPollInterface.getResponseConductPoll(conductPollInfo);
        if (activityIndicator.isShowing()) {
            activityIndicator.dismiss();
        }
    }

    public interface ConductPollInterface {

        void getResponseConductPoll(ConductPollInfo conductPollInfo);
    }
}
