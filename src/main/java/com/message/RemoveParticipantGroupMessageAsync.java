/*
 * Asks the server to remove one user from a group chat and shows a progress dialog while the
 * request runs. The constructor stores the chat and user ids and the callback, and shows the
 * ActivityIndicator at once. postRemoveparticipant runs in the background and posts target and
 * chat_id as a form, with headers from saved preferences. onPostExecute parses the reply and
 * passes status and message, with the two ids, to RemoveParticipantInterface; it then dismisses
 * the indicator.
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
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoveParticipantGroupMessageAsync extends AsyncTask<String, String, String> {
  private OkHttpClient client;
  private Context context;
  private String userId, chatId;
  private String status = "", message = "";
  private GeneralHelper generalHelper;

  private RemoveParticipantInterface removeParticipantInterface;


  public interface RemoveParticipantInterface {
    void removeParticipantFunction(String status, String message, String userId, String chatId);
  }

  private ActivityIndicator activityIndicator;

  public RemoveParticipantGroupMessageAsync(Context context, String chatId, String userId, RemoveParticipantInterface removeParticipantInterface) {
    this.context = context;
    this.chatId = chatId;
    this.userId = userId;

    this.removeParticipantInterface = removeParticipantInterface;
    this.generalHelper = new GeneralHelper(this.context);

    // The indicator is shown when the object is built, not when execute runs; onPostExecute is the
    // only place in this class that dismisses it, so building the task and executing it must go
    // together.
    this.activityIndicator = new ActivityIndicator(this.context);
    this.activityIndicator.show();
    this.activityIndicator.setMessageOnProgress("Updating list...");
    this.client = new OkHttpClient();
    this.client = this.client.newBuilder().connectTimeout(60, TimeUnit.SECONDS).build();
  }


  @Override
  protected String doInBackground(String... params) {
    // The execute arguments are ignored; the ids come from the constructor.
    return postRemoveparticipant();
  }

  @Override
  protected void onPostExecute(String result) {
    super.onPostExecute(result);


    // An empty result skips the callback but still reaches the dismiss below.
    if (!result.isEmpty()) {
      try {
        final JSONObject jsonObject = new JSONObject(result);

        // There is no has check: a reply without status or message throws JSONException and skips
        // the callback. The ids passed back are those from the request, not from the reply.
        removeParticipantInterface.removeParticipantFunction(jsonObject.getString("status"), jsonObject.getString("message"), userId, chatId);
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }

    // Runs after the callback on every path, including empty or unparsable replies, so the dialog
    // closes even when the caller gets no callback.
    if (activityIndicator.isShowing()) {
      activityIndicator.dismiss();
    }


    System.out.println("something with remove participant response -- " + result);
  }


  /*Post participant removal*/
  private String postRemoveparticipant() {

    String response = "";

    try {

      RequestBody requestBody = new FormBody.Builder()
          .add("target", userId)
          .add("chat_id", chatId)
          .build();
      Request request = new Request.Builder()
          .addHeader("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM))
          .addHeader("access_token", generalHelper.loadPreferences("LOGGED_IN_USER_ACCESS_TOKEN".trim()))
          .addHeader("organiser_id", UtilityEventApp.ORGANISER_ID.trim())
          .addHeader("device_type", "ANDROID")
          .addHeader("app_version", generalHelper.loadPreferences(UtilityEventApp.VERSION_CODE_APP))
           .url(UtilityEventApp.URL_REMOVE_PARTICIPANT)
          .post(requestBody)
          .build();

      try {
        Response responses = null;
        // Blocks the background thread; the body is returned for any HTTP status, and an
        // IOException leaves the response empty.
        responses = client.newCall(request).execute();
        response = responses.body().string();
      } catch (IOException e) {
        e.printStackTrace();
      }
      return response;
    } catch (Exception e) {
      // Other exceptions thrown while building the request also end with an empty string.
      return response;
    }
  }
}
