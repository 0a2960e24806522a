/*
 * Sends one feed-deletion request off the main thread and reports the server's answer to a
 * DeleteInterface callback on the main thread. The constructor captures the feed id and callback
 * and builds the HTTP client; doInBackground posts the form through postDeleteFeed, which yields
 * the response body or an empty string; onPostExecute parses that body as JSON and calls back with
 * its status and message.
 */
package com.zenbetra.activityStream;

import android.content.Context;
import android.os.AsyncTask;

import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * As with any AsyncTask, an instance can be executed only once, so a new one is needed for each
 * deletion.
 */
public class ActivityStreamDeleteFeedAsync extends AsyncTask<String, String, String> {

    private Context mContext;
    private String feed_id;
    private OkHttpClient client;
    private GeneralHelper mGeneralHelper;
    private DeleteInterface mDeleteInterface;

    ActivityStreamDeleteFeedAsync(Context c, String feedId, DeleteInterface deleteInterface) {
        mContext = c;
        feed_id = feedId;
        mDeleteInterface = deleteInterface;
        mGeneralHelper = new GeneralHelper(c);
        client = new OkHttpClient();
        // Replaces the default client with one using a 30-second connect timeout; read and write
        // timeouts keep OkHttp's defaults.
        client = client.newBuilder().connectTimeout(30, TimeUnit.SECONDS).build();

    }

    @Override
    protected String doInBackground(String... strings) {

        // The execute arguments are ignored; the id always comes from the constructor.
        String result = postDeleteFeed(feed_id);
        return result;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);

        JSONObject jsonObject = null;
        try {
            // On a network failure the body is "", which makes this constructor throw
            // JSONException, so the callback is called with an empty status and message.
            jsonObject = new JSONObject(s);
            // A valid JSON body without a status key triggers no callback, so the caller hears
            // nothing in that case.
            if (jsonObject.has("status")) {
                // The second callback argument is the server's message. It is empty if
                // "message" is absent.
                mDeleteInterface.getDeleteResponseData(jsonObject.getString("status"), jsonObject.optString("message"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
            mDeleteInterface.getDeleteResponseData("", "");

        }

    }

    /**
     * Sends the delete request. The user and event ids come from stored preferences.
     */
    private String postDeleteFeed(String feedId) {
        String getResponse = "";

        System.out.println("Delete feed Id -- "+ feedId)   ;
        RequestBody formBody = new FormBody.Builder()
                .add("user_id", mGeneralHelper.loadPreferences("logged_in_user_id"))
                .add("event_id", mGeneralHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM))
                .add("feedId", feedId)
                .build();

        Request request = new Request.Builder()
                .url(UtilityEventApp.URL_DELETE_FEED)
                .post(formBody)
                .build();

        try {
            Response response = client.newCall(request).execute();
            // The body is read whatever the HTTP status code, so an error reply is also handed to
            // onPostExecute and parsed there.
            getResponse = response.body().string();
            System.out.println("Something is happening here in Delete -- " + getResponse);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return getResponse;

    }

    public interface DeleteInterface {
        /**
         * Called on the main thread from onPostExecute, with empty strings for both arguments when
         * the body is not JSON.
         */
        public void getDeleteResponseData(String s, String msg);
    }
}
