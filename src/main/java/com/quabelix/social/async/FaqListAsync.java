/*
 * Requests the FAQ list for the current event and hands the parsed items to a caller-supplied
 * listener. The constructor shows a progress indicator and builds the URL with the event id as an
 * encoded Faq_request parameter. doInBackground makes the call, and onPostExecute dismisses the
 * indicator, validates the reply and converts each item of the data array through FaqHelper. A
 * null, invalid or status-less reply, or an exception while parsing, is reported through
 * onFailRequested.
 */
package com.quabelix.social.async;

import android.content.Context;
import android.os.AsyncTask;

import com.teldelia.social.ActivityIndicator;
import com.zenbetra.social.been.FaqBeen;
import com.zenbetra.social.helper.AppUtill;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.ws_helper.FaqHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FaqListAsync extends AsyncTask<Void, Void, String> {

    private static final String DATA = "data";
    private static final String EVENT_ID = "event_id";

    private Context mContext;
    private FaqInterface faqInterface;
    private GeneralHelper generalHelper;

    private ActivityIndicator activityIndicator;
    private String mStrinUrlWithPara ="";

    //Constructor
    public FaqListAsync(Context context,FaqInterface faqInterface) {
        JSONObject jsonObjectUserDetail = new JSONObject();

        mContext = context;
        activityIndicator = new ActivityIndicator(context);
        // The indicator is shown on construction, so it stays visible from then until
        // onPostExecute runs; the task should be executed right after it is built.
        activityIndicator.show();

        generalHelper = new GeneralHelper(mContext);

        this.faqInterface = faqInterface;

        try {
            jsonObjectUserDetail.put(EVENT_ID, generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Here the JSON goes in a named query parameter after the base URL, whereas the other
        // requests append the encoded JSON directly.
        mStrinUrlWithPara = UtilityEventApp.URL_FOR_GET_FAQ +"?Faq_request="+ GeneralHelper.uriEncoding(jsonObjectUserDetail.toString());


    }

    @Override
    protected String doInBackground(Void... params) {
        String strResponse = null;
        try {
            // Any exception from the call is swallowed and leaves the response null, which
            // onPostExecute reports as a failure.
            strResponse = GeneralHelper.callWS(mStrinUrlWithPara);
        } catch (Exception e) {
        }

        return strResponse;
    }

    @Override
    protected void onPostExecute(String strResult) {
        super.onPostExecute(strResult);

        try {
            // The surrounding try keeps a dismissal error from skipping the result handling below.
            if(activityIndicator != null && activityIndicator.isShowing()){
                activityIndicator.dismiss();
            }
        } catch (Exception ex) {
        }

        try {

            if(strResult != null){
                if(GeneralHelper.isJSONValid(strResult)){
                    JSONObject jsonObjResult = new JSONObject(strResult);
                    if (jsonObjResult.has("status")) {

                        // This comparison is case-sensitive, so only the exact text Success is
                        // accepted.
                        if(jsonObjResult.getString("status").equals("Success")){
                            if (jsonObjResult.has(DATA)) {
                                ArrayList<FaqBeen> mArrayListFaqBeen = new ArrayList<FaqBeen>();

                                JSONArray jsonArray = jsonObjResult.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObjResultItemInfo = jsonArray.getJSONObject(i);
                                    FaqHelper faqHelper = new FaqHelper(mContext);
                                    FaqBeen faqBeen = faqHelper.parseJsonFaqBeen(jsonObjResultItemInfo);
                                    mArrayListFaqBeen.add(faqBeen);
                                }
                                // The list is delivered only after every item has parsed; one bad
                                // item throws and the catch calls onFailRequested instead, so a
                                // partial list is never passed on.
                                faqInterface.onGetData(mArrayListFaqBeen);
                            }

                        }

                    }else{
                        faqInterface.onFailRequested();
                    }
                }else{
                    faqInterface.onFailRequested();
                    AppUtill.showLog("Data No valid Json");
                }

            }else{
                faqInterface.onFailRequested();
                AppUtill.showLog("Data Null");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // This also catches exceptions thrown from inside the listener's own onGetData, which
            // then lead to a second callback, onFailRequested.
            faqInterface.onFailRequested();
        }
    }

    /**
     * Both methods are called on the main thread from onPostExecute.
     */
    public interface FaqInterface{
        void onGetData(List<FaqBeen> faqBeen);
        void onFailRequested();
    }
}
