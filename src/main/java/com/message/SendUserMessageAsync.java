/*
 * Posts one chat message to a caller-supplied URL in the background and reports back through
 * GetSendMessageInterface on each path through onPostExecute, on the main thread. postUserMessage
 * sends info, target and chat_id as a form, with headers from saved preferences, and returns the
 * reply body or an empty string. onPostExecute copies status and message from the reply into
 * fields that start empty. It also copies localCreatedAt and the sender's _id from data, but only
 * when status is the string 200.
 */
package com.message;

import android.content.Context;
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

public class SendUserMessageAsync extends AsyncTask<String, String, String> {

  private Context context;

  private OkHttpClient client;

  /**
   * status, messageResponse, userId and localCreatedAt start empty and keep that value whenever
   * the reply does not set them.
   */
  private String status = "", messageResponse = "", message, userId = "", mongo_user_id, url, localCreatedAt = "";
  private String chat_id;
  private GeneralHelper generalHelper;

  /*Send Message*/
  private GetSendMessageInterface getSendMessageInterface;

  public interface GetSendMessageInterface {
    void getSendMessageData(String status, String message, String userId, String sendMessage, String localCreatedAt, String chat_id);
  }

  /**
   * The url is whatever endpoint the caller passes; the same form fields and headers are sent to
   * it.
   */
  public SendUserMessageAsync(Context context, String message, String mongo_user_id, String chat_id, GetSendMessageInterface getSendMessageInterface, String url) {
    this.context = context;
    this.message = message;
    this.mongo_user_id = mongo_user_id;
    this.url = url;
    this.chat_id = chat_id;
    this.getSendMessageInterface = getSendMessageInterface;
    this.client = new OkHttpClient();
    this.client = this.client.newBuilder().connectTimeout(60, TimeUnit.SECONDS).build();
    this.generalHelper = new GeneralHelper(this.context);
  }


  @Override
  protected String doInBackground(String... params) {
    // Arguments to execute are ignored; the values come from the constructor.
    return postUserMessage(message, mongo_user_id, chat_id, url);
  }

  @Override
  protected void onPostExecute(String result) {
    super.onPostExecute(result);

    if (!result.isEmpty()) {
      System.out.println("Something with message sent response -- " + result);

      try {
        final JSONObject jsonObject = new JSONObject(result);
        if (jsonObject.has("status")) {
          status = jsonObject.getString("status");
          messageResponse = jsonObject.getString("message");

          // Status is compared as a string; a JSON number 200 also matches, because getString
          // converts numbers to their text.
          if (jsonObject.getString("status").equalsIgnoreCase("200")) {
            if (jsonObject.has("data")) {
              JSONObject jsonData = jsonObject.getJSONObject("data");
              if (jsonData.has("localCreatedAt")) {
                localCreatedAt = jsonData.getString("localCreatedAt");
              } else {
                // Example: with status "200" and data
                // {"localCreatedAt":"t1","response":{"sender":{"_id":"u1"}}}, localCreatedAt
                // becomes t1 and userId becomes u1; without data, both stay empty.
                localCreatedAt = "";
              }
              // A missing response or sender leaves userId at its initial empty value.
              if (jsonData.has("response")) {
                JSONObject jsonResponse = jsonData.getJSONObject("response");
                if (jsonResponse.has("sender")) {
                  JSONObject jsonSender = jsonResponse.getJSONObject("sender");
                  if (jsonSender.has("_id")) {
                    userId = jsonSender.getString("_id");
                  } else {
                    userId = "";
                  }
                }

              }
            }
          }
        }

        // The callback passes the sent text and chat_id from the request, not from the reply, so
        // the caller can match it to its pending message. It is also made, with the fields read so
        // far, if any getString or getJSONObject above throws.
        getSendMessageInterface.getSendMessageData(status, messageResponse, userId, message, localCreatedAt, chat_id);
      } catch (JSONException e) {
        e.printStackTrace();
        getSendMessageInterface.getSendMessageData(status, messageResponse, userId, message, localCreatedAt, chat_id);
      }
    } else {
      // Here the callback gets empty message, userId and localCreatedAt as well, along with the
      // original text and chat_id.
      getSendMessageInterface.getSendMessageData(status, messageResponse, userId, message, localCreatedAt, chat_id);
    }
  }

  /*Post User Message*/
  private String postUserMessage(String message, String user_mongo_id, String chat_id, String url) {

    String response = "";

    try {
      System.out.println("Something with send message url -- " + url);
      // info carries the text, target the user_mongo_id argument and chat_id the chat id.
      RequestBody requestBody = new FormBody.Builder()
          .add("info", message)
          .add("target", user_mongo_id)
          .add("chat_id", chat_id).build();
      // The headers match those of the other tasks in this package: all are read from saved
      // preferences except organiser_id, which comes from a constant, and device_type, which is
      // fixed.
      Request request = new Request.Builder()
          .addHeader("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM))
          .addHeader("access_token", generalHelper.loadPreferences("LOGGED_IN_USER_ACCESS_TOKEN".trim()))
          .addHeader("organiser_id", UtilityEventApp.ORGANISER_ID.trim())
          .addHeader("device_type", "ANDROID")
          .addHeader("app_version", generalHelper.loadPreferences(UtilityEventApp.VERSION_CODE_APP))
          .url(url)
          .post(requestBody)
          .build();

      try {
        Response responses = null;
        // Blocks the background thread; any HTTP status returns its body, so a non-200 reply is
        // parsed and reported through status.
        responses = client.newCall(request).execute();
        response = responses.body().string();
      } catch (IOException e) {
        e.printStackTrace();
      }
      // An empty string signals failure; onPostExecute then makes the callback with an empty status.
      return response;
    } catch (Exception e) {
      return response;
    }
  }
}
