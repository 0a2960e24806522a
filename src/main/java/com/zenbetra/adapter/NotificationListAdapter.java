/*
 * Backs a list of notification rows from the first NotificationListInfo in the supplied list. Its
 * message, user-id, time and feed-id lists are indexed by row position, while names, profile
 * images and user data are looked up by the row's user id. getView builds each row with a
 * name-and-message line, a relative time from getTimeAgo, and an avatar that is a downloaded
 * profile picture, a lettered circle or a fixed organizer icon. Tapping a row that has a feed id
 * other than "0" while online starts GetFeedDataFromID. That task shows a progress indicator,
 * posts the id through getFeedFromId, parses the reply into a Post with UserDetail and per-type
 * branches, and opens ActivityStreamDetails. The activity, the OkHttp client and the helper are
 * created once per adapter and shared by every row and task.
 */
package com.zenbetra.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.teldelia.social.ActivityIndicator;
import com.teldelia.social.LetterTileProvider;
import com.teldelia.social.R;
import com.teldelia.social.TextDrawable;
import com.zenbetra.activityStream.ActivityStreamDetails;
import com.zenbetra.activityStreamModels.DFNewsFeed;
import com.zenbetra.activityStreamModels.Introduction;
import com.zenbetra.activityStreamModels.MetaData;
import com.zenbetra.activityStreamModels.PhotoNewsFeed;
import com.zenbetra.activityStreamModels.Poll;
import com.zenbetra.activityStreamModels.PollAnswerNewsFeed;
import com.zenbetra.activityStreamModels.Post;
import com.zenbetra.activityStreamModels.SelfieNewsFeed;
import com.zenbetra.activityStreamModels.User;
import com.zenbetra.activityStreamModels.VideoNewsFeed;
import com.zenbetra.social.been.NotificationListInfo;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.imageloader.ImageLoader;
import com.zenbetra.social.imageloader.ImageLoader2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity passed in serves as the inflater source, the resource lookup, the network-state
 * check, the indicator owner and the context that starts the details screen.
 */
public class NotificationListAdapter extends BaseAdapter {
    /**
     * Reassigned from the activity on every getView call, so it carries no state between rows.
     */
    private LayoutInflater inflater = null;
    private Activity activity;
    private GeneralHelper generalHelper;
    /**
     * Only the first element is read. For any one position, the entries in getMsg, getUser_ids,
     * getTime and getFeedId must belong to the same notification.
     */
    private ArrayList<NotificationListInfo> notificationListInfos = new ArrayList<>();
    private ImageLoader imageLoader;
    /**
     * Shared by all rows. Each getView call that takes a lettered-avatar branch builds a new
     * drawable into this field and sets it on its row straight away, so the value only matters
     * within that call.
     */
    private TextDrawable drawable;
    private ImageLoader2 imageLoader2;
    /**
     * Overwritten by each lettered-avatar branch with a tile built for the current row.
     */
    private Bitmap letterTile = null;
    /**
     * One client serves every GetFeedDataFromID task; getFeedFromId calls it synchronously from
     * the task's background thread.
     */
    private OkHttpClient client;
    private Typeface typeface;

    /**
     * Keeps the caller's list object itself, so later getView calls read whatever the caller has
     * since put in it. The typeface is looked up once here and reused for every inflated row.
     */
    public NotificationListAdapter(Activity mActivity, ArrayList<NotificationListInfo> mNotificationList) {
        this.activity = mActivity;
        this.notificationListInfos = mNotificationList;
        generalHelper = new GeneralHelper(activity);
        imageLoader = new ImageLoader(activity);
        imageLoader2 = new ImageLoader2(activity);
        typeface = generalHelper.fontTypeFace(UtilityEventApp.Roboto);

        client = new OkHttpClient();
        // newBuilder derives a client with a 30-second connect timeout from the default one. Only
        // the derived client is kept, and its other timeouts stay at OkHttp's defaults.
        client = client.newBuilder().connectTimeout(30, TimeUnit.SECONDS).build();
    }

    /**
     * The row count is the size of the first entry's message list. An empty notificationListInfos
     * makes get(0) throw IndexOutOfBoundsException, and an empty message list gives an empty list
     * view.
     */
    public int getCount() {
        return notificationListInfos.get(0).getMsg().size();
    }

    /**
     * Returns the message at this position from the first entry, not a NotificationListInfo.
     */
    public Object getItem(int position) {
        return notificationListInfos.get(0).getMsg().get(position);
    }

    /**
     * Row ids are plain positions, so an id does not follow its item if the lists are reordered.
     */
    public long getItemId(int position) {
        return position;
    }

    /**
     * Caches a row's child views in the row's tag, so a recycled row skips the findViewById
     * lookups.
     */
    class ViewHolder {
        private TextView txtDetail;
        private TextView txtTime;
        private LinearLayout relNotificationList;
        private ImageView imgViewProfilePic, imgViewProfilePicNA;
    }

    /**
     * A recycled convertView keeps the images and visibilities set for its previous row, which is
     * why every branch below sets the visibility of both avatar views. The click listener is
     * replaced on each call, so it always refers to the current position.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        inflater = (LayoutInflater) activity
                .getLayoutInflater();
        // This fresh holder is used only when a new row is inflated; for a recycled row it is
        // replaced by the holder stored in the tag.
        ViewHolder holder = new ViewHolder();
        if (convertView == null) {
            // Inflating with a null parent means the layout root's layout_ parameters are not
            // applied.
            convertView = inflater.inflate(R.layout.notification_list, null);
            holder.txtDetail = (TextView) convertView.findViewById(R.id.txtNameMsg);
            holder.txtTime = (TextView) convertView.findViewById(R.id.txtTime);
            holder.imgViewProfilePic = (ImageView) convertView.findViewById(R.id.imgViewProfilePic);
            holder.imgViewProfilePicNA = (ImageView) convertView.findViewById(R.id.imgViewProfilePicNA);
            holder.relNotificationList = (LinearLayout) convertView.findViewById(R.id.relNotificationList);
            // Fonts are set only when a row is first inflated, because recycled rows already carry
            // them.
            holder.txtDetail.setTypeface(typeface,Typeface.BOLD);
            holder.txtTime.setTypeface(typeface);

            // Stores the holder so the else branch can recover it when the list view hands this
            // row back for reuse.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A row whose user id has an entry in the user data shows a person's name and avatar. Any
        // other row is shown as an organizer notification in the else branch.
        if (notificationListInfos.get(0).getUserData().containsKey(notificationListInfos.get(0).getUser_ids().get(position))) {
            System.out.println(notificationListInfos.get(0).getFirstname().get(notificationListInfos.get(0).getUser_ids().get(position)));
            // The text is the first name, the last name and the message joined by single spaces,
            // looked up by this row's user id and position.
            holder.txtDetail.setText(notificationListInfos.get(0).getFirstname().get(notificationListInfos.get(0).getUser_ids().get(position))
                    + " " + notificationListInfos.get(0).getLastname().get(notificationListInfos.get(0).getUser_ids().get(position)) +
                    " " + notificationListInfos.get(0).getMsg().get(position));
            // A non-empty profile image name means a picture can be downloaded; an empty name
            // falls back to a lettered circle.
            if (!notificationListInfos.get(0).getProfile_img().get(notificationListInfos.get(0).getUser_ids().get(position)).equalsIgnoreCase("")) {
                String profileImg = notificationListInfos.get(0).getProfile_img().get(notificationListInfos.get(0).getUser_ids().get(position));
                // Appends the image name to the profile-image base URL, creates a new ProgressBar
                // for each call, and passes default_profile_pic as the resource argument.
                imageLoader.DisplayImage(UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + profileImg, holder.imgViewProfilePic, false, new ProgressBar(activity), false, R.drawable.default_profile_pic);
                // Hides the lettered avatar, so a recycled row that last showed one does not show
                // both.
                holder.imgViewProfilePicNA.setVisibility(View.GONE);
                holder.imgViewProfilePic.setVisibility(View.VISIBLE);
            } else {
                // An empty first name leaves no letter to draw, so the circle is built with empty
                // text.
                if (notificationListInfos.get(0).getFirstname().get(notificationListInfos.get(0).getUser_ids().get(position)).equalsIgnoreCase("")) {
                    holder.imgViewProfilePicNA.setVisibility(View.VISIBLE);
                    holder.imgViewProfilePic.setVisibility(View.GONE);
                    // The font size is 20 dp converted to pixels. For example, on a screen with
                    // density 2.0 this gives 40.0, which the cast truncates to 40 px.
                    float dp = 20 * activity.getResources().getDisplayMetrics().density;

                    int yourDynamicSize =(int) dp;
                    // Builds a round drawable with white sans-serif text on a fixed background
                    // color; toUpperCase makes the drawn text upper case.
                    drawable = TextDrawable.builder()
                            .beginConfig()
                            .textColor(Color.WHITE)
                            .useFont(Typeface.SANS_SERIF)
                            .fontSize(yourDynamicSize) /* size in px */
                            .toUpperCase()
                            .endConfig()
                            .buildRound("", Color.parseColor("#666666"));

                    // The tile size is read in pixels from the letter_tile_size dimension and used
                    // for both width and height.
                    int tileSize = activity.getResources().getDimensionPixelSize(R.dimen.letter_tile_size);
                    LetterTileProvider tileProvider = new LetterTileProvider(activity);
                    letterTile = tileProvider.getLetterTile(notificationListInfos.get(0).getFirstname().get(notificationListInfos.get(0).getUser_ids().get(position)), "key", tileSize, tileSize);
                    holder.imgViewProfilePicNA.setImageDrawable(drawable);
                } else {
                    // Same layout as the empty-name case, but the circle carries the first name's
                    // initial.
                    holder.imgViewProfilePicNA.setVisibility(View.VISIBLE);
                    holder.imgViewProfilePic.setVisibility(View.GONE);

                    float dp = 20 * activity.getResources().getDisplayMetrics().density;
                    int yourDynamicSize = (int) dp;
                    // substring(0, 1) takes the first character of the first name, which is
                    // non-empty here because the branch above handles the empty case. With
                    // toUpperCase, a name starting "abc" draws "A".
                    drawable = TextDrawable.builder()
                            .beginConfig()
                            .textColor(Color.WHITE)
                            .useFont(Typeface.SANS_SERIF)
                            .fontSize(yourDynamicSize) /* size in px */
                            .toUpperCase()
                            .endConfig()
                            .buildRound(notificationListInfos.get(0).getFirstname().get(notificationListInfos.get(0).getUser_ids().get(position)).substring(0, 1), Color.parseColor("#666666"));

                    int tileSize = activity.getResources().getDimensionPixelSize(R.dimen.letter_tile_size);
                    LetterTileProvider tileProvider = new LetterTileProvider(activity);
                    letterTile = tileProvider.getLetterTile(notificationListInfos.get(0).getFirstname().get(notificationListInfos.get(0).getUser_ids().get(position)), "key", tileSize, tileSize);
                    holder.imgViewProfilePicNA.setImageDrawable(drawable);
                }
            }

        } else {
            // Organizer rows show only the message text, with no name in front.
            holder.txtDetail.setText(notificationListInfos.get(0).getMsg().get(position));
            // Puts the fixed organizer icon into the picture view and hides the lettered view, so
            // a recycled row that showed a person's avatar is reset.
            holder.imgViewProfilePic.setImageDrawable(activity.getResources().getDrawable(R.drawable.organizer_notification_icon));
            holder.imgViewProfilePicNA.setVisibility(View.GONE);
            holder.imgViewProfilePic.setVisibility(View.VISIBLE);
        }
        // The time list holds numbers as text. A non-numeric entry makes parseLong throw
        // NumberFormatException while the row is being built.
        long timeLong = Long.parseLong(notificationListInfos.get(0).getTime().get(position));
        // getTimeAgo returns null for a time in the future or a time that is not positive, and
        // that leaves the time text empty.
        String time = getTimeAgo(timeLong, activity, position);
        holder.txtTime.setText(time);

        // Each getView call makes a new listener that captures this call's final position, so a
        // recycled row opens the feed for the row it now shows.
        holder.relNotificationList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a connection the tap does nothing and no message is shown.
                if (InternetReachability.hasConnection(activity)) {
                    // A trimmed feed id of "0" marks a notification with no linked feed, so
                    // tapping it does nothing.
                    if (!notificationListInfos.get(0).getFeedId().get(position).trim().equalsIgnoreCase("0")) {
                        // The task's constructor shows the indicator here, on the UI thread.
                        // executeOnExecutor with THREAD_POOL_EXECUTOR lets the task run alongside
                        // other AsyncTasks instead of waiting in the default serial queue.
                        new GetFeedDataFromID(notificationListInfos.get(0).getFeedId().get(position).trim()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                }
            }
        });

        return convertView;
    }

    /**
     * Turns an epoch timestamp into a short relative phrase. For example, a time 130 minutes
     * before now gives a diff of 7,800,000 ms. That is not under 90 * 60,000 = 5,400,000 but is
     * under 24 hours, so the result is 7,800,000 / 3,600,000 = 2, or "2 hours ago". In the same
     * way, 75 minutes reads "an hour ago" and 45 minutes reads "45 minutes ago".
     */
    private String getTimeAgo(long time, Activity ctx, int position) {
        // For example, 1,500,000,000 is below the threshold and becomes 1,500,000,000,000 ms,
        // while a millisecond value such as 1,700,000,000,000 is left unchanged.
        if (time < 1000000000000L) {
            // if timestamp given in seconds, convert to millis
            time *= SECOND_MILLIS;
        }

        long now = System.currentTimeMillis();
        // After conversion, a time ahead of the device clock, or a time of zero or less, has no
        // phrase, so the method returns null.
        if (time > now || time <= 0) {
            return null;
        }

        // diff is zero or more here because times later than now were rejected above; a diff of 0
        // reads "just now".
        final long diff = now - time;
        // Each branch is reached only after every earlier bound has failed, so the checks must
        // stay in ascending order.
        if (diff < MINUTE_MILLIS) {
            return "just now";
        } else if (diff < 2 * MINUTE_MILLIS) {
            return "a minute ago";
        } else if (diff < 50 * MINUTE_MILLIS) {
            // Covers 2 to 49 whole minutes; for example, 2,999,999 ms / 60,000 gives 49.
            return diff / MINUTE_MILLIS + " minutes ago";
        } else if (diff < 90 * MINUTE_MILLIS) {
            // Every diff from 50 up to 89 minutes reads "an hour ago".
            return "an hour ago";
        } else if (diff < 24 * HOUR_MILLIS) {
            // From 90 minutes up to 24 hours, the whole-hour count is printed; for example, 10
            // hours 40 minutes gives 10.
            return diff / HOUR_MILLIS + " hours ago";
        } else if (diff < 48 * HOUR_MILLIS) {
            return "yesterday";
        } else if (diff < 2592030000L) {
            // Between 48 hours and the fixed bound of 2592030000 ms, the whole-day count is
            // printed; for example, 5 days 3 hours gives "5 days ago".
            return diff / DAY_MILLIS + " days ago";
        } else {
            // The 30L makes the multiplication long, because 30 * DAY_MILLIS is 2,592,000,000,
            // above int's maximum of 2,147,483,647. For example, 65 days is 5,616,000,000 ms, and
            // dividing by 2,592,000,000 gives 2, or "2 months ago".
            long value = diff / (30L * DAY_MILLIS);
            // A value of exactly 1 takes the singular word "month".
            if (value == 1) {
                return value + " month ago";
            } else {
                return value + " months ago";
            }
        }
    }


    /**
     * These constants are in milliseconds. DAY_MILLIS is 86,400,000, which still fits in an int.
     */
    private static final int SECOND_MILLIS = 1000;
    private static final int MINUTE_MILLIS = 60 * SECOND_MILLIS;
    private static final int HOUR_MILLIS = 60 * MINUTE_MILLIS;
    private static final int DAY_MILLIS = 24 * HOUR_MILLIS;
    private static final int MONTHS_MILLIS = 1000 * 60 * 60 * 24 * 30;

    /**
     * Fetches one feed by id on a background thread and, on a 200 status, opens its details
     * screen. Each instance runs once: the constructor shows the indicator, doInBackground fills
     * the fields below, and onPostExecute reads openFeed and postALL and then dismisses the
     * indicator.
     */
    private class GetFeedDataFromID extends AsyncTask<String, String, String> {
        /**
         * The Post handed to ActivityStreamDetails. The matching feedType branch sets one type
         * flag and the content object that goes with it.
         */
        private Post postALL = null;
        private DFNewsFeed dfNewsFeedAll = null;
        private Introduction introductionAll = null;
        private GeneralHelper generalHelper;
        private MetaData metaDataAll = null;
        private PhotoNewsFeed photoNewsFeed = null;
        private VideoNewsFeed videoNewsFeed = null;
        private SelfieNewsFeed selfieNewsFeed = null;
        private Poll pollNewsFeed = null;
        private PollAnswerNewsFeed pollAnswerNewsFeed = null;
        private ArrayList<PollAnswerNewsFeed> pollAnswerNewsFeeds = new ArrayList<>();
        private String feedId;
        private User userAll = null;
        /**
         * Written on the background thread and read in onPostExecute, which AsyncTask runs on the
         * UI thread after doInBackground has finished.
         */
        private boolean openFeed = false;
        /**
         * Shown in the constructor and dismissed in onPostExecute, so it stays up for the whole
         * request whether or not a screen opens.
         */
        private ActivityIndicator activityIndicator;

        /**
         * Shows the indicator at construction, so this runs on whichever thread creates the task;
         * here that is the UI thread, in the row's click listener.
         */
        public GetFeedDataFromID(String mFeedId) {
            this.feedId = mFeedId;
            generalHelper = new GeneralHelper(activity);
            activityIndicator = new ActivityIndicator(activity);
            activityIndicator.show();
        }

        /**
         * Returns "Success" once the request and parsing end, even when the status is not 200 or
         * the JSON is malformed. It returns null only when an exception escapes the inner
         * handling. onPostExecute ignores the value and relies on openFeed.
         */
        @Override
        protected String doInBackground(String... params) {
            try {
                // Blocks this worker thread on the network call. getFeedFromId returns "" rather
                // than null when the request fails.
                String response = getFeedFromId(feedId);
                JSONObject jsonFeedData;

                // A failed request yields "", which passes this check. Parsing that empty text
                // then throws JSONException, and openFeed stays false.
                if (response != null) {
                    try {
                        // The expected top level holds a numeric status and a data object, and
                        // data holds a feeds object plus the author's user fields.
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.has("status")) {
                            // Any status other than 200 clears openFeed; a reply without a status
                            // leaves it at its false default.
                            if (jsonObject.getInt("status") == 200) {
                                // Set before the content is parsed, so a 200 reply opens the
                                // details screen even when feedType is missing or matches no
                                // branch below. In that case postALL carries no type flag.
                                openFeed = true;

                                // getJSONObject throws JSONException when data or feeds is missing
                                // or is not an object, and the catch below then stops parsing.
                                JSONObject jsonData = jsonObject.getJSONObject("data");

                                // Fresh objects on each run, so nothing carries over from earlier
                                // parsing; only the object that matches feedType is attached to
                                // postALL.
                                postALL = new Post();
                                dfNewsFeedAll = new DFNewsFeed();
                                photoNewsFeed = new PhotoNewsFeed();
                                videoNewsFeed = new VideoNewsFeed();
                                selfieNewsFeed = new SelfieNewsFeed();
                                introductionAll = new Introduction();
                                metaDataAll = new MetaData();
                                userAll = new User();
                                pollNewsFeed = new Poll();
                                pollAnswerNewsFeed = new PollAnswerNewsFeed();

                                jsonFeedData = jsonData.getJSONObject("feeds");
                                // feedType is compared case-insensitively, so "photo" and "PHOTO"
                                // take the same branch.
                                if (jsonFeedData.has("feedType")) {
                                    // DISCUSSION posts carry text only. Missing keys are stored as
                                    // empty strings.
                                    if (jsonFeedData.getString("feedType").equalsIgnoreCase("DISCUSSION")) {

                                        // Each branch fills the shared userAll first, taking
                                        // user_id from the feeds object and the other user fields
                                        // from data.
                                        UserDetail(jsonData, userAll, jsonFeedData);

                                        if (jsonFeedData.has("_id")) {
                                            dfNewsFeedAll.setId(jsonFeedData.getString("_id"));
                                        } else {
                                            dfNewsFeedAll.setId("");
                                        }

                                        if (jsonFeedData.has("info")) {
                                            dfNewsFeedAll.setInfo(jsonFeedData.getString("info"));
                                        } else {
                                            dfNewsFeedAll.setInfo("");
                                        }

                                        // getString also returns a number as text, so a numeric
                                        // commentCount or likes value such as 12 is stored as
                                        // "12".
                                        if (jsonFeedData.has("commentCount")) {
                                            dfNewsFeedAll.setCommentCount(jsonFeedData.getString("commentCount"));
                                        } else {
                                            dfNewsFeedAll.setCommentCount("");
                                        }

                                        if (jsonFeedData.has("likes")) {
                                            dfNewsFeedAll.setLikes(jsonFeedData.getString("likes"));
                                        } else {
                                            dfNewsFeedAll.setLikes("");
                                        }

                                        if (jsonFeedData.has("localCreatedAt")) {
                                            dfNewsFeedAll.setCreatedTime(jsonFeedData.getString("localCreatedAt"));
                                        } else {
                                            dfNewsFeedAll.setCreatedTime("");
                                        }

                                        if (jsonFeedData.has("user_id")) {
                                            dfNewsFeedAll.setUser_id(jsonFeedData.getString("user_id"));
                                        } else {
                                            dfNewsFeedAll.setUser_id("");
                                        }

                                        // isLiked is read from the data object, one level above
                                        // the feed fields.
                                        if (jsonData.has("isLiked")) {
                                            dfNewsFeedAll.setIsLikedBy(jsonData.getString("isLiked"));
                                        } else {
                                            dfNewsFeedAll.setIsLikedBy("");
                                        }

                                        // Marks postALL as a discussion and attaches its content
                                        // and author. Each other branch pairs its own flag with
                                        // its own content object in the same way.
                                        postALL.setDF(true);
                                        postALL.setDfNewsFeed(dfNewsFeedAll);
                                        postALL.setUser(userAll);

                                    } else if (jsonFeedData.getString("feedType").equalsIgnoreCase("PHOTO")) {

                                        // PHOTO keeps the common fields and adds the image and
                                        // thumb names.
                                        UserDetail(jsonData, userAll, jsonFeedData);

                                        if (jsonFeedData.has("_id")) {
                                            photoNewsFeed.set_id(jsonFeedData.getString("_id"));
                                        } else {
                                            photoNewsFeed.set_id("");
                                        }

                                        if (jsonFeedData.has("info")) {
                                            photoNewsFeed.setInfo(jsonFeedData.getString("info"));
                                        } else {
                                            photoNewsFeed.setInfo("");
                                        }

                                        if (jsonFeedData.has("commentCount")) {
                                            photoNewsFeed.setCommentCount(jsonFeedData.getString("commentCount"));
                                        } else {
                                            photoNewsFeed.setCommentCount("");
                                        }

                                        if (jsonFeedData.has("likes")) {
                                            photoNewsFeed.setLikes(jsonFeedData.getString("likes"));
                                        } else {
                                            photoNewsFeed.setLikes("");
                                        }

                                        if (jsonFeedData.has("localCreatedAt")) {
                                            photoNewsFeed.setCreatedAt(jsonFeedData.getString("localCreatedAt"));
                                        } else {
                                            photoNewsFeed.setCreatedAt("");
                                        }

                                        if (jsonFeedData.has("user_id")) {
                                            photoNewsFeed.setUser_id(jsonFeedData.getString("user_id"));
                                        } else {
                                            photoNewsFeed.setUser_id("");
                                        }

                                        if (jsonFeedData.has("image")) {
                                            photoNewsFeed.setImage(jsonFeedData.getString("image"));
                                        } else {
                                            photoNewsFeed.setImage("");
                                        }

                                        // This branch has no else, so a missing isLiked leaves the
                                        // value PhotoNewsFeed starts with.
                                        if (jsonData.has("isLiked")) {
                                            photoNewsFeed.setIsLikedBy(jsonData.getString("isLiked"));
                                        }

                                        if (jsonFeedData.has("thumb")) {
                                            photoNewsFeed.setThumb(jsonFeedData.getString("thumb"));
                                        } else {
                                            photoNewsFeed.setThumb("");
                                        }

                                        postALL.setHasImg(true);
                                        postALL.setPhotoNewsFeed(photoNewsFeed);
                                        postALL.setUser(userAll);
                                    } else if (jsonFeedData.getString("feedType").equalsIgnoreCase("GIF")) {

                                        // GIF content goes into a SelfieNewsFeed, and the post is
                                        // marked with setSelfie.
                                        UserDetail(jsonData, userAll, jsonFeedData);

                                        if (jsonFeedData.has("_id")) {
                                            selfieNewsFeed.set_id(jsonFeedData.getString("_id"));
                                        } else {
                                            selfieNewsFeed.set_id("");
                                        }

                                        if (jsonFeedData.has("info")) {
                                            selfieNewsFeed.setInfo(jsonFeedData.getString("info"));
                                        } else {
                                            selfieNewsFeed.setInfo("");
                                        }

                                        if (jsonFeedData.has("commentCount")) {
                                            selfieNewsFeed.setCommentCount(jsonFeedData.getString("commentCount"));
                                        } else {
                                            selfieNewsFeed.setCommentCount("");
                                        }

                                        if (jsonFeedData.has("likes")) {
                                            selfieNewsFeed.setLikes(jsonFeedData.getString("likes"));
                                        } else {
                                            selfieNewsFeed.setLikes("");
                                        }

                                        if (jsonFeedData.has("localCreatedAt")) {
                                            selfieNewsFeed.setCreatedAt(jsonFeedData.getString("localCreatedAt"));
                                        } else {
                                            selfieNewsFeed.setCreatedAt("");
                                        }

                                        if (jsonFeedData.has("user_id")) {
                                            selfieNewsFeed.setUser_id(jsonFeedData.getString("user_id"));
                                        } else {
                                            selfieNewsFeed.setUser_id("");
                                        }

                                        if (jsonFeedData.has("image")) {
                                            selfieNewsFeed.setImage(jsonFeedData.getString("image"));
                                        } else {
                                            selfieNewsFeed.setImage("");
                                        }

                                        if (jsonFeedData.has("thumb")) {
                                            selfieNewsFeed.setThumb(jsonFeedData.getString("thumb"));
                                        } else {
                                            selfieNewsFeed.setThumb("");
                                        }

                                        if (jsonData.has("isLiked")) {
                                            selfieNewsFeed.setIsLikedBy(jsonData.getString("isLiked"));
                                        }

                                        // video is copied only when present, while image and thumb
                                        // default to "".
                                        if (jsonFeedData.has("video")) {
                                            selfieNewsFeed.setVideo(jsonFeedData.getString("video"));
                                        }


                                        postALL.setSelfie(true);
                                        postALL.setSelfieNewsFeed(selfieNewsFeed);
                                        postALL.setUser(userAll);
                                    } else if (jsonFeedData.getString("feedType").equalsIgnoreCase("INTRO")) {

                                        // INTRO also copies feedType and introType into the
                                        // Introduction object.
                                        UserDetail(jsonData, userAll, jsonFeedData);

                                        if (jsonFeedData.has("_id")) {
                                            introductionAll.setId(jsonFeedData.getString("_id"));
                                        } else {
                                            introductionAll.setId("");
                                        }

                                        if (jsonFeedData.has("info")) {
                                            introductionAll.setInfo(jsonFeedData.getString("info"));
                                        } else {
                                            introductionAll.setInfo("");
                                        }

                                        if (jsonFeedData.has("commentCount")) {
                                            introductionAll.setCommentCount(jsonFeedData.getString("commentCount"));
                                        } else {
                                            introductionAll.setCommentCount("");
                                        }

                                        if (jsonFeedData.has("likes")) {
                                            introductionAll.setLikes(jsonFeedData.getString("likes"));
                                        } else {
                                            introductionAll.setLikes("");
                                        }

                                        if (jsonFeedData.has("localCreatedAt")) {
                                            introductionAll.setCreatedAt(jsonFeedData.getString("localCreatedAt"));
                                        } else {
                                            introductionAll.setCreatedAt("");
                                        }

                                        if (jsonFeedData.has("user_id")) {
                                            introductionAll.setUser_id(jsonFeedData.getString("user_id"));
                                        } else {
                                            introductionAll.setUser_id("");
                                        }

                                        // Always true here, since feedType had to be present to
                                        // reach this branch. The text is stored as the server sent
                                        // it, in its original case.
                                        if (jsonFeedData.has("feedType")) {
                                            introductionAll.setFeedType(jsonFeedData.getString("feedType"));
                                        } else {
                                            introductionAll.setFeedType("");
                                        }

                                        if (jsonFeedData.has("introType")) {
                                            introductionAll.setIntro_type(jsonFeedData.getString("introType"));
                                        } else {
                                            introductionAll.setIntro_type("");
                                        }

                                        if (jsonData.has("isLiked")) {
                                            introductionAll.setIsLikedBy(jsonData.getString("isLiked"));
                                        } else {
                                            introductionAll.setIsLikedBy("");
                                        }

                                        postALL.setIsIntroduction(true);
                                        postALL.setIntroduction(introductionAll);
                                        postALL.setUser(userAll);
                                    } else if (jsonFeedData.getString("feedType").equalsIgnoreCase("LINKS")) {

                                        // LINKS carries link-preview fields: url, title,
                                        // description and imageUrl.
                                        UserDetail(jsonData, userAll, jsonFeedData);

                                        if (jsonFeedData.has("_id")) {
                                            metaDataAll.setId(jsonFeedData.getString("_id"));
                                        } else {
                                            metaDataAll.setId("");
                                        }

                                        if (jsonFeedData.has("info")) {
                                            metaDataAll.setInfo(jsonFeedData.getString("info"));
                                        } else {
                                            metaDataAll.setInfo("");
                                        }

                                        if (jsonFeedData.has("commentCount")) {
                                            metaDataAll.setCommentCount(jsonFeedData.getString("commentCount"));
                                        } else {
                                            metaDataAll.setCommentCount("");
                                        }

                                        if (jsonFeedData.has("likes")) {
                                            metaDataAll.setLikes(jsonFeedData.getString("likes"));
                                        } else {
                                            metaDataAll.setLikes("");
                                        }

                                        if (jsonFeedData.has("localCreatedAt")) {
                                            metaDataAll.setCreateAt(jsonFeedData.getString("localCreatedAt"));
                                        } else {
                                            metaDataAll.setCreateAt("");
                                        }

                                        if (jsonFeedData.has("user_id")) {
                                            metaDataAll.setUser_id(jsonFeedData.getString("user_id"));
                                        } else {
                                            metaDataAll.setUser_id("");
                                        }

                                        if (jsonFeedData.has("url")) {
                                            metaDataAll.setUrl(jsonFeedData.getString("url"));
                                        } else {
                                            metaDataAll.setUrl("");
                                        }

                                        if (jsonFeedData.has("title")) {
                                            metaDataAll.setTitle(jsonFeedData.getString("title"));
                                        } else {
                                            metaDataAll.setTitle("");
                                        }

                                        if (jsonFeedData.has("description")) {
                                            metaDataAll.setDescription(jsonFeedData.getString("description"));
                                        } else {
                                            metaDataAll.setDescription("");
                                        }

                                        if (jsonFeedData.has("imageUrl")) {
                                            metaDataAll.setImageURL(jsonFeedData.getString("imageUrl"));
                                        } else {
                                            metaDataAll.setImageURL("");
                                        }

                                        if (jsonData.has("isLiked")) {
                                            metaDataAll.setIsLikedBy(jsonData.getString("isLiked"));
                                        } else {
                                            metaDataAll.setIsLikedBy("");
                                        }

                                        postALL.setLink(true);
                                        postALL.setUser(userAll);
                                        postALL.setMetaData(metaDataAll);
                                    } else if (jsonFeedData.getString("feedType").equalsIgnoreCase("POLLS")) {

                                        // POLLS reads no info text. It reads the question, the
                                        // response type, the other-option setting, and the options
                                        // with their percentages.
                                        UserDetail(jsonData, userAll, jsonFeedData);

                                        if (jsonFeedData.has("_id")) {
                                            pollNewsFeed.set_id(jsonFeedData.getString("_id"));
                                        } else {
                                            pollNewsFeed.set_id("");
                                        }

                                        if (jsonFeedData.has("pollQuestion")) {
                                            pollNewsFeed.setPollQuestion(jsonFeedData.getString("pollQuestion"));
                                        } else {
                                            pollNewsFeed.setPollQuestion("");
                                        }

                                        if (jsonFeedData.has("responseType")) {
                                            pollNewsFeed.setResponseType(jsonFeedData.getString("responseType"));
                                        } else {
                                            pollNewsFeed.setResponseType("");
                                        }

                                        // Stored as the text of isOtherOptions; a JSON boolean
                                        // true is stored as "true".
                                        if (jsonFeedData.has("isOtherOptions")) {
                                            pollNewsFeed.setIsOtherOption(jsonFeedData.getString("isOtherOptions"));
                                        } else {
                                            pollNewsFeed.setIsOtherOption("");
                                        }

                                        if (jsonFeedData.has("localCreatedAt")) {
                                            pollNewsFeed.setLocalCreatedAt(jsonFeedData.getString("localCreatedAt"));
                                        } else {
                                            pollNewsFeed.setLocalCreatedAt("");
                                        }

                                        if (jsonFeedData.has("commentCount")) {
                                            pollNewsFeed.setCommentCount(jsonFeedData.getString("commentCount"));
                                        } else {
                                            pollNewsFeed.setCommentCount("");
                                        }

                                        if (jsonFeedData.has("likes")) {
                                            pollNewsFeed.setLikes(jsonFeedData.getString("likes"));
                                        } else {
                                            pollNewsFeed.setLikes("");
                                        }

                                        if (jsonData.has("isLiked")) {
                                            pollNewsFeed.setIsLikedBy(jsonData.getString("isLiked"));
                                        } else {
                                            pollNewsFeed.setIsLikedBy("");
                                        }

                                        // setOtherAnswer is called once for each entry that has a
                                        // value key, in array order; entries without value are
                                        // skipped.
                                        if (jsonFeedData.has("othersValues")) {
                                            JSONArray jsonArray1 = jsonFeedData.getJSONArray("othersValues");
                                            for (int o = 0; o < jsonArray1.length(); o++) {
                                                JSONObject jsonOther = jsonArray1.getJSONObject(o);
                                                if (jsonOther.has("value")) {
                                                    pollNewsFeed.setOtherAnswer(jsonOther.getString("value"));
                                                }
                                            }
                                        }

                                        // Each element of options becomes one PollAnswerNewsFeed,
                                        // passed to setPollAnsInfo in array order.
                                        if (jsonFeedData.has("options")) {
                                            JSONArray jsonOptionsArray = jsonFeedData.getJSONArray("options");

                                            for (int j = 0; j < jsonOptionsArray.length(); j++) {

                                                // A new object for each option, so each
                                                // setPollAnsInfo call gets its own instance instead
                                                // of one object being overwritten.
                                                pollAnswerNewsFeed = new PollAnswerNewsFeed();

                                                JSONObject jsonOption = jsonOptionsArray.getJSONObject(j);

                                                if (jsonOption.has("option")) {
                                                    pollAnswerNewsFeed.setOption(jsonOption.getString("option"));
                                                } else {
                                                    pollAnswerNewsFeed.setOption("");
                                                }

                                                if (jsonOption.has("_id")) {
                                                    pollAnswerNewsFeed.set_id(jsonOption.getString("_id"));
                                                } else {
                                                    pollAnswerNewsFeed.set_id("");
                                                }

                                                if (jsonOption.has("isVoted")) {
                                                    pollAnswerNewsFeed.setIsVoted(jsonOption.getString("isVoted"));
                                                } else {
                                                    pollAnswerNewsFeed.setIsVoted("");
                                                }

                                                if (jsonOption.has("count")) {
                                                    pollAnswerNewsFeed.setCount(jsonOption.getString("count"));
                                                } else {
                                                    pollAnswerNewsFeed.setCount("");
                                                }

                                                // pollResponse maps option ids to percentages and is
                                                // read as text, then parsed again for every option.
                                                // For example, a pollResponse of {"o1":"40"} and an
                                                // option with _id "o1" give a percent of "40".
                                                // Without pollResponse, every option's percent is
                                                // "0".
                                                if (jsonFeedData.has("pollResponse")) {
                                                    String pollResponse = jsonFeedData.getString("pollResponse");
                                                    JSONObject jsonFeedResponse = new JSONObject(pollResponse);
                                                    // getString throws JSONException if the option has
                                                    // no _id or pollResponse has no entry for it. The
                                                    // catch below then ends parsing, which skips the
                                                    // remaining options and the postALL poll flag.
                                                    pollAnswerNewsFeed.setPercent(jsonFeedResponse.getString(jsonOption.getString("_id")));
                                                } else {
                                                    pollAnswerNewsFeed.setPercent("0");
                                                }

                                                pollNewsFeed.setPollAnsInfo(pollAnswerNewsFeed);
                                            }
                                        }

                                        // postALL receives the poll only after every option has
                                        // been read.
                                        postALL.setIsPoll(true);
                                        postALL.setUser(userAll);
                                        postALL.setPoll(pollNewsFeed);
                                    } else if (jsonFeedData.getString("feedType").equalsIgnoreCase("VIDEO")) {

                                        // VIDEO follows PHOTO and adds a video field; isLiked,
                                        // video and thumb are copied only when present.
                                        UserDetail(jsonData, userAll, jsonFeedData);

                                        if (jsonFeedData.has("_id")) {
                                            videoNewsFeed.set_id(jsonFeedData.getString("_id"));
                                        } else {
                                            videoNewsFeed.set_id("");
                                        }

                                        if (jsonFeedData.has("info")) {
                                            videoNewsFeed.setInfo(jsonFeedData.getString("info"));
                                        } else {
                                            videoNewsFeed.setInfo("");
                                        }

                                        if (jsonFeedData.has("commentCount")) {
                                            videoNewsFeed.setCommentCount(jsonFeedData.getString("commentCount"));
                                        } else {
                                            videoNewsFeed.setCommentCount("");
                                        }

                                        if (jsonFeedData.has("likes")) {
                                            videoNewsFeed.setLikes(jsonFeedData.getString("likes"));
                                        } else {
                                            videoNewsFeed.setLikes("");
                                        }

                                        if (jsonFeedData.has("localCreatedAt")) {
                                            videoNewsFeed.setCreatedAt(jsonFeedData.getString("localCreatedAt"));
                                        } else {
                                            videoNewsFeed.setCreatedAt("");
                                        }

                                        if (jsonFeedData.has("user_id")) {
                                            videoNewsFeed.setUser_id(jsonFeedData.getString("user_id"));
                                        } else {
                                            videoNewsFeed.setUser_id("");
                                        }

                                        if (jsonFeedData.has("image")) {
                                            videoNewsFeed.setImage(jsonFeedData.getString("image"));
                                        } else {
                                            videoNewsFeed.setImage("");
                                        }

                                        if (jsonData.has("isLiked")) {
                                            videoNewsFeed.setIsLikedBy(jsonData.getString("isLiked"));
                                        }

                                        if (jsonFeedData.has("video")) {
                                            videoNewsFeed.setVideo(jsonFeedData.getString("video"));
                                        }

                                        if (jsonFeedData.has("thumb")) {
                                            videoNewsFeed.setThumb(jsonFeedData.getString("thumb"));
                                        }

                                        postALL.setVideo(true);
                                        postALL.setVideoNewsFeed(videoNewsFeed);
                                        postALL.setUser(userAll);

                                    }
                                }
                            } else {
                                // A non-200 status keeps the details screen closed, and no message
                                // is shown to the user.
                                openFeed = false;
                            }
                        }
                    } catch (JSONException e) {
                        // Malformed or empty JSON lands here. Parsing stops at the failing step,
                        // and the method still returns "Success".
                        e.printStackTrace();
                    }
                }
                return "Success";
            } catch (Exception e) {
                // Any exception other than JSONException ends here, and the task then returns
                // null.
                e.printStackTrace();
                Log.e("Error", "" + e);
            }

            return null;
        }

        /**
         * Runs on the UI thread after doInBackground, whatever it returned.
         */
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Opens the details screen only when the server answered with status 200.
            if (openFeed) {
                Intent i = new Intent(activity, ActivityStreamDetails.class);
                // putExtra requires Post to be Serializable or Parcelable; the post travels under
                // the key "post".
                i.putExtra("post", postALL);
                activity.startActivity(i);
                // The slide animations replace the default transition for this startActivity call,
                // which is why overridePendingTransition comes right after it.
                activity.overridePendingTransition(R.anim.slide_from_right,
                        R.anim.slide_to_left);
            }

            // Dismissed in every case, after the new screen has been started when one opens.
            if (activityIndicator.isShowing()) {
                activityIndicator.dismiss();
            }
        }
    }

    /**
     * Posts the current user id, event id and feed id as a form and returns the raw response body.
     * The call is synchronous, so it runs off the UI thread, inside doInBackground.
     */
    private String getFeedFromId(String feedId) {
        String jsonString = "";
        try {
            Request request;
            // Logs the requested feed id to standard output.
            System.out.println("Page called Body == " + feedId);

            // Both ids come from saved preferences. FormBody.Builder.add throws on a null value,
            // and the outer catch turns that into an empty result.
            RequestBody body = new FormBody.Builder().add("user_id", generalHelper.loadPreferences("logged_in_user_id"))
                    .add("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM))
                    .add("feedId", feedId)
                    .build();

            // The reply body is returned whatever the HTTP status code, since no status is checked
            // here; doInBackground tests the JSON status field instead.
            request = new Request.Builder()
                    .url(UtilityEventApp.URL_FEED_DATA_FROM_ID)
                    .post(body)
                    .build();

            try {
                // execute() blocks until the reply arrives or a timeout such as the 30-second
                // connect limit fails the call. string() reads the whole body into memory. An
                // IOException leaves jsonString as "".
                jsonString = client.newCall(request).execute().body().string();
            } catch (IOException e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            // Any other failure, such as a null preference value or an invalid URL, also yields
            // "".
            jsonString = "";
        }

        // Never returns null; failure is signalled by "", which the JSON parse in doInBackground
        // then rejects.
        return jsonString;
    }

    /**
     * Fills the given User in place from two objects: jsonFeed is the top-level data object and
     * jsonFeedData is the feeds object. Missing keys become "". A JSONException stops filling at
     * the failing field, and the fields after it stay unset.
     */
    private void UserDetail(JSONObject jsonFeed, User userAll, JSONObject jsonFeedData) {
        try {
            // The author id comes from the feed itself, not from the user fields in data.
            if (jsonFeedData.has("user_id")) {
                userAll.setUser_id(jsonFeedData.getString("user_id"));
            } else {
                userAll.setUser_id("");
            }

            if (jsonFeed.has("user_mongo_id")) {
                userAll.setUser_mongo_id(jsonFeed.getString("user_mongo_id"));
            } else {
                userAll.setUser_mongo_id("");
            }

            if (jsonFeed.has("firstname")) {
                userAll.setFirstname(jsonFeed.getString("firstname"));
            } else {
                userAll.setFirstname("");
            }

            if (jsonFeed.has("lastname")) {
                userAll.setLastname(jsonFeed.getString("lastname"));
            } else {
                userAll.setLastname("");
            }

            // The full name is built only when both parts are present, so with either one missing
            // it is "". For example, firstname "a" and lastname "b" give "a b".
            if (jsonFeed.has("firstname") && jsonFeed.has("lastname")) {
                userAll.setName(jsonFeed.getString("firstname") + " " + jsonFeed.getString("lastname"));
            } else {
                userAll.setName("");
            }

            // Stores the profile image value as given, with no base URL added, unlike the row
            // avatar in getView.
            if (jsonFeed.has("profile_img")) {
                userAll.setProfilePicUrl(jsonFeed.getString("profile_img"));
            } else {
                userAll.setProfilePicUrl("");
            }

            if (jsonFeed.has("designation")) {
                userAll.setDesignation(jsonFeed.getString("designation"));
            } else {
                userAll.setDesignation("");
            }

            if (jsonFeed.has("organization")) {
                userAll.setOrganization(jsonFeed.getString("organization"));
            } else {
                userAll.setOrganization("");
            }

            if (jsonFeed.has("linkedin_public_url")) {
                userAll.setLinkedin_public_url(jsonFeed.getString("linkedin_public_url"));
            } else {
                userAll.setLinkedin_public_url("");
            }

            if (jsonFeed.has("twitter_public_url")) {
                userAll.setTwitter_public_url(jsonFeed.getString("twitter_public_url"));
            } else {
                userAll.setTwitter_public_url("");
            }

            if (jsonFeed.has("fb_id")) {
                userAll.setFb_id(jsonFeed.getString("fb_id"));
            } else {
                userAll.setFb_id("");
            }

            if (jsonFeed.has("aboutme")) {
                userAll.setAboutme(jsonFeed.getString("aboutme"));
            } else {
                userAll.setAboutme("");
            }

        } catch (JSONException e) {
            // Parse errors are only printed, and the caller continues with a partly filled User.
            e.printStackTrace();
        }
    }


}
