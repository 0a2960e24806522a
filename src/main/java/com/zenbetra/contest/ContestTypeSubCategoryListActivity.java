/*
 * Shows the contests passed in the Intent as tabs and, for the selected one, a two-column grid of
 * photo and video entries fetched page by page with OkHttp form posts. Selecting a tab resets the
 * shared paging state (posts, currentPage, totalPages) and asks for page 1. The scroll listener
 * asks for currentPage + 1 while the loading flag is clear and pages remain. Each
 * GetContestEntriesAsync remembers the contest it was started for and drops its result if the tab
 * has changed since, so only the selected contest's entries reach the grid.
 */
package com.zenbetra.contest;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.teldelia.social.R;
import com.zenbetra.activityStreamModels.PhotoNewsFeed;
import com.zenbetra.activityStreamModels.Post;
import com.zenbetra.activityStreamModels.User;
import com.zenbetra.activityStreamModels.VideoNewsFeed;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The contests of one type (extras "contestType" and "contestCategory" from ContestFragment), one
 * tab each, with the entries of the selected contest as feed posts in a grid. Entries come page by
 * page from URL_CONTEST_LIST; scrolling to the end loads the next page until the last one.
 */
public class ContestTypeSubCategoryListActivity extends AppCompatActivity {

    private GeneralHelper generalHelper;
    private OkHttpClient client;
    private ArrayList<ContestListModel> contestCategories;
    /**
     * The adapter's backing list; it is cleared on a tab change and only appended to on the main
     * thread in onPostExecute.
     */
    private ArrayList<Post> posts = new ArrayList<>();
    private ContestListAdapter contestListAdapter;
    private RecyclerView recyclerView;
    private TextView tvContestDesc;
    private View linearNoCategory;
    private String contestType, contestId;
    /**
     * currentPage is the last page loaded (0 before any), and totalPages is the server's count;
     * with currentPage 2 and totalPages 3, one more page may load.
     */
    private int currentPage, totalPages;
    /**
     * Set in the task's constructor and cleared in onPostExecute, so scrolling starts no request
     * while one is running.
     */
    private boolean loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contest_sub_category);
        generalHelper = new GeneralHelper(this);
        // Only the connect timeout is raised; read and write keep OkHttp's defaults.
        client = new OkHttpClient().newBuilder().connectTimeout(30, TimeUnit.SECONDS).build();

        contestType = getIntent().getStringExtra("contestType");
        // May be null if the extra is missing; the check below then shows the empty view instead
        // of tabs.
        contestCategories = getIntent().getParcelableArrayListExtra("contestCategory");

        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(contestType);
        // Color.parseColor throws IllegalArgumentException for a string that is not a color, so
        // event_color must hold one before this screen opens.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvContestDesc = (TextView) findViewById(R.id.tvContestDesc);
        linearNoCategory = findViewById(R.id.linearNoCategory);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerViewContest);
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);
        contestListAdapter = new ContestListAdapter(this, posts);
        recyclerView.setAdapter(contestListAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Loads the next page only when no request is running, pages remain and the last
                // visible cell is the last entry; e.g. with 10 entries, cell 9 in view,
                // currentPage 1 and totalPages 3, page 2 is requested.
                if (!loading && currentPage < totalPages && layoutManager.findLastVisibleItemPosition() >= posts.size() - 1) {
                    // The footer goes in before the request so the grid shows progress;
                    // onPostExecute removes it again.
                    contestListAdapter.addLoadingFooter();
                    contestListAdapter.notifyItemInserted(posts.size());
                    new GetContestEntriesAsync(currentPage + 1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }
        });

        TabLayout tabs = (TabLayout) findViewById(R.id.tabsContest);
        tabs.setSelectedTabIndicatorColor(Color.parseColor(generalHelper.loadPreferences("event_color")));
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab positions match contestCategories indexes because the tabs are added in list
                // order below.
                showContest(contestCategories.get(tab.getPosition()));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        if (contestCategories == null || contestCategories.isEmpty()) {
            tabs.setVisibility(View.GONE);
            linearNoCategory.setVisibility(View.VISIBLE);
        } else {
            // Adding the first tab to an empty TabLayout selects it and fires onTabSelected; the
            // listener is registered above, so the first contest loads without a separate call.
            for (ContestListModel contest : contestCategories) {
                tabs.addTab(tabs.newTab().setText(contest.getContestTitle()));
            }
        }
    }

    /**
     * Switches the grid to another contest: it records the contest's id for the staleness check,
     * shows its description, empties the entries, and restarts paging from page 1 with totalPages
     * 1 until the server reports more.
     */
    private void showContest(ContestListModel contest) {
        contestId = contest.get_id();
        tvContestDesc.setText(contest.getContestDesc());
        posts.clear();
        contestListAdapter.removeLodinFooter();
        contestListAdapter.notifyDataSetChanged();
        currentPage = 0;
        totalPages = 1;
        // Runs even while an older request is still out; that request's result is then ignored
        // because its forContest no longer equals contestId.
        new GetContestEntriesAsync(1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * One page of the selected contest's entries.
     */
    private class GetContestEntriesAsync extends AsyncTask<Void, Void, String> {

        /**
         * Captured when the task is created, which is the contest selected at that moment, and
         * compared with contestId in onPostExecute.
         */
        private String forContest = contestId;
        private int page;

        GetContestEntriesAsync(int page) {
            this.page = page;
            // The constructor runs on the main thread, so the scroll listener sees the flag before
            // the task even starts.
            loading = true;
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                FormBody body = new FormBody.Builder()
                        .add("contestType", contestType)
                        .add("feedType", "CONTEST")
                        .add("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM))
                        .add("user_id", generalHelper.loadPreferences("logged_in_user_id"))
                        .add("contestId", forContest)
                        .add("page", String.valueOf(page))
                        .build();
                Request request = new Request.Builder().url(UtilityEventApp.URL_CONTEST_LIST).post(body).build();
                // Any network or I/O failure, including a null body, ends in the catch and yields
                // an empty string; the JSON parse below then fails and the list stays as it was.
                return client.newCall(request).execute().body().string();
            } catch (Exception e) {
                return "";
            }
        }

        @Override
        protected void onPostExecute(String result) {
            loading = false;
            // Every finished request removes the footer, whether its result is stale or not.
            contestListAdapter.removeLodinFooter();
            if (!forContest.equals(contestId)) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(result);
                // Only status "200" advances paging; any other status leaves currentPage and
                // totalPages unchanged, so scrolling may ask for the same page again.
                if (jsonObject.getString("status").equals("200")) {
                    currentPage = page;
                    // Without total_pages, totalPages becomes this page, so no further page is
                    // asked for; e.g. page 2 without the field stops paging at 2.
                    totalPages = jsonObject.optInt("total_pages", page);
                    generalHelper.savePreferences(UtilityEventApp.CONTEST_LIST_CURRENT_PAGES, String.valueOf(currentPage));
                    generalHelper.savePreferences(UtilityEventApp.CONTEST_LIST_TOTAL_PAGES, String.valueOf(totalPages));
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Entries whose feedType is neither PHOTO nor VIDEO come back null and are
                        // skipped.
                        Post post = parseEntry(jsonArray.getJSONObject(i));
                        if (post != null) {
                            posts.add(post);
                        }
                    }
                }
            } catch (JSONException e) {
                // A JSON error ends the loop; entries parsed before it stay in the list and are
                // shown.
                e.printStackTrace();
            }
            contestListAdapter.notifyDataSetChanged();
            // The same view serves as the message for a contest with no entries.
            linearNoCategory.setVisibility(posts.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * An entry is a photo or video feed post with its poster, in the shape the feed calls return.
     */
    private static Post parseEntry(JSONObject jsonData) throws JSONException {
        // The poster's names sit on the outer object, while user_id and all post fields sit under
        // "feeds".
        JSONObject feed = jsonData.getJSONObject("feeds");
        Post post = new Post();
        User user = new User();
        user.setUser_id(feed.optString("user_id"));
        user.setFirstname(jsonData.optString("firstname"));
        user.setLastname(jsonData.optString("lastname"));
        post.setUser(user);
        // feedType is matched ignoring case; a missing feedType or _id throws JSONException, which
        // ends the page's loop in onPostExecute.
        if (feed.getString("feedType").equalsIgnoreCase("PHOTO")) {
            PhotoNewsFeed photoNewsFeed = new PhotoNewsFeed();
            photoNewsFeed.set_id(feed.getString("_id"));
            // Likes default to "0", and isLiked is read from the outer object rather than the
            // feed.
            photoNewsFeed.setLikes(feed.optString("likes", "0"));
            photoNewsFeed.setIsLikedBy(jsonData.optString("isLiked", "0"));
            photoNewsFeed.setImage(feed.optString("image"));
            photoNewsFeed.setThumb(feed.optString("thumb"));
            post.setPhotoNewsFeed(photoNewsFeed);
            post.setHasImg(true);
        } else if (feed.getString("feedType").equalsIgnoreCase("VIDEO")) {
            VideoNewsFeed videoNewsFeed = new VideoNewsFeed();
            videoNewsFeed.set_id(feed.getString("_id"));
            videoNewsFeed.setLikes(feed.optString("likes", "0"));
            videoNewsFeed.setIsLikedBy(jsonData.optString("isLiked", "0"));
            videoNewsFeed.setVideo(feed.optString("video"));
            videoNewsFeed.setThumb(feed.optString("thumb"));
            post.setVideoNewsFeed(videoNewsFeed);
            post.setVideo(true);
        } else {
            return null;
        }
        return post;
    }
}
