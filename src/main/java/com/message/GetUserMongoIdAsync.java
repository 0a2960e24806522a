/*
 * Asks the server for the logged-in user's chat identity in the background. The request address is
 * built in the constructor from the saved user id and event id, both URL-encoded. A reply with
 * status "Success" saves the returned mongo id and access token in the preferences. doInBackground
 * returns "Success" in that case and "" in every other case.
 */
package com.message;

import android.content.Context;
import android.os.AsyncTask;

import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks for the logged-in user's chat identity (URL_GET_ATTENDEE_MONGO_ID) and keeps it in
 * LOGGED_IN_USER_MONGO_ID and LOGGED_IN_USER_ACCESS_TOKEN, which every chat request sends.
 * Run once the user id is saved.
 */
public class GetUserMongoIdAsync extends AsyncTask<String, String, String> {

    private GeneralHelper generalHelper;
    private String url;

    public GetUserMongoIdAsync(Context context) {
        // The application context is used, so the task keeps no reference to the activity that
        // started it.
        generalHelper = new GeneralHelper(context.getApplicationContext());
        // The preferences are read when the task is built, not when it runs; "user_id=" is
        // appended directly, so the base URL must already end where a query can begin.
        url = UtilityEventApp.URL_GET_ATTENDEE_MONGO_ID
                + "user_id=" + GeneralHelper.uriEncoding(generalHelper.loadPreferences("logged_in_user_id"))
                + "&event_id=" + GeneralHelper.uriEncoding(generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
    }

    @Override
    protected String doInBackground(String... params) {
        String result = GeneralHelper.callWS(url);
        // A null or empty reply returns "" without parsing.
        if (result == null || result.isEmpty()) {
            return "";
        }
        try {
            JSONObject jsonObject = new JSONObject(result);
            // Any status other than "Success" (ignoring case) leaves the stored values unchanged;
            // if "access_token" is missing, the mongo id has already been saved before getString
            // throws.
            if (jsonObject.has("status") && jsonObject.getString("status").equalsIgnoreCase("Success")) {
                JSONObject data = jsonObject.getJSONObject("data");
                generalHelper.savePreferences("LOGGED_IN_USER_MONGO_ID", data.getString("user_mongo_id"));
                generalHelper.savePreferences("LOGGED_IN_USER_ACCESS_TOKEN", data.getString("access_token"));
                return "Success";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }
}
