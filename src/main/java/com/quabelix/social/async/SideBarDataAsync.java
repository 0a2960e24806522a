/*
 * Fetches the drawer settings for the saved event and logged-in user, and copies every key of the
 * reply's "data" object into saved preferences. All pairs are written before the callback runs.
 * The callback then receives a new SideBarInfo on which nothing here sets any field. If the call
 * or the parsing fails, nothing is called back.
 */
package com.quabelix.social.async;

import android.content.Context;
import android.os.AsyncTask;

import com.zenbetra.social.been.SideBarInfo;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Fetches which drawer rows the event shows and saves each flag under the key that the drawer
 * adapters read ("true"/"false" for the yes/no flags, the text for the others).
 */
public class SideBarDataAsync extends AsyncTask<Void, Void, String> {

    public interface SideBarData {
        void getSideBarData(SideBarInfo sideBarInfo);
    }

    private Context context;
    private SideBarData sideBarData;
    private GeneralHelper generalHelper;
    private String url;

    public SideBarDataAsync(Context context, SideBarData sideBarData) {
        this.context = context;
        this.sideBarData = sideBarData;
        generalHelper = new GeneralHelper(context);
        JSONObject jo = new JSONObject();
        try {
            jo.put("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
            jo.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        url = UtilityEventApp.URL_FOR_SIDE_BAR_DATA + GeneralHelper.uriEncoding(jo.toString());
    }

    @Override
    protected String doInBackground(Void... params) {
        return GeneralHelper.callWS(url);
    }

    @Override
    protected void onPostExecute(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getString("status").equalsIgnoreCase("Success")) {
                JSONObject data = jsonObject.getJSONObject("data");
                // Keys are copied as they arrive, whatever their names. String.valueOf stores a
                // number as its decimal text and a nested object as its JSON text.
                Iterator<String> keys = data.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // A key in the reply overwrites the value saved under it. Keys missing from
                    // this reply keep their old saved values.
                    generalHelper.savePreferences(key, String.valueOf(data.get(key)));
                }
                // Runs only after every pair has been saved, so a reader inside the callback sees
                // the new values.
                sideBarData.getSideBarData(new SideBarInfo());
            }
        } catch (JSONException e) {
            // On an error the callback is skipped, and any pairs already saved before the error
            // stay saved.
            e.printStackTrace();
        }
    }
}
