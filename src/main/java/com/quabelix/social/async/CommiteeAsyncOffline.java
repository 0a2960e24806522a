/*
 * Sends the same committee request as CommiteeAsync but only refreshes the stored committee data,
 * with no callback. The URL is built from the stored event id in the constructor. onPostExecute
 * replaces the stored rows and does nothing else visible to the caller.
 */
package com.quabelix.social.async;

import android.app.Activity;
import android.os.AsyncTask;

import com.teldelia.social.ActivityIndicator;
import com.zenbetra.social.been.CommiteeBeen;
import com.zenbetra.social.helper.DataBaseHelper;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CommiteeAsyncOffline extends AsyncTask<Void, Void, String> {
    private Activity activity;
    private String url;
    private GeneralHelper generalHelper;
    private ActivityIndicator activityIndicator;
    private DataBaseHelper dataBaseHelper;

    public CommiteeAsyncOffline(Activity act) {
        this.activity = act;
        dataBaseHelper = new DataBaseHelper(activity);
        activityIndicator = new ActivityIndicator(activity);
        generalHelper = new GeneralHelper(activity);

        JSONObject jo = new JSONObject();
        try {
            jo.put("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        url = UtilityEventApp.URL_FOR_COMMUNITEE_LIST_CHEIF_ASYNC + GeneralHelper.uriEncoding(jo.toString());

    }

    @SuppressWarnings("deprecation")
    @Override
    protected String doInBackground(Void... arg0) {
        return GeneralHelper.callWS(url);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        ArrayList<CommiteeBeen> arrayChiefGuestBeen = new ArrayList<CommiteeBeen>();

        // A null or empty result leaves the stored committee data untouched.
        if (result != null && !result.isEmpty()) {
            try {
                JSONObject jsonObject = new JSONObject(result);

                CommiteeBeen chiefGuestBeen = new CommiteeBeen();
                if (jsonObject.has("status")) {
                    // Deletion runs whenever a "status" key is present, but insertion only on
                    // "Success" (case ignored). A failure status therefore leaves the table empty.
                    dataBaseHelper.deleteCommitteeMember();
                    chiefGuestBeen.setStatus(jsonObject.getString("status"));
                    if (jsonObject.getString("status").equalsIgnoreCase("Success")) {
                        dataBaseHelper.insertCommitteeDataJson(jsonObject);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The isShowing check avoids dismissing an indicator that is not on screen.
        if (activityIndicator.isShowing()) {
            activityIndicator.dismiss();
        }
    }

}
