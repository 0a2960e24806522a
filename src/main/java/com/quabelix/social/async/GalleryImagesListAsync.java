/*
 * Fetches the current event's gallery groups from the server and passes them to a listener, or
 * reports failure. The request URL is built in the constructor from the stored event id;
 * doInBackground only makes the call, and all parsing happens in onPostExecute. Each group carries
 * an id, a name and its picture list as a single string.
 */
package com.quabelix.social.async;

import android.app.Activity;
import android.os.AsyncTask;

import com.teldelia.social.ActivityIndicator;
import com.zenbetra.social.been.GalleryImageListBean;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the event's picture groups (each with its pictures as one comma-separated list), showing a
 * progress dialog when asked to, until the result arrives.
 */
public class GalleryImagesListAsync extends AsyncTask<Void, Void, String> {

    private OnLoadGalleryImageListListener listener;
    private ActivityIndicator activityIndicator;
    private String mStrinUrlWithPara;

    /**
     * When showProgress is true, the dialog appears as soon as the task is built, before it is
     * executed.
     */
    public GalleryImagesListAsync(Activity activity, OnLoadGalleryImageListListener listener, boolean showProgress) {
        this.listener = listener;
        if (showProgress) {
            activityIndicator = new ActivityIndicator(activity);
            activityIndicator.show();
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("event_id", new GeneralHelper(activity).loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The event id is read once here, so executing the task later still uses the id stored at
        // construction.
        mStrinUrlWithPara = UtilityEventApp.URL_FOR_GET_GALLERY + GeneralHelper.uriEncoding(jsonObject.toString());
    }

    @Override
    protected String doInBackground(Void... params) {
        return GeneralHelper.callWS(mStrinUrlWithPara);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // The dialog is dismissed before parsing, so it closes whether the reply succeeds or
        // fails.
        if (activityIndicator != null && activityIndicator.isShowing()) {
            activityIndicator.dismiss();
        }
        try {
            JSONObject jsonObject = new JSONObject(result);
            // A status other than "Success", or any parse error below, reaches onFailed, and
            // onLoadAgenda is not called.
            if (!jsonObject.getString("status").equalsIgnoreCase("Success")) {
                listener.onFailed();
                return;
            }
            ArrayList<GalleryImageListBean> groups = new ArrayList<>();
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonGroup = jsonArray.getJSONObject(i);
                GalleryImageListBean bean = new GalleryImageListBean();
                // optString turns a missing field into an empty string, so a partial group is
                // still added instead of failing the whole list.
                bean.setGroupId(jsonGroup.optString("groupId"));
                bean.setGroupName(jsonGroup.optString("groupName"));
                bean.setGalleryPicture(jsonGroup.optString("galleryPicture"));
                groups.add(bean);
            }
            listener.onLoadAgenda(groups);
        } catch (JSONException e) {
            listener.onFailed();
        }
    }

    /**
     * Exactly one of the two methods is called for each reply that parses or fails to parse as
     * JSON.
     */
    public interface OnLoadGalleryImageListListener {
        void onLoadAgenda(ArrayList<GalleryImageListBean> galleryImageListArray);

        void onFailed();
    }
}
