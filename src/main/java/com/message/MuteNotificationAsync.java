/*
 * Sends a mute setting for one chat to the server in the background and reports the reply to a
 * callback on the main thread. The constructor stores the mute value, the chat id and the
 * callback, and builds an HTTP client. Execute then runs muteNotificationMethod off the main
 * thread; it posts mute and chat_id as a form, with headers read from saved preferences.
 * onPostExecute parses the reply as JSON and passes status, message and the mute value that was
 * sent to MuteNotificationInterface.
 */
package com.message;

import android.app.Activity;
import android.os.AsyncTask;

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

public class MuteNotificationAsync extends AsyncTask<String, String, String> {

  private OkHttpClient client;
  private Activity activity;
  private GeneralHelper generalHelper;
  private String mute, chatId;

  private MuteNotificationInterface muteNotificationInterface;

  public interface MuteNotificationInterface {
    void muteNotificationMethod(String status, String message, String mute);
  }

  public MuteNotificationAsync(Activity activity, String mute, String chatId, MuteNotificationInterface muteNotificationInterface) {
    this.activity = activity;
    this.mute = mute;
    this.chatId = chatId;
    this.muteNotificationInterface = muteNotificationInterface;
    this.generalHelper = new GeneralHelper(this.activity);
    this.client = new OkHttpClient();
    // newBuilder keeps the first client's defaults and changes only the connect timeout, to 60
    // seconds.
    this.client = this.client.newBuilder().connectTimeout(60, TimeUnit.SECONDS).build();
  }


  @Override
  protected String doInBackground(String... params) {
    // The execute arguments are not read; all input comes from the constructor.
    return muteNotificationMethod();
  }

  @Override
  protected void onPostExecute(String result) {
    super.onPostExecute(result);

    System.out.println("Something with mute update result -- " + result);

    // An empty result means the request failed, and no callback is made; the callback is also
    // skipped if the reply has no status or if getString("message") throws.
    if (!result.isEmpty()) {
      try {
        final JSONObject jsonObject = new JSONObject(result);

        if (jsonObject.has("status")) {
          // Passes the mute value from the request, not from the reply.
          muteNotificationInterface.muteNotificationMethod(jsonObject.getString("status"), jsonObject.getString("message"), mute);
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
  }

  private String muteNotificationMethod() {
    String response = "";

    try {
      RequestBody requestBody = new FormBody.Builder()
          .add("mute", mute)
          .add("chat_id", chatId)
          .build();
      Request request = new Request.Builder()
          .addHeader("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM))
          .addHeader("access_token", generalHelper.loadPreferences("LOGGED_IN_USER_ACCESS_TOKEN".trim()))
          .addHeader("organiser_id", UtilityEventApp.ORGANISER_ID.trim())
          .addHeader("device_type", "ANDROID")
          .addHeader("app_version", generalHelper.loadPreferences(UtilityEventApp.VERSION_CODE_APP))
          .url(UtilityEventApp.URL_MUTE_NOTIFICATION)
          .post(requestBody)
          .build();

      try {
        Response responses = null;
        // execute blocks this background thread until the reply arrives; the body is returned
        // whatever the HTTP status, so an error page reaches onPostExecute and can fail JSON
        // parsing there.
        responses = client.newCall(request).execute();
        response = responses.body().string();
      } catch (IOException e) {
        e.printStackTrace();
      }
      return response;
    } catch (Exception e) {
      return response;
    }
  }
}
