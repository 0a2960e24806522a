/*
 * Handles the compose screen. A click checks the trimmed text and the connection, disables the
 * button and starts one background request. The reply is parsed with TabFragmentAll.parsePost and
 * handed on as a discussion post. On any failure the screen stays open with the text kept and the
 * button enabled again.
 */
package com.zenbetra.activityStream;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.teldelia.social.R;
import com.zenbetra.activityStreamModels.Post;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UtilityEventApp;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Writes a text post: sends it to URL_CREATE_FEED and, once the server has stored it, puts the
 * post at the top of the feed (TabFragmentAll.postAppendInterfaceAll) and closes.
 */
public class StartStream extends AppCompatActivity {

    private GeneralHelper generalHelper;
    private EditText etPost;
    private Button btnPost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_stream);
        generalHelper = new GeneralHelper(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // event_color must hold a colour string that Color.parseColor understands.
        toolbar.setBackgroundColor(Color.parseColor(generalHelper.loadPreferences("event_color")));
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.string.feed_post));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        etPost = (EditText) findViewById(R.id.etPost);
        btnPost = (Button) findViewById(R.id.btnPost);
        btnPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming makes a text of only spaces count as empty.
                String text = etPost.getText().toString().trim();
                if (text.equalsIgnoreCase("")) {
                    // Nothing is sent for empty text; the field shakes as feedback.
                    etPost.startAnimation(AnimationUtils.loadAnimation(StartStream.this, R.anim.shake_error));
                } else if (InternetReachability.hasConnection(StartStream.this)) {
                    // Disabled until the reply arrives, so a second tap cannot send the same post
                    // twice.
                    btnPost.setEnabled(false);
                    new CreateFeedAsync(text).execute();
                } else {
                    InternetReachability.showConnectionErrorMessage(StartStream.this);
                }
            }
        });
    }

    /**
     * Sends the post; the reply carries the stored post in the feed's form.
     */
    private class CreateFeedAsync extends AsyncTask<String, String, String> {

        private String info;

        CreateFeedAsync(String info) {
            this.info = info;
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // feedType is always DISCUSSION, with the trimmed text as info; the user and event
                // ids come from preferences.
                RequestBody body = new FormBody.Builder()
                        .add("user_id", generalHelper.loadPreferences("logged_in_user_id"))
                        .add("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM))
                        .add("feedType", "DISCUSSION")
                        .add("info", info)
                        .build();
                Request request = new Request.Builder().url(UtilityEventApp.URL_CREATE_FEED).post(body).build();
                return new OkHttpClient().newCall(request).execute().body().string();
            } catch (Exception e) {
                Log.e("Error", "" + e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Re-enabled first, so every outcome, including a failed parse, leaves the button
            // usable.
            btnPost.setEnabled(true);
            try {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.getInt("status") == 200) {
                    // The reply's data must look like a feed entry with a "feeds" object;
                    // parsePost fills the discussion model passed on next only when its feedType
                    // is DISCUSSION.
                    Post post = TabFragmentAll.parsePost(jsonObject.getJSONObject("data"));
                    // When no All page has registered itself, the post is stored on the server but
                    // is added to no list here.
                    if (TabFragmentAll.postAppendInterfaceAll != null) {
                        TabFragmentAll.postAppendInterfaceAll.postAppend(post.getDfNewsFeed(), null, null, null, null, null, null, post.getUser());
                    }
                    // The screen closes only after a 200 reply.
                    finish();
                } else {
                    // Other statuses show the server's message and keep the screen open.
                    Toast.makeText(StartStream.this, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                Log.e("Error", "" + e);
            }
        }
    }
}
