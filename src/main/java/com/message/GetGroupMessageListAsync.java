/*
 * Fetches one page of group chats from the message-list endpoint on a background thread, parses
 * each chat into a MessageListInfo, and appends it to the list the caller passed in.
 * getMeesageList performs the HTTP POST and returns the raw body. doInBackground parses that body
 * and stores the page total in preferences. onPostExecute, on the UI thread, dismisses the
 * indicator and reports status, message and that same list through the callback. Network and parse
 * failures are swallowed, so the callback still runs with whatever was appended before the
 * failure.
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

public class GetGroupMessageListAsync extends AsyncTask<String, String, String> {

    private Context context;
    private ActivityIndicator activityIndicator;
    private OkHttpClient client;
    /**
     * Sent as current_page, so page 2 is posted as "2".
     */
    private int currentPageCallMessage;
    private boolean showLoader;
    /**
     * The list is owned by the caller. Results are appended and never cleared, so reusing one list
     * across pages accumulates them.
     */
    private ArrayList<MessageListInfo>  messageListInfos;
    private GeneralHelper generalHelper;
    /**
     * Both start as empty strings, so the callback gets "" rather than null when the response has
     * no status field.
     */
    private String  status="",message="";
    private GetMessageListDataInterface getMessageListDataInterface;

    public GetGroupMessageListAsync(Context context, int currentPageCallMessage,boolean showLoader, ArrayList<MessageListInfo> messageListInfos,GetMessageListDataInterface getMessageListDataInterface){
        this.context=context;
        this.currentPageCallMessage=currentPageCallMessage;
        this.showLoader=showLoader;
        this.messageListInfos=messageListInfos;
        this.getMessageListDataInterface=getMessageListDataInterface;
        // Each task builds its own client with a 60-second connect timeout.
        client = new OkHttpClient.Builder().connectTimeout(60, TimeUnit.SECONDS).build();
        generalHelper=new GeneralHelper(context);
        // The indicator is created here but not shown by this class. onPostExecute dismisses it
        // only if something has shown it.
        activityIndicator = new ActivityIndicator(context);
    }

    /**
     * Always returns "Success", whatever happened. Callers learn the outcome only from status,
     * message and the list.
     */
    protected String doInBackground(String... args) {


            try {
                // An empty body, which getMeesageList returns on failure, makes the JSONObject
                // constructor throw. That exception is caught below and leaves the list as it was.
                String MessageList = getMeesageList();
                System.out.println("Something with group response -- -- " + MessageList);
                if (MessageList != null) {
                    try {

                        JSONObject jsonObject = new JSONObject(MessageList);

                        // status and message are kept for the callback even when status is not
                        // "200". If message is absent, getString throws after status has already
                        // been set.
                        if (jsonObject.has("status")) {
                            status = jsonObject.getString("status");
                            message = jsonObject.getString("message");
                            // getString turns a numeric status into text, so both 200 and "200"
                            // pass this check.
                            if (jsonObject.getString("status").equalsIgnoreCase("200")) {

                                if (jsonObject.has("data")) {
                                    JSONObject jsonDataObject = jsonObject.getJSONObject("data");
                                    if (jsonDataObject.has("total")) {
                                        // The page total is saved under group_message_total_pages
                                        // for paging code to read. It becomes "" when data has no
                                        // total, and it is left untouched when status is not 200.
                                        generalHelper.savePreferences("group_message_total_pages", jsonDataObject.getString("total"));
                                    }
                                    else {
                                        generalHelper.savePreferences("group_message_total_pages", "");
                                    }
                                    if(jsonDataObject.has("chats")){
                                        JSONArray jsonArrayChats = jsonDataObject.getJSONArray("chats");
                                        // Each chat element becomes one MessageListInfo. Missing
                                        // string fields are mostly set to "" rather than left
                                        // null.
                                        for (int i = 0; i < jsonArrayChats.length(); i++) {

                                            MessageListInfo messageListInfo = new MessageListInfo();
                                            JSONObject jsonObjectData = jsonArrayChats.getJSONObject(i);

                                            if (jsonObjectData.has("_id")) {
                                                messageListInfo.set_id(jsonObjectData.getString("_id"));
                                            } else {
                                                messageListInfo.set_id("");
                                            }

                                            if (jsonObjectData.has("unRead")) {
                                                messageListInfo.setUnRead(jsonObjectData.getString("unRead"));
                                            } else {
                                                messageListInfo.setUnRead("");
                                            }

                                            // Every field except _id and unRead is filled only
                                            // when the chat object is present. Without it, the row
                                            // is still added carrying just those two.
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

                                                // lastMessageAt and participants are read from the
                                                // outer chat entry rather than the inner chat
                                                // object, and only when chat exists.
                                                if (jsonObjectData.has("lastMessageAt")) {
                                                    messageListInfo.setLastMessageAt(jsonObjectData.getString("lastMessageAt"));
                                                } else {
                                                    messageListInfo.setLastMessageAt("");
                                                }

                                                if(jsonObjectData.has("participants")){
                                                   JSONArray jsonArrayparticipants = jsonObjectData.getJSONArray("participants");
                                                   // Every participant is parsed into its own
                                                   // ParticipantGroupInfo. An empty participants array
                                                   // leaves the row's participant list unset rather
                                                   // than empty.
                                                   if(jsonArrayparticipants.length()>0){
                                                       ArrayList<ParticipantGroupInfo> participantGroupInfos = new ArrayList<>();
                                                       for(int j = 0 ;j<jsonArrayparticipants.length();j++){
                                                           JSONObject jsonObjectparticipants = jsonArrayparticipants.getJSONObject(j);
                                                           ParticipantGroupInfo participantGroupInfo = new ParticipantGroupInfo();

                                                           if (jsonObjectparticipants.has("_id")) {
                                                               participantGroupInfo.setUserMongoid(jsonObjectparticipants.getString("_id"));
                                                           }
                                                           else {
                                                               participantGroupInfo.setUserMongoid("");
                                                           }

                                                           if (jsonObjectparticipants.has("user_id")) {
                                                               participantGroupInfo.setUser_id(jsonObjectparticipants.getString("user_id"));
                                                           }
                                                           else {
                                                               participantGroupInfo.setUser_id("");
                                                           }

                                                           if (jsonObjectparticipants.has("firstName")) {
                                                               participantGroupInfo.setFirstname(jsonObjectparticipants.getString("firstName"));
                                                           }
                                                           else {
                                                               participantGroupInfo.setFirstname("");
                                                           }

                                                           if (jsonObjectparticipants.has("lastName")) {
                                                               participantGroupInfo.setLastname(jsonObjectparticipants.getString("lastName"));
                                                           }
                                                           else {
                                                               participantGroupInfo.setLastname("");
                                                           }

                                                           // Without profilePictures, the participant's thumb
                                                           // and orignal are not set at all, unlike the other
                                                           // participant fields.
                                                           if(jsonObjectparticipants.has("profilePictures")){
                                                               JSONObject jsonObjectProfile = jsonObjectparticipants.getJSONObject("profilePictures");
                                                               if (jsonObjectProfile.has("thumb")) {
                                                                   participantGroupInfo.setThumb(jsonObjectProfile.getString("thumb"));
                                                               }
                                                               else {
                                                                   participantGroupInfo.setThumb("");
                                                               }
                                                               if (jsonObjectProfile.has("orignal")) {
                                                                   participantGroupInfo.setOrignal(jsonObjectProfile.getString("orignal"));
                                                               }
                                                               else {
                                                                   participantGroupInfo.setOrignal("");
                                                               }
                                                           }

                                                           participantGroupInfos.add(participantGroupInfo);
                                                       }

                                                       messageListInfo.setParticipantGroupInfos(participantGroupInfos);

                                                   }

                                                }
                                                if (jsonObjectChat2.has("groupName")) {
                                                    messageListInfo.setGroupName(jsonObjectChat2.getString("groupName"));
                                                } else {
                                                    messageListInfo.setGroupName("");
                                                }
                                                // admin is copied as a list of id strings in array
                                                // order. When it is absent, the row's admin list is
                                                // not set.
                                                if (jsonObjectChat2.has("admin")) {
                                                    JSONArray jsonArrayadminId = jsonObjectChat2.getJSONArray("admin");

                                                    ArrayList<String> adminuserids=new ArrayList<>();

                                                    for(int k = 0; k<jsonArrayadminId.length();k++){
                                                        adminuserids.add(jsonArrayadminId.getString(k));
                                                    }
                                                    messageListInfo.setAdminuserId(adminuserids);
                                                }

                                                if (jsonObjectChat2.has("groupAvatar")) {
                                                    messageListInfo.setGroupAvator(jsonObjectChat2.getString("groupAvatar"));
                                                } else {
                                                    messageListInfo.setGroupAvator("");
                                                }

                                                // The last sender's name and pictures fill the row's
                                                // own name and picture fields.
                                                if (jsonObjectChat2.has("lastSender")) {
                                                    JSONObject jsonObject2 = jsonObjectChat2.getJSONObject("lastSender");
                                                    if (jsonObject2.has("firstName")) {
                                                        messageListInfo.setFirstname(jsonObject2.getString("firstName"));
                                                    } else {
                                                        messageListInfo.setFirstname("");
                                                    }

                                                    if (jsonObject2.has("lastName")) {
                                                        messageListInfo.setLastname(jsonObject2.getString("lastName"));
                                                    } else {
                                                        messageListInfo.setLastname("");
                                                    }

                                                    if (jsonObject2.has("profilePictures")) {
                                                        JSONObject jsonprofilePictures = jsonObject2.getJSONObject("profilePictures");
                                                        if (jsonprofilePictures.has("thumb")) {
                                                            messageListInfo.setThumb(jsonprofilePictures.getString("thumb"));
                                                        } else {
                                                            messageListInfo.setThumb("");
                                                        }

                                                        if (jsonprofilePictures.has("orignal")) {
                                                            messageListInfo.setOrignal(jsonprofilePictures.getString("orignal"));
                                                        } else {
                                                            messageListInfo.setOrignal("");
                                                        }
                                                    }

                                                } else {
                                                    // Without lastSender, only the first name is
                                                    // blanked. The last name and pictures stay unset.
                                                    messageListInfo.setFirstname("");
                                                }
                                            }
                                            // Each entry is appended as soon as it is parsed, so
                                            // if a later element throws, the earlier ones stay in
                                            // the list.
                                            messageListInfos.add(messageListInfo);
                                        }
                                    }
                                }
                            }
                        }
                    } catch (JSONException e) {
                        // A malformed element ends parsing of this page here. The callback still
                        // runs in onPostExecute.
                        e.printStackTrace();
                    }
                }
            }catch (Exception e){

        }


        return "Success";
    }
    protected void onPostExecute(String outCome) {
        super.onPostExecute(outCome);
        // dismiss is called only when the indicator is showing.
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
            // The form carries the page number, isPaginate "1" and isGroup "YES". isGroup is the
            // only form field that differs from the one-to-one fetch in GetMessageListAsync.
            RequestBody getbody = new FormBody.Builder()
                    .add("current_page", String.valueOf(currentPageCallMessage))
                    .add("isPaginate", "1")
                    .add("isGroup", "YES")
                    .build();

            // event_id, access_token and app_version come from saved preferences. organiser_id is
            // a trimmed constant, and device_type is fixed to ANDROID.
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
                // This is a blocking call, so it must run off the UI thread, as it does from
                // doInBackground.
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
        public void getMessageListData(String status,String message,ArrayList<MessageListInfo> messageListInfosReceived);
    }

}
