package com.zenbetra.activityStream;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import com.teldelia.social.R;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.zenbetra.activityStreamModels.Poll;
import com.zenbetra.activityStreamModels.Post;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UtilityEventApp;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ActivityStreamRecyclerViewAdapterAll extends RecyclerView.Adapter<ActivityStreamRecyclerViewAdapterAll.ViewHolder> implements ActivityStreamDetails.NewsFeedLikeUpdate, ActivityStreamDetails.NewsFeedCommentUpdate {

    private ArrayList<Post> posts;
    private Activity activity;

    private int perviouslyRadio;
    private OkHttpClient client;

    private UpdateCommentCount updateCommentCountAll;
    private ActivityStreamRecyclerViewAdapterVideo.UpdateCommentCount updateCommentCountVideo;
    private ActivityStreamRecyclerViewAdapterPhoto.UpdateCommentCount updateCommentCountPhoto;
    private ActivityStreamRecyclerViewAdapterSelfie.UpdateCommentCount updateCommentCountSelfie;
    private ActivityStreamRecyclerViewAdapterLink.UpdateCommentCount updateCommentCountLink;
    private ActivityStreamRecyclerViewAdapterIntroduce.UpdateCommentCount updateCommentCountIntro;
    private ActivityStreamRecyclerViewAdapterPhoto.UpdateLikeCount updateLikeCountAll;
    private GeneralHelper generalHelper;


    public static boolean isLoadingAdded = false;
    private BottomSheetDialog dialog;

    /**
     * Builds a fresh bottom sheet each call holding the "Pin Post" and "Delete" options for one
     * post; the previous dialog reference is replaced, not dismissed.
     */
    public void showBottomSheetDialog(Post postDetails, RecyclerViewOptionsMenuAdapter.DeleteInterfaceActivityStream deleteInterfaceActivityStream,
                                      int position, String deletePost, RecyclerViewOptionsMenuAdapter.PinInterfaceActivityStream pinInterfaceActivityStream) {
        View view = activity.getLayoutInflater().inflate(R.layout.fragment_bottom_sheet_activity_stream, null);

        dialog = new BottomSheetDialog(activity);
        dialog.setContentView(view);


        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerViewOptionMenu);


        // The null check covers only the layout manager; the adapter is set below without a check,
        // so the layout must contain recyclerViewOptionMenu.
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        }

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

    public void addLoadingFooter() {
        isLoadingAdded = true;
    }

    public void removeLodinFooter() {
        isLoadingAdded = false;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last row can use view type 1, and only while the static loading flag is set;
        // every other row is type 0. The flag is static, so it is shared by every instance of this
        // adapter.
        return (position == posts.size() - 1 && isLoadingAdded) ? 1 : 0;
    }

    public void updatePollProgress(HashMap<AppCompatRadioButton, NumberProgressBar> bars, HashMap<String, Integer> hashMap, int total) {

        for (final Map.Entry<String, Integer> entry : hashMap.entrySet()) {
            // Integer division is avoided by casting to float first, then truncating: 1 vote of 3
            // gives 33, 2 of 3 gives 66. A total of zero yields infinity or NaN, which the int
            // cast turns into Integer.MAX_VALUE or 0, so callers should pass a positive total.
            final int value = (int) (((float) ((Integer) entry.getValue()).intValue() / total) * 100);

            // The bar is found by matching the radio button's visible text to the map key,
            // ignoring case; an option whose text matches no button is skipped, and with duplicate
            // texts the first match in HashMap order wins.
            Iterator i = bars.entrySet().iterator();
            NumberProgressBar bnp = null;
            while (i.hasNext()) {

                Map.Entry<AppCompatRadioButton, NumberProgressBar> entryB = (Map.Entry) i.next();
                if (((String) entryB.getKey().getText().toString()).equalsIgnoreCase(entry.getKey())) {
                    bnp = entryB.getValue();
                    break;
                }
            }

            if (bnp != null) {
                // The bar restarts from zero on every call so the animation always climbs up to
                // the new percentage.
                bnp.setProgress(0);
                final NumberProgressBar finalBnp = bnp;
                final Timer timer = new Timer();
                // Animates the bar one step at a time until it reaches the option's percentage
                timer.schedule(new TimerTask() {

                    @Override
                    public void run() {
                        activity.runOnUiThread(new Runnable() {
                            public void run() {
                                // The stop test is an exact match, so the timer only ends once
                                // progress equals the value; a target above the bar's maximum
                                // would never be reached and the timer would keep running.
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

    private int getScale() {
        Display display = ((WindowManager)activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int width = display.getWidth();
        // Width as a percentage of 300 pixels: a 1080-pixel wide display gives 360.
        Double val = (double)width / (new Double(300));
        val = val * 100d;
        return val.intValue();
    }

    private int dpToPx(int dp) {
        float density = activity.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5, rounded to 28.
        return Math.round((float)dp * density);
    }

    @Override
    public int getItemCount() {
        return posts.size();
    }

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
            // Poll posts are forwarded to the selfie tab listener.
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
     * Fills a link preview row from a parsed page: image, title and description, saved both into
     * the view and into the post's metadata. A null document leaves the row and the post
     * unchanged.
     */
    public void getMetaDataFromDocument(final ViewHolder viewHolder, int pos, Document document) {
        int count = 0;

        if (document != null) {
            // Despite its name, isTitle records whether a preview image was already found; once
            // true, later meta tags cannot clear or replace it.
            boolean isTitle = false;

            Post post = posts.get(pos);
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
                for (Element e : meta_og) {

                    // The property check is not guarded by isTitle, so a later tag whose property
                    // matches can still replace an image found earlier.
                    if (e.attr("property").contains("apple-itunes") || (e.attr("name").contains("apple-itunes") && isTitle == false)) {
                        String imgSrcapple = e.attr("data-src");
                        if (imgSrcapple.contains("http://") || imgSrcapple.contains("https://")) {
                            Picasso.with(activity).cancelRequest(viewHolder.ivImageCenter);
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
                        if (isTitle == false) {
                            viewHolder.ivImageCenter.setImageDrawable(null);
                            viewHolder.ivImageCenter.setBackground(null);
                            viewHolder.ivImageCenter.setBackgroundColor(activity.getResources().getColor(R.color.pollBorder));
                            post.getMetaData().setImageURL(null);
                        }
                    }

                    // count set to 1 means a description tag was seen; after that, tags without a
                    // description no longer clear it.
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

            // Falls back to the first name=description tag, then to dc.description, only when the
            // loop found none.
            if (count == 0) {
                if (description.size() > 0) {
                    desc = description.get(0).attr("content");
                } else if (des.size() > 0) {
                    Log.e("Async", "metaDc's size is " + des.size());
                    desc = des.get(0).attr("content");
                }
            }


            if (document.title() != null && document.title().length() > 0) {
                viewHolder.tvTitle.setVisibility(View.VISIBLE);
                viewHolder.tvTitle.setText(document.title());
                post.getMetaData().setTitle(document.title());
            } else {
                viewHolder.tvTitle.setVisibility(View.GONE);
            }


            if (desc.isEmpty()) {
                viewHolder.tvDescription.setVisibility(View.GONE);
            } else {

                post.getMetaData().setDescription(desc);
                viewHolder.tvDescription.setVisibility(View.VISIBLE);
                viewHolder.tvDescription.setText(desc);

            }

            // The title block is hidden when both texts are hidden but never shown again here, so
            // a recycled row keeps whatever visibility it had.
            if ((viewHolder.tvTitle.getVisibility() == View.GONE) && (viewHolder.tvDescription.getVisibility() == View.GONE)) {
                viewHolder.linearTitle.setVisibility(View.GONE);
            }

            // With no image found, a relative data-src from the first apple-itunes tag is joined
            // to the post URL, adding a slash only when the URL lacks a trailing one: "a.com" plus
            // "i.png" gives "a.com/i.png". An empty BASE_URL would throw at charAt.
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

            // Writes the post back so the metadata changes stay on the list entry.
            posts.set(pos, post);


        }
    }

    /**
     * Blocking network call; must not run on the main thread. The first matching type flag picks
     * the feed id; with none set, an empty id is sent. On an IOException the empty string is
     * returned.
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
            // A null response body would throw here rather than be caught.
            responseBody = client.newCall(request).execute().body().string();
            Log.e("Response Body", responseBody);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return responseBody;
    }

    /**
     * Remembers the tapped index, then leaves this button checked only when it is the option at
     * index i.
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
     * Blocking vote request for a checkbox poll. The user and event ids come from saved
     * preferences, so the loggedInUserId, isFirst and isVoted arguments are not sent.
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
     * Unchecks every option button first, so at most one stays selected. previousRadio must hold
     * at least as many slots as the poll has answers.
     */
    private void radioButtonSelection(Poll poll, int pos, boolean isChecked, AppCompatRadioButton[] previousRadio, NumberProgressBar bnp, String optionValOther) {
        for (int i = 0; i < poll.getPollAnsArray().size(); i++) {
            if (previousRadio[i] != null) {
                previousRadio[i].setChecked(false);
            }
        }


        if (isChecked) {
            perviouslyRadio = pos;


            // The vote is sent only when a connection is reported, using the answer at the newly
            // selected index.
            if (InternetReachability.hasConnection(activity)) {
                new PostVotePollRadioAsync(poll, "RADIO", poll.get_id(), "YES", "", poll.getPollAnsArray().get(perviouslyRadio).get_id(), "", perviouslyRadio, previousRadio, bnp).execute();
            } else {
                InternetReachability.showConnectionErrorMessage(activity);
            }

        }


    }

    /**
     * Blocking radio vote; only the feed, option and stored user and event ids are sent. Returns
     * an empty string when the call fails.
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
     * Posts to the "other" endpoint with the free text as value.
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
     * Goes to the standard vote endpoint like the plain checkbox vote, but also sends the
     * free-text value.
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

}
