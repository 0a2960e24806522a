package com.zenbetra.activityStream;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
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
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import com.teldelia.social.R;
import com.teldelia.social.VideoFullScreenView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.daimajia.numberprogressbar.OnProgressBarListener;
import com.zenbetra.activityStreamModels.Comment;
import com.zenbetra.activityStreamModels.Post;
import com.zenbetra.activityStreamModels.User;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.imageloader.ImageLoader;
import com.squareup.picasso.Picasso;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import okhttp3.OkHttpClient;
import org.jsoup.Jsoup;

/**
 * Detail screen for one feed post. It renders whichever content kind the post carries (DF, photo,
 * selfie, link, introduction, poll, video), then lets the user like it, vote on it and comment on
 * it. It implements the comment-delete callback so the comment list can report count changes back
 * here.
 */
public class ActivityStreamDetails extends AppCompatActivity implements RecyclerViewActivityStreamComment.UpdateCommentCountDelete {

    private Context context;
    private ProgressBar progressBar;
    private Toolbar toolbar;
    private TextView toolbar_title;

    private WebView videoViewStream;
    private LinearLayout linearCaption, linearVideo, linearImg, linearCommentTextViewArea, linearIntroduction, linearPoll, linearOption, likeArea, linearLinkImg;
    private FrameLayout linearVideoImage;
    private CircularImageView ivProfileImage;
    private TextView tvName, tvDesignation, tvComment, tvTime, tvCaption, tvTitle, tvDescription, tvDescriptionLink, tvUrl, tvLookingFor, tvLinkIntroduction;
    private ImageView ivLike, ivComment, ivImageCenter, ivVideoImage, ivSponsorImage, ivImage, ivLikeBottom, ivOptionsMenu;
    private TextView textSwitcherLikes;
    private RelativeLayout relLikeComment, linearBottom;
    private LinearLayout linearComment, linearTitle, linearLike, linearMainContent, linearMiddle;
    private TextView tvSeeAll, tvLikeText, tvPollQuestion;
    private boolean loading;
    int total_likes = 0;
    private ImageView submit;
    private EditText etComment;
    private RecyclerView recyclerViewComment, recyclerViewLikes;
    boolean bolLike = false;
    private View view;
    private GeneralHelper generalHelper;
    private ArrayList<Comment> comments;
    private ArrayList<User> users;
    private RelativeLayout cardViewRecyclerComment;
    private ArrayList<AppCompatRadioButton> pollOptions;
    private LinearLayout linearPollOptions;
    private ProgressBar progressBarImage, progressBarCommentDFStream;
    private ImageLoader imageLoader;
    /**
     * Static hook that the comment list adapter calls into. onCreate points it at the current
     * instance, so it always refers to the most recently created detail screen.
     */
    public static RecyclerViewActivityStreamComment.UpdateCommentCountDelete updateCommentCountDelete;

    public interface updateCommentCount {
        void updateCount(String count);
    }

    private NewsFeedCommentUpdate newsFeedCommentUpdate;
    private NewsFeedLikeUpdate newsFeedLikeUpdate;
    private HashMap<AppCompatRadioButton, NumberProgressBar> pollOptionsRadioButtonAndProgressBars;
    private HashMap<AppCompatCheckBox, NumberProgressBar> pollOptionsRadioButtonAndProgressBarsCheck;
    private ScrollView scrollView;
    private OkHttpClient client;
    private String feedId = "";
    private LinearLayout contentRoot;
    private int totalSizeForRatio = 0;
    private String nameLoggedIn = "", profielLoggedIn = "";

    private Post post;

    /**
     * Stays -1 when the launching intent carries no "position" extra.
     */
    private int postionToUpdate = -1;
    private int totalItemCount;
    private int perviouslyRadio;
    /**
     * Set to false while the poll options are being built.
     */
    private boolean isRunning = true;

    /**
     * Holds the checkbox options of a CHECK poll in build order. Radio options go into pollOptions
     * instead.
     */
    private ArrayList<AppCompatCheckBox> pollOptionCheck = new ArrayList<AppCompatCheckBox>();

    /**
     * Number of rows from the end of the comment list that would count as "near the end" in the
     * scroll listener.
     */
    private int visibleThreshold = 2;

    /**
     * Delete callback handed to the options sheet. It does nothing here, so a delete from this
     * screen leaves the displayed post unchanged.
     */
    private RecyclerViewOptionsMenuAdapter.DeleteInterfaceActivityStream deleteInterfaceActivityStream = new RecyclerViewOptionsMenuAdapter.DeleteInterfaceActivityStream() {
        @Override
        public void onDeleteFeed(String status, int position, Post post, String msg) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stream_details);
        // All setup runs inside one try block. Any exception, such as a bad colour preference, a
        // missing extra or a non-numeric count, skips the rest of the setup and leaves the screen
        // partly bound instead of crashing.
        try {
            // These listeners are read from static fields on the feed adapter. The adapter must
            // have set them before this screen opens, or they stay null here.
            newsFeedLikeUpdate = ActivityStreamRecyclerViewAdapterAll.newsFeedLikeUpdate;
            newsFeedCommentUpdate = ActivityStreamRecyclerViewAdapterAll.updateCommentCount;
            // Registers this instance as the receiver for comment-delete count updates.
            updateCommentCountDelete = this;
            // Lets the layout draw behind a transparent status bar. The flag calls need API 16,
            // and setStatusBarColor needs API 21, hence the nested check.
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
            // newBuilder() returns a separate builder. Its timeout is not applied to the client
            // stored above.
            client.newBuilder().connectTimeout(60, TimeUnit.SECONDS);
            imageLoader = new ImageLoader(this);
            pollOptions = new ArrayList<>();
            pollOptionsRadioButtonAndProgressBars = new HashMap<>();
            // The post arrives as a serializable or parcelable extra under "post". If there are no
            // extras at all, this line throws and the outer catch takes over.
            post = (Post) getIntent().getExtras().get("post");
            if (getIntent().getExtras().containsKey("position")) {
                postionToUpdate = (Integer) getIntent().getExtras().get("position");
            }

            toolbar = (Toolbar) findViewById(R.id.toolbar);
            // The toolbar takes the event colour from preferences. An empty or malformed value
            // makes parseColor throw, which ends setup in the outer catch.
            toolbar.setBackgroundColor(Color.parseColor(generalHelper.loadPreferences("event_color")));
            setSupportActionBar(toolbar);
            getSupportActionBar().setTitle("");
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // The back arrow closes the screen with a left-to-right slide, the reverse of the
            // slide used to open detail screens.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                    overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
                }
            });
            toolbar_title = (TextView) toolbar.findViewById(R.id.toolbar_title);
            toolbar_title.setText("Detail");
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
            // Most post widgets live inside the included card view, so they are looked up through
            // it rather than through the activity.
            view = (View) findViewById(R.id.card);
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
            likeArea.setVisibility(View.GONE);
            ivOptionsMenu = (ImageView) view.findViewById(R.id.ivOptionsMenu);
            tvLinkIntroduction.setVisibility(View.GONE);
            ivOptionsMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the shared options sheet for this post with position 0 and type
                    // "feed". Deletions from the sheet reach the no-op callback above.
                    BottomSheetOptionsMenuFragment optionsMenuFragment = new BottomSheetOptionsMenuFragment(post, deleteInterfaceActivityStream, 0, "feed", null);
                    optionsMenuFragment.show(getSupportFragmentManager(), optionsMenuFragment.getTag());

                }
            });

            progressBarCommentDFStream = (ProgressBar) findViewById(R.id.progressBarCommentStream);
            progressBarCommentDFStream.setIndeterminate(true);
            // MULTIPLY tints the spinner's drawable with the event colour.
            progressBarCommentDFStream.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences("event_color")), PorterDuff.Mode.MULTIPLY);
            textSwitcherLikes = (TextView) view.findViewById(R.id.tsLikesCounter);
            videoViewStream = (WebView) view.findViewById(R.id.videoViewStream);
            ivVideoImage = (ImageView) view.findViewById(R.id.ivVideoImage);
            ivLikeBottom = (ImageView) view.findViewById(R.id.ivLikeBottom);
            linearPoll = (LinearLayout) view.findViewById(R.id.linearPoll);
            linearLinkImg = (LinearLayout) view.findViewById(R.id.linearLinkImg);
            linearImg = (LinearLayout) view.findViewById(R.id.linearImg);
            // A null post skips all content binding. The like list and the click handlers further
            // down still dereference post.
            if (post != null) {


                ivProfileImage.setVisibility(View.VISIBLE);
                ivSponsorImage.setVisibility(View.GONE);

                tvTitle.setVisibility(View.GONE);
                tvDescription.setVisibility(View.GONE);
                relLikeComment.setVisibility(View.VISIBLE);
                ivImage.setVisibility(View.VISIBLE);
                // The profile picture path from the user record is appended to the profile image
                // base URL.
                String imageUrlProfile = UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + post.getUser().getProfilePicUrl();
                imageLoader.DisplayImage(imageUrlProfile, ivProfileImage, false, new ProgressBar(ActivityStreamDetails.this), false, R.drawable.default_profile_pic);
                tvName.setText(post.getUser().getFirstname() + " " + post.getUser().getLastname());
                // All four branches set designation text but keep the view GONE, so the
                // designation line is never shown on this screen.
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

                // These are filled from the post author, not from preferences.
                nameLoggedIn = post.getUser().getFirstname() + " " + post.getUser().getLastname();
                profielLoggedIn = post.getUser().getProfilePicUrl();

                // Each content kind below overwrites feedId with its own id. The later like and
                // comment calls use whichever kind was assigned last.
                if (post.isDF()) {
                    feedId = post.getDfNewsFeed().getId();
                    // "1" means the current user already liked the post. Any other value shows the
                    // un-liked icon.
                    if (post.getDfNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {
                        ivLike.setColorFilter(getResources().getColor(R.color.red));
                    } else {
                        ivLike.setColorFilter(null);
                    }
                    if (post.getDfNewsFeed().getInfo().equalsIgnoreCase("")) {
                        linearCaption.setVisibility(View.GONE);
                        tvCaption.setVisibility(View.GONE);
                    } else {
                        tvCaption.setVisibility(View.VISIBLE);
                        linearCaption.setVisibility(View.VISIBLE);

                        // Matches mentions stored as @{name[id]}. Group 1 is the display name. For
                        // example, "@{Ann Lee[42]}" gives group 1 = "Ann Lee", and the numeric id
                        // in group 3 is dropped.
                        String patternExpression = "@\\{(\\w+([\\s\\w]*))\\[([0-9]+)\\]\\}";
                        // The raw info is HTML. It is parsed first so the mention scan below works
                        // on plain text.
                        tvCaption.setText(Html.fromHtml(post.getDfNewsFeed().getInfo()));
                        // Splitting on single spaces breaks multi-word names across tokens. The
                        // loop below re-joins neighbouring tokens until the mention pattern
                        // matches.
                        String[] stringSplit = tvCaption.getText().toString().split(" ");

                        // replace @{name[id]} mentions with the highlighted name
                        String completeVali = "";
                        // Builds an HTML string where each mention becomes its name in a black
                        // font tag and other words are kept with spaces around them.
                        for (int i = 0; i < stringSplit.length; i++) {
                            if (i == 0) {
                                if (stringSplit[i].startsWith("@")) {
                                    String stringToMatchStart = stringSplit[i];
                                    // For a caption that starts with a mention, tokens are
                                    // appended one at a time until the pattern matches. Each miss
                                    // also advances i, so the tokens used for the mention are not
                                    // emitted again.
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
                                } else {
                                    completeVali += " " + stringSplit[i] + " ";
                                }
                            } else {
                                if (stringSplit[i] != null) {
                                    // The previous and current tokens are tried together, which
                                    // covers two-word names such as "@{Ann" + "Lee[42]}".
                                    String stringToMatch = stringSplit[i - 1] + " " + stringSplit[i];
                                    Pattern pattern = Pattern.compile(patternExpression);
                                    Matcher matcher = pattern.matcher(stringToMatch);
                                    if (matcher.find()) {
                                        System.out.println("Something with matched key - " + matcher.group(1));
                                        String newReplacedString = "<font color='#000000'>" + matcher.group(1) + "</font> ";
                                        completeVali += newReplacedString;
                                    } else {
                                        // Three tokens are tried next for a three-word name. The
                                        // loop after that keeps extending for longer names.
                                        if (stringToMatch.startsWith("@")) {
                                            String stringToMatchThree = stringSplit[i - 2] + " " + stringSplit[i - 1] + " " + stringSplit[i];
                                            Pattern patternThree = Pattern.compile(patternExpression);
                                            Matcher matcherThree = patternThree.matcher(stringToMatchThree);
                                            if (matcherThree.find()) {
                                                System.out.println("Something with matched key - " + matcher.group(1));
                                                String newReplacedString = "<font color='#000000'>" + matcherThree.group(1) + "</font> ";
                                                completeVali += newReplacedString;
                                            } else {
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
                                                        // Advancing i here makes the outer loop skip the
                                                        // tokens this mention consumed.
                                                        i++;
                                                        continue;
                                                    }
                                                }
                                            }
                                        } else {
                                            // Leftover mention fragments, meaning tokens starting
                                            // with "@" or ending with "}", are dropped instead of
                                            // shown raw.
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
                        // The rebuilt string is parsed again so the font tags take effect.
                        tvCaption.setText(Html.fromHtml(completeVali));

                    }

                    if (post.getDfNewsFeed().getCreatedTime().equalsIgnoreCase("")) {
                        tvTime.setVisibility(View.GONE);
                    } else {
                        // The creation time must be a numeric string. Anything else throws in
                        // parseLong and ends setup in the outer catch.
                        tvTime.setText(getTimeAgo(Long.parseLong(post.getDfNewsFeed().getCreatedTime())));
                    }
                    if (!post.getDfNewsFeed().getLikes().equalsIgnoreCase("")) {
                        // Integer.valueOf throws on non-numeric text. An empty string is filtered
                        // out just above.
                        total_likes = Integer.valueOf(post.getDfNewsFeed().getLikes());
                        if (total_likes == 0) {
                            textSwitcherLikes.setVisibility(View.GONE);
                        } else {
                            textSwitcherLikes.setVisibility(View.VISIBLE);
                            // 0 hides the label, 1 uses the singular form and anything higher uses
                            // the plural form, for example "1 Like" and "5 Likes".
                            if (total_likes <= 1) {
                                textSwitcherLikes.setText(post.getDfNewsFeed().getLikes() + " Like");
                            } else {
                                textSwitcherLikes.setText(post.getDfNewsFeed().getLikes() + " Likes");
                            }
                        }
                    }

                    if (!post.getDfNewsFeed().getCommentCount().equalsIgnoreCase("")) {
                        // total_likes is reused here to hold the comment count.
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

                // Photo and selfie are chained with else, so a post that is neither hides the
                // image area entirely.
                if (post.isHasImg()) {
                    feedId = post.getPhotoNewsFeed().get_id();
                    if (post.getPhotoNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {
                        ivLike.setColorFilter(getResources().getColor(R.color.red));
                    } else {
                        ivLike.setColorFilter(null);
                    }
                    if (post.getPhotoNewsFeed().getInfo().equalsIgnoreCase("")) {
                        linearCaption.setVisibility(View.GONE);
                    } else {
                        tvCaption.setVisibility(View.VISIBLE);
                        linearCaption.setVisibility(View.VISIBLE);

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
                                } else {
                                    completeVali += " " + stringSplit[i] + " ";
                                }
                            } else {
                                if (stringSplit[i] != null) {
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
                                                System.out.println("Something with matched key - " + matcher.group(1));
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
                    linearVideo.setVisibility(View.GONE);
                    linearVideoImage.setVisibility(View.GONE);
                    ivImage.setVisibility(View.VISIBLE);
                    linearImg.setVisibility(View.VISIBLE);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    linearImg.setLayoutParams(layoutParams);
                    // The card shows the thumbnail. The full image is loaded only when the
                    // fullscreen dialog opens.
                    String imageUrlPost = "https://cdn.media-host.example/user/" + post.getPhotoNewsFeed().getThumb();
                    // Both callbacks hide the image spinner, so it goes away whether or not the
                    // load succeeds.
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

                    linearImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Tapping does nothing until a drawable has been set on the thumbnail,
                            // whether the placeholder or the loaded image.
                            final Drawable d = ivImage.getDrawable();
                            if (d != null) {
                                final Dialog dialogUpdate = new Dialog(ActivityStreamDetails.this);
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
                                // Animates the spinner's progress from 0 to 300 over 4000 ms,
                                // decelerating. The Picasso callbacks hide it once the load
                                // finishes either way.
                                final ObjectAnimator animation = ObjectAnimator.ofInt (progressFullScreenImage, "progress", 0, 300);
                                animation.setDuration (4000); //in milliseconds
                                animation.setInterpolator (new DecelerateInterpolator());
                                animation.start ();

                                ivSaveImage.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Bitmap bitmap;
                                        // Casts the fullscreen drawable to BitmapDrawable. That
                                        // cast holds only when the shown drawable is a plain
                                        // bitmap.
                                        BitmapDrawable drawable = (BitmapDrawable) ivFullScreen.getDrawable();
                                        bitmap = drawable.getBitmap();
                                        // The saved title gets the current millisecond time
                                        // appended so repeated saves get different titles.
                                        MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "new_picture"+System.currentTimeMillis() , getResources().getString(R.string.app_name)+" Images");
                                        Toast.makeText(ActivityStreamDetails.this, "Saved successfully", Toast.LENGTH_LONG).show();
                                    }
                                });

                                tvDoneFullScreen.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (dialogUpdate.isShowing()) {
                                            dialogUpdate.dismiss();
                                        }
                                    }
                                });
                                // The fullscreen view loads the full image path, not the thumbnail
                                // used in the card.
                                String imageUrlPost = "https://cdn.media-host.example/user/" + post.getPhotoNewsFeed().getImage();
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
                    // In this chain a selfie is shown as an animated GIF loaded by Glide from the
                    // gifs path.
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
                                } else {
                                    completeVali += " " + stringSplit[i] + " ";
                                }
                            } else {
                                if (stringSplit[i] != null) {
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
                                                System.out.println("Something with matched key - " + matcher.group(1));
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
                    final String imageUrlPost = "https://cdn.media-host.example/gifs/" + post.getSelfieNewsFeed().getVideo();
                    // The spinner is shown before the load. Both Glide listener callbacks hide it.
                    progressBarImage.setVisibility(View.VISIBLE);
                    System.out.println("Something with gif path -- " + imageUrlPost);
                    Glide.with(this).load(imageUrlPost).listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            progressBarImage.setVisibility(View.GONE);
                            // Returning false lets Glide go on to set the resource or the error
                            // drawable on the target itself.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            progressBarImage.setVisibility(View.GONE);
                            return false;
                        }
                    }).error(R.drawable.shadow).placeholder(R.drawable.shadow).into(ivImage);
                } else {
                    ivImage.setVisibility(View.GONE);
                    linearImg.setVisibility(View.GONE);
                }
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
                    String[] jj = post.getMetaData().getUrl().toString().split("//");
                    if (jj.length > 1) {
                        if (jj[1] != null) {
                            tvUrl.setText(jj[1]);
                        } else {
                            tvUrl.setText(post.getMetaData().getUrl().toString());
                        }
                    } else {
                        tvUrl.setText(post.getMetaData().getUrl().toString());
                    }
                    if (!imageUrl.equalsIgnoreCase("")) {
                        ivImageCenter.setVisibility(View.VISIBLE);
                        imageLoader.DisplayImage(imageUrl, ivImageCenter, false, new ProgressBar(ActivityStreamDetails.this), false, R.drawable.shadow);
                    } else {
                        ivImageCenter.setVisibility(View.GONE);
                    }
                    if (!post.getMetaData().getInfo().equalsIgnoreCase("")) {
                        // Jsoup keeps only the text of the link info and drops its markup.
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
                    if (!post.getMetaData().getCreateAt().equalsIgnoreCase("")) {
                        // Unlike the other kinds, an empty link time leaves tvTime in its current
                        // state instead of hiding it.
                        tvTime.setText(getTimeAgo(Long.parseLong(post.getMetaData().getCreateAt())));
                    }
                } else {
                    linearLinkImg.setVisibility(View.GONE);
                    linearTitle.setVisibility(View.GONE);
                    tvTitle.setVisibility(View.GONE);
                    tvDescription.setVisibility(View.GONE);
                }
                if (post.isIntroduction()) {
                    feedId = post.getIntroduction().getId();
                    pollOptionsRadioButtonAndProgressBars = new HashMap<>();
                    progressBar.setVisibility(View.GONE);
                    linearLinkImg.setVisibility(View.GONE);
                    tvTitle.setVisibility(View.GONE);
                    tvDescription.setVisibility(View.GONE);
                    ivSponsorImage.setVisibility(View.GONE);
                    linearImg.setVisibility(View.GONE);
                    // The image container is reset to 500x500 px even though it is hidden for
                    // introductions.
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
                    if (!post.getIntroduction().getCreatedAt().equalsIgnoreCase("")) {
                        tvTime.setText(getTimeAgo(Long.parseLong(post.getIntroduction().getCreatedAt())));
                    }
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
                    // Intro type "LOOK" gets the "is Looking for" prefix. Every other type gets
                    // "is Offering". Jsoup reduces the bold markup to plain text, and an empty
                    // first name leaves no prefix.
                    if (post.getIntroduction().getIntro_type().equalsIgnoreCase("LOOK")) {
                        if (!post.getUser().getFirstname().equalsIgnoreCase("")) {
                            html = "<b>" + post.getUser().getFirstname() + " is Looking for </b>";
                        }
                        tvCaption.setText(Jsoup.parse(html).text() + " " + post.getIntroduction().getInfo());
                    } else {
                        if (!post.getUser().getFirstname().equalsIgnoreCase("")) {
                            html = "<b>" + post.getUser().getFirstname() + " is Offering </b>";
                        }
                        // The offering branch adds no space between the prefix and the info text,
                        // unlike the LOOK branch.
                        tvCaption.setText(Jsoup.parse(html).text() + post.getIntroduction().getInfo());
                    }
                    tvLookingFor.setVisibility(View.GONE);
                    String profileImageUrl = UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + post.getUser().getProfilePicUrl();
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

                    feedId = post.getPoll().get_id();
                    // The options row is shown only when the logged-in user wrote the poll.
                    if (post.getUser().getUser_id().equalsIgnoreCase(generalHelper.loadPreferences("logged_in_user_id"))) {
                        linearOption.setVisibility(View.VISIBLE);
                    } else {
                        linearOption.setVisibility(View.GONE);
                    }
                    if (!post.getPoll().getLocalCreatedAt().equalsIgnoreCase("")) {
                        tvTime.setText(getTimeAgo(Long.parseLong(post.getPoll().getLocalCreatedAt())));
                    }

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


                    int cnt = 0;


                    pollOptionsRadioButtonAndProgressBars = new HashMap<AppCompatRadioButton, NumberProgressBar>();
                    pollOptionsRadioButtonAndProgressBarsCheck = new HashMap<AppCompatCheckBox, NumberProgressBar>();
                    System.out.println("Size of hash map == " + pollOptionsRadioButtonAndProgressBars.size());
                    pollOptionsRadioButtonAndProgressBars.clear();
                    pollOptionsRadioButtonAndProgressBarsCheck.clear();

                    linearPollOptions.removeAllViews();


                    // One slot per answer. It is filled only for radio-style polls and shared with
                    // the listeners, which index it by option position.
                    final AppCompatRadioButton[] radioButton = new AppCompatRadioButton[post.getPoll().getPollAnsArray().size()];
                    // Sums the vote counts of all answers. Each count must be numeric or parseInt
                    // throws.
                    for (int c = 0; c < post.getPoll().getPollAnsArray().size(); c++) {

                        int currntCount = Integer.parseInt(post.getPoll().getPollAnsArray().get(c).getCount());
                        // This field is added to and never reset in the shown code, so its value
                        // depends on how often this block runs in one instance.
                        totalSizeForRatio += currntCount;
                    }

                    System.out.println("totalSizeForRatio  === " + totalSizeForRatio);
                    for (int i = 0; i < post.getPoll().getPollAnsArray().size(); i++) {


                        isRunning = false;
                        int currentCount = Integer.parseInt(post.getPoll().getPollAnsArray().get(i).getCount());

                        int totalCount = post.getPoll().getPollAnsArray().size();

                        // The bar target is the server-supplied percent for this answer, for
                        // example "37.6" becomes 37.6f.
                        final float value = Float.parseFloat(post.getPoll().getPollAnsArray().get(i).getPercent());
                        System.out.println("Something in percentage -- " + value);


                        // "CHECK" polls use checkboxes, which allow several answers. Any other
                        // response type uses radio buttons.
                        if (post.getPoll().getResponseType().equalsIgnoreCase("CHECK")) {

                            final AppCompatCheckBox appCompatCheckBox = new AppCompatCheckBox(context);
                            appCompatCheckBox.setText(post.getPoll().getPollAnsArray().get(i).getOption());
                            appCompatCheckBox.setTextColor(context.getResources().getColor(R.color.grey3));
                            // The view id is the option's position (cnt), which the selection
                            // handlers use to find the option.
                            appCompatCheckBox.setId(cnt);
                            appCompatCheckBox.setTextSize(12);
                            // cbDrawable and poll_Colors are indexed by option position. Both must
                            // have at least as many entries as the poll has answers.
                            appCompatCheckBox.setButtonDrawable(context.getResources().getDrawable(cbDrawable[i]));

                            appCompatCheckBox.setPadding(dpToPx(10), 0, 0, 0);

                            final TextView textView = new TextView(context);
                            textView.setText("0%");
                            textView.setTextSize(12);
                            textView.setTextColor(context.getResources().getColor(R.color.grey3));
                            textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);

                            // Pre-checks answers the user already voted for. This runs before the
                            // change listener is attached, so it sends no vote.
                            if (post.getPoll().getPollAnsArray().get(i).getIsVoted().equalsIgnoreCase("1")) {
                                appCompatCheckBox.setChecked(true);
                            }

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
                                    // Whatever the current progress, the label always shows the
                                    // full percent value.
                                    textView.setText(String.valueOf(value) + "%");
                                }

                            });


                            // Starts 500 ms after creation and ticks every 50 ms on the UI thread.
                            // Each tick sets the bar to the rounded percent, for example 37.6
                            // becomes 38. The timer cancels itself on the tick after the bar
                            // reaches that value.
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
                            // Checking sends a "YES" vote for this answer and unchecking sends
                            // "NO". Both need a connection, and offline only shows an error while
                            // the checkbox keeps its new state.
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

                            // The "Other" text field takes the remaining row width, with weight 10
                            // against the SAVE label.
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
                                    // SAVE posts the typed "Other" answer against the answer at
                                    // perviouslyRadio. It uses the bar of the last option, since
                                    // the row is attached there.
                                    new PostVotePollRadioOtherAsync(post.getPoll(),"CHECK", post.getPoll().get_id(), "YES", "", post.getPoll().getPollAnsArray().get(perviouslyRadio).get_id(), "", perviouslyRadio, radioButton, bnp, etOtherOption.getText().toString().trim(),etOtherOption).execute();

                                }
                            });
                            // The "Other" row is shown only when the poll allows a free-text
                            // answer.
                            if (post.getPoll().getIsOtherOption().equalsIgnoreCase("1")) {
                                linearLayout.setVisibility(View.VISIBLE);
                            } else {
                                linearLayout.setVisibility(View.GONE);
                            }
                            etOtherOption.setFocusableInTouchMode(true);
                            etOtherOption.setText(post.getPoll().getOtherAnswer());
                            linearLayoutMain.addView(frameLayout);
                            linearLayoutMain.addView(bnp);
                            linearLayout.addView(etOtherOption, paramsEdittext);
                            linearLayout.addView(textViewDone);
                            // The free-text row is attached only under the last option.
                            if (i == post.getPoll().getPollAnsArray().size() - 1) {
                                linearLayoutMain.addView(linearLayout);
                            }
                            linearPollOptions.addView(linearLayoutMain);
                            cnt = cnt + 1;

                        } else {
                            // Radio polls are built in two ways. When free text is allowed, the
                            // last option also gets an "Other" input with a SAVE action.
                            if (post.getPoll().getIsOtherOption().equalsIgnoreCase("1")) {
                                radioButton[i] = new AppCompatRadioButton(context);
                                radioButton[i].setText(post.getPoll().getPollAnsArray().get(i).getOption());
                                radioButton[i].setTextColor(context.getResources().getColor(R.color.grey3));
                                radioButton[i].setId(cnt);
                                radioButton[i].setTextSize(12);
                                radioButton[i].setButtonDrawable(context.getResources().getDrawable(cbDrawable[i]));
                                if (post.getPoll().getPollAnsArray().get(i).getIsVoted().equalsIgnoreCase("1")) {
                                    radioButton[i].setChecked(true);
                                } else {
                                    // Setting the checked state before the listener is attached
                                    // means the initial state sends nothing.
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



                                final EditText etOtherOption = new EditText(context);
                                TextView tvDone = new TextView(context);
                                LinearLayout linearOther = new LinearLayout(context);
                                etOtherOption.setHint("Other");
                                etOtherOption.setTextSize(12);
                                tvDone.setText("SAVE");
                                tvDone.setTextSize(12);
                                etOtherOption.setFocusableInTouchMode(true);
                                etOtherOption.setText(post.getPoll().getOtherAnswer());

                                // The tag keeps the option's array position on the button.
                                radioButton[i].setTag(i);
                                tvDone.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // SAVE posts only when an option whose label is exactly
                                        // "Others" is checked.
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

                                radioButton[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                        // Every change, including un-checks caused by selecting
                                        // another option, goes to radioButtonSelection with the
                                        // option position and the current "Other" text.
                                        radioButtonSelection(post.getPoll(), buttonView.getId(), isChecked, radioButton, bnp, etOtherOption.getText().toString().trim());
                                    }
                                });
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
                                radioButton[i] = new AppCompatRadioButton(context);
                                radioButton[i].setText(post.getPoll().getPollAnsArray().get(i).getOption());
                                radioButton[i].setTextColor(context.getResources().getColor(R.color.grey3));
                                radioButton[i].setId(cnt);
                                radioButton[i].setTextSize(12);
                                radioButton[i].setButtonDrawable(context.getResources().getDrawable(cbDrawable[i]));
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

                                        radioButtonSelection(post.getPoll(), buttonView.getId(), isChecked, radioButton, bnp, "");
                                    }
                                });
                                // This input is created but never attached to a layout.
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
                        // The author line is rebound inside the option loop, so it is set once per
                        // answer.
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
                    feedId = post.getVideoNewsFeed().get_id();
                    // The options row is shown to the author and also to admins, marked by
                    // "is_admin" = "1".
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
                    // The full video path is built here but the tap handler passes only the raw
                    // video value on.
                    String videoUrl = "https://video-store.example/videos/" + post.getVideoNewsFeed().getVideo();
                    linearVideoImage.setVisibility(View.VISIBLE);

                    // The thumbnail stands in for the player. Tapping it opens the full-screen
                    // video view.
                    String videoThumb = "https://video-store.example/thumbFile/" + post.getVideoNewsFeed().getThumb();
                    Picasso.with(this).load(videoThumb).error(R.drawable.shadow).into(ivVideoImage);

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
                            } else {
                                completeVali += " " + stringSplit[i] + " ";
                            }
                        } else {
                            if (stringSplit[i] != null) {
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
                                            System.out.println("Something with matched key - " + matcher.group(1));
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
                    // This like-list listener is replaced by the general one further down, which
                    // passes feedId instead.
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
                    String imageUrl = UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + post.getUser().getProfilePicUrl();
                    Picasso.with(this).load(imageUrl).error(R.drawable.default_profile_pic).placeholder(R.drawable.default_profile_pic).into(ivProfileImage);
                    linearVideoImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intentWeb = new Intent(ActivityStreamDetails.this, VideoFullScreenView.class);
                            intentWeb.putExtra("event_app_website_url_pref", post.getVideoNewsFeed().getVideo());
                            intentWeb.putExtra("title_webview", "");
                            startActivity(intentWeb);
                        }
                    });

                } else if (post.isSelfie()) {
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
                    if (post.getSelfieNewsFeed().getInfo().equalsIgnoreCase("")) {
                        tvCaption.setVisibility(View.GONE);
                    } else {
                        String patternExpression = "@\\{(\\w+([\\s\\w]*))\\[([0-9]+)\\]\\}";
                        tvCaption.setText(Html.fromHtml(post.getSelfieNewsFeed().getInfo()));
                        // This branch splits on the "@{" opener, not on spaces, so the tokens
                        // handed to the mention scan differ from the other kinds.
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
                                } else {
                                    completeVali += " " + stringSplit[i] + " ";
                                }
                            } else {
                                if (stringSplit[i] != null) {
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
                                                System.out.println("Something with matched key - " + matcher.group(1));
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
                    String imageUrlPost = "https://cdn.media-host.example/gifs/" + post.getSelfieNewsFeed().getVideo();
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

            // Flips the bottom like icon on each tap. The first tap leaves it uncoloured, because
            // bolLike starts false.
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


            // The tap on the like area is handled by linearLike. The icon's own listener set later
            // makes it clickable again.
            ivLike.setClickable(false);
            ivComment.setClickable(false);
            ivLike.setBackground(null);

            comments = new ArrayList<>();
            users = new ArrayList<>();
            // Seeds the liker list from the post, which throws on a null post.
            users.addAll(post.getLikes());

            final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            // stackFromEnd keeps the newest comments, at the end of the list, in view.
            layoutManager.setStackFromEnd(true);
            recyclerViewComment.setLayoutManager(layoutManager);
            // The list sits inside a ScrollView, so it does not scroll by itself.
            recyclerViewComment.setNestedScrollingEnabled(false);
            recyclerViewComment.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    layoutManager.findLastCompletelyVisibleItemPosition();
                    totalItemCount = layoutManager.getItemCount();
                    int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                    System.out.println("Here Something is happening here in scroll listner comment");
                    // Paging is checked only when the stored page total is non-empty. Both
                    // branches are empty, so scrolling loads nothing.
                    if (!generalHelper.loadPreferences("news_feed_all_total_pages").equalsIgnoreCase("")) {
                        if (loading) {

                        } else if (totalItemCount > (lastVisibleItem + visibleThreshold)) {

                        }
                    }
                }
            });
            etComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Scrolls to the bottom so the input stays visible above the keyboard.
                    focusOnView();
                    scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                    etComment.requestFocus();

                }
            });

            textSwitcherLikes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(ActivityStreamDetails.this, LikeActivity.class);
                    i.putExtra("post", post);
                    // The like list receives the id of the last content kind bound in onCreate.
                    i.putExtra("feedId", feedId);
                    startActivity(i);
                    overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                }
            });
            // Optimistic like toggle. The icon, the liked flag and the count change first, then
            // the request is sent. The branch order here (DF, photo, intro, link, poll, selfie,
            // video) picks one kind per post. Offline, the change is refused and an error is
            // shown.
            linearLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String user_id = generalHelper.loadPreferences("logged_in_user_id");
                    if (post.isDF()) {
                        if (post.getDfNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {
                            if (InternetReachability.hasConnection(context)) {
                                ivLike.setColorFilter(null);
                                post.getDfNewsFeed().setIsLikedBy("0");
                                // The stored like count must be numeric. The new value is written
                                // back as a string, for example "3" becomes "2" on unlike.
                                int d = Integer.valueOf(post.getDfNewsFeed().getLikes());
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
                                int d = Integer.valueOf(post.getDfNewsFeed().getLikes());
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
                                int d = Integer.valueOf(post.getPhotoNewsFeed().getLikes());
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
                                int d = Integer.valueOf(post.getPhotoNewsFeed().getLikes());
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
                                int d = Integer.valueOf(post.getIntroduction().getLikes());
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
                                int d = Integer.valueOf(post.getIntroduction().getLikes());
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
                                int d = Integer.valueOf(post.getMetaData().getLikes());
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
                                int d = Integer.valueOf(post.getMetaData().getLikes());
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
                                int d = Integer.valueOf(post.getPoll().getLikes());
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
                                int d = Integer.valueOf(post.getPoll().getLikes());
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
                        // For selfies the local unlike is applied before the connection check.
                        // Offline, the UI shows the unlike while no request is sent.
                        if (post.getSelfieNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {
                            ivLike.setColorFilter(null);
                            post.getSelfieNewsFeed().setIsLikedBy("0");
                            int d = Integer.valueOf(post.getSelfieNewsFeed().getLikes());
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
                                int d = Integer.valueOf(post.getSelfieNewsFeed().getLikes());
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
                                int d = Integer.valueOf(post.getVideoNewsFeed().getLikes());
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
                                int d = Integer.valueOf(post.getVideoNewsFeed().getLikes());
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

            // The icon itself runs the same toggle as the like area. Both share post state, so
            // either one reflects the other's last change.
            ivLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String user_id = generalHelper.loadPreferences("logged_in_user_id");
                    if (post.isDF()) {
                        if (post.getDfNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {
                            if (InternetReachability.hasConnection(context)) {
                                ivLike.setColorFilter(null);
                                post.getDfNewsFeed().setIsLikedBy("0");
                                int d = Integer.valueOf(post.getDfNewsFeed().getLikes());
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
                                int d = Integer.valueOf(post.getDfNewsFeed().getLikes());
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
                                int d = Integer.valueOf(post.getPhotoNewsFeed().getLikes());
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
                                int d = Integer.valueOf(post.getPhotoNewsFeed().getLikes());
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
                                int d = Integer.valueOf(post.getIntroduction().getLikes());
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
                                int d = Integer.valueOf(post.getIntroduction().getLikes());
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
                                int d = Integer.valueOf(post.getMetaData().getLikes());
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
                                int d = Integer.valueOf(post.getMetaData().getLikes());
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
                                int d = Integer.valueOf(post.getPoll().getLikes());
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
                                int d = Integer.valueOf(post.getPoll().getLikes());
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
                        if (post.getSelfieNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {
                            ivLike.setColorFilter(null);
                            post.getSelfieNewsFeed().setIsLikedBy("0");
                            int d = Integer.valueOf(post.getSelfieNewsFeed().getLikes());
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
                                int d = Integer.valueOf(post.getSelfieNewsFeed().getLikes());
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
                                int d = Integer.valueOf(post.getVideoNewsFeed().getLikes());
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
                                int d = Integer.valueOf(post.getVideoNewsFeed().getLikes());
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

            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The text is read before validateComment runs, so the check below uses the
                    // text as typed. An empty comment sends nothing.
                    String comment = etComment.getText().toString();
                    validateComment();
                    String user_id = generalHelper.loadPreferences("logged_in_user_id");
                    if (!comment.equalsIgnoreCase("")) {
                        if (InternetReachability.hasConnection(ActivityStreamDetails.this)) {
                            // Disabled to block duplicate sends while the request is in flight.
                            submit.setClickable(false);
                            // The comment is posted under feedId, the id of the content kind bound
                            // last in onCreate.
                            new PostCommentFeedAsync(user_id, comment, feedId, post).execute();
                        } else {
                            InternetReachability.showConnectionErrorMessage(ActivityStreamDetails.this);
                        }
                    }
                    focusOnView();
                }
            });

            // The comment list loads once on open. Offline, the spinner is hidden and an error is
            // shown instead.
            if (InternetReachability.hasConnection(this)) {
                new GetCommentListFeedAsync(feedId, generalHelper.loadPreferences("logged_in_user_id")).execute();


            } else {
                progressBarCommentDFStream.setVisibility(View.GONE);
                InternetReachability.showConnectionErrorMessage(ActivityStreamDetails.this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
