/*
 * Binds a mixed feed of posts to one card layout, and uses each post's type flags to decide which
 * views the card shows. The list in posts holds the shared Post objects, and every handler reads
 * and writes them. A tap on a like control updates the Post and the card at once; a
 * PostLikeStatusFeed task then sends the change with OkHttp off the main thread and, in
 * onPostExecute, forwards the Post to a tab callback and redraws the list. Poll votes follow the
 * same pattern but write counts and percentages into the Poll. Pin and delete replies from the
 * bottom-sheet menu reorder or shrink posts and reach sibling tab adapters through callbacks that
 * the constructor copies from the tab fragments' static fields, so those fields must be set before
 * construction. Link previews are filled from a page parsed by Jsoup, either downloaded by
 * MetaDataAsync or passed to getMetaDataFromDocument, and are written both to the holder and to
 * the post's MetaData.
 */
package com.zenbetra.activityStream;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.teldelia.social.R;
import com.zenbetra.activityStreamModels.DFNewsFeed;
import com.zenbetra.activityStreamModels.Introduction;
import com.zenbetra.activityStreamModels.MetaData;
import com.zenbetra.activityStreamModels.PhotoNewsFeed;
import com.zenbetra.activityStreamModels.Poll;
import com.zenbetra.activityStreamModels.Post;
import com.zenbetra.activityStreamModels.SelfieNewsFeed;
import com.zenbetra.activityStreamModels.User;
import com.zenbetra.activityStreamModels.VideoNewsFeed;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.imageloader.ImageLoader;
import com.zenbetra.social.CircularImageView;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import okhttp3.OkHttpClient;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Html;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.teldelia.social.VideoFullScreenView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UtilityEventApp;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.Log;
import android.view.Display;
import com.daimajia.numberprogressbar.NumberProgressBar;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;
import android.os.AsyncTask;
import android.widget.EditText;
import org.json.JSONException;
import org.json.JSONObject;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.CardView;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.VideoView;
import org.jsoup.Jsoup;

/**
 * Main adapter class for Activity Stream Tabs (ALL/PHOTO/VIDEOS/LINKS/POLLS/DF/SELFIE/INTRO)
 *
 * Adapter for the "all" activity stream. One holder layout serves every post kind, and each branch
 * below shows or hides its own set of views. It also receives like and comment updates from
 * ActivityStreamDetails.
 *
 * Feed adapter that sends likes and poll votes in the background and applies each server reply to
 * the shown Poll or Post before redrawing the list.
 *
 * Adapter for the combined activity stream, including link-preview loading,
 * web view helpers and the callback interfaces used by the stream items.
 */
public class ActivityStreamRecyclerViewAdapterAll extends
		RecyclerView.Adapter<ActivityStreamRecyclerViewAdapterAll.ViewHolder>
		implements ActivityStreamDetails.NewsFeedLikeUpdate, ActivityStreamDetails.NewsFeedCommentUpdate {

	public static final String ACTION_LIKE_BUTTON_CLICKED = "action_like_button_button";

	int[] cbDrawable = new int[]
			{
					R.drawable.checkbox_custom1,
					R.drawable.checkbox_custom2,
					R.drawable.checkbox_custom3,
					R.drawable.checkbox_custom4,
					R.drawable.checkbox_custom5,
					R.drawable.checkbox_custom6,
					R.drawable.checkbox_custom7,
					R.drawable.checkbox_custom8,
					R.drawable.checkbox_custom9,
					R.drawable.checkbox_custom10,
					R.drawable.checkbox_custom11
			};

	/**
	 * The list's layout manager. The constructor asks it once for the first visible position;
	 * nothing else here reads it.
	 */
	private LinearLayoutManager layoutManager;

	/**
	 * The live list the RecyclerView shows, held by reference rather than copied, so whoever built
	 * the adapter sees the same list. Pin, delete and the metadata loaders change it in place.
	 * Every position captured by a listener is an index into it, and getItemCount returns its
	 * size. Any change made to it from outside must be followed by a notify call, because the
	 * adapter redraws only when a method of its own calls one.
	 */
	private ArrayList<Post> posts;
	/**
	 * Holds the bind-time position of the row whose details, comment or like control was last
	 * tapped. Most detail handlers and both like handlers write it before starting an activity or
	 * a request. The video branch's own details listeners leave it as it was.
	 */
	private int postionLikeClick;

	private Context context;

	/**
	 * Built around the activity in the constructor. The link card uses it to show the author
	 * picture and the preview image, each with a drawable fallback. The other card kinds load
	 * their pictures with Picasso or Glide instead.
	 */
	private ImageLoader imageLoader;
	private ArrayList<Boolean> isFirst;

	/**
	 * The activity is used for inflation, resources, toasts, dialogs and every startActivity call,
	 * so the adapter must not outlive it. The separate context field is stored as given and is not
	 * assumed to be the same object.
	 */
	private Activity activity;
	// Allows to remember the last item shown on screen
	private int lastPosition = -1;

	/**
	 * The bottom sheet most recently opened by showBottomSheetDialog. The pin and delete callbacks
	 * dismiss it through this field after the server answers. Opening a second sheet before that
	 * reply arrives replaces the reference, so only the newer sheet is dismissed.
	 */
	private BottomSheetDialog dialog;
	private RequestQueue queue;
	/**
	 * Reads stored preferences throughout the adapter: the logged-in user id and the admin flag
	 * decide whether the options menu shows, the event colour tints spinners, the community flag
	 * gates posting, and the profile image name builds the header picture URL. The poll request
	 * methods also take the user id and event id from it, not from their parameters.
	 */
	private GeneralHelper generalHelper;
	/**
	 * Static, so every instance writes the same value. The constructor fills it from the layout
	 * manager, and at that point findFirstVisibleItemPosition returns RecyclerView.NO_POSITION
	 * (-1) if no item has been laid out yet.
	 */
	private static int firstVisibleInListview;

	/**
	 * The item classes existing in the recycler view
	 * ITEM contains the particular viewholder arrangement for displaying the details of newsfeed
	 * LOADING contains the particular viewholder arrangement for displaying loading progressbar
	 */
	private static final int ITEM = 0;
	private static final int LOADING = 1;

	/**
	 * Millisecond units for getTimeAgo. Each fits in an int (a day is 86,400,000 ms), but thirty
	 * days does not, which is why getTimeAgo multiplies by the long literal 30L whenever months
	 * are involved.
	 */
	private static final int SECOND_MILLIS = 1000;
	private static final int MINUTE_MILLIS = 60 * SECOND_MILLIS;
	private static final int HOUR_MILLIS = 60 * MINUTE_MILLIS;
	private static final int DAY_MILLIS = 24 * HOUR_MILLIS;

	/**
	 * Constructor for initializing the context of ActivityStreamAdapter and list of news feeds to display
	 *
	 * @param activity
	 * @param posts
	 */
	public ActivityStreamRecyclerViewAdapterAll(Activity activity, ArrayList<Post> posts, LinearLayoutManager layoutManager, String viewType, Context context) {
		// The constructor stores references and reads shared state; it starts no network or image
		// work. The viewType argument reaches no field, so this.viewType keeps its default value.
		this.activity = activity;
		this.context = context;
		this.posts = posts;
		this.layoutManager = layoutManager;
		// The client used by every blocking request method below, for likes and poll votes. Those
		// methods are called only from AsyncTask doInBackground, which keeps their network input
		// and output off the main thread.
		client = new OkHttpClient();
		client.newBuilder().connectTimeout(30, TimeUnit.SECONDS);
		// Storing this instance in the two static fields makes the most recently built adapter the
		// one that receives like and comment updates through the ActivityStreamDetails interfaces.
		// An adapter built earlier stops receiving them once a newer one exists.
		newsFeedLikeUpdate = this;
		updateCommentCount = this;
		// Each tab callback is copied once from a static field of its tab fragment. A fragment
		// that sets its field after this adapter is built is not seen here. A null copy turns the
		// null-checked forwards into no-ops, but updateLikeCountAll and updateCommentCountAll are
		// called without a check, so the All tab's fields must already be set.
		this.updateCommentCountAll = TabFragmentAll.updateCommentCount;
		this.updateCommentCountVideo = TabFragmentVideo.updateCommentCount;
		this.updateCommentCountPhoto = TabFragmentPhoto.updateCommentCount;
		this.updateCommentCountSelfie = TabFragmentSelfie.updateCommentCountSelfie;
		this.updateCommentCountLink = TabFragmentLinks.updateCommentCount;
		this.updateCommentCountIntro = TabFragmentIntro.updateCommentCount;
		this.updateLikeCountImage = TabFragmentPhoto.updateLikeCountPhoto;
		this.updateLikeCountAll = TabFragmentAll.updateLikeCountPhoto;
		this.updateLikeCountDF = TabFragmentDF.updateLikeCountDF;
		this.updateLikeCountSelfie = TabFragmentSelfie.updateLikeCountSelfie;
		this.updateLikeCountLink = TabFragmentLinks.updateLikeCountLink;
		this.updateLikeCountIntro = TabFragmentIntro.updateLikeCountIntro;
		// The delete callbacks for the photo, selfie, poll and video tabs are copied the same way.
		// The delete callback checks each for null before calling it, so a tab that was never
		// created just misses the notice.
		deleteFeedPhoto = TabFragmentPhoto.deleteFeedPhoto;
        deleteFeedSelfie = TabFragmentSelfie.deleteFeedSelfie;
        deleteFeedPoll=TabFragmentPoll.deleteFeedPoll;
        deleteFeedVideo=TabFragmentVideo.deleteFeedVideo;
		this.updateLikeCountPoll = TabFragmentPoll.updateLikeCountPoll;
		this.updateLikeCountVideo = TabFragmentVideo.updateLikeCountVideo;
		this.postAppendInterfaceAll=TabFragmentAll.postAppendInterfaceAll;
		this.updateVotePollRadio = TabFragmentPoll.updateVotePollRadio;
		generalHelper = new GeneralHelper(activity);
		firstVisibleInListview = layoutManager.findFirstVisibleItemPosition();
		imageLoader=new ImageLoader(activity);
		System.out.println("Initial View -> " + firstVisibleInListview);
		isFirst = new ArrayList<>();
	}



	/**
	 * Converts with the system display metrics rather than the activity's. It divides by density
	 * and the cast truncates: 100 px at density 2.75 gives 36.36, returned as 36.
	 */
	public static int pxToDp(int px) {
		DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
		int dp = (int) ((px / displayMetrics.density));
		return dp;
	}

	/**
	 * Formats an epoch time as a short age label. Worked cases by elapsed time: 30 s gives "just
	 * now", 90 s gives "1m", 45 min gives "45m", 55 min gives "1h", 5 h gives "5h", 30 h gives
	 * "1d", 5 days gives "5d", and 65 days gives 65 / 30 = 2, so "2mo". It returns null for a time
	 * in the future or a time that is not positive, and callers pass the result straight to
	 * setText.
	 */
	private String getTimeAgo(long time) {
		// Example of the conversion: an input of 1,500,000,000 is below the threshold and becomes
		// 1,500,000,000,000 ms. A 13-digit millisecond value is at or above the threshold and
		// passes unchanged.
		if (time < 1000000000000L) {
			// if timestamp given in seconds, convert to millis
			time *= SECOND_MILLIS;
		}

		long now = System.currentTimeMillis();
		// The check runs after conversion, so a seconds value that lies in the future is rejected
		// as well. An input of zero or a negative number also gives null.
		if (time > now || time <= 0) {
			return null;
		}

		// TODO: localize
		final long diff = now - time;
		if (diff < MINUTE_MILLIS) {
			return "just now";
		} else if (diff < 2 * MINUTE_MILLIS) {
			return "1m";
		} else if (diff < 50 * MINUTE_MILLIS) {
			return diff / MINUTE_MILLIS + "m";
		} else if (diff < 90 * MINUTE_MILLIS) {
			return "1h";
		} else if (diff < 24 * HOUR_MILLIS) {
			return diff / HOUR_MILLIS + "h";
		} else if (diff < 48 * HOUR_MILLIS) {
			return "1d";
		} else if (diff < 30L * DAY_MILLIS + 30 * SECOND_MILLIS) {
			return diff / DAY_MILLIS + "d";
		} else if (diff / (30L * DAY_MILLIS) == 1) {
			return diff / (30L * DAY_MILLIS) + "mo";
		} else {
			return diff / (30L * DAY_MILLIS) + "mo";
		}
	}





	/**
	 * Both view types use the same ViewHolder class, so for views that the progress layout lacks,
	 * the holder's findViewById calls return null. The constructor null-checks only the two
	 * spinners and the two profile views before touching them. The catch also covers exceptions
	 * thrown by that constructor, such as a colour preference that Color.parseColor cannot read;
	 * in that case the holder returned is null.
	 */
	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		ViewHolder viewHolder = null;
		try {
			switch (viewType) {
				case ITEM:
					View v = LayoutInflater.from(activity).inflate(R.layout.activity_stream_item, parent, false);
					viewHolder = new ViewHolder(v);
					break;
				case LOADING:
					View v2 = LayoutInflater.from(activity).inflate(R.layout.layout_progress_bar_feed, parent, false);
					viewHolder = new ViewHolder(v2);
					break;
			}
		} catch (Exception e) {
			// inflation failure leaves the holder null
		}
		return viewHolder;
	}


	/**
	 * The video tab's delete callback, copied from that tab fragment's static field in the
	 * constructor. The delete callback calls it only for video posts and only when it is non-null.
	 */
	private ActivityStreamRecyclerViewAdapterVideo.DeleteFeedVideo deleteFeedVideo;

	private OkHttpClient client;

	/**
	 * Flag to determine the existence of loading cell; identifies whether pagination request is running
	 */
	public static boolean isLoadingAdded = false;
	/**
	 * Declared but only read by nothing in this class; the constructor argument of the same name
	 * reaches no field.
	 */
	String viewType;
	BottomSheetOptionsMenuFragment optionsMenuFragment;

	public static ActivityStreamDetails.NewsFeedLikeUpdate newsFeedLikeUpdate;


	public static ActivityStreamDetails.NewsFeedCommentUpdate updateCommentCount;

	private UpdateVotePollCheckbox updateVotePollCheckbox;
	private UpdateVotePollCheckbox updateVotePollCheckboxAll;

	private int MAX_OPTIONS=5;

	private boolean flagCallJsoup=true;
	private boolean isRunning=false;
	private int count=0;
	private int perviouslyRadio;
	private String urlToView = "";
	private int poll_Colors[] = new int[]
			{
					R.color.poll1,
					R.color.poll2,
					R.color.poll3,
					R.color.poll4,
					R.color.poll5,
					R.color.poll6,
					R.color.poll7,
					R.color.poll8,
					R.color.poll9,
					R.color.poll10,
					R.color.poll11,
			};

	private int totalSizeForRatio=0;
	private MetaDataAsync async;

	private ActivityStreamRecyclerViewAdapterDF.DeletePostInterfaceDF deletePostInterfaceDF;
	private ActivityStreamRecyclerViewAdapterDF.UpdateCommentCount updateCommentCountDF;
	private ActivityStreamRecyclerViewAdapterPolls.UpdateCommentCount updateCommentCountPOll;

	/**
	 * Callback given to the options menu adapter for pin results. On a "200" status the pinned
	 * post moves to index 0: pinning the post at position 4 removes it there and inserts it first,
	 * so the old rows 0 to 3 become rows 1 to 4. notifyDataSetChanged then rebinds every row,
	 * which refreshes the positions that listeners captured. The menus are dismissed and msg is
	 * shown for every status.
	 */
	private RecyclerViewOptionsMenuAdapter.PinInterfaceActivityStream pinInterfaceActivityStream=new RecyclerViewOptionsMenuAdapter.PinInterfaceActivityStream() {
		@Override
		public void onPinPost(String status, int position, Post post, String msg) {
			System.out.println("Yolo came hererererererererererererere");
			// The status is compared as a string, ignoring case. Any other value leaves the list
			// order untouched, and only the message shows.
			if(status.equalsIgnoreCase("200"))
			{

				// position is the index captured when the row was bound. The remove must come
				// before add(0, ...): inserting first would shift the pinned post to position + 1,
				// and the remove would then take its neighbour instead.
				posts.remove(position);
				posts.add(0,post);
				notifyDataSetChanged();
			}
			if (optionsMenuFragment != null)
			{
				optionsMenuFragment.dismiss();
			}
			if(dialog!=null)
			{
				dialog.dismiss();
			}
			Toast.makeText(activity,msg,Toast.LENGTH_SHORT).show();

		}
	};


	/**
	 * Callback given to the options menu adapter for delete results. On a "200" status, the first
	 * flag set, checked in the order DF, image, poll, selfie, video, introduction, link, decides
	 * which branch removes the post and which sibling tab is told. DF, introduction and link
	 * deletions change only this list. The "Feed deleted" toast follows any 200 status, whichever
	 * branch ran; any other status shows the server's msg.
	 */
	private RecyclerViewOptionsMenuAdapter.DeleteInterfaceActivityStream deleteInterfaceActivityStream = new RecyclerViewOptionsMenuAdapter.DeleteInterfaceActivityStream() {
		@Override
		public void onDeleteFeed(String status,int position, Post post,String msg) {

			if (status.equalsIgnoreCase("200")) {
				if (post.isDF()) {
					posts.remove(position);
					if (optionsMenuFragment != null) {
						optionsMenuFragment.dismiss();
					}
					if (dialog != null) {
						dialog.dismiss();
					}
					notifyDataSetChanged();
				}
				else if (post.isHasImg()) {
					posts.remove(position);
					// The sibling callback receives the Post and the index it had in this combined
					// list. It is skipped when the photo tab fragment had not set its static field
					// before this adapter was built.
					if (ActivityStreamRecyclerViewAdapterAll.this.deleteFeedPhoto != null) {
						ActivityStreamRecyclerViewAdapterAll.this.deleteFeedPhoto.deleteFeedPhoto(post, position);
					}
					if (optionsMenuFragment != null) {
						optionsMenuFragment.dismiss();
					}
					if (dialog != null) {
						dialog.dismiss();
					}

					notifyDataSetChanged();
				} else if (post.isPoll()) {
					posts.remove(position);
					if (ActivityStreamRecyclerViewAdapterAll.this.deleteFeedPoll != null) {
						ActivityStreamRecyclerViewAdapterAll.this.deleteFeedPoll.deleteFeedPoll(post, position);
					}
					if (optionsMenuFragment != null) {
						optionsMenuFragment.dismiss();
					}
					if (dialog != null) {
						dialog.dismiss();
					}
					notifyDataSetChanged();
				} else if (post.isSelfie()) {
					posts.remove(position);
					if (ActivityStreamRecyclerViewAdapterAll.this.deleteFeedSelfie != null) {
						ActivityStreamRecyclerViewAdapterAll.this.deleteFeedSelfie.deleteFeedSelfie(post, position);
					}
					if (optionsMenuFragment != null) {
						optionsMenuFragment.dismiss();
					}
					if (dialog != null) {
						dialog.dismiss();
					}
					notifyDataSetChanged();
				} else if (post.isVideo()) {
					posts.remove(position);
					if (ActivityStreamRecyclerViewAdapterAll.this.deleteFeedVideo != null) {
						ActivityStreamRecyclerViewAdapterAll.this.deleteFeedVideo.deleteFeedVideo(post, position);
					}
					if (optionsMenuFragment != null) {
						optionsMenuFragment.dismiss();
					}
					if (dialog != null) {
						dialog.dismiss();
					}
					notifyDataSetChanged();
				}
				else if (post.isIntroduction()) {
					posts.remove(position);
					if (optionsMenuFragment != null) {
						optionsMenuFragment.dismiss();
					}
					if (dialog != null) {
						dialog.dismiss();
					}
					notifyDataSetChanged();
				}

				else if (post.isLink()) {
					posts.remove(position);
					if (optionsMenuFragment != null) {
						optionsMenuFragment.dismiss();
					}
					if (dialog != null) {
						dialog.dismiss();
					}
					notifyDataSetChanged();
				}
				Toast.makeText(activity, "Feed deleted", Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
			}
		}
	};
	/**
	 * Receives every like change forwarded by updateNewsFeedLike and by PostLikeStatusFeed,
	 * whatever the post kind. Its type comes from the photo adapter's interface, and its value
	 * from the All tab fragment's static field.
	 */
	private ActivityStreamRecyclerViewAdapterPhoto.UpdateLikeCount updateLikeCountAll;
	/**
	 * The All tab's comment callback. Every branch of updateNewsFeedComment calls it without a
	 * null check, so the All tab fragment must have set its static field before this adapter is
	 * built.
	 */
	private UpdateCommentCount updateCommentCountAll;
	private ActivityStreamRecyclerViewAdapterVideo.UpdateCommentCount updateCommentCountVideo;
	private ActivityStreamRecyclerViewAdapterPhoto.UpdateCommentCount updateCommentCountPhoto;
	private ActivityStreamRecyclerViewAdapterSelfie.UpdateCommentCount updateCommentCountSelfie;
	private ActivityStreamRecyclerViewAdapterLink.UpdateCommentCount updateCommentCountLink;
	private ActivityStreamRecyclerViewAdapterIntroduce.UpdateCommentCount updateCommentCountIntro;
	private ActivityStreamRecyclerViewAdapterPhoto.UpdateLikeCount updateLikeCountImage;
	private ActivityStreamRecyclerViewAdapterDF.UpdateLikeCount updateLikeCountDF;
	private ActivityStreamRecyclerViewAdapterSelfie.UpdateLikeCount updateLikeCountSelfie;
	private ActivityStreamRecyclerViewAdapterLink.UpdateLikeCount updateLikeCountLink;
	private ActivityStreamRecyclerViewAdapterIntroduce.UpdateLikeCount updateLikeCountIntro;
	private ActivityStreamRecyclerViewAdapterPhoto.DeleteFeedPhoto deleteFeedPhoto;
	private ActivityStreamRecyclerViewAdapterSelfie.DeleteFeedSelfie deleteFeedSelfie;
	private ActivityStreamRecyclerViewAdapterPolls.DeleteFeedPoll deleteFeedPoll;
	private ActivityStreamRecyclerViewAdapterPolls.UpdateLikeCount updateLikeCountPoll;
	private ActivityStreamRecyclerViewAdapterVideo.UpdateLikeCount updateLikeCountVideo;
	private PostAppendInterfaceAll postAppendInterfaceAll;
	/**
	 * The poll tab's callback that PostVotePollRadioAsync calls after each parsed reply. It
	 * receives the updated Poll, the chosen option's id, that option's index and the raw JSON
	 * reply.
	 */
	private ActivityStreamRecyclerViewAdapterPolls.UpdateVotePollRadio updateVotePollRadio;

	/**
	 * Carries one post's parts as separate model objects: one argument per post kind, plus the
	 * author as a User. The constructor copies the All tab fragment's instance into
	 * postAppendInterfaceAll.
	 */
	public interface PostAppendInterfaceAll {
		void postAppend(DFNewsFeed dfNewsFeed, PhotoNewsFeed photoNewsFeed, Introduction introduction, MetaData metaData, Poll poll, SelfieNewsFeed selfieNewsFeed, VideoNewsFeed videoNewsFeed, User user);
	}

	/**
	 * Callback shape for checkbox poll votes: the Poll after the change, and the id of the answer
	 * that was checked or unchecked.
	 */
	public interface UpdateVotePollCheckbox {

		void updateVotePollCheckbox(Poll poll,String answerID);
	}

	/**
	 * The All tab fragment's static field holds an instance of this interface.
	 * updateNewsFeedComment calls it with the Post whose comment count changed.
	 */
	public interface UpdateCommentCount {

		void updateCommentCount(Post post);
	}


    /**
     * Redraws a recycled holder for one post. Because holders are reused, each branch sets the
     * visibility of every view it relies on and reassigns its click listeners, each of which
     * replaces whatever an earlier post attached. Everything runs inside one try block. A count
     * that Integer.valueOf cannot parse, or a null model, stops binding for that row, prints the
     * stack trace, and leaves the rest of the card as the previous post drew it.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        try {
            // The type is computed again from the position rather than taken from the holder. So
            // the last row binds as LOADING only while isLoadingAdded is still set at bind time.
            switch (getItemViewType(position)) {
                case ITEM:

                    // The link preview image is cleared for every item, whatever its kind. Without
                    // this, a picture or pollBorder background left by an earlier link post, or by
                    // a metadata load that finished later, could show through on this card.
                    holder.ivImageCenter.setImageDrawable(null);
                    holder.ivImageCenter.setBackground(null);
                    holder.ivImageCenter.setBackgroundColor(activity.getResources().getColor(android.R.color.transparent));


                    final Post post = posts.get(position);
                    LinearLayout.LayoutParams layoutParams;
                    // Both branches give the card a 10 dp top margin; only row 0 shows the
                    // write-post bar. The else branch must hide the bar, because a holder recycled
                    // from row 0 would otherwise keep showing it on a later row.
                    if (position == 0) {
                        layoutParams = (LinearLayout.LayoutParams) holder.cardView.getLayoutParams();
                        layoutParams.topMargin = dpToPx(10);
                        holder.cardView.setLayoutParams(layoutParams);
                        holder.linearWritePost.setVisibility(View.VISIBLE);
                    } else {
                        layoutParams = (LinearLayout.LayoutParams) holder.cardView.getLayoutParams();
                        layoutParams.topMargin = dpToPx(10);
                        holder.cardView.setLayoutParams(layoutParams);
                        holder.linearWritePost.setVisibility(View.GONE);
                    }

                    // The header picture is loaded for every item, but it is only seen on row 0,
                    // where the write-post bar is visible. When the profile preference is empty,
                    // the call is skipped and the view keeps its previous image.
                    if (!generalHelper.loadPreferences("logged_in_ser_profile").equalsIgnoreCase("")) {
                        String img_url = UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + generalHelper.loadPreferences("logged_in_ser_profile");
                        Picasso.with(activity).load(img_url)
                                .error(R.drawable.default_profile_pic)
                                .into(holder.ivProfilePost);
                    }


                    // Opening the post composer requires the community flag preference to equal
                    // "1". Any other value shows the join toast instead.
                    holder.linearWritePost.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")) {
                                Intent i = new Intent(activity, StartStream.class);
                                activity.startActivity(i);
                            } else {
                                Toast.makeText(activity, "Please join the community", Toast.LENGTH_SHORT).show();
                            }

                        }
                    });

                    // The last row gets a 10 dp bottom margin and every other row gets 0. Both
                    // values are set every time, for the same recycling reason as the top margin.
                    if (position == posts.size() - 1) {
                        layoutParams = (LinearLayout.LayoutParams) holder.cardView.getLayoutParams();
                        layoutParams.bottomMargin = dpToPx(10);
                        holder.cardView.setLayoutParams(layoutParams);
                    } else {
                        layoutParams = (LinearLayout.LayoutParams) holder.cardView.getLayoutParams();
                        layoutParams.bottomMargin = dpToPx(0);
                        holder.cardView.setLayoutParams(layoutParams);
                    }


                    // Only one branch runs: the first flag set, in the order link, DF,
                    // introduction, image, video, selfie. A post with none of these flags skips
                    // all branches and receives only the shared comment, like and menu listeners
                    // set after them.
                    if (post.isLink()) {

                        // When a link post has no MetaData, the whole card body in this block is
                        // skipped. Only the video thumbnail is hidden and the menu listener set,
                        // after the block.
                        if (post.getMetaData() != null) {

                            // Fresh maps drop the option views that a poll bound earlier to this
                            // holder may have stored, so no stale radio buttons or checkboxes stay
                            // linked to their progress bars.
                            holder.pollOptionsRadioButtonAndProgressBars = new HashMap<>();
                            holder.pollOptionsRadioButtonAndProgressBarsCheck = new HashMap<>();


                            holder.linearTitle.setVisibility(View.VISIBLE);
                            holder.linearLinkImg.setVisibility(View.VISIBLE);
                            holder.linearCaption.setVisibility(View.VISIBLE);
                            holder.tvCaption.setVisibility(View.VISIBLE);


                            holder.linearVideo.setVisibility(View.GONE);
                            holder.linearVideoView.setVisibility(View.GONE);
                            holder.linearVideoImage.setVisibility(View.GONE);


                            holder.relLikeComment.setVisibility(View.VISIBLE);
                            holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                            holder.tvComment.setVisibility(View.VISIBLE);


                            holder.linearImg.setVisibility(View.GONE);
                            // The image container gets a fixed 500 by 500 px size while it is
                            // hidden. The image and selfie branches set it back to MATCH_PARENT
                            // when they show it, so each branch must set the size it needs.
                            layoutParams = new LinearLayout.LayoutParams(500, 500);
                            holder.linearImg.setLayoutParams(layoutParams);
                            holder.linearImg.setVisibility(View.GONE);
                            holder.linearBorderIntro.setVisibility(View.GONE);
                            holder.ivImage.setVisibility(View.GONE);


                            holder.tvLookingFor.setVisibility(View.GONE);

                            holder.linearPoll.setVisibility(View.GONE);
                            holder.tvLinkIntroduction.setVisibility(View.GONE);
                            holder.linearIntroduction.setVisibility(View.GONE);


                            // The options menu row shows for the post's author, or for any user
                            // whose is_admin preference equals "1"; everyone else gets it GONE.
                            // The author check compares the post's user id with the logged-in id
                            // as text, ignoring case.
                            if (post.getUser().getUser_id().equalsIgnoreCase(generalHelper.loadPreferences("logged_in_user_id"))) {

                                holder.linearOption.setVisibility(View.VISIBLE);
                            } else if (generalHelper.loadPreferences("is_admin").equalsIgnoreCase("1")) {

                                holder.linearOption.setVisibility(View.VISIBLE);

                            } else {

                                holder.linearOption.setVisibility(View.GONE);

                            }

                            // isLikedBy is a string flag, and only "1" tints the icon red. The
                            // filter is cleared in every other case, so a red tint left by a
                            // recycled holder does not carry over to a post that is not liked.
                            if (post.getMetaData().getIsLikedBy().equalsIgnoreCase("1")) {
                                holder.ivLike.setColorFilter(activity.getResources().getColor(R.color.red));
                            } else {
                                holder.ivLike.setColorFilter(null);
                            }

                            // Like label rules, repeated for every post kind: an empty count or a
                            // count of 0 hides the label, 1 reads "1 Like", and 7 reads "7 Likes".
                            // The text is built from the stored string, while the parsed number
                            // only picks visibility and the singular or plural form.
                            if (!post.getMetaData().getLikes().equalsIgnoreCase("")) {
                                int likes = Integer.valueOf(post.getMetaData().getLikes());
                                if (likes == 0) {
                                    holder.textSwitcherLikes.setVisibility(View.GONE);
                                } else {
                                    holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                    if (likes <= 1)
                                        holder.textSwitcherLikes.setText(post.getMetaData().getLikes() + " Like");
                                    else
                                        holder.textSwitcherLikes.setText(post.getMetaData().getLikes() + " Likes");
                                }

                            } else {
                                holder.textSwitcherLikes.setVisibility(View.GONE);
                            }


                            // The comment label follows the same rules: an empty count or 0 hides
                            // it, 1 reads "1 Comment", and 12 reads "12 Comments".
                            if (!post.getMetaData().getCommentCount().equalsIgnoreCase("")) {

                                int likes = Integer.valueOf(post.getMetaData().getCommentCount());
                                if (likes == 0) {
                                    holder.tvComment.setVisibility(View.GONE);
                                } else {
                                    holder.tvComment.setVisibility(View.VISIBLE);
                                    if (likes <= 1)
                                        holder.tvComment.setText(post.getMetaData().getCommentCount() + " Comment");
                                    else
                                        holder.tvComment.setText(post.getMetaData().getCommentCount() + " Comments");

                                }


                            } else {
                                holder.tvComment.setVisibility(View.GONE);
                            }

                            // When createAt is empty, tvTime is not touched, so the card keeps the
                            // time text of the post this holder showed before. Long.parseLong on
                            // text that is not a number throws, and that ends binding for the row.
                            if (!post.getMetaData().getCreateAt().equalsIgnoreCase("")) {
                                holder.tvTime.setText(getTimeAgo(Long.parseLong(post.getMetaData().getCreateAt())));
                            }

                            // A user with a name shows the profile picture and the name. A missing
                            // or empty name shows the sponsor image instead and makes the name
                            // INVISIBLE, which keeps its space in the layout, unlike GONE.
                            if (post.getUser() != null && post.getUser().getName() != null && post.getUser().getName().length() > 0) {
                                holder.ivProfileImage.setVisibility(View.VISIBLE);
                                holder.ivSponsorImage.setVisibility(View.GONE);

                                holder.tvName.setVisibility(View.VISIBLE);
                                holder.tvName.setText(post.getUser().getName());

                                String imageUrl = UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + post.getUser().getProfilePicUrl();

                                imageLoader.DisplayImage(imageUrl, holder.ivProfileImage, false, new ProgressBar(activity), false, R.drawable.default_profile_pic);

                            } else {
                                holder.ivProfileImage.setVisibility(View.GONE);
                                holder.ivSponsorImage.setVisibility(View.VISIBLE);
                                holder.tvName.setVisibility(View.INVISIBLE);
                            }

                            // When both are non-empty, designation and organisation are joined as
                            // "designation, organisation"; otherwise whichever one exists is used.
                            // Every path leaves tvDesignation GONE, so the text is set without
                            // being shown. The same block appears in each branch below.
                            if (!post.getUser().getDesignation().equalsIgnoreCase("")) {
                                if (!post.getUser().getOrganization().equalsIgnoreCase("")) {
                                    holder.tvDesignation.setVisibility(View.GONE);
                                    holder.tvDesignation.setText(post.getUser().getDesignation() + ", " + post.getUser().getOrganization());
                                } else {
                                    holder.tvDesignation.setVisibility(View.GONE);
                                    holder.tvDesignation.setText(post.getUser().getDesignation());
                                }
                            } else if (!post.getUser().getOrganization().equalsIgnoreCase("")) {
                                holder.tvDesignation.setText(post.getUser().getOrganization());
                                holder.tvDesignation.setVisibility(View.GONE);
                            } else
                                holder.tvDesignation.setVisibility(View.GONE);

                            // info is treated as HTML and rendered through Html.fromHtml. When
                            // info is empty, the whole caption row is hidden, along with the
                            // caption view.
                            if (!post.getMetaData().getInfo().equalsIgnoreCase("")) {
                                holder.tvCaption.setText(Html.fromHtml(post.getMetaData().getInfo()));

                                // Show More toggles on maxLines. After expanding to
                                // Integer.MAX_VALUE the value is above 5, so the next tap
                                // collapses the caption to 3 lines; at 3 it is not above 5, so the
                                // following tap expands it again. The starting maxLines comes from
                                // the layout.
                                holder.tvShowMoreCaption.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        if (holder.tvCaption.getMaxLines() > 5) {
                                            holder.tvCaption.setMaxLines(3);
                                            holder.tvShowMoreCaption.setText("Show More");
                                        } else {
                                            holder.tvCaption.setMaxLines(Integer.MAX_VALUE);
                                            holder.tvShowMoreCaption.setText("Less");
                                            holder.tvShowMoreCaption.setFocusableInTouchMode(true);
                                            holder.tvCaption.setFocusableInTouchMode(true);
                                        }
                                    }
                                });

                                holder.linearBordorLink.setVisibility(View.GONE);
                            } else {
                                holder.linearBordorLink.setVisibility(View.GONE);
                                holder.linearCaption.setVisibility(View.GONE);
                                holder.tvCaption.setVisibility(View.GONE);
                            }


                            // Title and description are cleared as well as hidden when empty. A
                            // recycled holder's old text therefore cannot reappear when a metadata
                            // loader later makes these views visible.
                            if (!post.getMetaData().getTitle().equalsIgnoreCase("")) {
                                holder.tvTitle.setText(post.getMetaData().getTitle());
                                holder.tvTitle.setVisibility(View.VISIBLE);
                            } else {
                                holder.tvTitle.setText("");
                                holder.tvTitle.setVisibility(View.GONE);
                            }


                            if (!post.getMetaData().getDescription().equalsIgnoreCase("")) {
                                holder.tvDescription.setText(post.getMetaData().getDescription());
                                holder.tvDescription.setVisibility(View.VISIBLE);
                            } else {
                                holder.tvDescription.setText("");
                                holder.tvDescription.setVisibility(View.GONE);
                            }

                            // A non-empty image URL goes to the image loader, with
                            // R.drawable.shadow as the fallback. An empty URL hides both the
                            // backdrop and the image, after the lines just above had shown them.
                            String imageUrl = post.getMetaData().getImageURL();
                            System.out.println("Meta URl - " + imageUrl);
                            holder.ivLinkImageBkg.setVisibility(View.VISIBLE);
                            holder.ivImageCenter.setVisibility(View.VISIBLE);
                            if (!post.getMetaData().getImageURL().equalsIgnoreCase("")) {


                                holder.ivLinkImageBkg.setVisibility(View.VISIBLE);
                                holder.ivImageCenter.setVisibility(View.VISIBLE);
                                imageLoader.DisplayImage(post.getMetaData().getImageURL(), holder.ivImageCenter, false, new ProgressBar(activity), false, R.drawable.shadow);

                            } else {

                                holder.ivLinkImageBkg.setVisibility(View.GONE);
                                holder.ivImageCenter.setVisibility(View.GONE);
                            }


                            if(!post.getMetaData().getUrl().equalsIgnoreCase("")){

                                String[] url = post.getMetaData().getUrl().toString().split("//");

                                if(url.length > 1) {
                                    if (url[1] != null) {
                                        holder.tvUrl.setText(url[1]);
                                    }else{
                                        holder.tvUrl.setText(  post.getMetaData().getUrl().toString());
                                    }
                                }  else{
                                    holder.tvUrl.setText(  post.getMetaData().getUrl().toString());
                                }

                                if (post.getMetaData().getUrl().toString().contains("http://")) {
                                    urlToView = post.getMetaData().getUrl().toString();
                                } else {
                                    urlToView = "https://" + post.getMetaData().getUrl().toString();
                                }
                                System.out.println("Somthing happening in URI meta == " + Uri.parse(post.getMetaData().getUrl().toString()));
                                holder.tvUrl.setVisibility(View.VISIBLE);
                            } else {
                                holder.tvUrl.setVisibility(View.GONE);
                            }

                            // Tapping the image or the URL hands the stored URL to whatever app
                            // handles ACTION_VIEW. Uri.parse adds no scheme, so a value without
                            // one reaches the intent unchanged.
                            holder.ivImageCenter.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {


                                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(post.getMetaData().getUrl().toString()));
                                    activity.startActivity(i);

                                }
                            });
                            holder.tvUrl.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(post.getMetaData().getUrl().toString()));
                                    activity.startActivity(i);
                                }
                            });

                            // The position is copied into a final local so the anonymous listeners
                            // can capture it. It is the position at bind time. Every removal or
                            // reordering in this class is followed by notifyDataSetChanged, which
                            // rebinds the rows and captures fresh positions.
                            final int finalPosition2 = position;
                            holder.linearTitle.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    // The details screen receives the whole Post as an extra,
                                    // which putExtra accepts only because Post is Parcelable or
                                    // Serializable, together with the row's position in this list.
                                    postionLikeClick = finalPosition2;

                                    Intent i = new Intent(activity, ActivityStreamDetails.class);
                                    i.putExtra("post", post);
                                    i.putExtra("position", finalPosition2);
                                    activity.startActivity(i);
                                    activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                }
                            });
                            holder.tvCaption.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    postionLikeClick = finalPosition2;

                                    Intent i = new Intent(activity, ActivityStreamDetails.class);
                                    i.putExtra("post", post);
                                    i.putExtra("position", finalPosition2);
                                    activity.startActivity(i);
                                    activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);

                                }
                            });
                            holder.linearProfile.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    postionLikeClick = finalPosition2;

                                    Intent i = new Intent(activity, ActivityStreamDetails.class);
                                    i.putExtra("post", post);
                                    i.putExtra("position", finalPosition2);
                                    activity.startActivity(i);
                                    activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);

                                }
                            });

                            // The likes list receives the link post's MetaData id as feedId. Each
                            // branch below passes the id of its own model, such as the DF id or
                            // the photo id.
                            holder.textSwitcherLikes.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent i = new Intent(activity, LikeActivity.class);
                                    i.putExtra("post", post);
                                    i.putExtra("feedId", post.getMetaData().getId());
                                    activity.startActivity(i);
                                    activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                }
                            });


                            holder.tvComment.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    postionLikeClick = finalPosition2;

                                    Intent i = new Intent(activity, ActivityStreamDetails.class);
                                    i.putExtra("post", post);
                                    i.putExtra("position", finalPosition2);
                                    activity.startActivity(i);
                                    activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);

                                }
                            });


                        }

                        holder.linearVideoImage.setVisibility(View.GONE);
                        final int finalPositionDelte = position;
                        // Replaced later by the shared options listener that is set after all
                        // branches, which calls showBottomSheetDialog with the same arguments.
                        holder.ivOptionsMenu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                showBottomSheetDialog(post, deleteInterfaceActivityStream, finalPositionDelte, "feedAll", pinInterfaceActivityStream);
                            }
                        });

                    } else if (post.isDF()) {

                        // DF posts keep their text, counts and ids in getDfNewsFeed(). This branch
                        // hides every media, link, poll and introduction view, and shows the
                        // profile, caption and like and comment row.
                        holder.pollOptionsRadioButtonAndProgressBars = new HashMap<>();

                        holder.linearVideo.setVisibility(View.GONE);
                        holder.linearVideoView.setVisibility(View.GONE);
                        holder.linearVideoImage.setVisibility(View.GONE);

                        holder.progressBar.setVisibility(View.GONE);
                        holder.linearLinkImg.setVisibility(View.GONE);
                        holder.tvTitle.setVisibility(View.GONE);
                        holder.tvDescription.setVisibility(View.GONE);


                        holder.tvLookingFor.setVisibility(View.GONE);
                        holder.ivSponsorImage.setVisibility(View.GONE);
                        holder.ivImage.setVisibility(View.GONE);
                        holder.linearTitle.setVisibility(View.GONE);

                        holder.linearPoll.setVisibility(View.GONE);

                        holder.linearBordorLink.setVisibility(View.GONE);
                        holder.linearImg.setVisibility(View.GONE);
                        layoutParams = new LinearLayout.LayoutParams(500, 500);
                        holder.linearImg.setLayoutParams(layoutParams);
                        holder.linearBorderIntro.setVisibility(View.GONE);
                        holder.linearIntroduction.setVisibility(View.GONE);
                        holder.tvLinkIntroduction.setVisibility(View.GONE);

                        holder.ivProfileImage.setVisibility(View.VISIBLE);
                        holder.tvCaption.setVisibility(View.VISIBLE);
                        holder.relLikeComment.setVisibility(View.VISIBLE);
                        holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                        holder.tvComment.setVisibility(View.VISIBLE);
                        holder.linearCaption.setVisibility(View.VISIBLE);

                        if (post.getUser().getUser_id().equalsIgnoreCase(generalHelper.loadPreferences("logged_in_user_id"))) {

                            holder.linearOption.setVisibility(View.VISIBLE);
                        } else if (generalHelper.loadPreferences("is_admin").equalsIgnoreCase("1")) {

                            holder.linearOption.setVisibility(View.VISIBLE);

                        } else {

                            holder.linearOption.setVisibility(View.GONE);

                        }

                        // A DF post is liked only when its own isLikedBy is exactly "1". The tint
                        // is cleared otherwise, so a recycled red icon does not carry over.
                        if (post.getDfNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {
                            holder.ivLike.setColorFilter(activity.getResources().getColor(R.color.red));
                        } else {
                            holder.ivLike.setColorFilter(null);
                        }


                        if (!post.getDfNewsFeed().getLikes().equalsIgnoreCase("")) {
                            int likes = Integer.valueOf(post.getDfNewsFeed().getLikes());
                            if (likes == 0) {
                                holder.textSwitcherLikes.setVisibility(View.GONE);
                            } else {
                                holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                if (likes <= 1)
                                    holder.textSwitcherLikes.setText(post.getDfNewsFeed().getLikes() + " Like");
                                else
                                    holder.textSwitcherLikes.setText(post.getDfNewsFeed().getLikes() + " Likes");
                            }

                        } else {
                            holder.textSwitcherLikes.setVisibility(View.GONE);
                        }

                        // The same listener is assigned again further down in this branch. A view
                        // keeps only one click listener, so that later, identical copy is the one
                        // that stays.
                        holder.textSwitcherLikes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent i = new Intent(activity, LikeActivity.class);
                                i.putExtra("post", post);
                                i.putExtra("feedId", post.getDfNewsFeed().getId());
                                activity.startActivity(i);
                                activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                            }
                        });

                        if (!post.getDfNewsFeed().getCommentCount().equalsIgnoreCase("")) {

                            int likes = Integer.valueOf(post.getDfNewsFeed().getCommentCount());
                            if (likes == 0) {
                                holder.tvComment.setVisibility(View.GONE);
                            } else {
                                holder.tvComment.setVisibility(View.VISIBLE);
                                if (likes <= 1)
                                    holder.tvComment.setText(post.getDfNewsFeed().getCommentCount() + " Comment");
                                else
                                    holder.tvComment.setText(post.getDfNewsFeed().getCommentCount() + " Comments");

                            }


                        } else {
                            holder.tvComment.setVisibility(View.GONE);
                        }


                        holder.linearBordorLink.setVisibility(View.GONE);
                        holder.linearBordorLink.setVisibility(View.GONE);
                        if (!post.getDfNewsFeed().getCreatedTime().equalsIgnoreCase("")) {
                            holder.tvTime.setText(getTimeAgo(Long.parseLong(post.getDfNewsFeed().getCreatedTime())));
                        }


                        // Every DF listener below captures this copy of the position, and the
                        // profile and caption listeners record it in postionLikeClick before
                        // opening the details screen.
                        final int finalPosition2 = position;
                        holder.linearProfile.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                postionLikeClick = finalPosition2;

                                Intent i = new Intent(activity, ActivityStreamDetails.class);
                                i.putExtra("post", post);
                                i.putExtra("position", finalPosition2);
                                activity.startActivity(i);
                                activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);

                            }
                        });

                        holder.tvCaption.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                postionLikeClick = finalPosition2;

                                Intent i = new Intent(activity, ActivityStreamDetails.class);
                                i.putExtra("post", post);
                                i.putExtra("position", finalPosition2);
                                activity.startActivity(i);
                                activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);

                            }
                        });


                        // Mention pattern: "@{", then a name made of word characters and
                        // whitespace captured as group 1, then a bracketed run of digits, then
                        // "}". For "@{Team Lead[42]}", group 1 is "Team Lead" and group 3 is "42".
                        // The name part cannot contain '@', so find() skips any text in front of a
                        // mention.
                        String patternExpression = "@\\{(\\w+([\\s\\w]*))\\[([0-9]+)\\]\\}";

                        // The caption is decoded from HTML and then read back as plain text, so
                        // any markup in info is dropped before mentions are rebuilt. Only the font
                        // tags added by the loop below reach the second Html.fromHtml.
                        holder.tvCaption.setText(Html.fromHtml(post.getDfNewsFeed().getInfo()));

                        // Words are split on single spaces only. Other whitespace such as a
                        // newline stays inside a word, and two spaces in a row produce an empty
                        // word.
                        String[] stringSplit = holder.tvCaption.getText().toString().split(" ");
                        String completeVali = "";

                        // Replace @{Name[id]} mentions, which may span several words, with the plain coloured name
                        for (int i = 0; i < stringSplit.length; i++) {

                            // Trace for "Hi @{Team Lead[42]} there". The words are Hi, @{Team,
                            // Lead[42]} and there. Word 0 is plain and is kept. Word 1 fails as
                            // the pair "Hi @{Team" and is dropped because it starts with '@'. Word
                            // 2 pairs as "@{Team Lead[42]}", which matches and adds Team Lead
                            // inside a black font tag. Word 3 pairs with "Lead[42]}", fails, and
                            // is kept. The caption becomes "Hi Team Lead there".
                            if (i == 0) {
                                // A caption that opens with '@' is matched by growing a string
                                // from the first word, and that word is added once more on the
                                // first pass. So "@{Team Lead[1]} hi" is tried as "@{Team @{Team",
                                // then as "@{Team @{Team Lead[1]}". find() still matches the
                                // second copy, because a name cannot contain '@', and the result
                                // is Team Lead.
                                if (stringSplit[i].startsWith("@")) {
                                    String stringToMatchStart = stringSplit[i];

                                    for (int k = i; k < stringSplit.length; k++) {

                                        stringToMatchStart = stringToMatchStart + " " + stringSplit[k];

                                        Pattern pattern33 = Pattern.compile(patternExpression);
                                        Matcher matcher33 = pattern33.matcher(stringToMatchStart);

                                        if (matcher33.find()) {
                                            String colored = "<font color='#000000'>" + matcher33.group(1) + "</font> ";
                                            completeVali = completeVali + colored;
                                            break;
                                        }
                                        // i moves together with k. After a match, i points at the
                                        // word that closed the mention, and the outer loop's
                                        // increment steps past it, so those words are not seen
                                        // again.
                                        i++;
                                    }
                                    // No mention was found anywhere, so the caption stays plain text.
                                    if (i == stringSplit.length) {
                                        completeVali = holder.tvCaption.getText().toString();
                                    }
                                } else {

                                    // Plain words are joined with a space on each side. The
                                    // doubled spaces collapse when Html.fromHtml renders the
                                    // result, because it treats runs of whitespace as one space.
                                    completeVali = completeVali + " " + stringSplit[i] + " ";
                                }

                            } else {
                                if (stringSplit[i] != null) {
                                    // Each word is first tried together with the previous word,
                                    // which covers two-word names such as "@{Team" + "Lead[42]}".
                                    // A previous word that already holds a whole mention was
                                    // emitted before, so the word is then tried alone.
                                    boolean previousIsMention = Pattern.compile(patternExpression).matcher(stringSplit[i - 1]).find();
                                    String stringToMatch = previousIsMention ? stringSplit[i] : stringSplit[i - 1] + " " + stringSplit[i];

                                    Pattern pattern = Pattern.compile(patternExpression);
                                    Matcher matcher = pattern.matcher(stringToMatch);
                                    // find() searches anywhere in the pair, so a one-word mention
                                    // after plain text, as in "Hi @{Ops[7]}", matches through the
                                    // pair and is emitted when its own word is reached.
                                    if (matcher.find()) {
                                        System.out.println("Something with matched key - " + matcher.group(1));
                                        String colored = "<font color='#000000'>" + matcher.group(1) + "</font> ";
                                        completeVali = completeVali + colored;
                                    } else {
                                        // Only a failed pair that itself starts with '@' (the
                                        // previous word opened a mention) triggers a wider search.
                                        // First the two previous words plus this one are tried
                                        // together.
                                        if (!previousIsMention && stringToMatch.startsWith("@")) {
                                            String stringToMatch2 = stringSplit[i - 2] + " " + stringSplit[i - 1] + " " + stringSplit[i];

                                            Pattern pattern2 = Pattern.compile(patternExpression);
                                            Matcher matcher2 = pattern2.matcher(stringToMatch2);
                                            if (matcher2.find()) {
                                                System.out.println("Something with matched key - " + matcher2.group(1));
                                                String colored = "<font color='#000000'>" + matcher2.group(1) + "</font> ";
                                                completeVali = completeVali + colored;
                                            } else {
                                                // Failing that, the words from here on are appended
                                                // one at a time until the pattern matches or the
                                                // text ends. i advances with j, so the words
                                                // consumed here are not visited again by the outer
                                                // loop.
                                                stringToMatch = stringSplit[i - 1] + " " + stringSplit[i];

                                                for (int j = i; j < stringSplit.length; j++) {

                                                    stringToMatch = stringToMatch + " " + stringSplit[j];

                                                    Pattern pattern3 = Pattern.compile(patternExpression);
                                                    Matcher matcher3 = pattern3.matcher(stringToMatch);

                                                    if (matcher3.find()) {
                                                        String colored = "<font color='#000000'>" + matcher3.group(1) + "</font> ";
                                                        completeVali = completeVali + colored;
                                                        break;
                                                    }
                                                    i++;
                                                }
                                            }
                                        } else {
                                            // An unmatched word that starts with '@' or ends with
                                            // '}' is dropped, so pieces of a mention split across
                                            // words never appear as plain text. Plain words of
                                            // that shape are dropped as well; any other word is
                                            // kept with spaces around it.
                                            if (!stringSplit[i].startsWith("@") && !stringSplit[i].endsWith("}")) {
                                                completeVali = completeVali + " " + stringSplit[i] + " ";
                                            }
                                        }
                                    }
                                } else {
                                    completeVali = completeVali + " " + stringSplit[i] + " ";
                                }
                            }


                        } // for-loop ends

                        // The rebuilt string replaces the caption. Html.fromHtml turns the added
                        // font tags into coloured spans and collapses the spacing the loop added.
                        holder.tvCaption.setText(Html.fromHtml(completeVali));

                        // Here the threshold is 3 rather than the 5 used by the other branches.
                        // Expanding sets Integer.MAX_VALUE, which is above 3, so the next tap
                        // collapses the caption back to 3 lines and shows Show More.
                        holder.tvShowMoreCaption.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                if (holder.tvCaption.getMaxLines() > 3) {
                                    holder.tvCaption.setMaxLines(3);
                                    holder.tvShowMoreCaption.setText("Show More");
                                } else {
                                    holder.tvCaption.setMaxLines(Integer.MAX_VALUE);
                                    holder.tvShowMoreCaption.setText("Less");
                                    holder.tvShowMoreCaption.setFocusableInTouchMode(true);
                                    holder.tvCaption.setFocusableInTouchMode(true);
                                }
                            }
                        });

                        System.out.println("Came here for info " + post.getDfNewsFeed().getInfo());

                        // Like the other non-link branches, the DF branch loads the author's
                        // picture with Picasso, using default_profile_pic both while loading and
                        // on error. The link branch uses the image loader instead.
                        String img_url = UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + post.getUser().getProfilePicUrl();
                        System.out.println("IS DF IMG == " + img_url);
                        Picasso.with(activity).load(img_url)
                                .placeholder(R.drawable.default_profile_pic)
                                .error(R.drawable.default_profile_pic)
                                .into(holder.ivProfileImage);

                        holder.tvName.setText(post.getUser().getName());
                        if (!post.getUser().getDesignation().equalsIgnoreCase("")) {
                            if (!post.getUser().getOrganization().equalsIgnoreCase("")) {
                                holder.tvDesignation.setVisibility(View.GONE);
                                holder.tvDesignation.setText(post.getUser().getDesignation() + ", " + post.getUser().getOrganization());
                            } else {
                                holder.tvDesignation.setVisibility(View.GONE);
                                holder.tvDesignation.setText(post.getUser().getDesignation());
                            }
                        } else if (!post.getUser().getOrganization().equalsIgnoreCase("")) {
                            holder.tvDesignation.setText(post.getUser().getOrganization());
                            holder.tvDesignation.setVisibility(View.GONE);
                        } else
                            holder.tvDesignation.setVisibility(View.GONE);


                        holder.textSwitcherLikes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent i = new Intent(activity, LikeActivity.class);
                                i.putExtra("post", post);
                                i.putExtra("feedId", post.getDfNewsFeed().getId());
                                activity.startActivity(i);
                                activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                            }
                        });

                    } else if (post.isIntroduction()) {

                        // Introductions use the same rule for the options menu: the author or an
                        // admin sees it, and everyone else does not.
                        if (post.getUser().getUser_id().equalsIgnoreCase(generalHelper.loadPreferences("logged_in_user_id"))) {

                            holder.linearOption.setVisibility(View.VISIBLE);
                        } else if (generalHelper.loadPreferences("is_admin").equalsIgnoreCase("1")) {

                            holder.linearOption.setVisibility(View.VISIBLE);

                        } else {

                            holder.linearOption.setVisibility(View.GONE);

                        }


                        holder.pollOptionsRadioButtonAndProgressBars = new HashMap<>();

                        holder.progressBar.setVisibility(View.GONE);
                        holder.linearLinkImg.setVisibility(View.GONE);
                        holder.tvTitle.setVisibility(View.GONE);
                        holder.tvDescription.setVisibility(View.GONE);


                        holder.ivSponsorImage.setVisibility(View.GONE);
                        holder.linearImg.setVisibility(View.GONE);
                        layoutParams = new LinearLayout.LayoutParams(500, 500);
                        holder.linearImg.setLayoutParams(layoutParams);
                        holder.ivImage.setVisibility(View.GONE);
                        holder.linearIntroduction.setVisibility(View.VISIBLE);

                        holder.linearVideo.setVisibility(View.GONE);
                        holder.linearVideoView.setVisibility(View.GONE);
                        holder.linearVideoImage.setVisibility(View.GONE);


                        holder.linearBordorLink.setVisibility(View.GONE);

                        holder.linearTitle.setVisibility(View.GONE);
                        holder.linearPoll.setVisibility(View.GONE);
                        // tvLookingFor is shown here and hidden again after the caption is set, so
                        // an introduction card ends with it GONE.
                        holder.tvLookingFor.setVisibility(View.VISIBLE);


                        if (post.getIntroduction().getIsLikedBy().equalsIgnoreCase("1")) {
                            holder.ivLike.setColorFilter(activity.getResources().getColor(R.color.red));
                        } else {
                            holder.ivLike.setColorFilter(null);
                        }


                        // Introduction times come from getCreatedAt on the Introduction model and
                        // follow the same empty and parse rules as the other kinds.
                        if (!post.getIntroduction().getCreatedAt().equalsIgnoreCase("")) {
                            holder.tvTime.setText(getTimeAgo(Long.parseLong(post.getIntroduction().getCreatedAt())));
                        }


                        if (!post.getIntroduction().getLikes().equalsIgnoreCase("")) {
                            int likes = Integer.valueOf(post.getIntroduction().getLikes());
                            if (likes == 0) {
                                holder.textSwitcherLikes.setVisibility(View.GONE);
                            } else {
                                holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                if (likes <= 1)
                                    holder.textSwitcherLikes.setText(post.getIntroduction().getLikes() + " Like");
                                else
                                    holder.textSwitcherLikes.setText(post.getIntroduction().getLikes() + " Likes");
                            }

                        } else {
                            holder.textSwitcherLikes.setVisibility(View.GONE);
                        }


                        if (!post.getIntroduction().getCommentCount().equalsIgnoreCase("")) {

                            int likes = Integer.valueOf(post.getIntroduction().getCommentCount());
                            if (likes == 0) {
                                holder.tvComment.setVisibility(View.GONE);
                            } else {
                                holder.tvComment.setVisibility(View.VISIBLE);
                                if (likes <= 1)
                                    holder.tvComment.setText(post.getIntroduction().getCommentCount() + " Comment");
                                else
                                    holder.tvComment.setText(post.getIntroduction().getCommentCount() + " Comments");

                            }


                        } else {
                            holder.tvComment.setVisibility(View.GONE);
                        }

                        holder.tvLinkIntroduction.setVisibility(View.GONE);
                        holder.ivProfileImage.setVisibility(View.VISIBLE);
                        holder.tvCaption.setVisibility(View.VISIBLE);
                        holder.relLikeComment.setVisibility(View.VISIBLE);
                        holder.linearCaption.setVisibility(View.VISIBLE);

                        String join = "";

                        // Only an intro type equal to "LOOK", ignoring case, gets the "is Looking
                        // for" prefix; every other type reads "is Offering". An empty first name
                        // leaves join empty, so the caption is info alone.
                        if (post.getIntroduction().getIntro_type().equalsIgnoreCase("LOOK")) {

                            if (!post.getUser().getFirstname().equalsIgnoreCase("")) {

                                join = "<b>" + (post.getUser().getFirstname()) + " is Looking for </b>";
                            }
                            // Adding a String to the Spanned returned by Html.fromHtml calls its
                            // toString, so setText receives plain text. The <b> tags are consumed
                            // and their bold styling is lost, and info is shown as raw text rather
                            // than parsed as HTML. For a first name X and info "a mentor", the
                            // caption reads "X is Looking for a mentor".
                            holder.tvCaption.setText(Html.fromHtml(join) + post.getIntroduction().getInfo());
                            holder.tvShowMoreCaption.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    if (holder.tvCaption.getMaxLines() > 5) {
                                        holder.tvCaption.setMaxLines(3);
                                        holder.tvShowMoreCaption.setText("Show More");
                                    } else {
                                        holder.tvCaption.setMaxLines(Integer.MAX_VALUE);
                                        holder.tvShowMoreCaption.setText("Less");
                                        holder.tvShowMoreCaption.setFocusableInTouchMode(true);
                                        holder.tvCaption.setFocusableInTouchMode(true);
                                    }
                                }
                            });

                        } else {
                            if (!post.getUser().getFirstname().equalsIgnoreCase("")) {
                                join = "<b>" + (post.getUser().getFirstname()) + " is Offering </b>";

                            }
                            holder.tvCaption.setText(Html.fromHtml(join) + post.getIntroduction().getInfo());

                            holder.tvShowMoreCaption.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (holder.tvCaption.getMaxLines() > 5) {
                                        holder.tvCaption.setMaxLines(3);
                                        holder.tvShowMoreCaption.setText("Show More");
                                    } else {
                                        holder.tvCaption.setMaxLines(Integer.MAX_VALUE);
                                        holder.tvShowMoreCaption.setText("Less");
                                        holder.tvShowMoreCaption.setFocusableInTouchMode(true);
                                        holder.tvCaption.setFocusableInTouchMode(true);
                                    }
                                }
                            });
                        }

                        holder.tvLookingFor.setVisibility(View.GONE);

                        String img_url = UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + post.getUser().getProfilePicUrl();
                        Picasso.with(activity).load(img_url)
                                .placeholder(R.drawable.default_profile_pic)
                                .error(R.drawable.default_profile_pic)
                                .into(holder.ivProfileImage);


                        holder.tvName.setText(post.getUser().getName());
                        if (!post.getUser().getDesignation().equalsIgnoreCase("")) {
                            if (!post.getUser().getOrganization().equalsIgnoreCase("")) {
                                holder.tvDesignation.setVisibility(View.GONE);
                                holder.tvDesignation.setText(post.getUser().getDesignation() + ", " + post.getUser().getOrganization());
                            } else {
                                holder.tvDesignation.setVisibility(View.GONE);
                                holder.tvDesignation.setText(post.getUser().getDesignation());
                            }
                        } else if (!post.getUser().getOrganization().equalsIgnoreCase("")) {
                            holder.tvDesignation.setText(post.getUser().getOrganization());
                            holder.tvDesignation.setVisibility(View.GONE);
                        } else {
                            holder.tvDesignation.setVisibility(View.GONE);
                        }


                        final int finalPosition2 = position;
                        holder.linearProfile.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                postionLikeClick = finalPosition2;
                                Intent i = new Intent(activity, ActivityStreamDetails.class);
                                i.putExtra("post", post);
                                i.putExtra("position", finalPosition2);
                                activity.startActivity(i);
                                activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);

                            }
                        });

                        holder.textSwitcherLikes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent i = new Intent(activity, LikeActivity.class);
                                i.putExtra("post", post);
                                i.putExtra("feedId", post.getIntroduction().getId());
                                activity.startActivity(i);
                                activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                            }
                        });

                        // A second listener for linearProfile, identical to the one above. It
                        // replaces that one, since a view keeps only one click listener.
                        holder.linearProfile.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                postionLikeClick = finalPosition2;

                                Intent i = new Intent(activity, ActivityStreamDetails.class);
                                i.putExtra("post", post);
                                i.putExtra("position", finalPosition2);
                                activity.startActivity(i);
                                activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);

                            }
                        });

                        holder.tvCaption.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                postionLikeClick = finalPosition2;

                                Intent i = new Intent(activity, ActivityStreamDetails.class);
                                i.putExtra("post", post);
                                i.putExtra("position", finalPosition2);
                                activity.startActivity(i);
                                activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);

                            }
                        });

                    } else if (post.isHasImg()) {


                        if (post.getUser().getUser_id().equalsIgnoreCase(generalHelper.loadPreferences("logged_in_user_id"))) {

                            holder.linearOption.setVisibility(View.VISIBLE);
                        } else if (generalHelper.loadPreferences("is_admin").equalsIgnoreCase("1")) {

                            holder.linearOption.setVisibility(View.VISIBLE);

                        } else {

                            holder.linearOption.setVisibility(View.GONE);

                        }

                        // Image posts reset only the radio-button map. The checkbox map keeps
                        // whatever a poll stored in it earlier, and nothing in this branch reads
                        // it.
                        holder.pollOptionsRadioButtonAndProgressBars = new HashMap<>();
                        holder.progressBar.setVisibility(View.GONE);


                        holder.relLikeComment.setVisibility(View.VISIBLE);
                        holder.linearVideo.setVisibility(View.GONE);
                        holder.linearVideoView.setVisibility(View.GONE);
                        holder.linearVideoImage.setVisibility(View.GONE);

                        // The image container is shown here and, further down, resized to
                        // MATCH_PARENT, which undoes the fixed 500 px size that other branches
                        // give it.
                        holder.linearImg.setVisibility(View.VISIBLE);
                        holder.ivImage.setVisibility(View.VISIBLE);
                        holder.ivProfileImage.setVisibility(View.VISIBLE);
                        holder.linearCaption.setVisibility(View.VISIBLE);
                        holder.tvCaption.setVisibility(View.VISIBLE);
                        holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                        holder.tvComment.setVisibility(View.VISIBLE);

                        holder.linearBorderIntro.setVisibility(View.GONE);
                        holder.tvLinkIntroduction.setVisibility(View.GONE);
                        holder.linearBorderIntro.setVisibility(View.GONE);
                        holder.linearBordorLink.setVisibility(View.GONE);
                        holder.linearIntroduction.setVisibility(View.GONE);
                        holder.tvLookingFor.setVisibility(View.GONE);

                        final int finalPosition2 = position;
                        holder.linearProfile.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                postionLikeClick = finalPosition2;

                                Intent i = new Intent(activity, ActivityStreamDetails.class);
                                i.putExtra("post", post);
                                i.putExtra("position", finalPosition2);
                                activity.startActivity(i);
                                activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);

                            }
                        });


                        // The likes list gets the photo model's id through get_id(), which differs
                        // from getId() used by the DF and introduction models.
                        holder.textSwitcherLikes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent i = new Intent(activity, LikeActivity.class);
                                i.putExtra("post", post);
                                i.putExtra("feedId", post.getPhotoNewsFeed().get_id());
                                activity.startActivity(i);
                                activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                            }
                        });


                        if (post.getPhotoNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {
                            holder.ivLike.setColorFilter(activity.getResources().getColor(R.color.red));
                        } else {
                            holder.ivLike.setColorFilter(null);
                        }


                        holder.tvName.setVisibility(View.VISIBLE);
                        holder.linearPoll.setVisibility(View.GONE);
                        holder.linearLinkImg.setVisibility(View.GONE);
                        holder.linearBordorLink.setVisibility(View.GONE);
                        holder.tvDescription.setVisibility(View.GONE);
                        holder.linearTitle.setVisibility(View.GONE);
                        holder.ivSponsorImage.setVisibility(View.GONE);
                        holder.linearTitle.setVisibility(View.GONE);


                        if (!post.getPhotoNewsFeed().getLikes().equalsIgnoreCase("")) {
                            int likes = Integer.valueOf(post.getPhotoNewsFeed().getLikes());
                            if (likes == 0) {
                                holder.textSwitcherLikes.setVisibility(View.GONE);
                            } else {
                                holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                if (likes <= 1)
                                    holder.textSwitcherLikes.setText(post.getPhotoNewsFeed().getLikes() + " Like");
                                else
                                    holder.textSwitcherLikes.setText(post.getPhotoNewsFeed().getLikes() + " Likes");
                            }

                        } else {
                            holder.textSwitcherLikes.setVisibility(View.GONE);
                        }


                        if (!post.getPhotoNewsFeed().getCommentCount().equalsIgnoreCase("")) {

                            int likes = Integer.valueOf(post.getPhotoNewsFeed().getCommentCount());
                            if (likes == 0) {
                                holder.tvComment.setVisibility(View.GONE);
                            } else {
                                holder.tvComment.setVisibility(View.VISIBLE);
                                if (likes <= 1)
                                    holder.tvComment.setText(post.getPhotoNewsFeed().getCommentCount() + " Comment");
                                else
                                    holder.tvComment.setText(post.getPhotoNewsFeed().getCommentCount() + " Comments");

                            }


                        } else {
                            holder.tvComment.setVisibility(View.GONE);
                        }


                        // Photo times come from getCreatedAt on the photo model and follow the
                        // same empty and parse rules.
                        if (!post.getPhotoNewsFeed().getCreatedAt().equalsIgnoreCase("")) {
                            holder.tvTime.setText(getTimeAgo(Long.parseLong(post.getPhotoNewsFeed().getCreatedAt())));
                        }

                        // An empty photo caption hides tvCaption but leaves linearCaption visible.
                        // Otherwise the mention rewrite below runs, step for step the same as in
                        // the DF branch.
                        if (post.getPhotoNewsFeed().getInfo().equalsIgnoreCase("")) {
                            holder.tvCaption.setVisibility(View.GONE);
                        } else {

                            String pattern = "@\\{(\\w+([\\s\\w]*))\\[([0-9]+)\\]\\}";
                            holder.tvCaption.setText(Html.fromHtml(post.getPhotoNewsFeed().getInfo()));


                            String[] stringSplit = holder.tvCaption.getText().toString().split(" ");
                            String completeVali = "";

                            // Replace @{Name[id]} mentions, which may span several words, with the plain coloured name
                            for (int i = 0; i < stringSplit.length; i++) {

                                if (i == 0) {
                                    if (stringSplit[i].startsWith("@")) {

                                        String stringToMatchStart = stringSplit[i];
                                        for (int k = i; k < stringSplit.length; k++) {

                                            stringToMatchStart = stringToMatchStart + " " + stringSplit[k];

                                            Pattern pattern33 = Pattern.compile(pattern);
                                            Matcher matcher33 = pattern33.matcher(stringToMatchStart);

                                            if (matcher33.find()) {
                                                String colored = "<font color='#000000'>" + matcher33.group(1) + "</font> ";
                                                completeVali = completeVali + colored;
                                                break;
                                            }
                                            i++;
                                        }
                                        // No mention was found anywhere, so the caption stays plain text.
                                        if (i == stringSplit.length) {
                                            completeVali = holder.tvCaption.getText().toString();
                                        }
                                    } else {

                                        completeVali = completeVali + " " + stringSplit[i] + " ";
                                    }

                                } else {
                                    if (stringSplit[i] != null) {
                                        boolean previousIsMention = Pattern.compile(pattern).matcher(stringSplit[i - 1]).find();
                                        String stringToMatch = previousIsMention ? stringSplit[i] : stringSplit[i - 1] + " " + stringSplit[i];

                                        Pattern pattern2 = Pattern.compile(pattern);
                                        Matcher matcher = pattern2.matcher(stringToMatch);
                                        if (matcher.find()) {
                                            System.out.println("Something with matched key - " + matcher.group(1));
                                            String colored = "<font color='#000000'>" + matcher.group(1) + "</font> ";
                                            completeVali = completeVali + colored;
                                        } else {
                                            if (!previousIsMention && stringToMatch.startsWith("@")) {
                                                String stringToMatch2 = stringSplit[i - 2] + " " + stringSplit[i - 1] + " " + stringSplit[i];

                                                Pattern pattern22 = Pattern.compile(pattern);
                                                Matcher matcher2 = pattern22.matcher(stringToMatch2);
                                                if (matcher2.find()) {
                                                    System.out.println("Something with matched key - " + matcher2.group(1));
                                                    String colored = "<font color='#000000'>" + matcher2.group(1) + "</font> ";
                                                    completeVali = completeVali + colored;
                                                } else {
                                                    stringToMatch = stringSplit[i - 1] + " " + stringSplit[i];

                                                    for (int j = i; j < stringSplit.length; j++) {

                                                        stringToMatch = stringToMatch + " " + stringSplit[j];

                                                        Pattern pattern21 = Pattern.compile(pattern);
                                                        Matcher matcher21 = pattern21.matcher(stringToMatch);

                                                        if (matcher21.find()) {
                                                            String colored = "<font color='#000000'>" + matcher21.group(1) + "</font> ";
                                                            completeVali = completeVali + colored;
                                                            break;
                                                        }
                                                        i++;
                                                    }

                                                }


                                            } else {
                                                if (!stringSplit[i].startsWith("@") && !stringSplit[i].endsWith("}")) {
                                                    completeVali = completeVali + " " + stringSplit[i] + " ";
                                                }
                                            }

                                        }
                                    } else {
                                        completeVali = completeVali + " " + stringSplit[i] + " ";
                                    }
                                }


                            } // for-loop ends

                            // The rewritten caption replaces the decoded text. The Show More
                            // listener is attached only when a caption exists, so an empty caption
                            // keeps the listener of whatever post last used this holder.
                            holder.tvCaption.setText(Html.fromHtml(completeVali));

                            holder.tvShowMoreCaption.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (holder.tvCaption.getMaxLines() > 5) {
                                        holder.tvCaption.setMaxLines(3);
                                        holder.tvShowMoreCaption.setText("Show More");
                                    } else {
                                        holder.tvCaption.setMaxLines(Integer.MAX_VALUE);
                                        holder.tvShowMoreCaption.setText("Less");
                                        holder.tvShowMoreCaption.setFocusableInTouchMode(true);
                                        holder.tvCaption.setFocusableInTouchMode(true);
                                    }
                                }
                            });

                        }

                        holder.tvName.setText(post.getUser().getName());
                        if (!post.getUser().getDesignation().equalsIgnoreCase("")) {
                            if (!post.getUser().getOrganization().equalsIgnoreCase("")) {
                                holder.tvDesignation.setVisibility(View.GONE);
                                holder.tvDesignation.setText(post.getUser().getDesignation() + ", " + post.getUser().getOrganization());
                            } else {
                                holder.tvDesignation.setVisibility(View.GONE);
                                holder.tvDesignation.setText(post.getUser().getDesignation());
                            }
                        } else if (!post.getUser().getOrganization().equalsIgnoreCase("")) {
                            holder.tvDesignation.setText(post.getUser().getOrganization());
                            holder.tvDesignation.setVisibility(View.GONE);
                        } else {
                            holder.tvDesignation.setVisibility(View.GONE);
                        }


                        // MATCH_PARENT in both directions lets the photo fill the card. A holder
                        // later bound by another branch gets the fixed 500 px size back.
                        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        holder.linearImg.setLayoutParams(layoutParams);


                        // The card shows the thumbnail file under IMGAGE_URL_PATH + "user/". The
                        // full-size image from the same folder loads only in the dialog that opens
                        // on tap.
                        String imageUrlPost = UtilityEventApp.IMGAGE_URL_PATH + "user/" + post.getPhotoNewsFeed().getThumb();

                        // progressBarImage is hidden in both callbacks, so a failed load still
                        // removes the spinner and leaves the shadow error drawable in the view.
                        Picasso.with(activity).load(imageUrlPost).error(R.drawable.shadow).placeholder(R.drawable.shadow).into(holder.ivImage, new Callback() {
                            @Override
                            public void onSuccess() {

                                holder.progressBarImage.setVisibility(View.GONE);
                            }

                            @Override
                            public void onError() {
                                holder.progressBarImage.setVisibility(View.GONE);
                            }
                        });


                        String img_url = UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + post.getUser().getProfilePicUrl();

                        Picasso.with(activity).load(img_url).placeholder(R.drawable.default_profile_pic)
                                .error(R.drawable.default_profile_pic)
                                .into(holder.ivProfileImage);


                        final ViewHolder holderFinal = holder;

                        holder.tvCaption.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                postionLikeClick = finalPosition2;

                                Intent i = new Intent(activity, ActivityStreamDetails.class);
                                i.putExtra("post", post);
                                i.putExtra("position", finalPosition2);
                                activity.startActivity(i);
                                activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);

                            }
                        });


                        // The dialog opens only when ivImage holds a drawable, and the placeholder
                        // counts, so it can open before the thumbnail arrives. A tap on an empty
                        // view does nothing.
                        holder.ivImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Drawable d = holderFinal.ivImage.getDrawable();


                                if (d != null) {

                                    final Dialog dialogUpdate = new Dialog(activity);

                                    // setLayout(-1, -1) means MATCH_PARENT for both width and
                                    // height, so the dialog covers the screen.
                                    // requestWindowFeature is called before setContentView, as
                                    // Android requires for window features.
                                    dialogUpdate.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                    dialogUpdate.requestWindowFeature(Window.FEATURE_NO_TITLE);

                                    dialogUpdate.setContentView(R.layout.layout_imageview_fullscreen_actvity);

                                    dialogUpdate.getWindow().setLayout(-1, -1);
                                    dialogUpdate.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

                                    final ImageView ivFullScreen = (ImageView) dialogUpdate.findViewById(R.id.ivFullScreen);
                                    final ProgressBar progressFullScreenImage = (ProgressBar) dialogUpdate.findViewById(R.id.progressFullScreenImage);
                                    final TextView tvDoneFullScreen = (TextView) dialogUpdate.findViewById(R.id.tvDoneFullScreen);
                                    final ImageView ivSaveImage = (ImageView) dialogUpdate.findViewById(R.id.ivSaveImage);


                                    // The spinner is tinted by multiplying with the event_color
                                    // preference. Color.parseColor accepts forms such as #RRGGBB
                                    // and throws IllegalArgumentException for anything else, and
                                    // this runs at tap time, outside the bind method's try block.
                                    progressFullScreenImage.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences("event_color")), PorterDuff.Mode.MULTIPLY);
                                    ivSaveImage.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Saving casts whatever ivFullScreen currently holds
                                            // to BitmapDrawable and inserts the bitmap with
                                            // MediaStore.Images.Media.insertImage. The title is
                                            // "new_picture" plus the current time in milliseconds,
                                            // and the description is an app_name string from
                                            // another package's R class followed by " Images".
                                            BitmapDrawable drawable = (BitmapDrawable) ivFullScreen.getDrawable();
                                            Bitmap bitmap = drawable.getBitmap();
                                            MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, "new_picture" + System.currentTimeMillis(), activity.getResources().getString(com.razorpay.R.string.app_name) + " Images");
                                            Toast.makeText(activity, "Saved successfully", Toast.LENGTH_LONG).show();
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


                                    // The dialog loads getImage(), the full-size file, rather than
                                    // the thumbnail shown on the card. It uses the same user
                                    // folder and the same shadow fallback.
                                    String imageUrlPost = UtilityEventApp.IMGAGE_URL_PATH + "user/" + post.getPhotoNewsFeed().getImage();
                                    System.out.println("Something with image -- " + imageUrlPost);
                                    Picasso.with(activity).load(imageUrlPost).error(R.drawable.shadow).placeholder(R.drawable.shadow).into(ivFullScreen, new Callback() {
                                        @Override
                                        public void onSuccess() {

                                            // Both outcomes hide the spinner and clear its
                                            // animation, so it does not keep turning over an error
                                            // image.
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

                        holder.ivOptionsMenu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // Uses the position parameter directly, which is allowed because
                                // it is declared final in the signature. Other branches copy it
                                // into a local first, with the same effect.
                                showBottomSheetDialog(post, deleteInterfaceActivityStream, position, "feedAll", pinInterfaceActivityStream);

                            }
                        });


                    } else if (post.isVideo()) {


                        if (post.getUser().getUser_id().equalsIgnoreCase(generalHelper.loadPreferences("logged_in_user_id"))) {

                            holder.linearOption.setVisibility(View.VISIBLE);
                        } else if (generalHelper.loadPreferences("is_admin").equalsIgnoreCase("1")) {

                            holder.linearOption.setVisibility(View.VISIBLE);

                        } else {

                            holder.linearOption.setVisibility(View.GONE);

                        }

                        holder.tvCaption.setVisibility(View.VISIBLE);

                        holder.progressBar.setVisibility(View.GONE);
                        holder.linearLinkImg.setVisibility(View.GONE);
                        holder.tvTitle.setVisibility(View.GONE);
                        holder.tvDescription.setVisibility(View.GONE);
                        holder.tvLookingFor.setVisibility(View.GONE);
                        holder.ivSponsorImage.setVisibility(View.GONE);
                        holder.ivImage.setVisibility(View.GONE);
                        holder.linearTitle.setVisibility(View.GONE);
                        holder.linearPoll.setVisibility(View.GONE);
                        holder.linearBordorLink.setVisibility(View.GONE);
                        holder.linearImg.setVisibility(View.GONE);
                        layoutParams = new LinearLayout.LayoutParams(500, 500);
                        holder.linearImg.setLayoutParams(layoutParams);
                        holder.linearBorderIntro.setVisibility(View.GONE);
                        holder.linearIntroduction.setVisibility(View.GONE);
                        holder.tvLinkIntroduction.setVisibility(View.GONE);

                        holder.ivProfileImage.setVisibility(View.VISIBLE);
                        holder.relLikeComment.setVisibility(View.VISIBLE);
                        holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                        holder.tvComment.setVisibility(View.VISIBLE);
                        holder.linearCaption.setVisibility(View.VISIBLE);

                        // Videos show a still image inside linearVideoImage. Both video view
                        // containers stay GONE, so the video itself plays only in
                        // VideoFullScreenView after a tap.
                        holder.linearVideo.setVisibility(View.GONE);

                        String s = UtilityEventApp.IMGAGE_URL_PATH + "videos/" + post.getVideoNewsFeed().getVideo();
                        holder.linearVideoView.setVisibility(View.GONE);
                        holder.linearVideoImage.setVisibility(View.VISIBLE);


                        // The thumbnail is read from the thumbFile/ folder under IMGAGE_URL_PATH.
                        // A failed load shows the shadow drawable.
                        String videoThumb = UtilityEventApp.IMGAGE_URL_PATH + "thumbFile/" + post.getVideoNewsFeed().getThumb();
                        Picasso.with(activity).load(videoThumb).error(R.drawable.shadow).into(holder.ivVideoImage);


                        // Unlike the photo and selfie branches, the video caption is rewritten
                        // even when info is empty. The mention rewrite itself follows the same
                        // steps as the DF branch.
                        String pattern = "@\\{(\\w+([\\s\\w]*))\\[([0-9]+)\\]\\}";

                        holder.tvCaption.setText(Html.fromHtml(post.getVideoNewsFeed().getInfo()));


                        String[] stringSplit = holder.tvCaption.getText().toString().split(" ");
                        String completeVali = "";

                        // Replace @{Name[id]} mentions, which may span several words, with the plain coloured name
                        for (int i = 0; i < stringSplit.length; i++) {

                            if (i == 0) {
                                if (stringSplit[i].startsWith("@")) {

                                    String stringToMatchStart = stringSplit[i];
                                    for (int k = i; k < stringSplit.length; k++) {

                                        stringToMatchStart = stringToMatchStart + " " + stringSplit[k];

                                        Pattern pattern33 = Pattern.compile(pattern);
                                        Matcher matcher33 = pattern33.matcher(stringToMatchStart);

                                        if (matcher33.find()) {
                                            String colored = "<font color='#000000'>" + matcher33.group(1) + "</font> ";
                                            completeVali = completeVali + colored;
                                            break;
                                        }
                                        i++;
                                    }
                                    // No mention was found anywhere, so the caption stays plain text.
                                    if (i == stringSplit.length) {
                                        completeVali = holder.tvCaption.getText().toString();
                                    }
                                } else {

                                    completeVali = completeVali + " " + stringSplit[i] + " ";
                                }

                            } else {
                                if (stringSplit[i] != null) {
                                    boolean previousIsMention = Pattern.compile(pattern).matcher(stringSplit[i - 1]).find();
                                    String stringToMatch = previousIsMention ? stringSplit[i] : stringSplit[i - 1] + " " + stringSplit[i];

                                    Pattern pattern2 = Pattern.compile(pattern);
                                    Matcher matcher = pattern2.matcher(stringToMatch);
                                    if (matcher.find()) {
                                        System.out.println("Something with matched key - " + matcher.group(1));
                                        String colored = "<font color='#000000'>" + matcher.group(1) + "</font> ";
                                        completeVali = completeVali + colored;
                                    } else {
                                        if (!previousIsMention && stringToMatch.startsWith("@")) {
                                            String stringToMatch2 = stringSplit[i - 2] + " " + stringSplit[i - 1] + " " + stringSplit[i];

                                            Pattern pattern22 = Pattern.compile(pattern);
                                            Matcher matcher2 = pattern22.matcher(stringToMatch2);
                                            if (matcher2.find()) {
                                                System.out.println("Something with matched key - " + matcher2.group(1));
                                                String colored = "<font color='#000000'>" + matcher2.group(1) + "</font> ";
                                                completeVali = completeVali + colored;
                                            } else {
                                                stringToMatch = stringSplit[i - 1] + " " + stringSplit[i];

                                                for (int j = i; j < stringSplit.length; j++) {

                                                    stringToMatch = stringToMatch + " " + stringSplit[j];

                                                    Pattern pattern21 = Pattern.compile(pattern);
                                                    Matcher matcher21 = pattern21.matcher(stringToMatch);

                                                    if (matcher21.find()) {
                                                        String colored = "<font color='#000000'>" + matcher21.group(1) + "</font> ";
                                                        completeVali = completeVali + colored;
                                                        break;
                                                    }
                                                    i++;
                                                }

                                            }


                                        } else {
                                            if (!stringSplit[i].startsWith("@") && !stringSplit[i].endsWith("}")) {
                                                completeVali = completeVali + " " + stringSplit[i] + " ";
                                            }
                                        }

                                    }
                                } else {
                                    completeVali = completeVali + " " + stringSplit[i] + " ";
                                }
                            }


                        } // for-loop ends

                        holder.tvCaption.setText(Html.fromHtml(completeVali));


                        holder.textSwitcherLikes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent i = new Intent(activity, LikeActivity.class);
                                i.putExtra("post", post);
                                i.putExtra("feedId", post.getVideoNewsFeed().get_id());
                                activity.startActivity(i);
                                activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                            }
                        });


                        holder.tvShowMoreCaption.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (holder.tvCaption.getMaxLines() > 5) {
                                    holder.tvCaption.setMaxLines(3);
                                    holder.tvShowMoreCaption.setText("Show More");
                                } else {
                                    holder.tvCaption.setMaxLines(Integer.MAX_VALUE);
                                    holder.tvShowMoreCaption.setText("Less");
                                    holder.tvShowMoreCaption.setFocusableInTouchMode(true);
                                    holder.tvCaption.setFocusableInTouchMode(true);
                                }
                            }
                        });

                        if (post.getVideoNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {
                            holder.ivLike.setColorFilter(activity.getResources().getColor(R.color.red));
                        } else {
                            holder.ivLike.setColorFilter(null);
                        }


                        holder.tvName.setText(post.getUser().getName());
                        if (!post.getUser().getDesignation().equalsIgnoreCase("")) {
                            if (!post.getUser().getOrganization().equalsIgnoreCase("")) {
                                holder.tvDesignation.setVisibility(View.GONE);
                                holder.tvDesignation.setText(post.getUser().getDesignation() + ", " + post.getUser().getOrganization());
                            } else {
                                holder.tvDesignation.setVisibility(View.GONE);
                                holder.tvDesignation.setText(post.getUser().getDesignation());
                            }
                        } else if (!post.getUser().getOrganization().equalsIgnoreCase("")) {
                            holder.tvDesignation.setText(post.getUser().getOrganization());
                            holder.tvDesignation.setVisibility(View.GONE);
                        } else
                            holder.tvDesignation.setVisibility(View.GONE);


                        if (!post.getVideoNewsFeed().getCreatedAt().equalsIgnoreCase("")) {
                            holder.tvTime.setText(getTimeAgo(Long.parseLong(post.getVideoNewsFeed().getCreatedAt())));
                        }

                        if (!post.getVideoNewsFeed().getLikes().equalsIgnoreCase("")) {
                            int likes = Integer.valueOf(post.getVideoNewsFeed().getLikes());
                            if (likes == 0) {
                                holder.textSwitcherLikes.setVisibility(View.GONE);
                            } else {
                                holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                if (likes <= 1)
                                    holder.textSwitcherLikes.setText(post.getVideoNewsFeed().getLikes() + " Like");
                                else
                                    holder.textSwitcherLikes.setText(post.getVideoNewsFeed().getLikes() + " Likes");
                            }

                        } else {
                            holder.textSwitcherLikes.setVisibility(View.GONE);
                        }


                        if (!post.getVideoNewsFeed().getCommentCount().equalsIgnoreCase("")) {

                            int likes = Integer.valueOf(post.getVideoNewsFeed().getCommentCount());
                            if (likes == 0) {
                                holder.tvComment.setVisibility(View.GONE);
                            } else {
                                holder.tvComment.setVisibility(View.VISIBLE);
                                if (likes <= 1)
                                    holder.tvComment.setText(post.getVideoNewsFeed().getCommentCount() + " Comment");
                                else
                                    holder.tvComment.setText(post.getVideoNewsFeed().getCommentCount() + " Comments");

                            }


                        } else {
                            holder.tvComment.setVisibility(View.GONE);
                        }

                        String img_url = UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + post.getUser().getProfilePicUrl();
                        Picasso.with(activity).load(img_url)
                                .error(R.drawable.default_profile_pic)
                                .placeholder(R.drawable.default_profile_pic).into(holder.ivProfileImage);


                        holder.linearVideoImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // The extra holds getVideo() exactly as stored on the post, and
                                // the title extra is an empty string.
                                Intent intentWeb = new Intent(activity, VideoFullScreenView.class);
                                intentWeb.putExtra("event_app_website_url_pref", post.getVideoNewsFeed().getVideo());
                                intentWeb.putExtra("title_webview", "");

                                activity.startActivity(intentWeb);
                            }
                        });

                        final int finalPosition1 = position;
                        holder.ivOptionsMenu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                showBottomSheetDialog(post, deleteInterfaceActivityStream, finalPosition1, "feedAll", pinInterfaceActivityStream);

                            }
                        });


                        holder.tvCaption.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                Intent i = new Intent(activity, ActivityStreamDetails.class);
                                i.putExtra("post", post);
                                i.putExtra("position", position);
                                activity.startActivity(i);
                                activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);


                            }
                        });

                        holder.linearProfile.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                Intent i = new Intent(activity, ActivityStreamDetails.class);
                                i.putExtra("post", post);
                                i.putExtra("position", position);
                                activity.startActivity(i);
                                activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);


                            }
                        });

                        // Unlike the other branches, these details listeners leave
                        // postionLikeClick as it was. This linearComment listener is also replaced
                        // by the shared one set after the branches, which does record the
                        // position.
                        holder.linearComment.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                Intent i = new Intent(activity, ActivityStreamDetails.class);
                                i.putExtra("position", position);
                                i.putExtra("post", post);

                                activity.startActivity(i);
                                activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);

                            }
                        });

                    } else if (post.isSelfie()) {

                        if (post.getUser().getUser_id().equalsIgnoreCase(generalHelper.loadPreferences("logged_in_user_id"))) {

                            holder.linearOption.setVisibility(View.VISIBLE);
                        } else if (generalHelper.loadPreferences("is_admin").equalsIgnoreCase("1")) {

                            holder.linearOption.setVisibility(View.VISIBLE);

                        } else {

                            holder.linearOption.setVisibility(View.GONE);

                        }

                        // Selfie posts reset the radio-button map and show the image container and
                        // caption views, just as image posts do.
                        holder.pollOptionsRadioButtonAndProgressBars = new HashMap<>();
                        holder.progressBar.setVisibility(View.GONE);


                        holder.relLikeComment.setVisibility(View.VISIBLE);
                        holder.linearVideo.setVisibility(View.GONE);
                        holder.linearVideoView.setVisibility(View.GONE);
                        holder.linearVideoImage.setVisibility(View.GONE);

                        holder.linearImg.setVisibility(View.VISIBLE);
                        holder.ivImage.setVisibility(View.VISIBLE);
                        holder.ivProfileImage.setVisibility(View.VISIBLE);
                        holder.linearCaption.setVisibility(View.VISIBLE);
                        holder.tvCaption.setVisibility(View.VISIBLE);
                        holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                        holder.tvComment.setVisibility(View.VISIBLE);

                        holder.linearBorderIntro.setVisibility(View.GONE);
                        holder.tvLinkIntroduction.setVisibility(View.GONE);
                        holder.linearBorderIntro.setVisibility(View.GONE);
                        holder.linearBordorLink.setVisibility(View.GONE);
                        holder.linearIntroduction.setVisibility(View.GONE);
                        holder.tvLookingFor.setVisibility(View.GONE);


                        final int finalPosition2 = position;
                        holder.linearProfile.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                postionLikeClick = finalPosition2;

                                Intent i = new Intent(activity, ActivityStreamDetails.class);
                                i.putExtra("post", post);
                                i.putExtra("position", finalPosition2);
                                activity.startActivity(i);
                                activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);

                            }
                        });


                        holder.textSwitcherLikes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent i = new Intent(activity, LikeActivity.class);
                                i.putExtra("post", post);
                                // The likes list gets the selfie model's id through get_id(),
                                // matching the photo and video models.
                                i.putExtra("feedId", post.getSelfieNewsFeed().get_id());
                                activity.startActivity(i);
                                activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                            }
                        });


                        if (post.getSelfieNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {
                            holder.ivLike.setColorFilter(activity.getResources().getColor(R.color.red));
                        } else {
                            holder.ivLike.setColorFilter(null);
                        }


                        holder.tvName.setVisibility(View.VISIBLE);
                        holder.linearPoll.setVisibility(View.GONE);
                        holder.linearLinkImg.setVisibility(View.GONE);
                        holder.linearBordorLink.setVisibility(View.GONE);
                        holder.tvDescription.setVisibility(View.GONE);
                        holder.linearTitle.setVisibility(View.GONE);
                        holder.ivSponsorImage.setVisibility(View.GONE);
                        holder.linearTitle.setVisibility(View.GONE);


                        if (!post.getSelfieNewsFeed().getLikes().equalsIgnoreCase("")) {
                            int likes = Integer.valueOf(post.getSelfieNewsFeed().getLikes());
                            if (likes == 0) {
                                holder.textSwitcherLikes.setVisibility(View.GONE);
                            } else {
                                holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                if (likes <= 1)
                                    holder.textSwitcherLikes.setText(post.getSelfieNewsFeed().getLikes() + " Like");
                                else
                                    holder.textSwitcherLikes.setText(post.getSelfieNewsFeed().getLikes() + " Likes");
                            }

                        } else {
                            holder.textSwitcherLikes.setVisibility(View.GONE);
                        }


                        if (!post.getSelfieNewsFeed().getCommentCount().equalsIgnoreCase("")) {

                            int likes = Integer.valueOf(post.getSelfieNewsFeed().getCommentCount());
                            if (likes == 0) {
                                holder.tvComment.setVisibility(View.GONE);
                            } else {
                                holder.tvComment.setVisibility(View.VISIBLE);
                                if (likes <= 1)
                                    holder.tvComment.setText(post.getSelfieNewsFeed().getCommentCount() + " Comment");
                                else
                                    holder.tvComment.setText(post.getSelfieNewsFeed().getCommentCount() + " Comments");

                            }


                        } else {
                            holder.tvComment.setVisibility(View.GONE);
                        }


                        if (!post.getSelfieNewsFeed().getCreatedAt().equalsIgnoreCase("")) {
                            holder.tvTime.setText(getTimeAgo(Long.parseLong(post.getSelfieNewsFeed().getCreatedAt())));
                        }

                        // An empty selfie caption hides tvCaption. Otherwise the DF mention
                        // rewrite runs over the selfie's info.
                        if (post.getSelfieNewsFeed().getInfo().equalsIgnoreCase("")) {
                            holder.tvCaption.setVisibility(View.GONE);
                        } else {

                            String pattern = "@\\{(\\w+([\\s\\w]*))\\[([0-9]+)\\]\\}";
                            holder.tvCaption.setText(Html.fromHtml(post.getSelfieNewsFeed().getInfo()));


                            String[] stringSplit = holder.tvCaption.getText().toString().split(" ");
                            String completeVali = "";

                            // Replace @{Name[id]} mentions, which may span several words, with the plain coloured name
                            for (int i = 0; i < stringSplit.length; i++) {

                                if (i == 0) {
                                    if (stringSplit[i].startsWith("@")) {

                                        String stringToMatchStart = stringSplit[i];
                                        for (int k = i; k < stringSplit.length; k++) {

                                            stringToMatchStart = stringToMatchStart + " " + stringSplit[k];

                                            Pattern pattern33 = Pattern.compile(pattern);
                                            Matcher matcher33 = pattern33.matcher(stringToMatchStart);

                                            if (matcher33.find()) {
                                                String colored = "<font color='#000000'>" + matcher33.group(1) + "</font> ";
                                                completeVali = completeVali + colored;
                                                break;
                                            }
                                            i++;
                                        }
                                        // No mention was found anywhere, so the caption stays plain text.
                                        if (i == stringSplit.length) {
                                            completeVali = holder.tvCaption.getText().toString();
                                        }
                                    } else {

                                        completeVali = completeVali + " " + stringSplit[i] + " ";
                                    }

                                } else {
                                    if (stringSplit[i] != null) {
                                        boolean previousIsMention = Pattern.compile(pattern).matcher(stringSplit[i - 1]).find();
                                        String stringToMatch = previousIsMention ? stringSplit[i] : stringSplit[i - 1] + " " + stringSplit[i];

                                        Pattern pattern2 = Pattern.compile(pattern);
                                        Matcher matcher = pattern2.matcher(stringToMatch);
                                        if (matcher.find()) {
                                            System.out.println("Something with matched key - " + matcher.group(1));
                                            String colored = "<font color='#000000'>" + matcher.group(1) + "</font> ";
                                            completeVali = completeVali + colored;
                                        } else {
                                            if (!previousIsMention && stringToMatch.startsWith("@")) {
                                                String stringToMatch2 = stringSplit[i - 2] + " " + stringSplit[i - 1] + " " + stringSplit[i];

                                                Pattern pattern22 = Pattern.compile(pattern);
                                                Matcher matcher2 = pattern22.matcher(stringToMatch2);
                                                if (matcher2.find()) {
                                                    System.out.println("Something with matched key - " + matcher2.group(1));
                                                    String colored = "<font color='#000000'>" + matcher2.group(1) + "</font> ";
                                                    completeVali = completeVali + colored;
                                                } else {
                                                    stringToMatch = stringSplit[i - 1] + " " + stringSplit[i];

                                                    for (int j = i; j < stringSplit.length; j++) {

                                                        stringToMatch = stringToMatch + " " + stringSplit[j];

                                                        Pattern pattern21 = Pattern.compile(pattern);
                                                        Matcher matcher21 = pattern21.matcher(stringToMatch);

                                                        if (matcher21.find()) {
                                                            String colored = "<font color='#000000'>" + matcher21.group(1) + "</font> ";
                                                            completeVali = completeVali + colored;
                                                            break;
                                                        }
                                                        i++;
                                                    }

                                                }


                                            } else {
                                                if (!stringSplit[i].startsWith("@") && !stringSplit[i].endsWith("}")) {
                                                    completeVali = completeVali + " " + stringSplit[i] + " ";
                                                }
                                            }

                                        }
                                    } else {
                                        completeVali = completeVali + " " + stringSplit[i] + " ";
                                    }
                                }


                            } // for-loop ends

                            holder.tvCaption.setText(Html.fromHtml(completeVali));

                            holder.tvShowMoreCaption.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (holder.tvCaption.getMaxLines() > 5) {
                                        holder.tvCaption.setMaxLines(3);
                                        holder.tvShowMoreCaption.setText("Show More");
                                    } else {
                                        holder.tvCaption.setMaxLines(Integer.MAX_VALUE);
                                        holder.tvShowMoreCaption.setText("Less");
                                        holder.tvShowMoreCaption.setFocusableInTouchMode(true);
                                        holder.tvCaption.setFocusableInTouchMode(true);
                                    }
                                }
                            });

                        }

                        holder.tvName.setText(post.getUser().getName());
                        if (!post.getUser().getDesignation().equalsIgnoreCase("")) {
                            if (!post.getUser().getOrganization().equalsIgnoreCase("")) {
                                holder.tvDesignation.setVisibility(View.GONE);
                                holder.tvDesignation.setText(post.getUser().getDesignation() + ", " + post.getUser().getOrganization());
                            } else {
                                holder.tvDesignation.setVisibility(View.GONE);
                                holder.tvDesignation.setText(post.getUser().getDesignation());
                            }
                        } else if (!post.getUser().getOrganization().equalsIgnoreCase("")) {
                            holder.tvDesignation.setText(post.getUser().getOrganization());
                            holder.tvDesignation.setVisibility(View.GONE);
                        } else
                            holder.tvDesignation.setVisibility(View.GONE);


                        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        holder.linearImg.setLayoutParams(layoutParams);


                        // Selfie media lives under gifs/, and its file name comes from getVideo().
                        // It is loaded with Glide, which can animate a GIF in an ImageView, where
                        // Picasso shows a still frame.
                        String imageUrlPost = UtilityEventApp.IMGAGE_URL_PATH + "gifs/" + post.getSelfieNewsFeed().getVideo();
                        // The spinner is shown before the request starts, and both listener
                        // callbacks hide it. Returning false lets Glide go on to put the resource,
                        // or the shadow error image, into the view.
                        holder.progressBarImage.setVisibility(View.VISIBLE);
                        System.out.println("Something with gif path -- " + imageUrlPost);
                        Glide.with(activity).load(imageUrlPost)
                                .listener(new RequestListener<String, GlideDrawable>() {
                                    @Override
                                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                        holder.progressBarImage.setVisibility(View.GONE);
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                        holder.progressBarImage.setVisibility(View.GONE);
                                        return false;
                                    }
                                })
                                .error(R.drawable.shadow)
                                .placeholder(R.drawable.shadow).into(holder.ivImage);


                        String img_url = UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + post.getUser().getProfilePicUrl();

                        Picasso.with(activity).load(img_url).placeholder(R.drawable.default_profile_pic)
                                .error(R.drawable.default_profile_pic)
                                .into(holder.ivProfileImage);


                        holder.tvCaption.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                postionLikeClick = finalPosition2;

                                Intent i = new Intent(activity, ActivityStreamDetails.class);
                                i.putExtra("post", post);
                                i.putExtra("position", finalPosition2);
                                activity.startActivity(i);
                                activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);

                            }
                        });

                    }

                    // These listeners are shared by every post kind and are set after the branch,
                    // so for video posts they replace that branch's own linearComment listener.
                    final int finalPosition = position;
                    holder.linearComment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            postionLikeClick = finalPosition;

                            Intent i = new Intent(activity, ActivityStreamDetails.class);
                            i.putExtra("position", finalPosition);
                            i.putExtra("post", post);

                            activity.startActivity(i);
                            activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);

                        }
                    });


                    holder.tvComment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            postionLikeClick = finalPosition;

                            Intent i = new Intent(activity, ActivityStreamDetails.class);
                            i.putExtra("post", post);
                            i.putExtra("position", finalPosition);
                            activity.startActivity(i);
                            activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);

                        }
                    });

                    // Both names refer to the holder passed in. Either works inside the listeners,
                    // because the parameter is already final.
                    final ViewHolder finalHolder = holder;
                    final ViewHolder holderFinal = holder;
                    // Stores the bind-time position on the like icon as its tag.
                    holder.ivLike.setTag(position);

                    // Optimistic toggle: the icon tint, the isLikedBy flag and the count change on
                    // the Post and on the card at once, then PostLikeStatusFeed sends "LIKE" or
                    // "UNLIKE" with the new state. The model is picked by the first flag set, in
                    // the order DF, image, introduction, link, poll, selfie, video. Without a
                    // connection the error message shows and nothing changes, except in the selfie
                    // unlike path.
                    holder.ivLike.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            postionLikeClick = finalPosition;

                            String user_id = generalHelper.loadPreferences("logged_in_user_id");


                            if (post.isDF()) {

                                if (post.getDfNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {
                                    if (InternetReachability.hasConnection(activity)) {

                                        // Worked unlike: a stored count of "1" becomes 0 and the
                                        // label hides, then the request is sent. The Post in posts
                                        // is changed directly, so the next rebind draws the same
                                        // state even before the server answers.
                                        finalHolder.ivLike.setColorFilter(null);
                                        post.getDfNewsFeed().setIsLikedBy("0");

                                        // Every path treats an empty count as 0 before changing
                                        // it.
                                        int likeCount = 0;
                                        if (!post.getDfNewsFeed().getLikes().equalsIgnoreCase("")) {
                                            likeCount = Integer.valueOf(post.getDfNewsFeed().getLikes());

                                        }

                                        likeCount = likeCount - 1;
                                        post.getDfNewsFeed().setLikes(String.valueOf(likeCount));


                                        if (!post.getDfNewsFeed().getLikes().equalsIgnoreCase("")) {
                                            int likes = Integer.valueOf(post.getDfNewsFeed().getLikes());
                                            if (likes == 0) {
                                                holder.textSwitcherLikes.setVisibility(View.GONE);
                                            } else {
                                                holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                                if (likes <= 1)
                                                    holder.textSwitcherLikes.setText(post.getDfNewsFeed().getLikes() + " Like");
                                                else
                                                    holder.textSwitcherLikes.setText(post.getDfNewsFeed().getLikes() + " Likes");
                                            }

                                        }

                                        // The task gets this same Post object, so when the reply
                                        // arrives it forwards the already-updated state to the tab
                                        // callback.
                                        new PostLikeStatusFeed(user_id, post, "UNLIKE", holderFinal.ivLike, finalPosition).execute();

                                    } else {
                                        InternetReachability.showConnectionErrorMessage(activity);
                                    }
                                } else {
                                    if (InternetReachability.hasConnection(activity)) {
                                        finalHolder.ivLike.setColorFilter(activity.getResources().getColor(R.color.red));
                                        post.getDfNewsFeed().setIsLikedBy("1");

                                        int likeCount = 0;
                                        if (!post.getDfNewsFeed().getLikes().equalsIgnoreCase("")) {
                                            likeCount = Integer.valueOf(post.getDfNewsFeed().getLikes());
                                        }
                                        // Worked like: an empty count is read as 0, becomes 1, and
                                        // the label reads "1 Like".
                                        likeCount = likeCount + 1;
                                        post.getDfNewsFeed().setLikes(String.valueOf(likeCount));


                                        if (!post.getDfNewsFeed().getLikes().equalsIgnoreCase("")) {
                                            int likes = Integer.valueOf(post.getDfNewsFeed().getLikes());
                                            if (likes == 0) {
                                                holder.textSwitcherLikes.setVisibility(View.GONE);
                                            } else {
                                                holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                                if (likes <= 1)
                                                    holder.textSwitcherLikes.setText(post.getDfNewsFeed().getLikes() + " Like");
                                                else
                                                    holder.textSwitcherLikes.setText(post.getDfNewsFeed().getLikes() + " Likes");
                                            }

                                        }

                                        new PostLikeStatusFeed(user_id, post, "LIKE", holderFinal.ivLike, finalPosition).execute();
                                    } else {
                                        InternetReachability.showConnectionErrorMessage(activity);
                                    }
                                }

                            } else if (post.isHasImg()) {

                                if (post.getPhotoNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {
                                    if (InternetReachability.hasConnection(activity)) {
                                        finalHolder.ivLike.setColorFilter(null);
                                        post.getPhotoNewsFeed().setIsLikedBy("0");


                                        int likeCount = post.getPhotoNewsFeed().getLikes().equalsIgnoreCase("") ? 0 : Integer.valueOf(post.getPhotoNewsFeed().getLikes());
                                        likeCount = likeCount - 1;
                                        post.getPhotoNewsFeed().setLikes(String.valueOf(likeCount));

                                        if (!post.getPhotoNewsFeed().getLikes().equalsIgnoreCase("")) {
                                            int likes = Integer.valueOf(post.getPhotoNewsFeed().getLikes());
                                            if (likes == 0) {
                                                holder.textSwitcherLikes.setVisibility(View.GONE);
                                            } else {
                                                holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                                if (likes <= 1)
                                                    holder.textSwitcherLikes.setText(post.getPhotoNewsFeed().getLikes() + " Like");
                                                else
                                                    holder.textSwitcherLikes.setText(post.getPhotoNewsFeed().getLikes() + " Likes");
                                            }

                                        }

                                        new PostLikeStatusFeed(user_id, post, "UNLIKE", holderFinal.ivLike, finalPosition).execute();
                                    } else {
                                        InternetReachability.showConnectionErrorMessage(activity);
                                    }
                                } else {
                                    if (InternetReachability.hasConnection(activity)) {
                                        finalHolder.ivLike.setColorFilter(activity.getResources().getColor(R.color.red));
                                        post.getPhotoNewsFeed().setIsLikedBy("1");

                                        int likeCount = post.getPhotoNewsFeed().getLikes().equalsIgnoreCase("") ? 0 : Integer.valueOf(post.getPhotoNewsFeed().getLikes());
                                        likeCount = likeCount + 1;

                                        post.getPhotoNewsFeed().setLikes(String.valueOf(likeCount));

                                        if (!post.getPhotoNewsFeed().getLikes().equalsIgnoreCase("")) {
                                            int likes = Integer.valueOf(post.getPhotoNewsFeed().getLikes());
                                            if (likes == 0) {
                                                holder.textSwitcherLikes.setVisibility(View.GONE);
                                            } else {
                                                holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                                if (likes <= 1)
                                                    holder.textSwitcherLikes.setText(post.getPhotoNewsFeed().getLikes() + " Like");
                                                else
                                                    holder.textSwitcherLikes.setText(post.getPhotoNewsFeed().getLikes() + " Likes");
                                            }

                                        }

                                        new PostLikeStatusFeed(user_id, post, "LIKE", holderFinal.ivLike, finalPosition).execute();
                                    } else {
                                        InternetReachability.showConnectionErrorMessage(activity);
                                    }
                                }

                            } else if (post.isIntroduction()) {

                                if (post.getIntroduction().getIsLikedBy().equalsIgnoreCase("1")) {
                                    if (InternetReachability.hasConnection(activity)) {
                                        finalHolder.ivLike.setColorFilter(null);
                                        post.getIntroduction().setIsLikedBy("0");


                                        int likeCount = post.getIntroduction().getLikes().equalsIgnoreCase("") ? 0 : Integer.valueOf(post.getIntroduction().getLikes());
                                        likeCount = likeCount - 1;
                                        post.getIntroduction().setLikes(String.valueOf(likeCount));

                                        if (!post.getIntroduction().getLikes().equalsIgnoreCase("")) {
                                            int likes = Integer.valueOf(post.getIntroduction().getLikes());
                                            if (likes == 0) {
                                                holder.textSwitcherLikes.setVisibility(View.GONE);
                                            } else {
                                                holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                                if (likes <= 1)
                                                    holder.textSwitcherLikes.setText(post.getIntroduction().getLikes() + " Like");
                                                else
                                                    holder.textSwitcherLikes.setText(post.getIntroduction().getLikes() + " Likes");
                                            }

                                        }

                                        new PostLikeStatusFeed(user_id, post, "UNLIKE", holderFinal.ivLike, finalPosition).execute();
                                    } else {
                                        InternetReachability.showConnectionErrorMessage(activity);
                                    }
                                } else {
                                    if (InternetReachability.hasConnection(activity)) {
                                        finalHolder.ivLike.setColorFilter(activity.getResources().getColor(R.color.red));
                                        post.getIntroduction().setIsLikedBy("1");

                                        int likeCount = post.getIntroduction().getLikes().equalsIgnoreCase("") ? 0 : Integer.valueOf(post.getIntroduction().getLikes());
                                        likeCount = likeCount + 1;

                                        post.getIntroduction().setLikes(String.valueOf(likeCount));

                                        if (!post.getIntroduction().getLikes().equalsIgnoreCase("")) {
                                            int likes = Integer.valueOf(post.getIntroduction().getLikes());
                                            if (likes == 0) {
                                                holder.textSwitcherLikes.setVisibility(View.GONE);
                                            } else {
                                                holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                                if (likes <= 1)
                                                    holder.textSwitcherLikes.setText(post.getIntroduction().getLikes() + " Like");
                                                else
                                                    holder.textSwitcherLikes.setText(post.getIntroduction().getLikes() + " Likes");
                                            }

                                        }

                                        new PostLikeStatusFeed(user_id, post, "LIKE", holderFinal.ivLike, finalPosition).execute();
                                    } else {
                                        InternetReachability.showConnectionErrorMessage(activity);
                                    }
                                }

                            } else if (post.isLink()) {


                                // Link likes are stored on the MetaData object, the same one the
                                // metadata loaders fill with title, description and image.
                                if (post.getMetaData().getIsLikedBy().equalsIgnoreCase("1")) {
                                    if (InternetReachability.hasConnection(activity)) {
                                        finalHolder.ivLike.setColorFilter(null);
                                        post.getMetaData().setIsLikedBy("0");


                                        int likeCount = post.getMetaData().getLikes().equalsIgnoreCase("") ? 0 : Integer.valueOf(post.getMetaData().getLikes());
                                        likeCount = likeCount - 1;
                                        post.getMetaData().setLikes(String.valueOf(likeCount));
                                        if (!post.getMetaData().getLikes().equalsIgnoreCase("")) {
                                            int likes = Integer.valueOf(post.getMetaData().getLikes());
                                            if (likes == 0) {
                                                holder.textSwitcherLikes.setVisibility(View.GONE);
                                            } else {
                                                holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                                if (likes <= 1)
                                                    holder.textSwitcherLikes.setText(post.getMetaData().getLikes() + " Like");
                                                else
                                                    holder.textSwitcherLikes.setText(post.getMetaData().getLikes() + " Likes");
                                            }

                                        }


                                        new PostLikeStatusFeed(user_id, post, "UNLIKE", holderFinal.ivLike, finalPosition).execute();
                                    } else {
                                        InternetReachability.showConnectionErrorMessage(activity);
                                    }
                                } else {
                                    if (InternetReachability.hasConnection(activity)) {
                                        finalHolder.ivLike.setColorFilter(activity.getResources().getColor(R.color.red));
                                        post.getMetaData().setIsLikedBy("1");


                                        int likeCount = post.getMetaData().getLikes().equalsIgnoreCase("") ? 0 : Integer.valueOf(post.getMetaData().getLikes());
                                        likeCount = likeCount + 1;
                                        post.getMetaData().setLikes(String.valueOf(likeCount));


                                        if (!post.getMetaData().getLikes().equalsIgnoreCase("")) {
                                            int likes = Integer.valueOf(post.getMetaData().getLikes());
                                            if (likes == 0) {
                                                holder.textSwitcherLikes.setVisibility(View.GONE);
                                            } else {
                                                holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                                if (likes <= 1)
                                                    holder.textSwitcherLikes.setText(post.getMetaData().getLikes() + " Like");
                                                else
                                                    holder.textSwitcherLikes.setText(post.getMetaData().getLikes() + " Likes");
                                            }

                                        }

                                        new PostLikeStatusFeed(user_id, post, "LIKE", holderFinal.ivLike, finalPosition).execute();
                                    } else {
                                        InternetReachability.showConnectionErrorMessage(activity);
                                    }
                                }

                            } else if (post.isPoll()) {

                                // Poll like state lives on the Poll model returned by getPoll(),
                                // with the same string flag and count fields as the other kinds.
                                if (post.getPoll().getIsLikedBy().equalsIgnoreCase("1")) {
                                    if (InternetReachability.hasConnection(activity)) {
                                        finalHolder.ivLike.setColorFilter(null);
                                        post.getPoll().setIsLikedBy("0");

                                        int likeCount = post.getPoll().getLikes().equalsIgnoreCase("") ? 0 : Integer.valueOf(post.getPoll().getLikes());
                                        likeCount = likeCount - 1;
                                        post.getPoll().setLikes(String.valueOf(likeCount));


                                        if (!post.getPoll().getLikes().equalsIgnoreCase("")) {
                                            int likes = Integer.valueOf(post.getPoll().getLikes());
                                            if (likes == 0) {
                                                holder.textSwitcherLikes.setVisibility(View.GONE);
                                            } else {
                                                holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                                if (likes <= 1)
                                                    holder.textSwitcherLikes.setText(post.getPoll().getLikes() + " Like");
                                                else
                                                    holder.textSwitcherLikes.setText(post.getPoll().getLikes() + " Likes");
                                            }

                                        }

                                        new PostLikeStatusFeed(user_id, post, "UNLIKE", holderFinal.ivLike, finalPosition).execute();
                                    } else {
                                        InternetReachability.showConnectionErrorMessage(activity);
                                    }
                                } else {
                                    if (InternetReachability.hasConnection(activity)) {
                                        finalHolder.ivLike.setColorFilter(activity.getResources().getColor(R.color.red));
                                        post.getPoll().setIsLikedBy("1");

                                        int likeCount = post.getPoll().getLikes().equalsIgnoreCase("") ? 0 : Integer.valueOf(post.getPoll().getLikes());
                                        likeCount = likeCount + 1;

                                        post.getPoll().setLikes(String.valueOf(likeCount));


                                        if (!post.getPoll().getLikes().equalsIgnoreCase("")) {
                                            int likes = Integer.valueOf(post.getPoll().getLikes());
                                            if (likes == 0) {
                                                holder.textSwitcherLikes.setVisibility(View.GONE);
                                            } else {
                                                holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                                if (likes <= 1)
                                                    holder.textSwitcherLikes.setText(post.getPoll().getLikes() + " Like");
                                                else
                                                    holder.textSwitcherLikes.setText(post.getPoll().getLikes() + " Likes");
                                            }

                                        }

                                        new PostLikeStatusFeed(user_id, post, "LIKE", holderFinal.ivLike, finalPosition).execute();
                                    } else {
                                        InternetReachability.showConnectionErrorMessage(activity);
                                    }
                                }

                            } else if (post.isSelfie()) {

                                // Here the icon, flag and count change before the connection
                                // check, so an offline unlike updates the card and the Post but
                                // sends nothing. The selfie like path below checks the connection
                                // first, as every other kind does.
                                if (post.getSelfieNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {

                                    finalHolder.ivLike.setColorFilter(null);
                                    post.getSelfieNewsFeed().setIsLikedBy("0");

                                    int likeCount = post.getSelfieNewsFeed().getLikes().equalsIgnoreCase("") ? 0 : Integer.valueOf(post.getSelfieNewsFeed().getLikes());
                                    likeCount = likeCount - 1;
                                    post.getSelfieNewsFeed().setLikes(String.valueOf(likeCount));


                                    if (!post.getSelfieNewsFeed().getLikes().equalsIgnoreCase("")) {
                                        int likes = Integer.valueOf(post.getSelfieNewsFeed().getLikes());
                                        if (likes == 0) {
                                            holder.textSwitcherLikes.setVisibility(View.GONE);
                                        } else {
                                            holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                            if (likes <= 1)
                                                holder.textSwitcherLikes.setText(post.getSelfieNewsFeed().getLikes() + " Like");
                                            else
                                                holder.textSwitcherLikes.setText(post.getSelfieNewsFeed().getLikes() + " Likes");
                                        }

                                    }

                                    if (InternetReachability.hasConnection(activity)) {
                                        new PostLikeStatusFeed(user_id, post, "UNLIKE", holderFinal.ivLike, finalPosition).execute();
                                    } else {
                                        InternetReachability.showConnectionErrorMessage(activity);
                                    }
                                } else {
                                    if (InternetReachability.hasConnection(activity)) {
                                        finalHolder.ivLike.setColorFilter(activity.getResources().getColor(R.color.red));
                                        post.getSelfieNewsFeed().setIsLikedBy("1");

                                        int likeCount = post.getSelfieNewsFeed().getLikes().equalsIgnoreCase("") ? 0 : Integer.valueOf(post.getSelfieNewsFeed().getLikes());
                                        likeCount = likeCount + 1;

                                        post.getSelfieNewsFeed().setLikes(String.valueOf(likeCount));


                                        if (!post.getSelfieNewsFeed().getLikes().equalsIgnoreCase("")) {
                                            int likes = Integer.valueOf(post.getSelfieNewsFeed().getLikes());
                                            if (likes == 0) {
                                                holder.textSwitcherLikes.setVisibility(View.GONE);
                                            } else {
                                                holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                                if (likes <= 1)
                                                    holder.textSwitcherLikes.setText(post.getSelfieNewsFeed().getLikes() + " Like");
                                                else
                                                    holder.textSwitcherLikes.setText(post.getSelfieNewsFeed().getLikes() + " Likes");
                                            }

                                        }


                                        new PostLikeStatusFeed(user_id, post, "LIKE", holderFinal.ivLike, finalPosition).execute();
                                    } else {
                                        InternetReachability.showConnectionErrorMessage(activity);
                                    }
                                }

                            } else if (post.isVideo()) {

                                // Video likes follow the same steps on getVideoNewsFeed(). The
                                // like path below reads the count with an if block instead of a
                                // conditional expression, with the same result.
                                if (post.getVideoNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {
                                    if (InternetReachability.hasConnection(activity)) {
                                        finalHolder.ivLike.setColorFilter(null);
                                        post.getVideoNewsFeed().setIsLikedBy("0");


                                        int likeCount = post.getVideoNewsFeed().getLikes().equalsIgnoreCase("") ? 0 : Integer.valueOf(post.getVideoNewsFeed().getLikes());
                                        likeCount = likeCount - 1;
                                        post.getVideoNewsFeed().setLikes(String.valueOf(likeCount));


                                        if (!post.getVideoNewsFeed().getLikes().equalsIgnoreCase("")) {
                                            int likes = Integer.valueOf(post.getVideoNewsFeed().getLikes());
                                            if (likes == 0) {
                                                holder.textSwitcherLikes.setVisibility(View.GONE);
                                            } else {
                                                holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                                if (likes <= 1)
                                                    holder.textSwitcherLikes.setText(post.getVideoNewsFeed().getLikes() + " Like");
                                                else
                                                    holder.textSwitcherLikes.setText(post.getVideoNewsFeed().getLikes() + " Likes");
                                            }

                                        }

                                        new PostLikeStatusFeed(user_id, post, "UNLIKE", holderFinal.ivLike, finalPosition).execute();
                                    } else {
                                        InternetReachability.showConnectionErrorMessage(activity);
                                    }
                                } else {
                                    if (InternetReachability.hasConnection(activity)) {
                                        finalHolder.ivLike.setColorFilter(activity.getResources().getColor(R.color.red));
                                        post.getVideoNewsFeed().setIsLikedBy("1");


                                        int likeCount = 0;

                                        if (!post.getVideoNewsFeed().getLikes().equalsIgnoreCase("")) {
                                            likeCount = Integer.valueOf(post.getVideoNewsFeed().getLikes());

                                        }


                                        likeCount = likeCount + 1;

                                        post.getVideoNewsFeed().setLikes(String.valueOf(likeCount));


                                        if (!post.getVideoNewsFeed().getLikes().equalsIgnoreCase("")) {
                                            int likes = Integer.valueOf(post.getVideoNewsFeed().getLikes());
                                            if (likes == 0) {
                                                holder.textSwitcherLikes.setVisibility(View.GONE);
                                            } else {
                                                holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                                if (likes <= 1)
                                                    holder.textSwitcherLikes.setText(post.getVideoNewsFeed().getLikes() + " Like");
                                                else
                                                    holder.textSwitcherLikes.setText(post.getVideoNewsFeed().getLikes() + " Likes");
                                            }

                                        }

                                        new PostLikeStatusFeed(user_id, post, "LIKE", holderFinal.ivLike, finalPosition).execute();
                                    } else {
                                        InternetReachability.showConnectionErrorMessage(activity);
                                    }
                                }

                            }

                        }
                    });


                    // linearLike repeats the ivLike handler line for line, so a tap on the
                    // surrounding row behaves exactly like a tap on the icon. Any change to one
                    // handler has to be made in the other as well.
                    holder.linearLike.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            postionLikeClick = finalPosition;

                            String user_id = generalHelper.loadPreferences("logged_in_user_id");


                            if (post.isDF()) {

                                if (post.getDfNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {
                                    if (InternetReachability.hasConnection(activity)) {

                                        finalHolder.ivLike.setColorFilter(null);
                                        post.getDfNewsFeed().setIsLikedBy("0");


                                        int likeCount = post.getDfNewsFeed().getLikes().equalsIgnoreCase("") ? 0 : Integer.valueOf(post.getDfNewsFeed().getLikes());
                                        likeCount = likeCount - 1;
                                        post.getDfNewsFeed().setLikes(String.valueOf(likeCount));


                                        if (!post.getDfNewsFeed().getLikes().equalsIgnoreCase("")) {
                                            int likes = Integer.valueOf(post.getDfNewsFeed().getLikes());
                                            if (likes == 0) {
                                                holder.textSwitcherLikes.setVisibility(View.GONE);
                                            } else {
                                                holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                                if (likes <= 1)
                                                    holder.textSwitcherLikes.setText(post.getDfNewsFeed().getLikes() + " Like");
                                                else
                                                    holder.textSwitcherLikes.setText(post.getDfNewsFeed().getLikes() + " Likes");
                                            }

                                        }

                                        new PostLikeStatusFeed(user_id, post, "UNLIKE", holderFinal.ivLike, finalPosition).execute();

                                    } else {
                                        InternetReachability.showConnectionErrorMessage(activity);
                                    }
                                } else {
                                    if (InternetReachability.hasConnection(activity)) {
                                        finalHolder.ivLike.setColorFilter(activity.getResources().getColor(R.color.red));
                                        post.getDfNewsFeed().setIsLikedBy("1");


                                        int likeCount = post.getDfNewsFeed().getLikes().equalsIgnoreCase("") ? 0 : Integer.valueOf(post.getDfNewsFeed().getLikes());
                                        likeCount = likeCount + 1;
                                        post.getDfNewsFeed().setLikes(String.valueOf(likeCount));


                                        if (!post.getDfNewsFeed().getLikes().equalsIgnoreCase("")) {
                                            int likes = Integer.valueOf(post.getDfNewsFeed().getLikes());
                                            if (likes == 0) {
                                                holder.textSwitcherLikes.setVisibility(View.GONE);
                                            } else {
                                                holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                                if (likes <= 1)
                                                    holder.textSwitcherLikes.setText(post.getDfNewsFeed().getLikes() + " Like");
                                                else
                                                    holder.textSwitcherLikes.setText(post.getDfNewsFeed().getLikes() + " Likes");
                                            }

                                        }

                                        new PostLikeStatusFeed(user_id, post, "LIKE", holderFinal.ivLike, finalPosition).execute();
                                    } else {
                                        InternetReachability.showConnectionErrorMessage(activity);
                                    }
                                }

                            } else if (post.isHasImg()) {

                                if (post.getPhotoNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {
                                    if (InternetReachability.hasConnection(activity)) {
                                        finalHolder.ivLike.setColorFilter(null);
                                        post.getPhotoNewsFeed().setIsLikedBy("0");

                                        int likeCount = post.getPhotoNewsFeed().getLikes().equalsIgnoreCase("") ? 0 : Integer.valueOf(post.getPhotoNewsFeed().getLikes());
                                        likeCount = likeCount - 1;
                                        post.getPhotoNewsFeed().setLikes(String.valueOf(likeCount));


                                        if (!post.getPhotoNewsFeed().getLikes().equalsIgnoreCase("")) {
                                            int likes = Integer.valueOf(post.getPhotoNewsFeed().getLikes());
                                            if (likes == 0) {
                                                holder.textSwitcherLikes.setVisibility(View.GONE);
                                            } else {
                                                holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                                if (likes <= 1)
                                                    holder.textSwitcherLikes.setText(post.getPhotoNewsFeed().getLikes() + " Like");
                                                else
                                                    holder.textSwitcherLikes.setText(post.getPhotoNewsFeed().getLikes() + " Likes");
                                            }

                                        }

                                        new PostLikeStatusFeed(user_id, post, "UNLIKE", holderFinal.ivLike, finalPosition).execute();
                                    } else {
                                        InternetReachability.showConnectionErrorMessage(activity);
                                    }
                                } else {
                                    if (InternetReachability.hasConnection(activity)) {
                                        finalHolder.ivLike.setColorFilter(activity.getResources().getColor(R.color.red));
                                        post.getPhotoNewsFeed().setIsLikedBy("1");

                                        int likeCount = post.getPhotoNewsFeed().getLikes().equalsIgnoreCase("") ? 0 : Integer.valueOf(post.getPhotoNewsFeed().getLikes());
                                        likeCount = likeCount + 1;

                                        post.getPhotoNewsFeed().setLikes(String.valueOf(likeCount));


                                        if (!post.getPhotoNewsFeed().getLikes().equalsIgnoreCase("")) {
                                            int likes = Integer.valueOf(post.getPhotoNewsFeed().getLikes());
                                            if (likes == 0) {
                                                holder.textSwitcherLikes.setVisibility(View.GONE);
                                            } else {
                                                holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                                if (likes <= 1)
                                                    holder.textSwitcherLikes.setText(post.getPhotoNewsFeed().getLikes() + " Like");
                                                else
                                                    holder.textSwitcherLikes.setText(post.getPhotoNewsFeed().getLikes() + " Likes");
                                            }

                                        }

                                        new PostLikeStatusFeed(user_id, post, "LIKE", holderFinal.ivLike, finalPosition).execute();
                                    } else {
                                        InternetReachability.showConnectionErrorMessage(activity);
                                    }
                                }

                            } else if (post.isIntroduction()) {

                                if (post.getIntroduction().getIsLikedBy().equalsIgnoreCase("1")) {
                                    if (InternetReachability.hasConnection(activity)) {
                                        finalHolder.ivLike.setColorFilter(null);
                                        post.getIntroduction().setIsLikedBy("0");


                                        int likeCount = post.getIntroduction().getLikes().equalsIgnoreCase("") ? 0 : Integer.valueOf(post.getIntroduction().getLikes());
                                        likeCount = likeCount - 1;
                                        post.getIntroduction().setLikes(String.valueOf(likeCount));


                                        if (!post.getIntroduction().getLikes().equalsIgnoreCase("")) {
                                            int likes = Integer.valueOf(post.getIntroduction().getLikes());
                                            if (likes == 0) {
                                                holder.textSwitcherLikes.setVisibility(View.GONE);
                                            } else {
                                                holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                                if (likes <= 1)
                                                    holder.textSwitcherLikes.setText(post.getIntroduction().getLikes() + " Like");
                                                else
                                                    holder.textSwitcherLikes.setText(post.getIntroduction().getLikes() + " Likes");
                                            }

                                        }

                                        new PostLikeStatusFeed(user_id, post, "UNLIKE", holderFinal.ivLike, finalPosition).execute();
                                    } else {
                                        InternetReachability.showConnectionErrorMessage(activity);
                                    }
                                } else {
                                    if (InternetReachability.hasConnection(activity)) {
                                        finalHolder.ivLike.setColorFilter(activity.getResources().getColor(R.color.red));
                                        post.getIntroduction().setIsLikedBy("1");


                                        int likeCount = post.getIntroduction().getLikes().equalsIgnoreCase("") ? 0 : Integer.valueOf(post.getIntroduction().getLikes());
                                        likeCount = likeCount + 1;
                                        post.getIntroduction().setLikes(String.valueOf(likeCount));


                                        if (!post.getIntroduction().getLikes().equalsIgnoreCase("")) {
                                            int likes = Integer.valueOf(post.getIntroduction().getLikes());
                                            if (likes == 0) {
                                                holder.textSwitcherLikes.setVisibility(View.GONE);
                                            } else {
                                                holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                                if (likes <= 1)
                                                    holder.textSwitcherLikes.setText(post.getIntroduction().getLikes() + " Like");
                                                else
                                                    holder.textSwitcherLikes.setText(post.getIntroduction().getLikes() + " Likes");
                                            }

                                        }

                                        new PostLikeStatusFeed(user_id, post, "LIKE", holderFinal.ivLike, finalPosition).execute();
                                    } else {
                                        InternetReachability.showConnectionErrorMessage(activity);
                                    }
                                }

                            } else if (post.isLink()) {


                                if (post.getMetaData().getIsLikedBy().equalsIgnoreCase("1")) {
                                    if (InternetReachability.hasConnection(activity)) {
                                        finalHolder.ivLike.setColorFilter(null);
                                        post.getMetaData().setIsLikedBy("0");


                                        int likeCount = post.getMetaData().getLikes().equalsIgnoreCase("") ? 0 : Integer.valueOf(post.getMetaData().getLikes());
                                        likeCount = likeCount - 1;
                                        post.getMetaData().setLikes(String.valueOf(likeCount));


                                        if (!post.getMetaData().getLikes().equalsIgnoreCase("")) {
                                            int likes = Integer.valueOf(post.getMetaData().getLikes());
                                            if (likes == 0) {
                                                holder.textSwitcherLikes.setVisibility(View.GONE);
                                            } else {
                                                holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                                if (likes <= 1)
                                                    holder.textSwitcherLikes.setText(post.getMetaData().getLikes() + " Like");
                                                else
                                                    holder.textSwitcherLikes.setText(post.getMetaData().getLikes() + " Likes");
                                            }

                                        }

                                        new PostLikeStatusFeed(user_id, post, "UNLIKE", holderFinal.ivLike, finalPosition).execute();
                                    } else {
                                        InternetReachability.showConnectionErrorMessage(activity);
                                    }
                                } else {
                                    if (InternetReachability.hasConnection(activity)) {
                                        finalHolder.ivLike.setColorFilter(activity.getResources().getColor(R.color.red));
                                        post.getMetaData().setIsLikedBy("1");


                                        int likeCount = post.getMetaData().getLikes().equalsIgnoreCase("") ? 0 : Integer.valueOf(post.getMetaData().getLikes());
                                        likeCount = likeCount + 1;
                                        post.getMetaData().setLikes(String.valueOf(likeCount));

                                        if (!post.getMetaData().getLikes().equalsIgnoreCase("")) {
                                            int likes = Integer.valueOf(post.getMetaData().getLikes());
                                            if (likes == 0) {
                                                holder.textSwitcherLikes.setVisibility(View.GONE);
                                            } else {
                                                holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                                if (likes <= 1)
                                                    holder.textSwitcherLikes.setText(post.getMetaData().getLikes() + " Like");
                                                else
                                                    holder.textSwitcherLikes.setText(post.getMetaData().getLikes() + " Likes");
                                            }

                                        }

                                        new PostLikeStatusFeed(user_id, post, "LIKE", holderFinal.ivLike, finalPosition).execute();
                                    } else {
                                        InternetReachability.showConnectionErrorMessage(activity);
                                    }
                                }

                            } else if (post.isPoll()) {

                                if (post.getPoll().getIsLikedBy().equalsIgnoreCase("1")) {
                                    if (InternetReachability.hasConnection(activity)) {
                                        finalHolder.ivLike.setColorFilter(null);
                                        post.getPoll().setIsLikedBy("0");

                                        int likeCount = post.getPoll().getLikes().equalsIgnoreCase("") ? 0 : Integer.valueOf(post.getPoll().getLikes());
                                        likeCount = likeCount - 1;
                                        post.getPoll().setLikes(String.valueOf(likeCount));

                                        if (!post.getPoll().getLikes().equalsIgnoreCase("")) {
                                            int likes = Integer.valueOf(post.getPoll().getLikes());
                                            if (likes == 0) {
                                                holder.textSwitcherLikes.setVisibility(View.GONE);
                                            } else {
                                                holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                                if (likes <= 1)
                                                    holder.textSwitcherLikes.setText(post.getPoll().getLikes() + " Like");
                                                else
                                                    holder.textSwitcherLikes.setText(post.getPoll().getLikes() + " Likes");
                                            }

                                        }


                                        new PostLikeStatusFeed(user_id, post, "UNLIKE", holderFinal.ivLike, finalPosition).execute();
                                    } else {
                                        InternetReachability.showConnectionErrorMessage(activity);
                                    }
                                } else {
                                    if (InternetReachability.hasConnection(activity)) {
                                        finalHolder.ivLike.setColorFilter(activity.getResources().getColor(R.color.red));
                                        post.getPoll().setIsLikedBy("1");

                                        int likeCount = post.getPoll().getLikes().equalsIgnoreCase("") ? 0 : Integer.valueOf(post.getPoll().getLikes());
                                        likeCount = likeCount + 1;
                                        post.getPoll().setLikes(String.valueOf(likeCount));


                                        if (!post.getPoll().getLikes().equalsIgnoreCase("")) {
                                            int likes = Integer.valueOf(post.getPoll().getLikes());
                                            if (likes == 0) {
                                                holder.textSwitcherLikes.setVisibility(View.GONE);
                                            } else {
                                                holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                                if (likes <= 1)
                                                    holder.textSwitcherLikes.setText(post.getPoll().getLikes() + " Like");
                                                else
                                                    holder.textSwitcherLikes.setText(post.getPoll().getLikes() + " Likes");
                                            }

                                        }


                                        new PostLikeStatusFeed(user_id, post, "LIKE", holderFinal.ivLike, finalPosition).execute();
                                    } else {
                                        InternetReachability.showConnectionErrorMessage(activity);
                                    }
                                }

                            } else if (post.isSelfie()) {

                                // As in the icon handler, the selfie unlike path here changes
                                // local state before checking the connection.
                                if (post.getSelfieNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {


                                    finalHolder.ivLike.setColorFilter(null);
                                    post.getSelfieNewsFeed().setIsLikedBy("0");


                                    int likeCount = post.getSelfieNewsFeed().getLikes().equalsIgnoreCase("") ? 0 : Integer.valueOf(post.getSelfieNewsFeed().getLikes());
                                    likeCount = likeCount - 1;
                                    post.getSelfieNewsFeed().setLikes(String.valueOf(likeCount));

                                    if (!post.getSelfieNewsFeed().getLikes().equalsIgnoreCase("")) {
                                        int likes = Integer.valueOf(post.getSelfieNewsFeed().getLikes());
                                        if (likes == 0) {
                                            holder.textSwitcherLikes.setVisibility(View.GONE);
                                        } else {
                                            holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                            if (likes <= 1)
                                                holder.textSwitcherLikes.setText(post.getSelfieNewsFeed().getLikes() + " Like");
                                            else
                                                holder.textSwitcherLikes.setText(post.getSelfieNewsFeed().getLikes() + " Likes");
                                        }

                                    }

                                    if (InternetReachability.hasConnection(activity)) {
                                        new PostLikeStatusFeed(user_id, post, "UNLIKE", holderFinal.ivLike, finalPosition).execute();
                                    } else {
                                        InternetReachability.showConnectionErrorMessage(activity);
                                    }
                                } else {
                                    if (InternetReachability.hasConnection(activity)) {
                                        finalHolder.ivLike.setColorFilter(activity.getResources().getColor(R.color.red));
                                        post.getSelfieNewsFeed().setIsLikedBy("1");

                                        int likeCount = post.getSelfieNewsFeed().getLikes().equalsIgnoreCase("") ? 0 : Integer.valueOf(post.getSelfieNewsFeed().getLikes());
                                        likeCount = likeCount + 1;
                                        post.getSelfieNewsFeed().setLikes(String.valueOf(likeCount));


                                        if (!post.getSelfieNewsFeed().getLikes().equalsIgnoreCase("")) {
                                            int likes = Integer.valueOf(post.getSelfieNewsFeed().getLikes());
                                            if (likes == 0) {
                                                holder.textSwitcherLikes.setVisibility(View.GONE);
                                            } else {
                                                holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                                if (likes <= 1)
                                                    holder.textSwitcherLikes.setText(post.getSelfieNewsFeed().getLikes() + " Like");
                                                else
                                                    holder.textSwitcherLikes.setText(post.getSelfieNewsFeed().getLikes() + " Likes");
                                            }

                                        }

                                        new PostLikeStatusFeed(user_id, post, "LIKE", holderFinal.ivLike, finalPosition).execute();
                                    } else {
                                        InternetReachability.showConnectionErrorMessage(activity);
                                    }
                                }

                            } else if (post.isVideo()) {

                                if (post.getVideoNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {
                                    if (InternetReachability.hasConnection(activity)) {
                                        finalHolder.ivLike.setColorFilter(null);
                                        post.getVideoNewsFeed().setIsLikedBy("0");


                                        int likeCount = post.getVideoNewsFeed().getLikes().equalsIgnoreCase("") ? 0 : Integer.valueOf(post.getVideoNewsFeed().getLikes());
                                        likeCount = likeCount - 1;
                                        post.getVideoNewsFeed().setLikes(String.valueOf(likeCount));

                                        if (!post.getVideoNewsFeed().getLikes().equalsIgnoreCase("")) {
                                            int likes = Integer.valueOf(post.getVideoNewsFeed().getLikes());
                                            if (likes == 0) {
                                                holder.textSwitcherLikes.setVisibility(View.GONE);
                                            } else {
                                                holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                                if (likes <= 1)
                                                    holder.textSwitcherLikes.setText(post.getVideoNewsFeed().getLikes() + " Like");
                                                else
                                                    holder.textSwitcherLikes.setText(post.getVideoNewsFeed().getLikes() + " Likes");
                                            }

                                        }

                                        new PostLikeStatusFeed(user_id, post, "UNLIKE", holderFinal.ivLike, finalPosition).execute();
                                    } else {
                                        InternetReachability.showConnectionErrorMessage(activity);
                                    }
                                } else {
                                    if (InternetReachability.hasConnection(activity)) {
                                        finalHolder.ivLike.setColorFilter(activity.getResources().getColor(R.color.red));
                                        post.getVideoNewsFeed().setIsLikedBy("1");


                                        int likeCount = post.getVideoNewsFeed().getLikes().equalsIgnoreCase("") ? 0 : Integer.valueOf(post.getVideoNewsFeed().getLikes());
                                        likeCount = likeCount + 1;
                                        post.getVideoNewsFeed().setLikes(String.valueOf(likeCount));


                                        if (!post.getVideoNewsFeed().getLikes().equalsIgnoreCase("")) {
                                            int likes = Integer.valueOf(post.getVideoNewsFeed().getLikes());
                                            if (likes == 0) {
                                                holder.textSwitcherLikes.setVisibility(View.GONE);
                                            } else {
                                                holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                                if (likes <= 1)
                                                    holder.textSwitcherLikes.setText(post.getVideoNewsFeed().getLikes() + " Like");
                                                else
                                                    holder.textSwitcherLikes.setText(post.getVideoNewsFeed().getLikes() + " Likes");
                                            }

                                        }

                                        new PostLikeStatusFeed(user_id, post, "LIKE", holderFinal.ivLike, finalPosition).execute();
                                    } else {
                                        InternetReachability.showConnectionErrorMessage(activity);
                                    }
                                }

                            }

                        }
                    });


                        // Set for every post kind after the branches, so this is the options
                        // listener that stays. It replaces the ones assigned inside the link,
                        // image and video branches. "feedAll" reaches the menu adapter as its
                        // deletePost argument.
                        final int finalPositionDelte = position;
                        holder.ivOptionsMenu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                showBottomSheetDialog(post, deleteInterfaceActivityStream, finalPositionDelte, "feedAll", pinInterfaceActivityStream);


                            }
                        });

                    break;

                // The loading row only makes its spinner visible. None of the card's views are
                // bound.
                case LOADING:
                    holder.progressBarFeed.setVisibility(View.VISIBLE);
                    break;


                default:
                    break;

            }
        }catch(Exception e){
            // Exceptions from anywhere in binding end up here: the stack trace is printed and the
            // row stays partly bound.
            e.printStackTrace();
        }
    }

    /**
     * Builds a fresh bottom sheet on every call and keeps it in dialog, so the pin and delete
     * callbacks can dismiss it once the server answers. The two option strings become the rows of
     * a RecyclerViewOptionsMenuAdapter. That adapter receives the post, its position, both
     * callbacks and the deletePost tag, and the empty strings and null fill its remaining
     * parameters.
     */
    public void showBottomSheetDialog(Post postDetails, RecyclerViewOptionsMenuAdapter.DeleteInterfaceActivityStream deleteInterfaceActivityStream,
                                      int position, String deletePost, RecyclerViewOptionsMenuAdapter.PinInterfaceActivityStream pinInterfaceActivityStream) {
        View view = activity.getLayoutInflater().inflate(R.layout.fragment_bottom_sheet_activity_stream, null);

        dialog = new BottomSheetDialog(activity);
        dialog.setContentView(view);


        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerViewOptionMenu);


        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        }

        // Both options are offered to whoever opens the menu. Visibility is controlled earlier by
        // the options row, which shows only for the author or an admin.
        ArrayList<String> options = new ArrayList<>();
        options.add("Pin Post");
        options.add("Delete");


        RecyclerViewOptionsMenuAdapter recyclerViewOptionsMenuAdapter = new RecyclerViewOptionsMenuAdapter(activity, options, postDetails,
                deleteInterfaceActivityStream, position, "", "", "", "",
                deletePost, "", null, pinInterfaceActivityStream);
        recyclerView.setAdapter(recyclerViewOptionsMenuAdapter);
        recyclerView.setVisibility(RecyclerView.VISIBLE);

        dialog.show();
    }

    /**
     * Only sets the static flag. No row is inserted, so getItemViewType then reports the existing
     * last post as LOADING. The caller must notify the adapter itself for the change to be drawn.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
    }

    /**
     * Clears the same static flag. Because the flag is static, every adapter instance sees the
     * change at once.
     */
    public void removeLodinFooter() {
        isLoadingAdded = false;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 20 posts and the flag set, position 19 is LOADING and positions 0 to 18
        // are ITEM. With the flag clear, every position is ITEM.
        return (position == posts.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    /**
     * Animates one progress bar per answer up to that answer's share of total. hashMap maps option
     * text to vote count, and the bar is found by comparing each radio button's text with that
     * key, ignoring case. Example: 3 votes out of 8 gives (3 / 8) × 100 = 37.5, cast to 37. A
     * total of 0 gives NaN for a zero count, which the cast turns into 0, and Infinity for any
     * other count, which the cast turns into Integer.MAX_VALUE.
     */
    public void updatePollProgress(HashMap<AppCompatRadioButton, NumberProgressBar> bars, HashMap<String, Integer> hashMap, int total) {

        for (final Map.Entry<String, Integer> entry : hashMap.entrySet()) {
            final int value = (int) (((float) entry.getValue() / total) * 100);

            // A linear scan of the button map for each answer. The first button whose text matches
            // wins, so two buttons with the same text share one answer.
            Iterator i = bars.entrySet().iterator();
            NumberProgressBar bnp = null;
            while (i.hasNext()) {

                Map.Entry<AppCompatRadioButton, NumberProgressBar> entryB = (Map.Entry) i.next();
                if (entryB.getKey().getText().toString().equalsIgnoreCase(entry.getKey())) {
                    bnp = entryB.getValue();
                    break;
                }
            }

            // An answer with no button of the same text is skipped, and no timer is created for
            // it.
            if (bnp != null) {
                bnp.setProgress(0);
                final NumberProgressBar finalBnp = bnp;
                // Each bar gets its own Timer thread. After a 1000 ms delay it ticks every 70 ms
                // and posts each step to the UI thread, because views may only be changed there. A
                // bar going to 37 is incremented 37 times and cancels its timer on the next tick,
                // at 1000 + 37 × 70 = 3590 ms.
                final Timer timer = new Timer();
                // Animates the bar one step at a time until it reaches the option's percentage
                timer.schedule(new TimerTask() {

                    @Override
                    public void run() {
                        activity.runOnUiThread(new Runnable() {
                            public void run() {
                                // The stop test is equality, so the bar must start at 0, which the
                                // reset above ensures, and move by exactly 1 per tick to land on
                                // value.
                                if ((finalBnp.getProgress() != value)) {
                                    finalBnp.incrementProgressBy(1);
                                } else {
                                    timer.cancel();
                                }
                            }
                        });
                    }

                }, 1000, 70);
            }
        }
    }

    /**
     * Returns the screen width as a percentage of 300 px. A 1080 px display gives 1080 / 300 =
     * 3.6, times 100, returned as 360. A 300 px display gives 100.
     */
    private int getScale() {
        Display display = ((WindowManager)activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int width = display.getWidth();
        Double val = (double)width / (new Double(300));
        val = val * 100d;
        return val.intValue();
    }

    /**
     * Rounds rather than truncates: 10 dp at density 2.625 is 26.25, which gives 26, and at
     * density 1.5 it is exactly 15. The bind method uses it for the card margins.
     */
    private int dpToPx(int dp) {
        float density = activity.getResources().getDisplayMetrics().density;
        return Math.round((float)dp * density);
    }

    @Override
    public int getItemCount() {
        // Counts every post, including the last one while it is drawn as the loading row.
        return posts.size();
    }

    /**
     * Every listed post kind forwards to the All tab's like callback, which is called without a
     * null check. A post with none of these flags skips the call but still triggers a full redraw.
     */
    @Override
    public void updateNewsFeedLike(Post postDetail, int position) {
        if (postDetail.isDF()) {
            updateLikeCountAll.updateBookmarkStatus(postDetail);
        } else if (postDetail.isHasImg()) {
            updateLikeCountAll.updateBookmarkStatus(postDetail);
        } else if (postDetail.isLink()) {
            updateLikeCountAll.updateBookmarkStatus(postDetail);
        } else if (postDetail.isIntroduction()) {
            updateLikeCountAll.updateBookmarkStatus(postDetail);
        } else if (postDetail.isSelfie()) {
            updateLikeCountAll.updateBookmarkStatus(postDetail);
        } else if(postDetail.isPoll()) {
            updateLikeCountAll.updateBookmarkStatus(postDetail);
        } else if(postDetail.isVideo()) {
            updateLikeCountAll.updateBookmarkStatus(postDetail);
        }
        notifyDataSetChanged();
    }

    /**
     * The All tab is always told. Introduction, link, image, selfie, poll and video posts also
     * reach a second callback when it is set: poll posts go to updateCommentCountSelfie, and every
     * other kind to its own tab's callback. DF posts reach the All tab only. The full redraw
     * afterwards shows the new count on this list.
     */
    @Override
    public void updateNewsFeedComment(Post postDetail) {
        if (postDetail.isDF()) {
            updateCommentCountAll.updateCommentCount(postDetail);
        } else if (postDetail.isIntroduction()) {
            updateCommentCountAll.updateCommentCount(postDetail);
            if (updateCommentCountIntro != null) {
                updateCommentCountIntro.updateCommentCount(postDetail);
            }
        } else if (postDetail.isLink()) {
            updateCommentCountAll.updateCommentCount(postDetail);
            if (updateCommentCountLink != null) {
                updateCommentCountLink.updateCommentCount(postDetail);
            }
        } else if (postDetail.isHasImg()) {
            updateCommentCountAll.updateCommentCount(postDetail);
            if (updateCommentCountPhoto != null) {
                updateCommentCountPhoto.updateCommentCount(postDetail);
            }
        } else if (postDetail.isSelfie()) {
            updateCommentCountAll.updateCommentCount(postDetail);
            if (updateCommentCountSelfie != null) {
                updateCommentCountSelfie.updateCommentCount(postDetail);
            }
        } else if(postDetail.isPoll()) {
            updateCommentCountAll.updateCommentCount(postDetail);
            if (updateCommentCountSelfie != null) {
                updateCommentCountSelfie.updateCommentCount(postDetail);
            }
        } else if(postDetail.isVideo()) {
            updateCommentCountAll.updateCommentCount(postDetail);
            if (updateCommentCountVideo != null) {
                updateCommentCountVideo.updateCommentCount(postDetail);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Fills a link card's preview from a page that has already been parsed. An image from the meta
     * tags, the page title and a description are each written both to the holder's views and to
     * the post's MetaData, so later binds can reuse them. A null document changes nothing. It runs
     * on the caller's thread and touches views, so it must be called on the UI thread. Its steps
     * closely follow MetaDataAsync.onPostExecute.
     */
    public void getMetaDataFromDocument(final ViewHolder viewHolder, int pos, Document document) {
        // This local shadows the field of the same name. It is set to 1 once a description meta
        // tag has been seen.
        int count = 0;

        if (document != null) {
            boolean isTitle = false;

            Post post = posts.get(pos);
            // BASE_URL is read from the post before the scan. It is used to build relative image
            // paths and by the click handlers. No page is fetched here.
            final String BASE_URL = post.getMetaData().getUrl();
            Elements metaIcon = document.select("link[rel=\"shortcut icon\"]");
            Elements links_icon = document.select("link[rel=\"icon\"]");
            document.select("[src]");
            Elements description = document.select("meta[name=description]");
            Elements des = document.select("meta[name=dc.description]");
            Elements apple = document.select("meta[name=apple-itunes]");

            String desc = "";

            final Elements meta_og = document.select("meta");
            Log.e("Async", "OG TAG META SIZE -> " + meta_og.size());
            if (meta_og.size() > 0) {
                // Meta tags are visited in document order, and each tag can change both the image
                // state and the description state.
                for (Element e : meta_og) {

                    // By operator precedence, the property test stands alone and the isTitle check
                    // guards only the name test. A later tag whose property contains
                    // "apple-itunes" or "image" therefore replaces an image already found, while a
                    // name match counts only until an image is found. With two property image
                    // tags, the second one wins.
                    if (e.attr("property").contains("apple-itunes") || (e.attr("name").contains("apple-itunes") && isTitle == false)) {
                        String imgSrcapple = e.attr("data-src");
                        if (imgSrcapple.contains("http://") || imgSrcapple.contains("https://")) {
                            Picasso.with(activity).cancelRequest(viewHolder.ivImageCenter);
                            // resize(250, 250) with centerInside scales the picture to fit within
                            // 250 by 250 px while keeping its aspect ratio.
                            Picasso.with(activity).load(imgSrcapple).centerInside().resize(250, 250).into(viewHolder.ivImageCenter);
                            post.getMetaData().setImageURL(imgSrcapple);
                            isTitle = true;
                        }

                    } else if (e.attr("property").contains("image") || (e.attr("name").contains("image") && isTitle == false)) {
                        String imgSent = e.attr("content");


                        if (imgSent.contains("http://") || imgSent.contains("https://")) {

                            Picasso.with(activity).cancelRequest(viewHolder.ivImageCenter);
                            Picasso.with(activity).load(imgSent).centerInside().resize(250, 250).into(viewHolder.ivImageCenter);
                            post.getMetaData().setImageURL(imgSent);
                            isTitle = true;
                        }

                    } else {
                        // Any other meta tag seen before an image was found clears the view to the
                        // pollBorder colour and nulls the stored image URL. Once an image has been
                        // found, these tags no longer reset it.
                        if (isTitle == false) {
                            viewHolder.ivImageCenter.setImageDrawable(null);
                            viewHolder.ivImageCenter.setBackground(null);
                            viewHolder.ivImageCenter.setBackgroundColor(activity.getResources().getColor(R.color.pollBorder));
                            post.getMetaData().setImageURL(null);
                        }
                    }

                    // A meta tag whose name contains "description" sets desc and count, and a
                    // later one overwrites an earlier one. Until the first such tag appears, every
                    // other tag keeps resetting the stored description to null.
                    if (e.attr("name").contains("description")) {
                        desc = e.attr("content");
                        post.getMetaData().setDescription(desc);
                        count = 1;
                    } else {
                        if (count == 0) {
                            desc = "";
                            post.getMetaData().setDescription(null);
                        }
                    }

                }

            }

            // Fallback when no description was recorded: the content of the first
            // meta[name=description], otherwise that of the first meta[name=dc.description].
            if (count == 0) {
                if (description.size() > 0) {
                    desc = description.get(0).attr("content");
                } else if (des.size() > 0) {
                    Log.e("Async", "metaDc's size is " + des.size());
                    desc = des.get(0).attr("content");
                }
            }


            // document.title() gives the text of the page's title element. When it is non-empty it
            // is shown and saved; otherwise the title view hides and the stored title keeps its
            // old value.
            if (document.title() != null && document.title().length() > 0) {
                viewHolder.tvTitle.setVisibility(View.VISIBLE);
                viewHolder.tvTitle.setText(document.title());
                post.getMetaData().setTitle(document.title());
            } else {
                viewHolder.tvTitle.setVisibility(View.GONE);
            }


            // The description is saved only when it is not empty. An empty one hides the view and
            // leaves the stored value as the scan left it.
            if (desc.isEmpty()) {
                viewHolder.tvDescription.setVisibility(View.GONE);
            } else {

                post.getMetaData().setDescription(desc);
                viewHolder.tvDescription.setVisibility(View.VISIBLE);
                viewHolder.tvDescription.setText(desc);

            }

            // The title block collapses only when both its parts are hidden. It is never made
            // visible again here; the bind method shows it for link posts.
            if ((viewHolder.tvTitle.getVisibility() == View.GONE) && (viewHolder.tvDescription.getVisibility() == View.GONE)) {
                viewHolder.linearTitle.setVisibility(View.GONE);
            }

            // With no image from the scan, an apple-itunes meta supplies one from its data-src
            // attribute. Absolute values load directly. Relative ones are joined to BASE_URL with
            // exactly one '/', so a base ending in "/page" and "a.png" give ".../page/a.png". The
            // raw attribute, not the joined URL, is stored in MetaData.
            if (isTitle == false) {
                if (apple.size() > 0) {
                    Log.e("Async", "Got Apple Link Size " + apple.size() + " URL => " + BASE_URL);
                    String attri = "";

                    attri = apple.get(0).attr("data-src");

                    post.getMetaData().setImageURL(attri);


                    if (attri.contains("http")) {
                        Picasso.with(activity).cancelRequest(viewHolder.ivImageCenter);
                        Picasso.with(activity).load(attri).resize(250, 250).centerInside().into(viewHolder.ivImageCenter);
                    } else {
                        String appleURL = "";
                        if (BASE_URL.charAt(BASE_URL.length() - 1) == '/') {
                            appleURL = BASE_URL + attri;
                        } else {
                            appleURL = BASE_URL + "/" + attri;
                        }

                        Picasso.with(activity).cancelRequest(viewHolder.ivImageCenter);
                        Picasso.with(activity).load(appleURL).resize(250, 250).centerInside().into(viewHolder.ivImageCenter);
                    }
                } else {
                    // Without that meta, all three icon cases clear the view to pollBorder and
                    // null the image URL. A page's shortcut icon or icon link is never loaded as
                    // the preview.
                    if (metaIcon.size() > 0) {
                        viewHolder.ivImageCenter.setImageDrawable(null);
                        viewHolder.ivImageCenter.setBackground(null);
                        viewHolder.ivImageCenter.setBackgroundColor(activity.getResources().getColor(R.color.pollBorder));
                        post.getMetaData().setImageURL(null);
                    } else if (links_icon.size() > 0) {
                        viewHolder.ivImageCenter.setImageDrawable(null);
                        viewHolder.ivImageCenter.setBackground(null);
                        viewHolder.ivImageCenter.setBackgroundColor(activity.getResources().getColor(R.color.pollBorder));
                        post.getMetaData().setImageURL(null);
                    } else {
                        viewHolder.ivImageCenter.setImageDrawable(null);
                        viewHolder.ivImageCenter.setBackground(null);
                        viewHolder.ivImageCenter.setBackgroundColor(activity.getResources().getColor(R.color.pollBorder));
                        post.getMetaData().setImageURL(null);
                    }
                }
            }

            // Replaces the bind-time handlers, so tapping the image or the URL opens BASE_URL
            // through ACTION_VIEW.
            viewHolder.ivImageCenter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(BASE_URL));
                    activity.startActivity(intent);
                }
            });
            viewHolder.tvUrl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(BASE_URL));
                    activity.startActivity(intent);
                }
            });

            // post is the object read from posts at the start, so set stores the same reference
            // back. The MetaData changes are already visible through the list, and no notify is
            // sent.
            posts.set(pos, post);


        }
    }

    /**
     * Blocking like request, run from PostLikeStatusFeed.doInBackground. The feed id comes from
     * the first flag set, in the order DF, image, introduction, link, poll, selfie, video; a post
     * with none sends an empty feedId. The form posts user_id, feedId and isLike ("LIKE" or
     * "UNLIKE") to URL_POST_LIKE_FEED. An IOException returns an empty string, which the caller's
     * JSON parse rejects.
     */
    private String postLikeStatusFeed(String loggedInUserId, Post postDF, String isLike, int position) {
        String feedId = "";
        String responseBody = "";
        if (postDF.isDF()) {
            feedId = postDF.getDfNewsFeed().getId();
        } else if (postDF.isHasImg()) {
            feedId = postDF.getPhotoNewsFeed().get_id();
        } else if (postDF.isIntroduction()) {
            feedId = postDF.getIntroduction().getId();
        } else if (postDF.isLink()) {
            feedId = postDF.getMetaData().getId();
        } else if (postDF.isPoll()) {
            feedId = postDF.getPoll().get_id();
        } else if (postDF.isSelfie()) {
            feedId = postDF.getSelfieNewsFeed().get_id();
        } else if (postDF.isVideo()) {
            feedId = postDF.getVideoNewsFeed().get_id();
        }

        RequestBody body = new FormBody.Builder()
                .add("user_id", loggedInUserId)
                .add("feedId", feedId)
                .add("isLike", isLike)
                .build();

        Request request = new Request.Builder()
                .url(UtilityEventApp.URL_POST_LIKE_FEED)
                .post(body)
                .build();

        try {
            // execute() blocks until the reply arrives, so this must never run on the main thread,
            // where Android throws NetworkOnMainThreadException. body().string() reads the whole
            // body and closes it.
            responseBody = client.newCall(request).execute().body().string();
            Log.e("Response Body", responseBody);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return responseBody;
    }

    /**
     * Records position as the last chosen option and leaves rdPollOption checked only when it is
     * that option. Called with position 2, the button for i = 2 ends checked and the button for i
     * = 3 ends unchecked.
     */
    private void onRadioPollSelect(final AppCompatRadioButton rdPollOption, final Poll poll, int position, boolean checked, int i) {
        perviouslyRadio = position;
        rdPollOption.setChecked(false);
        System.out.println("previous == " + perviouslyRadio);


        if (position == i) {
            rdPollOption.setChecked(true);
        }
    }

    /**
     * Blocking vote request for a checkbox poll. The user id and the event id come from
     * preferences, so the loggedInUserId argument is not what is sent. Of the other parameters,
     * only feedId and optionId reach the form, which is posted to URL_TO_VOTE_POLL. An IOException
     * gives an empty string.
     */
    private String postVotePollCheckbox(String isFirst, String loggedInUserId, String feedId, String optionId, String isVoted) {

        String responseBody = "";
        RequestBody body = new FormBody.Builder()
                .add("user_id", generalHelper.loadPreferences("logged_in_user_id"))
                .add("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM))
                .add("feedId", feedId)
                .add("optionId", optionId)
                .build();

        Request request = new Request.Builder()
                .url(UtilityEventApp.URL_TO_VOTE_POLL)
                .post(body)
                .build();

        try {
            responseBody = client.newCall(request).execute().body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return responseBody;
    }

    /**
     * Unchecks every known radio button before acting. previousRadio needs at least one slot per
     * answer in the poll, and null slots are skipped. When isChecked is true, pos becomes
     * perviouslyRadio and the vote for that answer's id is sent through PostVotePollRadioAsync,
     * with the poll's id as feedId. Offline, every radio stays unchecked and the error message
     * shows.
     */
    private void radioButtonSelection(Poll poll, int pos, boolean isChecked, AppCompatRadioButton[] previousRadio, NumberProgressBar bnp, String optionValOther) {
        for (int i = 0; i < poll.getPollAnsArray().size(); i++) {
            if (previousRadio[i] != null) {
                previousRadio[i].setChecked(false);
            }
        }


        if (isChecked) {
            perviouslyRadio = pos;


            if (InternetReachability.hasConnection(activity)) {
                new PostVotePollRadioAsync(poll, "RADIO", poll.get_id(), "YES", "", poll.getPollAnsArray().get(perviouslyRadio).get_id(), "", perviouslyRadio, previousRadio, bnp).execute();
            } else {
                InternetReachability.showConnectionErrorMessage(activity);
            }

        }


    }

    /**
     * Sends user_id, feedId, event_id and optionId, taken from the voteOptionId argument, to
     * URL_TO_VOTE_POLL. This is the same endpoint and the same fields as the checkbox vote; the
     * remaining parameters are not part of the request.
     */
    private String postVotePollRadio(String isFirst, String feedId, String isFreePoll, String previousVotedOptionId, String voteOptionId, String optionValue) {

        String responseBody = "";
        System.out.println("Current options -- - - - " + voteOptionId);
        RequestBody body = new FormBody.Builder()
                .add("user_id", generalHelper.loadPreferences("logged_in_user_id"))
                .add("feedId", feedId)
                .add("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM))
                .add("optionId", voteOptionId)
                .build();

        Request request = new Request.Builder()
                .url(UtilityEventApp.URL_TO_VOTE_POLL)
                .post(body)
                .build();

        try {
            responseBody = client.newCall(request).execute().body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return responseBody;
    }

    /**
     * The same request as postVotePollRadio plus value, the free-text answer from otherValue,
     * posted to URL_TO_VOTE_POLL_OTHER instead.
     */
    private String postVotePollRadioOther(String isFirst, String feedId, String isFreePoll, String previousVotedOptionId, String voteOptionId, String optionValue, String otherValue) {

        String responseBody = "";
        System.out.println("Current options -- - - - " + voteOptionId);
        RequestBody body = new FormBody.Builder()
                .add("user_id", generalHelper.loadPreferences("logged_in_user_id"))
                .add("feedId", feedId)
                .add("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM))
                .add("optionId", voteOptionId)
                .add("value", otherValue)
                .build();

        Request request = new Request.Builder()
                .url(UtilityEventApp.URL_TO_VOTE_POLL_OTHER)
                .post(body)
                .build();

        try {
            responseBody = client.newCall(request).execute().body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return responseBody;
    }


    /**
     * Adds value, taken from optionValue, to the checkbox vote form. This request still posts to
     * URL_TO_VOTE_POLL.
     */
    private String postVotePollCheckboxOther(String isFirst, String loggedInUserId, String feedId, String optionId, String isVoted, String optionValue) {

        String responseBody = "";
        RequestBody body = new FormBody.Builder()
                .add("user_id", generalHelper.loadPreferences("logged_in_user_id"))
                .add("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM))
                .add("feedId", feedId)
                .add("optionId", optionId)
                .add("value", optionValue)
                .build();

        Request request = new Request.Builder()
                .url(UtilityEventApp.URL_TO_VOTE_POLL)
                .post(body)
                .build();

        try {
            responseBody = client.newCall(request).execute().body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return responseBody;
    }

    /**
     * Sends one radio vote off the main thread, then applies the reply to the shared Poll on the
     * UI thread and redraws. The argument order follows postVotePollRadio: currentOptionId is the
     * option voted for, and position is its index in getPollAnsArray().
     */
    private class PostVotePollRadioAsync extends AsyncTask<String, String, String> {
        private String responseType,feedId,voted,previousOptionId,isVoted,optionId, currentOptionId;
        private AppCompatRadioButton[] appCompatRadioButton;
        private Poll poll;
        private int position;
        private NumberProgressBar bnp;

        public PostVotePollRadioAsync(Poll poll, String responseType,String feedId,String voted,String previousOptionId, String currentOptionId,String isVoted, int position, AppCompatRadioButton[] appCompatRadioButton, NumberProgressBar bnp) {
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
            // Any exception, not only IOException, is swallowed here and leaves response null.
            // onPostExecute treats null as no reply and returns early.
            String response =null;
            try {
                response=postVotePollRadio(responseType,feedId,voted,previousOptionId,currentOptionId,isVoted);
            } catch (Exception e) {

            }



            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            System.out.println("Something is happeninh hrere "+result);
            if (result == null) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(result);
                System.out.println("Something is radio response jsonObject "+jsonObject);
                if (jsonObject.has("status")) {
                    // status is read with getString and compared to "200", so a numeric 200 in the
                    // JSON also passes, because getString turns numbers into text.
                    if (jsonObject.getString("status").equalsIgnoreCase("200")) {
                        for (int i = 0; i < poll.getPollAnsArray().size(); i++) {

                            // On success the chosen answer's count rises by one and it becomes the
                            // only answer marked voted. For example, counts 4, 2, 1 with a vote at
                            // index 1 become 4, 3, 1, with flags 0, 1, 0. getCount must hold an
                            // integer string for Integer.parseInt.
                            if (i == position) {
                                poll.getPollAnsArray().get(position).setCount(String.valueOf(Integer.parseInt(poll.getPollAnsArray().get(position).getCount()) + 1));
                                poll.getPollAnsArray().get(position).setIsVoted("1");
                            } else {
                                poll.getPollAnsArray().get(i).setIsVoted("0");
                            }
                        }

                        // Percentages come from data, keyed by answer id, for example
                        // {"a1":"40","a2":"60"}. Answers missing from data keep their previous
                        // percent.
                        if (jsonObject.has("data")) {
                            JSONObject jsonData = jsonObject.getJSONObject("data");
                            System.out.println("Something is radio response jsonData"+jsonData);
                            for (int i = 0; i < poll.getPollAnsArray().size(); i++) {
                                if (jsonData.has(poll.getPollAnsArray().get(i).get_id())) {
                                    System.out.println("Hahahaha came here");
                                    poll.getPollAnsArray().get(i).setPercent(jsonData.getString(poll.getPollAnsArray().get(i).get_id()));
                                }
                            }
                        }
                    }


                }
                // This call sits outside the status check, so the poll tab hears about every reply
                // that parses as JSON. It receives the Poll as it now stands, the option's id, its
                // index and the raw JSON object.
                updateVotePollRadio.updateVotePollRadio(poll,poll.getPollAnsArray().get(position).get_id(),position,jsonObject);
                notifyDataSetChanged();

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Sends a free-text "other" radio answer. On success it puts the server's stored value back
     * into etOtherOption and shows a toast, without touching vote counts or percentages.
     */
    private class PostVotePollRadioOtherAsync extends AsyncTask<String, String, String> {
        private String responseType,feedId,voted,previousOptionId,isVoted,optionId, currentOptionId,valueOther;
        private AppCompatRadioButton[] appCompatRadioButton;
        private Poll poll;
        private int position;

        private NumberProgressBar bnp;
        private EditText etOtherOption;
        public PostVotePollRadioOtherAsync(Poll poll, String responseType, String feedId, String voted, String previousOptionId, String currentOptionId, String isVoted, int position, AppCompatRadioButton[] appCompatRadioButton, NumberProgressBar np, String valueOther, EditText etOtherOption) {
            this.responseType = responseType;
            this.feedId = feedId;
            this.voted = voted;
            this.previousOptionId = previousOptionId;
            this.currentOptionId = currentOptionId;
            this.isVoted = isVoted;
            this.poll = poll;
            this.position = position;
            this.valueOther = valueOther;
            this.appCompatRadioButton = appCompatRadioButton;
            this.etOtherOption = etOtherOption;
            this.bnp = np;
        }

        @Override
        protected String doInBackground(String... params) {
            String response =null;
            try {
                response=postVotePollRadioOther(responseType,feedId,voted,previousOptionId,currentOptionId,isVoted,valueOther);
            } catch (Exception e) {

            }



            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            System.out.println("Something is happeninh hrere "+result);
            if (result == null) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(result);
                System.out.println("Something is radio response jsonObject "+jsonObject);
                if (jsonObject.has("status")) {
                    if (jsonObject.getString("status").equalsIgnoreCase("200")) {
                        // getJSONObject throws JSONException when data is missing, and the catch
                        // below prints it.
                        JSONObject jsonData = jsonObject.getJSONObject("data");
                        if (jsonData.has("value")) {
                            etOtherOption.setText(""+jsonData.getString("value"));
                            Toast.makeText(activity, "Response saved successfully", Toast.LENGTH_LONG).show();
                        }

                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Runs postLikeStatusFeed off the main thread for a like change the card already shows. On a
     * reply with status 200, it forwards the Post to the All tab for selfie, image and video posts
     * and redraws the list. A null or unparsable reply changes nothing, so the optimistic state
     * stays as drawn.
     */
    private class PostLikeStatusFeed extends AsyncTask<String, String, String> {
        private String userId,isLike;
        private Post post;
        private ImageView imageView;
        private int position;

        public PostLikeStatusFeed(String userId, Post post, String isLike, ImageView imageView, int position) {
            this.userId = userId;
            this.post = post;
            this.isLike = isLike;
            this.imageView = imageView;
            this.position = position;
        }

        @Override
        protected String doInBackground(String... params) {
            String response =null;
            try {
                response=postLikeStatusFeed(userId,post,isLike,position);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Error",""+e);

            }



            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            if (result != null) {
                System.out.println("Something is happening === " + result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.has("status")) {
                            // getInt also converts a numeric string such as "200". Text that is
                            // not a number throws JSONException, which is caught below.
                            if (jsonObject.getInt("status")==200){
                                imageView.setClickable(false);
                                if (jsonObject.has("message")) {
                                    // Both message cases run the same steps. DF posts skip the
                                    // callback, and of the rest only selfie posts, image posts,
                                    // and video posts not also flagged introduction, link or poll
                                    // reach updateLikeCountAll.
                                    if (jsonObject.getString("message").equalsIgnoreCase("LIKE")) {
                                        if (!post.isDF()) {
                                            if (post.isSelfie()) {
                                                if (updateLikeCountAll!=null) {
                                                    updateLikeCountAll.updateBookmarkStatus(post);
                                                }
                                            } else if (post.isHasImg()) {
                                                if (updateLikeCountAll!=null) {
                                                    updateLikeCountAll.updateBookmarkStatus(post);
                                                }
                                            } else if (!post.isIntroduction() && !post.isLink() && !post.isPoll() && post.isVideo()) {
                                                if (updateLikeCountAll!=null) {
                                                    updateLikeCountAll.updateBookmarkStatus(post);
                                                }
                                            }
                                        }
                                        notifyDataSetChanged();


                                    } else {
                                        if (!post.isDF()) {
                                            if (post.isSelfie()) {
                                                if (updateLikeCountAll!=null) {
                                                    updateLikeCountAll.updateBookmarkStatus(post);
                                                }
                                            } else if (post.isHasImg()) {
                                                if (updateLikeCountAll!=null) {
                                                    updateLikeCountAll.updateBookmarkStatus(post);
                                                }
                                            } else if (!post.isIntroduction() && !post.isLink() && !post.isPoll() && post.isVideo()) {
                                                if (updateLikeCountAll!=null) {
                                                    updateLikeCountAll.updateBookmarkStatus(post);
                                                }
                                            }
                                        }
                                        notifyDataSetChanged();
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
     * Applies one checkbox vote or unvote. With check true, the option at position gains a vote
     * and is marked voted; with check false, it loses one and is unmarked. Other options keep
     * their counts and flags. Example: a count of "4" becomes "5" when checked and "3" when
     * unchecked.
     */
    private class PostVotePollCheckBox extends AsyncTask<String, String, String> {
        private String responseType,userId,feedId,optionId,voted;
        private Poll poll;
        private int position;
        private boolean check;
        public PostVotePollCheckBox(String responseType, String userId, String feedId, String optionId, String voted, Poll poll, int position, boolean check) {
            this.responseType = responseType;
            this.userId = userId;
            this.feedId = feedId;
            this.optionId = optionId;
            this.optionId = optionId;
            this.voted = voted;
            this.poll = poll;
            this.position = position;
            this.check = check;
        }

        @Override
        protected String doInBackground(String... params) {
            String response =null;
            try {
                response=postVotePollCheckbox(responseType,userId,feedId,optionId,voted);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Error",""+e);
            }



            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (result == null) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(result);
                System.out.println("Something is happening in check result -- "+jsonObject);
                if (jsonObject.has("status")) {
                    if (jsonObject.getString("status").equalsIgnoreCase("200")) {
                        for (int i = 0; i < poll.getPollAnsArray().size(); i++) {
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
                        }
                        if (jsonObject.has("data")) {
                            JSONObject jsonData = jsonObject.getJSONObject("data");
                            System.out.println("Something is radio response jsonData"+jsonData);
                            for (int i = 0; i < poll.getPollAnsArray().size(); i++) {
                                if (jsonData.has(poll.getPollAnsArray().get(i).get_id())) {
                                    System.out.println("Hahahaha came here");
                                    poll.getPollAnsArray().get(i).setPercent(jsonData.getString(poll.getPollAnsArray().get(i).get_id()));
                                }
                            }
                        }
                    }


                }
                // The list redraws for any reply that parses as JSON, whether or not it carried
                // status 200.
                notifyDataSetChanged();


            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Sends a checkbox answer together with its free-text value through postVotePollCheckboxOther.
     * On success the chosen option gains a vote and becomes the only one marked voted, as in the
     * radio task.
     */
    private class PostVotePollCheckBoxOther extends AsyncTask<String, String, String> {
        private String responseType,userId,feedId,optionId,voted,valueOther;
        private Poll poll;
        private int position;
        public PostVotePollCheckBoxOther(String responseType, String userId, String feedId, String optionId, String voted, Poll poll, int position, String valueOther) {
            this.responseType = responseType;
            this.userId = userId;
            this.feedId = feedId;
            this.optionId = optionId;
            this.optionId = optionId;
            this.voted = voted;
            this.poll = poll;
            this.position = position;
            this.valueOther = valueOther;
        }

        @Override
        protected String doInBackground(String... params) {
            String response =null;
            try {
                response=postVotePollCheckboxOther(responseType,userId,feedId,optionId,voted,valueOther);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Error",""+e);
            }



            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (result == null) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(result);
                System.out.println("Something is happening in check result -- "+jsonObject);
                if (jsonObject.has("status")) {
                    if (jsonObject.getString("status").equalsIgnoreCase("200")) {
                        for (int i = 0; i < poll.getPollAnsArray().size(); i++) {

                            if (i == position) {
                                poll.getPollAnsArray().get(position).setCount(String.valueOf(Integer.parseInt(poll.getPollAnsArray().get(position).getCount()) + 1));
                                poll.getPollAnsArray().get(position).setIsVoted("1");
                            } else {
                                poll.getPollAnsArray().get(i).setIsVoted("0");

                            }
                        }
                        if (jsonObject.has("data")) {
                            JSONObject jsonData = jsonObject.getJSONObject("data");
                            System.out.println("Something is radio response jsonData"+jsonData);
                            for (int i = 0; i < poll.getPollAnsArray().size(); i++) {
                                if (jsonData.has(poll.getPollAnsArray().get(i).get_id())) {
                                    System.out.println("Hahahaha came here");
                                    poll.getPollAnsArray().get(i).setPercent(jsonData.getString(poll.getPollAnsArray().get(i).get_id()));
                                }
                            }
                        }
                    }


                }
                notifyDataSetChanged();


            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Removes one vote. On success the option at position loses one from its count and is
     * unmarked, so "5" becomes "4". The request goes through the same postVotePollCheckbox call
     * that a vote uses.
     */
    private class PostVotePollUnCheckBox extends AsyncTask<String, String, String> {
        private String responseType,userId,feedId,optionId,voted;
        private Poll poll;
        private int position;
        public PostVotePollUnCheckBox(String responseType, String userId, String feedId, String optionId, String voted, Poll poll, int position) {
            this.responseType = responseType;
            this.userId = userId;
            this.feedId = feedId;
            this.optionId = optionId;
            this.optionId = optionId;
            this.voted = voted;
            this.poll = poll;
            this.position = position;
        }

        @Override
        protected String doInBackground(String... params) {
            String response =null;
            try {
                response=postVotePollCheckbox(responseType,userId,feedId,optionId,voted);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Error",""+e);
            }



            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (result == null) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(result);
                System.out.println("Something is happening in check result -- "+jsonObject);
                if (jsonObject.has("status")) {
                    if (jsonObject.getString("status").equalsIgnoreCase("200")) {
                        for (int i = 0; i < poll.getPollAnsArray().size(); i++) {
                            if (i == position) {
                                poll.getPollAnsArray().get(position).setCount(String.valueOf(Integer.parseInt(poll.getPollAnsArray().get(position).getCount()) - 1));
                                poll.getPollAnsArray().get(position).setIsVoted("0");
                            }
                        }
                        if (jsonObject.has("data")) {
                            JSONObject jsonData = jsonObject.getJSONObject("data");
                            System.out.println("Something is radio response jsonData"+jsonData);
                            for (int i = 0; i < poll.getPollAnsArray().size(); i++) {
                                if (jsonData.has(poll.getPollAnsArray().get(i).get_id())) {
                                    System.out.println("Hahahaha came here");
                                    poll.getPollAnsArray().get(i).setPercent(jsonData.getString(poll.getPollAnsArray().get(i).get_id()));
                                }
                            }
                        }
                    }


                }
                notifyDataSetChanged();


            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Callback shape for a Post whose like state changed, passed as a whole Post.
     */
    public interface UpdateLikeCount
    {
        void updateBookmarkStatus(Post post);
    }


    /**
     * Holds the views of both layouts. Views absent from the inflated layout stay null, so code
     * must touch only the views its view type has. As an inner class it reads generalHelper from
     * the adapter in its constructor.
     */
    class ViewHolder extends RecyclerView.ViewHolder
    {
        View view;
        TextView tvDescription, tvName, tvDesignation, tvTime, tvLinkIntroduction, tvTitle, tvLookingFor, tvUrl, tvCaption, tvShowMoreCaption, tvPollQuestion, textSwitcherLikes, tvComment;

        ImageView ivOptionsMenu, ivLinkImageBkg, ivVideoImage;

        boolean bolLike = true, bolMsg = false;
        int position = 0, total_likes = 2, total_comments = 0;

        LinearLayout linearIntroduction, linearProfile, linearWritePost, linearCaption, linearTitle,
                linearComment, linearLike, linearPollOptions, linearOption, linearVideoView, linearLinkImg,
                linearVideo, linearBorderIntro, linearBordorLink, linearImg, linearMiddle, linearPoll;

        RelativeLayout relLikeComment, linearBottom;

        FrameLayout linearVideoImage;

        ImageView ivImageCenter, ivLike, ivComment, ivSponsorImage, ivImage;

        //Poll Views
        AppCompatRadioButton previousSelection = null;
        ArrayList<AppCompatRadioButton> pollOptions;
        ArrayList<AppCompatCheckBox> pollOptionCheck;
        /**
         * Per-holder maps from poll option buttons to their progress bars. The bind branches
         * replace them with fresh maps, so the options of a poll shown earlier are dropped.
         */
        HashMap<AppCompatRadioButton, NumberProgressBar> pollOptionsRadioButtonAndProgressBars;
        HashMap<AppCompatCheckBox, NumberProgressBar> pollOptionsRadioButtonAndProgressBarsCheck;
        int selectedRadioButtonID = -1;
        ProgressBar progressBar;
        ProgressBar progressBarFeed;
        CardView cardView;

        CircularImageView ivProfileImage, ivProfilePost;
        ProgressBar progressBarImage;
        VideoView videoView;
        WebView videoViewStream;

        public ViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            progressBarFeed = itemView.findViewById(R.id.progressBarFeed);
            cardView = itemView.findViewById(R.id.cardview);
            pollOptions = new ArrayList<>();
            pollOptionCheck = new ArrayList<>();
            pollOptionsRadioButtonAndProgressBars = new HashMap<>();
            pollOptionsRadioButtonAndProgressBarsCheck = new HashMap<>();
            progressBar = itemView.findViewById(R.id.progress);
            // The tint needs an event_color preference that Color.parseColor can read. Otherwise
            // it throws, and onCreateViewHolder's catch then returns a null holder.
            if(progressBar != null)
                progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences("event_color")), android.graphics.PorterDuff.Mode.MULTIPLY);
            if(progressBarFeed != null)
                progressBarFeed.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences("event_color")), android.graphics.PorterDuff.Mode.MULTIPLY);
            tvDescription = itemView.findViewById(R.id.tvDescriptionLink);

            tvName = itemView.findViewById(R.id.tvName);
            tvDesignation = itemView.findViewById(R.id.tvDesignation);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvLinkIntroduction = itemView.findViewById(R.id.tvLinkIntroduction);
            ivOptionsMenu = itemView.findViewById(R.id.ivOptionsMenu);
            ivLinkImageBkg = itemView.findViewById(R.id.ivLinkImageBkg);
            tvTitle = itemView.findViewById(R.id.tvTitle);

            linearIntroduction = itemView.findViewById(R.id.linearIntroduction);
            tvLookingFor = itemView.findViewById(R.id.tvLookingFor);

            linearProfile = itemView.findViewById(R.id.linearProfile);
            linearWritePost = itemView.findViewById(R.id.linearWritePost);

            ivProfilePost = itemView.findViewById(R.id.ivProfilePost);
            tvComment = itemView.findViewById(R.id.tvComment);
            tvUrl = itemView.findViewById(R.id.tvUrl);

            linearCaption = itemView.findViewById(R.id.linearCaption);
            tvCaption = itemView.findViewById(R.id.tvCaption);
            tvShowMoreCaption = itemView.findViewById(R.id.tvShowMoreCaption);

            linearTitle = itemView.findViewById(R.id.linearTitle);
            linearComment = itemView.findViewById(R.id.linearComment);
            linearLike = itemView.findViewById(R.id.linearLike);

            tvPollQuestion = itemView.findViewById(R.id.tvPollQuestion);
            textSwitcherLikes = itemView.findViewById(R.id.tsLikesCounter);
            linearPollOptions = itemView.findViewById(R.id.linearPollOptions);

            relLikeComment = itemView.findViewById(R.id.relLikeComment);
            ivImageCenter = itemView.findViewById(R.id.imageMain);

            ivLike = itemView.findViewById(R.id.imgLike);
            ivComment = itemView.findViewById(R.id.imgComment);

            ivSponsorImage = itemView.findViewById(R.id.sponsorImage);
            linearOption = itemView.findViewById(R.id.linearOption);
            ivProfileImage = itemView.findViewById(R.id.profileImage);
            progressBarImage = itemView.findViewById(R.id.progressBarImage);
            linearVideoView = itemView.findViewById(R.id.linearVideoView);
            videoView = itemView.findViewById(R.id.videoView);

            // Defaults: the profile image is hidden and the sponsor image shown until a bind
            // branch decides otherwise.
            if(ivProfileImage != null)
                ivProfileImage.setVisibility(View.GONE);

            if(ivSponsorImage != null)
                ivSponsorImage.setVisibility(View.VISIBLE);

            // This id comes from another package's R class rather than the app's own, so the item
            // layout must use that same id for ivImage to be found.
            ivImage = itemView.findViewById(com.facebook.R.id.image);
            linearBottom = itemView.findViewById(R.id.linearBottom);
            linearMiddle = itemView.findViewById(R.id.linearMiddle);
            linearPoll = itemView.findViewById(R.id.linearPoll);
            linearLinkImg = itemView.findViewById(R.id.linearLinkImg);
            linearVideo = itemView.findViewById(R.id.linearVideo);
            linearVideoImage = itemView.findViewById(R.id.linearVideoImage);
            ivVideoImage = itemView.findViewById(R.id.ivVideoImage);

            linearBorderIntro = itemView.findViewById(R.id.linearBorderIntro);
            linearBordorLink = itemView.findViewById(R.id.linearBordorLink);
            linearImg = itemView.findViewById(R.id.linearImg);
            videoViewStream = itemView.findViewById(R.id.videoViewStream);
        }
    }

    /**
     * Keeps navigation inside the WebView: each link followed is loaded into the same view, and
     * returning true stops the system from handling it any other way.
     */
    class MyOwnWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    /**
     * Pins a WebView to one address: whatever link is followed, the view loads the url given to
     * the constructor, and returning true cancels the original navigation.
     */
    class Browser extends WebViewClient {
        String url;

        Browser(String string){
            url = string;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // this.url is the stored address; the parameter of the same name is not used.
            view.loadUrl(this.url);
            return true;
        }
    }

    /**
     * Shows a page's custom view, such as a full-screen video, in a black full-screen dialog.
     * Dismissing the dialog reports onCustomViewHidden back to the WebView through the callback.
     */
    public class MyWebClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            ProgressBar progressBar = new ProgressBar(activity);
        }

        @Override
        public void onShowCustomView(View view, final CustomViewCallback callback) {

            final Dialog nagDialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            view.setBackgroundColor(activity.getResources().getColor(R.color.black));
            nagDialog.setContentView(view);
            nagDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                public void onDismiss(DialogInterface dialog) {
                    callback.onCustomViewHidden();
                }
            });
            nagDialog.show();
            // SCREEN_ORIENTATION_SENSOR lets the device rotate freely while the custom view is up.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
        }
    }


    /**
     * Fetches a link post's page with Jsoup on a background thread, then fills the preview on the
     * UI thread with the same steps as getMetaDataFromDocument. An IOException leaves the document
     * null, and the card is left untouched.
     */
    public class MetaDataAsync extends AsyncTask<Void, Void, org.jsoup.nodes.Document> {

        /**
         * This Context field shadows the adapter's activity field, so inside this class activity
         * means the context passed in. Its getResources and startActivity methods are the ones
         * used.
         */
        Context activity;
        ViewHolder viewHolder;
        Post post;
        int pos;
        String BASE_URL;

        /**
         * post and BASE_URL are read when the task is built, on the caller's thread. The holder is
         * captured too, and results are written to it when the download finishes, whatever
         * position it shows by then.
         */
        public MetaDataAsync(Context activity, ViewHolder viewHolder, int pos) {
            this.activity = activity;
            this.viewHolder = viewHolder;
            this.post = posts.get(pos);
            BASE_URL = post.getMetaData().getUrl();
            this.pos = pos;
        }

        @Override
        protected Document doInBackground(Void... params) {
            Document document = null;
            try {
                // Jsoup.connect(...).get() performs a blocking HTTP GET and parses the HTML. A
                // malformed URL raises IllegalArgumentException rather than IOException.
                document = Jsoup.connect(BASE_URL).get();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return document;
        }

        @Override
        protected void onPostExecute(Document document) {
            super.onPostExecute(document);

            if(document != null) {

                // flagImage and flagDesc play the roles that isTitle and count play in
                // getMetaDataFromDocument.
                boolean flagImage = false, flagDesc = false;

                // Collect the page's icon links and meta tags
                Elements links = document.select("link[rel=\"shortcut icon\"]");
                Elements links_icon = document.select("link[rel=\"icon\"]");
                Elements img = document.select("[src]");
                Elements meta = document.select("meta[name=description]");
                Elements metaDc = document.select("meta[name=dc.description]");
                Elements metaApple = document.select("meta[name=apple-itunes]");
                Elements meta_og = document.select("meta");
                Log.e("Async", "OG TAG META SIZE -> " + meta_og.size());
                String src = "", description = "";

                if(meta_og.size() > 0)
                {
                    for (Element e1 : meta_og) {

                        // The same precedence applies as in getMetaDataFromDocument: a property
                        // match replaces an image already found, while a name match counts only
                        // before one is found.
                        if (e1.attr("property").contains("apple-itunes") || (e1.attr("name").contains("apple-itunes") && !flagImage)) {
                            src = e1.attr("data-src");

                            if(src.contains("http://") || src.contains("https://")){
                                Picasso.with(activity).cancelRequest(viewHolder.ivImageCenter);
                                Picasso.with(activity).load(src).centerInside().resize(250, 250).into(viewHolder.ivImageCenter);
                                post.getMetaData().setImageURL(src);
                                flagImage = true;
                            }
                        }
                        else if (e1.attr("property").contains("image") || (e1.attr("name").contains("image") && !flagImage)) {
                            src = e1.attr("content");
                            if(src.contains("http://") || src.contains("https://")){
                                Picasso.with(activity).cancelRequest(viewHolder.ivImageCenter);
                                Picasso.with(activity).load(src).resize(250, 250).centerInside().into(viewHolder.ivImageCenter);
                                post.getMetaData().setImageURL(src);
                                flagImage = true;
                            }
                        }
                        else {
                            if(!flagImage){
                                viewHolder.ivImageCenter.setImageDrawable(null);
                                viewHolder.ivImageCenter.setBackground(null);
                                viewHolder.ivImageCenter.setBackgroundColor(activity.getResources().getColor(R.color.pollBorder));
                                post.getMetaData().setImageURL(null);
                            }
                        }

                        if (e1.attr("name").contains("description")) {
                            description = e1.attr("content");
                            post.getMetaData().setDescription(description);
                            flagDesc = true;
                        }
                        else if (!flagDesc){
                            description = "";
                            post.getMetaData().setDescription(null);
                        }
                    }
                }

                if(!flagDesc){
                    if(meta.size() > 0) {
                        description = meta.get(0).attr("content");
                    }
                    else if(metaDc.size() > 0){
                        Log.e("Async", "metaDc's size is " + metaDc.size());
                        description = metaDc.get(0).attr("content");
                    }
                }

                if(document.title() != null && document.title().length() > 0) {
                    viewHolder.tvTitle.setVisibility(View.VISIBLE);
                    viewHolder.tvTitle.setText(document.title());
                    post.getMetaData().setTitle(document.title());
                }
                else
                    viewHolder.tvTitle.setVisibility(View.GONE);
                if(description.isEmpty())
                    viewHolder.tvDescription.setVisibility(View.GONE);
                else {
                    post.getMetaData().setDescription(description);
                    viewHolder.tvDescription.setVisibility(View.VISIBLE);
                    viewHolder.tvDescription.setText(description);
                }

                if(viewHolder.tvTitle.getVisibility() == View.GONE && viewHolder.tvDescription.getVisibility() == View.GONE)
                    viewHolder.linearTitle.setVisibility(View.GONE);

                if(!flagImage) {
                    if (metaApple.size() > 0) {
                        Log.e("Async", "Got Apple Link Size " + metaApple.size() + " URL => " + BASE_URL);

                        String url = metaApple.get(0).attr("data-src");
                        post.getMetaData().setImageURL(url);

                        if (url.contains("http")) {
                            Picasso.with(activity).cancelRequest(viewHolder.ivImageCenter);
                            Picasso.with(activity).load(url).resize(250, 250).centerInside().into(viewHolder.ivImageCenter);
                        } else {
                            // A relative data-src gets one '/' between the base and the path.
                            // Unlike the absolute case just above, no earlier Picasso request on
                            // the view is cancelled first.
                            if (BASE_URL.charAt(BASE_URL.length() - 1) != '/')
                                url = BASE_URL + "/" + url;
                            else
                                url = BASE_URL + url;

                            Picasso.with(activity).load(url).resize(250, 250).centerInside().into(viewHolder.ivImageCenter);
                        }
                    } else if (links.size() > 0) {
                        viewHolder.ivImageCenter.setImageDrawable(null);
                        viewHolder.ivImageCenter.setBackground(null);
                        viewHolder.ivImageCenter.setBackgroundColor(activity.getResources().getColor(R.color.pollBorder));
                        post.getMetaData().setImageURL(null);
                    } else if (links_icon.size() > 0) {
                        viewHolder.ivImageCenter.setImageDrawable(null);
                        viewHolder.ivImageCenter.setBackground(null);
                        viewHolder.ivImageCenter.setBackgroundColor(activity.getResources().getColor(R.color.pollBorder));
                        post.getMetaData().setImageURL(null);
                    } else {
                        viewHolder.ivImageCenter.setImageDrawable(null);
                        viewHolder.ivImageCenter.setBackground(null);
                        viewHolder.ivImageCenter.setBackgroundColor(activity.getResources().getColor(R.color.pollBorder));
                        post.getMetaData().setImageURL(null);
                    }
                }
                // The click handlers read the URL from the post's MetaData at tap time and open it
                // through ACTION_VIEW.
                viewHolder.ivImageCenter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(post.getMetaData().getUrl().toString()));
                        activity.startActivity(i);
                    }
                });

                viewHolder.tvUrl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(post.getMetaData().getUrl().toString()));
                        activity.startActivity(i);
                    }
                });

                // Stores the same Post reference back at pos, the index captured when the task was
                // built.
                posts.set(pos, post);

            }
        }


    }
}
