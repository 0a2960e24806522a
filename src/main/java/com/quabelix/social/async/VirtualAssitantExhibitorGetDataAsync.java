/*
 * Fetches one exhibitor from a caller-built URL and always hands the listener a non-null
 * ExhibitorInfo. Parsing fills the bean field by field and sets the status last, so a status other
 * than "" means every field before it was read. On a failure, any fields read so far remain set
 * while the status stays "". Listeners should therefore test the status rather than null.
 */
package com.quabelix.social.async;

import android.content.Context;
import android.os.AsyncTask;

import com.zenbetra.social.been.ExhibitorInfo;
import com.zenbetra.social.helper.GeneralHelper;

import org.json.JSONObject;

/**
 * Asks the virtual assistant for one exhibitor (the request is already in the URL) and hands it
 * on with the reply's status; a failed call hands on an exhibitor whose status is "".
 */
public class VirtualAssitantExhibitorGetDataAsync extends AsyncTask<Void, Void, String> {

    private Context mContext;
    private String url;
    private VirtualAssistantExhibitorDataInterface virtualAssistantExhibitorDataInterface;

    public interface VirtualAssistantExhibitorDataInterface {
        void getVirtualExhibitorAttendeeData(ExhibitorInfo exhibitorInfo);
    }

    public VirtualAssitantExhibitorGetDataAsync(Context context, String url, VirtualAssistantExhibitorDataInterface virtualAssistantExhibitorDataInterface) {
        this.mContext = context;
        this.url = url;
        this.virtualAssistantExhibitorDataInterface = virtualAssistantExhibitorDataInterface;
    }

    @Override
    protected String doInBackground(Void... params) {
        return GeneralHelper.callWS(url);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        ExhibitorInfo exhibitorInfo = new ExhibitorInfo();
        // Set explicitly, so a failure always leaves "" whatever value the bean starts with.
        exhibitorInfo.setStatus("");
        try {
            JSONObject jsonObject = new JSONObject(result);
            // getJSONObject throws if "data" is missing or not an object, which skips every field.
            JSONObject jsonData = jsonObject.getJSONObject("data");
            // The id is the one required field, and without it the rest is skipped. getString also
            // accepts a numeric id and returns it as text.
            exhibitorInfo.setId(jsonData.getString("exhibitor_id"));
            exhibitorInfo.setExhibitorName(jsonData.optString("exhibitor_name"));
            exhibitorInfo.setExhibitorEmail(jsonData.optString("exhibitor_emailid"));
            exhibitorInfo.setExhibitorLogo(jsonData.optString("exhibitor_logo_img"));
            exhibitorInfo.setExhibitorDetail(jsonData.optString("exhibitor_description"));
            exhibitorInfo.setExhibitorWebsite(jsonData.optString("exhibitor_website"));
            exhibitorInfo.setExhibitorPosition(jsonData.optString("exhibitor_position"));
            exhibitorInfo.setExhibitorNumber(jsonData.optString("exhibitor_phone"));
            // Read after the data, so a reply that has data but a non-success status still passes
            // its status text on for the listener to judge.
            exhibitorInfo.setStatus(jsonObject.getString("status"));
        } catch (Exception e) {
            // No reply, or one without an exhibitor: the status stays "".
            e.printStackTrace();
        }
        // Called on every path, including after a caught exception.
        virtualAssistantExhibitorDataInterface.getVirtualExhibitorAttendeeData(exhibitorInfo);
    }
}
