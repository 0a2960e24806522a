/*
 * Renders a chat thread as rows of message bubbles, plus an optional progress-bar footer row. Each
 * message's sender id is compared with the logged-in user's id from preferences. A match gets a
 * right-aligned white-text bubble; any other sender gets a left-aligned grey bubble with an
 * avatar. Consecutive messages from the same sender drop the top gap or the repeated avatar. Each
 * stored timestamp is turned into a short relative label by getTimeAgo. The footer is driven by a
 * static flag that addLoadingFooter and removeLodinFooter only flip, so callers must notify the
 * adapter themselves.
 */
package com.message;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.teldelia.social.R;
import com.zenbetra.social.CircularImageView;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CustomAdapterUserMessageData extends RecyclerView.Adapter<CustomAdapterUserMessageData.ViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    private List<UserMessageChatDataInfo> userMessageChatDataInfos;
    private GeneralHelper generalHelper;
    private Typeface typeFace;
    // View Types
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    private static final int SECOND_MILLIS = 1000;
    private static final int MINUTE_MILLIS = 60 * SECOND_MILLIS;
    private static final int HOUR_MILLIS = 60 * MINUTE_MILLIS;
    /**
     * 86,400,000 ms, which still fits in an int.
     */
    private static final int DAY_MILLIS = 24 * HOUR_MILLIS;
    /**
     * Static, so every instance of this adapter shares it. getItemCount and getItemViewType both
     * read it, so changing it without notifying the adapter leaves the row count stale.
     */
    public static boolean isLoadingAdded = false;
    /**
     * Only the value 2 makes another sender's name visible on the first message of each run. Any
     * other value keeps the name hidden.
     */
    private int cameFrom;

    public CustomAdapterUserMessageData(Context context, List<UserMessageChatDataInfo> userMessageChatDataInfos, int cameFrom) {
        this.context = context;
        this.cameFrom = cameFrom;
        this.userMessageChatDataInfos = userMessageChatDataInfos;
        generalHelper = new GeneralHelper(context);
        typeFace = generalHelper.fontTypeFace(UtilityEventApp.Roboto);
    }


    @Override
    public int getItemViewType(int position) {
        // While the flag is set, one loading row follows the last message.
        return (position == userMessageChatDataInfos.size() && isLoadingAdded) ? LOADING : ITEM;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types use the same holder class. A viewType outside the two cases returns
        // null.
        ViewHolder viewHolder = null;
        View v;

        switch (viewType) {
            case ITEM:
                v = LayoutInflater.from(context).inflate(R.layout.message_chat_item, parent, false);
                viewHolder = new ViewHolder(v);
                break;

            case LOADING:
                v = LayoutInflater.from(context).inflate(R.layout.layout_progress_bar_feed, parent, false);
                viewHolder = new ViewHolder(v);
                break;

        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Any exception is printed and swallowed, leaving the row partly bound. Examples are a
        // non-numeric timestamp in parseLong or a null sender id.
        try {

            switch (getItemViewType(position)) {
                case ITEM:
                    // Case-insensitive match on the stored id. A null preference value throws here
                    // and falls into the catch.
                    if ((generalHelper.loadPreferences("LOGGED_IN_USER_MONGO_ID")).equalsIgnoreCase(userMessageChatDataInfos.get(position).getUser_mongo_id())) {
                        // This is user Message
                        holder.linMessageChatContainer.setGravity(Gravity.END);
                        // Resets padding, because a recycled holder may still carry the 60dp
                        // indent or 25dp gap from an earlier row.
                        holder.linMessageChatContainer.setPadding(0, 0, 0, 0);
                        holder.linearText.setBackgroundResource(R.drawable.rounded_layout_corner);
                        holder.txtChatMessag.setText(userMessageChatDataInfos.get(position).getInfo());
                        holder.txtChatMessag.setTextColor(Color.WHITE);
                        holder.txtTime.setTextColor(Color.WHITE);

                        String timeMilli = userMessageChatDataInfos.get(position).getLocalCreatedAt();
                        // Accepts either seconds or milliseconds, since getTimeAgo scales small
                        // values up.
                        long longTime = Long.parseLong(timeMilli);
                        String time = getTimeAgo(longTime, context, position);
                        holder.txtTime.setText(time);
                        // INVISIBLE keeps the avatar's space without showing it, yet the image is
                        // still loaded into it.
                        holder.imgViewYou.setVisibility(View.INVISIBLE);
                        Picasso.with(context).load(UtilityEventApp.IMGAGE_URL_PATH + "profile/thumb/" + userMessageChatDataInfos.get(position).getThumb()).error(R.drawable.default_profile_pic)
                                .placeholder(R.drawable.default_profile_pic)
                                .into(holder.imgViewYou);
                        holder.tvUserNameSingleChat.setVisibility(View.GONE);
                        String userName = userMessageChatDataInfos.get(position).getFirstName() + " " + userMessageChatDataInfos.get(position).getLastName();
                        holder.tvUserNameSingleChat.setGravity(Gravity.END);

                        // The first row gets a 25dp top gap. For the user's own messages the name
                        // label stays hidden in every branch.
                        if (position == 0) {
                            holder.linMessageChatContainer.setPadding(0, convertDipToPixels(context, 25), 0, 0);
                            holder.tvUserNameSingleChat.setVisibility(View.GONE);
                            holder.tvUserNameSingleChat.setText(userName);
                        } else {

                            // Same sender as the row above, so there is no gap and the message
                            // continues the run.
                            if (userMessageChatDataInfos.get(position).getUser_mongo_id().equalsIgnoreCase(userMessageChatDataInfos.get(position - 1).getUser_mongo_id())) {
                                holder.tvUserNameSingleChat.setVisibility(View.GONE);
                                holder.linMessageChatContainer.setPadding(0, 0, 0, 0);
                            } else {

                                holder.linMessageChatContainer.setPadding(0, convertDipToPixels(context, 25), 0, 0);
                                holder.tvUserNameSingleChat.setVisibility(View.GONE);
                                holder.tvUserNameSingleChat.setText(userName);
                            }
                        }

                        holder.txtTime.setVisibility(View.VISIBLE);
                    } else {
                        // this is other user message
                        holder.txtChatMessag.setText(userMessageChatDataInfos.get(position).getInfo());
                        holder.linMessageChatContainer.setGravity(Gravity.START);
                        holder.linearText.setBackgroundResource(R.drawable.rounded_layout_corner2);
                        String timeMilli = userMessageChatDataInfos.get(position).getLocalCreatedAt();
                        long longTime = Long.parseLong(timeMilli);
                        // Other senders' bubbles use grey text instead of the white used for the
                        // user's own messages.
                        holder.txtChatMessag.setTextColor(Color.parseColor("#808080"));
                        holder.txtTime.setTextColor(Color.parseColor("#535353"));
                        holder.tvUserNameSingleChat.setGravity(Gravity.START);

                        String userName = userMessageChatDataInfos.get(position).getFirstName() + " " + userMessageChatDataInfos.get(position).getLastName();

                        // The first row always shows an avatar. The name is shown only when
                        // cameFrom is 2.
                        if (position == 0) {
                            if (cameFrom == 2) {
                                holder.tvUserNameSingleChat.setVisibility(View.VISIBLE);
                            } else {
                                holder.tvUserNameSingleChat.setVisibility(View.GONE);
                            }
                            holder.tvUserNameSingleChat.setText(userName);
                            holder.imgViewYou.setVisibility(View.VISIBLE);
                            holder.linMessageChatContainer.setPadding(0, 0, 0, 0);
                            Picasso.with(context).load(UtilityEventApp.IMGAGE_URL_PATH + "profile/thumb/" + userMessageChatDataInfos.get(position).getThumb()).error(R.drawable.default_profile_pic)
                                    .placeholder(R.drawable.default_profile_pic)
                                    .into(holder.imgViewYou);
                        } else {
                            // Same sender id as the previous row. The first and last names are
                            // then also compared, joined with no separator.
                            if (userMessageChatDataInfos.get(position).getUser_mongo_id().equalsIgnoreCase(userMessageChatDataInfos.get(position - 1).getUser_mongo_id())) {
                                String name = userMessageChatDataInfos.get(position).getFirstName() + userMessageChatDataInfos.get(position).getLastName();
                                String nameOne = userMessageChatDataInfos.get(position - 1).getFirstName() + userMessageChatDataInfos.get(position - 1).getLastName();
                                if (name.equalsIgnoreCase(nameOne)) {
                                    // Clears the image so a recycled holder does not keep an
                                    // earlier avatar, then indents the bubble by 60dp in place of
                                    // the hidden avatar.
                                    holder.imgViewYou.setImageDrawable(null);
                                    holder.imgViewYou.setVisibility(View.GONE);
                                    holder.linMessageChatContainer.setPadding(convertDipToPixels(context, 60), 0, 0, 0);
                                } else {
                                    holder.imgViewYou.setVisibility(View.VISIBLE);
                                    holder.linMessageChatContainer.setPadding(0, 0, 0, 0);
                                    Picasso.with(context).load(UtilityEventApp.IMGAGE_URL_PATH + "profile/thumb/" + userMessageChatDataInfos.get(position).getThumb()).error(R.drawable.default_profile_pic)
                                            .placeholder(R.drawable.default_profile_pic)
                                            .into(holder.imgViewYou);

                                }

                                holder.tvUserNameSingleChat.setVisibility(View.GONE);

                            } else {

                                // The sender changed, so the avatar comes back and the name
                                // follows the cameFrom rule.
                                if (cameFrom == 2) {
                                    holder.tvUserNameSingleChat.setVisibility(View.VISIBLE);
                                } else {
                                    holder.tvUserNameSingleChat.setVisibility(View.GONE);
                                }

                                holder.imgViewYou.setVisibility(View.VISIBLE);
                                holder.linMessageChatContainer.setPadding(0, 0, 0, 0);
                                holder.tvUserNameSingleChat.setText(userName);
                                Picasso.with(context).load(UtilityEventApp.IMGAGE_URL_PATH + "profile/thumb/" + userMessageChatDataInfos.get(position).getThumb()).error(R.drawable.default_profile_pic)
                                        .placeholder(R.drawable.default_profile_pic)
                                        .into(holder.imgViewYou);

                            }
                        }

                        // Computed after the layout branches. A null result leaves the time label
                        // empty.
                        String time = getTimeAgo(longTime, context, position);
                        holder.txtTime.setText(time);
                        holder.txtTime.setVisibility(View.VISIBLE);
                    }

                    break;

                case LOADING:
                    // The footer row only needs its progress bar made visible.
                    holder.progressBarFeed.setVisibility(View.VISIBLE);

                    break;
            }


        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public int getItemCount() {
        // Messages plus one footer row while the flag is set. For example, 20 messages give 21
        // rows, and position 20 is the loading row.
        return userMessageChatDataInfos.size() + (isLoadingAdded ? 1 : 0);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {


        private CircularImageView imgViewYou;
        private TextView txtChatMessag, txtTime, tvUserNameSingleChat;
        private ProgressBar progressBarFeed;
        private LinearLayout linearText, linMessageChatContainer;

        public ViewHolder(View itemView) {
            super(itemView);


            txtChatMessag = (TextView) itemView.findViewById(R.id.txtChatMessag);
            txtTime = (TextView) itemView.findViewById(R.id.txtTime);
            tvUserNameSingleChat = (TextView) itemView.findViewById(R.id.tvUserNameSingleChat);
            linMessageChatContainer = (LinearLayout) itemView.findViewById(R.id.linMessageChatContainer);
            linearText = (LinearLayout) itemView.findViewById(R.id.linearText);
            progressBarFeed = (ProgressBar) itemView.findViewById(R.id.progressBarFeed);
            imgViewYou = (CircularImageView) itemView.findViewById(R.id.imgViewYou);

            // The same holder serves both layouts, so any view missing from the inflated layout
            // comes back null and is skipped.
            if (progressBarFeed != null)
                progressBarFeed.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences("event_color")), PorterDuff.Mode.MULTIPLY);
            if (txtChatMessag != null)
                txtChatMessag.setTypeface(typeFace);
            if (txtTime != null)
                txtTime.setTypeface(typeFace);
        }
    }

    // Helpers -----------------------------------------------------------------------------------

    public void addLoadingFooter() {
        // Only sets the flag. The caller must call a notify method so the footer row appears.
        isLoadingAdded = true;

    }


    public void removeLodinFooter() {
        isLoadingAdded = false;

    }


    private String getTimeAgo(long time, Context ctx, int position) {
        // Values below 10^12 are treated as seconds. For example, 1,600,000,000 becomes
        // 1,600,000,000,000 ms.
        if (time < 1000000000000L) {
            // if timestamp given in seconds, convert to millis
            time *= SECOND_MILLIS;
        }

        long now = System.currentTimeMillis();
        // Timestamps in the future or not positive give null rather than a label.
        if (time > now || time <= 0) {
            return null;
        }

        final long diff = now - time;
        // Examples: 30 s gives "just now", 90 s gives "1m", 45 min gives "45m", 70 min gives "1h",
        // 5 h gives "5h", and 30 h gives "yesterday".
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
            return "yesterday";

        } else if (diff < 2592030000L) {
            // Under 2,592,030,000 ms, whole days are shown. For example, 10 days gives "10d".
            return diff / DAY_MILLIS + "d";
        } else if (diff / (30L * DAY_MILLIS) == 1) {
            // Counts whole 30-day periods with the same "m" suffix used for minutes. For example,
            // 35 days gives "1m".
            return diff / (30L * DAY_MILLIS) + "m";
        } else {
            // For example, 65 days gives 2, so the label is "2m".
            return diff / (30L * DAY_MILLIS) + "m";
        }
    }

    private int convertDipToPixels(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel for positive values. For
        // example, 25dp at density 2.75 gives 68.75 + 0.5, which is 69.
        return (int) (dipValue * scale + 0.5f);
    }


}
