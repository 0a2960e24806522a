/*
 * RecyclerView adapter that shows the users who liked an item, one row each with full name,
 * profile image, and designation and organization lines that are hidden when empty. Rows are
 * inflated and their views looked up once in ViewHolder, then filled in onBindViewHolder from the
 * shared users list. The listener field turns a loaded UserInfo into an AttendeeInfo and starts
 * the AttendeeProfile screen with it. getRequestBodyForGetUserAllInfo builds the user-info request
 * URL that carries the user id as encoded JSON.
 */
package com.zenbetra.activityStream;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.teldelia.social.AttendeeProfile;
import com.teldelia.social.R;
import com.zenbetra.social.CircularImageView;
import com.zenbetra.activityStreamModels.LikesNewFeed;
import com.zenbetra.social.been.AttendeeInfo;
import com.zenbetra.social.been.UserInfo;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;
import com.zenbetra.social.imageloader.ImageLoader;
import com.quabelix.social.async.GetUserAllInfoAsync2;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

public class RecyclerViewLikes extends RecyclerView.Adapter<RecyclerViewLikes.ViewHolder> {

    private Context context;
    /**
     * Backing list, stored as the caller's own reference; getItemCount calls size() on it with no
     * null check, so it must be non-null even though onBindViewHolder tests for null.
     */
    private ArrayList<LikesNewFeed> users;
    private GeneralHelper generalHelper;
    private ImageLoader imageLoader;
    private OkHttpClient client;

    // Opens the attendee profile once the full user info has been loaded
    private GetUserAllInfoAsync2.IGetUserAllInfoLisener iGetUserAllInfoLisener = new GetUserAllInfoAsync2.IGetUserAllInfoLisener() {
        @Override
        public void onGetUserALlInfoCompleted(UserInfo userinfo) {
            // A null result starts nothing; otherwise the id, names, about text, designation,
            // organization and profile image are copied across.
            if(userinfo != null) {
                AttendeeInfo attendeeinfo =  new AttendeeInfo();
                attendeeinfo.setUser_id(userinfo
                        .getUser_id());

                attendeeinfo.setFirstname(userinfo
                        .getFirstname());

                attendeeinfo.setLastname(userinfo
                        .getLastname());
                attendeeinfo.setAboutme(userinfo.getAboutme());
                attendeeinfo.setDesignation(userinfo.getDesignation());
                attendeeinfo.setOrganization(userinfo.getOrganization());
                // Profile fields that UserInfo does not supply here are set to empty strings and
                // the bookmark flag to false, rather than left unset.
                attendeeinfo.setLinkedin_public_url("");
                attendeeinfo.setFb_id("");
                attendeeinfo.setTwitter_public_url("");
                attendeeinfo.setCreate_time_mili("");
                attendeeinfo.setIs_bookmark("");
                attendeeinfo.setBookmarked(false);
                attendeeinfo.setProfile_img(userinfo.getProfile_img());
                Intent intentFeedToProfile = new Intent(context, AttendeeProfile.class);
                // The cast selects the Parcelable overload of putExtra, so AttendeeInfo must
                // implement Parcelable or this line throws ClassCastException at runtime.
                intentFeedToProfile.putExtra(
                        "attendee_activity_class_pref", (Parcelable) attendeeinfo);
                intentFeedToProfile.putExtra("IntentFrom", "Recent");
                context.startActivity(intentFeedToProfile);
            }
        }
    };

    public RecyclerViewLikes(Context context, ArrayList<LikesNewFeed> users){
        this.context = context;
        this.users = users;
        generalHelper = new GeneralHelper(context);
        imageLoader = new ImageLoader(context);
        client = new OkHttpClient();
        client.newBuilder().connectTimeout(30L, TimeUnit.SECONDS);

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params while
        // leaving the attaching to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.like_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if(users != null) {
            // Only the last row hides its divider; with 3 users, position 2 is hidden and 0 and 1
            // are shown. Both branches set visibility because recycled holders keep what the
            // previous row set.
            if (position == (users.size() - 1)) {
                holder.line.setVisibility(View.GONE);
            } else {
                holder.line.setVisibility(View.VISIBLE);
            }

            // A null entry skips all text and image binding for that row.
            if (users.get(position) != null) {
                holder.tvName.setText(users.get(position).getFirstname() + " " + users.get(position).getLastaname());

                // equalsIgnoreCase("") is just an empty check, so getDesignation must not return
                // null or this throws NullPointerException; the same holds for getOrganization
                // below.
                if (!users.get(position).getDesignation().equalsIgnoreCase("")) {
                    holder.tvDesignation.setText(users.get(position).getDesignation());
                    holder.tvDesignation.setVisibility(View.VISIBLE);
                } else {
                    holder.tvDesignation.setVisibility(View.GONE);
                }

                if (!users.get(position).getOrganization().equalsIgnoreCase("")) {
                    holder.tvOrganization.setText(users.get(position).getOrganization());
                    holder.tvOrganization.setVisibility(View.VISIBLE);
                } else {
                    holder.tvOrganization.setVisibility(View.GONE);
                }

                // The stored profile_img value is appended to the download base URL, and
                // default_profile_pic is the fallback drawable passed to the loader.
                String imageUrlProfile = UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + users.get(position).getProfile_img();
                imageLoader.DisplayImage(imageUrlProfile,
                        holder.profileImg, false,
                        new ProgressBar(context), false, R.drawable.default_profile_pic);
            }
        }
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    /**
     * Inner (non-static) class so it can use the adapter's generalHelper; view lookups happen once
     * per inflated row, not on every bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder{

        View view;
        CircularImageView profileImg;
        TextView tvName, tvDesignation, tvOrganization;
        LinearLayout line, profileTopLinear;

        Typeface typeface, typeface2;

        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            profileImg = view.findViewById(R.id.profileImage);
            tvName = view.findViewById(R.id.tvName);
            tvDesignation = view.findViewById(R.id.tvDesignation);
            tvOrganization = view.findViewById(R.id.tvOrganization);
            line = view.findViewById(R.id.line);
            profileTopLinear = view.findViewById(R.id.profileTopLinear);

            typeface = generalHelper.fontTypeFace(UtilityEventApp.Roboto);
            typeface2 = generalHelper.fontTypeFace(UtilityEventApp.Roboto);
        }
    }

    /**
     * Wraps the id as {"user_id": id}, URI-encodes the JSON text and appends it to the
     * get-all-user-info URL. If building the JSON throws, the error is printed and the URL is
     * still returned with the encoded initial body.
     */
    private String getRequestBodyForGetUserAllInfo(String user_id){
        String requestBody = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", user_id);
            requestBody = jsonObject.toString();
        } catch (Exception e) {
            System.err.println("ERROR In Building requestBody for getAll UserInfo");
            e.printStackTrace();
        }
        return UtilityEventApp.URL_FOR_GET_ALL_USER_INFO_EVENTAPP + GeneralHelper.uriEncoding(requestBody);
    }
}
