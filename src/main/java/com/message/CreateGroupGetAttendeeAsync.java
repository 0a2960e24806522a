/*
 * An AsyncTask that fetches one page of event attendees for the start-chat or create-group screen.
 * postAttendeeListData posts the page number with screen-specific sort and group flags.
 * doInBackground parses a status-200 reply: it saves the page total to a screen-specific
 * preference and appends one AttendeeInfo per attendee to the caller's list, with missing fields
 * set to "". It then calls the callback from the worker thread. If showLoader is true, the
 * constructor shows an indicator, and onPostExecute dismisses it.
 */
package com.message;

import android.content.Context;
import android.os.AsyncTask;

import com.teldelia.social.ActivityIndicator;
import com.zenbetra.social.been.AttendeeInfo;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CreateGroupGetAttendeeAsync extends AsyncTask<String, String, String> {
    private Context context;
    private GeneralHelper generalHelper;
    /**
     * Sent as the currentPage form field, so page 3 becomes "3".
     */
    private int currentPageCallAttendee;
    private OkHttpClient client;
    /**
     * Only decides whether the indicator is shown; onPostExecute dismisses it only if it is
     * showing.
     */
    private boolean showLoader;
    private ActivityIndicator activityIndicator;
    /**
     * screen is compared to "start_chat" ignoring case, and any other value takes the group
     * branch; a null screen makes postAttendeeListData return "", so the callback gets an empty
     * status.
     */
    private String sorting, screen;
    /**
     * The caller's list is changed in place on the worker thread; attendees are appended and never
     * cleared, so successive pages add up in the same list.
     */
    private List<AttendeeInfo> attendeeInfos;
    private GetAttendeeListInterface getAttendeeListInterface;

    public CreateGroupGetAttendeeAsync(Context context, int currentPageCallAttendee, String sorting, boolean showLoader, List<AttendeeInfo> attendeeInfos, GetAttendeeListInterface getAttendeeListInterface, String screen) {
        this.context = context;
        this.currentPageCallAttendee = currentPageCallAttendee;
        this.showLoader = showLoader;
        this.sorting = sorting;
        this.screen = screen;
        this.attendeeInfos = attendeeInfos;
        this.getAttendeeListInterface = getAttendeeListInterface;
        generalHelper = new GeneralHelper(context);
        // Create an instance of OkHttpClient.
        client = new OkHttpClient.Builder().connectTimeout(60, TimeUnit.SECONDS).build();
        activityIndicator = new ActivityIndicator(context);
        if (showLoader)
            activityIndicator.show();
    }

    @Override
    protected String doInBackground(String... strings) {
        // This catch swallows any exception, including one thrown by the callback, so the method
        // always returns "Success".
        try {
            String res = postAttendeeListData();
            System.out.println("Something with Create Group Attendee response -- -- " + res);
            if (!res.isEmpty()) {
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    // A status other than "200", or a missing "data", skips parsing but still
                    // reaches the callback with the list unchanged; a reply with no "status" key
                    // throws at the callback call instead, so no callback runs.
                    if (jsonObject.has("status")) {
                        // org.json's getString turns a numeric status into text, so both "200" and
                        // 200 match.
                        if (jsonObject.getString("status").equalsIgnoreCase("200")) {
                            if (jsonObject.has("data")) {
                                JSONObject jsonData = jsonObject.getJSONObject("data");

                                // If "totalPages" is 5 and screen is "start_chat", "5" is saved
                                // under the start-chat key; if the key is absent, both screens'
                                // totals are reset to "".
                                if(jsonData.has("totalPages")){
                                    //Total pages available
                                    if(screen.equalsIgnoreCase("start_chat")){
                                        generalHelper.savePreferences("start_chat_attendee_total_pages", jsonData.getString("totalPages"));
                                    }else{
                                        generalHelper.savePreferences("create_group_attendee_total_pages", jsonData.getString("totalPages"));
                                    }
                                }else{
                                    //NO further pages
                                    generalHelper.savePreferences("start_chat_attendee_total_pages", "");
                                    generalHelper.savePreferences("create_group_attendee_total_pages", "");
                                }

                                // Attendees are appended in reply order, after any already in the
                                // list.
                                if (jsonData.has("attendees")) {
                                    JSONArray jsonArrayAttendee = jsonData.getJSONArray("attendees");
                                    for (int i = 0; i < jsonArrayAttendee.length(); i++) {
                                        JSONObject jsonDataAttendee = jsonArrayAttendee.getJSONObject(i);
                                        AttendeeInfo attendeeInfo = new AttendeeInfo();

                                        // Each field becomes "" when its key is missing, so an
                                        // attendee sent with only "_id" and "email" gets empty
                                        // names and other fields.
                                        if (jsonDataAttendee.has("_id")) {
                                            attendeeInfo.set_id(jsonDataAttendee.getString("_id"));
                                        } else {
                                            attendeeInfo.set_id("");
                                        }
                                        if (jsonDataAttendee.has("email")) {
                                            attendeeInfo.setEmail(jsonDataAttendee.getString("email"));
                                        } else {
                                            attendeeInfo.setEmail("");
                                        }
                                        if (jsonDataAttendee.has("firstName")) {
                                            attendeeInfo.setFirstname(jsonDataAttendee.getString("firstName"));
                                        } else {
                                            attendeeInfo.setFirstname("");
                                        }
                                        if (jsonDataAttendee.has("lastName")) {
                                            attendeeInfo.setLastname(jsonDataAttendee.getString("lastName"));
                                        } else {
                                            attendeeInfo.setLastname("");
                                        }
                                        if (jsonDataAttendee.has("user_id")) {
                                            attendeeInfo.setUser_id(jsonDataAttendee.getString("user_id"));
                                        } else {
                                            attendeeInfo.setUser_id("");
                                        }
                                        if (jsonDataAttendee.has("about")) {
                                            attendeeInfo.setAboutme(jsonDataAttendee.getString("about"));
                                        } else {
                                            attendeeInfo.setAboutme("");
                                        }
                                        if (jsonDataAttendee.has("designation")) {
                                            attendeeInfo.setDesignation(jsonDataAttendee.getString("designation"));
                                        } else {
                                            attendeeInfo.setDesignation("");
                                        }
                                        if (jsonDataAttendee.has("organisation_name")) {
                                            attendeeInfo.setOrganization(jsonDataAttendee.getString("organisation_name"));
                                        } else {
                                            attendeeInfo.setOrganization("");
                                        }
                                        if (jsonDataAttendee.has("profilePictures")) {
                                            // getJSONObject throws if "profilePictures" is not an
                                            // object; that aborts the rest of the page and skips
                                            // the callback, but attendees already appended stay in
                                            // the list.
                                            JSONObject jsonProfilePic = jsonDataAttendee.getJSONObject("profilePictures");
                                            if (jsonProfilePic.has("thumb")) {
                                                attendeeInfo.setThumb(jsonProfilePic.getString("thumb"));
                                            } else {
                                                attendeeInfo.setThumb("");
                                            }
                                            // The key is spelled "orignal" exactly as the reply
                                            // sends it, and its value fills both the orignal and
                                            // profile_img fields.
                                            if (jsonProfilePic.has("orignal")) {
                                                attendeeInfo.setOrignal(jsonProfilePic.getString("orignal"));
                                                attendeeInfo.setProfile_img(jsonProfilePic.getString("orignal"));
                                            } else {
                                                attendeeInfo.setOrignal("");
                                                attendeeInfo.setProfile_img("");
                                            }
                                        } else {
                                            attendeeInfo.setOrignal("");
                                            attendeeInfo.setThumb("");
                                            attendeeInfo.setProfile_img("");
                                        }
                                        // These fields are not in this reply, so they are set to
                                        // empty strings.
                                        attendeeInfo.setIs_bookmark("");
                                        attendeeInfo.setFb_id("");
                                        attendeeInfo.setLinkedin_public_url("");
                                        attendeeInfo.setTwitter_public_url("");
                                        attendeeInfo.setCreate_time_mili("");
                                        attendeeInfos.add(attendeeInfo);
                                    }
                                }
                            }
                        }
                    }
                    // The callback runs on the background thread, not the UI thread. It is skipped
                    // if parsing throws. An empty response, unless the task was cancelled, gives
                    // the caller an empty status.
                    getAttendeeListInterface.getAttendeeListData(jsonObject.getString("status"), attendeeInfos);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (!isCancelled()) {
                // A cancelled task with an empty reply ends without calling the callback.
                getAttendeeListInterface.getAttendeeListData("", attendeeInfos);
            }
        } catch (Exception e) {

        }
        return "Success";
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        // Runs on the UI thread after doInBackground, even when the callback was skipped.
        if (activityIndicator.isShowing())
            activityIndicator.dismiss();
    }

    // Method to submit post data.
    private String postAttendeeListData() {
        String str = "";
        try {
            RequestBody formBody;
            // The two bodies differ only in sort ("2" vs "1") and isGroup ("NO" vs "YES"); both
            // ask for paginated results.
            if (screen.equalsIgnoreCase("start_chat")) {
                formBody = new FormBody.Builder()
                        .add("currentPage", String.valueOf(currentPageCallAttendee))
                        .add("isPaginate", "1")
                        .add("sort", "2")
                        .add("isGroup", "NO")
                        .build();
            } else {
                formBody = new FormBody.Builder()
                        .add("currentPage", String.valueOf(currentPageCallAttendee))
                        .add("isPaginate", "1")
                        .add("sort", "1")
                        .add("isGroup", "YES")
                        .build();
            }
            // Uses the same headers, drawn from preferences and app constants, as the
            // add-participant request.
            Request request = new Request.Builder()
                    .addHeader("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM))
                    .addHeader("access_token", generalHelper.loadPreferences("LOGGED_IN_USER_ACCESS_TOKEN".trim()))
                    .addHeader("organiser_id", UtilityEventApp.ORGANISER_ID.trim())
                    .addHeader("device_type", "ANDROID")
                    .addHeader("app_version", generalHelper.loadPreferences(UtilityEventApp.VERSION_CODE_APP))
                    .url(UtilityEventApp.URL_ATTENDEE_LIST)
                    .post(formBody)
                    .build();

            // The body is read whatever the HTTP status code is; an IOException leaves str empty,
            // which doInBackground treats as no reply.
            try {
                Response response = client.newCall(request).execute();
                str = response.body().string();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            str = "";
        }
        return str;
    }


    //INTERFACE TO GET DATA FOR ATTENDEE LIST
    public interface GetAttendeeListInterface {
        /**
         * Called at most once per task, always with the list instance passed to the constructor.
         */
        void getAttendeeListData(String status, List<AttendeeInfo> attendeeInfos);
    }
}
