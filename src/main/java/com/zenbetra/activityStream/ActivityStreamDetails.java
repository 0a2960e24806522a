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
import java.util.ArrayList;
import java.util.HashMap;
import okhttp3.OkHttpClient;

/**
 * Shows a single activity-stream post with its likes, comments and poll. It also receives the
 * comment-count callback when a comment is deleted.
 */
public class ActivityStreamDetails extends AppCompatActivity implements RecyclerViewActivityStreamComment.UpdateCommentCountDelete {

    private Toolbar toolbar;
    private TextView toolbar_title;
    /**
     * Millisecond units for getTimeAgo. DAY_MILLIS = 86,400,000, which still fits in an int. Any
     * multiple of a day beyond 24 must be computed in long.
     */
    private static final int SECOND_MILLIS = 1000;
    private static final int MINUTE_MILLIS = 60 * SECOND_MILLIS;
    private static final int HOUR_MILLIS = 60 * MINUTE_MILLIS;
    private static final int DAY_MILLIS = 24 * HOUR_MILLIS;
    private View view;
    private TextView tvLikeText;
    private Context context;
    private RecyclerView recyclerViewLikes, recyclerViewComment;
    private ProgressBar progressBar, progressBarCommentDFStream;
    private ImageLoader imageLoader;

    private EditText etComment;
    private ImageView submit;
    private ArrayList<Comment> comments;
    private LinearLayout linearComment, linearLike;
    private TextView tvTime, tvName, tvComment, tvDesignation, tvSeeAll;
    private TextView textSwitcherLikes;


    private RelativeLayout relLikeComment;
    private RelativeLayout linearBottom, cardViewRecyclerComment;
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
    private Post post;
    private float drawingStartLocation;
    public static final String ARG_DRAWING_START_LOCATION = "arg_drawing_start_location";
    private ImageView ivImage;
    private ImageView ivVideoImage;
    private TextView tvPollQuestion;


    private LinearLayout linearVideo;
    private LinearLayout linearImg;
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

    private boolean isRunning = true;
    private int MAX_OPTIONS = 5;
    //----------------------------------------poll
    private ArrayList<AppCompatRadioButton> pollOptions;
    private HashMap<AppCompatRadioButton, NumberProgressBar> pollOptionsRadioButtonAndProgressBars;
    /**
     * One color per poll option position. It has eleven entries, matching cbDrawable index for
     * index.
     */
    private int[] poll_Colors = new int[]{com.teldelia.social.R.color.poll1, com.teldelia.social.R.color.poll2, com.teldelia.social.R.color.poll3, com.teldelia.social.R.color.poll4, com.teldelia.social.R.color.poll5, com.teldelia.social.R.color.poll6, com.teldelia.social.R.color.poll7, com.teldelia.social.R.color.poll8, com.teldelia.social.R.color.poll9, com.teldelia.social.R.color.poll10, com.teldelia.social.R.color.poll11};
    /**
     * Checkbox backgrounds for multiple-choice polls. Each one is indexed by the same position as
     * poll_Colors.
     */
    int[] cbDrawable = {com.teldelia.social.R.drawable.checkbox_custom1, com.teldelia.social.R.drawable.checkbox_custom2, com.teldelia.social.R.drawable.checkbox_custom3, com.teldelia.social.R.drawable.checkbox_custom4,
            com.teldelia.social.R.drawable.checkbox_custom5, com.teldelia.social.R.drawable.checkbox_custom6, com.teldelia.social.R.drawable.checkbox_custom7, com.teldelia.social.R.drawable.checkbox_custom8,
            com.teldelia.social.R.drawable.checkbox_custom9, com.teldelia.social.R.drawable.checkbox_custom10, com.teldelia.social.R.drawable.checkbox_custom11};
    int selectedRadioButtonID = -1;
    private HashMap<AppCompatCheckBox, NumberProgressBar> pollOptionsRadioButtonAndProgressBarsCheck;
    int total_likes = 0;
    int total_comments = 0;
    boolean bolLike = false;
    boolean bolMsg = false;
    private String feedId = "";
    private String nameLoggedIn = "";
    private String profielLoggedIn = "";
    private int totalSizeForRatio = 0; // for ratio calculation of poll options
    private OkHttpClient client;
    private GeneralHelper generalHelper;
    private int perviouslyRadio;


    private LinearLayout linearMainContent;

    private CircularImageView ivProfileImage;

    private RecyclerViewLikes adapterLikes;
    private RecyclerViewActivityStreamComment adapter;
    //----------------------------------------poll
    private int postionToUpdate = -1; // for single update of feed item
    public static RecyclerViewActivityStreamComment.UpdateCommentCountDelete updateCommentCountDelete;
    /**
     * Choices Poll
     */
    private ArrayList<AppCompatCheckBox> pollOptionCheck = new ArrayList<AppCompatCheckBox>();
    private String currentPageComment = "0";

    private ScrollView scrollView;
    private NewsFeedCommentUpdate newsFeedCommentUpdate;

    private updateCommentCount updateCommentCountinterface;

    /**
     * Notifies the caller that the comment count of the feed with this id has changed.
     */
    public interface updateCommentCount {
        void updateCount(String feedID);
    }

    public interface NewsFeedCommentUpdate {
        void updateNewsFeedComment(Post postComment);
    }

    private NewsFeedLikeUpdate newsFeedLikeUpdate;
    private ArrayList<User> users;

    /**
     * Passes the updated post back to the news feed after a like change. check tells the receiver
     * which kind of change was made.
     */
    public interface NewsFeedLikeUpdate {
        void updateNewsFeedLike(Post postLike, int check);
    }


    private RecyclerViewOptionsMenuAdapter.DeleteInterfaceActivityStream deleteInterfaceActivityStream = new RecyclerViewOptionsMenuAdapter.DeleteInterfaceActivityStream() {
        @Override
        public void onDeleteFeed(String feedId, int position, Post feedItem, String pageName) {
        }
    };


    /**
     * Formats a post timestamp as a short relative label such as "just now", "5m", "3h", "2d" or
     * "4mo". Returns null for a time in the future or a non-positive time, so callers must handle
     * a null label.
     */
    private String getTimeAgo(long time_ago) {
        long time;
        // Values below 10^12 are taken as seconds and scaled to milliseconds. For example,
        // 1,500,000,000 becomes 1,500,000,000,000, while a value already in milliseconds passes
        // through unchanged.
        if (time_ago < 1000000000000L) {
            // if timestamp given in seconds, convert to millis
            time = time_ago * 1000;
        } else time = time_ago;

        long now = System.currentTimeMillis();
        // A device clock behind the server can put the post after now. That case yields null
        // rather than a negative age.
        if (time > now || time <= 0) {
            return null;
        }


        String timeAgo;
        // The branches are checked in ascending order, so each one only sees a diff at or above
        // the previous bound.
        final long diff = now - time;
        if (diff < MINUTE_MILLIS) {
            timeAgo = "just now";
        } else if (diff < 2 * MINUTE_MILLIS) {
            timeAgo = "1m";
        } else if (diff < 50 * MINUTE_MILLIS) {
            long temp = diff / (60 * 1000);
            timeAgo = temp + "m";
        } else if (diff < 90 * MINUTE_MILLIS) {
            timeAgo = "1h";
        } else if (diff < 24 * HOUR_MILLIS) {
            long temp = diff / (60 * 60 * 1000);
            timeAgo = temp + "h";
        } else if (diff < 48 * HOUR_MILLIS) {
            timeAgo = "1d";
        } else if (diff < 2592030000L) {
            long temp = diff / (24 * 60 * 60 * 1000);
            timeAgo = temp + "d";
        } else if (diff / (30L * DAY_MILLIS) == 1) {
            timeAgo = diff / (30L * DAY_MILLIS) + "mo";
        } else {
            timeAgo = diff / (30L * DAY_MILLIS) + "mo";
        }
        return timeAgo;
    }

}
