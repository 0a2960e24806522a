package com.zenbetra.activityStream;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;
import com.teldelia.social.R;
import com.daimajia.numberprogressbar.NumberProgressBar;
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
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Adapter for the combined activity stream, including link-preview loading,
 * web view helpers and the callback interfaces used by the stream items.
 */
public class ActivityStreamRecyclerViewAdapterAll extends RecyclerView.Adapter<ActivityStreamRecyclerViewAdapterAll.ViewHolder> implements ActivityStreamDetails.NewsFeedLikeUpdate, ActivityStreamDetails.NewsFeedCommentUpdate {

    /**
     * Only the adapter's own instance is consulted; the ViewHolder constructor reads event_color
     * through it, so it must be set before any holder is created.
     */
    private Activity activity;

    private GeneralHelper generalHelper;

    private UpdateVotePollCheckbox updateVotePollCheckbox;

    private BottomSheetDialog dialog;

    private ArrayList<Post> posts;
    private ActivityStreamRecyclerViewAdapterPolls.UpdateVotePollRadio updateVotePollRadio;
    /**
     * Static, so the value is shared by every adapter instance and outlives any one of them.
     */
    public static ActivityStreamDetails.NewsFeedCommentUpdate updateCommentCount;

    public interface UpdateCommentCount
    {
        void updateCommentCount(Post post);

    }

    public interface UpdateLikeCount
    {
        void updateBookmarkStatus(Post post);
    }

    public interface UpdateVotePollRadio{
        public void updateVotePollRadio(Poll polls, String responseSelected);
    }

    public interface UpdateVotePollCheckbox{
        public void updateVotePollCheckbox(Poll polls, String responseSelected);
    }

    /**
     * Implementations receive one argument per stream item type; the types that do not apply to a
     * given post are expected to be passed as null.
     */
    public interface PostAppendInterfaceAll {
        void postAppend(DFNewsFeed dfNewsFeedPost, PhotoNewsFeed photoNewsFeedPost, Introduction newsfeedIntro, MetaData metaData, Poll polls, SelfieNewsFeed newsFeedSelfieModels, VideoNewsFeed videoNewsFeedResponse, User userIntro);
    }


    /**
     * One holder class serves several item layouts, so any view below may be null when its id is
     * not in the inflated layout; code using a view must check for that.
     */
    class ViewHolder extends RecyclerView.ViewHolder
    {
        View view;
        TextView tvDescription, tvName, tvDesignation, tvTime, tvLinkIntroduction, tvTitle, tvLookingFor, tvUrl, tvCaption, tvShowMoreCaption, tvPollQuestion, textSwitcherLikes, tvComment;

        ImageView ivOptionsMenu, ivLinkImageBkg, ivVideoImage;

        /**
         * Per-holder state that a RecyclerView carries over when it recycles the holder for
         * another position.
         */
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
            // The event_color preference must hold a string Color.parseColor accepts, such as
            // "#RRGGBB"; otherwise parseColor throws and the holder is never built.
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

            // The profile image starts hidden and the sponsor image shown; binding code has to
            // flip these explicitly for the layouts that need it.
            if(ivProfileImage != null)
                ivProfileImage.setVisibility(View.GONE);

            if(ivSponsorImage != null)
                ivSponsorImage.setVisibility(View.VISIBLE);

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
     * Returning true after loadUrl keeps every followed link inside this WebView instead of
     * handing it to an outside browser.
     */
    class MyOwnWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    /**
     * Any link tapped in the page reloads the URL given at construction, not the one tapped, so
     * the WebView stays on that one page.
     */
    class Browser extends WebViewClient {
        String url;

        Browser(String string){
            url = string;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(this.url);
            return true;
        }
    }

    public class MyWebClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // The bar created here is never attached to a view, so load progress is not shown
            // anywhere.
            ProgressBar progressBar = new ProgressBar(activity);
        }

        /**
         * Shows the player's full-screen view in a full-screen dialog; dismissing the dialog
         * reports onCustomViewHidden so the WebView gets its inline view back.
         */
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
            // Lets the sensor rotate the activity while the full-screen view is showing.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
        }
    }


    /**
     * Fetches the page behind a post's link and fills in its title, description and preview image,
     * writing what it finds back into the post's MetaData.
     */
    public class MetaDataAsync extends AsyncTask<Void, Void, org.jsoup.nodes.Document> {

        Context activity;
        ViewHolder viewHolder;
        Post post;
        int pos;
        String BASE_URL;

        /**
         * pos must be a valid index into posts at construction time, and that post must have
         * MetaData with a URL; the post object is captured here, so later changes to the list do
         * not affect it.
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
                document = Jsoup.connect(BASE_URL).get();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return document;
        }

        @Override
        protected void onPostExecute(Document document) {
            super.onPostExecute(document);

            // Reaching here with a document means the URL was fetched, so BASE_URL is non-empty
            // and the charAt call further down cannot go out of range.
            if(document != null) {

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

                        // The apple-itunes test runs first, so such a tag wins over a generic
                        // image tag. Because && binds tighter than ||, a property match is taken
                        // even after an image was found, while a name match counts only until the
                        // first image.
                        if (e1.attr("property").contains("apple-itunes") || (e1.attr("name").contains("apple-itunes") && !flagImage)) {
                            src = e1.attr("data-src");

                            // Only absolute http or https URLs are loaded here; relative values
                            // are skipped and the scan goes on.
                            if(src.contains("http://") || src.contains("https://")){
                                // Cancelling first stops an earlier request for this view from
                                // landing after the new one.
                                Picasso.with(activity).cancelRequest(viewHolder.ivImageCenter);
                                // resize then centerInside fits the image inside a 250 by 250 box
                                // while keeping its aspect ratio.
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
                            // Any meta tag that is not an image tag clears the preview, but only
                            // until an image has been found; after that the found image is kept.
                            if(!flagImage){
                                viewHolder.ivImageCenter.setImageDrawable(null);
                                viewHolder.ivImageCenter.setBackground(null);
                                viewHolder.ivImageCenter.setBackgroundColor(activity.getResources().getColor(R.color.pollBorder));
                                post.getMetaData().setImageURL(null);
                            }
                        }

                        // Once a description is found, later tags that do not match no longer
                        // clear it; a later matching tag replaces it, so the last match wins.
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

                // Fallback lookups for when the scan above found no description.
                if(!flagDesc){
                    if(meta.size() > 0) {
                        description = meta.get(0).attr("content");
                    }
                    else if(metaDc.size() > 0){
                        Log.e("Async", "metaDc's size is " + metaDc.size());
                        description = metaDc.get(0).attr("content");
                    }
                }

                // The title, when present, is shown and stored; otherwise the title view is hidden
                // while the stored title keeps whatever it had.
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

                // The title block is hidden only when both title and description are hidden;
                // nothing here makes it visible again.
                if(viewHolder.tvTitle.getVisibility() == View.GONE && viewHolder.tvDescription.getVisibility() == View.GONE)
                    viewHolder.linearTitle.setVisibility(View.GONE);

                // Image fallbacks in order: apple-itunes data-src, then shortcut icon, then icon.
                // The icon branches do not load the icon; they clear the preview to the plain
                // pollBorder colour, same as when nothing matches.
                if(!flagImage) {
                    if (metaApple.size() > 0) {
                        Log.e("Async", "Got Apple Link Size " + metaApple.size() + " URL => " + BASE_URL);

                        String url = metaApple.get(0).attr("data-src");
                        post.getMetaData().setImageURL(url);

                        // An absolute data-src is loaded as is, with the raw value already stored
                        // on the post.
                        if (url.contains("http")) {
                            Picasso.with(activity).cancelRequest(viewHolder.ivImageCenter);
                            Picasso.with(activity).load(url).resize(250, 250).centerInside().into(viewHolder.ivImageCenter);
                        } else {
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
                // Both the preview image and the URL text open the post's link in an outside app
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

                // Writes the updated post back into its slot so the new MetaData is there when the
                // item is next bound.
                posts.set(pos, post);

            }
        }


    }

}
