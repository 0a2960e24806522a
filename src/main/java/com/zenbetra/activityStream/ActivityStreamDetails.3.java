package com.zenbetra.activityStream;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Point;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import com.teldelia.social.R;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.zenbetra.activityStreamModels.Poll;
import com.zenbetra.activityStreamModels.PollAnswerNewsFeed;
import com.zenbetra.activityStreamModels.Post;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UtilityEventApp;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class ActivityStreamDetails extends AppCompatActivity implements RecyclerViewActivityStreamComment.UpdateCommentCountDelete {
    private Toolbar toolbar;
    private LinearLayout contentRoot;
    private ScrollView scrollView;
    private LinearLayout linearMainContent;
    private float drawingStartLocation;
    private static int screenHeight = 0;
    private ImageView submit;
    private EditText etComment;
    private TextView tvComment;
    private Post post;
    private ProgressBar progressBar;
    private NewsFeedCommentUpdate newsFeedCommentUpdate;
    private GeneralHelper generalHelper;
    private Context context;

    public interface updateCommentCount {
        void updateCount(String count);
    }

    /**
     * Returns the screen width as a percentage of 300 pixels, e.g. a 1080 pixel wide screen gives
     * 360.
     */
    private int getScale() {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay();
        int width = display.getWidth();
        Double val = new Double(width) / new Double(300);
        val = val * 100d;
        return val.intValue();
    }

    @Override
    public void updateCommentCount(String s) {
        // Only a "Success" result changes the count; any other string leaves the label and the
        // post untouched.
        if (s.equalsIgnoreCase("Success")) {
            System.out.println("Came here detail delete");
            String st = tvComment.getText().toString();
            // The label is expected to hold the count as its first word, e.g. "3 Comments" gives
            // "3" and the new label "2 Comments".
            String[] splited = st.split("\\s+");
            // An empty first word means the label holds no number yet, so nothing is decremented.
            if (!splited[0].equalsIgnoreCase("")) {
                if (splited[0].equalsIgnoreCase("0")) {
                    tvComment.setVisibility(View.GONE);
                } else if (splited[0].equalsIgnoreCase("1")) {
                    tvComment.setVisibility(View.VISIBLE);
                    tvComment.setText((Integer.parseInt(splited[0]) - 1) + " Comment");
                    tvComment.setVisibility(View.VISIBLE);
                } else if (splited[0].equalsIgnoreCase("2")) {
                    tvComment.setVisibility(View.VISIBLE);
                    tvComment.setText((Integer.parseInt(splited[0]) - 1) + " Comment");
                } else {
                    tvComment.setVisibility(View.VISIBLE);
                    tvComment.setText((Integer.parseInt(splited[0]) - 1) + " Comments");
                }
                // Only the first matching post type gets the new count, and a poll post is never
                // updated here; the listener is told so the feed can refresh that post.
                if (post.isDF()) {
                    post.getDfNewsFeed().setCommentCount(String.valueOf(Integer.parseInt(splited[0]) - 1));

                    if (newsFeedCommentUpdate != null) {
                        newsFeedCommentUpdate.updateNewsFeedComment(post);
                    }
                } else if (post.isLink()) {

                    post.getMetaData().setCommentCount(String.valueOf(Integer.parseInt(splited[0]) - 1));

                    if (newsFeedCommentUpdate != null) {
                        newsFeedCommentUpdate.updateNewsFeedComment(post);
                    }
                } else if (post.isHasImg()) {

                    post.getPhotoNewsFeed().setCommentCount(String.valueOf(Integer.parseInt(splited[0]) - 1));

                    if (newsFeedCommentUpdate != null) {
                        newsFeedCommentUpdate.updateNewsFeedComment(post);
                    }
                } else if (post.isSelfie()) {

                    post.getSelfieNewsFeed().setCommentCount(String.valueOf(Integer.parseInt(splited[0]) - 1));
                    if (newsFeedCommentUpdate != null) {
                        newsFeedCommentUpdate.updateNewsFeedComment(post);
                    }
                } else if (post.isIntroduction()) {

                    post.getIntroduction().setCommentCount(String.valueOf(Integer.parseInt(splited[0]) - 1));
                    if (newsFeedCommentUpdate != null) {
                        newsFeedCommentUpdate.updateNewsFeedComment(post);
                    }
                } else if (post.isVideo()) {

                    post.getVideoNewsFeed().setCommentCount(String.valueOf(Integer.parseInt(splited[0]) - 1));

                    if (newsFeedCommentUpdate != null) {
                        newsFeedCommentUpdate.updateNewsFeedComment(post);
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // finish() runs after the default back handling so the slide transition below replaces the
        // default exit animation.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    private final void focusOnView() {

        scrollView.fullScroll(ScrollView.FOCUS_DOWN);
        etComment.requestFocus();
    }

    private boolean validateComment() {
        boolean valid = true;
        // An empty comment is rejected and the submit icon shakes instead of sending.
        if (TextUtils.isEmpty(etComment.getText())) {
            valid = false;
            submit.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake_error));
        }
        return valid;
    }

    private void startIntroAnimation() {
        // Elevation is removed while the content grows so no toolbar shadow shows during the
        // scale, and restored to 8 dp once it ends.
        android.support.v4.view.ViewCompat.setElevation(toolbar, 0);
        contentRoot.setScaleY(0.1f);
        // Scaling starts from drawingStartLocation, so the content appears to grow out of that
        // vertical point.
        contentRoot.setPivotY(drawingStartLocation);
        // The inner content starts 500 px lower and slides up only after the outer scale finishes,
        // giving a two stage entrance.
        linearMainContent.setTranslationY(500);
        contentRoot.animate().scaleY(1).setDuration(500).setInterpolator(new AccelerateInterpolator()).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ViewCompat.setElevation(toolbar, dpToPx(8));
                animateContent();
            }
        }).start();
    }

    private void animateContent() {
        linearMainContent.animate().translationY(0).setInterpolator(new DecelerateInterpolator()).setDuration(500).start();
    }

    private HashMap<AppCompatRadioButton, NumberProgressBar> pollOptionsRadioButtonAndProgressBars;

    public void updatePollProgress(HashMap<AppCompatRadioButton, NumberProgressBar> pollOptionsRadioButtonAndProgressBars, HashMap<String, Integer> pollResult, final int pollTotalVotes) {
        for (Map.Entry<String, Integer> result : pollResult.entrySet()) {
            // The integer division truncates each share, e.g. 2 of 3 votes gives 66, not 67; a
            // pollTotalVotes of zero makes the float result Infinity or NaN, which the int cast
            // turns into Integer.MAX_VALUE or 0.
            Float availableProgress = result.getValue().floatValue();
            int total = pollTotalVotes;
            final int value = (int) (availableProgress / total * 100);

            Set<Map.Entry<AppCompatRadioButton, NumberProgressBar>> set = pollOptionsRadioButtonAndProgressBars.entrySet();
            Iterator<Map.Entry<AppCompatRadioButton, NumberProgressBar>> iterator = set.iterator();
            NumberProgressBar bnp = null;

            while (iterator.hasNext()) {

                Map.Entry<AppCompatRadioButton, NumberProgressBar> valueOfButtonAndProgressBar = iterator.next();

                // Poll results are matched to bars by the radio button's visible label, ignoring
                // case, so two options with the same text map to the first bar found.
                if (valueOfButtonAndProgressBar.getKey().getText().toString().equalsIgnoreCase(result.getKey())) {
                    bnp = valueOfButtonAndProgressBar.getValue();
                    break;
                }
            }
            if (bnp != null) {
                // Resetting to zero first lets the timer below animate from empty each time
                // results are shown.
                bnp.setProgress(0);
                final NumberProgressBar progressBar = bnp;
                final Timer timer1 = new Timer();
                // Step the bar up by one every 50 ms until it reaches the option's share of votes
                timer1.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The timer stops only on an exact match, so progress must reach
                                // value by steps of one; a value below the current progress or
                                // above the bar's maximum would keep the timer running.
                                if (progressBar.getProgress() != value)
                                    progressBar.incrementProgressBy(1);
                                else
                                    timer1.cancel();
                            }
                        });
                    }
                }, 1000, 50);
            }
        }
    }

    private int perviouslyRadio;
    int selectedRadioButtonID = -1;

    /**
     * Mimics a radio group over the poll options: checking one unchecks all others, unchecking
     * clears only that one. The index refers to the key order of the HashMap, which is not the
     * order the options were added; an index of at least the option count throws
     * ArrayIndexOutOfBoundsException.
     */
    public void onRadioButtonSelectionChange(int currentSelectIndex, boolean isChecked) {
        Log.e("Radio", "Selected Index = " + currentSelectIndex + "Previous Selection : " + selectedRadioButtonID);
        Set<AppCompatRadioButton> set = pollOptionsRadioButtonAndProgressBars.keySet();
        AppCompatRadioButton radioType[] = new AppCompatRadioButton[set.size()];
        int r = 0;
        for (AppCompatRadioButton key : set) {
            radioType[r] = key;
            r++;
        }
        if (currentSelectIndex >= 0) {
            if (isChecked) {
                selectedRadioButtonID = currentSelectIndex;
                for (int i = 0; i < radioType.length; i++) {
                    if (radioType[i] != null)
                        radioType[i].setChecked(false);
                }
                if (radioType[selectedRadioButtonID] != null)
                    radioType[selectedRadioButtonID].setChecked(true);
            } else {
                if (radioType[currentSelectIndex] != null)
                    radioType[currentSelectIndex].setChecked(false);
            }
        }
    }

    private int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    /**
     * The height is measured once and cached in a static field for the whole process, so a later
     * rotation or display change is not picked up.
     */
    public static int getScreenHeight(Context c) {
        if (screenHeight == 0) {

            WindowManager wm = (WindowManager) c
                    .getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();

            Point size = new Point();
            display.getSize(size);
            screenHeight = size.y;

        }
        return screenHeight;
    }

    private OkHttpClient client;

    /**
     * Runs a blocking network call, so it must not be called on the main thread; on an IOException
     * the empty string is returned.
     */
    private String postCommentFeed(String user_id, String comment, String id) {

        String responseBody = "";
        RequestBody formBuilder = new FormBody.Builder()
                .add("user_id", user_id)
                .add("feedId", id)
                .add("comment", comment)
                .build();

        Request request = new Request.Builder()
                .url(UtilityEventApp.URL_POST_COMMENT_FEED)
                .post(formBuilder)
                .build();

        try {
            okhttp3.Response response = client.newCall(request).execute();
            responseBody = response.body().string();
            Log.e("Response Body", responseBody);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return responseBody;
    }

    /**
     * Fetches the comments of one feed item; the feed id is sent as uid and the viewing user as
     * user_id. Blocks like the other calls and returns an empty string on failure.
     */
    private String getCommentListFeed(String uid, String user_id) {

        String responseBody = "";
        RequestBody formBuilder = new FormBody.Builder()
                .add("user_id", user_id)
                .add("feedId", uid)
                .build();

        Request request = new Request.Builder()
                .url(UtilityEventApp.URL_GET_COMMENT_FEED)
                .post(formBuilder)
                .build();

        try {
            okhttp3.Response response = client.newCall(request).execute();
            responseBody = response.body().string();
            Log.e("Response Body", responseBody);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return responseBody;
    }

    /**
     * The feed id comes from the first type flag that is set, checked in this order; a post with
     * no flag set sends an empty feedId.
     */
    private String postLikeStatusFeed(String user_id, Post post, String likeUnchck) {

        String responseBody = "";


        String id = "";
        if (post.isDF()) {
            id = post.getDfNewsFeed().getId();
        } else if (post.isHasImg()) {
            id = post.getPhotoNewsFeed().get_id();
        } else if (post.isIntroduction()) {
            id = post.getIntroduction().getId();
        } else if (post.isLink()) {
            id = post.getMetaData().getId();
        } else if (post.isPoll()) {
            id = post.getPoll().get_id();
        } else if (post.isSelfie()) {
            id = post.getSelfieNewsFeed().get_id();
        } else if (post.isVideo()) {
            id = post.getVideoNewsFeed().get_id();
        }


        RequestBody formBuilder = new FormBody.Builder()
                .add("user_id", user_id)
                .add("feedId", id)
                .add("isLike", likeUnchck)
                .build();
        Request request = new Request.Builder()
                .url(UtilityEventApp.URL_POST_LIKE_FEED)
                .post(formBuilder)
                .build();

        try {
            okhttp3.Response response = client.newCall(request).execute();
            responseBody = response.body().string();
            Log.e("Response Body", responseBody);


        } catch (IOException e) {
            e.printStackTrace();
        }


        return responseBody;
    }

    /**
     * Every option is unchecked first, so only the chosen one ends up checked; a vote is sent only
     * when an option is checked and a connection exists. The array must be at least as long as the
     * poll's answer list.
     */
    private void radioButtonSelection(Poll poll, final int currentSelectIndex, boolean isChecked, AppCompatRadioButton[] radioButtons, NumberProgressBar bnpProgress, String isVoted) {
        for (int i = 0; i < poll.getPollAnsArray().size(); i++) {
            if (radioButtons[i] != null)
                radioButtons[i].setChecked(false);
        }
        if (isChecked) {

            perviouslyRadio = currentSelectIndex;
            if (InternetReachability.hasConnection(context)) {
                new PostVotePollRadioAsync(poll, "RADIO", poll.get_id(), "YES", "", ((PollAnswerNewsFeed) poll.getPollAnsArray().get(perviouslyRadio)).get_id(), "", perviouslyRadio, radioButtons, bnpProgress).execute();
            } else {
                InternetReachability.showConnectionErrorMessage(context);
            }
        }
    }

    /**
     * The user and event ids come from stored preferences, so the user_id, other_value, c and
     * other_flag arguments are not sent.
     */
    private String postVotePollRadio(String user_id, String feed_id, String other_value, String c, String param, String other_flag) {

        String responseBody = "";
        RequestBody formBuilder = new FormBody.Builder()
                .add("user_id", generalHelper.loadPreferences("logged_in_user_id"))
                .add("feedId", feed_id)
                .add("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM))
                .add("optionId", param)
                .build();

        Request request = new Request.Builder()
                .url(UtilityEventApp.URL_TO_VOTE_POLL)
                .post(formBuilder)
                .build();

        try {
            okhttp3.Response response = client.newCall(request).execute();
            responseBody = response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return responseBody;
    }

    /**
     * Same as postVotePollRadio but also sends the free text typed for the "other" option as
     * value, to a separate endpoint.
     */
    private String postVotePollRadioOther(String user_id, String feed_id, String other_value, String
            c, String param, String other_flag, String etValueOther) {

        String responseBody = "";

        System.out.println("Current options -- - - - " + param);

        RequestBody formBuilder = new FormBody.Builder()
                .add("user_id", generalHelper.loadPreferences("logged_in_user_id"))
                .add("feedId", feed_id)
                .add("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM))
                .add("optionId", param)
                .add("value", etValueOther)
                .build();

        Request request = new Request.Builder()
                .url(UtilityEventApp.URL_TO_VOTE_POLL_OTHER)
                .post(formBuilder)
                .build();

        try {
            okhttp3.Response response = client.newCall(request).execute();
            responseBody = response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return responseBody;
    }

    /**
     * Uses the same vote endpoint as the radio vote; user_name and checked are not sent, so the
     * server gets the same request for checking and unchecking.
     */
    private String postVotePollCheckbox(String user_id, String user_name, String feed_id, String
            id, String checked) {

        String responseBody = "";
        RequestBody formBuilder = new FormBody.Builder()
                .add("user_id", generalHelper.loadPreferences("logged_in_user_id"))
                .add("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM))
                .add("feedId", feed_id)
                .add("optionId", id)
                .build();

        Request request = new Request.Builder()
                .url(UtilityEventApp.URL_TO_VOTE_POLL)
                .post(formBuilder)
                .build();

        try {
            okhttp3.Response response = client.newCall(request).execute();
            responseBody = response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return responseBody;
    }
}
