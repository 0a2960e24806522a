/*
 * Fetches one page of the message history for a single conversation and appends it to a
 * caller-supplied list. The constructor can show a progress indicator. doInBackground then sends
 * the page number, the target user id and the chat id via getUsetChatHistroyData, and parses the
 * returned messages and their senders into UserMessageChatDataInfo entries. It also stores the
 * page total in preferences. onPostExecute, on the UI thread, closes the indicator and hands
 * status, message and the grown list to the callback. Status and message are shared between the
 * background parse and onPostExecute and stay null when nothing could be parsed.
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

public class GetSingleUserChatHistoryAsync extends AsyncTask<String, String, String>
{
    private Context context;
    private int currentPageMessageChat;
    private boolean showLoader;
    private String user_mongo_id;
    private String chat_id;
    /**
     * Caller-owned list; parsed messages are appended without clearing, so successive pages pile
     * up in reply order.
     */
    private ArrayList<UserMessageChatDataInfo> userMessageChatDataInfos;
    private GetSingleUserChatInterface getSingleUserChatInterface;
    private GeneralHelper generalHelper;
    private ActivityIndicator activityIndicator;
    private String status;
    private String message;
    private OkHttpClient client;

    /**
     * Callback invoked once from onPostExecute with the request outcome.
     */
    public interface GetSingleUserChatInterface
    {
        public void getSingleUserChatData(String status, String message, ArrayList<UserMessageChatDataInfo> userMessageChatDataInfos);
    }

    /**
     * The indicator is shown as soon as the task is constructed, before execute, and closed in
     * onPostExecute.
     */
    public GetSingleUserChatHistoryAsync(Context context, int currentPageMessageChat, boolean showLoader, String user_mongo_id, String chat_id,
                                         ArrayList<UserMessageChatDataInfo> userMessageChatDataInfos, GetSingleUserChatInterface getSingleUserChatInterface)
    {
        this.context = context;
        this.currentPageMessageChat = currentPageMessageChat;
        this.user_mongo_id = user_mongo_id;
        this.chat_id = chat_id;
        this.userMessageChatDataInfos = userMessageChatDataInfos;
        this.getSingleUserChatInterface = getSingleUserChatInterface;
        this.generalHelper = new GeneralHelper(context);
        this.client = new OkHttpClient();
        this.client.newBuilder().connectTimeout(60, TimeUnit.SECONDS);
        this.activityIndicator = new ActivityIndicator(context);

        if (showLoader)
        {
            activityIndicator.show();
        }
    }

    @Override
    protected String doInBackground(String... strings)
    {
        // Blocking network call on the worker thread; any failure yields an empty string.
        String result = getUsetChatHistroyData(user_mongo_id, chat_id);
        JSONObject jsonObject;
        JSONObject jsonObjectData;
        JSONObject jsonObjectSender;
        JSONObject jsonObjectProfile;
        JSONArray jsonArrayMessages;
        System.out.println("Something with single chat response -- " + result);

        // An empty response means the request failed, so parsing is skipped and the callback later
        // receives null status and message with the list unchanged.
        if (!result.isEmpty())
        {
            try
            {
                jsonObject = new JSONObject(result);

                if (jsonObject.has("status"))
                {
                    // Captured before the 200 check so non-success replies still reach the
                    // callback. A missing "message" key throws after status is set, leaving
                    // message null.
                    status = jsonObject.getString("status");
                    message = jsonObject.getString("message");

                    if (jsonObject.getString("status").equalsIgnoreCase("200"))
                    {
                        if (jsonObject.has("data"))
                        {
                            jsonObjectData = jsonObject.getJSONObject("data");

                            // The total is stored under its own preference key, separate from the
                            // conversation list's total; an empty string is stored when it is
                            // absent.
                            if (jsonObjectData.has("total"))
                            {
                                generalHelper.savePreferences("message_single_user_total_pages", jsonObjectData.getString("total"));
                            }
                            else
                            {
                                generalHelper.savePreferences("message_single_user_total_pages", "");
                            }

                            if (jsonObjectData.has("messages"))
                            {
                                jsonArrayMessages = jsonObjectData.getJSONArray("messages");

                                // Each message object becomes one entry. A JSONException midway
                                // keeps the messages appended so far and skips the rest of the
                                // page.
                                for (int i = 0; i < jsonArrayMessages.length(); i++)
                                {
                                    JSONObject jsonObjectMessage = jsonArrayMessages.getJSONObject(i);
                                    UserMessageChatDataInfo userMessageChatDataInfo = new UserMessageChatDataInfo();

                                    if (jsonObjectMessage.has("_id"))
                                    {
                                        userMessageChatDataInfo.set_id(jsonObjectMessage.getString("_id"));
                                    }
                                    else
                                    {
                                        userMessageChatDataInfo.set_id("");
                                    }

                                    // "info" is taken as a string via getString, so a non-string
                                    // value is stored as its text form.
                                    if (jsonObjectMessage.has("info"))
                                    {
                                        userMessageChatDataInfo.setInfo(jsonObjectMessage.getString("info"));
                                    }
                                    else
                                    {
                                        userMessageChatDataInfo.setInfo("");
                                    }

                                    if (jsonObjectMessage.has("localCreatedAt"))
                                    {
                                        userMessageChatDataInfo.setLocalCreatedAt(jsonObjectMessage.getString("localCreatedAt"));
                                    }
                                    else
                                    {
                                        userMessageChatDataInfo.setLocalCreatedAt("");
                                    }

                                    // Without a "sender" object the entry keeps its id, info and
                                    // time, but its sender id, names and thumbnail stay unset.
                                    if (jsonObjectMessage.has("sender"))
                                    {
                                        jsonObjectSender = jsonObjectMessage.getJSONObject("sender");

                                        if (jsonObjectSender.has("_id"))
                                        {
                                            userMessageChatDataInfo.setUser_mongo_id(jsonObjectSender.getString("_id"));
                                        }
                                        else
                                        {
                                            userMessageChatDataInfo.setUser_mongo_id("");
                                        }

                                        if (jsonObjectSender.has("firstName"))
                                        {
                                            userMessageChatDataInfo.setFirstName(jsonObjectSender.getString("firstName"));
                                        }
                                        else
                                        {
                                            userMessageChatDataInfo.setFirstName("");
                                        }

                                        if (jsonObjectSender.has("lastName"))
                                        {
                                            userMessageChatDataInfo.setLastName(jsonObjectSender.getString("lastName"));
                                        }
                                        else
                                        {
                                            userMessageChatDataInfo.setLastName("");
                                        }

                                        // Only the thumbnail is read from the sender's pictures.
                                        if (jsonObjectSender.has("profilePictures"))
                                        {
                                            jsonObjectProfile = jsonObjectSender.getJSONObject("profilePictures");

                                            if (jsonObjectProfile.has("thumb"))
                                            {
                                                userMessageChatDataInfo.setThumb(jsonObjectProfile.getString("thumb"));
                                            }
                                            else
                                            {
                                                userMessageChatDataInfo.setThumb("");
                                            }
                                        }
                                    }

                                    // The entry is added whether or not sender data was present.
                                    userMessageChatDataInfos.add(userMessageChatDataInfo);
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

        // Constant result; onPostExecute ignores it.
        return "Success";
    }

    @Override
    protected void onPostExecute(String s)
    {
        super.onPostExecute(s);

        if (activityIndicator.isShowing())
        {
            activityIndicator.dismiss();
        }

        // Runs on the UI thread after dismissal and passes back the list instance given to the
        // constructor.
        getSingleUserChatInterface.getSingleUserChatData(status, message, userMessageChatDataInfos);
    }

    /**
     * Builds a form POST with the page number, the other user's id as "target" and the chat id,
     * plus the same preference-based headers as the other requests.
     */
    private String getUsetChatHistroyData(String user_mongo_id, String chat_id)
    {
        String responseBody = "";
        RequestBody formBody = null;

        // The outer catch turns any runtime exception while building the form or request into an
        // empty response, so doInBackground skips parsing instead of the task crashing.
        try
        {
            formBody = new FormBody.Builder()
                    .add("currentPage", String.valueOf(currentPageMessageChat))
                    .add("isPaginate", "0")
                    .add("target", user_mongo_id)
                    .add("chat_id", chat_id)
                    .build();

            Request request = new Request.Builder()
                    .addHeader("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM))
                    .addHeader("access_token", generalHelper.loadPreferences("LOGGED_IN_USER_ACCESS_TOKEN".trim()))
                    .addHeader("organiser_id", UtilityEventApp.ORGANISER_ID.trim())
                    .addHeader("device_type", "ANDROID")
                    .addHeader("app_version", generalHelper.loadPreferences(UtilityEventApp.VERSION_CODE_APP))
                    .url(UtilityEventApp.URL_GET_SINGLE_USER_HISTORY_LIST)
                    .post(formBody)
                    .build();

            try
            {
                responseBody = client.newCall(request).execute().body().string();
            }
            catch (IOException e)
            {
                // An I/O failure leaves responseBody at its initial empty string.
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
