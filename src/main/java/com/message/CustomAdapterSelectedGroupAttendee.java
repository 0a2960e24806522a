/*
 * Shows the attendees picked for a group as rows, each with the full name, a profile thumbnail
 * loaded by Picasso and a cancel icon. Tapping the cancel icon passes that row's AttendeeInfo to a
 * removal callback. The callback is read once, when the adapter is built, from a static field on
 * CreateGroupAttendeeListActivity, so that field must be set first. The adapter keeps the caller's
 * list and never changes it itself, so whoever handles the removal has to update the list and
 * notify the adapter.
 */
package com.message;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldelia.social.R;
import com.zenbetra.social.been.AttendeeInfo;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CustomAdapterSelectedGroupAttendee extends RecyclerView.Adapter<CustomAdapterSelectedGroupAttendee.ViewHolder> {
    private List<AttendeeInfo> attendeeInfos;
    private GeneralHelper generalHelper;
    private Activity context;
    private RemoveSelectedAttendeeGroupInterface removeSelectedAttendeeGroupInterface;

    public CustomAdapterSelectedGroupAttendee(Activity context, List<AttendeeInfo> attendeeInfos) {
        this.context = context;
        this.attendeeInfos = attendeeInfos;
        generalHelper = new GeneralHelper(context);
        // The callback is copied at construction. If the static field is still null at that point,
        // every cancel tap does nothing, even if the field is set later.
        removeSelectedAttendeeGroupInterface = CreateGroupAttendeeListActivity.removeSelectedAttendeeGroupInterface;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_group_selected_attendee, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // With a null list, getItemCount returns 0, so this bind is not reached. The check mainly
        // skips null entries.
        if (attendeeInfos != null && attendeeInfos.get(position) != null) {
            holder.tvNameSelectedUser.setText(attendeeInfos.get(position).getFirstname() + " " + attendeeInfos.get(position).getLastname());
            // The image URL is the shared base path plus "profile/thumb/" plus the attendee's
            // thumb name. For example, thumb "a.jpg" gives base + "profile/thumb/a.jpg".
            String profilePath = UtilityEventApp.IMGAGE_URL_PATH + "profile/" + "thumb/" + attendeeInfos.get(position).getThumb();
            // The default picture is shown while loading and also on error, so a missing or empty
            // thumb still leaves a picture in the row.
            Picasso.with(context).load(profilePath).placeholder(R.drawable.default_profile_pic).error(R.drawable.default_profile_pic).into(holder.ivProfileImageSelected);

            holder.ivCancelSelectedUser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (removeSelectedAttendeeGroupInterface != null) {
                        // The attendee is read by the position captured at bind time. After an
                        // item is removed, the adapter must be notified so rows rebind and their
                        // indexes match the list again.
                        removeSelectedAttendeeGroupInterface.removeSelectedAttendee(attendeeInfos.get(position));
                    }
                }
            });
        }

    }

    /**
     * Scales dp by the screen density and rounds. For example, 10dp at density 2.0 gives 20 px.
     */
    private int dpToPx(int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return Math.round((float) dp * density);
    }



    @Override
    public int getItemCount() {
        return (attendeeInfos != null) ? attendeeInfos.size() : 0;

    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvNameSelectedUser;
        private ImageView ivProfileImageSelected;
        private ImageView ivCancelSelectedUser;
        private View view;
        private View line;
        private FrameLayout linearCount;

        public ViewHolder(View view) {
            super(view);
            this.view = view;
            line = view.findViewById(R.id.line);
            tvNameSelectedUser = (TextView) view.findViewById(R.id.tvNameSelectedUser);
            ivProfileImageSelected = (ImageView) view.findViewById(R.id.ivProfileImageSelected);
            ivCancelSelectedUser = (ImageView) view.findViewById(R.id.ivCancelSelectedUser);
            // The typeface is applied once per holder. It uses the outer adapter's helper, which
            // this inner class can reach because it is not static.
            tvNameSelectedUser.setTypeface(generalHelper.fontTypeFace(UtilityEventApp.Roboto));
        }

    }
    /**
     * Implemented by the screen that owns the selection. It receives the exact AttendeeInfo object
     * stored in the adapter's list.
     */
    public interface RemoveSelectedAttendeeGroupInterface {
        void removeSelectedAttendee(AttendeeInfo attendeeInfo);
    }


}
