/*
 * Fetches one page of the user's conversation list from the server and appends it to a list the
 * caller supplies. The constructor can show a progress indicator right away. doInBackground then
 * calls getMeesageList to POST the page request, which blocks, and parses the JSON reply into
 * MessageListInfo entries. It also saves the reported total in preferences. onPostExecute runs on
 * the UI thread, closes the indicator and passes the server status, message and the grown list to
 * the callback. The status and message fields are written in the background and read afterwards in
 * onPostExecute, so they stay null whenever the reply cannot be parsed.
 */
package com.message;

import android.content.Context;
import android.os.AsyncTask;

import com.teldelia.social.ActivityIndicator;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetMessageListOfflineAsync extends AsyncTask<String, String, String>
{
    private Context context;
    private int currentPageCallMessage;
    private boolean showLoader;
    /**
     * Caller-owned list that parsed chats are appended to; it is never cleared here, so repeated
     * pages accumulate in the same instance the callback later receives.
     */
    private ArrayList<MessageListInfo> messageListInfos;
    private GetMessageListDataInterface getMessageListDataInterface;
    private GeneralHelper generalHelper;
    private ActivityIndicator activityIndicator;
    /**
     * Server "status" and "message" strings; both stay null unless the reply parses and carries a
     * "status" key.
     */
    private String status;
    private String message;
    private OkHttpClient client;

    /**
     * Callback invoked once from onPostExecute with the outcome of the request.
     */
    public interface GetMessageListDataInterface
    {
        public void getMessageListData(String status, String message, ArrayList<MessageListInfo> messageListInfos);
    }

    /**
     * The indicator is shown at construction time, on the caller's thread and before execute is
     * called, and is only dismissed in onPostExecute.
     */
    public GetMessageListOfflineAsync(Context context, int currentPageCallMessage, boolean showLoader, ArrayList<MessageListInfo> messageListInfos, GetMessageListDataInterface getMessageListDataInterface)
    {
        this.context = context;
        this.currentPageCallMessage = currentPageCallMessage;
        this.showLoader = showLoader;
        this.messageListInfos = messageListInfos;
        this.getMessageListDataInterface = getMessageListDataInterface;
        this.client = new OkHttpClient();
        this.client.newBuilder().connectTimeout(60, TimeUnit.SECONDS);
        this.generalHelper = new GeneralHelper(context);
        this.activityIndicator = new ActivityIndicator(context);

        if (showLoader)
        {
            activityIndicator.show();
        }
    }

    @Override
    protected String doInBackground(String... params)
    {
        // Runs on the worker thread; an I/O failure comes back as an empty string rather than an
        // exception.
        String result = getMeesageList();
        JSONObject jsonObject;
        JSONObject jsonObjectData;
        JSONObject jsonObjectParticipants;
        JSONArray jsonArrayChats;
        JSONArray jsonArrayParticipants;
        System.out.println("Something with message response -- -- " + result);

        // An empty response still passes this check. The JSONObject constructor then throws, and
        // the catch below absorbs it, leaving status and message null and the list untouched.
        if (result != null)
        {
            try
            {
                jsonObject = new JSONObject(result);

                if (jsonObject.has("status"))
                {
                    // Status and message are captured before the 200 check, so the callback sees
                    // the server's text for failure statuses too. If "message" is absent,
                    // getString throws after status is set, so the callback gets a status with a
                    // null message.
                    status = jsonObject.getString("status");
                    message = jsonObject.getString("message");

                    // getString turns a numeric status into text, so both 200 and "200" in the
                    // reply match here.
                    if (jsonObject.getString("status").equalsIgnoreCase("200"))
                    {
                        if (jsonObject.has("data"))
                        {
                            jsonObjectData = jsonObject.getJSONObject("data");

                            // The page total is kept in preferences for the paging logic; when the
                            // key is absent an empty string is stored, so readers of
                            // "message_total_pages" must handle "".
                            if (jsonObjectData.has("total"))
                            {
                                generalHelper.savePreferences("message_total_pages", jsonObjectData.getString("total"));
                            }
                            else
                            {
                                generalHelper.savePreferences("message_total_pages", "");
                            }

                            if (jsonObjectData.has("chats"))
                            {
                                jsonArrayChats = jsonObjectData.getJSONArray("chats");

                                // Each chat object becomes one MessageListInfo appended in reply
                                // order. A JSONException partway through keeps the entries already
                                // appended and drops the rest.
                                for (int i = 0; i < jsonArrayChats.length(); i++)
                                {
                                    MessageListInfo messageListInfo = new MessageListInfo();
                                    JSONObject jsonObjectChat = jsonArrayChats.getJSONObject(i);

                                    // Absent keys are stored as empty strings rather than left
                                    // unset.
                                    if (jsonObjectChat.has("_id"))
                                    {
                                        messageListInfo.set_id(jsonObjectChat.getString("_id"));
                                    }
                                    else
                                    {
                                        messageListInfo.set_id("");
                                    }

                                    if (jsonObjectChat.has("unRead"))
                                    {
                                        messageListInfo.setUnRead(jsonObjectChat.getString("unRead"));
                                    }
                                    else
                                    {
                                        messageListInfo.setUnRead("");
                                    }

                                    if (jsonObjectChat.has("isBlocked"))
                                    {
                                        messageListInfo.setIsBlock(jsonObjectChat.getString("isBlocked"));
                                    }
                                    else
                                    {
                                        messageListInfo.setIsBlock("");
                                    }

                                    // getString returns the text "null" for a JSON null, so this
                                    // skips a null chat. The entry is still added, but its chat
                                    // id, message, time and participant fields stay unset.
                                    if (jsonObjectChat.has("chat") && !jsonObjectChat.getString("chat").equalsIgnoreCase("null"))
                                    {
                                        JSONObject jsonObjectChat2 = jsonObjectChat.getJSONObject("chat");

                                        if (jsonObjectChat2.has("_id"))
                                        {
                                            messageListInfo.setChat_id(jsonObjectChat2.getString("_id"));
                                        }
                                        else
                                        {
                                            messageListInfo.setChat_id("");
                                        }

                                        if (jsonObjectChat2.has("message"))
                                        {
                                            messageListInfo.setMessage(jsonObjectChat2.getString("message"));
                                        }
                                        else
                                        {
                                            messageListInfo.setMessage("");
                                        }

                                        if (jsonObjectChat2.has("lastMessageAt"))
                                        {
                                            messageListInfo.setLastMessageAt(jsonObjectChat2.getString("lastMessageAt"));
                                        }
                                        else
                                        {
                                            messageListInfo.setLastMessageAt("");
                                        }

                                        // Only the first participant is read. An empty or missing
                                        // participants array leaves the user id, names and
                                        // pictures unset on the entry.
                                        if (jsonObjectChat2.has("participants"))
                                        {
                                            jsonArrayParticipants = jsonObjectChat2.getJSONArray("participants");

                                            if (jsonArrayParticipants.length() > 0)
                                            {
                                                jsonObjectParticipants = jsonArrayParticipants.getJSONObject(0);

                                                if (jsonObjectParticipants.has("_id"))
                                                {
                                                    messageListInfo.setUsere_mongo_id(jsonObjectParticipants.getString("_id"));
                                                }
                                                else
                                                {
                                                    messageListInfo.setUsere_mongo_id("");
                                                }

                                                if (jsonObjectParticipants.has("firstName"))
                                                {
                                                    messageListInfo.setFirstname(jsonObjectParticipants.getString("firstName"));
                                                }
                                                else
                                                {
                                                    messageListInfo.setFirstname("");
                                                }

                                                if (jsonObjectParticipants.has("lastName"))
                                                {
                                                    messageListInfo.setLastname(jsonObjectParticipants.getString("lastName"));
                                                }
                                                else
                                                {
                                                    messageListInfo.setLastname("");
                                                }

                                                if (jsonObjectParticipants.has("profilePictures"))
                                                {
                                                    JSONObject jsonObjectPicObjects = jsonObjectParticipants.getJSONObject("profilePictures");

                                                    if (jsonObjectPicObjects.has("thumb"))
                                                    {
                                                        messageListInfo.setThumb(jsonObjectPicObjects.getString("thumb"));
                                                    }
                                                    else
                                                    {
                                                        messageListInfo.setThumb("");
                                                    }

                                                    // The key is spelled "orignal" and must match the
                                                    // reply exactly, or the field falls back to "".
                                                    if (jsonObjectPicObjects.has("orignal"))
                                                    {
                                                        messageListInfo.setOrignal(jsonObjectPicObjects.getString("orignal"));
                                                    }
                                                    else
                                                    {
                                                        messageListInfo.setOrignal("");
                                                    }
                                                }
                                            }

                                        }
                                    }

                                    messageListInfos.add(messageListInfo);
                                }
                            }
                        }
                    }
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }

        // The return value is constant and onPostExecute ignores it; the real outcome travels in
        // status, message and the list.
        return "Success";
    }

    @Override
    protected void onPostExecute(String s)
    {
        super.onPostExecute(s);

        // The isShowing check covers tasks built with showLoader false, whose indicator was never
        // shown.
        if (activityIndicator.isShowing())
        {
            activityIndicator.dismiss();
        }

        // Delivered on the UI thread after the indicator is gone, with the same list object the
        // constructor received.
        getMessageListDataInterface.getMessageListData(status, message, messageListInfos);
    }

    /**
     * Builds a form POST for the configured list URL. The event, token and app version headers
     * come from stored preferences and the organiser id from a constant. An IOException is logged
     * and an empty string returned.
     */
    private String getMeesageList()
    {
        String responseBody = "";
        RequestBody formBody = null;

        // Only the page number varies between calls; "isPaginate" and "isGroup" are fixed.
        formBody = new FormBody.Builder()
                .add("current_page", String.valueOf(currentPageCallMessage))
                .add("isPaginate", "0")
                .add("isGroup", "NO")
                .build();

        Request request = new Request.Builder()
                .addHeader("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM))
                .addHeader("access_token", generalHelper.loadPreferences("LOGGED_IN_USER_ACCESS_TOKEN".trim()))
                .addHeader("organiser_id", UtilityEventApp.ORGANISER_ID.trim())
                .addHeader("device_type", "ANDROID")
                .addHeader("app_version", generalHelper.loadPreferences(UtilityEventApp.VERSION_CODE_APP))
                .url(UtilityEventApp.URL_GET_MESSAGE_LIST)
                .post(formBody)
                .build();

        try
        {
             // execute blocks until the reply arrives, which is why this is only called from
             // doInBackground.
             responseBody = client.newCall(request).execute().body().string();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        return responseBody;
    }
}
