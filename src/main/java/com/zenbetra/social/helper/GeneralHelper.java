/*
 * Gives every screen one place to read and write the shared "event_app_preferences" file, to load
 * asset fonts and to make blocking HTTP calls. All requests go through one static OkHttpClient and
 * the private execute method, which returns the response body as text. The two call methods turn
 * any I/O error or bad URL into an empty string, so callers check for "" (or use isJSONValid)
 * instead of catching exceptions. Because the calls block, they must run off the main thread.
 */
package com.zenbetra.social.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Preferences, fonts and the plain web service calls that every screen and task uses.
 */
public class GeneralHelper {

    /**
     * Public so that other code can open the same preferences file by name and see the values
     * saved here.
     */
    public static final String PREFERENCES_NAME = "event_app_preferences";

    /**
     * A single static client shared by every call, so its connection pool and threads are reused.
     * A connection attempt gives up after 30 seconds and a stalled read after 60, and either one
     * ends in the IOException branch of the caller.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build();

    /**
     * Used only to reach the preferences file and the assets.
     */
    private Context context;

    public GeneralHelper(Context context) {
        this.context = context;
    }

    /**
     * The file is fetched by name on each call; Android hands back the same instance for the same
     * name.
     */
    private SharedPreferences preferences() {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    // Returns "" for a key that was never saved.
    public String loadPreferences(String key) {
        return preferences().getString(key, "");
    }

    public void savePreferences(String key, String value) {
        // apply writes to memory at once and to disk in the background, so a read made right after
        // this call already sees the new value.
        preferences().edit().putString(key, value).apply();
    }

    // The flags are saved as the text "true" or "false" through savePreferences.
    public boolean loadBoolPreferences(String key) {
        // parseBoolean ignores case and treats anything other than "true" as false, so an unsaved
        // key ("") reads as false.
        return Boolean.parseBoolean(loadPreferences(key));
    }

    public Typeface fontTypeFace(String font) {
        // The name is resolved under the assets "fonts" folder; for example "Lato.ttf" loads
        // "fonts/Lato.ttf".
        return Typeface.createFromAsset(context.getAssets(), "fonts/" + font);
    }

    public static String uriEncoding(String value) {
        try {
            // Encodes in form style, where a space becomes "+": for example "a b&c" becomes
            // "a+b%26c". A null value throws here and is not caught.
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java runtime supports UTF-8, so this fallback, which returns the text
            // unencoded, does not run in practice.
            return value;
        }
    }

    // Blocking GET of the whole URL; returns the body, or "" when the call fails.
    public static String callWS(String url) {
        try {
            // Building the request throws IllegalArgumentException for a malformed URL, which is
            // why the catch below covers that exception as well as IOException.
            Request request = new Request.Builder().url(url).build();
            return execute(request);
        } catch (IOException | IllegalArgumentException e) {
            AppUtill.showErrorLog("callWS " + url + ": " + e);
            return "";
        }
    }

    public static boolean isJSONValid(String text) {
        if (text == null) {
            return false;
        }
        try {
            // Accepts text that parses as either a JSON object or a JSON array; it returns false
            // only when both attempts fail.
            new JSONObject(text);
        } catch (JSONException ex) {
            try {
                new JSONArray(text);
            } catch (JSONException ex1) {
                return false;
            }
        }
        return true;
    }

    // Blocking form POST of the pairs; returns the body, or "" when the call fails.
    public static String createDiscussionForum(ArrayList<NameValuePair> nameValuePairs, String url) {
        FormBody.Builder formBody = new FormBody.Builder();
        for (NameValuePair pair : nameValuePairs) {
            // OkHttp's form builder does not accept a null value, so a missing value is sent as an
            // empty field and the key is still sent.
            formBody.add(pair.getName(), pair.getValue() == null ? "" : pair.getValue());
        }
        try {
            Request request = new Request.Builder().url(url).post(formBody.build()).build();
            return execute(request);
        } catch (IOException | IllegalArgumentException e) {
            AppUtill.showErrorLog("createDiscussionForum " + url + ": " + e);
            return "";
        }
    }

    private static String execute(Request request) throws IOException {
        // execute blocks the calling thread until the response arrives. On Android's main thread a
        // network call like this is refused with NetworkOnMainThreadException.
        Response response = client.newCall(request).execute();
        try {
            // The body is returned whatever the HTTP status, so an error page comes back as text
            // and not as "". Closing in finally frees the connection even if reading the body
            // fails.
            return response.body().string();
        } finally {
            response.close();
        }
    }
}
