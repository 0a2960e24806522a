/*
 * Fetches one page of one-to-one chats from the same message-list endpoint as the group task,
 * parses each into a MessageListInfo, and appends it to the caller's list. The constructor shows a
 * progress indicator when asked. doInBackground posts the request through getMeesageList, resets
 * and then stores the page total, and parses the chats. onPostExecute dismisses the indicator and
 * reports status, message and the list. Each row takes its user fields from the first participant
 * only, and JSON failures are caught so the callback always runs.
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
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetMessageListAsync extends AsyncTask<String, String, String> {

    private Context context;
    private ActivityIndicator activityIndicator;
    private OkHttpClient client;
    private int currentPageCallMessage;
    private boolean showLoader;
    private ArrayList<MessageListInfo>  messageListInfos;
    private GeneralHelper generalHelper;
    /**
     * Both start as null, so the callback receives null when the response carries no status field.
     */
    private String  status,message;
    private GetMessageListDataInterface getMessageListDataInterface;

    public GetMessageListAsync(Context context, int currentPageCallMessage,boolean showLoader, ArrayList<MessageListInfo> messageListInfos,GetMessageListDataInterface getMessageListDataInterface){
        this.context=context;
        this.currentPageCallMessage=currentPageCallMessage;
        this.showLoader=showLoader;
        this.messageListInfos=messageListInfos;
        this.getMessageListDataInterface=getMessageListDataInterface;
        client = new OkHttpClient.Builder().connectTimeout(60, TimeUnit.SECONDS).build();
        // Each task builds its own client with a 60-second connect timeout.
        generalHelper=new GeneralHelper(context);
        activityIndicator = new ActivityIndicator(context);
        // The indicator is shown as soon as the task is constructed, before execute, so
        // construction must happen on the UI thread. It stays visible until onPostExecute.
        if(showLoader) {
            activityIndicator.show();
        }
    }

    protected String doInBackground(String... args) {



        // An empty body, returned when the request fails, makes JSON parsing throw below. The
        // exception is caught and the list is left as it was.
        String MessageList= getMeesageList();
        System.out.println("a-- -- "+MessageList);
        if (MessageList != null) {
            try {

                JSONObject jsonObject = new JSONObject(MessageList);

                if (jsonObject.has("status")) {
                    status = jsonObject.getString("status");
                    message = jsonObject.getString("message");
                    // The total is cleared before the status check, so a response that has a
                    // status other than 200 leaves message_total_pages as "".
                    generalHelper.savePreferences("message_total_pages", "");
                    // getString turns a numeric status into text, so both 200 and "200" pass this
                    // check.
                    if (jsonObject.getString("status").equalsIgnoreCase("200")) {

                        if (jsonObject.has("data")) {
                            JSONObject jsonDataObject = jsonObject.getJSONObject("data");
                            if (jsonDataObject.has("total")) {
                                // The page total is stored as text under message_total_pages for
                                // paging code to read.
                                generalHelper.savePreferences("message_total_pages", jsonDataObject.getString("total"));
                            }
                            else {
                                generalHelper.savePreferences("message_total_pages", "");
                            }
                            System.out.println("Came here motherfucker haha");
                            if(jsonDataObject.has("chats")){
                                JSONArray jsonArrayChats = jsonDataObject.getJSONArray("chats");
                                // Each chat element becomes one MessageListInfo. Missing string
                                // fields are mostly set to "" rather than left null.
                                for (int i = 0; i < jsonArrayChats.length(); i++) {
                                    System.out.println("Came here motherfucker");
                                    MessageListInfo messageListInfo = new MessageListInfo();
                                    JSONObject jsonObjectData = jsonArrayChats.getJSONObject(i);
                                    if (jsonObjectData.has("_id")) {
                                        messageListInfo.set_id(jsonObjectData.getString("_id"));
                                    } else {
                                        messageListInfo.set_id("");
                                    }

                                    if (jsonObjectData.has("user_id")) {
                                        messageListInfo.setUser_id(jsonObjectData.getString("user_id"));
                                    } else {
                                        messageListInfo.setUser_id("");
                                    }

                                    if (jsonObjectData.has("unRead")) {
                                        messageListInfo.setUnRead(jsonObjectData.getString("unRead"));
                                    } else {
                                        messageListInfo.setUnRead("");
                                    }

                                    if (jsonObjectData.has("isBlocked")) {
                                        // isBlocked is stored as whatever string the server sent,
                                        // or "" when the field is absent.
                                        messageListInfo.setIsBlock(jsonObjectData.getString("isBlocked"));
                                    } else {
                                        messageListInfo.setIsBlock("");
                                    }

                                    if (jsonObjectData.has("chat")) {
                                        JSONObject jsonObjectChat2 = jsonObjectData.getJSONObject("chat");
                                        if (jsonObjectChat2.has("_id")) {
                                            messageListInfo.setChat_id(jsonObjectChat2.getString("_id"));
                                        } else {
                                            messageListInfo.setChat_id("");
                                        }

                                        if (jsonObjectChat2.has("message")) {
                                            messageListInfo.setMessage(jsonObjectChat2.getString("message"));
                                        } else {
                                            messageListInfo.setMessage("");
                                        }

                                        // In this list, lastMessageAt is read from the inner chat
                                        // object.
                                        if (jsonObjectChat2.has("lastMessageAt")) {
                                            messageListInfo.setLastMessageAt(jsonObjectChat2.getString("lastMessageAt"));
                                        } else {
                                            messageListInfo.setLastMessageAt("");
                                        }

                                        if (jsonObjectChat2.has("participants")) {
                                            JSONArray jsonArrayParticipants = jsonObjectChat2.getJSONArray("participants");
                                            // Only element 0 of participants is read. Its id,
                                            // names and pictures fill the row's user fields, and
                                            // any later participants are ignored.
                                            if(jsonArrayParticipants.length()>0){
                                                JSONObject jsonObjectParticipants = jsonArrayParticipants.getJSONObject(0);
                                                if (jsonObjectParticipants.has("_id")) {
                                                    messageListInfo.setUsere_mongo_id(jsonObjectParticipants.getString("_id"));
                                                }
                                                else {
                                                    messageListInfo.setUsere_mongo_id("");
                                                }

                                                if (jsonObjectParticipants.has("firstName")) {
                                                    messageListInfo.setFirstname(jsonObjectParticipants.getString("firstName"));
                                                }
                                                else {
                                                    messageListInfo.setFirstname("");
                                                }

                                                if (jsonObjectParticipants.has("lastName")) {
                                                    messageListInfo.setLastname(jsonObjectParticipants.getString("lastName"));
                                                }
                                                else {
                                                    messageListInfo.setLastname("");
                                                }

                                                // Without profilePictures, thumb and orignal are
                                                // left unset rather than "".
                                                if(jsonObjectParticipants.has("profilePictures")){
                                                    JSONObject jsonObjectProfile = jsonObjectParticipants.getJSONObject("profilePictures");
                                                    if (jsonObjectProfile.has("thumb")) {
                                                        messageListInfo.setThumb(jsonObjectProfile.getString("thumb"));
                                                    }
                                                    else {
                                                        messageListInfo.setThumb("");
                                                    }
                                                    if (jsonObjectProfile.has("orignal")) {
                                                        messageListInfo.setOrignal(jsonObjectProfile.getString("orignal"));
                                                    }
                                                    else {
                                                        messageListInfo.setOrignal("");
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // The row is appended even without a chat object. It then
                                    // carries only _id, user_id, unRead and isBlocked.
                                    messageListInfos.add(messageListInfo);
                                }
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                // A malformed element ends parsing of this page. Entries appended before it
                // remain, and the callback still runs.
                e.printStackTrace();
            }
        }
        // Always returns "Success". The outcome is carried only by status, message and the list.
        return "Success";
    }
    protected void onPostExecute(String outCome) {
        super.onPostExecute(outCome);
        if(activityIndicator.isShowing()){
            activityIndicator.dismiss();
        }
        // Passes the same list object the caller supplied, now with this page appended.
        getMessageListDataInterface.getMessageListData(status, message, messageListInfos);

    }

    private String getMeesageList(){
        String MessageList="";
        try{
            MessageList="";
            // Same form as the group fetch except isGroup "NO".
            RequestBody getbody = new FormBody.Builder()
                    .add("current_page", String.valueOf(currentPageCallMessage))
                    .add("isPaginate", "1")
                    .add("isGroup", "NO")
                    .build();

            // Headers come from saved preferences (event id, access token, app version), plus a
            // trimmed organiser constant and a fixed device type.
            Request getreq = new Request.Builder()
                    .addHeader("event_id",generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM))
                    .addHeader("access_token",generalHelper.loadPreferences("LOGGED_IN_USER_ACCESS_TOKEN".trim()))
                    .addHeader("organiser_id",UtilityEventApp.ORGANISER_ID.trim())
                    .addHeader("device_type","ANDROID")
                    .addHeader("app_version", generalHelper.loadPreferences(UtilityEventApp.VERSION_CODE_APP))
                    .url(UtilityEventApp.URL_GET_MESSAGE_LIST)
                    .post(getbody)
                    .build();
            try {
                // This is a blocking call, run from doInBackground so it stays off the UI thread.
                Response getresponse = client.newCall(getreq).execute();
                MessageList = getresponse.body().string();
            } catch (IOException e) {
                // On an IO failure the method returns "", which parsing then rejects.
                e.printStackTrace();
            }
        }catch (Exception e){
            MessageList="";
        }

        return MessageList;
    }

    /**
     * Implemented by the caller. It is invoked once per task, on the UI thread, after the fetch
     * finishes.
     */
    public static interface GetMessageListDataInterface{
        public void getMessageListData(String status,String message,ArrayList<MessageListInfo> messageListInfosreceived);
    }
}
