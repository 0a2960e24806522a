/*
 * Shows one feed post on a detail screen and lets the user like it, vote in its poll and comment
 * on it. onCreate reads the Post from the intent extras and fills the card by the post's kind
 * flags (DF, image, selfie, link, introduction, poll, video). It stores that kind's record id in
 * feedId, which the comment and like requests send later. Each network call runs in an AsyncTask:
 * doInBackground calls a blocking OkHttp helper, and onPostExecute parses the JSON reply on the UI
 * thread and updates both the views and the shared Post. Like and comment count changes are handed
 * on through two listeners read from static fields of ActivityStreamRecyclerViewAdapterAll, and
 * deletions arrive through updateCommentCount because onCreate stores this activity in the static
 * updateCommentCountDelete field.
 */
package com.zenbetra.activityStream;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.zenbetra.activityStreamModels.Comment;
import com.zenbetra.activityStreamModels.Post;
import com.zenbetra.activityStreamModels.User;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.imageloader.ImageLoader;
import com.zenbetra.social.CircularImageView;
import java.util.ArrayList;
import java.util.HashMap;
import okhttp3.OkHttpClient;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.CompoundButton;
import android.widget.Toast;
import com.teldelia.social.R;
import com.teldelia.social.VideoFullScreenView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.daimajia.numberprogressbar.OnProgressBarListener;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UtilityEventApp;
import com.squareup.picasso.Picasso;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.jsoup.Jsoup;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Point;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import com.zenbetra.activityStreamModels.Poll;
import com.zenbetra.activityStreamModels.PollAnswerNewsFeed;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import android.os.AsyncTask;
import org.json.JSONException;
import org.json.JSONObject;
import android.graphics.BitmapFactory;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import com.teldelia.social.ActivityIndicator;
import org.json.JSONArray;

/**
 * Shows a single activity-stream post with its likes, comments and poll. It also receives the
 * comment-count callback when a comment is deleted.
 *
 * Detail screen for one feed post. It renders whichever content kind the post carries (DF, photo,
 * selfie, link, introduction, poll, video), then lets the user like it, vote on it and comment on
 * it. It implements the comment-delete callback so the comment list can report count changes back
 * here.
 *
 * Screen for one activity-stream item; as the comment-delete callback target it hosts the poll
 * views that the async tasks below rebuild.
 */
public class ActivityStreamDetails extends AppCompatActivity implements RecyclerViewActivityStreamComment.UpdateCommentCountDelete {

    private Toolbar toolbar;
    private TextView toolbar_title;
    /**
     * Millisecond units that getTimeAgo uses to sort an age into a bucket; for example HOUR_MILLIS
     * works out to 60 * 60 * 1000 = 3,600,000 and DAY_MILLIS to 86,400,000, which still fits in an
     * int.
     */
    private static final int SECOND_MILLIS = 1000;
    private static final int MINUTE_MILLIS = 60 * SECOND_MILLIS;
    private static final int HOUR_MILLIS = 60 * MINUTE_MILLIS;
    private static final int DAY_MILLIS = 24 * HOUR_MILLIS;
    /**
     * Root card view found by R.id.card. Almost every widget that shows the post is looked up
     * inside it, while the comment box, comment list and scroll area are looked up on the activity
     * itself.
     */
    private View view;
    private TextView tvLikeText;
    private Context context;
    /**
     * recyclerViewComment gets a LinearLayoutManager that stacks from the end, and it gets an
     * adapter once the first comment load or comment post succeeds.
     */
    private RecyclerView recyclerViewLikes, recyclerViewComment;
    private ProgressBar progressBar, progressBarCommentDFStream;
    private ImageLoader imageLoader;

    private EditText etComment;
    private ImageView submit;
    /**
     * Comment list shared by two tasks: GetCommentListFeedAsync fills it from the server and
     * PostCommentFeedAsync appends the user's new comment, and both hand this same list to the
     * comment adapter.
     */
    private ArrayList<Comment> comments;
    private LinearLayout linearComment, linearLike;
    private TextView tvTime, tvName, tvComment, tvDesignation, tvSeeAll;
    private TextView textSwitcherLikes;


    private RelativeLayout relLikeComment;
    private RelativeLayout linearBottom, cardViewRecyclerComment;
    /**
     * Read by the comment list's scroll listener in onCreate, together with visibleThreshold (2)
     * and totalItemCount, which that listener refreshes on every scroll-state change.
     */
    private boolean loading;
    private int visibleThreshold = 2;
    private int totalItemCount;
    private ProgressBar progressBarImage;


    private WebView videoViewStream;
    private TextView tvLookingFor, tvCaption, tvTitle, tvDescription, tvUrl, tvLinkIntroduction, tvDescriptionLink;
    private LinearLayout linearMiddle, likeArea, linearLinkImg, linearIntroduction;
    private ImageView ivLikeBottom, ivImageCenter, ivSponsorImage;
    private ImageView ivComment, ivLike, ivOptionsMenu;
    private FrameLayout linearVideoImage;
    /**
     * The Post passed in as the "post" extra. Every listener and async task reads and changes this
     * one object, so the like and comment counts written into it are the values the feed listeners
     * receive.
     */
    private Post post;
    /**
     * Vertical pivot, in pixels, for the scale-in animation in startIntroAnimation.
     */
    private float drawingStartLocation;
    public static final String ARG_DRAWING_START_LOCATION = "arg_drawing_start_location";
    private ImageView ivImage;
    private ImageView ivVideoImage;
    private TextView tvPollQuestion;


    private LinearLayout linearVideo;
    private LinearLayout linearImg;
    /**
     * Static cache for getScreenHeight. 0 means the display has not been measured yet, so the
     * first call measures it and every later call reuses the value.
     */
    private static int screenHeight = 0;
    private LinearLayout contentRoot;

    private LinearLayout linearCaption;
    private LinearLayout linearPoll;

    private LinearLayout linearPollOptions;

    private LinearLayout linearTitle;
    private LinearLayout linearCommentTextViewArea;
    private LinearLayout linearOption;
    private boolean isLikesOpen = false;
    private AppCompatRadioButton previousSelection = null;

    /**
     * Set to false as each poll option row is built in onCreate.
     */
    private boolean isRunning = true;
    private int MAX_OPTIONS = 5;
    //----------------------------------------poll
    private ArrayList<AppCompatRadioButton> pollOptions;
    /**
     * Maps each single-choice option button to its progress bar. onCreate and
     * PostVotePollRadioAsync rebuild it, and updatePollProgress and onRadioButtonSelectionChange
     * read it.
     */
    private HashMap<AppCompatRadioButton, NumberProgressBar> pollOptionsRadioButtonAndProgressBars;
    /**
     * Eleven bar colours indexed by the option's position. cbDrawable below has the same eleven
     * entries, so one position picks both the bar colour and the button drawable of an option.
     */
    private int[] poll_Colors = new int[]{com.teldelia.social.R.color.poll1, com.teldelia.social.R.color.poll2, com.teldelia.social.R.color.poll3, com.teldelia.social.R.color.poll4, com.teldelia.social.R.color.poll5, com.teldelia.social.R.color.poll6, com.teldelia.social.R.color.poll7, com.teldelia.social.R.color.poll8, com.teldelia.social.R.color.poll9, com.teldelia.social.R.color.poll10, com.teldelia.social.R.color.poll11};
    int[] cbDrawable = {com.teldelia.social.R.drawable.checkbox_custom1, com.teldelia.social.R.drawable.checkbox_custom2, com.teldelia.social.R.drawable.checkbox_custom3, com.teldelia.social.R.drawable.checkbox_custom4,
            com.teldelia.social.R.drawable.checkbox_custom5, com.teldelia.social.R.drawable.checkbox_custom6, com.teldelia.social.R.drawable.checkbox_custom7, com.teldelia.social.R.drawable.checkbox_custom8,
            com.teldelia.social.R.drawable.checkbox_custom9, com.teldelia.social.R.drawable.checkbox_custom10, com.teldelia.social.R.drawable.checkbox_custom11};
    /**
     * -1 means no option has been picked; onRadioButtonSelectionChange stores the chosen position
     * here.
     */
    int selectedRadioButtonID = -1;
    /**
     * The checkbox counterpart of the map above, filled when a CHECK poll is built and again each
     * time PostVotePollCheckBox rebuilds the rows.
     */
    private HashMap<AppCompatCheckBox, NumberProgressBar> pollOptionsRadioButtonAndProgressBarsCheck;
    /**
     * Scratch int used while onCreate reads the DF, image, selfie and link counts; in those blocks
     * it takes the parsed like count first and then the parsed comment count.
     */
    int total_likes = 0;
    int total_comments = 0;
    /**
     * Toggle read by the ivLikeBottom listener: while true, a tap tints the icon red and sets it
     * false; while false, a tap clears the tint and sets it true. It starts false, so the first
     * tap clears the tint.
     */
    boolean bolLike = false;
    boolean bolMsg = false;
    /**
     * Record id of the post's own kind, chosen in onCreate and empty before that. The comment
     * load, the comment post and the likes screen all send it.
     */
    private String feedId = "";
    /**
     * onCreate fills these two fields from the post author's name and picture path.
     */
    private String nameLoggedIn = "";
    private String profielLoggedIn = "";
    /**
     * Example: option counts "2", "3" and "5" add up to 10 here.
     */
    private int totalSizeForRatio = 0; // for ratio calculation of poll options
    /**
     * Shared OkHttp client. Each request helper that uses it is called from a doInBackground
     * method, because execute() blocks until the reply arrives.
     */
    private OkHttpClient client;
    private GeneralHelper generalHelper;
    /**
     * Index of the option last checked through radioButtonSelection. The SAVE buttons use it to
     * pick the option id sent with a typed answer, and it is 0 (the first option) until a radio
     * option is checked.
     */
    private int perviouslyRadio;


    private LinearLayout linearMainContent;

    private CircularImageView ivProfileImage;

    /**
     * The comment adapter is created by the first successful comment load or comment post and is
     * then reused by PostCommentFeedAsync.
     */
    private RecyclerViewLikes adapterLikes;
    private RecyclerViewActivityStreamComment adapter;
    //----------------------------------------poll
    private int postionToUpdate = -1; // for single update of feed item
    /**
     * Static handle that onCreate points at the newest instance, so code that holds only the class
     * can reach updateCommentCount.
     */
    public static RecyclerViewActivityStreamComment.UpdateCommentCountDelete updateCommentCountDelete;
    /**
     * Choices Poll
     */
    private ArrayList<AppCompatCheckBox> pollOptionCheck = new ArrayList<AppCompatCheckBox>();
    private String currentPageComment = "0";

    /**
     * Outer scroll area; focusOnView scrolls it to the bottom so the comment box comes into view.
     */
    private ScrollView scrollView;
    /**
     * Read from a static field of ActivityStreamRecyclerViewAdapterAll in onCreate; it receives
     * the post after the post's comment count has been rewritten.
     */
    private NewsFeedCommentUpdate newsFeedCommentUpdate;

    private updateCommentCount updateCommentCountinterface;

    public interface updateCommentCount {
        void updateCount(String feedID);
    }

    /**
     * Used for updating comment
     */
    public interface NewsFeedCommentUpdate {
        /**
         * Receives the Post instance this screen changed, with the comment count of its kind
         * already rewritten.
         */
        void updateNewsFeedComment(Post postComment);
    }

    /**
     * Read from a static field of ActivityStreamRecyclerViewAdapterAll in onCreate;
     * PostLikeStatusFeed checks it for null before calling it.
     */
    private NewsFeedLikeUpdate newsFeedLikeUpdate;
    /**
     * Copy of the post's list of likers, filled in onCreate.
     */
    private ArrayList<User> users;

    public interface NewsFeedLikeUpdate {
        /**
         * check receives postionToUpdate, the row index from the intent, or -1 when the intent had
         * none.
         */
        void updateNewsFeedLike(Post postLike, int check);
    }


    /**
     * Handed to the options bottom sheet. Its delete callback has an empty body, so a delete
     * chosen from the sheet changes nothing on this screen.
     */
    private RecyclerViewOptionsMenuAdapter.DeleteInterfaceActivityStream deleteInterfaceActivityStream = new RecyclerViewOptionsMenuAdapter.DeleteInterfaceActivityStream() {
        @Override
        public void onDeleteFeed(String feedId, int position, Post feedItem, String pageName) {
        }
    };


    /**
     * Turns an epoch time into a short age label such as "just now", "5m", "3h", "2d" or "2mo".
     * Example: a difference of 130 minutes passes the 90-minute bucket and stays under 24 hours,
     * so 7,800,000 / 3,600,000 = 2 gives "2h". A time of zero or below, or one in the future,
     * returns null.
     */
    private String getTimeAgo(long time_ago) {
        long time;
        // Values below 10^12 count as seconds: 1,500,000,000 becomes 1,500,000,000,000 ms, while a
        // millisecond value of 1,500,000,000,000 passes through unchanged.
        if (time_ago < 1000000000000L) {
            // if timestamp given in seconds, convert to millis
            time = time_ago * SECOND_MILLIS;
        } else time = time_ago;

        long now = System.currentTimeMillis();
        // A zero, negative or future time has no age, so the caller receives null in place of a
        // label.
        if (time > now || time <= 0) {
            return null;
        }


        String timeAgo;
        final long diff = now - time;
        // Buckets are tested from the smallest bound upward and the first bound the difference
        // falls under wins; anything under 60,000 ms is "just now".
        if (diff < MINUTE_MILLIS) {
            timeAgo = "just now";
        } else if (diff < 2 * MINUTE_MILLIS) {
            timeAgo = "1m";
        } else if (diff < 50 * MINUTE_MILLIS) {
            // From 2 up to 49 minutes the label is the truncated minute count: 45.9 minutes gives
            // 45 and so "45m".
            long temp = diff / MINUTE_MILLIS;
            timeAgo = temp + "m";
        } else if (diff < 90 * MINUTE_MILLIS) {
            timeAgo = "1h";
        } else if (diff < 24 * HOUR_MILLIS) {
            // Whole hours under a day, truncated: 23.7 hours gives "23h".
            long temp = diff / HOUR_MILLIS;
            timeAgo = temp + "h";
        } else if (diff < 48 * HOUR_MILLIS) {
            timeAgo = "1d";
        } else if (diff < 2592030000L) {
            // Below the bound above, the label is whole days, truncated: 10.5 days gives "10d".
            long temp = diff / DAY_MILLIS;
            timeAgo = temp + "d";
        } else if (diff / (30L * DAY_MILLIS) == 1) {
            timeAgo = diff / (30L * DAY_MILLIS) + "mo";
        } else {
            timeAgo = diff / (30L * DAY_MILLIS) + "mo";
        }
        return timeAgo;
    }


    /**
     * Builds the whole screen from the "post" extra: styles the window and toolbar, binds the
     * widgets, fills the card for the post's kinds, wires the like, comment and poll listeners,
     * then starts the comment load. The body sits in one try block, so any exception (a missing
     * extra, a count string that does not parse, an unparsable colour) is printed and every step
     * after it is skipped.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stream_details);
        try {
            // The feed listeners are read once, here, from static fields of the feed adapter, so a
            // value set there after this screen opens is not seen.
            newsFeedLikeUpdate = ActivityStreamRecyclerViewAdapterAll.newsFeedLikeUpdate;
            newsFeedCommentUpdate = ActivityStreamRecyclerViewAdapterAll.updateCommentCount;
            // Publishes this instance so updateCommentCount can be reached through the static
            // field.
            updateCommentCountDelete = this;
            // From API 16 the window draws its own system-bar background, drops the translucent
            // status flag and lays content out behind the status bar; the transparent status-bar
            // colour needs API 21, hence the inner check.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                Window window = this.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    window.setStatusBarColor(Color.TRANSPARENT);
                }
                View decor = window.getDecorView();
                decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            context = this;
            generalHelper = new GeneralHelper(this);
            client = new OkHttpClient();
            client.newBuilder().connectTimeout(60, TimeUnit.SECONDS);
            imageLoader = new ImageLoader(this);
            pollOptions = new ArrayList<>();
            pollOptionsRadioButtonAndProgressBars = new HashMap<>();
            // getExtras() must not be null and must hold a Post under "post"; otherwise the
            // exception lands in the catch at the end and the screen stays unfilled.
            post = (Post) getIntent().getExtras().get("post");
            // position is optional; without it postionToUpdate keeps -1.
            if (getIntent().getExtras().containsKey("position")) {
                postionToUpdate = (Integer) getIntent().getExtras().get("position");
            }

            toolbar = (Toolbar) findViewById(R.id.toolbar);
            // event_color must hold a string that Color.parseColor accepts, such as "#RRGGBB";
            // otherwise parseColor throws and the rest of the setup is skipped.
            toolbar.setBackgroundColor(Color.parseColor(generalHelper.loadPreferences("event_color")));
            setSupportActionBar(toolbar);
            getSupportActionBar().setTitle("");
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // The up arrow closes the screen with the same slide-out as onBackPressed.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                    overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
                }
            });
            toolbar_title = (TextView) toolbar.findViewById(R.id.toolbar_title);
            toolbar_title.setText("Detail");
            // contentRoot and linearMainContent are the two views that startIntroAnimation scales
            // and slides.
            contentRoot = (LinearLayout) findViewById(R.id.activity_stream_details);
            linearOption = (LinearLayout) findViewById(R.id.linearOption);
            tvSeeAll = (TextView) findViewById(R.id.tvSeeLikes);
            tvLikeText = (TextView) findViewById(R.id.tvLikeText);
            submit = (ImageView) findViewById(R.id.submit);
            submit.setColorFilter(Color.parseColor(generalHelper.loadPreferences("event_color")));
            etComment = (EditText) findViewById(R.id.editTextComment);
            recyclerViewComment = (RecyclerView) findViewById(R.id.recyclerComment);
            recyclerViewLikes = (RecyclerView) findViewById(R.id.recyclerLikes);
            scrollView = (ScrollView) findViewById(R.id.topArea);
            linearCommentTextViewArea = (LinearLayout) findViewById(R.id.linearCommentTextViewArea);
            cardViewRecyclerComment = (RelativeLayout) findViewById(R.id.commentCard);
            linearMainContent = (LinearLayout) findViewById(R.id.linearMainContent);
            progressBarImage = (ProgressBar) findViewById(R.id.progressBarImage);
            // From here on most widgets are looked up inside the card view, not on the whole
            // activity.
            view = findViewById(R.id.card);
            progressBar = (ProgressBar) view.findViewById(R.id.progress);
            progressBar.setVisibility(View.GONE);
            linearCaption = (LinearLayout) view.findViewById(R.id.linearCaption);
            linearVideo = (LinearLayout) view.findViewById(R.id.linearVideo);
            linearVideoImage = (FrameLayout) view.findViewById(R.id.linearVideoImage);
            tvCaption = (TextView) view.findViewById(R.id.tvCaption);
            tvPollQuestion = (TextView) view.findViewById(R.id.tvPollQuestion);
            linearPollOptions = (LinearLayout) view.findViewById(R.id.linearPollOptions);
            linearTitle = (LinearLayout) view.findViewById(R.id.linearTitle);
            tvDescription = (TextView) view.findViewById(R.id.tvDescription);
            tvDescriptionLink = (TextView) view.findViewById(R.id.tvDescriptionLink);
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvDesignation = (TextView) view.findViewById(R.id.tvDesignation);
            tvLinkIntroduction = (TextView) view.findViewById(R.id.tvLinkIntroduction);
            linearIntroduction = (LinearLayout) view.findViewById(R.id.linearIntroduction);
            tvLookingFor = (TextView) view.findViewById(R.id.tvLookingFor);
            tvTime = (TextView) view.findViewById(R.id.tvTime);
            tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            tvComment = (TextView) view.findViewById(R.id.tvComment);
            tvUrl = (TextView) view.findViewById(R.id.tvUrl);
            linearComment = (LinearLayout) view.findViewById(R.id.linearComment);
            linearLike = (LinearLayout) view.findViewById(R.id.linearLike);
            relLikeComment = (RelativeLayout) view.findViewById(R.id.relLikeComment);
            ivImageCenter = (ImageView) view.findViewById(R.id.imageMain);
            ivLike = (ImageView) view.findViewById(R.id.imgLike);
            ivComment = (ImageView) view.findViewById(R.id.imgComment);
            ivSponsorImage = (ImageView) view.findViewById(R.id.sponsorImage);
            ivProfileImage = (CircularImageView) view.findViewById(R.id.profileImage);
            ivImage = (ImageView) view.findViewById(R.id.image);
            linearBottom = (RelativeLayout) view.findViewById(R.id.linearBottom);
            linearMiddle = (LinearLayout) view.findViewById(R.id.linearMiddle);
            likeArea = (LinearLayout) view.findViewById(R.id.linearLikes);
            // The likes strip starts hidden.
            likeArea.setVisibility(View.GONE);
            ivOptionsMenu = (ImageView) view.findViewById(R.id.ivOptionsMenu);
            tvLinkIntroduction.setVisibility(View.GONE);
            // Opens the options bottom sheet for this post with the no-op delete callback above,
            // position 0 and the page name "feed".
            ivOptionsMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BottomSheetOptionsMenuFragment optionsMenuFragment = new BottomSheetOptionsMenuFragment(post, deleteInterfaceActivityStream, 0, "feed", null);
                    optionsMenuFragment.show(getSupportFragmentManager(), optionsMenuFragment.getTag());

                }
            });

            progressBarCommentDFStream = (ProgressBar) findViewById(R.id.progressBarCommentStream);
            // The comment spinner runs in indeterminate mode, tinted with the event colour, until
            // the comment load finishes.
            progressBarCommentDFStream.setIndeterminate(true);
            progressBarCommentDFStream.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences("event_color")), PorterDuff.Mode.MULTIPLY);
            textSwitcherLikes = (TextView) view.findViewById(R.id.tsLikesCounter);
            videoViewStream = (WebView) view.findViewById(R.id.videoViewStream);
            ivVideoImage = (ImageView) view.findViewById(R.id.ivVideoImage);
            ivLikeBottom = (ImageView) view.findViewById(R.id.ivLikeBottom);
            linearPoll = (LinearLayout) view.findViewById(R.id.linearPoll);
            linearLinkImg = (LinearLayout) view.findViewById(R.id.linearLinkImg);
            linearImg = (LinearLayout) view.findViewById(R.id.linearImg);
            // Header shared by every kind: profile picture, author name and designation; the
            // per-kind blocks below then fill the content and may overwrite these.
            if (post != null) {


                ivProfileImage.setVisibility(View.VISIBLE);
                ivSponsorImage.setVisibility(View.GONE);

                tvTitle.setVisibility(View.GONE);
                tvDescription.setVisibility(View.GONE);
                relLikeComment.setVisibility(View.VISIBLE);
                ivImage.setVisibility(View.VISIBLE);
                // The profile path is appended to the profile-image base URL; default_profile_pic
                // is passed as the fallback drawable.
                String imageUrlProfile = UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + post.getUser().getProfilePicUrl();
                imageLoader.DisplayImage(imageUrlProfile, ivProfileImage, false, new ProgressBar(ActivityStreamDetails.this), false, R.drawable.default_profile_pic);
                tvName.setText(post.getUser().getFirstname() + " " + post.getUser().getLastname());
                // Builds "designation, organization" or whichever of the two is non-empty; every
                // branch sets the view to GONE, so the text is prepared but not shown.
                if (!post.getUser().getDesignation().equalsIgnoreCase("")) {
                    if (!post.getUser().getOrganization().equalsIgnoreCase("")) {
                        tvDesignation.setVisibility(View.GONE);
                        tvDesignation.setText(post.getUser().getDesignation() + ", " + post.getUser().getOrganization());
                    } else {
                        tvDesignation.setVisibility(View.GONE);
                        tvDesignation.setText(post.getUser().getDesignation());
                    }
                } else {
                    if (!post.getUser().getOrganization().equalsIgnoreCase("")) {
                        tvDesignation.setText(post.getUser().getOrganization());
                        tvDesignation.setVisibility(View.GONE);

                    } else {
                        tvDesignation.setVisibility(View.GONE);
                    }
                }

                // These two fields take the post author's name and picture path.
                nameLoggedIn = post.getUser().getFirstname() + " " + post.getUser().getLastname();
                profielLoggedIn = post.getUser().getProfilePicUrl();

                // The DF block is a stand-alone if, apart from the chains below. A post with
                // several kind flags is therefore filled by each matching block in turn, and the
                // last block to assign feedId decides which id is sent.
                if (post.isDF()) {
                    feedId = post.getDfNewsFeed().getId();
                    // isLikedBy equal to "1" tints the like icon red; any other value clears the
                    // tint.
                    if (post.getDfNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {
                        ivLike.setColorFilter(getResources().getColor(R.color.red));
                    } else {
                        ivLike.setColorFilter(null);
                    }
                    // An empty caption hides the caption row and text; otherwise the caption is
                    // rendered and then rebuilt with its mentions rewritten.
                    if (post.getDfNewsFeed().getInfo().equalsIgnoreCase("")) {
                        linearCaption.setVisibility(View.GONE);
                        tvCaption.setVisibility(View.GONE);
                    } else {
                        tvCaption.setVisibility(View.VISIBLE);
                        linearCaption.setVisibility(View.VISIBLE);

                        // Mentions are written as @{Name[digits]}. Group 1 captures the name (a
                        // word, then any further word characters or spaces), and group 3 captures
                        // the number in brackets, which the rebuilt text leaves out.
                        String patternExpression = "@\\{(\\w+([\\s\\w]*))\\[([0-9]+)\\]\\}";
                        // Html.fromHtml strips the caption's markup first, so the split below
                        // works on plain text and a multi-word name is broken at each space.
                        tvCaption.setText(Html.fromHtml(post.getDfNewsFeed().getInfo()));
                        // Each token is added to completeVali below: plain words are added padded
                        // with spaces, and each matched mention is added as a black font tag that
                        // holds only the name.
                        String[] stringSplit = tvCaption.getText().toString().split(" ");

                        // replace @{name[id]} mentions with the highlighted name
                        String completeVali = "";
                        // The inner loops may advance i to skip tokens already used by a
                        // multi-token mention, so the outer loop carries on after them.
                        for (int i = 0; i < stringSplit.length; i++) {
                            // The first token has no left neighbour, so a leading mention is found
                            // by growing a string rightward from it until the pattern matches.
                            if (i == 0) {
                                if (stringSplit[i].startsWith("@")) {
                                    String stringToMatchStart = stringSplit[i];
                                    // Example: for the tokens "@{Ann", "Lee[42]}", "hi" the first
                                    // attempt fails and i moves to 1; the second attempt contains
                                    // "@{Ann Lee[42]}", so "Ann Lee" is added and the outer loop
                                    // resumes at "hi".
                                    for (int k = i;k<stringSplit.length;k++){
                                        stringToMatchStart += " "+stringSplit[k];
                                        Pattern patternStart = Pattern.compile(patternExpression);
                                        Matcher matcherStart = patternStart.matcher(stringToMatchStart);
                                        if (matcherStart.find()) {
                                            // Only group 1, the name, is kept; the number in
                                            // brackets is left out and the name is shown in black.
                                            String newReplacedString = "<font color='#000000'>" + matcherStart.group(1) + "</font> ";
                                            completeVali += newReplacedString;
                                            break;
                                        }else {
                                            i++;
                                            continue;
                                        }
                                    }
                                    // No mention was found anywhere, so the caption stays plain text.
                                    if (i == stringSplit.length) {
                                        completeVali = tvCaption.getText().toString();
                                    }
                                } else {
                                    // A first word that is not a mention is added padded with a
                                    // space on each side.
                                    completeVali += " " + stringSplit[i] + " ";
                                }
                            } else {
                                if (stringSplit[i] != null) {
                                    // The previous and current tokens are tried together, which
                                    // covers two-word names such as "@{Ann" + "Lee[42]}". A previous
                                    // token that already holds a whole mention was shown before, so
                                    // the token is then tried alone.
                                    boolean previousIsMention = Pattern.compile(patternExpression).matcher(stringSplit[i - 1]).find();
                                    String stringToMatch = previousIsMention ? stringSplit[i] : stringSplit[i - 1] + " " + stringSplit[i];
                                    Pattern pattern = Pattern.compile(patternExpression);
                                    Matcher matcher = pattern.matcher(stringToMatch);
                                    // A match on the tested text adds that mention's name. After a
                                    // token that already held a whole mention, only the current
                                    // token is tested, so it adds a name only if it is itself a
                                    // complete mention.
                                    if (matcher.find()) {
                                        System.out.println("Something with matched key - " + matcher.group(1));
                                        String newReplacedString = "<font color='#000000'>" + matcher.group(1) + "</font> ";
                                        completeVali += newReplacedString;
                                    } else {
                                        // No match: if the tested pair starts with "@", the two
                                        // tokens before plus this one are tried next, and if that
                                        // fails a string is grown rightward from here as for a
                                        // leading mention.
                                        if (!previousIsMention && stringToMatch.startsWith("@")) {
                                            String stringToMatchThree = stringSplit[i - 2] + " " + stringSplit[i - 1] + " " + stringSplit[i];
                                            Pattern patternThree = Pattern.compile(patternExpression);
                                            Matcher matcherThree = patternThree.matcher(stringToMatchThree);
                                            if (matcherThree.find()) {
                                                System.out.println("Something with matched key - " + matcherThree.group(1));
                                                String newReplacedString = "<font color='#000000'>" + matcherThree.group(1) + "</font> ";
                                                completeVali += newReplacedString;
                                            } else {
                                                // The growing search advances i for each token it
                                                // adds, so the tokens it uses are not added again by
                                                // the outer loop.
                                                String extractedText =stringToMatch;
                                                for (int j = i;j<stringSplit.length;j++){
                                                    extractedText += " "+stringSplit[j];
                                                    Pattern patternStart = Pattern.compile(patternExpression);
                                                    Matcher matcherStart = patternStart.matcher(extractedText);
                                                    if (matcherStart.find()) {
                                                        String newReplacedString = "<font color='#000000'>" + matcherStart.group(1) + "</font> ";
                                                        completeVali += newReplacedString;
                                                        break;
                                                    }else {
                                                        i++;
                                                        continue;
                                                    }
                                                }
                                            }
                                        } else {
                                            // A token that starts with "@" or ends with "}" and
                                            // matched nothing is left out, which drops pieces of
                                            // mentions that could not be completed.
                                            if (!stringSplit[i].startsWith("@")&& !stringSplit[i].endsWith("}")) {
                                                completeVali += " " + stringSplit[i] + " ";
                                            }
                                        }
                                    }
                                } else {
                                    completeVali += " " + stringSplit[i] + " ";
                                }
                            }
                        }
                        // The rebuilt text is parsed as HTML again, so the font tags around names
                        // take effect.
                        tvCaption.setText(Html.fromHtml(completeVali));

                    }

                    // An empty time hides the time row; otherwise the value must be decimal
                    // digits, or Long.parseLong throws.
                    if (post.getDfNewsFeed().getCreatedTime().equalsIgnoreCase("")) {
                        tvTime.setVisibility(View.GONE);
                    } else {
                        tvTime.setText(getTimeAgo(Long.parseLong(post.getDfNewsFeed().getCreatedTime())));
                    }
                    // Likes label: hidden at 0, "N Like" at 1, "N Likes" above; the label shows
                    // the server's string itself, not the parsed int.
                    if (!post.getDfNewsFeed().getLikes().equalsIgnoreCase("")) {
                        total_likes = Integer.valueOf(post.getDfNewsFeed().getLikes());
                        if (total_likes == 0) {
                            textSwitcherLikes.setVisibility(View.GONE);
                        } else {
                            textSwitcherLikes.setVisibility(View.VISIBLE);
                            if (total_likes <= 1) {
                                textSwitcherLikes.setText(post.getDfNewsFeed().getLikes() + " Like");
                            } else {
                                textSwitcherLikes.setText(post.getDfNewsFeed().getLikes() + " Likes");
                            }
                        }
                    }

                    // The comment count goes through the same scratch field and the same rule:
                    // hidden at 0, singular at 1, plural above.
                    if (!post.getDfNewsFeed().getCommentCount().equalsIgnoreCase("")) {
                        total_likes = Integer.valueOf(post.getDfNewsFeed().getCommentCount());
                        if (total_likes == 0) {
                            tvComment.setVisibility(View.GONE);
                        } else {
                            tvComment.setVisibility(View.VISIBLE);
                            if (total_likes <= 1) {
                                tvComment.setText(post.getDfNewsFeed().getCommentCount() + " Comment");
                            } else {
                                tvComment.setText(post.getDfNewsFeed().getCommentCount() + " Comments");
                            }
                        }
                    }
                }

                // Image and selfie form one if / else-if chain, so a post with both flags is shown
                // as an image here; the final else hides the image area for every other kind.
                if (post.isHasImg()) {
                    // Image posts send get_id() from the photo record as their feed id.
                    feedId = post.getPhotoNewsFeed().get_id();
                    if (post.getPhotoNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {
                        ivLike.setColorFilter(getResources().getColor(R.color.red));
                    } else {
                        ivLike.setColorFilter(null);
                    }
                    // When the caption is empty only the caption row is hidden here.
                    if (post.getPhotoNewsFeed().getInfo().equalsIgnoreCase("")) {
                        linearCaption.setVisibility(View.GONE);
                    } else {
                        tvCaption.setVisibility(View.VISIBLE);
                        linearCaption.setVisibility(View.VISIBLE);

                        // Same mention rewrite as in the DF caption block.
                        String patternExpression = "@\\{(\\w+([\\s\\w]*))\\[([0-9]+)\\]\\}";
                        tvCaption.setText(Html.fromHtml(post.getPhotoNewsFeed().getInfo()));
                        String[] stringSplit = tvCaption.getText().toString().split(" ");

                        // replace @{name[id]} mentions with the highlighted name
                        String completeVali = "";
                        for (int i = 0; i < stringSplit.length; i++) {
                            if (i == 0) {
                                if (stringSplit[i].startsWith("@")) {
                                    String stringToMatchStart = stringSplit[i];
                                    for (int k = i;k<stringSplit.length;k++){
                                        stringToMatchStart += " "+stringSplit[k];
                                        Pattern patternStart = Pattern.compile(patternExpression);
                                        Matcher matcherStart = patternStart.matcher(stringToMatchStart);
                                        if (matcherStart.find()) {
                                            String newReplacedString = "<font color='#000000'>" + matcherStart.group(1) + "</font> ";
                                            completeVali += newReplacedString;
                                            break;
                                        }else {
                                            i++;
                                            continue;
                                        }
                                    }
                                    // No mention was found anywhere, so the caption stays plain text.
                                    if (i == stringSplit.length) {
                                        completeVali = tvCaption.getText().toString();
                                    }
                                } else {
                                    completeVali += " " + stringSplit[i] + " ";
                                }
                            } else {
                                if (stringSplit[i] != null) {
                                    boolean previousIsMention = Pattern.compile(patternExpression).matcher(stringSplit[i - 1]).find();
                                    String stringToMatch = previousIsMention ? stringSplit[i] : stringSplit[i - 1] + " " + stringSplit[i];
                                    Pattern pattern = Pattern.compile(patternExpression);
                                    Matcher matcher = pattern.matcher(stringToMatch);
                                    if (matcher.find()) {
                                        System.out.println("Something with matched key - " + matcher.group(1));
                                        String newReplacedString = "<font color='#000000'>" + matcher.group(1) + "</font> ";
                                        completeVali += newReplacedString;
                                    } else {
                                        if (!previousIsMention && stringToMatch.startsWith("@")) {
                                            String stringToMatchThree = stringSplit[i - 2] + " " + stringSplit[i - 1] + " " + stringSplit[i];
                                            Pattern patternThree = Pattern.compile(patternExpression);
                                            Matcher matcherThree = patternThree.matcher(stringToMatchThree);
                                            if (matcherThree.find()) {
                                                System.out.println("Something with matched key - " + matcherThree.group(1));
                                                String newReplacedString = "<font color='#000000'>" + matcherThree.group(1) + "</font> ";
                                                completeVali += newReplacedString;
                                            } else {
                                                String extractedText = stringToMatch;
                                                for (int j = i; j < stringSplit.length; j++) {
                                                    extractedText += " " + stringSplit[j];
                                                    Pattern patternStart = Pattern.compile(patternExpression);
                                                    Matcher matcherStart = patternStart.matcher(extractedText);
                                                    if (matcherStart.find()) {
                                                        String newReplacedString = "<font color='#000000'>" + matcherStart.group(1) + "</font> ";
                                                        completeVali += newReplacedString;
                                                        break;
                                                    } else {
                                                        i++;
                                                        continue;
                                                    }
                                                }
                                            }
                                        } else {
                                            if (!stringSplit[i].startsWith("@") && !stringSplit[i].endsWith("}")) {
                                                completeVali += " " + stringSplit[i] + " ";
                                            }
                                        }
                                    }
                                } else {
                                    completeVali += " " + stringSplit[i] + " ";
                                }
                            }
                        }
                        tvCaption.setText(Html.fromHtml(completeVali));
                    }
                    // Image posts read their time from getCreatedAt(); an empty value hides the
                    // time row.
                    if (post.getPhotoNewsFeed().getCreatedAt().equalsIgnoreCase("")) {
                        tvTime.setVisibility(View.GONE);
                    } else {
                        tvTime.setText(getTimeAgo(Long.parseLong(post.getPhotoNewsFeed().getCreatedAt())));
                    }
                    if (!post.getPhotoNewsFeed().getLikes().equalsIgnoreCase("")) {
                        total_likes = Integer.valueOf(post.getPhotoNewsFeed().getLikes());
                        if (total_likes == 0) {
                            textSwitcherLikes.setVisibility(View.GONE);
                        } else {
                            textSwitcherLikes.setVisibility(View.VISIBLE);
                            if (total_likes <= 1) {
                                textSwitcherLikes.setText(post.getPhotoNewsFeed().getLikes() + " Like");
                            } else {
                                textSwitcherLikes.setText(post.getPhotoNewsFeed().getLikes() + " Likes");
                            }
                        }
                    }
                    if (!post.getPhotoNewsFeed().getCommentCount().equalsIgnoreCase("")) {
                        total_likes = Integer.valueOf(post.getPhotoNewsFeed().getCommentCount());
                        if (total_likes == 0) {
                            tvComment.setVisibility(View.GONE);
                        } else {
                            tvComment.setVisibility(View.VISIBLE);
                            if (total_likes <= 1) {
                                tvComment.setText(post.getPhotoNewsFeed().getCommentCount() + " Comment");
                            } else {
                                tvComment.setText(post.getPhotoNewsFeed().getCommentCount() + " Comments");
                            }
                        }
                    }
                    // Image posts hide both video areas and let the image container fill its
                    // parent.
                    linearVideo.setVisibility(View.GONE);
                    linearVideoImage.setVisibility(View.GONE);
                    ivImage.setVisibility(View.VISIBLE);
                    linearImg.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    linearImg.setLayoutParams(layoutParams);
                    // The card shows the thumbnail; the full image is loaded only when the user
                    // opens the full-screen view.
                    String imageUrlPost = UtilityEventApp.IMGAGE_URL_PATH + "user/" + post.getPhotoNewsFeed().getThumb();
                    // The spinner is hidden whether the load succeeds or fails, and the shadow
                    // drawable stands in for both the pending and the failed image.
                    Picasso.with(context).load(imageUrlPost).error(R.drawable.shadow).placeholder(R.drawable.shadow).into(ivImage, new com.squareup.picasso.Callback() {
                        @Override
                        public void onSuccess() {
                            progressBarImage.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError() {
                            progressBarImage.setVisibility(View.GONE);

                        }
                    });

                    // A tap opens a full-screen dialog, but only once the thumbnail has put a
                    // drawable in the view; a tap before that does nothing.
                    linearImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            final Drawable d = ivImage.getDrawable();
                            if (d != null) {
                                final Dialog dialogUpdate = new Dialog(ActivityStreamDetails.this);
                                // The transparent window background and the missing title let the
                                // full-screen layout cover the whole screen.
                                dialogUpdate.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                dialogUpdate.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialogUpdate.setContentView(R.layout.layout_imageview_fullscreen_actvity);
                                dialogUpdate.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                dialogUpdate.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                                final ImageView ivFullScreen = (ImageView) dialogUpdate.findViewById(R.id.ivFullScreen);
                                final ProgressBar progressFullScreenImage = (ProgressBar) dialogUpdate.findViewById(R.id.progressFullScreenImage);
                                TextView tvDoneFullScreen = (TextView) dialogUpdate.findViewById(R.id.tvDoneFullScreen);
                                ImageView ivSaveImage = (ImageView) dialogUpdate.findViewById(R.id.ivSaveImage);


                                progressFullScreenImage.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences("event_color")), PorterDuff.Mode.MULTIPLY);
                                // Animates the dialog spinner's progress from 0 to 300 over 4
                                // seconds with slowing easing; the Picasso callbacks below hide
                                // the spinner once the full image finishes.
                                final ObjectAnimator animation = ObjectAnimator.ofInt (progressFullScreenImage, "progress", 0, 300);
                                animation.setDuration (4000); //in milliseconds
                                animation.setInterpolator (new DecelerateInterpolator());
                                animation.start ();

                                // Saves whatever bitmap the full-screen view holds to the gallery,
                                // under a name made unique by the current time. The cast requires
                                // a BitmapDrawable, so it throws if any other drawable type is
                                // showing.
                                ivSaveImage.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Bitmap bitmap;
                                        BitmapDrawable drawable = (BitmapDrawable) ivFullScreen.getDrawable();
                                        bitmap = drawable.getBitmap();
                                        MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "new_picture"+System.currentTimeMillis() , getResources().getString(R.string.app_name)+" Images");
                                        Toast.makeText(ActivityStreamDetails.this, "Saved successfully", Toast.LENGTH_LONG).show();
                                    }
                                });

                                // Done closes the dialog if it is still showing.
                                tvDoneFullScreen.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (dialogUpdate.isShowing()) {
                                            dialogUpdate.dismiss();
                                        }
                                    }
                                });
                                // The dialog loads the full image path from getImage(), not the
                                // thumbnail shown on the card.
                                String imageUrlPost = UtilityEventApp.IMGAGE_URL_PATH + "user/" + post.getPhotoNewsFeed().getImage();
                                System.out.println("Something with image -- " + imageUrlPost);
                                Picasso.with(context).load(imageUrlPost).error(R.drawable.shadow).placeholder(R.drawable.shadow).into(ivFullScreen, new com.squareup.picasso.Callback() {
                                    @Override
                                    public void onSuccess() {
                                        progressFullScreenImage.setVisibility(View.GONE);
                                        progressFullScreenImage.clearAnimation();
                                    }

                                    @Override
                                    public void onError() {
                                        progressFullScreenImage.setVisibility(View.GONE);
                                        progressFullScreenImage.clearAnimation();
                                    }
                                });

                                dialogUpdate.show();
                            }
                        }
                    });
                } else if (post.isSelfie()) {
                    // Selfie posts take get_id() from the selfie record; the second chain further
                    // down fills the same post again.
                    feedId = post.getSelfieNewsFeed().get_id();
                    if (post.getSelfieNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {
                        ivLike.setColorFilter(getResources().getColor(R.color.red));
                    } else {
                        ivLike.setColorFilter(null);
                    }
                    if (post.getSelfieNewsFeed().getInfo().equalsIgnoreCase("")) {
                        linearCaption.setVisibility(View.GONE);
                    } else {
                        tvCaption.setVisibility(View.VISIBLE);
                        linearCaption.setVisibility(View.VISIBLE);

                        String patternExpression = "@\\{(\\w+([\\s\\w]*))\\[([0-9]+)\\]\\}";
                        // Same mention rewrite as in the DF caption block, applied to the selfie
                        // caption.
                        tvCaption.setText(Html.fromHtml(post.getSelfieNewsFeed().getInfo()));
                        String[] stringSplit = tvCaption.getText().toString().split(" ");

                        // replace @{name[id]} mentions with the highlighted name
                        String completeVali = "";
                        for (int i = 0; i < stringSplit.length; i++) {
                            if (i == 0) {
                                if (stringSplit[i].startsWith("@")) {
                                    String stringToMatchStart = stringSplit[i];
                                    for (int k = i;k<stringSplit.length;k++){
                                        stringToMatchStart += " "+stringSplit[k];
                                        Pattern patternStart = Pattern.compile(patternExpression);
                                        Matcher matcherStart = patternStart.matcher(stringToMatchStart);
                                        if (matcherStart.find()) {
                                            String newReplacedString = "<font color='#000000'>" + matcherStart.group(1) + "</font> ";
                                            completeVali += newReplacedString;
                                            break;
                                        }else {
                                            i++;
                                            continue;
                                        }
                                    }
                                    // No mention was found anywhere, so the caption stays plain text.
                                    if (i == stringSplit.length) {
                                        completeVali = tvCaption.getText().toString();
                                    }
                                } else {
                                    completeVali += " " + stringSplit[i] + " ";
                                }
                            } else {
                                if (stringSplit[i] != null) {
                                    boolean previousIsMention = Pattern.compile(patternExpression).matcher(stringSplit[i - 1]).find();
                                    String stringToMatch = previousIsMention ? stringSplit[i] : stringSplit[i - 1] + " " + stringSplit[i];
                                    Pattern pattern = Pattern.compile(patternExpression);
                                    Matcher matcher = pattern.matcher(stringToMatch);
                                    if (matcher.find()) {
                                        System.out.println("Something with matched key - " + matcher.group(1));
                                        String newReplacedString = "<font color='#000000'>" + matcher.group(1) + "</font> ";
                                        completeVali += newReplacedString;
                                    } else {
                                        if (!previousIsMention && stringToMatch.startsWith("@")) {
                                            String stringToMatchThree = stringSplit[i - 2] + " " + stringSplit[i - 1] + " " + stringSplit[i];
                                            Pattern patternThree = Pattern.compile(patternExpression);
                                            Matcher matcherThree = patternThree.matcher(stringToMatchThree);
                                            if (matcherThree.find()) {
                                                System.out.println("Something with matched key - " + matcherThree.group(1));
                                                String newReplacedString = "<font color='#000000'>" + matcherThree.group(1) + "</font> ";
                                                completeVali += newReplacedString;
                                            } else {
                                                String extractedText = stringToMatch;
                                                for (int j = i;j<stringSplit.length;j++){
                                                    extractedText += " "+stringSplit[j];
                                                    Pattern patternStart = Pattern.compile(patternExpression);
                                                    Matcher matcherStart = patternStart.matcher(extractedText);
                                                    if (matcherStart.find()) {
                                                        String newReplacedString = "<font color='#000000'>" + matcherStart.group(1) + "</font> ";
                                                        completeVali += newReplacedString;
                                                        break;
                                                    }else {
                                                        i++;
                                                        continue;
                                                    }
                                                }
                                            }
                                        } else {
                                            if (!stringSplit[i].startsWith("@")&& !stringSplit[i].endsWith("}")) {
                                                completeVali += " " + stringSplit[i] + " ";
                                            }
                                        }
                                    }
                                } else {
                                    completeVali += " " + stringSplit[i] + " ";
                                }
                            }
                        }
                        tvCaption.setText(Html.fromHtml(completeVali));
                    }

                    if (post.getSelfieNewsFeed().getCreatedAt().equalsIgnoreCase("")) {
                        tvTime.setVisibility(View.GONE);
                    } else {
                        tvTime.setText(getTimeAgo(Long.parseLong(post.getSelfieNewsFeed().getCreatedAt())));
                    }
                    if (!post.getSelfieNewsFeed().getLikes().equalsIgnoreCase("")) {
                        total_likes = Integer.valueOf(post.getSelfieNewsFeed().getLikes());
                        if (total_likes == 0) {
                            textSwitcherLikes.setVisibility(View.GONE);
                        } else {
                            textSwitcherLikes.setVisibility(View.VISIBLE);
                            if (total_likes <= 1) {
                                textSwitcherLikes.setText(post.getSelfieNewsFeed().getLikes() + " Like");
                            } else {
                                textSwitcherLikes.setText(post.getSelfieNewsFeed().getLikes() + " Likes");
                            }
                        }
                    }
                    if (!post.getSelfieNewsFeed().getCommentCount().equalsIgnoreCase("")) {
                        total_likes = Integer.valueOf(post.getSelfieNewsFeed().getCommentCount());
                        if (total_likes == 0) {
                            tvComment.setVisibility(View.GONE);
                        } else {
                            tvComment.setVisibility(View.VISIBLE);
                            if (total_likes <= 1) {
                                tvComment.setText(post.getSelfieNewsFeed().getCommentCount() + " Comment");
                            } else {
                                tvComment.setText(post.getSelfieNewsFeed().getCommentCount() + " Comments");
                            }
                        }
                    }
                    linearVideo.setVisibility(View.GONE);
                    linearVideoImage.setVisibility(View.GONE);
                    ivImage.setVisibility(View.VISIBLE);
                    linearImg.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    linearImg.setLayoutParams(layoutParams);
                    // The selfie's getVideo() value names a file under the gifs/ folder.
                    final String imageUrlPost = UtilityEventApp.IMGAGE_URL_PATH + "gifs/" + post.getSelfieNewsFeed().getVideo();
                    // The spinner shows until Glide reports success or failure.
                    progressBarImage.setVisibility(View.VISIBLE);
                    System.out.println("Something with gif path -- " + imageUrlPost);
                    // Loaded with Glide. Both listener methods hide the spinner and return false,
                    // so Glide still places the error, placeholder or loaded drawable itself.
                    Glide.with(this).load(imageUrlPost).listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            progressBarImage.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            progressBarImage.setVisibility(View.GONE);
                            return false;
                        }
                    }).error(R.drawable.shadow).placeholder(R.drawable.shadow).into(ivImage);
                } else {
                    // Every kind other than image and selfie hides the image area.
                    ivImage.setVisibility(View.GONE);
                    linearImg.setVisibility(View.GONE);
                }
                // Link previews use their own if / else; for a non-link post the else hides the
                // title and preview areas.
                if (post.isLink()) {
                    feedId = post.getMetaData().getId();
                    if (post.getMetaData().getIsLikedBy().equalsIgnoreCase("1")) {
                        ivLike.setColorFilter(getResources().getColor(R.color.red));
                    } else {
                        ivLike.setColorFilter(null);
                    }
                    linearLinkImg.setVisibility(View.VISIBLE);
                    linearTitle.setVisibility(View.VISIBLE);
                    tvTitle.setText(post.getMetaData().getTitle());
                    // The title row shows only when the title is non-empty; the text is set first
                    // either way.
                    if (!post.getMetaData().getTitle().equalsIgnoreCase("")) {
                        tvTitle.setVisibility(View.VISIBLE);
                    } else {
                        tvTitle.setVisibility(View.GONE);
                    }
                    if (!post.getMetaData().getDescription().equalsIgnoreCase("")) {
                        tvDescriptionLink.setVisibility(View.VISIBLE);
                        tvDescriptionLink.setText(post.getMetaData().getDescription());
                    } else {
                        tvDescriptionLink.setVisibility(View.GONE);
                    }
                    String imageUrl = post.getMetaData().getImageURL();
                    linearVideo.setVisibility(View.GONE);
                    linearVideoImage.setVisibility(View.GONE);
                    String[] url = post.getMetaData().getUrl().toString().split("//");
                    if (url.length > 1) {
                        if (url[1] != null) {
                            tvUrl.setText(url[1]);
                        } else {
                            tvUrl.setText(post.getMetaData().getUrl().toString());
                        }
                    } else {
                        tvUrl.setText(post.getMetaData().getUrl().toString());
                    }
                    // An empty preview image URL hides the preview image.
                    if (!imageUrl.equalsIgnoreCase("")) {
                        ivImageCenter.setVisibility(View.VISIBLE);
                        imageLoader.DisplayImage(imageUrl, ivImageCenter, false, new ProgressBar(ActivityStreamDetails.this), false, R.drawable.shadow);
                    } else {
                        ivImageCenter.setVisibility(View.GONE);
                    }
                    // Link captions are turned into plain text with Jsoup, not rendered as HTML,
                    // and their mentions are not rewritten.
                    if (!post.getMetaData().getInfo().equalsIgnoreCase("")) {
                        tvCaption.setText(Jsoup.parse(post.getMetaData().getInfo()).text());
                    } else {
                        linearCaption.setVisibility(View.GONE);
                        tvCaption.setVisibility(View.GONE);
                    }
                    if (!post.getMetaData().getLikes().equalsIgnoreCase("")) {
                        total_likes = Integer.valueOf(post.getMetaData().getLikes());
                        if (total_likes == 0) {
                            textSwitcherLikes.setVisibility(View.GONE);
                        } else {
                            textSwitcherLikes.setVisibility(View.VISIBLE);
                            if (total_likes <= 1) {
                                textSwitcherLikes.setText(post.getMetaData().getLikes() + " Like");
                            } else {
                                textSwitcherLikes.setText(post.getMetaData().getLikes() + " Likes");
                            }
                        }
                    }
                    if (!post.getMetaData().getCommentCount().equalsIgnoreCase("")) {
                        total_likes = Integer.valueOf(post.getMetaData().getCommentCount());
                        if (total_likes == 0) {
                            tvComment.setVisibility(View.GONE);
                        } else {
                            tvComment.setVisibility(View.VISIBLE);
                            if (total_likes <= 1) {
                                tvComment.setText(post.getMetaData().getCommentCount() + " Comment");
                            } else {
                                tvComment.setText(post.getMetaData().getCommentCount() + " Comments");
                            }
                        }
                    }
                    // Link posts read their time from getCreateAt(); when it is empty the time
                    // view is left as it is.
                    if (!post.getMetaData().getCreateAt().equalsIgnoreCase("")) {
                        tvTime.setText(getTimeAgo(Long.parseLong(post.getMetaData().getCreateAt())));
                    }
                } else {
                    linearLinkImg.setVisibility(View.GONE);
                    linearTitle.setVisibility(View.GONE);
                    tvTitle.setVisibility(View.GONE);
                    tvDescription.setVisibility(View.GONE);
                }
                // Introduction, poll, video and selfie form a second chain that runs after the
                // first one, so a selfie post is filled again by the last branch of this chain.
                if (post.isIntroduction()) {
                    feedId = post.getIntroduction().getId();
                    // Introduction posts hide every media, link and poll area and show only the
                    // caption built from the introduction type.
                    pollOptionsRadioButtonAndProgressBars = new HashMap<>();
                    progressBar.setVisibility(View.GONE);
                    linearLinkImg.setVisibility(View.GONE);
                    tvTitle.setVisibility(View.GONE);
                    tvDescription.setVisibility(View.GONE);
                    ivSponsorImage.setVisibility(View.GONE);
                    linearImg.setVisibility(View.GONE);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(500, 500);
                    linearImg.setLayoutParams(layoutParams);
                    ivImage.setVisibility(View.GONE);
                    linearIntroduction.setVisibility(View.VISIBLE);
                    linearVideo.setVisibility(View.GONE);
                    linearVideoImage.setVisibility(View.GONE);
                    linearTitle.setVisibility(View.GONE);
                    linearPoll.setVisibility(View.GONE);
                    tvLookingFor.setVisibility(View.VISIBLE);
                    if (post.getIntroduction().getIsLikedBy().equalsIgnoreCase("1")) {
                        ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                    } else {
                        ivLike.setColorFilter(null);
                    }
                    // When the time is empty it is left unset, and the view stays as it was.
                    if (!post.getIntroduction().getCreatedAt().equalsIgnoreCase("")) {
                        tvTime.setText(getTimeAgo(Long.parseLong(post.getIntroduction().getCreatedAt())));
                    }
                    // These counts use local ints, so they leave total_likes untouched.
                    if (!post.getIntroduction().getLikes().equalsIgnoreCase("")) {
                        int likes = Integer.valueOf(post.getIntroduction().getLikes());
                        if (likes == 0) {
                            textSwitcherLikes.setVisibility(View.GONE);
                        } else {
                            textSwitcherLikes.setVisibility(View.VISIBLE);
                            if (likes <= 1) {
                                textSwitcherLikes.setText(post.getIntroduction().getLikes() + " Like");
                            } else {
                                textSwitcherLikes.setText(post.getIntroduction().getLikes() + " Likes");
                            }
                        }
                    }
                    if (!post.getIntroduction().getCommentCount().equalsIgnoreCase("")) {
                        int likes = Integer.valueOf(post.getIntroduction().getCommentCount());
                        if (likes == 0) {
                            tvComment.setVisibility(View.GONE);
                        } else {
                            tvComment.setVisibility(View.VISIBLE);
                            if (likes <= 1) {
                                tvComment.setText(post.getIntroduction().getCommentCount() + " Comment");
                            } else {
                                tvComment.setText(post.getIntroduction().getCommentCount() + " Comments");
                            }
                        }
                    }
                    tvLinkIntroduction.setVisibility(View.GONE);
                    ivProfileImage.setVisibility(View.VISIBLE);
                    tvCaption.setVisibility(View.VISIBLE);
                    relLikeComment.setVisibility(View.VISIBLE);
                    linearCaption.setVisibility(View.VISIBLE);
                    String html = "";
                    // A LOOK introduction reads "<first name> is Looking for <info>", any other
                    // type "<first name> is Offering<info>". Jsoup's text() strips the bold tag
                    // and trims the trailing space, which is why the Looking branch adds a space
                    // back and the Offering branch has none.
                    if (post.getIntroduction().getIntro_type().equalsIgnoreCase("LOOK")) {
                        // An empty first name gives an empty prefix, so only the info text is
                        // shown.
                        if (!post.getUser().getFirstname().equalsIgnoreCase("")) {
                            html = "<b>" + post.getUser().getFirstname() + " is Looking for </b>";
                        }
                        tvCaption.setText(Jsoup.parse(html).text() + " " + post.getIntroduction().getInfo());
                    } else {
                        if (!post.getUser().getFirstname().equalsIgnoreCase("")) {
                            html = "<b>" + post.getUser().getFirstname() + " is Offering </b>";
                        }
                        tvCaption.setText(Jsoup.parse(html).text() + post.getIntroduction().getInfo());
                    }
                    tvLookingFor.setVisibility(View.GONE);
                    String profileImageUrl = UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + post.getUser().getProfilePicUrl();
                    // Introduction and the later kinds show getName() in place of the
                    // first-plus-last name set in the header.
                    tvName.setText(post.getUser().getName());
                    if (!post.getUser().getDesignation().equalsIgnoreCase("")) {
                        if (!post.getUser().getOrganization().equalsIgnoreCase("")) {
                            tvDesignation.setVisibility(View.GONE);
                            tvDesignation.setText(post.getUser().getDesignation() + ", " + post.getUser().getOrganization());
                        } else {
                            tvDesignation.setVisibility(View.GONE);
                            tvDesignation.setText(post.getUser().getDesignation());
                        }
                    } else {
                        if (!post.getUser().getOrganization().equalsIgnoreCase("")) {
                            tvDesignation.setText(post.getUser().getOrganization());
                            tvDesignation.setVisibility(View.GONE);
                        } else {
                            tvDesignation.setVisibility(View.GONE);
                        }
                    }
                } else if (post.isPoll()) {

                    // The options row shows only when the poll's author id equals the stored
                    // logged-in user id.
                    feedId = post.getPoll().get_id();
                    if (post.getUser().getUser_id().equalsIgnoreCase(generalHelper.loadPreferences("logged_in_user_id"))) {
                        linearOption.setVisibility(View.VISIBLE);
                    } else {
                        linearOption.setVisibility(View.GONE);
                    }
                    if (!post.getPoll().getLocalCreatedAt().equalsIgnoreCase("")) {
                        tvTime.setText(getTimeAgo(Long.parseLong(post.getPoll().getLocalCreatedAt())));
                    }

                    // Both maps are replaced before the options are built, so no entry from an
                    // earlier poll stays.
                    pollOptionsRadioButtonAndProgressBars = new HashMap<>();
                    pollOptionsRadioButtonAndProgressBarsCheck = new HashMap<>();
                    progressBar.setVisibility(View.GONE);
                    tvLookingFor.setVisibility(View.GONE);
                    linearLinkImg.setVisibility(View.GONE);
                    tvTitle.setVisibility(View.GONE);
                    tvDescription.setVisibility(View.GONE);
                    linearIntroduction.setVisibility(View.GONE);
                    ivSponsorImage.setVisibility(View.GONE);
                    linearTitle.setVisibility(View.GONE);
                    tvLinkIntroduction.setVisibility(View.GONE);
                    ivImage.setVisibility(View.GONE);
                    linearVideo.setVisibility(View.GONE);
                    linearVideoImage.setVisibility(View.GONE);
                    linearImg.setVisibility(View.GONE);
                    relLikeComment.setVisibility(View.VISIBLE);
                    textSwitcherLikes.setVisibility(View.VISIBLE);
                    tvComment.setVisibility(View.VISIBLE);
                    linearCaption.setVisibility(View.GONE);
                    tvCaption.setVisibility(View.GONE);
                    ivProfileImage.setVisibility(View.VISIBLE);
                    linearPoll.setVisibility(View.VISIBLE);
                    if (post.getPoll().getIsLikedBy().equalsIgnoreCase("1")) {
                        ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                    } else {
                        ivLike.setColorFilter(null);
                    }
                    if (!post.getPoll().getLikes().equalsIgnoreCase("")) {
                        // Poll counts use local ints; the rule is still hidden at 0, singular at
                        // 1, plural above.
                        int likes = Integer.valueOf(post.getPoll().getLikes());
                        if (likes == 0) {
                            textSwitcherLikes.setVisibility(View.GONE);
                        } else {
                            textSwitcherLikes.setVisibility(View.VISIBLE);
                            if (likes <= 1) {
                                textSwitcherLikes.setText(post.getPoll().getLikes() + " Like");
                            } else {
                                textSwitcherLikes.setText(post.getPoll().getLikes() + " Likes");
                            }
                        }
                    }
                    if (!post.getPoll().getCommentCount().equalsIgnoreCase("")) {
                        int likes = Integer.valueOf(post.getPoll().getCommentCount());
                        if (likes == 0) {
                            tvComment.setVisibility(View.GONE);
                        } else {
                            tvComment.setVisibility(View.VISIBLE);
                            if (likes <= 1) {
                                tvComment.setText(post.getPoll().getCommentCount() + " Comment");
                            } else {
                                tvComment.setText(post.getPoll().getCommentCount() + " Comments");
                            }
                        }
                    }

                    tvPollQuestion.setText(post.getPoll().getPollQuestion());


                    // cnt counts the option rows built; it becomes each row's view id and colour
                    // index, and since every branch increments it once per option it always equals
                    // i.
                    int cnt = 0;


                    // Fresh maps and an empty container, so the loop below is the only source of
                    // poll rows.
                    pollOptionsRadioButtonAndProgressBars = new HashMap<AppCompatRadioButton, NumberProgressBar>();
                    pollOptionsRadioButtonAndProgressBarsCheck = new HashMap<AppCompatCheckBox, NumberProgressBar>();
                    System.out.println("Size of hash map == " + pollOptionsRadioButtonAndProgressBars.size());
                    pollOptionsRadioButtonAndProgressBars.clear();
                    pollOptionsRadioButtonAndProgressBarsCheck.clear();

                    linearPollOptions.removeAllViews();


                    // Sized to the answer list. Only the radio branches fill it, and the listeners
                    // hold the same array, so any handler can reach every button.
                    final AppCompatRadioButton[] radioButton = new AppCompatRadioButton[post.getPoll().getPollAnsArray().size()];
                    // Each count must parse as an int, for example "2", "3" and "5" add 10 to
                    // totalSizeForRatio.
                    for (int c = 0; c < post.getPoll().getPollAnsArray().size(); c++) {

                        int currntCount = Integer.parseInt(post.getPoll().getPollAnsArray().get(c).getCount());
                        totalSizeForRatio += currntCount;
                    }

                    System.out.println("totalSizeForRatio  === " + totalSizeForRatio);
                    // One row per answer: the choice control with a right-aligned percent label in
                    // a FrameLayout, then an animated bar, and under the last option the free-text
                    // row when the poll allows one.
                    for (int i = 0; i < post.getPoll().getPollAnsArray().size(); i++) {


                        isRunning = false;
                        int currentCount = Integer.parseInt(post.getPoll().getPollAnsArray().get(i).getCount());

                        int totalCount = post.getPoll().getPollAnsArray().size();

                        // The server's percent string, such as "33.3", sets the bar's target and
                        // the label; it must parse as a float or the whole setup stops.
                        final float value = Float.parseFloat(post.getPoll().getPollAnsArray().get(i).getPercent());
                        System.out.println("Something in percentage -- " + value);


                        // CHECK polls use checkboxes, so several options can be voted at once; any
                        // other response type builds radio buttons.
                        if (post.getPoll().getResponseType().equalsIgnoreCase("CHECK")) {

                            final AppCompatCheckBox appCompatCheckBox = new AppCompatCheckBox(context);
                            appCompatCheckBox.setText(post.getPoll().getPollAnsArray().get(i).getOption());
                            appCompatCheckBox.setTextColor(context.getResources().getColor(R.color.grey3));
                            appCompatCheckBox.setId(cnt);
                            appCompatCheckBox.setTextSize(12);
                            // cbDrawable and poll_Colors hold eleven entries each and are both
                            // indexed by the option's position.
                            appCompatCheckBox.setButtonDrawable(context.getResources().getDrawable(cbDrawable[i]));

                            appCompatCheckBox.setPadding(dpToPx(10), 0, 0, 0);

                            final TextView textView = new TextView(context);
                            textView.setText("0%");
                            textView.setTextSize(12);
                            textView.setTextColor(context.getResources().getColor(R.color.grey3));
                            textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);

                            // The saved vote is restored before the change listener is attached,
                            // so restoring it does not send a vote.
                            if (post.getPoll().getPollAnsArray().get(i).getIsVoted().equalsIgnoreCase("1")) {
                                appCompatCheckBox.setChecked(true);
                            }

                            // The bar runs from 0 to 100, so a percent can be used directly as its
                            // progress.
                            final NumberProgressBar bnp = (NumberProgressBar) new NumberProgressBar(context);
                            bnp.setMax(100);
                            bnp.setProgress(0);

                            bnp.setUnreachedBarHeight(dpToPx(2));
                            bnp.setReachedBarHeight(dpToPx(2));
                            bnp.setPadding(dpToPx(25), 0, 0, 0);

                            bnp.setReachedBarColor(context.getResources().getColor(poll_Colors[cnt]));
                            bnp.setUnreachedBarColor(context.getResources().getColor(R.color.pollBorder));

                            bnp.setProgressTextVisibility(
                                    NumberProgressBar.ProgressTextVisibility.Invisible);
                            bnp.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                            bnp.setVisibility(View.VISIBLE);

                            // Each progress change writes the exact percent into the label, for
                            // example "33.3%" rather than the bar's rounded 33.
                            bnp.setOnProgressBarListener(new OnProgressBarListener() {
                                @Override
                                public void onProgressChange(int current, int max) {
                                    textView.setText(String.valueOf(value) + "%");
                                }

                            });


                            // Half a second after setup, and then every 50 ms on the UI thread,
                            // the bar is set to the rounded percent; the timer cancels itself on
                            // the first tick where the two already agree. For "33.3" the first
                            // tick sets 33 and the next tick cancels.
                            final Timer timer = new Timer();
                            TimerTask timerTask = new TimerTask() {
                                @Override
                                public void run() {
                                    ((ActivityStreamDetails) context).runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {


                                            if (bnp.getProgress() != Math.round(value)) {

                                                bnp.incrementProgressBy(1);
                                                bnp.setProgress(Math.round(value));
                                            } else {
                                                timer.cancel();
                                            }

                                        }
                                    });
                                }
                            };

                            timer.schedule(timerTask, 500, 50);

                            // Keeps the pairing of checkbox and bar so the rows can be found again
                            // after a vote.
                            pollOptionsRadioButtonAndProgressBarsCheck.put(appCompatCheckBox, bnp);

                            LinearLayout linearLayoutMain = new LinearLayout(context);
                            linearLayoutMain.setOrientation(LinearLayout.VERTICAL);
                            linearLayoutMain.setPadding(0, 5, 0, 0);

                            final FrameLayout frameLayout = new FrameLayout(context);
                            frameLayout.setVisibility(View.VISIBLE);
                            frameLayout.addView(appCompatCheckBox);
                            frameLayout.addView(textView);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            params.setMargins(5, 5, 5, 5);
                            frameLayout.setLayoutParams(params);

                            pollOptionCheck.add(appCompatCheckBox);


                            final int finalI1 = i;
                            // Checking passes "YES" and unchecking "NO", but postVotePollCheckbox
                            // does not put that string into the form; isChecked goes along too,
                            // and the reply handler uses it to raise or lower this option's local
                            // count.
                            appCompatCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    if (isChecked) {
                                        if (InternetReachability.hasConnection(context)) {
                                            new PostVotePollCheckBox("CHECK", generalHelper.loadPreferences("logged_in_user_id"), post.getPoll().get_id(), post.getPoll().getPollAnsArray().get(finalI1).get_id(), "YES", post.getPoll(), finalI1, isChecked).execute();
                                        } else {
                                            InternetReachability.showConnectionErrorMessage(context);
                                        }
                                    } else {
                                        if (InternetReachability.hasConnection(context)) {
                                            new PostVotePollCheckBox("CHECK", generalHelper.loadPreferences("logged_in_user_id"), post.getPoll().get_id(), post.getPoll().getPollAnsArray().get(finalI1).get_id(), "NO", post.getPoll(), finalI1, isChecked).execute();
                                        } else {
                                            InternetReachability.showConnectionErrorMessage(context);
                                        }
                                    }
                                }
                            });

                            // Free-text row: an edit box weighted to take the spare width and a
                            // SAVE text used as its button. It is shown only when the poll allows
                            // another answer and is added only under the last option.
                            LinearLayout.LayoutParams paramsEdittext = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 10);
                            final EditText etOtherOption = new EditText(context);
                            TextView textViewDone = new TextView(context);
                            etOtherOption.setHint("Other");
                            etOtherOption.setTextSize(12);

                            textViewDone.setText("SAVE");
                            textViewDone.setTextSize(12);

                            LinearLayout linearLayout = new LinearLayout(context);
                            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                            textViewDone.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // SAVE sends the typed text with the option id at
                                    // perviouslyRadio, which only radioButtonSelection assigns;
                                    // until a radio option is checked that index is 0, the first
                                    // option.
                                    new PostVotePollRadioOtherAsync(post.getPoll(),"CHECK", post.getPoll().get_id(), "YES", "", post.getPoll().getPollAnsArray().get(perviouslyRadio).get_id(), "", perviouslyRadio, radioButton, bnp, etOtherOption.getText().toString().trim(),etOtherOption).execute();

                                }
                            });
                            if (post.getPoll().getIsOtherOption().equalsIgnoreCase("1")) {
                                linearLayout.setVisibility(View.VISIBLE);
                            } else {
                                linearLayout.setVisibility(View.GONE);
                            }
                            etOtherOption.setFocusableInTouchMode(true);
                            // The box is prefilled with the answer the user typed before.
                            etOtherOption.setText(post.getPoll().getOtherAnswer());
                            linearLayoutMain.addView(frameLayout);
                            linearLayoutMain.addView(bnp);
                            linearLayout.addView(etOtherOption, paramsEdittext);
                            linearLayout.addView(textViewDone);
                            if (i == post.getPoll().getPollAnsArray().size() - 1) {
                                linearLayoutMain.addView(linearLayout);
                            }
                            linearPollOptions.addView(linearLayoutMain);
                            cnt = cnt + 1;

                        } else {
                            // Radio polls are built in one of two ways; this branch, for polls
                            // that allow a typed answer, adds the edit row and its SAVE handler
                            // under the last option.
                            if (post.getPoll().getIsOtherOption().equalsIgnoreCase("1")) {
                                radioButton[i] = new AppCompatRadioButton(context);
                                radioButton[i].setText(post.getPoll().getPollAnsArray().get(i).getOption());
                                radioButton[i].setTextColor(context.getResources().getColor(R.color.grey3));
                                radioButton[i].setId(cnt);
                                radioButton[i].setTextSize(12);
                                radioButton[i].setButtonDrawable(context.getResources().getDrawable(cbDrawable[i]));
                                // The saved vote is restored before the change listener is
                                // attached, so restoring it does not send a vote.
                                if (post.getPoll().getPollAnsArray().get(i).getIsVoted().equalsIgnoreCase("1")) {
                                    radioButton[i].setChecked(true);
                                } else {
                                    radioButton[i].setChecked(false);
                                }
                                radioButton[i].setPadding(dpToPx(10), 0, 0, 0);

                                final TextView textView = new TextView(context);
                                textView.setText("0%");
                                textView.setTextSize(12);
                                textView.setTextColor(context.getResources().getColor(R.color.grey3));
                                textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);

                                final NumberProgressBar bnp = (NumberProgressBar) new NumberProgressBar(context);
                                bnp.setMax(100);
                                bnp.setProgress(0);

                                bnp.setUnreachedBarHeight(dpToPx(2));
                                bnp.setReachedBarHeight(dpToPx(2));
                                bnp.setPadding(dpToPx(25), 0, 0, 0);

                                bnp.setReachedBarColor(context.getResources().getColor(poll_Colors[cnt]));
                                bnp.setUnreachedBarColor(context.getResources().getColor(R.color.pollBorder));

                                bnp.setProgressTextVisibility(
                                        NumberProgressBar.ProgressTextVisibility.Invisible);
                                bnp.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                bnp.setVisibility(View.VISIBLE);

                                bnp.setOnProgressBarListener(new OnProgressBarListener() {
                                    @Override
                                    public void onProgressChange(int current, int max) {
                                        textView.setText(String.valueOf(value) + "%");


                                    }

                                });


                                // Same timed animation as for checkbox rows: start after 500 ms,
                                // tick every 50 ms, stop once the bar equals the rounded percent.
                                final Timer timer = new Timer();
                                TimerTask timerTask = new TimerTask() {
                                    @Override
                                    public void run() {
                                        ((ActivityStreamDetails) context).runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {


                                                if (bnp.getProgress() != Math.round(value)) {

                                                    bnp.incrementProgressBy(1);
                                                    bnp.setProgress(Math.round(value));
                                                } else {
                                                    timer.cancel();
                                                }

                                            }
                                        });
                                    }
                                };

                                timer.schedule(timerTask, 500, 50);

                                pollOptionsRadioButtonAndProgressBars.put(radioButton[i], bnp);

                                LinearLayout linearLayoutMain = new LinearLayout(context);
                                linearLayoutMain.setOrientation(LinearLayout.VERTICAL);
                                linearLayoutMain.setPadding(0, 5, 0, 0);

                                FrameLayout frameLayout = new FrameLayout(context);
                                frameLayout.setVisibility(View.VISIBLE);
                                frameLayout.addView(radioButton[i]);
                                frameLayout.addView(textView);
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                params.setMargins(5, 5, 5, 5);
                                frameLayout.setLayoutParams(params);
                                pollOptions.add(radioButton[i]);



                                final EditText etOtherOption = new EditText(context);
                                TextView tvDone = new TextView(context);
                                LinearLayout linearOther = new LinearLayout(context);
                                etOtherOption.setHint("Other");
                                etOtherOption.setTextSize(12);
                                tvDone.setText("SAVE");
                                tvDone.setTextSize(12);
                                etOtherOption.setFocusableInTouchMode(true);
                                etOtherOption.setText(post.getPoll().getOtherAnswer());

                                // The tag holds the option index; the listener below uses the view
                                // id, which holds the same number.
                                radioButton[i].setTag(i);
                                tvDone.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // SAVE looks at every button and posts the typed text only
                                        // when the option labelled exactly "Others" is the checked
                                        // one; if no option has that label, nothing is sent.
                                        for (int i = 0; i < post.getPoll().getPollAnsArray().size(); i++) {
                                            if (radioButton[i].getText().equals("Others")) {
                                                if (radioButton[i].isChecked()) {
                                                    new PostVotePollRadioOtherAsync(post.getPoll(), "RADIO", post.getPoll().get_id(), "YES", "", post.getPoll().getPollAnsArray().get(perviouslyRadio).get_id(), "", perviouslyRadio, radioButton, bnp, etOtherOption.getText().toString().trim(),etOtherOption).execute();
                                                }
                                            }
                                        }

                                    }
                                });
                                LinearLayout.LayoutParams paramsEdittext = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 10);
                                linearOther.addView(etOtherOption, paramsEdittext);
                                linearOther.addView(tvDone);

                                // Check changes go to radioButtonSelection with the button's view
                                // id, which equals its option index because the ids come from cnt.
                                radioButton[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                        radioButtonSelection(post.getPoll(), buttonView.getId(), isChecked, radioButton, bnp, etOtherOption.getText().toString().trim());
                                    }
                                });
                                // The last option also gets the free-text row under its bar.
                                if (i == post.getPoll().getPollAnsArray().size() - 1) {
                                    linearLayoutMain.addView(frameLayout);
                                    linearLayoutMain.addView(bnp);
                                    linearLayoutMain.addView(linearOther);
                                } else {
                                    linearLayoutMain.addView(frameLayout);
                                    linearLayoutMain.addView(bnp);
                                }
                                linearPollOptions.addView(linearLayoutMain);
                                cnt = cnt + 1;
                            } else {
                                // Radio polls without a typed answer: the same row layout, with no
                                // edit row attached.
                                radioButton[i] = new AppCompatRadioButton(context);
                                radioButton[i].setText(post.getPoll().getPollAnsArray().get(i).getOption());
                                radioButton[i].setTextColor(context.getResources().getColor(R.color.grey3));
                                radioButton[i].setId(cnt);
                                radioButton[i].setTextSize(12);
                                radioButton[i].setButtonDrawable(context.getResources().getDrawable(cbDrawable[i]));
                                // As above, the saved vote is restored before any listener exists.
                                if (post.getPoll().getPollAnsArray().get(i).getIsVoted().equalsIgnoreCase("1")) {
                                    radioButton[i].setChecked(true);
                                } else {
                                    radioButton[i].setChecked(false);
                                }
                                radioButton[i].setPadding(dpToPx(10), 0, 0, 0);

                                final TextView textView = new TextView(context);
                                textView.setText("0%");
                                textView.setTextSize(12);
                                textView.setTextColor(context.getResources().getColor(R.color.grey3));
                                textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);

                                final NumberProgressBar bnp = (NumberProgressBar) new NumberProgressBar(context);
                                bnp.setMax(100);
                                bnp.setProgress(0);
                                bnp.setUnreachedBarHeight(dpToPx(2));
                                bnp.setReachedBarHeight(dpToPx(2));
                                bnp.setPadding(dpToPx(25), 0, 0, 0);
                                bnp.setReachedBarColor(context.getResources().getColor(poll_Colors[cnt]));
                                bnp.setUnreachedBarColor(context.getResources().getColor(R.color.pollBorder));

                                bnp.setProgressTextVisibility(
                                        NumberProgressBar.ProgressTextVisibility.Invisible);
                                bnp.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                bnp.setVisibility(View.VISIBLE);

                                bnp.setOnProgressBarListener(new OnProgressBarListener() {
                                    @Override
                                    public void onProgressChange(int current, int max) {
                                        textView.setText(String.valueOf(value) + "%");


                                    }

                                });


                                final Timer timer = new Timer();
                                TimerTask timerTask = new TimerTask() {
                                    @Override
                                    public void run() {
                                        ((ActivityStreamDetails) context).runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {


                                                if (bnp.getProgress() != Math.round(value)) {

                                                    bnp.incrementProgressBy(1);
                                                    bnp.setProgress(Math.round(value));
                                                } else {
                                                    timer.cancel();
                                                }

                                            }
                                        });
                                    }
                                };

                                timer.schedule(timerTask, 500, 50);

                                pollOptionsRadioButtonAndProgressBars.put(radioButton[i], bnp);

                                LinearLayout linearLayoutMain = new LinearLayout(context);
                                linearLayoutMain.setOrientation(LinearLayout.VERTICAL);
                                linearLayoutMain.setPadding(0, 5, 0, 0);

                                FrameLayout frameLayout = new FrameLayout(context);
                                frameLayout.setVisibility(View.VISIBLE);
                                frameLayout.addView(radioButton[i]);
                                frameLayout.addView(textView);
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                params.setMargins(5, 5, 5, 5);
                                frameLayout.setLayoutParams(params);

                                pollOptions.add(radioButton[i]);

                                radioButton[i].setTag(i);
                                radioButton[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                                        // With no free-text option, the typed value passed along
                                        // is empty.
                                        radioButtonSelection(post.getPoll(), buttonView.getId(), isChecked, radioButton, bnp, "");
                                    }
                                });
                                EditText etOtherOption = new EditText(context);
                                etOtherOption.setHint("Other");
                                etOtherOption.setTextSize(12);
                                etOtherOption.setFocusableInTouchMode(true);
                                if (i == post.getPoll().getPollAnsArray().size() - 1) {
                                    linearLayoutMain.addView(frameLayout);
                                    linearLayoutMain.addView(bnp);
                                } else {
                                    linearLayoutMain.addView(frameLayout);
                                    linearLayoutMain.addView(bnp);
                                }
                                linearPollOptions.addView(linearLayoutMain);

                                cnt = cnt + 1;
                            }

                        }
                        // The author line is set inside the option loop, so it is written once per
                        // option with the same values.
                        tvName.setText(post.getUser().getName());
                        if (!post.getUser().getDesignation().equalsIgnoreCase("")) {
                            if (!post.getUser().getOrganization().equalsIgnoreCase("")) {
                                tvDesignation.setVisibility(View.GONE);
                                tvDesignation.setText(post.getUser().getDesignation() + ", " + post.getUser().getOrganization());
                            } else {
                                tvDesignation.setVisibility(View.GONE);
                                tvDesignation.setText(post.getUser().getDesignation());
                            }
                        } else {
                            if (!post.getUser().getOrganization().equalsIgnoreCase("")) {
                                tvDesignation.setText(post.getUser().getOrganization());
                                tvDesignation.setVisibility(View.GONE);
                            } else {
                                tvDesignation.setVisibility(View.GONE);
                            }
                        }
                        tvName.setVisibility(View.VISIBLE);
                    }
                } else if (post.isVideo()) {
                    // The options row shows for the author, or for any user whose stored is_admin
                    // preference is "1".
                    feedId = post.getVideoNewsFeed().get_id();
                    if (post.getUser().getUser_id().equalsIgnoreCase(generalHelper.loadPreferences("logged_in_user_id"))) {
                        linearOption.setVisibility(View.VISIBLE);
                    } else {
                        if (generalHelper.loadPreferences("is_admin").equalsIgnoreCase("1")){
                            linearOption.setVisibility(View.VISIBLE);
                        }else {
                            linearOption.setVisibility(View.GONE);
                        }
                    }
                    tvCaption.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    linearLinkImg.setVisibility(View.GONE);
                    tvTitle.setVisibility(View.GONE);
                    tvDescription.setVisibility(View.GONE);
                    tvLookingFor.setVisibility(View.GONE);
                    ivSponsorImage.setVisibility(View.GONE);
                    ivImage.setVisibility(View.GONE);
                    linearTitle.setVisibility(View.GONE);
                    linearPoll.setVisibility(View.GONE);
                    linearImg.setVisibility(View.GONE);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(500, 500);
                    linearImg.setLayoutParams(layoutParams);
                    linearIntroduction.setVisibility(View.GONE);
                    tvLinkIntroduction.setVisibility(View.GONE);
                    ivProfileImage.setVisibility(View.VISIBLE);
                    relLikeComment.setVisibility(View.VISIBLE);
                    textSwitcherLikes.setVisibility(View.VISIBLE);
                    tvComment.setVisibility(View.VISIBLE);
                    linearCaption.setVisibility(View.VISIBLE);
                    linearVideo.setVisibility(View.GONE);
                    String videoUrl = UtilityEventApp.IMGAGE_URL_PATH + "videos/" + post.getVideoNewsFeed().getVideo();
                    linearVideoImage.setVisibility(View.VISIBLE);

                    // The card shows the video's thumbnail from the thumbFile/ folder; a tap opens
                    // the full-screen player.
                    String videoThumb = UtilityEventApp.IMGAGE_URL_PATH + "thumbFile/" + post.getVideoNewsFeed().getThumb();
                    Picasso.with(this).load(videoThumb).error(R.drawable.shadow).into(ivVideoImage);

                    // Same mention rewrite as in the DF caption block; here it runs even when the
                    // caption is empty, which leaves an empty caption.
                    String patternExpression = "@\\{(\\w+([\\s\\w]*))\\[([0-9]+)\\]\\}";
                    tvCaption.setText(Html.fromHtml(post.getVideoNewsFeed().getInfo()));
                    String[] stringSplit = tvCaption.getText().toString().split(" ");

                    // replace @{name[id]} mentions with the highlighted name
                    String completeVali = "";
                    for (int i = 0; i < stringSplit.length; i++) {
                        if (i == 0) {
                            if (stringSplit[i].startsWith("@")) {
                                String stringToMatchStart = stringSplit[i];
                                for (int k = i;k<stringSplit.length;k++){
                                    stringToMatchStart += " "+stringSplit[k];
                                    Pattern patternStart = Pattern.compile(patternExpression);
                                    Matcher matcherStart = patternStart.matcher(stringToMatchStart);
                                    if (matcherStart.find()) {
                                        String newReplacedString = "<font color='#000000'>" + matcherStart.group(1) + "</font> ";
                                        completeVali += newReplacedString;
                                        break;
                                    }else {
                                        i++;
                                        continue;
                                    }
                                }
                                // No mention was found anywhere, so the caption stays plain text.
                                if (i == stringSplit.length) {
                                    completeVali = tvCaption.getText().toString();
                                }
                            } else {
                                completeVali += " " + stringSplit[i] + " ";
                            }
                        } else {
                            if (stringSplit[i] != null) {
                                boolean previousIsMention = Pattern.compile(patternExpression).matcher(stringSplit[i - 1]).find();
                                String stringToMatch = previousIsMention ? stringSplit[i] : stringSplit[i - 1] + " " + stringSplit[i];
                                Pattern pattern = Pattern.compile(patternExpression);
                                Matcher matcher = pattern.matcher(stringToMatch);
                                if (matcher.find()) {
                                    System.out.println("Something with matched key - " + matcher.group(1));
                                    String newReplacedString = "<font color='#000000'>" + matcher.group(1) + "</font> ";
                                    completeVali += newReplacedString;
                                } else {
                                    if (!previousIsMention && stringToMatch.startsWith("@")) {
                                        String stringToMatchThree = stringSplit[i - 2] + " " + stringSplit[i - 1] + " " + stringSplit[i];
                                        Pattern patternThree = Pattern.compile(patternExpression);
                                        Matcher matcherThree = patternThree.matcher(stringToMatchThree);
                                        if (matcherThree.find()) {
                                            System.out.println("Something with matched key - " + matcherThree.group(1));
                                            String newReplacedString = "<font color='#000000'>" + matcherThree.group(1) + "</font> ";
                                            completeVali += newReplacedString;
                                        } else {
                                            String extractedText = stringToMatch;
                                            for (int j = i;j<stringSplit.length;j++){
                                                extractedText += " "+stringSplit[j];
                                                Pattern patternStart = Pattern.compile(patternExpression);
                                                Matcher matcherStart = patternStart.matcher(extractedText);
                                                if (matcherStart.find()) {
                                                    String newReplacedString = "<font color='#000000'>" + matcherStart.group(1) + "</font> ";
                                                    completeVali += newReplacedString;
                                                    break;
                                                }else {
                                                    i++;
                                                    continue;
                                                }
                                            }
                                        }
                                    } else {
                                        if (!stringSplit[i].startsWith("@") && !stringSplit[i].endsWith("}")) {
                                            completeVali += " " + stringSplit[i] + " ";
                                        }
                                    }
                                }
                            } else {
                                completeVali += " " + stringSplit[i] + " ";
                            }
                        }
                    }
                    tvCaption.setText(Html.fromHtml(completeVali));
                    // This listener is replaced further down, where the general likes-label
                    // listener is attached; that one sends feedId, which for a video post is the
                    // same id.
                    textSwitcherLikes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent i = new Intent(ActivityStreamDetails.this, LikeActivity.class);
                            i.putExtra("post", post);
                            i.putExtra("feedId", post.getVideoNewsFeed().get_id());
                            startActivity(i);
                            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                        }
                    });
                    if (post.getVideoNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {
                        ivLike.setColorFilter(getResources().getColor(R.color.red));
                    } else {
                        ivLike.setColorFilter(null);
                    }

                    tvName.setText(post.getUser().getName());
                    if (!post.getUser().getDesignation().equalsIgnoreCase("")) {
                        if (!post.getUser().getOrganization().equalsIgnoreCase("")) {
                            tvDesignation.setVisibility(View.GONE);
                            tvDesignation.setText(post.getUser().getDesignation() + ", " + post.getUser().getOrganization());
                        } else {
                            tvDesignation.setVisibility(View.GONE);
                            tvDesignation.setText(post.getUser().getDesignation());
                        }
                    } else {
                        if (!post.getUser().getOrganization().equalsIgnoreCase("")) {
                            tvDesignation.setText(post.getUser().getOrganization());
                            tvDesignation.setVisibility(View.GONE);
                        } else {
                            tvDesignation.setVisibility(View.GONE);
                        }
                    }

                    // The video time is set only when present; the likes and comments labels below
                    // are hidden when their string is empty.
                    if (!post.getVideoNewsFeed().getCreatedAt().equalsIgnoreCase("")) {
                        tvTime.setText(getTimeAgo(Long.parseLong(post.getVideoNewsFeed().getCreatedAt())));
                    }
                    if (!post.getVideoNewsFeed().getLikes().equalsIgnoreCase("")) {
                        int likes = Integer.valueOf(post.getVideoNewsFeed().getLikes());
                        if (likes == 0) {
                            textSwitcherLikes.setVisibility(View.GONE);
                        } else {
                            textSwitcherLikes.setVisibility(View.VISIBLE);
                            if (likes <= 1) {
                                textSwitcherLikes.setText(post.getVideoNewsFeed().getLikes() + " Like");
                            } else {
                                textSwitcherLikes.setText(post.getVideoNewsFeed().getLikes() + " Likes");
                            }
                        }
                    } else {
                        textSwitcherLikes.setVisibility(View.GONE);
                    }
                    if (!post.getVideoNewsFeed().getCommentCount().equalsIgnoreCase("")) {
                        int likes = Integer.valueOf(post.getVideoNewsFeed().getCommentCount());
                        if (likes == 0) {
                            tvComment.setVisibility(View.GONE);
                        } else {
                            tvComment.setVisibility(View.VISIBLE);
                            if (likes <= 1) {
                                tvComment.setText(post.getVideoNewsFeed().getCommentCount() + " Comment");
                            } else {
                                tvComment.setText(post.getVideoNewsFeed().getCommentCount() + " Comments");
                            }
                        }
                    } else {
                        tvComment.setVisibility(View.GONE);
                    }
                    // The profile picture is loaded again with Picasso, with the default picture
                    // as placeholder and error image.
                    String imageUrl = UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + post.getUser().getProfilePicUrl();
                    Picasso.with(this).load(imageUrl).error(R.drawable.default_profile_pic).placeholder(R.drawable.default_profile_pic).into(ivProfileImage);
                    linearVideoImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The player receives the raw getVideo() value, not a full URL, and an
                            // empty title.
                            Intent intentWeb = new Intent(ActivityStreamDetails.this, VideoFullScreenView.class);
                            intentWeb.putExtra("event_app_website_url_pref", post.getVideoNewsFeed().getVideo());
                            intentWeb.putExtra("title_webview", "");
                            startActivity(intentWeb);
                        }
                    });

                } else if (post.isSelfie()) {
                    // Second pass for selfie posts after the first chain: it resets visibility,
                    // counts, time, caption and author, then loads the animated image and the
                    // profile picture again, overwriting what the first pass set.
                    feedId = post.getSelfieNewsFeed().get_id();
                    if (post.getUser().getUser_id().equalsIgnoreCase(generalHelper.loadPreferences("logged_in_user_id"))) {
                        linearOption.setVisibility(View.VISIBLE);
                    } else {
                        linearOption.setVisibility(View.GONE);
                    }
                    if (post.getUser().getUser_id().equalsIgnoreCase(generalHelper.loadPreferences("logged_in_user_id"))) {
                        linearOption.setVisibility(View.VISIBLE);
                    } else {
                        linearOption.setVisibility(View.GONE);
                    }
                    pollOptionsRadioButtonAndProgressBars = new HashMap<>();
                    progressBar.setVisibility(View.GONE);
                    relLikeComment.setVisibility(View.VISIBLE);
                    linearVideo.setVisibility(View.GONE);
                    linearVideoImage.setVisibility(View.GONE);
                    linearImg.setVisibility(View.VISIBLE);
                    ivImage.setVisibility(View.VISIBLE);
                    ivProfileImage.setVisibility(View.VISIBLE);
                    linearCaption.setVisibility(View.VISIBLE);
                    tvCaption.setVisibility(View.VISIBLE);
                    textSwitcherLikes.setVisibility(View.VISIBLE);
                    tvComment.setVisibility(View.VISIBLE);
                    tvLinkIntroduction.setVisibility(View.GONE);
                    linearIntroduction.setVisibility(View.GONE);
                    tvLookingFor.setVisibility(View.GONE);
                    if (post.getSelfieNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {
                        ivLike.setColorFilter(getResources().getColor(R.color.red));
                    } else {
                        ivLike.setColorFilter(null);
                    }
                    tvName.setVisibility(View.VISIBLE);
                    linearPoll.setVisibility(View.GONE);
                    linearLinkImg.setVisibility(View.GONE);
                    tvDescription.setVisibility(View.GONE);
                    linearTitle.setVisibility(View.GONE);

                    ivSponsorImage.setVisibility(View.GONE);

                    linearTitle.setVisibility(View.GONE);
                    if (!post.getSelfieNewsFeed().getLikes().equalsIgnoreCase("")) {
                        int likes = Integer.valueOf(post.getSelfieNewsFeed().getLikes());
                        if (likes == 0) {
                            textSwitcherLikes.setVisibility(View.GONE);
                        } else {
                            textSwitcherLikes.setVisibility(View.VISIBLE);
                            if (likes <= 1) {
                                textSwitcherLikes.setText(post.getSelfieNewsFeed().getLikes() + " Like");
                            } else {
                                textSwitcherLikes.setText(post.getSelfieNewsFeed().getLikes() + " Likes");
                            }
                        }
                    } else {
                        textSwitcherLikes.setVisibility(View.GONE);
                    }
                    if (!post.getSelfieNewsFeed().getCommentCount().equalsIgnoreCase("")) {
                        int likes = Integer.valueOf(post.getSelfieNewsFeed().getCommentCount());
                        if (likes == 0) {
                            tvComment.setVisibility(View.GONE);
                        } else {
                            tvComment.setVisibility(View.VISIBLE);
                            if (likes <= 1) {
                                tvComment.setText(post.getSelfieNewsFeed().getCommentCount() + " Comment");
                            } else {
                                tvComment.setText(post.getSelfieNewsFeed().getCommentCount() + " Comments");
                            }
                        }
                    } else {
                        tvComment.setVisibility(View.GONE);
                    }
                    if (!post.getSelfieNewsFeed().getCreatedAt().equalsIgnoreCase("")) {
                        tvTime.setText(getTimeAgo(Long.parseLong(post.getSelfieNewsFeed().getCreatedAt())));
                    }
                    // An empty caption hides the caption text but leaves its row visible, which
                    // was set just above.
                    if (post.getSelfieNewsFeed().getInfo().equalsIgnoreCase("")) {
                        tvCaption.setVisibility(View.GONE);
                    } else {
                        String patternExpression = "@\\{(\\w+([\\s\\w]*))\\[([0-9]+)\\]\\}";
                        tvCaption.setText(Html.fromHtml(post.getSelfieNewsFeed().getInfo()));
                        // This variant splits on the literal "@{" rather than on spaces, so the
                        // tokens lose the mention prefix and the pattern tests below see the text
                        // without it.
                        String[] stringSplit = tvCaption.getText().toString().split("@\\{");

                        // replace @{name[id]} mentions with the highlighted name
                        String completeVali = "";
                        for (int i = 0; i < stringSplit.length; i++) {
                            if (i == 0) {
                                if (stringSplit[i].startsWith("@")) {
                                    String stringToMatchStart = stringSplit[i];
                                    for (int k = i;k<stringSplit.length;k++){
                                        stringToMatchStart += " "+stringSplit[k];
                                        Pattern patternStart = Pattern.compile(patternExpression);
                                        Matcher matcherStart = patternStart.matcher(stringToMatchStart);
                                        if (matcherStart.find()) {
                                            String newReplacedString = "<font color='#000000'>" + matcherStart.group(1) + "</font> ";
                                            completeVali += newReplacedString;
                                            break;
                                        }else {
                                            i++;
                                            continue;
                                        }
                                    }
                                    // No mention was found anywhere, so the caption stays plain text.
                                    if (i == stringSplit.length) {
                                        completeVali = tvCaption.getText().toString();
                                    }
                                } else {
                                    completeVali += " " + stringSplit[i] + " ";
                                }
                            } else {
                                if (stringSplit[i] != null) {
                                    // This variant always tests the previous token joined with the
                                    // current one.
                                    String stringToMatch = stringSplit[i - 1] + " " + stringSplit[i];
                                    Pattern pattern = Pattern.compile(patternExpression);
                                    Matcher matcher = pattern.matcher(stringToMatch);
                                    if (matcher.find()) {
                                        System.out.println("Something with matched key - " + matcher.group(1));
                                        String newReplacedString = "<font color='#000000'>" + matcher.group(1) + "</font> ";
                                        completeVali += newReplacedString;
                                    } else {
                                        if (stringToMatch.startsWith("@")) {
                                            String stringToMatchThree = stringSplit[i - 2] + " " + stringSplit[i - 1] + " " + stringSplit[i];
                                            Pattern patternThree = Pattern.compile(patternExpression);
                                            Matcher matcherThree = patternThree.matcher(stringToMatchThree);
                                            if (matcherThree.find()) {
                                                System.out.println("Something with matched key - " + matcherThree.group(1));
                                                String newReplacedString = "<font color='#000000'>" + matcherThree.group(1) + "</font> ";
                                                completeVali += newReplacedString;
                                            } else {
                                                String extractedText = stringToMatch;
                                                for (int j = i;j<stringSplit.length;j++){
                                                    extractedText += " "+stringSplit[j];
                                                    Pattern patternStart = Pattern.compile(patternExpression);
                                                    Matcher matcherStart = patternStart.matcher(extractedText);
                                                    if (matcherStart.find()) {
                                                        String newReplacedString = "<font color='#000000'>" + matcherStart.group(1) + "</font> ";
                                                        completeVali += newReplacedString;
                                                        break;
                                                    }else {
                                                        i++;
                                                        continue;
                                                    }
                                                }
                                            }
                                        } else {
                                            if (!stringSplit[i].startsWith("@") && !stringSplit[i].endsWith("}")) {
                                                completeVali += " " + stringSplit[i] + " ";
                                            }
                                        }
                                    }
                                } else {
                                    completeVali += " " + stringSplit[i] + " ";
                                }
                            }
                        }
                        // This rebuilt caption replaces the one the first selfie pass produced.
                        tvCaption.setText(Html.fromHtml(completeVali));
                    }
                    tvName.setText(post.getUser().getName());
                    if (!post.getUser().getDesignation().equalsIgnoreCase("")) {
                        if (!post.getUser().getOrganization().equalsIgnoreCase("")) {
                            tvDesignation.setVisibility(View.GONE);
                            tvDesignation.setText(post.getUser().getDesignation() + ", " + post.getUser().getOrganization());
                        } else {
                            tvDesignation.setVisibility(View.GONE);
                            tvDesignation.setText(post.getUser().getDesignation());
                        }
                    } else {
                        if (!post.getUser().getOrganization().equalsIgnoreCase("")) {
                            tvDesignation.setText(post.getUser().getOrganization());
                            tvDesignation.setVisibility(View.GONE);
                        } else {
                            tvDesignation.setVisibility(View.GONE);
                        }
                    }
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    linearImg.setLayoutParams(layoutParams);
                    // The same gifs/ file as in the first pass is requested again and loaded into
                    // the same view.
                    String imageUrlPost = UtilityEventApp.IMGAGE_URL_PATH + "gifs/" + post.getSelfieNewsFeed().getVideo();
                    Glide.with(this).load(imageUrlPost).listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            progressBarImage.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            progressBarImage.setVisibility(View.GONE);
                            return false;
                        }
                    }).error(R.drawable.shadow).placeholder(R.drawable.shadow).into(ivImage);
                    String imageUrl = UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + post.getUser().getProfilePicUrl();
                    Picasso.with(this).load(imageUrl).placeholder(R.drawable.default_profile_pic).error(R.drawable.default_profile_pic).into(ivProfileImage);
                }
            }

            // The bottom like icon only toggles its own colour; no request is sent and the post is
            // not changed.
            ivLikeBottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (bolLike) {
                        ivLikeBottom.setColorFilter(getResources().getColor(R.color.red));
                        bolLike = false;
                    } else {
                        ivLikeBottom.setColorFilter(null);
                        bolLike = true;
                    }
                }
            });


            // The card's like and comment icons start non-clickable; attaching a click listener to
            // ivLike below makes it clickable again, since setOnClickListener does that.
            ivLike.setClickable(false);
            ivComment.setClickable(false);
            ivLike.setBackground(null);

            comments = new ArrayList<>();
            users = new ArrayList<>();
            // post.getLikes() must not be null, or addAll throws into the outer catch.
            users.addAll(post.getLikes());

            final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            // Stacking from the end fills the list from the bottom, so the last comments sit next
            // to the input box.
            layoutManager.setStackFromEnd(true);
            recyclerViewComment.setLayoutManager(layoutManager);
            // Nested scrolling is off so the outer ScrollView moves the comments together with the
            // card.
            recyclerViewComment.setNestedScrollingEnabled(false);
            // On each scroll-state change this refreshes totalItemCount and compares it with the
            // last visible position plus visibleThreshold, but only while the
            // news_feed_all_total_pages preference is non-empty.
            recyclerViewComment.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    layoutManager.findLastCompletelyVisibleItemPosition();
                    totalItemCount = layoutManager.getItemCount();
                    int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                    System.out.println("Here Something is happening here in scroll listner comment");
                    if (!generalHelper.loadPreferences("news_feed_all_total_pages").equalsIgnoreCase("")) {
                        if (loading) {

                        } else if (totalItemCount > (lastVisibleItem + visibleThreshold)) {

                        }
                    }
                }
            });
            // A tap on the comment box scrolls the page to the bottom and focuses the box.
            etComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    focusOnView();
                    scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                    etComment.requestFocus();

                }
            });

            // The likes label opens LikeActivity with the post and feedId, sliding in from the
            // right.
            textSwitcherLikes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(ActivityStreamDetails.this, LikeActivity.class);
                    i.putExtra("post", post);
                    i.putExtra("feedId", feedId);
                    startActivity(i);
                    overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                }
            });
            // Like toggle for the like row, written out per kind: with a connection it flips
            // isLikedBy between "1" and "0", moves the stored count by one, refreshes the label
            // and then posts LIKE or UNLIKE. The local change comes before the request and is not
            // undone if the request fails.
            linearLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String user_id = generalHelper.loadPreferences("logged_in_user_id");
                    // The chain tests DF, image, introduction, link, poll, selfie, video in that
                    // order, so a post with several flags is handled as the first kind that
                    // matches.
                    if (post.isDF()) {
                        if (post.getDfNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {
                            if (InternetReachability.hasConnection(context)) {
                                ivLike.setColorFilter(null);
                                post.getDfNewsFeed().setIsLikedBy("0");
                                // An empty like count counts as 0. The new value is written
                                // back as a string, for example "3" becomes "2" on unlike.
                                int d = post.getDfNewsFeed().getLikes().equalsIgnoreCase("") ? 0 : Integer.valueOf(post.getDfNewsFeed().getLikes());
                                post.getDfNewsFeed().setLikes(String.valueOf(d - 1));
                                if (!post.getDfNewsFeed().getLikes().equalsIgnoreCase("")) {
                                    int likes = Integer.valueOf(post.getDfNewsFeed().getLikes());
                                    if (likes == 0) {
                                        textSwitcherLikes.setVisibility(View.GONE);
                                    } else {
                                        textSwitcherLikes.setVisibility(View.VISIBLE);
                                        if (likes <= 1) {
                                            textSwitcherLikes.setText(post.getDfNewsFeed().getLikes() + " Like");
                                        } else {
                                            textSwitcherLikes.setText(post.getDfNewsFeed().getLikes() + " Likes");
                                        }
                                    }
                                }
                                // The icon is passed along so the reply handler can switch its
                                // clickability.
                                new PostLikeStatusFeed(user_id, post, "UNLIKE", ivLike).execute();
                            } else {
                                InternetReachability.showConnectionErrorMessage(context);
                            }
                        } else {
                            if (InternetReachability.hasConnection(context)) {
                                ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                                post.getDfNewsFeed().setIsLikedBy("1");
                                // Liking a post with an empty count gives 0 + 1 = "1", shown as "1
                                // Like".
                                int d = post.getDfNewsFeed().getLikes().equalsIgnoreCase("") ? 0 : Integer.valueOf(post.getDfNewsFeed().getLikes());
                                post.getDfNewsFeed().setLikes(String.valueOf(d + 1));
                                if (!post.getDfNewsFeed().getLikes().equalsIgnoreCase("")) {
                                    int likes = Integer.valueOf(post.getDfNewsFeed().getLikes());
                                    if (likes == 0) {
                                        textSwitcherLikes.setVisibility(View.GONE);
                                    } else {
                                        textSwitcherLikes.setVisibility(View.VISIBLE);
                                        if (likes <= 1) {
                                            textSwitcherLikes.setText(post.getDfNewsFeed().getLikes() + " Like");
                                        } else {
                                            textSwitcherLikes.setText(post.getDfNewsFeed().getLikes() + " Likes");
                                        }
                                    }
                                }
                                new PostLikeStatusFeed(user_id, post, "LIKE", ivLike).execute();
                            } else {
                                InternetReachability.showConnectionErrorMessage(context);
                            }
                        }
                    } else if (post.isHasImg()) {
                        // Image posts: the same toggle on the photo record.
                        if (post.getPhotoNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {
                            if (InternetReachability.hasConnection(context)) {
                                ivLike.setColorFilter(null);
                                post.getPhotoNewsFeed().setIsLikedBy("0");
                                int d = post.getPhotoNewsFeed().getLikes().equalsIgnoreCase("") ? 0 : Integer.valueOf(post.getPhotoNewsFeed().getLikes());
                                post.getPhotoNewsFeed().setLikes(String.valueOf(d - 1));
                                if (!post.getPhotoNewsFeed().getLikes().equalsIgnoreCase("")) {
                                    int likes = Integer.valueOf(post.getPhotoNewsFeed().getLikes());
                                    if (likes == 0) {
                                        textSwitcherLikes.setVisibility(View.GONE);
                                    } else {
                                        textSwitcherLikes.setVisibility(View.VISIBLE);
                                        if (likes <= 1) {
                                            textSwitcherLikes.setText(post.getPhotoNewsFeed().getLikes() + " Like");
                                        } else {
                                            textSwitcherLikes.setText(post.getPhotoNewsFeed().getLikes() + " Likes");
                                        }
                                    }
                                }
                                new PostLikeStatusFeed(user_id, post, "UNLIKE", ivLike).execute();
                            } else {
                                InternetReachability.showConnectionErrorMessage(context);
                            }
                        } else {
                            if (InternetReachability.hasConnection(context)) {
                                ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                                post.getPhotoNewsFeed().setIsLikedBy("1");
                                int d = post.getPhotoNewsFeed().getLikes().equalsIgnoreCase("") ? 0 : Integer.valueOf(post.getPhotoNewsFeed().getLikes());
                                post.getPhotoNewsFeed().setLikes(String.valueOf(d + 1));
                                if (!post.getPhotoNewsFeed().getLikes().equalsIgnoreCase("")) {
                                    int likes = Integer.valueOf(post.getPhotoNewsFeed().getLikes());
                                    if (likes == 0) {
                                        textSwitcherLikes.setVisibility(View.GONE);
                                    } else {
                                        textSwitcherLikes.setVisibility(View.VISIBLE);
                                        if (likes <= 1) {
                                            textSwitcherLikes.setText(post.getPhotoNewsFeed().getLikes() + " Like");
                                        } else {
                                            textSwitcherLikes.setText(post.getPhotoNewsFeed().getLikes() + " Likes");
                                        }
                                    }
                                }
                                new PostLikeStatusFeed(user_id, post, "LIKE", ivLike).execute();
                            } else {
                                InternetReachability.showConnectionErrorMessage(context);
                            }
                        }
                    } else if (post.isIntroduction()) {
                        // Introduction posts: the same toggle on the introduction record.
                        if (post.getIntroduction().getIsLikedBy().equalsIgnoreCase("1")) {
                            if (InternetReachability.hasConnection(context)) {
                                ivLike.setColorFilter(null);
                                post.getIntroduction().setIsLikedBy("0");
                                int d = post.getIntroduction().getLikes().equalsIgnoreCase("") ? 0 : Integer.valueOf(post.getIntroduction().getLikes());
                                post.getIntroduction().setLikes(String.valueOf(d - 1));
                                if (!post.getIntroduction().getLikes().equalsIgnoreCase("")) {
                                    int likes = Integer.valueOf(post.getIntroduction().getLikes());
                                    if (likes == 0) {
                                        textSwitcherLikes.setVisibility(View.GONE);
                                    } else {
                                        textSwitcherLikes.setVisibility(View.VISIBLE);
                                        if (likes <= 1) {
                                            textSwitcherLikes.setText(post.getIntroduction().getLikes() + " Like");
                                        } else {
                                            textSwitcherLikes.setText(post.getIntroduction().getLikes() + " Likes");
                                        }
                                    }
                                }
                                new PostLikeStatusFeed(user_id, post, "UNLIKE", ivLike).execute();
                            } else {
                                InternetReachability.showConnectionErrorMessage(context);
                            }
                        } else {
                            if (InternetReachability.hasConnection(context)) {
                                ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                                post.getIntroduction().setIsLikedBy("1");
                                int d = post.getIntroduction().getLikes().equalsIgnoreCase("") ? 0 : Integer.valueOf(post.getIntroduction().getLikes());
                                post.getIntroduction().setLikes(String.valueOf(d + 1));
                                if (!post.getIntroduction().getLikes().equalsIgnoreCase("")) {
                                    int likes = Integer.valueOf(post.getIntroduction().getLikes());
                                    if (likes == 0) {
                                        textSwitcherLikes.setVisibility(View.GONE);
                                    } else {
                                        textSwitcherLikes.setVisibility(View.VISIBLE);
                                        if (likes <= 1) {
                                            textSwitcherLikes.setText(post.getIntroduction().getLikes() + " Like");
                                        } else {
                                            textSwitcherLikes.setText(post.getIntroduction().getLikes() + " Likes");
                                        }
                                    }
                                }
                                new PostLikeStatusFeed(user_id, post, "LIKE", ivLike).execute();
                            } else {
                                InternetReachability.showConnectionErrorMessage(context);
                            }
                        }
                    } else if (post.isLink()) {
                        // Link posts: the same toggle on the link metadata record.
                        if (post.getMetaData().getIsLikedBy().equalsIgnoreCase("1")) {
                            if (InternetReachability.hasConnection(context)) {
                                ivLike.setColorFilter(null);
                                post.getMetaData().setIsLikedBy("0");
                                int d = post.getMetaData().getLikes().equalsIgnoreCase("") ? 0 : Integer.valueOf(post.getMetaData().getLikes());
                                post.getMetaData().setLikes(String.valueOf(d - 1));

                                if (!post.getMetaData().getLikes().equalsIgnoreCase("")) {
                                    int likes = Integer.valueOf(post.getMetaData().getLikes());
                                    if (likes == 0) {
                                        textSwitcherLikes.setVisibility(View.GONE);
                                    } else {
                                        textSwitcherLikes.setVisibility(View.VISIBLE);
                                        if (likes <= 1) {
                                            textSwitcherLikes.setText(post.getMetaData().getLikes() + " Like");
                                        } else {
                                            textSwitcherLikes.setText(post.getMetaData().getLikes() + " Likes");
                                        }
                                    }
                                }
                                new PostLikeStatusFeed(user_id, post, "UNLIKE", ivLike).execute();
                            } else {
                                InternetReachability.showConnectionErrorMessage(context);
                            }
                        } else {
                            if (InternetReachability.hasConnection(context)) {
                                ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                                post.getMetaData().setIsLikedBy("1");
                                int d = post.getMetaData().getLikes().equalsIgnoreCase("") ? 0 : Integer.valueOf(post.getMetaData().getLikes());
                                post.getMetaData().setLikes(String.valueOf(d + 1));
                                if (!post.getMetaData().getLikes().equalsIgnoreCase("")) {
                                    int likes = Integer.valueOf(post.getMetaData().getLikes());
                                    if (likes == 0) {
                                        textSwitcherLikes.setVisibility(View.GONE);
                                    } else {
                                        textSwitcherLikes.setVisibility(View.VISIBLE);
                                        if (likes <= 1) {
                                            textSwitcherLikes.setText(post.getMetaData().getLikes() + " Like");
                                        } else {
                                            textSwitcherLikes.setText(post.getMetaData().getLikes() + " Likes");
                                        }
                                    }
                                }
                                new PostLikeStatusFeed(user_id, post, "LIKE", ivLike).execute();
                            } else {
                                InternetReachability.showConnectionErrorMessage(context);
                            }
                        }
                    } else if (post.isPoll()) {
                        // Poll posts: the same toggle on the poll record.
                        if (post.getPoll().getIsLikedBy().equalsIgnoreCase("1")) {
                            if (InternetReachability.hasConnection(context)) {
                                ivLike.setColorFilter(null);
                                post.getPoll().setIsLikedBy("0");
                                int d = post.getPoll().getLikes().equalsIgnoreCase("") ? 0 : Integer.valueOf(post.getPoll().getLikes());
                                post.getPoll().setLikes(String.valueOf(d - 1));
                                if (!post.getPoll().getLikes().equalsIgnoreCase("")) {
                                    int likes = Integer.valueOf(post.getPoll().getLikes());
                                    if (likes == 0) {
                                        textSwitcherLikes.setVisibility(View.GONE);
                                    } else {
                                        textSwitcherLikes.setVisibility(View.VISIBLE);
                                        if (likes <= 1) {
                                            textSwitcherLikes.setText(post.getPoll().getLikes() + " Like");
                                        } else {
                                            textSwitcherLikes.setText(post.getPoll().getLikes() + " Likes");
                                        }
                                    }
                                }
                                new PostLikeStatusFeed(user_id, post, "UNLIKE", ivLike).execute();
                            } else {
                                InternetReachability.showConnectionErrorMessage(context);
                            }
                        } else {
                            if (InternetReachability.hasConnection(context)) {
                                ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                                post.getPoll().setIsLikedBy("1");
                                int d = post.getPoll().getLikes().equalsIgnoreCase("") ? 0 : Integer.valueOf(post.getPoll().getLikes());
                                post.getPoll().setLikes(String.valueOf(d + 1));
                                if (!post.getPoll().getLikes().equalsIgnoreCase("")) {
                                    int likes = Integer.valueOf(post.getPoll().getLikes());
                                    if (likes == 0) {
                                        textSwitcherLikes.setVisibility(View.GONE);
                                    } else {
                                        textSwitcherLikes.setVisibility(View.VISIBLE);
                                        if (likes <= 1) {
                                            textSwitcherLikes.setText(post.getPoll().getLikes() + " Like");
                                        } else {
                                            textSwitcherLikes.setText(post.getPoll().getLikes() + " Likes");
                                        }
                                    }
                                }
                                new PostLikeStatusFeed(user_id, post, "LIKE", ivLike).execute();

                            } else {
                                InternetReachability.showConnectionErrorMessage(context);
                            }
                        }
                    } else if (post.isSelfie()) {
                        // For selfies the local unlike happens before the connection check, so
                        // offline it still clears the icon and lowers the count, and only the
                        // error message is shown in addition.
                        if (post.getSelfieNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {
                            ivLike.setColorFilter(null);
                            post.getSelfieNewsFeed().setIsLikedBy("0");
                            int d = post.getSelfieNewsFeed().getLikes().equalsIgnoreCase("") ? 0 : Integer.valueOf(post.getSelfieNewsFeed().getLikes());
                            post.getSelfieNewsFeed().setLikes(String.valueOf(d - 1));
                            if (!post.getSelfieNewsFeed().getLikes().equalsIgnoreCase("")) {
                                int likes = Integer.valueOf(post.getSelfieNewsFeed().getLikes());
                                if (likes == 0) {
                                    textSwitcherLikes.setVisibility(View.GONE);
                                } else {
                                    textSwitcherLikes.setVisibility(View.VISIBLE);
                                    if (likes <= 1) {
                                        textSwitcherLikes.setText(post.getSelfieNewsFeed().getLikes() + " Like");
                                    } else {
                                        textSwitcherLikes.setText(post.getSelfieNewsFeed().getLikes() + " Likes");
                                    }
                                }
                            }
                            if (InternetReachability.hasConnection(context)) {
                                new PostLikeStatusFeed(user_id, post, "UNLIKE", ivLike).execute();
                            } else {
                                InternetReachability.showConnectionErrorMessage(context);
                            }

                        } else {
                            if (InternetReachability.hasConnection(context)) {
                                ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                                post.getSelfieNewsFeed().setIsLikedBy("1");
                                int d = post.getSelfieNewsFeed().getLikes().equalsIgnoreCase("") ? 0 : Integer.valueOf(post.getSelfieNewsFeed().getLikes());
                                post.getSelfieNewsFeed().setLikes(String.valueOf(d + 1));

                                if (!post.getSelfieNewsFeed().getLikes().equalsIgnoreCase("")) {
                                    int likes = Integer.valueOf(post.getSelfieNewsFeed().getLikes());
                                    if (likes == 0) {
                                        textSwitcherLikes.setVisibility(View.GONE);
                                    } else {
                                        textSwitcherLikes.setVisibility(View.VISIBLE);
                                        if (likes <= 1) {
                                            textSwitcherLikes.setText(post.getSelfieNewsFeed().getLikes() + " Like");
                                        } else {
                                            textSwitcherLikes.setText(post.getSelfieNewsFeed().getLikes() + " Likes");
                                        }
                                    }
                                }
                                new PostLikeStatusFeed(user_id, post, "LIKE", ivLike).execute();

                            } else {
                                InternetReachability.showConnectionErrorMessage(context);
                            }

                        }
                    } else if (post.isVideo()) {
                        // Video posts: the same toggle on the video record.
                        if (post.getVideoNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {
                            if (InternetReachability.hasConnection(context)) {
                                ivLike.setColorFilter(null);
                                post.getVideoNewsFeed().setIsLikedBy("0");
                                int d = post.getVideoNewsFeed().getLikes().equalsIgnoreCase("") ? 0 : Integer.valueOf(post.getVideoNewsFeed().getLikes());
                                post.getVideoNewsFeed().setLikes(String.valueOf(d - 1));
                                if (!post.getVideoNewsFeed().getLikes().equalsIgnoreCase("")) {
                                    int likes = Integer.valueOf(post.getVideoNewsFeed().getLikes());
                                    if (likes == 0) {
                                        textSwitcherLikes.setVisibility(View.GONE);
                                    } else {
                                        textSwitcherLikes.setVisibility(View.VISIBLE);
                                        if (likes <= 1) {
                                            textSwitcherLikes.setText(post.getVideoNewsFeed().getLikes() + " Like");
                                        } else {
                                            textSwitcherLikes.setText(post.getVideoNewsFeed().getLikes() + " Likes");
                                        }
                                    }
                                }
                                new PostLikeStatusFeed(user_id, post, "UNLIKE", ivLike).execute();
                            } else {
                                InternetReachability.showConnectionErrorMessage(context);
                            }
                        } else {
                            if (InternetReachability.hasConnection(context)) {
                                ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                                post.getVideoNewsFeed().setIsLikedBy("1");
                                int d = post.getVideoNewsFeed().getLikes().equalsIgnoreCase("") ? 0 : Integer.valueOf(post.getVideoNewsFeed().getLikes());
                                post.getVideoNewsFeed().setLikes(String.valueOf(d + 1));
                                if (!post.getVideoNewsFeed().getLikes().equalsIgnoreCase("")) {
                                    int likes = Integer.valueOf(post.getVideoNewsFeed().getLikes());
                                    if (likes == 0) {
                                        textSwitcherLikes.setVisibility(View.GONE);
                                    } else {
                                        textSwitcherLikes.setVisibility(View.VISIBLE);
                                        if (likes <= 1) {
                                            textSwitcherLikes.setText(post.getVideoNewsFeed().getLikes() + " Like");
                                        } else {
                                            textSwitcherLikes.setText(post.getVideoNewsFeed().getLikes() + " Likes");
                                        }
                                    }
                                }
                                new PostLikeStatusFeed(user_id, post, "LIKE", ivLike).execute();
                            } else {
                                InternetReachability.showConnectionErrorMessage(context);
                            }
                        }
                    }
                }
            });

            // Same toggle as the like row above, attached to the like icon itself, with the same
            // kind order and the same local update before the request.
            ivLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String user_id = generalHelper.loadPreferences("logged_in_user_id");
                    // The DF branch mirrors the like row: unlike lowers the count and clears the
                    // tint, like raises it and tints red.
                    if (post.isDF()) {
                        if (post.getDfNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {
                            if (InternetReachability.hasConnection(context)) {
                                ivLike.setColorFilter(null);
                                post.getDfNewsFeed().setIsLikedBy("0");
                                int d = post.getDfNewsFeed().getLikes().equalsIgnoreCase("") ? 0 : Integer.valueOf(post.getDfNewsFeed().getLikes());
                                post.getDfNewsFeed().setLikes(String.valueOf(d - 1));
                                if (!post.getDfNewsFeed().getLikes().equalsIgnoreCase("")) {
                                    int likes = Integer.valueOf(post.getDfNewsFeed().getLikes());
                                    if (likes == 0) {
                                        textSwitcherLikes.setVisibility(View.GONE);
                                    } else {
                                        textSwitcherLikes.setVisibility(View.VISIBLE);
                                        if (likes <= 1) {
                                            textSwitcherLikes.setText(post.getDfNewsFeed().getLikes() + " Like");
                                        } else {
                                            textSwitcherLikes.setText(post.getDfNewsFeed().getLikes() + " Likes");
                                        }
                                    }
                                }
                                new PostLikeStatusFeed(user_id, post, "UNLIKE", ivLike).execute();
                            } else {
                                InternetReachability.showConnectionErrorMessage(context);
                            }
                        } else {
                            if (InternetReachability.hasConnection(context)) {
                                ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                                post.getDfNewsFeed().setIsLikedBy("1");
                                int d = post.getDfNewsFeed().getLikes().equalsIgnoreCase("") ? 0 : Integer.valueOf(post.getDfNewsFeed().getLikes());
                                post.getDfNewsFeed().setLikes(String.valueOf(d + 1));
                                if (!post.getDfNewsFeed().getLikes().equalsIgnoreCase("")) {
                                    int likes = Integer.valueOf(post.getDfNewsFeed().getLikes());
                                    if (likes == 0) {
                                        textSwitcherLikes.setVisibility(View.GONE);
                                    } else {
                                        textSwitcherLikes.setVisibility(View.VISIBLE);
                                        if (likes <= 1) {
                                            textSwitcherLikes.setText(post.getDfNewsFeed().getLikes() + " Like");
                                        } else {
                                            textSwitcherLikes.setText(post.getDfNewsFeed().getLikes() + " Likes");
                                        }
                                    }
                                }
                                new PostLikeStatusFeed(user_id, post, "LIKE", ivLike).execute();
                            } else {
                                InternetReachability.showConnectionErrorMessage(context);
                            }
                        }
                    } else if (post.isHasImg()) {
                        if (post.getPhotoNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {
                            if (InternetReachability.hasConnection(context)) {
                                ivLike.setColorFilter(null);
                                post.getPhotoNewsFeed().setIsLikedBy("0");
                                int d = post.getPhotoNewsFeed().getLikes().equalsIgnoreCase("") ? 0 : Integer.valueOf(post.getPhotoNewsFeed().getLikes());
                                post.getPhotoNewsFeed().setLikes(String.valueOf(d - 1));
                                if (!post.getPhotoNewsFeed().getLikes().equalsIgnoreCase("")) {
                                    int likes = Integer.valueOf(post.getPhotoNewsFeed().getLikes());
                                    if (likes == 0) {
                                        textSwitcherLikes.setVisibility(View.GONE);
                                    } else {
                                        textSwitcherLikes.setVisibility(View.VISIBLE);
                                        if (likes <= 1) {
                                            textSwitcherLikes.setText(post.getPhotoNewsFeed().getLikes() + " Like");
                                        } else {
                                            textSwitcherLikes.setText(post.getPhotoNewsFeed().getLikes() + " Likes");
                                        }
                                    }
                                }
                                new PostLikeStatusFeed(user_id, post, "UNLIKE", ivLike).execute();
                            } else {
                                InternetReachability.showConnectionErrorMessage(context);
                            }
                        } else {
                            if (InternetReachability.hasConnection(context)) {
                                ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                                post.getPhotoNewsFeed().setIsLikedBy("1");
                                int d = post.getPhotoNewsFeed().getLikes().equalsIgnoreCase("") ? 0 : Integer.valueOf(post.getPhotoNewsFeed().getLikes());
                                post.getPhotoNewsFeed().setLikes(String.valueOf(d + 1));

                                if (!post.getPhotoNewsFeed().getLikes().equalsIgnoreCase("")) {
                                    int likes = Integer.valueOf(post.getPhotoNewsFeed().getLikes());
                                    if (likes == 0) {
                                        textSwitcherLikes.setVisibility(View.GONE);
                                    } else {
                                        textSwitcherLikes.setVisibility(View.VISIBLE);
                                        if (likes <= 1) {
                                            textSwitcherLikes.setText(post.getPhotoNewsFeed().getLikes() + " Like");
                                        } else {
                                            textSwitcherLikes.setText(post.getPhotoNewsFeed().getLikes() + " Likes");
                                        }
                                    }
                                }
                                new PostLikeStatusFeed(user_id, post, "LIKE", ivLike).execute();
                            } else {
                                InternetReachability.showConnectionErrorMessage(context);
                            }
                        }
                    } else if (post.isIntroduction()) {
                        if (post.getIntroduction().getIsLikedBy().equalsIgnoreCase("1")) {
                            if (InternetReachability.hasConnection(context)) {
                                ivLike.setColorFilter(null);
                                post.getIntroduction().setIsLikedBy("0");
                                int d = post.getIntroduction().getLikes().equalsIgnoreCase("") ? 0 : Integer.valueOf(post.getIntroduction().getLikes());
                                post.getIntroduction().setLikes(String.valueOf(d - 1));
                                if (!post.getIntroduction().getLikes().equalsIgnoreCase("")) {
                                    int likes = Integer.valueOf(post.getIntroduction().getLikes());
                                    if (likes == 0) {
                                        textSwitcherLikes.setVisibility(View.GONE);
                                    } else {
                                        textSwitcherLikes.setVisibility(View.VISIBLE);
                                        if (likes <= 1) {
                                            textSwitcherLikes.setText(post.getIntroduction().getLikes() + " Like");
                                        } else {
                                            textSwitcherLikes.setText(post.getIntroduction().getLikes() + " Likes");
                                        }
                                    }
                                }
                                new PostLikeStatusFeed(user_id, post, "UNLIKE", ivLike).execute();
                            } else {
                                InternetReachability.showConnectionErrorMessage(context);
                            }
                        } else {
                            if (InternetReachability.hasConnection(context)) {
                                ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                                post.getIntroduction().setIsLikedBy("1");
                                int d = post.getIntroduction().getLikes().equalsIgnoreCase("") ? 0 : Integer.valueOf(post.getIntroduction().getLikes());
                                post.getIntroduction().setLikes(String.valueOf(d + 1));
                                if (!post.getIntroduction().getLikes().equalsIgnoreCase("")) {
                                    int likes = Integer.valueOf(post.getIntroduction().getLikes());
                                    if (likes == 0) {
                                        textSwitcherLikes.setVisibility(View.GONE);
                                    } else {
                                        textSwitcherLikes.setVisibility(View.VISIBLE);
                                        if (likes <= 1) {
                                            textSwitcherLikes.setText(post.getIntroduction().getLikes() + " Like");
                                        } else {
                                            textSwitcherLikes.setText(post.getIntroduction().getLikes() + " Likes");
                                        }
                                    }
                                }
                                new PostLikeStatusFeed(user_id, post, "LIKE", ivLike).execute();
                            } else {
                                InternetReachability.showConnectionErrorMessage(context);
                            }
                        }
                    } else if (post.isLink()) {
                        if (post.getMetaData().getIsLikedBy().equalsIgnoreCase("1")) {
                            if (InternetReachability.hasConnection(context)) {
                                ivLike.setColorFilter(null);
                                post.getMetaData().setIsLikedBy("0");
                                int d = post.getMetaData().getLikes().equalsIgnoreCase("") ? 0 : Integer.valueOf(post.getMetaData().getLikes());
                                post.getMetaData().setLikes(String.valueOf(d - 1));

                                if (!post.getMetaData().getLikes().equalsIgnoreCase("")) {
                                    int likes = Integer.valueOf(post.getMetaData().getLikes());
                                    if (likes == 0) {
                                        textSwitcherLikes.setVisibility(View.GONE);
                                    } else {
                                        textSwitcherLikes.setVisibility(View.VISIBLE);
                                        if (likes <= 1) {
                                            textSwitcherLikes.setText(post.getMetaData().getLikes() + " Like");
                                        } else {
                                            textSwitcherLikes.setText(post.getMetaData().getLikes() + " Likes");
                                        }
                                    }
                                }
                                new PostLikeStatusFeed(user_id, post, "UNLIKE", ivLike).execute();
                            } else {
                                InternetReachability.showConnectionErrorMessage(context);
                            }
                        } else {
                            if (InternetReachability.hasConnection(context)) {
                                ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                                post.getMetaData().setIsLikedBy("1");
                                int d = post.getMetaData().getLikes().equalsIgnoreCase("") ? 0 : Integer.valueOf(post.getMetaData().getLikes());
                                post.getMetaData().setLikes(String.valueOf(d + 1));
                                if (!post.getMetaData().getLikes().equalsIgnoreCase("")) {
                                    int likes = Integer.valueOf(post.getMetaData().getLikes());
                                    if (likes == 0) {
                                        textSwitcherLikes.setVisibility(View.GONE);
                                    } else {
                                        textSwitcherLikes.setVisibility(View.VISIBLE);
                                        if (likes <= 1) {
                                            textSwitcherLikes.setText(post.getMetaData().getLikes() + " Like");
                                        } else {
                                            textSwitcherLikes.setText(post.getMetaData().getLikes() + " Likes");
                                        }
                                    }
                                }
                                new PostLikeStatusFeed(user_id, post, "LIKE", ivLike).execute();
                            } else {
                                InternetReachability.showConnectionErrorMessage(context);
                            }
                        }
                    } else if (post.isPoll()) {
                        if (post.getPoll().getIsLikedBy().equalsIgnoreCase("1")) {
                            if (InternetReachability.hasConnection(context)) {
                                ivLike.setColorFilter(null);
                                post.getPoll().setIsLikedBy("0");
                                int d = post.getPoll().getLikes().equalsIgnoreCase("") ? 0 : Integer.valueOf(post.getPoll().getLikes());
                                post.getPoll().setLikes(String.valueOf(d - 1));
                                if (!post.getPoll().getLikes().equalsIgnoreCase("")) {
                                    int likes = Integer.valueOf(post.getPoll().getLikes());
                                    if (likes == 0) {
                                        textSwitcherLikes.setVisibility(View.GONE);
                                    } else {
                                        textSwitcherLikes.setVisibility(View.VISIBLE);
                                        if (likes <= 1) {
                                            textSwitcherLikes.setText(post.getPoll().getLikes() + " Like");
                                        } else {
                                            textSwitcherLikes.setText(post.getPoll().getLikes() + " Likes");
                                        }
                                    }
                                }
                                new PostLikeStatusFeed(user_id, post, "UNLIKE", ivLike).execute();
                            } else {
                                InternetReachability.showConnectionErrorMessage(context);
                            }
                        } else {
                            if (InternetReachability.hasConnection(context)) {
                                ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                                post.getPoll().setIsLikedBy("1");
                                int d = post.getPoll().getLikes().equalsIgnoreCase("") ? 0 : Integer.valueOf(post.getPoll().getLikes());
                                post.getPoll().setLikes(String.valueOf(d + 1));
                                if (!post.getPoll().getLikes().equalsIgnoreCase("")) {
                                    int likes = Integer.valueOf(post.getPoll().getLikes());
                                    if (likes == 0) {
                                        textSwitcherLikes.setVisibility(View.GONE);
                                    } else {
                                        textSwitcherLikes.setVisibility(View.VISIBLE);
                                        if (likes <= 1) {
                                            textSwitcherLikes.setText(post.getPoll().getLikes() + " Like");
                                        } else {
                                            textSwitcherLikes.setText(post.getPoll().getLikes() + " Likes");
                                        }
                                    }
                                }
                                new PostLikeStatusFeed(user_id, post, "LIKE", ivLike).execute();

                            } else {
                                InternetReachability.showConnectionErrorMessage(context);
                            }
                        }
                    } else if (post.isSelfie()) {
                        // As with the like row, the selfie unlike changes the post and the icon
                        // before checking the connection.
                        if (post.getSelfieNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {
                            ivLike.setColorFilter(null);
                            post.getSelfieNewsFeed().setIsLikedBy("0");
                            int d = post.getSelfieNewsFeed().getLikes().equalsIgnoreCase("") ? 0 : Integer.valueOf(post.getSelfieNewsFeed().getLikes());
                            post.getSelfieNewsFeed().setLikes(String.valueOf(d - 1));
                            if (!post.getSelfieNewsFeed().getLikes().equalsIgnoreCase("")) {
                                int likes = Integer.valueOf(post.getSelfieNewsFeed().getLikes());
                                if (likes == 0) {
                                    textSwitcherLikes.setVisibility(View.GONE);
                                } else {
                                    textSwitcherLikes.setVisibility(View.VISIBLE);
                                    if (likes <= 1) {
                                        textSwitcherLikes.setText(post.getSelfieNewsFeed().getLikes() + " Like");
                                    } else {
                                        textSwitcherLikes.setText(post.getSelfieNewsFeed().getLikes() + " Likes");
                                    }
                                }
                            }
                            if (InternetReachability.hasConnection(context)) {
                                new PostLikeStatusFeed(user_id, post, "UNLIKE", ivLike).execute();
                            } else {
                                InternetReachability.showConnectionErrorMessage(context);
                            }

                        } else {
                            if (InternetReachability.hasConnection(context)) {
                                ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                                post.getSelfieNewsFeed().setIsLikedBy("1");
                                int d = post.getSelfieNewsFeed().getLikes().equalsIgnoreCase("") ? 0 : Integer.valueOf(post.getSelfieNewsFeed().getLikes());
                                post.getSelfieNewsFeed().setLikes(String.valueOf(d + 1));

                                if (!post.getSelfieNewsFeed().getLikes().equalsIgnoreCase("")) {
                                    int likes = Integer.valueOf(post.getSelfieNewsFeed().getLikes());
                                    if (likes == 0) {
                                        textSwitcherLikes.setVisibility(View.GONE);
                                    } else {
                                        textSwitcherLikes.setVisibility(View.VISIBLE);
                                        if (likes <= 1) {
                                            textSwitcherLikes.setText(post.getSelfieNewsFeed().getLikes() + " Like");
                                        } else {
                                            textSwitcherLikes.setText(post.getSelfieNewsFeed().getLikes() + " Likes");
                                        }
                                    }
                                }
                                new PostLikeStatusFeed(user_id, post, "LIKE", ivLike).execute();

                            } else {
                                InternetReachability.showConnectionErrorMessage(context);
                            }

                        }
                    } else if (post.isVideo()) {
                        if (post.getVideoNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {
                            if (InternetReachability.hasConnection(context)) {
                                ivLike.setColorFilter(null);
                                post.getVideoNewsFeed().setIsLikedBy("0");
                                int d = post.getVideoNewsFeed().getLikes().equalsIgnoreCase("") ? 0 : Integer.valueOf(post.getVideoNewsFeed().getLikes());
                                post.getVideoNewsFeed().setLikes(String.valueOf(d - 1));
                                if (!post.getVideoNewsFeed().getLikes().equalsIgnoreCase("")) {
                                    int likes = Integer.valueOf(post.getVideoNewsFeed().getLikes());
                                    if (likes == 0) {
                                        textSwitcherLikes.setVisibility(View.GONE);
                                    } else {
                                        textSwitcherLikes.setVisibility(View.VISIBLE);
                                        if (likes <= 1) {
                                            textSwitcherLikes.setText(post.getVideoNewsFeed().getLikes() + " Like");
                                        } else {
                                            textSwitcherLikes.setText(post.getVideoNewsFeed().getLikes() + " Likes");
                                        }
                                    }
                                }
                                new PostLikeStatusFeed(user_id, post, "UNLIKE", ivLike).execute();
                            } else {
                                InternetReachability.showConnectionErrorMessage(context);
                            }
                        } else {
                            if (InternetReachability.hasConnection(context)) {
                                ivLike.setColorFilter(context.getResources().getColor(R.color.red));
                                post.getVideoNewsFeed().setIsLikedBy("1");
                                int d = post.getVideoNewsFeed().getLikes().equalsIgnoreCase("") ? 0 : Integer.valueOf(post.getVideoNewsFeed().getLikes());
                                post.getVideoNewsFeed().setLikes(String.valueOf(d + 1));
                                if (!post.getVideoNewsFeed().getLikes().equalsIgnoreCase("")) {
                                    int likes = Integer.valueOf(post.getVideoNewsFeed().getLikes());
                                    if (likes == 0) {
                                        textSwitcherLikes.setVisibility(View.GONE);
                                    } else {
                                        textSwitcherLikes.setVisibility(View.VISIBLE);
                                        if (likes <= 1) {
                                            textSwitcherLikes.setText(post.getVideoNewsFeed().getLikes() + " Like");
                                        } else {
                                            textSwitcherLikes.setText(post.getVideoNewsFeed().getLikes() + " Likes");
                                        }
                                    }
                                }
                                new PostLikeStatusFeed(user_id, post, "LIKE", ivLike).execute();
                            } else {
                                InternetReachability.showConnectionErrorMessage(context);
                            }
                        }
                    }
                }
            });

            // Reads the raw text before validating; validateComment only shakes the button on an
            // empty box, and the empty-string test below skips the request. Text of only spaces is
            // not empty, so it is posted.
            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    String comment = etComment.getText().toString();
                    validateComment();
                    String user_id = generalHelper.loadPreferences("logged_in_user_id");
                    if (!comment.equalsIgnoreCase("")) {
                        if (InternetReachability.hasConnection(ActivityStreamDetails.this)) {
                            // Submit stays disabled until PostCommentFeedAsync's onPostExecute
                            // enables it again, which stops a second post while one is in
                            // progress.
                            submit.setClickable(false);
                            new PostCommentFeedAsync(user_id, comment, feedId, post).execute();
                        } else {
                            InternetReachability.showConnectionErrorMessage(ActivityStreamDetails.this);
                        }
                    }
                    focusOnView();
                }
            });

            // Comments load once, when the screen is created, for feedId; offline, the spinner is
            // hidden and the connection error is shown instead.
            if (InternetReachability.hasConnection(this)) {
                new GetCommentListFeedAsync(feedId, generalHelper.loadPreferences("logged_in_user_id")).execute();


            } else {
                progressBarCommentDFStream.setVisibility(View.GONE);
                InternetReachability.showConnectionErrorMessage(ActivityStreamDetails.this);
            }
        } catch (Exception e) {
            // Any failure during setup ends up here and is only printed; the views keep whatever
            // had been set before it.
            e.printStackTrace();
        }


    }

    /**
     * Returns the screen width as a percentage of 300 pixels: a width of 1080 gives 1080 / 300 *
     * 100 = 360.
     */
    private int getScale() {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay();
        int width = display.getWidth();
        Double val = new Double(width) / new Double(300);
        val = val * 100d;
        return val.intValue();
    }

    /**
     * Called through the delete callback after a comment is removed. On "Success" it reads the
     * current count from the first word of the label, writes that count minus one into the label
     * and into the post's kind record, and notifies the feed. Examples: "3 Comments" becomes "2
     * Comments", "2 Comments" becomes "1 Comment", and "1 Comment" becomes "0 Comment".
     */
    @Override
    public void updateCommentCount(String s) {
        if (s.equalsIgnoreCase("Success")) {
            System.out.println("Came here detail delete");
            String st = tvComment.getText().toString();
            // Splitting on runs of whitespace puts the number in the first token, for example "12
            // Comments" gives "12".
            String[] splited = st.split("\\s+");
            // An empty label gives an empty first token, and then nothing changes.
            if (!splited[0].equalsIgnoreCase("")) {
                // A count already at 0 just hides the label; it is not lowered.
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
                // The branches cover DF, link, image, selfie, introduction and video, in that
                // order; each writes the lowered count and notifies the feed only when the
                // listener is set.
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

    /**
     * Runs the default back handling, then finish and the same slide-out as the toolbar's up
     * arrow.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    /**
     * Scrolls the outer view to its bottom and moves focus into the comment box.
     */
    private final void focusOnView() {

        scrollView.fullScroll(ScrollView.FOCUS_DOWN);
        etComment.requestFocus();
    }

    /**
     * Returns false and shakes the submit button when the box is empty; the submit listener does
     * not use the result and tests the text itself.
     */
    private boolean validateComment() {
        boolean valid = true;
        if (TextUtils.isEmpty(etComment.getText())) {
            valid = false;
            submit.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake_error));
        }
        return valid;
    }

    /**
     * Scales the root from 10% height up to full size around drawingStartLocation over 500 ms,
     * while the main content waits 500 px lower; when the scale ends the toolbar gets 8 dp
     * elevation and animateContent slides the content up.
     */
    private void startIntroAnimation() {
        android.support.v4.view.ViewCompat.setElevation(toolbar, 0);
        contentRoot.setScaleY(0.1f);
        contentRoot.setPivotY(drawingStartLocation);
        linearMainContent.setTranslationY(500);
        contentRoot.animate().scaleY(1).setDuration(500).setInterpolator(new AccelerateInterpolator()).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ViewCompat.setElevation(toolbar, dpToPx(8));
                animateContent();
            }
        }).start();
    }

    /**
     * Slides the main content from its offset back to 0 over 500 ms with slowing easing.
     */
    private void animateContent() {
        linearMainContent.animate().translationY(0).setInterpolator(new DecelerateInterpolator()).setDuration(500).start();
    }

    /**
     * For each option label in pollResult, finds the radio button whose text matches it ignoring
     * case and animates that button's bar from 0 toward the option's share of pollTotalVotes. A
     * label with no matching button is skipped.
     */
    public void updatePollProgress(HashMap<AppCompatRadioButton, NumberProgressBar> pollOptionsRadioButtonAndProgressBars, HashMap<String, Integer> pollResult, final int pollTotalVotes) {
        for (Map.Entry<String, Integer> result : pollResult.entrySet()) {
            Float availableProgress = result.getValue().floatValue();
            int total = pollTotalVotes;
            // The share is truncated: 3 of 8 votes gives (int)(3 / 8 * 100) = 37. With
            // pollTotalVotes 0 the float division gives NaN or infinity, which the int cast turns
            // into 0 or Integer.MAX_VALUE.
            final int value = (int) (availableProgress / total * 100);

            Set<Map.Entry<AppCompatRadioButton, NumberProgressBar>> set = pollOptionsRadioButtonAndProgressBars.entrySet();
            Iterator<Map.Entry<AppCompatRadioButton, NumberProgressBar>> iterator = set.iterator();
            NumberProgressBar bnp = null;

            while (iterator.hasNext()) {

                Map.Entry<AppCompatRadioButton, NumberProgressBar> valueOfButtonAndProgressBar = iterator.next();

                if (valueOfButtonAndProgressBar.getKey().getText().toString().equalsIgnoreCase(result.getKey())) {
                    bnp = valueOfButtonAndProgressBar.getValue();
                    break;
                }
            }
            if (bnp != null) {
                // The bar restarts from 0 on every call, so it climbs again even if it already
                // showed the value.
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
                                // The bar climbs one step per tick toward the exact value;
                                // reaching 37 takes 37 ticks, about 1.85 s after the 1 s delay.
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

    /**
     * Copies the map's buttons into an array in the map's iteration order, which HashMap does not
     * tie to the order of insertion, and treats currentSelectIndex as a position in that array.
     * Checking unchecks every button and then checks the one at that position; unchecking clears
     * only that one. A negative index does nothing.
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

    /**
     * Converts dp to pixels with the display density, rounded: 10 dp at density 2.75 is 27.5,
     * which rounds to 28.
     */
    private int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    /**
     * Measures the display height on the first call and caches it in the static field; later
     * calls, from any context, return the cached value. Only a measured height of 0 would cause a
     * new measurement on the next call.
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

    /**
     * Posts user_id, feedId and the comment text as a form to the comment endpoint and returns the
     * raw reply body. It blocks until the reply arrives. On an IOException it prints the error and
     * returns "", which the caller's JSON parse rejects.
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
            // Any HTTP status still returns its body; reading it with string() uses up and closes
            // the body.
            okhttp3.Response response = client.newCall(request).execute();
            responseBody = response.body().string();
            Log.e("Response Body", responseBody);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return responseBody;
    }

    /**
     * Asks for the comments of the feed record uid on behalf of user_id, and returns the raw body
     * or "" on an IOException.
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
     * Chooses the record id of the post's kind in the same order as the like listeners and posts
     * it with isLike set to the given "LIKE" or "UNLIKE". A post that matches no kind sends an
     * empty feedId.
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
     * When an option is checked, every other option is unchecked, so only the chosen one ends up
     * checked; a vote is sent only
     * when an option is checked and a connection exists. The array must be at least as long as the
     * poll's answer list.
     */
    private void radioButtonSelection(Poll poll, final int currentSelectIndex, boolean isChecked, AppCompatRadioButton[] radioButtons, NumberProgressBar bnpProgress, String isVoted) {
        // The other buttons are unchecked before the vote is sent. Each setChecked(false) calls
        // that button's listener again with isChecked false, which changes nothing here, so the
        // calls do not loop.
        for (int i = 0; i < poll.getPollAnsArray().size(); i++) {
            if (isChecked && i != currentSelectIndex && radioButtons[i] != null)
                radioButtons[i].setChecked(false);
        }
        if (isChecked) {

            // perviouslyRadio keeps this index for the SAVE buttons.
            perviouslyRadio = currentSelectIndex;
            if (InternetReachability.hasConnection(context)) {
                // The task passes its strings on to postVotePollRadio, where only the poll id and
                // this option's id go into the form.
                new PostVotePollRadioAsync(poll, "RADIO", poll.get_id(), "YES", "", poll.getPollAnsArray().get(perviouslyRadio).get_id(), "", perviouslyRadio, radioButtons, bnpProgress).execute();
            } else {
                InternetReachability.showConnectionErrorMessage(context);
            }
        }
    }

    /**
     * Builds the vote form from the stored user and event ids plus feed_id and param, the option
     * id; the user_id, other_value, c and other_flag arguments are accepted but not put into the
     * form. Returns the raw body, or "" on an IOException.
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
     * Same form as a radio vote plus the typed answer as value, posted to the endpoint for other
     * answers; it returns the raw body or "" on an IOException.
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
     * Posts the same form to the same endpoint as a radio vote, so the checked argument does not
     * change the request; it returns the raw body or "" on an IOException.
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

    /**
     * Sends a typed answer for a poll. On a 200 reply whose data holds "value", it writes that
     * stored value back into the edit box and shows a toast.
     */
    private class PostVotePollRadioOtherAsync extends AsyncTask<String, String, String> {
        private String responseType, feedId, voted, previousOptionId, currentOptionId;
        private String isVoted, optionId;
        private Poll poll;
        private int position;
        private NumberProgressBar bnp;
        private AppCompatRadioButton appCompatRadioButton[];
        private EditText etOtherOption;
        private String valueOther;

        /**
         * The poll, ids, flags, bar, typed value and edit box are kept for the request and the
         * reply; the array of buttons is not stored.
         */
        public PostVotePollRadioOtherAsync(Poll poll, String responseType, String feedId, String voted, String previousOptionId, String currentOptionId,
                                           String isVoted, int position, AppCompatRadioButton appCompatRadioButton[], NumberProgressBar bnp, String valueOther,
                                           EditText etOtherOption) {
            this.responseType = responseType;
            this.feedId = feedId;
            this.voted = voted;
            this.previousOptionId = previousOptionId;
            this.currentOptionId = currentOptionId;
            this.isVoted = isVoted;
            this.poll = poll;
            this.position = position;
            this.valueOther = valueOther;
            this.etOtherOption = etOtherOption;
            this.bnp = bnp;

        }

        @Override
        protected String doInBackground(String... strings) {
            String result = null;
            try {
                // The arguments line up with the helper's parameters in order, so feedId and
                // currentOptionId become the poll and option ids of the form and valueOther its
                // value. Any exception leaves the result null.
                result = postVotePollRadioOther(responseType, feedId, voted, previousOptionId, currentOptionId, isVoted, valueOther);
            } catch (Exception e) {

            }
            return result;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            System.out.println("Something is happeninh hrere " + s);
            // A null result, from a failed request, ends the handler without a message.
            if (s == null) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(s);
                System.out.println("Something is radio response jsonObject " + jsonObject);
                // status must be 200 given as a string or a number, since getString turns the
                // number into "200".
                if (jsonObject.has("status") && jsonObject.getString("status").equalsIgnoreCase("200")) {
                    JSONObject jsonData = jsonObject.getJSONObject("data");
                    if (jsonData.has("value")) {
                        etOtherOption.setText("" + jsonData.getString("value"));
                        Toast.makeText(context, "Response save successfully", Toast.LENGTH_LONG).show();

                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }


    /**
     * Sends one checkbox vote. On a 200 reply it rebuilds every checkbox row from the poll model:
     * percents come from data keyed by option id, and the toggled option's count moves by one with
     * its voted flag set to match.
     */
    private class PostVotePollCheckBox extends AsyncTask<String, String, String> {
        private String userId, responseType, feedId, voted, optionId;

        private Poll poll;
        private int position;
        private boolean check;

        public PostVotePollCheckBox(String responseType, String userId, String feedId, String optionId, String voted, Poll poll, int position, boolean check) {
            this.responseType = responseType;
            this.userId = userId;
            this.feedId = feedId;
            this.optionId = optionId;
            this.voted = voted;
            this.optionId = optionId;
            this.poll = poll;
            this.position = position;
            this.check = check;

        }

        @Override
        protected String doInBackground(String... strings) {
            String result = null;
            try {
                // The arguments are passed shifted: responseType lands in user_id and userId in
                // user_name, and neither goes into the form; feedId and optionId do.
                result = postVotePollCheckbox(responseType, userId, feedId, optionId, voted);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Error", "" + e);
            }
            return result;
        }


        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (s == null) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(s);
                System.out.println("Something is happening in check result -- " + jsonObject);
                if (jsonObject.has("status") && jsonObject.getString("status").equalsIgnoreCase("200")) {
                    // Every row is removed and built again, so the old checkboxes, bars and
                    // listeners are dropped and the new bars animate up from 0.
                    linearPollOptions.removeAllViews();
                    for (int i = 0; i < poll.getPollAnsArray().size(); i++) {

                        if (jsonObject.has("data")) {
                            JSONObject jsonData = jsonObject.getJSONObject("data");
                            System.out.println("Something is radio response jsonData" + jsonData);
                            // Only options present in data get a new percent; the others keep the
                            // value they had.
                            if (jsonData.has(poll.getPollAnsArray().get(i).get_id())) {
                                System.out.println("Hahahaha came here");
                                poll.getPollAnsArray().get(i).setPercent(jsonData.getString(poll.getPollAnsArray().get(i).get_id()));
                            }
                        }

                        // Example: if the toggled option had the count "4", checking makes it "5"
                        // with isVoted "1", and unchecking makes it "3" with "0".
                        if (check) {
                            if (i == position) {
                                poll.getPollAnsArray().get(position).setCount(String.valueOf(Integer.parseInt(poll.getPollAnsArray().get(position).getCount()) + 1));
                                poll.getPollAnsArray().get(position).setIsVoted("1");
                            }
                        } else {
                            if (i == position) {
                                poll.getPollAnsArray().get(position).setCount(String.valueOf(Integer.parseInt(poll.getPollAnsArray().get(position).getCount()) - 1));
                                poll.getPollAnsArray().get(position).setIsVoted("0");
                            }
                        }

                        final AppCompatCheckBox appCompatCheckBox = new AppCompatCheckBox(context);
                        appCompatCheckBox.setText(poll.getPollAnsArray().get(i).getOption());
                        appCompatCheckBox.setTextColor(context.getResources().getColor(R.color.grey3));
                        appCompatCheckBox.setId(i);
                        appCompatCheckBox.setTextSize(12);
                        appCompatCheckBox.setButtonDrawable(context.getResources().getDrawable(cbDrawable[i]));
                        appCompatCheckBox.setPadding(dpToPx(10), 0, 0, 0);
                        final TextView textView = new TextView(context);
                        textView.setText("0%");
                        textView.setTextSize(12);
                        textView.setTextColor(context.getResources().getColor(R.color.grey3));
                        textView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

                        // The voted state is restored before the listener is attached, so
                        // rebuilding does not send a vote.
                        if (poll.getPollAnsArray().get(i).getIsVoted().equalsIgnoreCase("1")) {
                            appCompatCheckBox.setChecked(true);
                        }


                        final int finalI1 = i;
                        // Rebuilt checkboxes pass "NO" in both directions, but that string does
                        // not reach the request; isChecked still decides how the next reply moves
                        // the count.
                        appCompatCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                if (isChecked) {
                                    if (InternetReachability.hasConnection(context))
                                        new PostVotePollCheckBox("CHECK", generalHelper.loadPreferences("logged_in_user_id"),
                                                poll.get_id(), poll.getPollAnsArray().get(finalI1).get_id(), "NO", poll, finalI1, isChecked).execute();
                                    else
                                        InternetReachability.showConnectionErrorMessage(context);
                                } else {
                                    if (InternetReachability.hasConnection(context))
                                        new PostVotePollCheckBox("CHECK", generalHelper.loadPreferences("logged_in_user_id"),
                                                poll.get_id(), poll.getPollAnsArray().get(finalI1).get_id(), "NO",
                                                poll, finalI1, isChecked).execute();
                                    else
                                        InternetReachability.showConnectionErrorMessage(context);
                                }
                            }
                        });

                        final NumberProgressBar bnp = new NumberProgressBar(context);
                        bnp.setMax(100);
                        bnp.setProgress(0);
                        bnp.setUnreachedBarHeight(dpToPx(2));
                        bnp.setReachedBarHeight(dpToPx(2));
                        bnp.setPadding(dpToPx(25), 0, 0, 0);
                        // Colours are indexed by the option position i, matching the first build.
                        bnp.setReachedBarColor(context.getResources().getColor(poll_Colors[i]));
                        bnp.setUnreachedBarColor(context.getResources().getColor(R.color.pollBorder));
                        bnp.setProgressTextVisibility(com.daimajia.numberprogressbar.NumberProgressBar.ProgressTextVisibility.Invisible);
                        bnp.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                        bnp.setVisibility(View.VISIBLE);

                        final int finalI = i;

                        // Each progress change writes the option's exact percent from the model
                        // into the label.
                        bnp.setOnProgressBarListener(new OnProgressBarListener() {
                            @Override
                            public void onProgressChange(int current, int max) {
                                textView.setText(poll.getPollAnsArray().get(finalI).getPercent() + "%");
                            }
                        });

                        // Animates the bar towards the option's percentage, stopping once it is reached
                        final Timer timer = new Timer();
                        TimerTask timerTask = new TimerTask() {
                            @Override
                            public void run() {
                                ((ActivityStreamDetails) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        // The bar holds an integer, so it is compared with the
                                        // rounded percent. For "33.3" the bar is set to 33, the
                                        // test then holds, and the timer cancels on the next tick.
                                        if (!(bnp.getProgress() == Math.round(Float.parseFloat(poll.getPollAnsArray().get(finalI).getPercent())))) {
                                            bnp.incrementProgressBy(1);
                                            bnp.setProgress(Math.round(Float.parseFloat(poll.getPollAnsArray().get(finalI).getPercent())));
                                            // Each step here also writes the rounded bar value
                                            // into the label, so once this line runs a percent of
                                            // "33.3" reads "33%".
                                            textView.setText(bnp.getProgress() + "%");
                                        } else {
                                            timer.cancel();
                                        }
                                    }
                                });

                            }
                        };
                        timer.schedule(timerTask, 500, 50);

                        // The new checkbox and bar are recorded together, like in the first build.
                        pollOptionsRadioButtonAndProgressBarsCheck.put(appCompatCheckBox, bnp);


                        LinearLayout linearLayoutMain = new LinearLayout(context);
                        linearLayoutMain.setOrientation(LinearLayout.VERTICAL);
                        linearLayoutMain.setPadding(0, 5, 0, 0);


                        FrameLayout frameLayout = new FrameLayout(context);
                        frameLayout.setVisibility(View.VISIBLE);
                        frameLayout.addView(appCompatCheckBox);
                        frameLayout.addView(textView);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins(5, 5, 5, 5);
                        frameLayout.setLayoutParams(params);
                        pollOptionCheck.add(appCompatCheckBox);

                        LinearLayout.LayoutParams paramsEdittext = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 10f);
                        final EditText etOtherOption = new EditText(context);

                        final TextView textViewDone = new TextView(context);
                        textViewDone.setText("SAVE");
                        textViewDone.setTextSize(12);
                        textViewDone.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Passes null for the button array and the option id at
                                // perviouslyRadio.
                                new PostVotePollRadioOtherAsync(poll, "CHECK", poll.get_id(), "YES", "", poll.getPollAnsArray().get(perviouslyRadio).get_id(), "", perviouslyRadio, null, bnp, etOtherOption.getText().toString().trim(), etOtherOption).execute();
                            }
                        });

                        LinearLayout linearLayout = new LinearLayout(context);

                        linearLayout.setOrientation(LinearLayout.HORIZONTAL);

                        // The free-text row shows only when the poll allows another answer.
                        if (poll.getIsOtherOption().equalsIgnoreCase("1"))
                            linearLayout.setVisibility(View.VISIBLE);
                        else
                            linearLayout.setVisibility(View.GONE);

                        etOtherOption.setFocusableInTouchMode(true);
                        linearLayoutMain.addView(frameLayout);
                        linearLayoutMain.addView(bnp);
                        linearLayout.addView(etOtherOption, paramsEdittext);
                        linearLayout.addView(textViewDone);

                        // The free-text row is attached only under the last option.
                        if(i == poll.getPollAnsArray().size()-1)
                        linearLayoutMain.addView(linearLayout);
                        linearPollOptions.addView(linearLayoutMain);


                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Sends one radio vote. On a 200 reply it rebuilds every radio row: data supplies new percents
     * by option id, the voted option's count rises by one and it becomes the voted option, and
     * every other option is marked not voted.
     */
    private class PostVotePollRadioAsync extends AsyncTask<String, String, String> {
        private String optionId;
        private String responseType;
        private String feedId;
        private String voted;
        private String previousOptionId;
        private String currentOptionId;
        private String isVoted;
        private Poll poll;
        private int position;
        private AppCompatRadioButton[] appCompatRadioButton;
        private NumberProgressBar bnp;

        public PostVotePollRadioAsync(Poll poll, String responseType, String feedId, String voted, String previousOptionId, String currentOptionId, String isVoted, int position, AppCompatRadioButton[] appCompatRadioButton, NumberProgressBar bnp) {
            this.responseType = responseType;
            this.feedId = feedId;
            this.voted = voted;
            this.previousOptionId = previousOptionId;
            this.currentOptionId = currentOptionId;
            this.isVoted = isVoted;
            this.poll = poll;
            this.position = position;
            this.appCompatRadioButton = appCompatRadioButton;
            this.bnp = bnp;
        }

        @Override
        protected String doInBackground(String... params) {
            String response = null;
            try {
                // feedId and currentOptionId become the poll and option ids of the form; the other
                // strings are passed on but not sent.
                response = postVotePollRadio(responseType, feedId, voted, previousOptionId, currentOptionId, isVoted);
            } catch (Exception e) {
            }
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            System.out.println("Something is happeninh hrere " + result);
            try {
                JSONObject jsonObject = new JSONObject(result);
                System.out.println("Something is radio response jsonObject " + jsonObject);
                if (jsonObject.has("status")) {
                    if (jsonObject.getString("status").equalsIgnoreCase("200")) {
                        /*
                         * Updating the Poll list
                         */
                        AppCompatRadioButton[] radioButton = new AppCompatRadioButton[poll.getPollAnsArray().size()];
                        // All rows are cleared and rebuilt from the model, so the bars animate up
                        // from 0 again.
                        linearPollOptions.removeAllViews();
                        for (int i = 0; i < poll.getPollAnsArray().size(); i++) {
                            final int finalI = i;
                            if (jsonObject.has("data")) {
                                JSONObject jsonData = jsonObject.getJSONObject("data");
                                System.out.println("Something is radio response jsonData -- " + jsonData);
                                // Only options present in data get a new percent; the others keep
                                // the value they had.
                                if (jsonData.has(poll.getPollAnsArray().get(i).get_id())) {
                                    System.out.println("Hahahaha came here");
                                    poll.getPollAnsArray().get(i).setPercent(jsonData.getString(poll.getPollAnsArray().get(i).get_id()));
                                }
                            }

                            // Example: with position 2 and a count of "4", that option becomes "5"
                            // and is marked voted, and every other option is marked not voted.
                            if (i == position) {
                                poll.getPollAnsArray().get(position).setCount(String.valueOf(Integer.parseInt(poll.getPollAnsArray().get(position).getCount()) + 1));
                                poll.getPollAnsArray().get(position).setIsVoted("1");

                            } else {
                                poll.getPollAnsArray().get(i).setIsVoted("0");
                            }


                            radioButton[i] = new AppCompatRadioButton(context);
                            radioButton[i].setText(poll.getPollAnsArray().get(i).getOption());
                            radioButton[i].setTextColor(context.getResources().getColor(R.color.grey3));
                            // The view id equals the option index, which is how
                            // radioButtonSelection finds the option again.
                            radioButton[i].setId(finalI);
                            radioButton[i].setTextSize(12);
                            radioButton[i].setButtonDrawable(context.getResources().getDrawable(cbDrawable[i]));
                            // The voted flag is restored before the change listener is attached,
                            // so rebuilding does not send a vote.
                            if (poll.getPollAnsArray().get(i).getIsVoted().equalsIgnoreCase("1")) {
                                radioButton[i].setChecked(true);
                            } else {
                                radioButton[i].setChecked(false);
                            }
                            radioButton[i].setPadding(dpToPx(10), 0, 0, 0);

                            final TextView textView = new TextView(context);
                            textView.setText("0%");
                            textView.setTextSize(12);
                            textView.setTextColor(context.getResources().getColor(R.color.grey3));
                            textView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);


                            final NumberProgressBar bnp = new NumberProgressBar(context);
                            bnp.setMax(100);
                            bnp.setProgress(0);
                            bnp.setUnreachedBarHeight(dpToPx(2));
                            bnp.setReachedBarHeight(dpToPx(2));
                            bnp.setPadding(dpToPx(25),0,0,0);
                            bnp.setReachedBarColor(context.getResources().getColor(poll_Colors[finalI]));
                            bnp.setUnreachedBarColor(context.getResources().getColor(R.color.pollBorder));
                            bnp.setProgressTextVisibility(NumberProgressBar.ProgressTextVisibility.Invisible);
                            bnp.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                            bnp.setVisibility(View.VISIBLE);

                            bnp.setOnProgressBarListener(new OnProgressBarListener() {
                                @Override
                                public void onProgressChange(int current, int max) {
                                    textView.setText(poll.getPollAnsArray().get(finalI).getPercent() + "%");
                                }
                            });

                            // Each row gets its own Timer, which stops itself only once the bar's
                            // progress equals the rounded percent.
                            final Timer timer = new Timer();
                            TimerTask timerTask = new TimerTask() {
                                @Override
                                public void run() {
                                    ((ActivityStreamDetails) context).runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // getPercent must parse as a float or the UI-thread
                                            // runnable throws. The progress is compared with the
                                            // rounded percent, so for "33.3" the timer stops once
                                            // the bar holds 33.
                                            if (bnp.getProgress() != Math.round(Float.parseFloat(poll.getPollAnsArray().get(finalI).getPercent()))) {
                                                bnp.incrementProgressBy(1);
                                                bnp.setProgress(Math.round(Float.parseFloat(poll.getPollAnsArray().get(finalI).getPercent())));
                                            } else {
                                                timer.cancel();
                                            }
                                        }
                                    });


                                }
                            };
                            timer.schedule(timerTask, 500, 50);
                            // The new button and bar are recorded together in the shared map.
                            pollOptionsRadioButtonAndProgressBars.put(radioButton[i], bnp);
                            /**
                             * Frame layout and linearlayout for alignment
                             */
                            LinearLayout linearLayoutMain = new LinearLayout(context);
                            linearLayoutMain.setOrientation(LinearLayout.VERTICAL);
                            linearLayoutMain.setPadding(0, 5, 0, 0);

                            FrameLayout frameLayout = new FrameLayout(context);
                            frameLayout.setVisibility(View.VISIBLE);
                            frameLayout.addView(radioButton[i]);
                            frameLayout.addView(textView);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            params.setMargins(5, 5, 5, 5);
                            frameLayout.setLayoutParams(params);
                            pollOptions.add(radioButton[i]);
                            final EditText etOtherOption;
                            TextView tvDone;
                            LinearLayout linearOther;
                            etOtherOption = new EditText(context);
                            tvDone = new TextView(context);
                            linearOther = new LinearLayout(context);
                            etOtherOption.setHint("Other");
                            etOtherOption.setTextSize(12);
                            tvDone.setText("SAVE");
                            tvDone.setTextSize(12);
                            etOtherOption.setFocusableInTouchMode(true);
                            etOtherOption.setText(poll.getOtherAnswer());
                            radioButton[i].setTag(i);
                            tvDone.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // As in onCreate, SAVE posts the typed text only when the
                                    // option labelled "Others" is the checked one.
                                    for (int i = 0; i < poll.getPollAnsArray().size(); i++) {
                                        if (radioButton[i].getText().equals("Others") && radioButton[i].isChecked()) {
                                            new PostVotePollRadioOtherAsync(poll, "RADIO", poll.get_id(), "YES", "", poll.getPollAnsArray().get(perviouslyRadio).get_id(), "", perviouslyRadio, radioButton, bnp, etOtherOption.getText().toString().trim(), etOtherOption).execute();
                                        }
                                    }
                                }
                            });


                            LinearLayout.LayoutParams paramsEdittext = new LinearLayout.LayoutParams(0,
                                    LinearLayout.LayoutParams.WRAP_CONTENT, 10.0f);
                            linearOther.addView(etOtherOption, paramsEdittext);
                            linearOther.addView(tvDone);


                            // A check change on a rebuilt button starts the same vote path, which
                            // rebuilds the rows again on success.
                            radioButton[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    radioButtonSelection(poll, buttonView.getId(), isChecked, radioButton, bnp, etOtherOption.getText().toString().trim());
                                }
                            });
                            // The last option also gets the free-text row under its bar.
                            if (i == poll.getPollAnsArray().size() - 1) {
                                linearLayoutMain.addView(frameLayout);
                                linearLayoutMain.addView(bnp);
                                linearLayoutMain.addView(linearOther);
                            } else {
                                linearLayoutMain.addView(frameLayout);
                                linearLayoutMain.addView(bnp);
                            }


                            linearPollOptions.addView(linearLayoutMain);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends a like or unlike. On status 200 it hands the already changed post and the row index to
     * the feed's like listener: for the message "LIKE" every kind is reported, and for any other
     * message every kind except poll is reported.
     */
    private class PostLikeStatusFeed extends AsyncTask<String, String, String> {

        private String userId;
        private Post post;
        private String isLike;
        private ImageView imageView;

        public PostLikeStatusFeed(String userId, Post post, String isLike, ImageView imageView) {
            this.userId = userId;
            this.post = post;
            this.isLike = isLike;
            this.imageView = imageView;
        }

        @Override
        protected String doInBackground(String... params) {
            String response = null;
            try {
                // Any exception is printed and leaves the response null, which onPostExecute
                // skips.
                response = postLikeStatusFeed(userId, post, isLike);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Error", "" + e);
            }
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (result != null) {
                System.out.println("Something is happening === "+result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.has("status")) {
                        // getInt also accepts a status sent as the string "200".
                        if (jsonObject.getInt("status") == 200) {
                            // The icon is made non-clickable here and clickable again after the
                            // status check, so after a parsed reply that has a status it ends up
                            // clickable.
                            imageView.setClickable(false);
                            if (jsonObject.has("message")) {
                                if (jsonObject.getString("message").equalsIgnoreCase("LIKE")) {
                                    if (post.isDF()) {
                                        System.out.println("postionToUpdate ==" + postionToUpdate);
                                        if (newsFeedLikeUpdate != null) {
                                            newsFeedLikeUpdate.updateNewsFeedLike(post, postionToUpdate);
                                        }

                                    } else if (post.isHasImg()) {
                                        if (newsFeedLikeUpdate != null) {
                                            newsFeedLikeUpdate.updateNewsFeedLike(post, postionToUpdate);
                                        }
                                    } else if (post.isSelfie()) {
                                        if (newsFeedLikeUpdate != null) {
                                            newsFeedLikeUpdate.updateNewsFeedLike(post, postionToUpdate);
                                        }
                                    } else if (post.isIntroduction()) {
                                        if (newsFeedLikeUpdate != null) {
                                            newsFeedLikeUpdate.updateNewsFeedLike(post, postionToUpdate);
                                        }
                                    } else if (post.isLink()) {
                                        if (newsFeedLikeUpdate != null) {
                                            newsFeedLikeUpdate.updateNewsFeedLike(post, postionToUpdate);
                                        }
                                    } else if (post.isPoll()) {
                                        if (newsFeedLikeUpdate != null) {
                                            newsFeedLikeUpdate.updateNewsFeedLike(post, postionToUpdate);
                                        }
                                    } else if (post.isVideo()) {
                                        if (newsFeedLikeUpdate != null) {
                                            newsFeedLikeUpdate.updateNewsFeedLike(post, postionToUpdate);
                                        }
                                    }
                                } else {
                                    if (post.isDF()) {
                                        System.out.println("postionToUpdate ==" + postionToUpdate);
                                        if (newsFeedLikeUpdate != null) {
                                            newsFeedLikeUpdate.updateNewsFeedLike(post, postionToUpdate);
                                        }
                                    } else if (post.isHasImg()) {
                                        if (newsFeedLikeUpdate != null) {
                                            newsFeedLikeUpdate.updateNewsFeedLike(post, postionToUpdate);
                                        }
                                    } else if (post.isSelfie()) {
                                        if (newsFeedLikeUpdate != null) {
                                            newsFeedLikeUpdate.updateNewsFeedLike(post, postionToUpdate);
                                        }
                                    } else if (post.isIntroduction()) {
                                        if (newsFeedLikeUpdate != null) {
                                            newsFeedLikeUpdate.updateNewsFeedLike(post, postionToUpdate);
                                        }
                                    } else if (post.isLink()) {
                                        if (newsFeedLikeUpdate != null) {
                                            newsFeedLikeUpdate.updateNewsFeedLike(post, postionToUpdate);
                                        }
                                    } else if (post.isPoll()) {
                                        // an unliked poll is not reported back
                                    } else if (post.isVideo()) {
                                        if (newsFeedLikeUpdate != null) {
                                            newsFeedLikeUpdate.updateNewsFeedLike(post, postionToUpdate);
                                        }
                                    }


                                }
                            }
                        }
                        imageView.setClickable(true);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Chrome client for web video: it supplies a poster bitmap and places a page's full-screen
     * view over the window's decor view, and when that view is hidden it restores the earlier
     * system UI flags and orientation.
     */
    public class MyWebClient extends WebChromeClient {
        private View mCustomView;
        private WebChromeClient.CustomViewCallback mCustomViewCallback;
        private int mOriginalOrientation;
        private int mOriginalSystemUiVisibility;
        private ProgressBar progressBar;
        protected FrameLayout mFullscreenContainer;

        @Override
        public Bitmap getDefaultVideoPoster() {
            // Without a context there is no poster.
            if (context == null) {
                return null;
            }

            // The poster is a drawable resource decoded into a bitmap.
            return BitmapFactory.decodeResource(context.getApplicationContext().getResources(), com.facebook.R.drawable.abc_tab_indicator_material);
        }

        /**
         * Progress is passed to the base class unchanged.
         */
        public void onProgressChanged(WebView wView, int progress) {
            super.onProgressChanged(wView, progress);
        }

        /**
         * Undoes onShowCustomView: removes the view, restores the UI flags and orientation, then
         * tells the WebView the view is gone. It needs a prior show, because the stored callback
         * is used without a null check.
         */
        @Override
        public void onHideCustomView() {
            ((FrameLayout) getWindow().getDecorView()).removeView(this.mCustomView);
            this.mCustomView = null;
            getWindow().getDecorView().setSystemUiVisibility(this.mOriginalSystemUiVisibility);
            setRequestedOrientation(this.mOriginalOrientation);
            this.mCustomViewCallback.onCustomViewHidden();
            this.mCustomViewCallback = null;
        }

        @Override
        public void onShowCustomView(View paramView, WebChromeClient.CustomViewCallback paramCustomViewCallback) {
            // A second show while a view is already up hides the current one and does not add
            // another.
            if (this.mCustomView != null) {
                onHideCustomView();
                return;
            }
            this.mCustomView = paramView;
            // The current UI flags and orientation are saved before they change, so
            // onHideCustomView can restore them.
            this.mOriginalSystemUiVisibility = getWindow().getDecorView().getSystemUiVisibility();
            this.mOriginalOrientation = getRequestedOrientation();
            this.mCustomViewCallback = paramCustomViewCallback;
            ((FrameLayout) getWindow().getDecorView()).addView(this.mCustomView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            // immersive fullscreen: hide status and navigation bars
            getWindow().getDecorView().setSystemUiVisibility(3846);
        }
    }

    /**
     * Keeps link navigation inside the WebView by loading each requested URL itself and returning
     * true.
     */
    class Browser extends WebViewClient {
        String url;

        Browser(String url) {
            this.url = url;
        }

        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            webView.loadUrl(url);
            return true;
        }
    }

    /**
     * Loads the post's comments. For each data entry it appends one Comment, where a missing field
     * becomes an empty string and a missing profile_img is left unset, then it attaches a new
     * adapter and shows or hides the comment card.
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
                // id is the feed id and userId the logged-in user; any exception leaves the result
                // null.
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

            // A null result skips everything, including hiding the spinner.
            if (s != null) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // A reply without an int status throws JSONException; the catch prints it and
                    // the spinner is still hidden below.
                    int status = jsonObject.getInt("status");

                    if (status == 200) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            Comment comment = new Comment();
                            JSONObject jsonData = jsonArray.getJSONObject(i);
                            if (jsonData.has("user_id")) {
                                comment.setUser_id(jsonData.getString("user_id"));
                            } else {
                                comment.setUser_id("");
                            }

                            // The comment's own id, which deleting it sends.
                            if (jsonData.has("_id")) {
                                // The comment's own _id, or "" when the entry has none.
                                comment.set_id(jsonData.getString("_id"));
                            } else {
                                comment.set_id("");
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

                            // localCreatedAt becomes the comment's time string as received.
                            if (jsonData.has("localCreatedAt")) {
                                comment.setTime(jsonData.getString("localCreatedAt"));
                            } else {
                                comment.setTime("");
                            }

                            if (jsonData.has("profile_img")) {
                                comment.setUserImgUrl(jsonData.getString("profile_img"));
                            }

                            // Entries are appended to the shared list that the post task also
                            // appends to.
                            comments.add(comment);
                        }

                        // Each load creates a new adapter over the shared list.
                        adapter = new RecyclerViewActivityStreamComment(ActivityStreamDetails.this, comments);
                        recyclerViewComment.setAdapter(adapter);

                        // An empty list hides the comment card; otherwise the card shows and the
                        // list scrolls toward its end.
                        if (comments.size() == 0) {
                            cardViewRecyclerComment.setVisibility(View.GONE);
                            progressBarCommentDFStream.setVisibility(View.GONE);
                        } else {
                            cardViewRecyclerComment.setVisibility(View.VISIBLE);
                            recyclerViewComment.smoothScrollToPosition(adapter.getItemCount());
                            progressBarCommentDFStream.setVisibility(View.GONE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Once any body has arrived the spinner is hidden, whatever the status was.
                progressBarCommentDFStream.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Posts the typed comment. On status 200 it clears the box, appends a Comment built from the
     * stored profile preferences and the reply's data, raises the label count by one, and writes
     * the new count into the post for the feed listener.
     */
    private class PostCommentFeedAsync extends AsyncTask<String, String, String> {

        private ActivityIndicator activityIndicator;
        private String user_id;
        private String comment;
        private String id;
        private Post post;

        /**
         * The first argument, name, is stored as user_id.
         */
        public PostCommentFeedAsync(String name, String comment, String id, Post post) {
            user_id = name;
            this.comment = comment;
            this.id = id;
            this.post = post;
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
            // Submit is enabled again as soon as the task ends, before the reply is parsed and
            // even when there is no reply.
            submit.setClickable(true);

            if (s != null) {
                System.out.println("Something is happening in post comment section --- " + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.has("status")) {
                        int status = jsonObject.getInt("status");
                        if (status == 200) {
                            etComment.setText("");
                            submit.setClickable(true);

                            Comment comment = new Comment();
                            // Name, picture and feed id come from local preferences and fields,
                            // not from the reply.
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
                                // The time is the device's current epoch milliseconds, not a
                                // server time.
                                comment.setTime(String.valueOf(System.currentTimeMillis()));
                                comment.set_id(data.getString("_id"));
                                // The author ids come from the reply's user object when it is
                                // present; a missing field becomes "".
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

                            // An existing adapter gets the updated list and the view scrolls
                            // toward its end; otherwise a new adapter is attached.
                            if (adapter != null) {
                                adapter.update(comments);
                                recyclerViewComment.smoothScrollToPosition(adapter.getItemCount());

                            } else {
                                adapter = new RecyclerViewActivityStreamComment(ActivityStreamDetails.this, comments);
                                recyclerViewComment.setAdapter(adapter);
                            }

                            // The new count comes from the first word of the label: "" gives "1
                            // Comment", "0 ..." gives "1 Comment", "1 Comment" gives "2 Comments",
                            // and "4 Comments" gives "5 Comments".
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

                            // The same count is written into the post's kind record, in the order
                            // DF, link, image, selfie, introduction, video, and the post is sent
                            // to the feed listener.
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

                            // The box is cleared a second time, after the count has been updated.
                            etComment.setText("");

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

                // The progress indicator is dismissed only when a reply body arrived.
                if (activityIndicator.isShowing()) {
                    activityIndicator.dismiss();
                }
            }
        }

    }
}
