/*
 * Posts the caller's prepared form fields to the caller's URL on a worker thread through
 * GeneralHelper.createDiscussionForum. The parsed reply goes to a listener on the main thread.
 * Nothing is added to the fields, and no dialog is shown.
 */
package com.quabelix.social.async;

import android.os.AsyncTask;

import com.zenbetra.social.been.UploadImageInfo;
import com.zenbetra.social.helper.GeneralHelper;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Uploads the profile photo (a form POST of "user_id" and the Base64 JPEG "user_profile_image")
 * and hands the listener the reply's status, new image name and message (null when nothing
 * readable came back).
 */
public class UploadImageAsync extends AsyncTask<Void, Void, String> {

    private ArrayList<NameValuePair> mNameValuePairs;
    private IImageUploadListener mIImageUploadListener;
    private String mUrl;

    public UploadImageAsync(ArrayList<NameValuePair> nameValuePairs, IImageUploadListener iImageUploadListener, String url) {
        mNameValuePairs = nameValuePairs;
        mIImageUploadListener = iImageUploadListener;
        mUrl = url;
    }

    @Override
    protected String doInBackground(Void... voids) {
        return GeneralHelper.createDiscussionForum(mNameValuePairs, mUrl);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // Stays null unless the JSONObject constructor succeeds.
        UploadImageInfo uploadImageInfo = null;
        try {
            JSONObject jsonObject = new JSONObject(result);
            // Once the reply parses, a bean is made whatever the status says, and missing keys
            // become "". The listener must check getStatus, not only null.
            uploadImageInfo = new UploadImageInfo();
            uploadImageInfo.setStatus(jsonObject.optString("status"));
            uploadImageInfo.setProfile_img(jsonObject.optString("profile_img"));
            uploadImageInfo.setMessage(jsonObject.optString("message"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Called once, with either the bean or null.
        mIImageUploadListener.getResponse(uploadImageInfo);
    }

    public interface IImageUploadListener {
        void getResponse(UploadImageInfo uploadImageInfo);
    }
}
