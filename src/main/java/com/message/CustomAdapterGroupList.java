/*
 * Shows the user's group conversations in a RecyclerView, one row per MessageListInfo, with group
 * avatar, sender name, last message, relative time and unread badge. The last row doubles as a
 * loading indicator while the static isLoadingAdded flag is set, which addLoadingFooter and
 * removeLodinFooter toggle. Tapping a row first notifies the unread-count listener, which is taken
 * from MessageGroupFragment when the adapter is built, and then opens MessageSingleChatActivity
 * with that item. getTimeAgo turns the last-message timestamp into short labels such as "5h" or
 * "3d".
 */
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

public class CustomAdapterGroupList extends RecyclerView.Adapter<CustomAdapterGroupList.ViewHolder> {
    private LayoutInflater inflater;
    private Context context;
    private List<MessageListInfo> messageListInfos;
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    /**
     * Copied once from MessageGroupFragment's static field in the constructor. A later change to
     * that field is not seen by an existing adapter, and a null value skips the notification on
     * tap.
     */
    private UpdateUnreadCountGroupListInterface updateUnreadCountGroupListInterface;
    private GeneralHelper generalHelper;
    private Typeface typeFace;

    public interface UpdateUnreadCountGroupListInterface {
        void updateUnreadCountFunction(MessageListInfo messageListInfo);
    }

    /**
     * This flag is static, so one value is shared by every instance of this adapter. Setting it
     * adds no element; it only changes how the last existing element is drawn.
     */
    public static boolean isLoadingAdded = false;

    public CustomAdapterGroupList(Context context, List<MessageListInfo> messageListInfos) {
        this.context = context;
        this.messageListInfos = messageListInfos;
        updateUnreadCountGroupListInterface = MessageGroupFragment.updateUnreadCountGroupListInterface;
        generalHelper = new GeneralHelper(context);
        typeFace = generalHelper.fontTypeFace(UtilityEventApp.Roboto);
    }

    @Override
    public int getItemViewType(int position) {
        // For example, with 10 messages and the flag set, position 9 gets LOADING and shows a
        // progress bar in place of its message, while getItemCount stays 10.
        return (position == messageListInfos.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    @Override
    public CustomAdapterGroupList.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Both view types use the same ViewHolder. A failed inflate or holder construction,
        // including an unparsable event_color preference, is swallowed, and null is returned.
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case ITEM:
                try {
                    view = LayoutInflater.from(context).inflate(R.layout.group_message_list_item, parent, false);
                    viewHolder = new ViewHolder(view);
                } catch (Exception ex) {
                }
                break;
            case LOADING:
                try {
                    view = LayoutInflater.from(context).inflate(R.layout.layout_progress_bar_feed, parent, false);
                    viewHolder = new ViewHolder(view);
                } catch (Exception ex) {
                }
                break;
        }
        return (ViewHolder) viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        try {
            // Any exception during binding, such as a non-numeric timestamp in Long.parseLong,
            // stops binding for that row. Views not yet set, such as the click listener and unread
            // badge, keep whatever the recycled holder last showed.
            switch (getItemViewType(position)) {
                case ITEM:
                    // The sender name is shown only when the first name is non-empty. Otherwise
                    // the text is cleared as well as hidden, so a recycled row does not keep an
                    // earlier name.
                    if (!messageListInfos.get(position).getFirstname().equalsIgnoreCase("")) {
                        holder.txtName.setText(messageListInfos.get(position).getFirstname() + " " + messageListInfos.get(position).getLastname());
                        holder.txtName.setVisibility(View.VISIBLE);
                    } else {
                        holder.txtName.setVisibility(View.GONE);
                        holder.txtName.setText("");
                    }

                    if (messageListInfos.get(position).getMessage().equalsIgnoreCase("")) {
                        holder.txtDetail.setVisibility(View.GONE);
                    } else {
                        holder.txtDetail.setVisibility(View.VISIBLE);
                        holder.txtDetail.setText(messageListInfos.get(position).getMessage());
                    }

                    holder.txtGroupName.setText(messageListInfos.get(position).getGroupName());

                    // The timestamp may be in seconds or milliseconds, and "" leaves the time
                    // blank. getTimeAgo returns null for a future or non-positive time, and
                    // setText(null) displays nothing.
                    String timeMilli = messageListInfos.get(position).getLastMessageAt();
                    if (!timeMilli.equalsIgnoreCase("")) {
                        long longTime = Long.parseLong(timeMilli);
                        String time = getTimeAgo(longTime, context, position);
                        holder.txtTimeMessage.setText(time);
                    } else {
                        holder.txtTimeMessage.setText("");
                    }

                    // The avatar name is appended to a base URL. The default profile picture shows
                    // while loading and on error.
                    Picasso.with(context).load(UtilityEventApp.IMAGE_URL_GROUP_CHAT_AVATOR + messageListInfos.get(position).getGroupAvator()).error(R.drawable.default_profile_pic).placeholder(R.drawable.default_profile_pic).into(holder.imgViewProfilePic);

                    // A new listener is set on every bind, so it uses the position from the latest
                    // bind. The unread listener runs before the chat screen is started.
                    holder.relMessageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (updateUnreadCountGroupListInterface != null) {
                                updateUnreadCountGroupListInterface.updateUnreadCountFunction(messageListInfos.get(position));
                            }
                            Intent intent = new Intent(context, MessageSingleChatActivity.class);
                            // The item is cast to Parcelable and passed under the "group_list"
                            // extra.
                            intent.putExtra("group_list", (Parcelable) messageListInfos.get(position));
                            context.startActivity(intent);
                        }
                    });

                    // The badge is hidden only for the exact string "0"; any other value,
                    // including "", is shown as text.
                    if (messageListInfos.get(position).getUnRead().equalsIgnoreCase("0")) {
                        holder.txtMessageUnreadCount.setVisibility(View.GONE);
                    } else {
                        holder.txtMessageUnreadCount.setVisibility(View.VISIBLE);
                        holder.txtMessageUnreadCount.setText(messageListInfos.get(position).getUnRead());
                    }
                    break;
                case LOADING:
                    // In this state the row shows only the progress bar.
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

    /**
     * Only sets the shared flag and calls no notify method, so the RecyclerView redraws the last
     * row only when the caller refreshes it.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
    }

    public void removeLodinFooter() {
        isLoadingAdded = false;
    }

    /**
     * Serves both layouts. findViewById returns null for views absent from the inflated layout,
     * which is why each view is null-checked before use.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txtName, txtDetail, txtTimeMessage, txtMessageUnreadCount, txtGroupName;
        private CircularImageView imgViewProfilePic;
        private ProgressBar progressBarFeed;
        private RelativeLayout relMessageView;

        public ViewHolder(View itemView) {
            super(itemView);
            txtGroupName = (TextView) itemView.findViewById(R.id.txtGroupName);
            imgViewProfilePic = (CircularImageView) itemView.findViewById(R.id.imgViewProfilePic);
            txtName = (TextView) itemView.findViewById(R.id.txtName);
            txtDetail = (TextView) itemView.findViewById(R.id.txtDetail);
            txtTimeMessage = (TextView) itemView.findViewById(R.id.txtTimeMessage);
            txtMessageUnreadCount = (TextView) itemView.findViewById(R.id.txtMessageUnreadCount);
            progressBarFeed = (ProgressBar) itemView.findViewById(R.id.progressBarFeed);
            relMessageView = (RelativeLayout) itemView.findViewById(R.id.relMessageView);
            if (progressBarFeed != null) {
                // The bar is tinted with the event_color preference through Color.parseColor,
                // which throws on an unparsable value.
                progressBarFeed.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences("event_color")), PorterDuff.Mode.MULTIPLY);
            }

            if (txtName != null) {
                txtName.setTypeface(typeFace);
            }
            if (txtGroupName != null) {
                txtGroupName.setTypeface(typeFace);
            }
            if (txtDetail != null) {
                txtDetail.setTypeface(typeFace);
            }
            if (txtTimeMessage != null) {
                txtTimeMessage.setTypeface(typeFace);
            }
            if (txtMessageUnreadCount != null) {
                txtMessageUnreadCount.setTypeface(typeFace);
            }
        }
    }

    private final static int SECOND_MILLIS = 1000;
    private final static int MINUTE_MILLIS = 60 * SECOND_MILLIS;
    private final static int HOUR_MILLIS = 60 * MINUTE_MILLIS;
    /**
     * 86,400,000 ms per day still fits in an int. The differences compared against these constants
     * are long values.
     */
    private final static int DAY_MILLIS = 24 * HOUR_MILLIS;

    /**
     * Returns a compact age label, or null for a future or non-positive time. The ctx and position
     * arguments do not affect the result.
     */
    private String getTimeAgo(long time, Context ctx, int position) {
        String converted_date = null;

        // Values below 1,000,000,000,000 are taken as seconds. For example, 1,600,000,000 becomes
        // 1,600,000,000,000 ms.
        if (time < 1000000000000L) {
            // if timestamp given in seconds, convert to millis
            time *= SECOND_MILLIS;
        }
        long now = System.currentTimeMillis();
        if (time > now || time <= 0) {
            return null;
        }

        final long diff = now - time;
        // Buckets are checked in order. For example, a 37-minute difference gives 2,220,000 /
        // 60,000 = 37, or "37m"; 50 to 89 minutes gives "1h"; and 5 hours gives "5h".
        if (diff < MINUTE_MILLIS) {
            converted_date = "just now";
        } else if (diff < 2 * MINUTE_MILLIS) {
            converted_date = "1m";
        } else if (diff < 50 * MINUTE_MILLIS) {
            converted_date = diff / MINUTE_MILLIS + "m";
        } else if (diff < 90 * MINUTE_MILLIS) {
            converted_date = "1h";
        } else if (diff < 24 * HOUR_MILLIS) {
            converted_date = diff / HOUR_MILLIS + "h";
        } else if (diff < 48 * HOUR_MILLIS) {
            converted_date = "1d";
        } else if (diff < 2592030000L) {
            converted_date = diff / DAY_MILLIS + "d";
        } else if (diff / 2592000000L == 1) {
            converted_date = diff / 2592000000L + "m";
        } else if (diff / 2592000000L > 1) {
            converted_date = diff / 2592000000L + "m";

        }

        return converted_date;
    }
}
