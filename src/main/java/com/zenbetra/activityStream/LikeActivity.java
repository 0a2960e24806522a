/*
 * Shows the users who liked one post. onCreate sets up the toolbar in the event colour and an
 * adapter over the likes list. If online, it starts one background request with the feed id from
 * the intent, and the reply fills that same list before the adapter is told to redraw. The list is
 * loaded once, with no paging or retry.
 */
package com.zenbetra.activityStream;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import com.teldelia.social.R;
import com.zenbetra.activityStreamModels.LikesNewFeed;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UtilityEventApp;

import java.util.ArrayList;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Who liked a post: started with the extras "post" and "feedId", it asks the server for the
 * post's likes (URL_GET_LIKE_LIST_FEED) and lists them through RecyclerViewLikes.
 */
public class LikeActivity extends AppCompatActivity {

    private GeneralHelper generalHelper;
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    /**
     * The adapter holds this same list, so entries added after the reply show up on
     * notifyDataSetChanged without a new adapter.
     */
    private ArrayList<LikesNewFeed> likes = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_like_feed);
        generalHelper = new GeneralHelper(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The stored event_color must be a string that Color.parseColor accepts, such as the
        // #RRGGBB form; anything else throws.
        toolbar.setBackgroundColor(Color.parseColor(generalHelper.loadPreferences("event_color")));
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.string.feed_likes_title));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                // Set right after finish so the closing screen slides out to the right.
                overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
            }
        });

        progressBar = (ProgressBar) findViewById(R.id.progressBarLikes);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerLikesList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new RecyclerViewLikes(this, likes));

        if (InternetReachability.hasConnection(this)) {
            new GetLikeListAsync(getIntent().getStringExtra("feedId")).execute();
        } else {
            // When offline, the spinner is hidden and no request is made; the screen stays empty
            // until it is opened again.
            progressBar.setVisibility(View.GONE);
            InternetReachability.showConnectionErrorMessage(this);
        }
    }

    /**
     * Loads the likes of one post; each entry holds the liker's profile fields.
     */
    private class GetLikeListAsync extends AsyncTask<String, String, String> {

        private String feedId;

        GetLikeListAsync(String feedId) {
            this.feedId = feedId;
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // The server is told who is asking (the logged-in user id from preferences) and
                // which post's likes to return.
                RequestBody body = new FormBody.Builder()
                        .add("user_id", generalHelper.loadPreferences("logged_in_user_id"))
                        .add("feedId", feedId)
                        .build();
                Request request = new Request.Builder().url(UtilityEventApp.URL_GET_LIKE_LIST_FEED).post(body).build();
                // Runs on the background thread; any failure, from the network to a missing body,
                // is logged and turned into null.
                return new OkHttpClient().newCall(request).execute().body().string();
            } catch (Exception e) {
                Log.e("Error", "" + e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The spinner goes away whatever the outcome.
            progressBar.setVisibility(View.GONE);
            try {
                // A null result from a failed request makes this throw; the catch below logs it
                // and the list stays empty.
                JSONObject jsonObject = new JSONObject(result);
                // Any status other than 200 leaves the list as it is and shows nothing to the
                // user.
                if (jsonObject.getInt("status") == 200) {
                    JSONArray data = jsonObject.getJSONArray("data");
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject user = data.getJSONObject(i);
                        LikesNewFeed like = new LikesNewFeed();
                        // optString gives "" for a missing field, so a partial entry still becomes
                        // a row.
                        like.setFirstname(user.optString("firstname"));
                        like.setLastaname(user.optString("lastname"));
                        like.setDesignation(user.optString("designation"));
                        like.setOrganization(user.optString("organization"));
                        like.setProfile_img(user.optString("profile_img"));
                        likes.add(like);
                    }
                    recyclerView.getAdapter().notifyDataSetChanged();
                }
            } catch (Exception e) {
                Log.e("Error", "" + e);
            }
        }
    }
}
