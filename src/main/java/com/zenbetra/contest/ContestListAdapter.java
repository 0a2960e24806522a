/*
 * Drives a RecyclerView of contest entries, where each row shows a photo or video thumbnail, the
 * author's name, a like count and a like toggle, optionally followed by one loading-footer row.
 * Binding reads everything from the shared Post list. A like tap updates the Post and the row at
 * once, then a PostLikeStatusFeed task sends the like or unlike with OkHttp on a worker thread,
 * and a 200 reply makes the whole list rebind. Tapping a thumbnail opens a full-screen dialog for
 * photos, with a save button, or starts VideoFullScreenView for videos. The static isLoadingAdded
 * flag links getItemCount, getItemViewType and the footer methods.
 */
package com.zenbetra.contest;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.teldelia.social.R;
import com.teldelia.social.VideoFullScreenView;
import com.zenbetra.activityStream.ActivityStreamDetails;
import com.zenbetra.activityStream.BottomSheetOptionsMenuFragment;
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
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.imageloader.ImageLoader;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ContestListAdapter extends RecyclerView.Adapter<ContestListAdapter.ViewHolder>{

    /**
     * Held by reference as passed to the constructor, so changes made by the caller or by like
     * taps show up on the next bind; adapter positions index straight into it, and position
     * posts.size() is the footer when present.
     */
    private ArrayList<Post> posts;
    /**
     * Source of the stored preferences this adapter reads: the logged-in user id sent with each
     * like and the event color used to tint the full-screen spinner.
     */
    private GeneralHelper generalHelper;


    /**
     * One client shared by every like request; the constructor replaces the default instance with
     * one whose connect timeout is 30 seconds.
     */
    private OkHttpClient client;
    private Activity activity;

    /**
     * View-type codes returned by getItemViewType and switched on in both onCreateViewHolder and
     * onBindViewHolder, so the three must agree.
     */
    private static final int ITEM = 0;
    private static final int LOADING = 1;

    /**
     * Static, so the footer state is shared by every instance of this adapter rather than kept per
     * list.
     */
    public static boolean isLoadingAdded = false;

    /**
     * Millisecond units for getTimeAgo: a minute is 60000, an hour 3600000 and a day 86400000, all
     * of which fit in an int.
     */
    private static final int SECOND_MILLIS = 1000;
    private static final int MINUTE_MILLIS = 60 * SECOND_MILLIS;
    private static final int HOUR_MILLIS = 60 * MINUTE_MILLIS;
    private static final int DAY_MILLIS = 24 * HOUR_MILLIS;
    private ImageLoader imageLoader;
    BottomSheetOptionsMenuFragment optionsMenuFragment;
    public static final String ACTION_LIKE_BUTTON_CLICKED = "action_like_button_button";



    /**
     * Only stores references and builds helpers; no network or view work happens until binding or
     * a tap.
     */
    public ContestListAdapter(Activity activityToEvalute, ArrayList<Post> posts) {
        this.activity = activityToEvalute;
        this.posts = posts;
        client = new OkHttpClient();
        // newBuilder copies the default client's settings and changes only the connect timeout, so
        // the first client exists just to derive this one.
        client = client.newBuilder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .build();
        generalHelper = new GeneralHelper(activityToEvalute);
        imageLoader = new ImageLoader(activityToEvalute);
    }



    /**
     * Both view types use the same ViewHolder class, which looks up every id. A field is null when
     * its id is not in the inflated layout, so each bind branch touches only the views its layout
     * needs.
     */
    @Override
    public ContestListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        ContestListAdapter.ViewHolder viewHolder = null;

        switch (viewType){

            case ITEM:
                try {
                    // converting the xml to view objects
                    View view = LayoutInflater.from(activity).inflate(R.layout.layout_contest_single_row, parent, false);
                    viewHolder = new ViewHolder(view);
                }catch (Exception e){
                    // inflation failure leaves the holder null
                }
                break;

            case LOADING:
                try {
                    View view = LayoutInflater.from(activity).inflate(R.layout.layout_progress_bar_contest, parent, false);
                    viewHolder = new ViewHolder(view);
                }catch (Exception e){
                    // inflation failure leaves the holder null
                }
                break;

        }
        // Is still null when viewType matches neither constant or when inflation threw.
        return viewHolder;

    }



    /**
     * Binds by view type. The entire body sits in one try/catch, so a failure such as
     * Integer.valueOf on a non-numeric like count or a missing feed object is printed, and the row
     * is left as far as binding had got.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        try {
                switch (getItemViewType(position)){

                    case ITEM:
                    // Read only in the ITEM case; for the footer position, posts.get would be out
                    // of range.
                    final Post post = posts.get(position);

                    // Image Card view
                    if(post.isHasImg()){
                        // Hidden up front because holders are recycled; the video branch shows the
                        // play icon only once its thumbnail load finishes.
                        holder.ivVideoPlay.setVisibility(View.GONE);

                        // The liked flag is the string "1". Both outcomes set the filter, so a
                        // recycled holder never keeps a red tint from its previous post.
                        if(post.getPhotoNewsFeed().getIsLikedBy().equalsIgnoreCase("1")){
                            holder.ivLike.setColorFilter(activity.getResources().getColor(R.color.red));
                        } else {
                            holder.ivLike.setColorFilter(null);
                        }

                        // An empty count or 0 hides the label, 1 gives "1 Like" and anything
                        // larger uses the plural, for example "3" gives "3 Likes". Both branches
                        // set visibility so recycled rows stay correct.
                        if(post.getPhotoNewsFeed().getLikes().equalsIgnoreCase("")){

                            holder.tvLiveCountContest.setVisibility(View.GONE);

                        } else {

                            int likes = Integer.valueOf(post.getPhotoNewsFeed().getLikes());

                            if(likes == 0){
                                holder.tvLiveCountContest.setVisibility(View.GONE);
                            } else {
                                holder.tvLiveCountContest.setVisibility(View.VISIBLE);

                                if(likes <= 1){
                                    holder.tvLiveCountContest.setText(post.getPhotoNewsFeed().getLikes() + " Like");
                                }else {
                                    holder.tvLiveCountContest.setText(post.getPhotoNewsFeed().getLikes() + " Likes");
                                }
                            }
                        }

                        holder.tvNameContest.setText(post.getUser().getFirstname() + " " + post.getUser().getLastname());

                        // The spinner stays visible until Picasso calls back. Success and error
                        // both hide it, and on error the shadow drawable is shown instead of the
                        // photo.
                        holder.progressBarImage.setVisibility(View.VISIBLE);

                        // Image thumbnails are fetched from the user folder, video thumbnails further
                        // down from the thumbFile folder, both under the image server.
                        String imageUrlPost = UtilityEventApp.IMGAGE_URL_PATH + "user/" + post.getPhotoNewsFeed().getThumb();
                        Picasso.with(activity).load(imageUrlPost)
                                .error(R.drawable.shadow)
                                .into(holder.ivContestImage, new Callback() {
                                    @Override
                                    public void onSuccess() {
                                        holder.progressBarImage.setVisibility(View.GONE);
                                    }

                                    @Override
                                    public void onError() {
                                        holder.progressBarImage.setVisibility(View.GONE);
                                    }
                                });

                        holder.ivLike.setTag(position);

                        // A new listener is set on every bind and captures this bind's post and
                        // holder, so a recycled holder acts on the post it currently shows.
                        holder.ivLike.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Read at tap time, so the id that is sent is the one stored at
                                // that moment.
                                String user_id = generalHelper.loadPreferences("logged_in_user_id");

                                // For post type image
                                if(post.isHasImg()) {

                                    // The current flag decides the direction. The connection is
                                    // checked before anything changes, so when offline the model
                                    // and view stay as they are and only the error message
                                    // appears.
                                    if (post.getPhotoNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {
                                        // run for unlike
                                        if (InternetReachability.hasConnection(activity)) {
                                            holder.ivLike.setColorFilter(null);

                                            post.getPhotoNewsFeed().setIsLikedBy("0");
                                            // Optimistic update: the model and label change before
                                            // the server answers. For example "4" becomes "3" and
                                            // reads "3 Likes", while "1" becomes "0" and hides the
                                            // label.
                                            int like = post.getPhotoNewsFeed().getLikes().equalsIgnoreCase("") ? 0 : Integer.valueOf(post.getPhotoNewsFeed().getLikes());

                                            post.getPhotoNewsFeed().setLikes(String.valueOf(like - 1));

                                            if (post.getPhotoNewsFeed().getLikes().equalsIgnoreCase("")) {
                                            } else {
                                                int likes = Integer.valueOf(post.getPhotoNewsFeed().getLikes());

                                                if (likes == 0) {
                                                    holder.tvLiveCountContest.setVisibility(View.GONE);
                                                } else {
                                                    holder.tvLiveCountContest.setVisibility(View.VISIBLE);

                                                    if (likes <= 1) {
                                                        holder.tvLiveCountContest.setText(post.getPhotoNewsFeed().getLikes() + " Like");
                                                    } else {
                                                        holder.tvLiveCountContest.setText(post.getPhotoNewsFeed().getLikes() + " Likes");
                                                    }
                                                }
                                            }

                                            // Sent after the model already holds the new state;
                                            // the reply only triggers a rebind from that model and
                                            // does not change it back.
                                            new PostLikeStatusFeed(user_id, post, "UNLIKE", holder.ivLike, position).execute();
                                        } else {
                                            InternetReachability.showConnectionErrorMessage(activity);
                                        }

                                    } else {
                                        // run for like
                                        if (InternetReachability.hasConnection(activity)) {
                                            holder.ivLike.setColorFilter(activity.getResources().getColor(R.color.red));

                                            post.getPhotoNewsFeed().setIsLikedBy("1");
                                            // An empty count counts as 0, so the first like turns
                                            // "" into "1" and shows "1 Like".
                                            int like = post.getPhotoNewsFeed().getLikes().equalsIgnoreCase("") ? 0 : Integer.valueOf(post.getPhotoNewsFeed().getLikes());
                                            post.getPhotoNewsFeed().setLikes(String.valueOf(like + 1));

                                            if (post.getPhotoNewsFeed().getLikes().equalsIgnoreCase("")) {
                                            } else {

                                                int likes = Integer.valueOf(post.getPhotoNewsFeed().getLikes());

                                                if (likes == 0) {
                                                    holder.tvLiveCountContest.setVisibility(View.GONE);
                                                } else {
                                                    holder.tvLiveCountContest.setVisibility(View.VISIBLE);

                                                    if (likes <= 1) {
                                                        holder.tvLiveCountContest.setText(post.getPhotoNewsFeed().getLikes() + " Like");
                                                    } else {
                                                        holder.tvLiveCountContest.setText(post.getPhotoNewsFeed().getLikes() + " Likes");
                                                    }
                                                }
                                            }
                                            new PostLikeStatusFeed(user_id, post, "LIKE", holder.ivLike, position).execute();
                                        } else {
                                            InternetReachability.showConnectionErrorMessage(activity);
                                        }
                                    }

                                }
                            }
                        });

                    }else {
                        holder.ivVideoPlay.setVisibility(View.GONE);

                        // Same flag and count handling as the image branch, but read from the
                        // video feed object.
                        if(post.getVideoNewsFeed().getIsLikedBy().equalsIgnoreCase("1")){
                            holder.ivLike.setColorFilter(activity.getResources().getColor(R.color.red));
                        } else {
                            holder.ivLike.setColorFilter(null);
                        }

                        if(post.getVideoNewsFeed().getLikes().equalsIgnoreCase("")){

                            holder.tvLiveCountContest.setVisibility(View.GONE);

                        } else {

                            int likes = Integer.valueOf(post.getVideoNewsFeed().getLikes());

                            if(likes == 0){
                                holder.tvLiveCountContest.setVisibility(View.GONE);
                            } else {
                                holder.tvLiveCountContest.setVisibility(View.VISIBLE);

                                if(likes <= 1){
                                    holder.tvLiveCountContest.setText(post.getVideoNewsFeed().getLikes() + " Like");
                                }else {
                                    holder.tvLiveCountContest.setText(post.getVideoNewsFeed().getLikes() + " Likes");
                                }
                            }
                        }

                        holder.tvNameContest.setText(post.getUser().getFirstname() + " " + post.getUser().getLastname());

                        holder.progressBarImage.setVisibility(View.VISIBLE);

                        // Video thumbnails come from the thumbFile folder instead of the user
                        // folder.
                        String imageUrlPost = UtilityEventApp.IMGAGE_URL_PATH + "thumbFile/" + post.getVideoNewsFeed().getThumb();
                        Picasso.with(activity).load(imageUrlPost)
                                .error(R.drawable.shadow)
                                .into(holder.ivContestImage, new Callback() {
                                    @Override
                                    public void onSuccess() {
                                        holder.progressBarImage.setVisibility(View.GONE);
                                        // The play icon appears after success and after error
                                        // alike, over either the thumbnail or the shadow fallback.
                                        holder.ivVideoPlay.setVisibility(View.VISIBLE);

                                    }

                                    @Override
                                    public void onError() {
                                        holder.progressBarImage.setVisibility(View.GONE);
                                        holder.ivVideoPlay.setVisibility(View.VISIBLE);
                                    }
                                });

                        holder.ivLike.setTag(position);

                        holder.ivLike.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String user_id = generalHelper.loadPreferences("logged_in_user_id");

                                // For post type video
                                if(post.isVideo()) {

                                    if (post.getVideoNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {

                                        // run for unlike
                                        if (InternetReachability.hasConnection(activity)) {
                                            holder.ivLike.setColorFilter(null);

                                            post.getVideoNewsFeed().setIsLikedBy("0");
                                            // Mirrors the image branch: for example "2" drops to
                                            // "1" and shows "1 Like".
                                            int like = post.getVideoNewsFeed().getLikes().equalsIgnoreCase("") ? 0 : Integer.valueOf(post.getVideoNewsFeed().getLikes());

                                            post.getVideoNewsFeed().setLikes(String.valueOf(like - 1));

                                            if (post.getVideoNewsFeed().getLikes().equalsIgnoreCase("")) {

                                            } else {
                                                int likes = Integer.valueOf(post.getVideoNewsFeed().getLikes());

                                                if (likes == 0) {
                                                    holder.tvLiveCountContest.setVisibility(View.GONE);
                                                } else {
                                                    holder.tvLiveCountContest.setVisibility(View.VISIBLE);

                                                    if (likes <= 1) {
                                                        holder.tvLiveCountContest.setText(post.getVideoNewsFeed().getLikes() + " Like");
                                                    } else {
                                                        holder.tvLiveCountContest.setText(post.getVideoNewsFeed().getLikes() + " Likes");
                                                    }
                                                }

                                            }
                                            new PostLikeStatusFeed(user_id, post, "UNLIKE", holder.ivLike, position).execute();
                                        } else {
                                            InternetReachability.showConnectionErrorMessage(activity);
                                        }
                                    } else {

                                        // run for like
                                        if (InternetReachability.hasConnection(activity)) {
                                            holder.ivLike.setColorFilter(activity.getResources().getColor(R.color.red));

                                            post.getVideoNewsFeed().setIsLikedBy("1");
                                            // An empty count counts as 0, so a like gives "1".
                                            int like = post.getVideoNewsFeed().getLikes().equalsIgnoreCase("") ? 0 : Integer.valueOf(post.getVideoNewsFeed().getLikes());
                                            post.getVideoNewsFeed().setLikes(String.valueOf(like + 1));

                                            if (post.getVideoNewsFeed().getLikes().equalsIgnoreCase("")) { } else {
                                                int likes = Integer.valueOf(post.getVideoNewsFeed().getLikes());

                                                if (likes == 0) {
                                                    holder.tvLiveCountContest.setVisibility(View.GONE);
                                                } else {
                                                    holder.tvLiveCountContest.setVisibility(View.VISIBLE);

                                                    if (likes <= 1) {
                                                        holder.tvLiveCountContest.setText(post.getVideoNewsFeed().getLikes() + " Like");
                                                    } else {
                                                        holder.tvLiveCountContest.setText(post.getVideoNewsFeed().getLikes() + " Likes");
                                                    }
                                                }
                                            }

                                            new PostLikeStatusFeed(user_id, post, "LIKE", holder.ivLike, position).execute();
                                        } else {
                                            InternetReachability.showConnectionErrorMessage(activity);
                                        }
                                    }
                                }

                            }
                        });

                    }

                    // Photos open an in-app dialog, while everything else is passed to
                    // VideoFullScreenView with the video value in the "event_app_website_url_pref"
                    // extra and an empty title.
                    holder.ivContestImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(post.isHasImg()) {
                                // Null only while nothing has been drawn yet, in which case the
                                // tap is ignored; after a failed load the shadow error drawable
                                // counts as content and the dialog opens.
                                final Drawable d = holder.ivContestImage.getDrawable();
                                if (d != null) {
                                    final Dialog dialogUpdate = new Dialog(activity);
                                    // requestWindowFeature has to come before setContentView,
                                    // since Android does not allow window features to be requested
                                    // once content is added.
                                    dialogUpdate.getWindow().setBackgroundDrawable(new ColorDrawable(0));

                                    dialogUpdate.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    dialogUpdate.setContentView(R.layout.layout_imageview_fullscreen_actvity);
                                    // Applied after setContentView so the dialog window fills the
                                    // screen.
                                    dialogUpdate.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                                    dialogUpdate.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

                                    final ImageView ivFullScreen = (ImageView) dialogUpdate.findViewById(R.id.ivFullScreen);
                                    final ProgressBar progressFullScreenImage = (ProgressBar) dialogUpdate.findViewById(R.id.progressFullScreenImage);
                                    TextView tvDoneFullScreen = (TextView) dialogUpdate.findViewById(R.id.tvDoneFullScreen);
                                    ImageView ivSaveImage = (ImageView) dialogUpdate.findViewById(R.id.ivSaveImage);

                                    // The stored preference must be a string Color.parseColor
                                    // accepts, such as "#RRGGBB". MULTIPLY tints the spinner with
                                    // that color.
                                    progressFullScreenImage.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences("event_color")), PorterDuff.Mode.MULTIPLY);

                                    ivSaveImage.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The cast requires the full-screen view to hold a
                                            // BitmapDrawable at the moment of the tap. The bitmap
                                            // then goes into the device's image library, named
                                            // "new_picture" and described with the app name
                                            // string.
                                            BitmapDrawable drawable = (BitmapDrawable) ivFullScreen.getDrawable();
                                            Bitmap bitmap = drawable.getBitmap();

                                            //Create the image to the device and save it in system library
                                            MediaStore.Images.Media.insertImage(
                                                    activity.getContentResolver(), //Content resolver
                                                    bitmap, //Bitmap
                                                    "new_picture", //Name of the bitmap image
                                                    activity.getResources().getString(com.razorpay.R.string.app_name) + " Images"//description
                                            );

                                            //Toast to inform user
                                            Toast.makeText(activity, "Saved successfully", Toast.LENGTH_LONG).show();
                                        }
                                    });

                                    tvDoneFullScreen.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The check keeps dismiss from running on a dialog
                                            // that is already closed.
                                            if (dialogUpdate.isShowing()) {
                                                dialogUpdate.dismiss();
                                            }
                                        }
                                    });

                                    // Loads the full image from the user folder, not the thumbnail
                                    // that is shown in the list.
                                    String imageUrlPost = UtilityEventApp.IMGAGE_URL_PATH + "user/" + post.getPhotoNewsFeed().getImage();
                                    System.out.println("Something with image -- " + imageUrlPost);
                                    // The shadow drawable is both placeholder and error image, so
                                    // the view is never empty while loading or after a failure.
                                    Picasso.with(activity).load(imageUrlPost)
                                            .error(R.drawable.shadow)
                                            .placeholder(R.drawable.shadow)
                                            .into(ivFullScreen, new Callback() {
                                                @Override
                                                public void onSuccess() {
                                                    // Both outcomes stop the spinner, so it never keeps
                                                    // turning over a finished load.
                                                    progressFullScreenImage.setVisibility(View.GONE);
                                                    progressFullScreenImage.clearAnimation();
                                                }

                                                @Override
                                                public void onError() {
                                                    progressFullScreenImage.setVisibility(View.GONE);
                                                    progressFullScreenImage.clearAnimation();
                                                }
                                            });
                                    // Picasso loads asynchronously, so the dialog opens at once
                                    // with the placeholder and the spinner, and the image appears
                                    // when the load finishes.
                                    dialogUpdate.show();
                                }
                            } else {
                                Intent intentWeb = new Intent(activity, VideoFullScreenView.class);
                                intentWeb.putExtra("event_app_website_url_pref", post.getVideoNewsFeed().getVideo());
                                intentWeb.putExtra("title_webview", "");
                                activity.startActivity(intentWeb);
                            }
                        }
                    });

                    break;

                case LOADING:
                    // Only the footer's own progress bar is touched, since the ITEM views are not
                    // part of this layout.
                    holder.progressBarFeed.setVisibility(View.VISIBLE);
                    break;
            }




        } catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Only sets the shared flag and calls no notify method, so RecyclerView sees the extra row
     * only after the caller notifies it.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
    }

    /**
     * Clears the shared flag; as with adding, the list changes only after a notify call.
     */
    public void removeLodinFooter() {
        isLoadingAdded = false;
    }

    @Override
    public int getItemViewType(int position) {
        // While isLoadingAdded is set, one loading row follows the last post.
        return (position == posts.size() && isLoadingAdded) ? LOADING : ITEM;
    }

    /**
     * Divides by the system display density and truncates. For example 300 px at density 2.0 gives
     * 150, and 301 px at 1.5 gives 200 (200.67 rounded down).
     */
    public static int pxToDp(int px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density);
    }

    @Override
    public int getItemCount() {
        // Adds one row for the footer: with 10 posts and the flag set the count is 11, and
        // position 10 is the loading row.
        return posts.size() + (isLoadingAdded ? 1 : 0);
    }

    public static ActivityStreamDetails.NewsFeedCommentUpdate updateCommentCount;
    private static int firstVisibleInListview;

    /**
     * Callback contract that takes one argument per feed model type, mirroring the parts a Post
     * can hold.
     */
    public interface PostAppendInterfaceAll {
        public void postAppend(DFNewsFeed dfNewsFeed, PhotoNewsFeed photoNewsFeed, Introduction introduction, MetaData metaData, Poll poll, SelfieNewsFeed selfieNewsFeed, VideoNewsFeed videoNewsFeed, User user);
    }

    /**
     * Inner, not static, so each holder keeps a reference to its adapter. Each field holds the
     * view with the matching id in the inflated row, or null when that layout lacks it.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivLike, ivContestImage, ivVideoPlay;
        TextView tvLiveCountContest, tvNameContest;
        ProgressBar progressBarFeed, progressBarImage;

        public ViewHolder(View itemView) {
            super(itemView);

            progressBarFeed = (ProgressBar) itemView.findViewById(R.id.progressBarFeed);
            ivLike = (ImageView) itemView.findViewById(R.id.ivLike);
            tvLiveCountContest = (TextView) itemView.findViewById(R.id.tvLiveCountContest);
            ivContestImage = (ImageView) itemView.findViewById(R.id.ivContestImage);
            ivVideoPlay = (ImageView) itemView.findViewById(R.id.ivVideoPlay);
            progressBarImage = (ProgressBar) itemView.findViewById(R.id.progressBarImage);
            tvNameContest = (TextView) itemView.findViewById(R.id.tvNameContest);
        }
    }

    // For liking the post on network call Liking
    private class PostLikeStatusFeed extends AsyncTask<String, String, String> {

        /**
         * Values captured at tap time, so the request carries the post and action as they stood
         * when the like icon was tapped.
         */
        private String userId;
        private Post post;
        private String isLike;
        private ImageView ivLike;
        private int position;


        /**
         * isLike is "LIKE" or "UNLIKE" as chosen by the tap handler, and is sent to the server
         * unchanged.
         */
        public PostLikeStatusFeed(String user_id, Post post, String isLike, ImageView ivLike, int adapterPosition) {

            this.userId = user_id;
            this.post = post;
            this.isLike = isLike;
            this.ivLike = ivLike;
            this.position = adapterPosition;

        }

        /**
         * Runs on a worker thread because postLikeStatusFeed blocks on the network. Any exception
         * becomes null, which onPostExecute ignores.
         */
        @Override
        protected String doInBackground(String... params) {
            String response;

            try {
                response = postLikeStatusFeed(userId, post, isLike, position);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Error", "" + e);
                response = null;
            }

            return response;
        }

        /**
         * Runs on the UI thread. An empty string from a failed request makes the JSONObject
         * constructor throw JSONException, which is caught here, so nothing in the UI changes in
         * that case.
         */
        @Override
        protected void onPostExecute(String responseValue) {
            super.onPostExecute(responseValue);

            if (responseValue != null) {

                System.out.println("Something is happening === " + responseValue);
                JSONObject jsonObject;

                try {
                    jsonObject = new JSONObject(responseValue);
                    if (jsonObject.has("status")) {
                        // setClickable(false) here is undone by setClickable(true) further down in
                        // the same call, so once the reply has a status key, the like view ends up
                        // clickable whatever the status was.
                        if (jsonObject.getInt("status") == 200) {
                            ivLike.setClickable(false);

                            // Both message values end in notifyDataSetChanged, which rebinds every
                            // row from the Post objects that already hold the new liked state and
                            // count; a reply without a message key causes no rebind.
                            if (jsonObject.has("message")) {
                                if (jsonObject.getString("message").equalsIgnoreCase("LIKE")) {

                                    if (post.isDF()) {
                                    } else if (post.isSelfie()) {
                                    } else if (post.isHasImg()) {
                                    } else if (post.isIntroduction()) {
                                    } else if (post.isLink()) {
                                    } else if (post.isPoll()) {
                                    } else if (post.isVideo()) {
                                    }

                                    notifyDataSetChanged();
                                } else {

                                    if (post.isDF()) {
                                    } else if (post.isSelfie()) {
                                    } else if (post.isHasImg()) {
                                    } else if (post.isIntroduction()) {
                                    } else if (post.isLink()) {
                                    } else if (post.isPoll()) {
                                    } else if (post.isVideo()) {
                                    }

                                    notifyDataSetChanged();
                                }
                            }
                        }
                        ivLike.setClickable(true);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Turns a timestamp into a short age label. Values below 1000000000000 are treated as seconds
     * and scaled to milliseconds.
     */
    private String getTimeAgo(long time) {
        if (time < 1000000000000L) {
            // if timestamp given in seconds, convert to millis
            time *= SECOND_MILLIS;
        }

        long now = System.currentTimeMillis();
        // A time in the future or one that is not positive yields null, so callers must handle
        // null.
        if (time > now || time <= 0) {
            return null;
        }

        // Bands: under a minute gives "just now", then "1m", whole minutes below 50, "1h" from 50
        // to 90 minutes, whole hours below a day, "1d" below two days, whole days below the
        // 2592030000 ms cutoff and months of 30 days after that. For example, 12000000 ms (3 h 20
        // min) gives "3h", 70 minutes gives "1h" and 45 days gives "1mo".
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
        } else if (diff < 2592030000L) {
            return diff / DAY_MILLIS + "d";
        } else if (diff / (30L * DAY_MILLIS) == 1) {
            return diff / (30L * DAY_MILLIS) + "mo";
        } else {
            return diff / (30L * DAY_MILLIS) + "mo";
        }
    }

    // For the network call for post like
    private String postLikeStatusFeed(String userId, Post post, String isLike, int position) {

        String setUrl = UtilityEventApp.URL_POST_LIKE_FEED;
        String requestBody = "";
        String feedId = "";

        // The first matching type wins, in this fixed order. If no type flag is set, feedId stays
        // "" and is sent as an empty field.
        if (post.isDF()) {
            feedId = post.getDfNewsFeed().getId();
        } else if (post.isHasImg()) {
            feedId = post.getPhotoNewsFeed().get_id();
        } else if (post.isIntroduction()) {
            feedId = post.getIntroduction().getId();
        } else if (post.isLink()) {
            feedId = post.getMetaData().getId();
        } else if (post.isPoll()) {
            feedId = post.getPoll().get_id();
        } else if (post.isSelfie()) {
            feedId = post.getSelfieNewsFeed().get_id();
        } else if (post.isVideo()) {
            feedId = post.getVideoNewsFeed().get_id();
        }

        // Form fields user_id, feedId and isLike make up the whole request; the server is left to
        // decide from isLike whether to add or remove the like.
        RequestBody body = new FormBody.Builder()
                .add("user_id", userId)
                .add("feedId", feedId)
                .add("isLike", isLike)
                .build();

        Request request = new Request.Builder()
                .url(setUrl)
                .post(body)
                .build();

        try {
            // execute blocks until the reply arrives or the 30 second connect timeout is reached.
            // string() reads the whole body, which can be read only once.
            Response response = client.newCall(request).execute();
            requestBody = response.body().string();
            Log.e("Response Body", requestBody);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return requestBody;
    }

    private int perviouslyRadio;



}
