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
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import okhttp3.OkHttpClient;

/**
 * Main adapter class for Activity Stream Tabs (ALL/PHOTO/VIDEOS/LINKS/POLLS/DF/SELFIE/INTRO)
 */
public class ActivityStreamRecyclerViewAdapterAll extends
		RecyclerView.Adapter<ActivityStreamRecyclerViewAdapterAll.ViewHolder>
		implements ActivityStreamDetails.NewsFeedLikeUpdate, ActivityStreamDetails.NewsFeedCommentUpdate {

	public static final String ACTION_LIKE_BUTTON_CLICKED = "action_like_button_button";

	/**
	 * There are eleven entries, matching poll_Colors by index.
	 */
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

	private LinearLayoutManager layoutManager;

	private ArrayList<Post> posts;
	private int postionLikeClick;

	private Context context;

	private ImageLoader imageLoader;
	private ArrayList<Boolean> isFirst;

	private Activity activity;
	// Allows to remember the last item shown on screen
	private int lastPosition = -1;

	private BottomSheetDialog dialog;
	private RequestQueue queue;
	private GeneralHelper generalHelper;
	private static int firstVisibleInListview;

	/**
	 * The item classes existing in the recycler view
	 * ITEM contains the particular viewholder arrangement for displaying the details of newsfeed
	 * LOADING contains the particular viewholder arrangement for displaying loading progressbar
	 */
	private static final int ITEM = 0;
	/**
	 * This is the view type for the pagination footer row. isLoadingAdded tracks whether that row
	 * is present.
	 */
	private static final int LOADING = 1;

	private static final int SECOND_MILLIS = 1000;
	/**
	 * These stay ints because DAY_MILLIS is 86,400,000, which fits in int. Any multiple past about
	 * 24 days must be computed as long.
	 */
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
		this.activity = activity;
		this.context = context;
		this.posts = posts;
		this.layoutManager = layoutManager;
		client = new OkHttpClient();
		client.newBuilder().connectTimeout(30, TimeUnit.SECONDS);
		// These static fields point at the most recently constructed adapter, so creating another
		// adapter redirects like and comment callbacks to it.
		newsFeedLikeUpdate = this;
		updateCommentCount = this;
		// The tab fragments' static callbacks are copied once here. A fragment that assigns its
		// callback later is not seen by this adapter, and one that is unset now stays null.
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
		deleteFeedPhoto = TabFragmentPhoto.deleteFeedPhoto;
        deleteFeedSelfie = TabFragmentSelfie.deleteFeedSelfie;
        deleteFeedPoll=TabFragmentPoll.deleteFeedPoll;
        deleteFeedVideo=TabFragmentVideo.deleteFeedVideo;
		this.updateLikeCountPoll = TabFragmentPoll.updateLikeCountPoll;
		this.updateLikeCountVideo = TabFragmentVideo.updateLikeCountVideo;
		this.postAppendInterfaceAll=TabFragmentAll.postAppendInterfaceAll;
		this.updateVotePollRadio = TabFragmentPoll.updateVotePollRadio;
		generalHelper = new GeneralHelper(activity);
		// This captures the first visible row at construction time. The value is static, so it is
		// shared by every instance.
		firstVisibleInListview = layoutManager.findFirstVisibleItemPosition();
		imageLoader=new ImageLoader(activity);
		System.out.println("Initial View -> " + firstVisibleInListview);
		// isFirst starts empty, so it holds no entry per post until one is added.
		isFirst = new ArrayList<>();
	}



	/**
	 * The result truncates toward zero. For example, 100 px at density 3.0 gives 33 dp. It uses
	 * system metrics, not the activity's, so it can be called statically.
	 */
	public static int pxToDp(int px) {
		DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
		int dp = (int) ((px / displayMetrics.density));
		return dp;
	}

	/**
	 * Returns a compact relative label such as "just now", "5m", "3h", "2d" or "4mo". It returns
	 * null when the time is in the future or not positive.
	 */
	private String getTimeAgo(long time) {
		// Values below 10^12 are treated as seconds, and larger values as milliseconds. For
		// example, 1500000000 becomes 1500000000000 ms. A millisecond value under 10^12 would be
		// misread as seconds.
		if (time < 1000000000000L) {
			// if timestamp given in seconds, convert to millis
			time *= 1000;
		}

		long now = System.currentTimeMillis();
		// The check runs after unit conversion, so a seconds value that lands ahead of the clock
		// also yields null.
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
	 * This returns null for any viewType other than ITEM or LOADING, and also when inflation
	 * throws.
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


	private ActivityStreamRecyclerViewAdapterVideo.DeleteFeedVideo deleteFeedVideo;

	private OkHttpClient client;

	/**
	 * Flag to determine the existence of loading cell; identifies whether pagination request is running
	 */
	public static boolean isLoadingAdded = false;
	String viewType;
	BottomSheetOptionsMenuFragment optionsMenuFragment;

	public static ActivityStreamDetails.NewsFeedLikeUpdate newsFeedLikeUpdate;


	public static ActivityStreamDetails.NewsFeedCommentUpdate updateCommentCount;

	private UpdateVotePollCheckbox updateVotePollCheckbox;
	private UpdateVotePollCheckbox updateVotePollCheckboxAll;

	/**
	 * This caps the number of poll options.
	 */
	private int MAX_OPTIONS=5;

	private boolean flagCallJsoup=true;
	private boolean isRunning=false;
	private int count=0;
	private int perviouslyRadio;
	private String urlToView = "";
	/**
	 * There are eleven colours, one per index in cbDrawable.
	 */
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
	 * On status "200", the post moves from its old index to the top of the list. Both menus are
	 * dismissed and the message is shown whatever the status.
	 */
	private RecyclerViewOptionsMenuAdapter.PinInterfaceActivityStream pinInterfaceActivityStream=new RecyclerViewOptionsMenuAdapter.PinInterfaceActivityStream() {
		@Override
		public void onPinPost(String status, int position, Post post, String msg) {
			System.out.println("Yolo came hererererererererererererere");
			if(status.equalsIgnoreCase("200"))
			{

				// The removal must happen before the insert at 0. Otherwise position would point
				// one slot past the pinned post.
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
	 * On status "200", the post at position is removed from this list. The branch is chosen by the
	 * first matching type flag in this order: DF, image, poll, selfie, video, introduction, link.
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
				// "Feed deleted" appears for any status "200", even if no type flag matched and
				// nothing was removed.
				Toast.makeText(activity, "Feed deleted", Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
			}
		}
	};
	private ActivityStreamRecyclerViewAdapterPhoto.UpdateLikeCount updateLikeCountAll;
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
	private ActivityStreamRecyclerViewAdapterPolls.UpdateVotePollRadio updateVotePollRadio;

	/**
	 * This is implemented by the All tab to append a new post built from whichever feed-type model
	 * is non-null.
	 */
	public interface PostAppendInterfaceAll {
		void postAppend(DFNewsFeed dfNewsFeed, PhotoNewsFeed photoNewsFeed, Introduction introduction, MetaData metaData, Poll poll, SelfieNewsFeed selfieNewsFeed, VideoNewsFeed videoNewsFeed, User user);
	}

	public interface UpdateVotePollCheckbox {

		void updateVotePollCheckbox(Poll poll,String answerID);
	}

	public interface UpdateCommentCount {

		void updateCommentCount(Post post);
	}

}
