package com.zenbetra.activityStream;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldelia.social.ActivityIndicator;
import com.zenbetra.activityStreamModels.Comment;
import com.zenbetra.activityStreamModels.Post;
import com.zenbetra.social.helper.GeneralHelper;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityStreamDetails extends AppCompatActivity implements
        RecyclerViewActivityStreamComment.UpdateCommentCountDelete {



    public class MyWebClient extends WebChromeClient {
        private View mCustomView;
        private WebChromeClient.CustomViewCallback mCustomViewCallback;
        private int mOriginalOrientation;
        private int mOriginalSystemUiVisibility;
        private ProgressBar progressBar;
        protected FrameLayout mFullscreenContainer;

        @Override
        public Bitmap getDefaultVideoPoster() {
            // A null context means there is no resource source, so null is returned and the
            // WebView falls back to its own default poster.
            if (context == null) {
                return null;
            }

            return BitmapFactory.decodeResource(context.getApplicationContext().getResources(), com.facebook.R.drawable.abc_tab_indicator_material);
        }

        public void onProgressChanged(WebView wView, int progress) {
            super.onProgressChanged(wView, progress);
        }

        @Override
        public void onHideCustomView() {
            ((FrameLayout) getWindow().getDecorView()).removeView(this.mCustomView);
            this.mCustomView = null;
            getWindow().getDecorView().setSystemUiVisibility(this.mOriginalSystemUiVisibility);
            setRequestedOrientation(this.mOriginalOrientation);
            // The WebView is told the custom view is gone only after the window state has been
            // restored. The callback is then cleared so that a later show starts fresh.
            this.mCustomViewCallback.onCustomViewHidden();
            this.mCustomViewCallback = null;
        }

        @Override
        public void onShowCustomView(View paramView, WebChromeClient.CustomViewCallback paramCustomViewCallback) {
            // A second show request while a custom view is already attached tears down the current
            // one instead of stacking another on top. The new view is discarded without being
            // shown.
            if (this.mCustomView != null) {
                onHideCustomView();
                return;
            }
            this.mCustomView = paramView;
            // The UI visibility and orientation are captured before the fullscreen flags are
            // applied, so onHideCustomView can restore exactly what was there before.
            this.mOriginalSystemUiVisibility = getWindow().getDecorView().getSystemUiVisibility();
            this.mOriginalOrientation = getRequestedOrientation();
            this.mCustomViewCallback = paramCustomViewCallback;
            ((FrameLayout) getWindow().getDecorView()).addView(this.mCustomView, new FrameLayout.LayoutParams(-1, -1));
            // immersive fullscreen: hide status and navigation bars
            getWindow().getDecorView().setSystemUiVisibility(3846);
        }
    }

    class Browser extends WebViewClient {
        String url;

        Browser(String url) {
            this.url = url;
        }

        /**
         * Every navigation, including links inside the page, is loaded in this same WebView
         * instead of being handed to another app. The url passed to the constructor is only stored
         * here.
         */
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            webView.loadUrl(url);
            return true;
        }
    }

    private View view;

    public interface updateCommentCount {
        void updateCount(String str);
    }

    /**
     * Fetches the comment list for a feed item on a background thread and shows it. A null result,
     * caused by a failure in getCommentListFeed, leaves the list and the progress bar unchanged.
     */
    private class GetCommentListFeedAsync extends AsyncTask<String, String, String> {

        private String id;
        private String userId;

        public GetCommentListFeedAsync(String id, String userId) {
            this.id = id;
            this.userId = userId;
        }

        @Override
        protected String doInBackground(String... strings) {
            String result = null;
            try {
                result = getCommentListFeed(id, userId);
            } catch (Exception ex) {
                ex.printStackTrace();
                Log.e("Error", "" + ex);
            }
            return result;
        }


        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            if (s != null) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // A status other than 200 skips the list entirely, and only the progress bar
                    // is hidden.
                    int status = jsonObject.getInt("status");

                    if (status == 200) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            Comment comment = new Comment();
                            JSONObject jsonData = jsonArray.getJSONObject(i);
                            // Missing text fields default to "" so that the adapter never sees
                            // null for them. profile_img is the exception: when it is absent, its
                            // setter is never called.
                            if (jsonData.has("user_id")) {
                                comment.setUser_id(jsonData.getString("user_id"));
                            } else {
                                comment.setUser_id("");
                            }

                            if (jsonData.has("user_id")) {
                                comment.setUser_id(jsonData.getString("user_id"));
                            } else {
                                comment.setUser_id("");
                            }

                            if (jsonData.has("firstname")) {
                                comment.setFirstname(jsonData.getString("firstname"));
                            } else {
                                comment.setFirstname("");
                            }

                            if (jsonData.has("lastname")) {
                                comment.setLastname(jsonData.getString("lastname"));
                            } else {
                                comment.setLastname("");
                            }

                            if (jsonData.has("comment")) {
                                comment.setComment(jsonData.getString("comment"));
                            } else {
                                comment.setComment("");
                            }

                            if (jsonData.has("localCreatedAt")) {
                                comment.setTime(jsonData.getString("localCreatedAt"));
                            } else {
                                comment.setTime("");
                            }

                            if (jsonData.has("profile_img")) {
                                comment.setUserImgUrl(jsonData.getString("profile_img"));
                            }

                            // Entries are appended to the shared comments list without clearing it
                            // first, so running this task twice shows duplicates.
                            comments.add(comment);
                        }

                        // A new adapter is built on every load, replacing any adapter created
                        // earlier by a post.
                        adapter = new RecyclerViewActivityStreamComment(ActivityStreamDetails.this, comments);
                        recyclerViewComment.setAdapter(adapter);

                        if (comments.size() == 0) {
                            cardViewRecyclerComment.setVisibility(View.GONE);
                            progressBarCommentDFStream.setVisibility(View.GONE);
                        } else {
                            cardViewRecyclerComment.setVisibility(View.VISIBLE);
                            // This scrolls to the item count, which is one past the last index, so
                            // the view lands on the newest comment.
                            recyclerViewComment.smoothScrollToPosition(adapter.getItemCount());
                            progressBarCommentDFStream.setVisibility(View.GONE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // This runs even when JSON parsing failed, so the progress bar never stays visible
                // once a response has arrived.
                progressBarCommentDFStream.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sends the user's comment, then adds it locally without refetching. On a 200 response it
     * bumps both the on-screen counter and the Post's stored count.
     */
    private class PostCommentFeedAsync extends AsyncTask<String, String, String> {

        private ActivityIndicator activityIndicator;
        private String user_id;
        private String comment;
        private String id;
        private Post post;

        public PostCommentFeedAsync(String name, String comment, String id, Post post) {
            user_id = name;
            this.comment = comment;
            this.id = id;
            this.post = post;
            // The indicator is created here, but it is only dismissed in onPostExecute, and only
            // when the response is non-null.
            activityIndicator = new ActivityIndicator(ActivityStreamDetails.this);

        }

        @Override
        protected String doInBackground(String... strings) {
            String result = null;
            try {
                result = postCommentFeed(user_id, comment, id);
            } catch (Exception ex) {
                ex.printStackTrace();
                Log.e("Error", "" + ex);
            }
            return result;
        }


        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            if (s != null) {
                System.out.println("Something is happening in post comment section --- " + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // A response without "status", or with any status other than 200, leaves the
                    // input text and the list untouched.
                    if (jsonObject.has("status")) {
                        int status = jsonObject.getInt("status");
                        if (status == 200) {
                            etComment.setText("");
                            submit.setClickable(true);

                            Comment comment = new Comment();
                            comment.setName(generalHelper.loadPreferences("logged_in_firstname"));
                            comment.setFirstname(generalHelper.loadPreferences("logged_in_firstname"));
                            comment.setLastname(generalHelper.loadPreferences("logged_in_lastname"));
                            comment.setFeedId(feedId);
                            String imgLink = generalHelper.loadPreferences("logged_in_ser_profile");

                            comment.setThumb(imgLink);
                            comment.setUserImgUrl(imgLink);

                            if (jsonObject.has("data")) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                comment.setComment(data.getString("comment"));
                                // The local device time stands in for the server timestamp on this
                                // freshly added comment.
                                comment.setTime(String.valueOf(System.currentTimeMillis()));
                                comment.set_id(data.getString("_id"));
                                // When "user" is missing, user_id and user_mongo_id are never set
                                // on this comment.
                                if (data.has("user")) {
                                    JSONObject user = data.getJSONObject("user");

                                    if (user.has("user_id")) {
                                        comment.setUser_id(user.getString("user_id"));
                                    } else {
                                        comment.setUser_id("");
                                    }

                                    if (user.has("_id")) {
                                        comment.setUser_mongo_id(user.getString("_id"));
                                    } else {
                                        comment.setUser_mongo_id("");
                                    }
                                }
                            }

                            comments.add(comment);

                            // If no list was loaded earlier, adapter is null, so a new one is
                            // created. Otherwise the existing adapter is refreshed and scrolled to
                            // the new comment.
                            if (adapter != null) {
                                adapter.update(comments);
                                recyclerViewComment.smoothScrollToPosition(adapter.getItemCount());

                            } else {
                                adapter = new RecyclerViewActivityStreamComment(ActivityStreamDetails.this, comments);
                                recyclerViewComment.setAdapter(adapter);
                            }

                            // The new count is derived from the label text rather than from the
                            // list size. For example, "4 Comments" splits to "4", and the label
                            // becomes "5 Comments".
                            String[] splited = tvComment.getText().toString().split("\\s+");

                            if (splited[0].equalsIgnoreCase("")) {
                                tvComment.setText("1 Comment");
                                tvComment.setVisibility(View.VISIBLE);
                            } else if (Integer.parseInt(splited[0]) == 0) {
                                tvComment.setText(Integer.parseInt(splited[0]) + 1 + " Comment");
                                tvComment.setVisibility(View.VISIBLE);
                            } else {
                                tvComment.setText(Integer.parseInt(splited[0]) + 1 + " Comments");
                                tvComment.setVisibility(View.VISIBLE);
                            }

                            submit.setClickable(true);

                            // The new count goes only onto the first matching post type, in this
                            // order: DF, link, image, selfie, introduction, video. A post matching
                            // none keeps its stored count and no update callback fires, though the
                            // label above has already changed.
                            if (post.isDF()) {
                                if (splited[0].equalsIgnoreCase("")) {
                                    post.getDfNewsFeed().setCommentCount("" + 1);
                                } else {
                                    post.getDfNewsFeed().setCommentCount(String.valueOf(Integer.parseInt(splited[0]) + 1));
                                }

                                newsFeedCommentUpdate.updateNewsFeedComment(post);
                            } else if (post.isLink()) {
                                if (splited[0].equalsIgnoreCase("")) {
                                    post.getMetaData().setCommentCount("" + 1);
                                } else {
                                    post.getMetaData().setCommentCount(String.valueOf(Integer.parseInt(splited[0]) + 1));
                                }

                                newsFeedCommentUpdate.updateNewsFeedComment(post);
                            } else if (post.isHasImg()) {
                                if (splited[0].equalsIgnoreCase("")) {
                                    post.getPhotoNewsFeed().setCommentCount("" + 1);
                                } else {
                                    post.getPhotoNewsFeed().setCommentCount(String.valueOf(Integer.parseInt(splited[0]) + 1));
                                }

                                newsFeedCommentUpdate.updateNewsFeedComment(post);
                            } else if (post.isSelfie()) {
                                if (splited[0].equalsIgnoreCase("")) {
                                    post.getSelfieNewsFeed().setCommentCount("" + 1);
                                } else {
                                    post.getSelfieNewsFeed().setCommentCount(String.valueOf(Integer.parseInt(splited[0]) + 1));
                                }

                                newsFeedCommentUpdate.updateNewsFeedComment(post);
                            } else if (post.isIntroduction()) {
                                if (splited[0].equalsIgnoreCase("")) {
                                    post.getIntroduction().setCommentCount("" + 1);
                                } else {
                                    post.getIntroduction().setCommentCount(String.valueOf(Integer.parseInt(splited[0]) + 1));
                                }

                                newsFeedCommentUpdate.updateNewsFeedComment(post);
                            } else if (post.isVideo()) {
                                if (splited[0].equalsIgnoreCase("")) {
                                    post.getVideoNewsFeed().setCommentCount("" + 1);
                                } else {
                                    post.getVideoNewsFeed().setCommentCount(String.valueOf(Integer.parseInt(splited[0]) + 1));
                                }

                                newsFeedCommentUpdate.updateNewsFeedComment(post);
                            }

                            etComment.setText("");

                            // The list has just had a comment appended, so this check always takes
                            // the visible branch here.
                            if (comments.size() == 0) {
                                cardViewRecyclerComment.setVisibility(View.GONE);
                            } else {
                                cardViewRecyclerComment.setVisibility(View.VISIBLE);
                            }

                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (activityIndicator.isShowing()) {
                    activityIndicator.dismiss();
                }
            }
        }

    }

    private Context context;
    private ImageView submit;
    private EditText etComment;
    private RecyclerView recyclerViewComment;
    private ArrayList<Comment> comments;
    private RecyclerViewActivityStreamComment adapter;
    private RelativeLayout cardViewRecyclerComment;
    private TextView tvComment;
    private Post post;
    private GeneralHelper generalHelper;
    private NewsFeedCommentUpdate newsFeedCommentUpdate;
    private ProgressBar progressBarCommentDFStream;
    private String feedId = "";

}
