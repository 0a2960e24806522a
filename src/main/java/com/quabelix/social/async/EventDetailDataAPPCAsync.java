/*
 * Loads the current event's detail settings from the web service, spreads them over shared
 * preferences and database tables, then reports the status to the caller. The constructor builds
 * the request URL from the stored event id and logged-in user id. doInBackground only makes the
 * network call, and all parsing and storage happen in onPostExecute on the main thread. On a
 * Success reply that carries a data object, the banner and currency tables are refilled and each
 * preference is set from the data or reset, so values from an earlier response do not linger.
 */
package com.quabelix.social.async;

import android.app.Activity;
import android.os.AsyncTask;

import com.zenbetra.social.helper.DataBaseHelper;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import org.json.JSONException;
import org.json.JSONObject;

public class EventDetailDataAPPCAsync extends AsyncTask<String, String, String> {

    private Activity activity;
    /**
     * Receives the outcome; it is called on the main thread from onPostExecute.
     */
    private EventDataInterface eventDataInterface;
    private String url;
    private GeneralHelper generalHelper;
    private DataBaseHelper dataBaseHelper;

    public EventDetailDataAPPCAsync(Activity activity, EventDataInterface eventDataInterface) {
        this.activity = activity;
        this.eventDataInterface = eventDataInterface;
        generalHelper = new GeneralHelper(activity);
        dataBaseHelper = new DataBaseHelper(activity);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
            jsonObject.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The query is built once here, so the ids held in preferences at construction time are
        // the ones sent.
        url = UtilityEventApp.URL_FOR_EVENT_DETAIL_DATA + GeneralHelper.uriEncoding(jsonObject.toString());
    }

    @Override
    protected String doInBackground(String... strings) {
        // Only the network call runs off the main thread; the reply is handed unchanged to
        // onPostExecute.
        return GeneralHelper.callWS(url);
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        System.out.println("Something with event detail result -- " + s);
        try {
            // A null or non-JSON response throws here. eventDataInterface is then called with an
            // empty status from the catch block.
            JSONObject jsonObject = new JSONObject(s == null ? "" : s);


            // A reply whose status is not Success skips all storage, but its status text is still
            // passed to the caller below.
            if(jsonObject.has("status")){
                // The match ignores letter case, so success or SUCCESS also refresh the stored
                // data.
                if(jsonObject.getString("status").equalsIgnoreCase("Success")){
                    //Clear All Old data
                    // The banner and currency tables are cleared only for a "Success" response.
                    dataBaseHelper.deleteHomeScreenBanner();
                    // Both deletes happen before the data key is checked, so a Success reply
                    // without data leaves the banner and currency tables empty.
                    dataBaseHelper.deleteCurrecyData();
                    // Every preference below is written on both branches, replacing the earlier
                    // value with the new one or with an empty string, except the color, which
                    // falls back to a default.
                    if(jsonObject.has("data")){
                        JSONObject jsonData = jsonObject.getJSONObject("data");
                        if(jsonData.has("map")){
                            // getString also turns a non-string value, such as a number, into its
                            // text form.
                            generalHelper.savePreferences(UtilityEventApp.MAP_APPC_URL,jsonData.getString("map"));
                        }else{
                            generalHelper.savePreferences(UtilityEventApp.MAP_APPC_URL,"");
                        }

                        if(jsonData.has("is_meeting")){
                            generalHelper.savePreferences(UtilityEventApp.SHOW_MEETING,jsonData.getString("is_meeting"));
                        }else{
                            generalHelper.savePreferences(UtilityEventApp.SHOW_MEETING,"");
                        }

                        if(jsonData.has("event_name")){
                            generalHelper.savePreferences(UtilityEventApp.EVENT_NAME_HOME_HEADER,jsonData.getString("event_name"));
                        }else{
                            generalHelper.savePreferences(UtilityEventApp.EVENT_NAME_HOME_HEADER,"");
                        }

                        if(jsonData.has("event_description")){
                            generalHelper.savePreferences(UtilityEventApp.EVENT_ABOUT_SIDE_PANEL_2,jsonData.getString("event_description"));
                        }else{
                            generalHelper.savePreferences(UtilityEventApp.EVENT_ABOUT_SIDE_PANEL_2,"");
                        }
                        if(jsonData.has("currency")){
                            // Currency rows come from inside the data object here, whereas the
                            // static data task reads a top-level currency array.
                            dataBaseHelper.insertCurrencyDataAPPCJson(jsonData.getJSONArray("currency"));
                        }

                        if(jsonData.has("weather_api")){
                            generalHelper.savePreferences(UtilityEventApp.WEATHER_API_KEY,jsonData.getString("weather_api"));
                        }else{
                            generalHelper.savePreferences(UtilityEventApp.WEATHER_API_KEY,"");
                        }

                        // An empty color string counts as missing: color "" stores
                        // DEFAULT_EVENT_COLOR, while "#FF0000" is stored as given.
                        if(jsonData.has("color") && !jsonData.getString("color").isEmpty()){
                            generalHelper.savePreferences("event_color",jsonData.getString("color"));
                        }else{
                            generalHelper.savePreferences("event_color",UtilityEventApp.DEFAULT_EVENT_COLOR);
                        }

                        if(jsonData.has("banner")){
                            dataBaseHelper.insertHomeScreenBanner(jsonData.getJSONArray("banner"));
                        }

                        if(jsonData.has("feedback")){
                            dataBaseHelper.insertFeedbackReasonsAPPC(jsonData.getJSONArray("feedback"));
                        }

                        if(jsonData.has("weather")){
                           dataBaseHelper.insertWeatherAPPC(jsonData.getJSONArray("weather"));
                        }

                        if(jsonData.has("quiz")){
                            // The quiz array is stored as serialised JSON text, so readers must
                            // parse it back; an array of two objects becomes one string of the
                            // form [{...},{...}].
                            generalHelper.savePreferences(UtilityEventApp.QUIZ_DATA, ""+jsonData.getJSONArray("quiz"));
                        }else{
                            generalHelper.savePreferences(UtilityEventApp.QUIZ_DATA,"");
                        }

                        if(jsonData.has("document")){
                            // When a document key exists, this stores the whole data object as
                            // JSON text, not just the document value.
                            generalHelper.savePreferences("document", ""+jsonData);
                        }else{
                            generalHelper.savePreferences("document","");
                        }

                        if(jsonData.has("do_dont_pdf")){
                            generalHelper.savePreferences(UtilityEventApp.DOS_AND_DONTS_PDF, jsonData.getString("do_dont_pdf"));
                        }else{
                            generalHelper.savePreferences(UtilityEventApp.DOS_AND_DONTS_PDF,"");
                        }

                        if(jsonData.has("hotel_info_pdf")){
                            generalHelper.savePreferences(UtilityEventApp.HOTEL_INFO_PDF, jsonData.getString("hotel_info_pdf"));
                        }else{
                            generalHelper.savePreferences(UtilityEventApp.HOTEL_INFO_PDF,"");
                        }

                        if(jsonData.has("location_info_pdf")){
                            generalHelper.savePreferences(UtilityEventApp.LOCATION_INFO_PDF,jsonData.getString("location_info_pdf"));
                        }else{
                            generalHelper.savePreferences(UtilityEventApp.LOCATION_INFO_PDF,"");
                        }

                        if(jsonData.has("userKey")){
                            generalHelper.savePreferences(UtilityEventApp.USER_KEY,jsonData.getString("userKey"));
                        }else{
                            generalHelper.savePreferences(UtilityEventApp.USER_KEY,"");
                        }

                    }
                }
            }
            // This is reached for any parsed response. If "status" is missing, getString throws
            // and the callback is made from the catch block instead.
            eventDataInterface.eventData(jsonObject.getString("status"));
        } catch (JSONException e) {
            // Any JSONException from parsing or from a wrongly typed section, such as banner not
            // being an array, ends here; preferences written before the failure stay written.
            e.printStackTrace();
            eventDataInterface.eventData("");
        }
    }


    /**
     * Implemented by the caller; eventData gets the raw status text, so a caller comparing it
     * should ignore case as the code above does.
     */
    public interface EventDataInterface{
        void eventData(String status);
    }
}
