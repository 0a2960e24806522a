/*
 * Fetches the latest app version for the current event on a background thread and hands the
 * version string and force flag to a callback on the main thread. The request payload is the
 * stored event id as JSON, URI-encoded onto the version-check URL. When the task ends, it clears
 * the splash screen's running flag before the callback fires.
 */
package com.teldelia.social;

import android.content.Context;
import android.os.AsyncTask;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionChecker extends AsyncTask<String, String, String> {

    private Context context;
    private String newVersion = "";
    private String forcePopup = "";
    private RequestQueue requestQueue;
    private VersionCheckerResultInterface versionCheckerResultInterface;

    public VersionChecker(Context context, VersionCheckerResultInterface versionCheckerResultInterface) {
        this.context = context;
        requestQueue = Volley.newRequestQueue(context);
        this.versionCheckerResultInterface = versionCheckerResultInterface;
    }

    @Override
    protected String doInBackground(String... params) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("event_id", new GeneralHelper(context).loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        final String url = UtilityEventApp.URL_VERSION_CHECKER + GeneralHelper.uriEncoding(jsonObject.toString());

        System.out.println("Something with version url -- " + url);

        // A blocking call, allowed here because doInBackground runs off the main thread.
        String result = GeneralHelper.callWS(url);
        System.out.println("Something with version result -- " + result);


        // Only a status of Success, in any case, yields values. A missing version or force key
        // gives an empty string, and a missing or different status blanks both. A reply that is
        // not JSON is caught and leaves both fields as they were, which is empty at first.
        try {
            JSONObject resultJson = new JSONObject(result);
            if (resultJson.has("status")) {
                if (resultJson.getString("status").equalsIgnoreCase("Success")) {
                    if (resultJson.has("version")) {
                        newVersion = resultJson.getString("version");
                    } else {
                        newVersion = "";
                    }

                    if (resultJson.has("force")) {
                        forcePopup = resultJson.getString("force");
                    } else {
                        forcePopup = "";
                    }
                } else {
                    newVersion = "";
                    forcePopup = "";
                }
            } else {
                newVersion = "";
                forcePopup = "";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return newVersion;
    }

    @Override
    protected void onPostExecute(String onlineVersion) {
        super.onPostExecute(onlineVersion);
        SplashScreenActivity.isVersionCheckerRunning = false;
        // Passes the fields rather than the parameter; both hold the same version string.
        versionCheckerResultInterface.OnRecieveVersion(newVersion, forcePopup);
    }

    public static interface VersionCheckerResultInterface {
        void OnRecieveVersion(String newVersion, String force);
    }
}
