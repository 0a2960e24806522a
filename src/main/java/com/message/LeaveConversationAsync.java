/*
 * Asks the server to remove the current user from one conversation and reports the server's answer
 * to a callback. The constructor shows a progress indicator. doInBackground posts the chat id
 * through postRemoveparticipant, and onPostExecute parses the reply on the UI thread. It calls the
 * callback with the status, message and the original chat and user ids, then always closes the
 * indicator.
 */
package com.message;

import android.app.Activity;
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

public class LeaveConversationAsync extends AsyncTask<String, String, String>
{
    private Activity activity;
    private String userId;
    private String chatId;
    private LeaveConversationInterface leaveConversationInterface;
    private GeneralHelper generalHelper;
    private ActivityIndicator activityIndicator;
    private OkHttpClient client;

    public interface LeaveConversationInterface
    {
        /**
         * Receives the server status and message plus the chat and user ids the task was created
         * with, so the caller can identify which conversation the answer belongs to.
         */
        public void leaveConersationFunc(String status, String message, String chatId, String userId);
    }

    /**
     * The indicator is shown as soon as the task is constructed.
     */
    public LeaveConversationAsync(Activity activity, String userId, String chatId, LeaveConversationInterface leaveConversationInterface)
    {
        this.activity = activity;
        this.userId = userId;
        this.chatId = chatId;
        this.leaveConversationInterface = leaveConversationInterface;
        this.generalHelper = new GeneralHelper(activity);
        this.activityIndicator = new ActivityIndicator(activity);
        this.activityIndicator.show();
        this.client = new OkHttpClient();
        this.client.newBuilder().connectTimeout(60, TimeUnit.SECONDS);
    }

    @Override
    protected String doInBackground(String... strings)
    {
        return postRemoveparticipant();
    }

    @Override
    protected void onPostExecute(String s)
    {
        super.onPostExecute(s);
        JSONObject jsonObject;
        System.out.println("Something with leave conversation response -- " + s);

        // An empty reply, which means the request failed, produces no callback.
        if (!s.isEmpty())
        {
            try
            {
               jsonObject = new JSONObject(s);

               if (jsonObject.has("status"))
               {
                   // Both branches make the same call, so the callback must inspect the status
                   // itself to tell success from failure.
                   if (jsonObject.getString("status").equalsIgnoreCase("200"))
                   {
                       leaveConversationInterface.leaveConersationFunc(jsonObject.getString("status"), jsonObject.getString("message"), chatId, userId);
                   }
                   else
                   {
                       leaveConversationInterface.leaveConersationFunc(jsonObject.getString("status"), jsonObject.getString("message"), chatId, userId);
                   }
               }
               else
               {
                   // A reply without "status" is reported as empty status and message.
                   leaveConversationInterface.leaveConersationFunc("", "", chatId, userId);
               }
            }
            catch (JSONException e)
            {
                // A JSONException, including a missing "message" key, means no callback is made.
                e.printStackTrace();
            }
        }

        // Dismissed on every path, whether or not the callback ran.
        if (activityIndicator.isShowing())
        {
            activityIndicator.dismiss();
        }
    }

    /**
     * Only the chat id is sent, with the same preference-based headers as the other requests.
     * userId is used only for the callback. Any I/O or other exception yields an empty string.
     */
    private String postRemoveparticipant()
    {
        String responseBody = "";
        RequestBody formBody;

        try
        {
            formBody = new FormBody.Builder()
                    .add("chat_id", chatId)
                    .build();

            Request request = new Request.Builder()
                    .addHeader("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM))
                    .addHeader("access_token", generalHelper.loadPreferences("LOGGED_IN_USER_ACCESS_TOKEN".trim()))
                    .addHeader("organiser_id", UtilityEventApp.ORGANISER_ID.trim())
                    .addHeader("device_type", "ANDROID")
                    .addHeader("app_version", generalHelper.loadPreferences(UtilityEventApp.VERSION_CODE_APP))
                    .url(UtilityEventApp.URL_LEAVE_CONVERSATION)
                    .post(formBody)
                    .build();

            try
            {
                responseBody = client.newCall(request).execute().body().string();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
        catch (Exception e)
        {
            responseBody = "";
        }

        return responseBody;
    }
}
