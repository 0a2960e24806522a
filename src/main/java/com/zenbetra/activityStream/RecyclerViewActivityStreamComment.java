/*
 * Adapter that binds each comment to a row and lets the comment's author or an admin remove it.
 * Rows read from the list given to the constructor or to update. A delete runs a background
 * request, and only a 200 reply takes the comment out of that list and signals the detail screen
 * through its static listener, which may be unset.
 */
package com.zenbetra.activityStream;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.teldelia.social.R;
import com.zenbetra.activityStreamModels.Comment;
import com.zenbetra.social.CircularImageView;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * The comments of a post on its detail screen: author, text and age of each. The author of a
 * comment (or an admin) can delete it; the detail screen is then told through
 * ActivityStreamDetails.updateCommentCountDelete, so that its count follows.
 */
public class RecyclerViewActivityStreamComment extends RecyclerView.Adapter<RecyclerViewActivityStreamComment.ViewHolder> {

    private Context context;
    private ArrayList<Comment> comments;
    /**
     * Supplies the logged-in user id and admin flag from preferences, for every row and every
     * request.
     */
    private GeneralHelper generalHelper;

    /**
     * Receives "Success" when a comment was deleted.
     */
    public interface UpdateCommentCountDelete {
        void updateCommentCount(String status);
    }

    public RecyclerViewActivityStreamComment(Context context, ArrayList<Comment> comments) {
        this.context = context;
        this.comments = comments;
        generalHelper = new GeneralHelper(context);
    }

    /**
     * Takes the caller's list reference rather than a copy, so later changes to that list appear
     * on the next redraw.
     */
    public void update(ArrayList<Comment> comments) {
        this.comments = comments;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.comment_item_feed, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Comment comment = comments.get(position);
        holder.tvName.setText(comment.getFirstname() + " " + comment.getLastname());
        holder.tvComment.setText(comment.getComment());
        holder.tvTime.setText(timeText(comment.getTime()));
        // A null or empty image path shows the default picture; otherwise the path is appended to
        // the download base URL, and the default picture also stands in if loading fails.
        if (comment.getUserImgUrl() != null && !comment.getUserImgUrl().equalsIgnoreCase("")) {
            Picasso.with(context).load(UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + comment.getUserImgUrl())
                    .error(R.drawable.default_profile_pic)
                    .into(holder.profileImage);
        } else {
            holder.profileImage.setImageResource(R.drawable.default_profile_pic);
        }
        // The ids are compared ignoring case, and is_admin must equal "1" for an admin to see
        // delete on other people's comments.
        boolean own = generalHelper.loadPreferences("logged_in_user_id").equalsIgnoreCase(comment.getUser_id());
        holder.tvDelete.setVisibility(own || generalHelper.loadPreferences("is_admin").equalsIgnoreCase("1") ? View.VISIBLE : View.GONE);
        // The listener is set on every bind, so a recycled row deletes the comment it shows now,
        // not an earlier one.
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DeleteCommentAsync(comment).execute();
            }
        });
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    /**
     * A comment's time is in seconds (from the server) or in milliseconds (a fresh one).
     */
    private String timeText(String time) {
        try {
            long value = Long.parseLong(time);
            // Values below 10^12 are taken as seconds: 1500000000 becomes 1500000000000 ms, while
            // 1500000000000 is already in milliseconds and stays.
            if (value < 1000000000000L) {
                value *= 1000;
            }
            return DateUtils.getRelativeTimeSpanString(value).toString();
        } catch (NumberFormatException e) {
            return "";
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        CircularImageView profileImage;
        TextView tvName, tvComment, tvTime, tvDelete;

        ViewHolder(View itemView) {
            super(itemView);
            profileImage = (CircularImageView) itemView.findViewById(R.id.profileImage);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvComment = (TextView) itemView.findViewById(R.id.tvComment);
            tvTime = (TextView) itemView.findViewById(R.id.tvTime);
            tvDelete = (TextView) itemView.findViewById(R.id.tvDelete);
        }
    }

    /**
     * Deletes one comment on the server; on status 200 it leaves the list and the detail screen
     * lowers its count.
     */
    private class DeleteCommentAsync extends AsyncTask<String, String, String> {

        private Comment comment;

        DeleteCommentAsync(Comment comment) {
            this.comment = comment;
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                RequestBody body = new FormBody.Builder()
                        .add("user_id", generalHelper.loadPreferences("logged_in_user_id"))
                        .add("commentId", comment.get_id())
                        .build();
                Request request = new Request.Builder().url(UtilityEventApp.URL_DELETE_COMMENT_FEED).post(body).build();
                // A blocking call made on the background thread; any error is logged and gives
                // null.
                return new OkHttpClient().newCall(request).execute().body().string();
            } catch (Exception e) {
                Log.e("Error", "" + e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.getInt("status") == 200) {
                    // List.remove(Object) drops the first element equal to this comment, and
                    // notifyDataSetChanged then rebinds every row.
                    comments.remove(comment);
                    notifyDataSetChanged();
                    // The detail screen's listener is static and may be null; in that case only
                    // this list changes.
                    if (ActivityStreamDetails.updateCommentCountDelete != null) {
                        ActivityStreamDetails.updateCommentCountDelete.updateCommentCount("Success");
                    }
                } else {
                    // The server's message is shown and the comment stays in the list.
                    Toast.makeText(context, jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                // A null result lands here, so a failed request changes nothing on screen.
                Log.e("Error", "" + e);
            }
        }
    }
}
