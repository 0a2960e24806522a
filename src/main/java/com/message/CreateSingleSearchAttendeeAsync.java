/*
 * Searches the event's attendee list on the server for a single chat and parses the result into
 * AttendeeInfo objects appended to a list supplied by the caller. The constructor stores the page,
 * search text, list and callback and may show a progress indicator. doInBackground posts the form
 * through postAttendeeListData, parses the body and invokes the callback from the worker thread;
 * onPostExecute then hides the indicator. The page count is written to the same preference key the
 * group search uses, so whichever search finished last decides the stored value. Unlike the group
 * search, an empty response produces no callback, and exceptions while building the request are
 * not caught.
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
 * execute() arguments are not read. Callers learn the outcome only through
 * GetAttendeeListInterface, because the result is "Success" whenever doInBackground returns.
 */
public class CreateSingleSearchAttendeeAsync extends AsyncTask<String, String, String> {
    private Context context;
    private OkHttpClient client;
    private GeneralHelper generalHelper;
    private boolean showLoader;
    /**
     * Sent as the currentPage form field and never advanced here, so each page needs a new task.
     */
    private int currentPageCallAttendee;
    private String sorting;
    private ActivityIndicator activityIndicator;
    /**
     * This is the caller's list. Parsed attendees are appended to it in place, and the same
     * reference is passed back through the callback, so successive pages accumulate in one list.
     */
    private List<AttendeeInfo> attendeeInfos;
    private String input;
    private GetAttendeeListInterface getAttendeeListInterface;

    /**
     * Called only when the body parses and contains "status", with the server's status string. An
     * empty body or malformed JSON produces no call.
     */
    public interface GetAttendeeListInterface {
        void getAttendeeListData(String status, List<AttendeeInfo> attendeeInfos);
    }

    /**
     * Runs on the calling thread and shows the indicator immediately when showLoader is true,
     * before execute() is called. Only the connect timeout is raised, to 60 seconds.
     */
    public CreateSingleSearchAttendeeAsync(Context context, int currentPageCallAttendee, String sorting, boolean showLoader, List<AttendeeInfo> attendeeInfos, GetAttendeeListInterface getAttendeeListInterface, String input) {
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

    @Override
    protected String doInBackground(String... params) {
        // An empty result means the request failed or returned no body. Nothing further happens in
        // that case: the callback is skipped, and only onPostExecute runs to hide the indicator.
        String data = postAttendeeListData(input);
        System.out.println("Something with Create Group Attendee response -- -- " + data);
        if (!data.isEmpty()) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                // Without "status", the getString call after parsing throws a JSONException and no
                // callback is made. The status is compared as text, so a numeric 200 matches after
                // getString converts it.
                if (jsonObject.has("status")) {
                    if (jsonObject.getString("status").equalsIgnoreCase("200")) {
                        if (jsonObject.has("data")) {
                            JSONObject jsonData = jsonObject.getJSONObject("data");
                            if (jsonData.has("totalPages")) {
                                // Writes the same key as the group search, overwriting that value.
                                // For example, "totalPages": 5 is stored as "5", and a missing
                                // count clears the stored value to "".
                                generalHelper.savePreferences("create_group_attendee_total_pages", jsonData.getString("totalPages"));
                            } else {
                                generalHelper.savePreferences("create_group_attendee_total_pages", "");
                            }
                            if (jsonData.has("attendees")) {
                                JSONArray jsonArrayAttendee = jsonData.getJSONArray("attendees");
                                // One AttendeeInfo per array element. Each missing key becomes ""
                                // rather than null.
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
                                    // Without profilePictures, all three image fields are blanked.
                                    // Otherwise thumb and orignal are checked separately.
                                    if (jsonDataAttendee.has("profilePictures")) {
                                        JSONObject jsonProfilePic = jsonDataAttendee.getJSONObject("profilePictures");
                                        if (jsonProfilePic.has("thumb")) {
                                            attendeeInfo.setThumb(jsonProfilePic.getString("thumb"));
                                        } else {
                                            attendeeInfo.setThumb("");
                                        }
                                        if (jsonProfilePic.has("orignal")) {
                                            // The key is read as spelled "orignal", and its value
                                            // fills both orignal and profile_img, so the two
                                            // always match.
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
                                    // These fields have no source in this response and are set to
                                    // "" so none stays null.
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
                // Reached for every parsed body with a status, not only "200". A non-200 response
                // reports its status with the list unchanged.
                getAttendeeListInterface.getAttendeeListData(jsonObject.getString("status"), attendeeInfos);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return "Success";
    }

    /**
     * Runs on the UI thread only when doInBackground returns, and it is the only place the
     * indicator is dismissed.
     */
    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        if (activityIndicator.isShowing()) {
            activityIndicator.dismiss();
        }
    }

    /**
     * Performs a blocking POST and returns the body text, or "" when the call throws an
     * IOException. A non-2xx HTTP response still returns its body.
     */
    private String postAttendeeListData(String input) {
        String data = "";
        RequestBody requestBody = null;
        // sort "2" and isGroup "NO" are the values that set this search apart from the group
        // search on the same URL. The form is built outside any try, so an exception here leaves
        // doInBackground.
        requestBody = new FormBody.Builder()
                .add("currentPage", String.valueOf(currentPageCallAttendee))
                .add("isPaginate", "0")
                .add("input", input)
                .add("sort", "2")
                .add("isGroup", "NO").build();

        // The event id, access token and app version are read from preferences at call time; the
        // organiser id is a constant.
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
            // A synchronous call on the worker thread. An IOException such as a connect timeout is
            // only logged, leaving data as "".
            response = client.newCall(request).execute();
            data = response.body().string();
        } catch (IOException ioException) {
            ioException.printStackTrace();
        }

        return data;
    }
}
