/*
 * Refreshes the signed-in user's event data in the background and keeps the result only in local
 * storage. The constructor builds a request URL from the stored event id and user id.
 * doInBackground calls that URL. On a "Success" status it clears the stored user data, writes
 * seating and feedback values to preferences, and writes flight rows to the database. All storage
 * work runs on the worker thread, and onPostExecute adds nothing to the base class, so the caller
 * learns nothing of the outcome.
 */
package com.quabelix.social.async;

import android.app.Activity;
import android.os.AsyncTask;

import com.zenbetra.social.helper.DataBaseHelper;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class APPCUserDataAsync extends AsyncTask<String, String, String> {

    private Activity activity;
    private DataBaseHelper dataBaseHelper;
    private GeneralHelper generalHelper;
    private String url;

    public APPCUserDataAsync(Activity activity) {
        this.activity = activity;
        dataBaseHelper = new DataBaseHelper(activity);
        generalHelper = new GeneralHelper(activity);

        // The query is this JSON object, URI-encoded and appended to the base URL, for example
        // {"event_id":"…","user_id":"…"}. If a put throws, that key is missing but the URL is
        // still built.
        JSONObject jo = new JSONObject();
        try {
            jo.put("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
            jo.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        url = UtilityEventApp.URL_FOR_APPC_USER_DATA + GeneralHelper.uriEncoding(jo.toString());

    }

    @Override
    protected String doInBackground(String... params) {
        String response = GeneralHelper.callWS(url);
        System.out.println("Something with user data response -- " + response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            // Nothing is cleared or written unless the status equals "Success", ignoring case. Any
            // other status, or a body that is not JSON, leaves stored data as it was.
            if (jsonObject.has("status")) {
                if (jsonObject.getString("status").equalsIgnoreCase("Success")) {
                    dataBaseHelper.deleteAPPCUserData();

                    generalHelper.savePreferences(UtilityEventApp.SEATING_AARANGEMENT,"");
                    // An absent key stores "", so a seating value from an earlier response does
                    // not survive a response that has none.
                    if (jsonObject.has("seating")) {
                        generalHelper.savePreferences(UtilityEventApp.SEATING_AARANGEMENT, jsonObject.getString("seating"));
                    }else {
                        generalHelper.savePreferences(UtilityEventApp.SEATING_AARANGEMENT, "");
                    }

                    // Flight rows are inserted only after deleteAPPCUserData has run, and a
                    // response with no "flight" key adds no rows.
                    if (jsonObject.has("flight")){
                        JSONArray jsonArray = jsonObject.getJSONArray("flight");
                        dataBaseHelper.insertFlightDetailJson(jsonArray);
                    }

                    // Feedback status follows the same rule as seating: an absent key stores ""
                    // rather than keeping the old value.
                    if (jsonObject.has("user_feedback")){
                        generalHelper.savePreferences(UtilityEventApp.USER_FEEDBACK_STATUS, jsonObject.getString("user_feedback"));
                    }else {
                        generalHelper.savePreferences(UtilityEventApp.USER_FEEDBACK_STATUS, "");
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "Sucsess";
    }

    @Override
    protected void onPostExecute(String response) {
        super.onPostExecute(response);
    }
}
