package com.message;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldelia.social.R;
import com.zenbetra.social.CircularImageView;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * RecyclerView adapter for the conversation list: one row per MessageListInfo, plus an optional
 * spinner row that reuses the last list slot while isLoadingAdded is true.
 */
public class CustomAdapterMessageList extends RecyclerView.Adapter<CustomAdapterMessageList.ViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    private List<MessageListInfo> messageListInfos;
    private GeneralHelper generalHelper;
    private Typeface typeFace;
    // View Types
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    private static final int SECOND_MILLIS = 1000;
    private static final int MINUTE_MILLIS = 60 * SECOND_MILLIS;
    private static final int HOUR_MILLIS = 60 * MINUTE_MILLIS;
    private static final int DAY_MILLIS = 24 * HOUR_MILLIS;
    private UpdateUnreadCountMessageListInterface updateUnreadCountMessageListInterface;
    /**
     * Static, so the flag is shared by every instance of this adapter and outlives any single
     * list; clear it with removeLodinFooter before reusing the screen.
     */
    public static boolean isLoadingAdded = false;

    public CustomAdapterMessageList(Context context, List<MessageListInfo> messageListInfos) {
        this.context = context;
        this.messageListInfos = messageListInfos;
        // Read once at construction: a listener set on MessageListFragment after this adapter is
        // built is not picked up.
        this.updateUnreadCountMessageListInterface = MessageListFragment.updateUnreadCountMessageListInterface;
        generalHelper = new GeneralHelper(context);
        typeFace = generalHelper.fontTypeFace(UtilityEventApp.Roboto);
    }


    @Override
    public int getItemViewType(int position) {
        // The footer is not an extra item: with the flag set, the last real entry is drawn as the
        // spinner, so the caller is expected to have appended a placeholder entry for it.
        return (position == messageListInfos.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = null;
        View v;
        // Any inflation failure is swallowed and null is returned, which RecyclerView itself
        // rejects.
        try {

            switch (viewType) {
                case ITEM:
                    v = LayoutInflater.from(context).inflate(R.layout.message_list_item, parent, false);
                    viewHolder = new ViewHolder(v);
                    break;

                case LOADING:
                    v = LayoutInflater.from(context).inflate(R.layout.layout_progress_bar_feed, parent, false);
                    viewHolder = new ViewHolder(v);
                    break;

            }


        } catch (Exception e) {
        }

        return viewHolder;


    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {


        try {
            switch (getItemViewType(position)) {
                case ITEM:

                    // A null first name marks a row with nothing to show, such as a placeholder,
                    // so the row is hidden instead of bound.
                    if (messageListInfos.get(position).getFirstname() != null) {

                        holder.relMessageView.setVisibility(View.VISIBLE);
                        holder.txtName.setText(messageListInfos.get(position).getFirstname() + " " + messageListInfos.get(position).getLastname());
                        holder.txtDetail.setText(messageListInfos.get(position).getMessage());
                        String timeMilli = messageListInfos.get(position).getLastMessageAt();

                        // The timestamp arrives as a string; an empty value clears the label, and
                        // an unparsable one leaves whatever text the recycled holder last showed.
                        if (!timeMilli.equalsIgnoreCase("")) {
                            try {
                                long longTime = Long.parseLong(timeMilli);
                                String time = getTimeAgo(longTime, context, position);
                                holder.txtTimeMessage.setText(time);
                            } catch (Exception e) {

                            }
                        } else {
                            holder.txtTimeMessage.setText("");
                        }

                        Picasso.with(context).load(UtilityEventApp.IMGAGE_URL_PATH + "profile/thumb/" + messageListInfos.get(position).getThumb()).error(R.drawable.default_profile_pic)
                                .placeholder(R.drawable.default_profile_pic)
                                .into(holder.imgViewProfilePic);


                        // The listener captures the bind-time position, so after inserts or
                        // removals without a rebind it opens the entry now at that index.
                        holder.relMessageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (updateUnreadCountMessageListInterface != null) {
                                    // The unread-count callback runs before the chat screen opens,
                                    // so the listener sees the entry as it was when tapped.
                                    updateUnreadCountMessageListInterface.updateUnreadCountFunction(messageListInfos.get(position));
                                }
                                Intent in = new Intent(context, MessageSingleChatActivity.class);
                                // The cast requires MessageListInfo to implement Parcelable;
                                // otherwise it throws ClassCastException inside the click handler,
                                // which the bind-time catch does not cover.
                                in.putExtra("message_list", (Parcelable) messageListInfos.get(position));
                                context.startActivity(in);
                            }
                        });

                        // Only the exact string "0" hides the badge; any other value, including an
                        // empty string, is shown as the count. A null value throws and is
                        // swallowed by the outer catch.
                        if (messageListInfos.get(position).getUnRead().equalsIgnoreCase("0")) {
                            holder.txtMessageUnreadCount.setVisibility(View.GONE);
                        } else {
                            holder.txtMessageUnreadCount.setVisibility(View.VISIBLE);
                            holder.txtMessageUnreadCount.setText(messageListInfos.get(position).getUnRead());
                        }

                    } else {
                        holder.relMessageView.setVisibility(View.GONE);
                    }
                    break;

                case LOADING:
                    holder.progressBarFeed.setVisibility(View.VISIBLE);
                    break;
            }


        } catch (Exception e) {

        }


    }

    @Override
    public int getItemCount() {
        return messageListInfos.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {


        private CircularImageView imgViewProfilePic;
        private TextView txtName, txtDetail, txtTimeMessage, txtMessageUnreadCount;
        private RelativeLayout relMessageView;
        private ProgressBar progressBarFeed;

        public ViewHolder(View itemView) {
            super(itemView);


            imgViewProfilePic = (CircularImageView) itemView.findViewById(R.id.imgViewProfilePic);
            txtName = (TextView) itemView.findViewById(R.id.txtName);
            txtDetail = (TextView) itemView.findViewById(R.id.txtDetail);
            txtTimeMessage = (TextView) itemView.findViewById(R.id.txtTimeMessage);
            txtMessageUnreadCount = (TextView) itemView.findViewById(R.id.txtMessageUnreadCount);
            progressBarFeed = (ProgressBar) itemView.findViewById(R.id.progressBarFeed);
            relMessageView = (RelativeLayout) itemView.findViewById(R.id.relMessageView);

            // Only the spinner layout has this view. The preference must hold a colour string
            // accepted by Color.parseColor, or the constructor throws.
            if (progressBarFeed != null)
                progressBarFeed.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences("event_color")), PorterDuff.Mode.MULTIPLY);
            if (txtName != null)
                txtName.setTypeface(typeFace);
            if (txtDetail != null)
                txtDetail.setTypeface(typeFace);
            if (txtTimeMessage != null)
                txtTimeMessage.setTypeface(typeFace);
            if (txtMessageUnreadCount != null)
                txtMessageUnreadCount.setTypeface(typeFace);
        }
    }

    // Helpers -----------------------------------------------------------------------------------

    public void addLoadingFooter() {
        // Only sets the flag; no notify call is made, so the caller must refresh the list for the
        // change to show.
        isLoadingAdded = true;

    }


    public void removeLodinFooter() {
        isLoadingAdded = false;

    }


    /**
     * Returns a short relative age such as "5m", "3h" or "12d", or null for a future or
     * non-positive time, which clears the label.
     */
    private String getTimeAgo(long time, Context ctx, int position) {
        // Values below 10^12 are taken as seconds: 1.7e9 seconds becomes 1.7e12 ms, while a
        // millisecond value from 2001 onward is already at least 10^12.
        if (time < 1000000000000L) {
            // if timestamp given in seconds, convert to millis
            time *= SECOND_MILLIS;
        }

        long now = System.currentTimeMillis();
        if (time > now || time <= 0) {
            return null;
        }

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
            return diff / (30L * DAY_MILLIS) + "m";
        } else {
            return diff / (30L * DAY_MILLIS) + "m";
        }
    }

    public interface UpdateUnreadCountMessageListInterface {

        public void updateUnreadCountFunction(MessageListInfo messageListInfo);
    }
}
