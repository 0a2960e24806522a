/*
 * Fetches one agenda session from a caller-built URL and always gives the listener a non-null
 * EventAgendaInfo. The fields are filled in order and the status is set last, so a status other
 * than "" shows that every field before it was read. After a failure, the fields read so far stay
 * set and the status remains "", which is the value callers should test.
 */
package com.quabelix.social.async;

import android.content.Context;
import android.os.AsyncTask;

import com.zenbetra.social.been.EventAgendaInfo;
import com.zenbetra.social.helper.GeneralHelper;

import org.json.JSONObject;

/**
 * Asks the virtual assistant for one session (the request is already in the URL) and hands it on
 * with the reply's status; a failed call hands on a session whose status is "".
 */
public class VirtualAssitantSessionGetDataAsync extends AsyncTask<Void, Void, String> {

    private Context mContext;
    private String url;
    private VirtualAssistantSessionDataInterface virtualAssistantSessionDataInterface;

    public interface VirtualAssistantSessionDataInterface {
        void getVirtualAssistantSessionData(EventAgendaInfo eventAgendaInfo);
    }

    public VirtualAssitantSessionGetDataAsync(Context context, String url, VirtualAssistantSessionDataInterface virtualAssistantSessionDataInterface) {
        this.mContext = context;
        this.url = url;
        this.virtualAssistantSessionDataInterface = virtualAssistantSessionDataInterface;
    }

    @Override
    protected String doInBackground(Void... params) {
        return GeneralHelper.callWS(url);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        EventAgendaInfo eventAgendaInfo = new EventAgendaInfo();
        // Set explicitly, so the failure marker is "" whatever value the bean starts with.
        eventAgendaInfo.setStatus("");
        try {
            JSONObject jsonObject = new JSONObject(result);
            // A missing or non-object "data" throws here, before any field is set.
            JSONObject jsonData = jsonObject.getJSONObject("data");
            // The agenda id is required, because getString throws without it; the other fields
            // default to "".
            eventAgendaInfo.setAgenda_id(jsonData.getString("agenda_id"));
            eventAgendaInfo.setAgenda_name(jsonData.optString("agenda_name"));
            eventAgendaInfo.setAgenda_description(jsonData.optString("agenda_description"));
            // Start and end times are kept as the server's strings and are not reformatted.
            eventAgendaInfo.setAgenda_start_time(jsonData.optString("agenda_start_time"));
            eventAgendaInfo.setAgenda_end_time(jsonData.optString("agenda_end_time"));
            eventAgendaInfo.setAgenda_venue(jsonData.optString("agenda_venue"));
            // The status is read last, so a missing status leaves the filled fields with status
            // "".
            eventAgendaInfo.setStatus(jsonObject.getString("status"));
        } catch (Exception e) {
            // No reply, or one without a session: the status stays "".
            e.printStackTrace();
        }
        // Reached on every path, including after a caught exception.
        virtualAssistantSessionDataInterface.getVirtualAssistantSessionData(eventAgendaInfo);
    }
}
