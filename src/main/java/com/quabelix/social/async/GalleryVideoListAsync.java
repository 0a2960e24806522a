/*
 * Requests the event's video groups on a worker thread and delivers them to a listener on the main
 * thread. The request URL is fixed in the constructor from the saved event id, so the same task
 * cannot be pointed at another event afterwards. onPostExecute closes the optional progress
 * dialog, checks the status, and maps each element of "data" to a bean. The thumbnail and link
 * strings are stored exactly as received, without being split.
 */
package com.quabelix.social.async;

import android.app.Activity;
import android.os.AsyncTask;

import com.teldelia.social.ActivityIndicator;
import com.zenbetra.social.been.GalleryVideoListBean;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the event's video groups: per group, the thumbnails and the video links as two
 * comma-separated lists of the same length and order.
 */
public class GalleryVideoListAsync extends AsyncTask<Void, Void, String> {

    private OnLoadGalleryVideoListListener listener;
    private ActivityIndicator activityIndicator;
    private String mStrinUrlWithPara;

    public GalleryVideoListAsync(Activity activity, OnLoadGalleryVideoListListener listener, boolean showProgress) {
        this.listener = listener;
        if (showProgress) {
            activityIndicator = new ActivityIndicator(activity);
            activityIndicator.show();
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // Only the event id is sent; this request has no group or page.
            jsonObject.put("event_id", new GeneralHelper(activity).loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mStrinUrlWithPara = UtilityEventApp.URL_FOR_GET_VIDEO + GeneralHelper.uriEncoding(jsonObject.toString());
    }

    @Override
    protected String doInBackground(Void... params) {
        return GeneralHelper.callWS(mStrinUrlWithPara);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // The dialog exists only when showProgress was true.
        if (activityIndicator != null && activityIndicator.isShowing()) {
            activityIndicator.dismiss();
        }
        try {
            JSONObject jsonObject = new JSONObject(result);
            // A missing "status" makes getString throw, so that case also reaches onFailed.
            if (!jsonObject.getString("status").equalsIgnoreCase("Success")) {
                listener.onFailed();
                return;
            }
            ArrayList<GalleryVideoListBean> groups = new ArrayList<>();
            // getJSONArray throws when "data" is absent, so a success reply without data ends in
            // onFailed rather than an empty list.
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonGroup = jsonArray.getJSONObject(i);
                GalleryVideoListBean bean = new GalleryVideoListBean();
                bean.setGroupName(jsonGroup.optString("groupName"));
                // No check is made here that the thumbnail and link lists have the same number of
                // entries.
                bean.setVideoImg(jsonGroup.optString("videoImg"));
                bean.setVideoUrl(jsonGroup.optString("videoUrl"));
                groups.add(bean);
            }
            listener.onLoadAgenda(groups);
        } catch (JSONException e) {
            // Any parse error means the listener gets no list at all.
            listener.onFailed();
        }
    }

    public interface OnLoadGalleryVideoListListener {
        void onLoadAgenda(ArrayList<GalleryVideoListBean> galleryVideoListArray);

        void onFailed();
    }
}
