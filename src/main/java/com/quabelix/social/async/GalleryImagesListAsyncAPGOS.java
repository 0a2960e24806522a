/*
 * Fetches one gallery page from the server on a worker thread and hands the parsed result to a
 * listener on the main thread. The constructor does all the preparation: it shows the optional
 * progress dialog, reads the event id from saved preferences, and URI-encodes a JSON object of
 * event, group and page into the request URL. doInBackground only makes the call. onPostExecute
 * closes the dialog and turns the reply into two bean lists. Groups and pictures are parsed
 * independently, so a reply may fill either list, both or neither.
 */
package com.quabelix.social.async;

import android.content.Context;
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
 * Paged gallery. With an empty group id it loads the picture groups; with a group id, one page of
 * that group's pictures (one picture per bean). A page past the last one has no pictures.
 */
public class GalleryImagesListAsyncAPGOS extends AsyncTask<Void, Void, String> {

    /**
     * Called exactly once per reply, with either onLoadAgenda or onFailed.
     */
    private OnLoadGalleryImageListListener listener;
    private ActivityIndicator activityIndicator;
    private String mStrinUrlWithPara;

    public GalleryImagesListAsyncAPGOS(Context context, OnLoadGalleryImageListListener listener, boolean showProgress, String groupId, String page) {
        this.listener = listener;
        if (showProgress) {
            activityIndicator = new ActivityIndicator(context);
            // The dialog appears as soon as the task is constructed, not when it is executed, and
            // only onPostExecute closes it, so execute the task right after building it.
            activityIndicator.show();
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("event_id", new GeneralHelper(context).loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
            jsonObject.put("group_id", groupId);
            jsonObject.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The encoded JSON is appended straight after the endpoint constant with no separator, so
        // the constant alone decides how the parameter is attached.
        mStrinUrlWithPara = UtilityEventApp.URL_FOR_GET_GALLERY_APGOS + GeneralHelper.uriEncoding(jsonObject.toString());
    }

    @Override
    protected String doInBackground(Void... params) {
        return GeneralHelper.callWS(mStrinUrlWithPara);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // activityIndicator is null when showProgress was false, which is why both checks are
        // needed.
        if (activityIndicator != null && activityIndicator.isShowing()) {
            activityIndicator.dismiss();
        }
        try {
            JSONObject jsonObject = new JSONObject(result);
            // getString throws JSONException when "status" is absent, which lands in the catch and
            // reports onFailed; any other status text (case ignored) also fails.
            if (!jsonObject.getString("status").equalsIgnoreCase("Success")) {
                listener.onFailed();
                return;
            }
            ArrayList<GalleryImageListBean> groups = new ArrayList<>();
            JSONArray jsonGroups = jsonObject.optJSONArray("groups");
            // optJSONArray gives null when "groups" is missing or not an array; the null test in
            // the loop condition turns that into an empty list instead of an error.
            for (int i = 0; jsonGroups != null && i < jsonGroups.length(); i++) {
                GalleryImageListBean bean = new GalleryImageListBean();
                // getJSONObject throws if an element is not an object, which fails the whole load;
                // optString gives "" for a missing field.
                bean.setGroupId(jsonGroups.getJSONObject(i).optString("groupId"));
                bean.setGroupName(jsonGroups.getJSONObject(i).optString("groupName"));
                groups.add(bean);
            }
            ArrayList<GalleryImageListBean> pictures = new ArrayList<>();
            JSONArray jsonPictures = jsonObject.optJSONArray("pictures");
            for (int i = 0; jsonPictures != null && i < jsonPictures.length(); i++) {
                GalleryImageListBean bean = new GalleryImageListBean();
                // A picture bean carries only its group id and picture; the group name stays
                // unset.
                bean.setGroupId(jsonPictures.getJSONObject(i).optString("groupId"));
                bean.setGalleryPicture(jsonPictures.getJSONObject(i).optString("galleryPicture"));
                pictures.add(bean);
            }
            // Both lists are always passed, and either may be empty.
            listener.onLoadAgenda(groups, pictures);
        } catch (JSONException e) {
            // A malformed reply or element ends in onFailed, and no partially built list is
            // delivered.
            listener.onFailed();
        }
    }

    public interface OnLoadGalleryImageListListener {
        void onLoadAgenda(ArrayList<GalleryImageListBean> galleryImageListArray, ArrayList<GalleryImageListBean> galleryPictures);

        void onFailed();
    }
}
