/*
 * Sends a chat id and target to the group-admin endpoint on a background thread, then hands the
 * parsed reply to a callback on the UI thread. The constructor builds the HTTP client and shows a
 * progress dialog at once. doInBackground posts the form with headers read from saved preferences,
 * and onPostExecute parses the JSON, calls the callback and dismisses the dialog. Any failure in
 * the request yields an empty string, which skips the callback.
 */
package com.message;

import android.content.Context;
import android.os.AsyncTask;

import com.teldelia.social.ActivityIndicator;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class MakeGroupAdminAsync extends AsyncTask<String, String, String> {

    private MakeAdminResponseInterface makeAdminResponseInterface;
    private Context context;
    private GeneralHelper generalHelper;
    /**
     * Both values are sent as form fields and are also passed back unchanged to the callback.
     */
    private String chatId="", target="";

    private OkHttpClient client;
    private ActivityIndicator activityIndicator;

    public MakeGroupAdminAsync(Context context, String chatId, String target, MakeAdminResponseInterface makeAdminResponseInterface) {
        this.context = context;
        this.chatId = chatId;
        this.target = target;
        this.makeAdminResponseInterface = makeAdminResponseInterface;
        generalHelper = new GeneralHelper(context);
        client = new OkHttpClient();
        // Only the connect timeout is raised to 60 seconds; read and write timeouts keep the
        // library defaults.
        client = client.newBuilder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .build();

        // The dialog appears before execute is called and stays up until onPostExecute dismisses
        // it.
        activityIndicator = new ActivityIndicator(context);
        activityIndicator.show();
        activityIndicator.setMessageOnProgress("Updating list");
    }

    @Override
    protected String doInBackground(String... strings) {
        return makeAdminFuction();
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);


        System.out.println("Something with make admin result -- "+s);
        // An empty body, from a failed call or a caught exception, skips the callback, so the
        // caller gets no notice; only the dialog is dismissed.
        if (!s.isEmpty()) {

            try {
                JSONObject jsonObject = new JSONObject(s);
                // A missing status sends an empty status and message, and a missing message sends
                // an empty message, e.g. {"status":"1"} gives ("1", "", target, chatId).
                if (jsonObject.has("status")) {

                    if (jsonObject.has("message")) {

                        makeAdminResponseInterface.makeAdminData(jsonObject.getString("status"),
                                jsonObject.getString("message"),target, chatId);
                    } else {
                        makeAdminResponseInterface.makeAdminData(jsonObject.getString("status"),
                                "",target, chatId);

                    }
                }
                else {
                    makeAdminResponseInterface.makeAdminData(
                            "",
                            "",target, chatId);
                }
            } catch (JSONException e) {
                // Malformed JSON is only printed and the callback is not called.
                e.printStackTrace();
            }

        }

        // Runs after every outcome, since the catch above does not return.
        if (activityIndicator.isShowing())
            activityIndicator.dismiss();
    }

    private String makeAdminFuction() {

        String response = "";
        try {
            RequestBody body;

            //Creating the HTTP POST request
            body = new FormBody.Builder()
                    .add("target", target)
                    .add("chat_id", chatId)
                    .build();

            Request request = new Request.Builder()
                    .addHeader("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM))
                    .addHeader("access_token", generalHelper.loadPreferences("LOGGED_IN_USER_ACCESS_TOKEN".trim()))
                    .addHeader("organiser_id", UtilityEventApp.ORGANISER_ID.trim())
                    .addHeader("device_type", "ANDROID")
                    .addHeader("app_version", generalHelper.loadPreferences(UtilityEventApp.VERSION_CODE_APP))
                    .url(UtilityEventApp.URL_MAKE_GROUP_ADMIN)
                    .post(body)
                    .build();

            try {
                //Executing the request and getting response
                response = client.newCall(request).execute().body().string();

            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            response = "";
        }

        //Returning the received response body
        return response;
    }

    public interface MakeAdminResponseInterface {
        void makeAdminData(String status, String message, String target, String chatId);
    }
}
