/*
 * Fetches the event's press clippings on a worker thread and returns them to a listener on the
 * main thread. The constructor always creates the progress dialog but shows it only when asked,
 * and builds the request URL from the saved event id. onPostExecute closes the dialog, checks the
 * status, and turns each element of "data" into a bean, with formatDate rewriting each date. Any
 * exception during parsing, not only JSON errors, is reported as onFailed.
 */
package com.quabelix.social.async;

import android.content.Context;
import android.os.AsyncTask;

import com.teldelia.social.ActivityIndicator;
import com.zenbetra.social.been.PressClippingsListBean;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the event's press clippings. The image name of each clipping is joined to the thumbnail
 * path and its "yyyy-MM-dd" date is shown as "dd MMM yyyy".
 */
public class PressClippingsListAsync extends AsyncTask<Void, Void, String> {

    private Context mContext;
    private String url;
    private OnLoadPressClippingsListListener listener;
    private ActivityIndicator activityIndicator;

    public PressClippingsListAsync(Context context, OnLoadPressClippingsListListener listener, boolean showLoader) {
        this.mContext = context;
        this.listener = listener;
        // The dialog is created whether or not it is shown, so onPostExecute can call isShowing
        // without a null check; a dialog that was never shown simply reports false.
        activityIndicator = new ActivityIndicator(context);
        if (showLoader) {
            activityIndicator.show();
        }

        JSONObject jo = new JSONObject();
        try {
            jo.put("event_id", new GeneralHelper(context).loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        url = UtilityEventApp.URL_FOR_PRESS_CLIPPING + GeneralHelper.uriEncoding(jo.toString());
    }

    @Override
    protected String doInBackground(Void... params) {
        return GeneralHelper.callWS(url);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        if (activityIndicator.isShowing()) {
            activityIndicator.dismiss();
        }
        try {
            JSONObject jsonObject = new JSONObject(result);
            // optString turns a missing status into "", which fails the check and reports onFailed
            // without throwing.
            if (!jsonObject.optString("status").equalsIgnoreCase("Success")) {
                listener.onFailed();
                return;
            }
            ArrayList<PressClippingsListBean> pressClippingsListBeans = new ArrayList<PressClippingsListBean>();
            JSONArray jsonArray = jsonObject.optJSONArray("data");
            // A missing or non-array "data" gives an empty list, and the listener still receives
            // onLoadAgenda.
            for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                JSONObject jsonData = jsonArray.getJSONObject(i);
                PressClippingsListBean bean = new PressClippingsListBean();
                bean.setName(jsonData.optString("name"));
                bean.setShortDescription(jsonData.optString("short_description"));
                bean.setLongDescription(jsonData.optString("long_description"));
                // The image name is appended to the thumbnail path constant; a missing "img"
                // leaves the bare path with nothing after it.
                bean.setImg(UtilityEventApp.URL_PRESS_CLIPPING_THUMB + jsonData.optString("img"));
                bean.setHighlightDateFormatted(formatDate(jsonData.optString("highlight_date")));
                pressClippingsListBeans.add(bean);
            }
            listener.onLoadAgenda(pressClippingsListBeans);
        } catch (Exception e) {
            e.printStackTrace();
            listener.onFailed();
        }
    }

    /**
     * Turns the month number into its English three-letter name, for example month 03 becomes Mar.
     * Locale.ENGLISH keeps that name the same whatever language the device uses.
     */
    private String formatDate(String date) {
        try {
            return new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)
                    .format(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(date));
        } catch (ParseException e) {
            // Unparseable text, including the "" from a missing field, comes back unchanged.
            // SimpleDateFormat.parse reads from the start and ignores trailing text, so a value
            // with a time after the date still formats to the day alone.
            return date;
        }
    }

    public interface OnLoadPressClippingsListListener {
        void onLoadAgenda(ArrayList<PressClippingsListBean> pressClippingsListBeans);

        void onFailed();
    }
}
