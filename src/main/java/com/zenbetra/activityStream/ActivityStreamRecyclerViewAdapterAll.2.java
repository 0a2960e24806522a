package com.zenbetra.activityStream;

import android.app.Activity;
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
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import com.teldelia.social.R;
import com.teldelia.social.VideoFullScreenView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zenbetra.activityStreamModels.Post;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.imageloader.ImageLoader;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Adapter for the "all" activity stream. One holder layout serves every post kind, and each branch
 * below shows or hides its own set of views. It also receives like and comment updates from
 * ActivityStreamDetails.
 */
public class ActivityStreamRecyclerViewAdapterAll extends RecyclerView.Adapter<ActivityStreamRecyclerViewAdapterAll.ViewHolder> implements ActivityStreamDetails.NewsFeedLikeUpdate, ActivityStreamDetails.NewsFeedCommentUpdate {

    private Activity activity;
    private ArrayList<Post> posts;
    /**
     * Adapter position of the last post whose like, comment, caption or profile was tapped. It is
     * set before opening the details or like flow, so later updates can be matched to that row.
     */
    private int postionLikeClick;
    private GeneralHelper generalHelper;
    private ImageLoader imageLoader;
    /**
     * Only one value is kept for the whole adapter, so it holds the link of whichever link post
     * was bound most recently, not of any particular row.
     */
    private String urlToView = "";

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        try {
            switch (getItemViewType(position)) {
                case 0:

                    // Holders are recycled, so the centre link image is cleared first. Otherwise
                    // an image from another post stays visible until the new load finishes.
                    holder.ivImageCenter.setImageDrawable(null);
                    holder.ivImageCenter.setBackground(null);
                    holder.ivImageCenter.setBackgroundColor(activity.getResources().getColor(android.R.color.transparent));


                    final Post post = posts.get(position);
                    LinearLayout.LayoutParams layoutParams;
                    // Only the first row shows the write-post strip. The 10dp top margin is set in
                    // both branches, so every card gets the same top gap.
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

                    // An empty stored profile path skips the load, and the holder then keeps
                    // whatever picture it showed before.
                    if (!generalHelper.loadPreferences("logged_in_ser_profile").equalsIgnoreCase("")) {
                        String img_url = UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + generalHelper.loadPreferences("logged_in_ser_profile");
                        Picasso.with(activity).load(img_url)
                                .error(R.drawable.default_profile_pic)
                                .into(holder.ivProfilePost);
                    }


                    holder.linearWritePost.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // The write-post screen opens only when the stored community flag is
                            // exactly "1". Any other value, including empty, shows the join
                            // prompt.
                            if (generalHelper.loadPreferences("user_community_exist").equalsIgnoreCase("1")) {
                                Intent i = new Intent(activity, StartStream.class);
                                activity.startActivity(i);
                            } else {
                                Toast.makeText(activity, "Please join the community", Toast.LENGTH_SHORT).show();
                            }

                        }
                    });

                    // The last row gets a 10dp bottom margin and every other row gets 0. Both
                    // branches must write the value because a recycled holder carries over its old
                    // margin.
                    if (position == posts.size() - 1) {
                        layoutParams = (LinearLayout.LayoutParams) holder.cardView.getLayoutParams();
                        layoutParams.bottomMargin = dpToPx(10);
                        holder.cardView.setLayoutParams(layoutParams);
                    } else {
                        layoutParams = (LinearLayout.LayoutParams) holder.cardView.getLayoutParams();
                        layoutParams.bottomMargin = dpToPx(0);
                        holder.cardView.setLayoutParams(layoutParams);
                    }


                    // Post kinds are checked in this order: link, DF, introduction, image, video,
                    // selfie. The first flag that is true decides the layout, so a post with
                    // several flags set renders as the earliest match.
                    if (post.isLink()) {

                        // When link metadata is null, none of the views below are touched. Only
                        // the video image is hidden and the options menu is wired, so the other
                        // views keep their recycled state.
                        if (post.getMetaData() != null) {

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
                            // The image container is reset to 500x500. Photo and selfie rows
                            // switch it to MATCH_PARENT, and without this reset a recycled holder
                            // would keep that size.
                            layoutParams = new LinearLayout.LayoutParams(500, 500);
                            holder.linearImg.setLayoutParams(layoutParams);
                            holder.linearImg.setVisibility(View.GONE);
                            holder.linearBorderIntro.setVisibility(View.GONE);
                            holder.ivImage.setVisibility(View.GONE);


                            holder.tvLookingFor.setVisibility(View.GONE);

                            holder.linearPoll.setVisibility(View.GONE);
                            holder.tvLinkIntroduction.setVisibility(View.GONE);
                            holder.linearIntroduction.setVisibility(View.GONE);


                            // The options menu is visible to the post's author, or to any user
                            // whose stored admin flag is "1". User ids are compared ignoring case.
                            if (post.getUser().getUser_id().equalsIgnoreCase(generalHelper.loadPreferences("logged_in_user_id"))) {

                                holder.linearOption.setVisibility(View.VISIBLE);
                            } else if (generalHelper.loadPreferences("is_admin").equalsIgnoreCase("1")) {

                                holder.linearOption.setVisibility(View.VISIBLE);

                            } else {

                                holder.linearOption.setVisibility(View.GONE);

                            }

                            if (post.getMetaData().getIsLikedBy().equalsIgnoreCase("1")) {
                                holder.ivLike.setColorFilter(activity.getResources().getColor(R.color.red));
                            } else {
                                holder.ivLike.setColorFilter(null);
                            }

                            // An empty count hides the label. A non-empty value must parse as an
                            // int, or Integer.valueOf throws and the outer catch stops the bind.
                            if (!post.getMetaData().getLikes().equalsIgnoreCase("")) {
                                int likes = Integer.valueOf(post.getMetaData().getLikes());
                                if (likes == 0) {
                                    holder.textSwitcherLikes.setVisibility(View.GONE);
                                } else {
                                    holder.textSwitcherLikes.setVisibility(View.VISIBLE);
                                    // The singular form is used for any count up to 1. For
                                    // example, "1" shows "1 Like" and "7" shows "7 Likes".
                                    if (likes <= 1)
                                        holder.textSwitcherLikes.setText(post.getMetaData().getLikes() + " Like");
                                    else
                                        holder.textSwitcherLikes.setText(post.getMetaData().getLikes() + " Likes");
                                }

                            } else {
                                holder.textSwitcherLikes.setVisibility(View.GONE);
                            }


                            if (!post.getMetaData().getCommentCount().equalsIgnoreCase("")) {

                                // This variable holds the comment count despite its name. The same
                                // rule applies: 0 hides the label, 1 reads "Comment", and more
                                // reads "Comments".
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

                            if (!post.getMetaData().getCreateAt().equalsIgnoreCase("")) {
                                // The creation time must be a whole number string. When it is
                                // empty the time text is not reset, so a recycled row keeps the
                                // previous post's time.
                                holder.tvTime.setText(getTimeAgo(Long.parseLong(post.getMetaData().getCreateAt())));
                            }

                            // A post without a user name is shown with the sponsor image and a
                            // hidden name. Only named users get a profile picture load.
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

                            // The designation text is built in every case, but the view is always
                            // set to GONE, so the text never shows.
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

                            if (!post.getMetaData().getInfo().equalsIgnoreCase("")) {
                                holder.tvCaption.setText(Html.fromHtml(post.getMetaData().getInfo()));

                                holder.tvShowMoreCaption.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        // The expanded state is detected as more than 5 max lines.
                                        // A tap while expanded collapses to 3 lines; otherwise the
                                        // caption expands to unlimited lines.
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

                            // This line only logs the URL. The visibility calls that follow are
                            // repeated inside the branch.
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

                            holder.ivImageCenter.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {


                                    // Tapping the image or the URL text opens the raw metadata URL
                                    // through ACTION_VIEW. It does not use urlToView.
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

                            // A final copy of the position is needed by the anonymous listeners.
                            // It is captured when the row is bound, so it reflects the position as
                            // of that bind.
                            final int finalPosition2 = position;
                            holder.linearTitle.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    // The position is recorded before opening details, so the like
                                    // and comment updates that come back from that screen can find
                                    // this row.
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

                            holder.textSwitcherLikes.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The like list is keyed by the metadata id of this link post.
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
                        // The delete and pin callbacks receive the position captured at bind time,
                        // tagged with the "feedAll" source.
                        final int finalPositionDelte = position;
                        holder.ivOptionsMenu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                showBottomSheetDialog(post, deleteInterfaceActivityStream, finalPositionDelte, "feedAll", pinInterfaceActivityStream);
                            }
                        });

                    } else if (post.isDF()) {

                        // DF posts rebuild only the main poll map. The check map from link posts
                        // is left as it was.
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
                        // The image container is reset to 500x500 here for the same recycling
                        // reason as in the link branch.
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

                        // A like flag of "1" tints the heart red. Any other value clears the tint,
                        // so a recycled holder never keeps another post's red heart.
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
                        // The creation time is parsed the same way as in the link branch. An empty
                        // value leaves the old text in place.
                        if (!post.getDfNewsFeed().getCreatedTime().equalsIgnoreCase("")) {
                            holder.tvTime.setText(getTimeAgo(Long.parseLong(post.getDfNewsFeed().getCreatedTime())));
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


                        // This pattern matches a mention written as @{Name[digits]}. Group 1 is
                        // the name, which may hold spaces. For example, "@{Team Lead[42]}" yields
                        // "Team Lead".
                        String patternExpression = "@\\{(\\w+([\\s\\w]*))\\[([0-9]+)\\]\\}";

                        // The raw info is rendered once so that its plain text can be scanned. The
                        // result is replaced by the rebuilt caption further down.
                        holder.tvCaption.setText(Html.fromHtml(post.getDfNewsFeed().getInfo()));

                        // The caption is split on single spaces. A mention whose name has spaces
                        // is therefore spread over several words and has to be rejoined before
                        // matching.
                        String[] stringSplit = holder.tvCaption.getText().toString().split(" ");
                        String completeVali = "";

                        // Replace @{Name[id]} mentions, which may span several words, with the plain coloured name
                        for (int i = 0; i < stringSplit.length; i++) {

                            // A first word starting with "@" is treated as the start of a mention.
                            // Words are appended until the pattern matches.
                            if (i == 0) {
                                if (stringSplit[i].startsWith("@")) {
                                    String stringToMatchStart = stringSplit[i];

                                    // The inner loop starts at the first word, so that word
                                    // appears twice in the candidate string. find() still locates
                                    // the mention inside it.
                                    for (int k = i; k < stringSplit.length; k++) {

                                        stringToMatchStart = stringToMatchStart + " " + stringSplit[k];

                                        Pattern pattern33 = Pattern.compile(patternExpression);
                                        Matcher matcher33 = pattern33.matcher(stringToMatchStart);

                                        if (matcher33.find()) {
                                            String colored = "<font color='#000000'>" + matcher33.group(1) + "</font> ";
                                            completeVali = completeVali + colored;
                                            break;
                                        }
                                        // Each word consumed without a match also advances the
                                        // outer index, so those words are not emitted again as
                                        // plain text.
                                        i++;
                                    }
                                } else {

                                    // Plain words are padded with a space on both sides, so the
                                    // rebuilt HTML has doubled spaces. Html.fromHtml collapses
                                    // them when it renders.
                                    completeVali = completeVali + " " + stringSplit[i] + " ";
                                }

                            } else {
                                if (stringSplit[i] != null) {
                                    // Each word is first tried together with the previous word,
                                    // which covers two-word names such as "@{Team" + "Lead[42]}".
                                    String stringToMatch = stringSplit[i - 1] + " " + stringSplit[i];

                                    Pattern pattern = Pattern.compile(patternExpression);
                                    Matcher matcher = pattern.matcher(stringToMatch);
                                    if (matcher.find()) {
                                        System.out.println("Something with matched key - " + matcher.group(1));
                                        String colored = "<font color='#000000'>" + matcher.group(1) + "</font> ";
                                        completeVali = completeVali + colored;
                                    } else {
                                        if (stringToMatch.startsWith("@")) {
                                            // If the previous word starts a mention but two words
                                            // are not enough, the word before it is added to cover
                                            // three-word names.
                                            String stringToMatch2 = stringSplit[i - 2] + " " + stringSplit[i - 1] + " " + stringSplit[i];

                                            Pattern pattern2 = Pattern.compile(patternExpression);
                                            Matcher matcher2 = pattern2.matcher(stringToMatch2);
                                            if (matcher2.find()) {
                                                System.out.println("Something with matched key - " + matcher2.group(1));
                                                String colored = "<font color='#000000'>" + matcher2.group(1) + "</font> ";
                                                completeVali = completeVali + colored;
                                            } else {
                                                stringToMatch = stringSplit[i - 1] + " " + stringSplit[i];

                                                // As a last step, following words are appended until
                                                // the pattern matches. The outer index moves past
                                                // every word consumed here.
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
                                            // Words that start with "@" or end with "}" are taken
                                            // as pieces of a mention and are not emitted as plain
                                            // text. A match elsewhere has already added the name.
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

                        // The rebuilt HTML shows each mention as only its name in a black font
                        // tag, with the bracketed id removed.
                        holder.tvCaption.setText(Html.fromHtml(completeVali));

                        holder.tvShowMoreCaption.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // The DF branch treats more than 3 max lines as expanded, while
                                // the other branches use 5.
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

                        // Both the placeholder and the error drawable are the default picture, so
                        // a recycled row never shows another user's face while loading.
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

                        // Introductions use the same rule for the options menu: author or admin.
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
                        // The "looking for" label is shown here and hidden again further down in
                        // this branch, so it always ends up GONE.
                        holder.tvLookingFor.setVisibility(View.VISIBLE);


                        if (post.getIntroduction().getIsLikedBy().equalsIgnoreCase("1")) {
                            holder.ivLike.setColorFilter(activity.getResources().getColor(R.color.red));
                        } else {
                            holder.ivLike.setColorFilter(null);
                        }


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

                        // An intro type of "LOOK" is worded as looking for, and every other type
                        // is worded as offering. An empty first name leaves out the lead-in text.
                        if (post.getIntroduction().getIntro_type().equalsIgnoreCase("LOOK")) {

                            if (!post.getUser().getFirstname().equalsIgnoreCase("")) {

                                join = "<b>" + (post.getUser().getFirstname()) + " is Looking for </b>";
                            }
                            // The bold lead-in and the info are joined as strings before being set
                            // on the view.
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

                        // This listener replaces the one set just above on the same view. Only the
                        // last listener set takes effect.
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

                        // Photo posts keep the holder's progress bar hidden. The image has its own
                        // progress bar, which the load callbacks hide.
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


                        if (!post.getPhotoNewsFeed().getCreatedAt().equalsIgnoreCase("")) {
                            holder.tvTime.setText(getTimeAgo(Long.parseLong(post.getPhotoNewsFeed().getCreatedAt())));
                        }

                        // An empty info hides the caption. In that case no caption tap listener
                        // for expanding text is set here, but the tap-to-details listener below
                        // still applies.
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
                                    } else {

                                        completeVali = completeVali + " " + stringSplit[i] + " ";
                                    }

                                } else {
                                    if (stringSplit[i] != null) {
                                        String stringToMatch = stringSplit[i - 1] + " " + stringSplit[i];

                                        Pattern pattern2 = Pattern.compile(pattern);
                                        Matcher matcher = pattern2.matcher(stringToMatch);
                                        if (matcher.find()) {
                                            System.out.println("Something with matched key - " + matcher.group(1));
                                            String colored = "<font color='#000000'>" + matcher.group(1) + "</font> ";
                                            completeVali = completeVali + colored;
                                        } else {
                                            if (stringToMatch.startsWith("@")) {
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
                        } else {
                            holder.tvDesignation.setVisibility(View.GONE);
                        }


                        // Photo rows let the image container fill the card. Other branches reset
                        // it to 500x500.
                        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        holder.linearImg.setLayoutParams(layoutParams);


                        // The list shows the thumbnail file. The full image is loaded only when
                        // the dialog opens.
                        String imageUrlPost = "http://media.example/user/" + post.getPhotoNewsFeed().getThumb();

                        // The image progress bar is hidden on both success and error, so it never
                        // keeps spinning after a failed load.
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


                        // The holder is captured so the click can read the drawable currently in
                        // the image view.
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


                        holder.ivImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Drawable d = holderFinal.ivImage.getDrawable();


                                // The full-screen dialog opens only after a drawable is present.
                                // Until then, taps do nothing.
                                if (d != null) {

                                    final Dialog dialogUpdate = new Dialog(activity);

                                    // The background is made transparent and the title feature is
                                    // requested before the content is set, because a window
                                    // feature must be requested before setContentView.
                                    dialogUpdate.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                    dialogUpdate.requestWindowFeature(Window.FEATURE_NO_TITLE);

                                    dialogUpdate.setContentView(R.layout.layout_imageview_fullscreen_actvity);

                                    // -1, -1 is MATCH_PARENT for both width and height, so the
                                    // dialog covers the screen.
                                    dialogUpdate.getWindow().setLayout(-1, -1);
                                    dialogUpdate.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

                                    final ImageView ivFullScreen = (ImageView) dialogUpdate.findViewById(R.id.ivFullScreen);
                                    final ProgressBar progressFullScreenImage = (ProgressBar) dialogUpdate.findViewById(R.id.progressFullScreenImage);
                                    final TextView tvDoneFullScreen = (TextView) dialogUpdate.findViewById(R.id.tvDoneFullScreen);
                                    final ImageView ivSaveImage = (ImageView) dialogUpdate.findViewById(R.id.ivSaveImage);


                                    // The stored event colour must be a string that
                                    // Color.parseColor accepts, such as "#RRGGBB". This runs
                                    // inside the click handler, outside the bind's try/catch.
                                    progressFullScreenImage.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences("event_color")), PorterDuff.Mode.MULTIPLY);
                                    ivSaveImage.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Saving requires the full-screen view to hold a
                                            // BitmapDrawable. The title includes the current
                                            // millisecond time, so repeated saves get different
                                            // names.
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


                                    // The dialog loads the full image file, while the list row
                                    // loaded only the thumbnail.
                                    String imageUrlPost = "http://media.example/user/" + post.getPhotoNewsFeed().getImage();
                                    System.out.println("Something with image -- " + imageUrlPost);
                                    Picasso.with(activity).load(imageUrlPost).error(R.drawable.shadow).placeholder(R.drawable.shadow).into(ivFullScreen, new Callback() {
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

                        holder.ivOptionsMenu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // This listener uses the final position parameter directly,
                                // captured at bind time in the same way as the other branches'
                                // copies.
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

                        // Video posts show only the thumbnail container. Tapping it opens the
                        // full-screen player instead of playing inline.
                        holder.linearVideo.setVisibility(View.GONE);

                        String s = "https://media.example/videos/" + post.getVideoNewsFeed().getVideo();
                        holder.linearVideoView.setVisibility(View.GONE);
                        holder.linearVideoImage.setVisibility(View.VISIBLE);


                        String videoThumb = "https://media.example/thumbFile/" + post.getVideoNewsFeed().getThumb();
                        // There is no placeholder, so a recycled row can show the previous
                        // thumbnail until this load completes or fails.
                        Picasso.with(activity).load(videoThumb).error(R.drawable.shadow).into(holder.ivVideoImage);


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
                                } else {

                                    completeVali = completeVali + " " + stringSplit[i] + " ";
                                }

                            } else {
                                if (stringSplit[i] != null) {
                                    String stringToMatch = stringSplit[i - 1] + " " + stringSplit[i];

                                    Pattern pattern2 = Pattern.compile(pattern);
                                    Matcher matcher = pattern2.matcher(stringToMatch);
                                    if (matcher.find()) {
                                        System.out.println("Something with matched key - " + matcher.group(1));
                                        String colored = "<font color='#000000'>" + matcher.group(1) + "</font> ";
                                        completeVali = completeVali + colored;
                                    } else {
                                        if (stringToMatch.startsWith("@")) {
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

                                Intent intentWeb = new Intent(activity, VideoFullScreenView.class);
                                // The player receives the bare video file name from the feed,
                                // under the extra key it reads as its URL.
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


                        // The video branch opens details without setting postionLikeClick, so
                        // updates coming back from that screen are matched against whichever row
                        // was tapped before.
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

                        // This listener is replaced by the shared comment listener set after the
                        // branches, which also records the tapped position.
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


                        // Selfie rows follow the photo layout: the image is visible and fills the
                        // card.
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

                        if (post.getSelfieNewsFeed().getInfo().equalsIgnoreCase("")) {
                            holder.tvCaption.setVisibility(View.GONE);
                        } else {

                            // Selfie captions go through the same mention rebuild as the other
                            // kinds.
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
                                    } else {

                                        completeVali = completeVali + " " + stringSplit[i] + " ";
                                    }

                                } else {
                                    if (stringSplit[i] != null) {
                                        String stringToMatch = stringSplit[i - 1] + " " + stringSplit[i];

                                        Pattern pattern2 = Pattern.compile(pattern);
                                        Matcher matcher = pattern2.matcher(stringToMatch);
                                        if (matcher.find()) {
                                            System.out.println("Something with matched key - " + matcher.group(1));
                                            String colored = "<font color='#000000'>" + matcher.group(1) + "</font> ";
                                            completeVali = completeVali + colored;
                                        } else {
                                            if (stringToMatch.startsWith("@")) {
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


                        // Selfie media is loaded with Glide from the selfie's video field, and its
                        // progress bar is shown until a callback hides it.
                        String imageUrlPost = "https://cdn.example/gifs/" + post.getSelfieNewsFeed().getVideo();
                        holder.progressBarImage.setVisibility(View.VISIBLE);
                        System.out.println("Something with gif path -- " + imageUrlPost);
                        Glide.with(activity).load(imageUrlPost)
                                .listener(new RequestListener<String, GlideDrawable>() {
                                    @Override
                                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                        holder.progressBarImage.setVisibility(View.GONE);
                                        // Returning false lets Glide go on to set the error
                                        // drawable. The listener only hides the progress bar.
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                        holder.progressBarImage.setVisibility(View.GONE);
                                        // Returning false lets Glide place the resource into the
                                        // view itself.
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

                    // These listeners are shared by every post kind and are set after the
                    // branch-specific ones, so they replace any comment listeners set earlier for
                    // the same views.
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

                    final ViewHolder finalHolder = holder;
                    final ViewHolder holderFinal = holder;
                    // The bound position is stored on the heart view, and the like task also
                    // receives this view.
                    holder.ivLike.setTag(position);

                    // A like tap updates the UI and the in-memory post first, then sends the
                    // change. For example, 4 likes becomes 5 with the heart red, or 3 becomes 2
                    // with the tint cleared.
                    holder.ivLike.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            postionLikeClick = finalPosition;

                            String user_id = generalHelper.loadPreferences("logged_in_user_id");


                            // The kind checks here run in a different order from the bind. A post
                            // with several flags can therefore be liked under a different kind
                            // than the one it was shown as.
                            if (post.isDF()) {

                                if (post.getDfNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {
                                    if (InternetReachability.hasConnection(activity)) {

                                        finalHolder.ivLike.setColorFilter(null);
                                        post.getDfNewsFeed().setIsLikedBy("0");

                                        // Only the DF unlike path, and the video like path, treat
                                        // an empty count as 0 before changing it. Every other path
                                        // parses the count directly and throws on an empty string,
                                        // which ends this click.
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

                                        // The request receives the action "UNLIKE" or "LIKE", the
                                        // heart view, and the captured position.
                                        new PostLikeStatusFeed(user_id, post, "UNLIKE", holderFinal.ivLike, finalPosition).execute();

                                    } else {
                                        InternetReachability.showConnectionErrorMessage(activity);
                                    }
                                } else {
                                    if (InternetReachability.hasConnection(activity)) {
                                        finalHolder.ivLike.setColorFilter(activity.getResources().getColor(R.color.red));
                                        post.getDfNewsFeed().setIsLikedBy("1");

                                        int likeCount = Integer.valueOf(post.getDfNewsFeed().getLikes());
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


                                        int likeCount = Integer.valueOf(post.getPhotoNewsFeed().getLikes());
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

                                        int likeCount = Integer.valueOf(post.getPhotoNewsFeed().getLikes());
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


                                        int likeCount = Integer.valueOf(post.getIntroduction().getLikes());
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

                                        int likeCount = Integer.valueOf(post.getIntroduction().getLikes());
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


                                        int likeCount = Integer.valueOf(post.getMetaData().getLikes());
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


                                        int likeCount = Integer.valueOf(post.getMetaData().getLikes());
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

                                        int likeCount = Integer.valueOf(post.getPoll().getLikes());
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

                                        int likeCount = Integer.valueOf(post.getPoll().getLikes());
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

                                // For selfies, an unlike updates the flag, count and tint before
                                // the connection check. When offline the UI stays unliked and no
                                // request is sent.
                                if (post.getSelfieNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {

                                    finalHolder.ivLike.setColorFilter(null);
                                    post.getSelfieNewsFeed().setIsLikedBy("0");

                                    int likeCount = Integer.valueOf(post.getSelfieNewsFeed().getLikes());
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

                                        int likeCount = Integer.valueOf(post.getSelfieNewsFeed().getLikes());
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


                                        int likeCount = Integer.valueOf(post.getVideoNewsFeed().getLikes());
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


                                        // An empty count counts as 0, so the first like shows "1
                                        // Like".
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


                    // Tapping the like row runs the same toggle as tapping the heart icon. Changes
                    // to one must be mirrored in the other.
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


                                        int likeCount = Integer.valueOf(post.getDfNewsFeed().getLikes());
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


                                        int likeCount = Integer.valueOf(post.getDfNewsFeed().getLikes());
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

                                        int likeCount = Integer.valueOf(post.getPhotoNewsFeed().getLikes());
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

                                        int likeCount = Integer.valueOf(post.getPhotoNewsFeed().getLikes());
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


                                        int likeCount = Integer.valueOf(post.getIntroduction().getLikes());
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


                                        int likeCount = Integer.valueOf(post.getIntroduction().getLikes());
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


                                        int likeCount = Integer.valueOf(post.getMetaData().getLikes());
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


                                        int likeCount = Integer.valueOf(post.getMetaData().getLikes());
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

                                        int likeCount = Integer.valueOf(post.getPoll().getLikes());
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

                                        int likeCount = Integer.valueOf(post.getPoll().getLikes());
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

                                if (post.getSelfieNewsFeed().getIsLikedBy().equalsIgnoreCase("1")) {


                                    finalHolder.ivLike.setColorFilter(null);
                                    post.getSelfieNewsFeed().setIsLikedBy("0");


                                    int likeCount = Integer.valueOf(post.getSelfieNewsFeed().getLikes());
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

                                        int likeCount = Integer.valueOf(post.getSelfieNewsFeed().getLikes());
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


                                        int likeCount = Integer.valueOf(post.getVideoNewsFeed().getLikes());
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


                                        int likeCount = Integer.valueOf(post.getVideoNewsFeed().getLikes());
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


                        // The options listener is set again after the branches, so it applies to
                        // every kind, including those whose branch did not set it.
                        final int finalPositionDelte = position;
                        holder.ivOptionsMenu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                showBottomSheetDialog(post, deleteInterfaceActivityStream, finalPositionDelte, "feedAll", pinInterfaceActivityStream);


                            }
                        });

                    break;

                // The loading footer row only shows its progress bar.
                case 1:
                    holder.progressBarFeed.setVisibility(View.VISIBLE);
                    break;


                default:
                    break;

            }
        }catch(Exception e){
            // Any exception from a bad count, timestamp or missing field ends binding for this row
            // without rethrowing, and the row keeps the views set so far.
            e.printStackTrace();
        }
    }

}
