/*
 * Pins an activity-stream feed item for the signed-in user. doInBackground posts a form with the
 * user id, event id and feed id through an OkHttp client built for this task alone. onPostExecute
 * parses the reply on the main thread and passes status and message to the
 * PinInterfaceActivityStream callback. The feed id is fixed at construction, so each pin needs a
 * new task.
 */
package com.quabelix.social.async;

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

public class ActivityStreamPinFeedAsync extends AsyncTask<String, String, String>
{
    private Context context;
    private String feed_id;
    private PinInterfaceActivityStream pinInterface;

    private OkHttpClient client;
    private GeneralHelper generalHelper;

    public ActivityStreamPinFeedAsync(Context fContext, String feed_id, PinInterfaceActivityStream pinInterface) {
        this.context = fContext;
        this.feed_id = feed_id;
        this.pinInterface = pinInterface;
        this.generalHelper = new GeneralHelper(context);

        // newBuilder copies the client's settings and changes only the connect timeout to 30
        // seconds; read and write timeouts keep OkHttp's defaults.
        client = new OkHttpClient();
        client = client.newBuilder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .build();
    }


    @Override
    protected String doInBackground(String... params)
    {
        String response = postPinFeed(feed_id);
        return response;
    }

    @Override
    protected void onPostExecute(String result)
    {
        super.onPostExecute(result);

        try {
            JSONObject responseObject = new JSONObject(result);
            // A body that parses but has no "status" key produces no callback. optString gives ""
            // when "message" is missing.
            if (responseObject.has("status")){
                pinInterface.getPinResponseData(responseObject.getString("status"), responseObject.optString("message"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
            // A network failure gives an empty body; the caller still hears of it.
            pinInterface.getPinResponseData("", "");
        }

    }

    /**
     * Returns the raw body text, or "" when the call throws IOException. OkHttp's execute does not
     * throw for HTTP error codes, so an error page's body is returned and then fails to parse.
     */
    private String postPinFeed(String feed_id) {
        String postingResponse = "";
        System.out.println("Pin feed Id -- " + feed_id);

        // Keys are sent exactly as written: user and event use snake_case, while the feed key is
        // "feedId".
        RequestBody body = new FormBody.Builder()
                .add("user_id", generalHelper.loadPreferences("logged_in_user_id"))
                .add("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM))
                .add("feedId", feed_id)
                .build();

        Request request = new Request.Builder()
                .url(UtilityEventApp.URL_PIN_FEED)
                .post(body)
                .build();

        try {
            Response response = client.newCall(request).execute();
            postingResponse = response.body().string();
            System.out.println("Something is happening here in Pin -- " + postingResponse);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return postingResponse;
    }

    /**
     * Called on the main thread from onPostExecute. A status of "" means no usable reply arrived.
     */
    public interface PinInterfaceActivityStream {
        void getPinResponseData(String status, String msg);
    }
}
