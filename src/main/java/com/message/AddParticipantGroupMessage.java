/*
 * An AsyncTask that adds participants to a group chat. The constructor shows a progress indicator
 * at once. doInBackground posts the chat id and participant string to the add-participant URL and
 * reads status and message from the JSON reply. onPostExecute then dismisses the indicator and
 * hands both values, with the caller's attendee list, to the callback on the UI thread.
 */
package com.message;

import android.app.Activity;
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

import org.json.JSONException;
import org.json.JSONObject;

public class AddParticipantGroupMessage extends AsyncTask<String, String, String> {

    private Activity activity;
    private String participantArray, chatId;
    private OkHttpClient client;
    private ActivityIndicator activityIndicator;
    private GeneralHelper generalHelper;
    private AddParticipantInterface addParticipantInterface;
    private List<AttendeeInfo> attendeeInfosSelectedAttendee;
    /**
     * These stay empty unless the reply has both keys, and they are read only in onPostExecute.
     */
    private String status = "", message = "";

    public AddParticipantGroupMessage(Activity activity, String participantArray, String chatIdentity, List<AttendeeInfo> selectedAttendeeAddParticipant, AddParticipantInterface addParticipantInterface) {
        this.activity = activity;
        this.participantArray = participantArray;
        this.attendeeInfosSelectedAttendee = selectedAttendeeAddParticipant;
        this.addParticipantInterface = addParticipantInterface;
        this.chatId = chatIdentity;
        generalHelper = new GeneralHelper(activity);
        activityIndicator = new ActivityIndicator(activity);
        // Create an instance of OkHttpClient.
        client = new OkHttpClient.Builder().connectTimeout(60, TimeUnit.SECONDS).build();
        // The indicator is shown before execute is called and is dismissed only in onPostExecute.
        activityIndicator.show();
    }

    @Override
    protected String doInBackground(String... params) {
        String res = addParticipantGroup();
        System.out.println("Something with add participant -- " + res);
        // An empty string, from a failed call or an exception, skips parsing, so the callback gets
        // "" for both status and message.
        if (!res.isEmpty()) {
            try {
                JSONObject jsonObject = new JSONObject(res);
                // Both keys are required; a reply with only "status" leaves both fields empty.
                if (jsonObject.has("status") && jsonObject.has("message")) {
                    status = jsonObject.getString("status");
                    message = jsonObject.getString("message");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The return value does not reflect the outcome; callers learn the result only through
        // status and message.
        return "Success";
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        if (activityIndicator.isShowing())
            activityIndicator.dismiss();
        // Passes the same list instance that was given to the constructor, unchanged.
        addParticipantInterface.addParticipantFunction(status, message, attendeeInfosSelectedAttendee);
    }

    // Adds the selected participants to an existing group chat
    private String addParticipantGroup() {
        String str = "";
        try {
            RequestBody formBody = new FormBody.Builder()
                    .add("chat_id", chatId)
                    .add("participants", participantArray)
                    .build();

            Request request = new Request.Builder()
                    .addHeader("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM))
                    .addHeader("access_token", generalHelper.loadPreferences("LOGGED_IN_USER_ACCESS_TOKEN".trim()))
                    .addHeader("organiser_id", UtilityEventApp.ORGANISER_ID.trim())
                    .addHeader("device_type", "ANDROID")
                    .addHeader("app_version", generalHelper.loadPreferences(UtilityEventApp.VERSION_CODE_APP))
                    .url(UtilityEventApp.URL_ADD_PARTICIPANT)
                    .post(formBody)
                    .build();

            // The body is read whatever the HTTP status code is; an IOException leaves str empty,
            // and any other exception is caught by the outer catch, which also returns "".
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

    //INTERFACE TO GET ANYTHING ADDED
    public interface AddParticipantInterface {
        /**
         * Called once per completed task, on the UI thread.
         */
        void addParticipantFunction(String status, String message, List<AttendeeInfo> attendeeInfosSelectedAttendee);
    }
}
