/*
 * Searches the event's attendee list on the server for group creation and hands the parsed results
 * to a callback supplied by the caller. The constructor captures the page number, search text,
 * result list and callback, and it may show a progress indicator straight away. doInBackground
 * then calls postAttendeeListData, which posts a form and returns the raw body or an empty string.
 * The JSON is turned into AttendeeInfo objects that are appended to the caller's list, the page
 * count is stored in preferences, and the callback receives the status string. onPostExecute only
 * dismisses the indicator, so the callback fires from the worker thread before that happens.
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

/**
 * The search text and page come from the constructor rather than from execute() arguments, and the
 * String result carries no outcome. Callers learn what happened only through
 * GetAttendeeListInterface.
 */
public class CreateGroupSearchAttendeeAsync extends AsyncTask<String, String, String> {

    private Context context;
    private OkHttpClient client;
    private GeneralHelper generalHelper;
    private boolean showLoader;
    /**
     * Sent as the currentPage form field. The task never advances it, so each page needs a new
     * task.
     */
    private int currentPageCallAttendee;
    private String sorting;
    private ActivityIndicator activityIndicator;
    /**
     * This is the caller's list, not a copy. Each parsed attendee is appended to it, so passing
     * the same list for successive pages accumulates results, and the same reference is handed
     * back through the callback.
     */
    private List<AttendeeInfo> attendeeInfos;
    private String input;
    private GetAttendeeListInterface getAttendeeListInterface;

    /**
     * Receives the response status and the shared attendee list. The status is "" when the request
     * produced no body and the server's own status string otherwise; the list only grows when that
     * status is "200".
     */
    public interface GetAttendeeListInterface {
        void getAttendeeListData(String status, List<AttendeeInfo> attendeeInfos);
    }

    /**
     * Runs on the calling thread, not the worker. The indicator is shown here when showLoader is
     * true rather than in onPreExecute, so it appears as soon as the task is built, even before
     * execute(). Only the connect timeout is raised, to 60 seconds; read and write timeouts keep
     * OkHttp's defaults.
     */
    public CreateGroupSearchAttendeeAsync(Context context, int currentPageCallAttendee, String sorting, boolean showLoader, List<AttendeeInfo> attendeeInfos, GetAttendeeListInterface getAttendeeListInterface, String input) {
        this.context = context;
        this.currentPageCallAttendee = currentPageCallAttendee;
        this.showLoader = showLoader;
        this.sorting = sorting;
        this.attendeeInfos = attendeeInfos;
        this.input = input;
        this.getAttendeeListInterface = getAttendeeListInterface;
        this.generalHelper = new GeneralHelper(context);
        client = new OkHttpClient().newBuilder().connectTimeout(60, TimeUnit.SECONDS).build();
        activityIndicator = new ActivityIndicator(context);
        if (showLoader) {
            activityIndicator.show();
        }
    }

    /**
     * Runs on the worker thread; all parsing, preference writing and the callback happen here.
     */
    @Override
    protected String doInBackground(String... params) {
        try {

            // An empty string means the call failed or returned no body. The parsing is then
            // skipped and, unless the search was cancelled, the callback gets an empty status.
            String data = postAttendeeListData(input);
            System.out.println("Something with Create Group Attendee response -- -- " + data);
            if (!data.isEmpty()) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // A body without "status" falls through to the getString call after the
                    // parsing, which throws; the JSONException is caught and no callback is made.
                    // The status is compared as a string, so a numeric 200 also matches because
                    // getString converts it to "200".
                    if (jsonObject.has("status")) {
                        if (jsonObject.getString("status").equalsIgnoreCase("200")) {
                            if (jsonObject.has("data")) {
                                JSONObject jsonData = jsonObject.getJSONObject("data");
                                // The count is stored before the attendees are parsed, and a
                                // missing count clears the stored value to "". For example,
                                // "totalPages": 3 is saved as "3".
                                if (jsonData.has("totalPages")) {
                                    generalHelper.savePreferences("create_group_attendee_total_pages", jsonData.getString("totalPages"));
                                } else {
                                    generalHelper.savePreferences("create_group_attendee_total_pages", "");
                                }
                                if (jsonData.has("attendees")) {
                                    JSONArray jsonArrayAttendee = jsonData.getJSONArray("attendees");
                                    // Each array element becomes one AttendeeInfo. A missing key
                                    // leaves that field as "" rather than null, so the fields can
                                    // be compared against "" without null checks.
                                    for (int i = 0; i < jsonArrayAttendee.length(); i++) {
                                        JSONObject jsonDataAttendee = jsonArrayAttendee.getJSONObject(i);
                                        AttendeeInfo attendeeInfo = new AttendeeInfo();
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
                                        // A missing profilePictures object blanks all three image
                                        // fields. When the object is present, thumb and orignal
                                        // are read independently of each other.
                                        if (jsonDataAttendee.has("profilePictures")) {
                                            JSONObject jsonProfilePic = jsonDataAttendee.getJSONObject("profilePictures");
                                            if (jsonProfilePic.has("thumb")) {
                                                attendeeInfo.setThumb(jsonProfilePic.getString("thumb"));
                                            } else {
                                                attendeeInfo.setThumb("");
                                            }
                                            if (jsonProfilePic.has("orignal")) {
                                                // The key is read as spelled "orignal", and its
                                                // value also fills profile_img, so the two fields
                                                // hold the same value in every branch.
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
                                        // These fields are not read from this response, so they
                                        // are set to "" to keep every field non-null.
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
                    // Reached for any parsed body that has a status, whether or not it is "200". A
                    // non-200 search therefore still reports the server's status, with the list
                    // unchanged.
                    getAttendeeListInterface.getAttendeeListData(jsonObject.getString("status"), attendeeInfos);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (!isCancelled()) {
                getAttendeeListInterface.getAttendeeListData("", attendeeInfos);
            }
        } catch (Exception e) {
        }
        return "Success";
    }

    /**
     * Runs on the UI thread after doInBackground returns and is the only place the indicator is
     * hidden. AsyncTask calls onCancelled instead of this method for a cancelled task.
     */
    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        if (activityIndicator.isShowing()) {
            activityIndicator.dismiss();
        }
    }

    /**
     * Blocks the worker thread on a synchronous call and returns the response body as text, or ""
     * on failure. A non-2xx HTTP response is not treated as a failure; its body is returned for
     * doInBackground to parse.
     */
    private String postAttendeeListData(String input) {
        String data = "";
        RequestBody requestBody = null;
        try {
            // The fixed values sort "1" and isGroup "YES" set this request apart from the
            // single-chat search, which posts to the same URL with "2" and "NO". isPaginate is
            // always "0", while currentPage carries the requested page.
            requestBody = new FormBody.Builder()
                    .add("currentPage", String.valueOf(currentPageCallAttendee))
                    .add("isPaginate", "0")
                    .add("input", input)
                    .add("sort", "1")
                    .add("isGroup", "YES").build();


            // The event id, login token and app version are read from saved preferences each time
            // the request is built; the organiser id is a constant.
            Request request = new Request.Builder()
                    .addHeader("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM))
                    .addHeader("access_token", generalHelper.loadPreferences("LOGGED_IN_USER_ACCESS_TOKEN".trim()))
                    .addHeader("organiser_id", UtilityEventApp.ORGANISER_ID.trim())
                    .addHeader("device_type", "ANDROID")
                    .addHeader("app_version", generalHelper.loadPreferences(UtilityEventApp.VERSION_CODE_APP))
                    .url(UtilityEventApp.URL_ATTENDEE_LIST)
                    .post(requestBody)
                    .build();

            Response response = null;
            try {
                // execute() is synchronous. An IOException such as a timeout is logged and leaves
                // data as "".
                response = client.newCall(request).execute();
                data = response.body().string();
            } catch (IOException ioException) {
                ioException.printStackTrace();
            }
        } catch (Exception e) {
            data = "";
        }
        return data;
    }
}
