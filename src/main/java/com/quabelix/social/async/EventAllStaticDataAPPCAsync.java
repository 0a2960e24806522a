/*
 * Fetches the event's static content in the background and rewrites the local database tables with
 * it. The constructor reads the event id and logged-in user id from preferences and encodes them
 * as JSON onto the request URL. doInBackground then calls the service, parses the reply and, on a
 * Success status, clears the tables before inserting each array the reply contains. All of this
 * database work runs on the worker thread, and onPostExecute adds nothing, so no caller is told
 * how the refresh went.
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

public class EventAllStaticDataAPPCAsync extends AsyncTask<String, String, String>{

    private Activity activity;
    private GeneralHelper generalHelper;
    private DataBaseHelper dataBaseHelper;
    private String url;

    public EventAllStaticDataAPPCAsync(Activity activity) {
        this.activity = activity;
        this.dataBaseHelper = new DataBaseHelper(activity);
        generalHelper = new GeneralHelper(activity);


        JSONObject jsonObjectEventHomeData = new JSONObject();
        try {
            jsonObjectEventHomeData.put("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
            jsonObjectEventHomeData.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The URL is fixed when the task is built, so a later change to the stored event or user
        // id needs a new task instance.
        url = UtilityEventApp.URL_FOR_EVENT_STATIC_DATA + GeneralHelper.uriEncoding(jsonObjectEventHomeData.toString());
    }

    @Override
    protected String doInBackground(String... strings) {
        String result = GeneralHelper.callWS(url);

        System.out.println("Something with static data response -- " + result);

        try {
            // A reply that is not JSON throws JSONException here, which the catch below only
            // prints, leaving the stored tables as they were.
            JSONObject jsonObject = new JSONObject(result);

            // A reply without a status key, or with any status other than Success, changes nothing
            // in the database.
            if(jsonObject.has("status")){
                // Each section below is optional. A missing key leaves its table empty after the
                // delete below.
                if(jsonObject.getString("status").equalsIgnoreCase("Success")){
                    // The old data is deleted only for a "Success" response, so a failure
                    // response keeps it.
                    dataBaseHelper.deleteEventAllStaticData();
                    //Local phrases data
                    if(jsonObject.has("phraseData")){
                        JSONArray jsonArrayLocal = jsonObject.getJSONArray("phraseData");
                        dataBaseHelper.insertLocalPhrasesJson(jsonArrayLocal);
                    }

                    //What to pack data
                    if(jsonObject.has("packData")){
                        JSONArray jsonArrayPackData = jsonObject.getJSONArray("packData");
                        dataBaseHelper.insertWhatToPackJson(jsonArrayPackData);
                    }

                    //dos and donts data
                    if(jsonObject.has("dosdonts")){
                        JSONArray jsonArrayPackData = jsonObject.getJSONArray("dosdonts");
                        dataBaseHelper.insertDoandDontJson(jsonArrayPackData);
                    }

                    //hotel data
                    if(jsonObject.has("hotelData")){
                        JSONArray jsonArrayPackData = jsonObject.getJSONArray("hotelData");
                        dataBaseHelper.insertHotelAPPCJson(jsonArrayPackData);
                    }

                    //currency data
                    if(jsonObject.has("currency")){
                        dataBaseHelper.insertCurrencyDataAPPCJson(jsonObject.getJSONArray("currency"));
                    }

                    if(jsonObject.has("highlightData")){
                        dataBaseHelper.insertHighLightAPPC(jsonObject.getJSONArray("highlightData"));
                    }

                }
            }
        } catch (JSONException e) {
            // A wrongly typed section, such as currency not being an array, throws after the
            // delete has run, so that table and the ones handled after it stay empty.
            e.printStackTrace();
        }

        // The same constant is returned whatever happened, so the value passed to onPostExecute
        // carries no outcome.
        return "Sucsess";
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);

    }
}
