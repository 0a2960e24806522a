/*
 * Renders each selected attendee as a row showing the full name, a thumbnail picture and a remove
 * icon, and reuses row views through a holder stored as the row's tag. Tapping the icon opens a
 * confirmation dialog. Confirming hands the tapped AttendeeInfo to up to two removal callbacks,
 * taken from static fields of CreateGroupAttendeeListActivity and CreateGroupMessageActivity. The
 * adapter never edits its own list, so the callbacks' owners must change the data and refresh the
 * view.
 */
package com.message;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldelia.social.R;
import com.zenbetra.social.been.AttendeeInfo;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Display Selected Attendee List
 */
public class CustomSelectedAttendeeBaseAdapter extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private GeneralHelper generalHelper;
    private Typeface typeface;
    private List<AttendeeInfo> attendeeInfos;
    /**
     * Both listeners are copied from the activities' static fields once, in the constructor, so a
     * listener assigned there after this adapter is built is not seen. Either one may be null and
     * is then skipped.
     */
    private RemoveFromMessageAndAttendeeListInterface removeFromMessageAndAttendeeListInterface,removeFromMessageAndAttendeeListInterface2;

    /**
     * Holds the three child views of one row so a recycled row skips the findViewById lookups. It
     * travels with the row as its tag.
     */
    class ViewHolder {
        private TextView tvName;
        private ImageView ivProfilePic,ivRemoveuser;
    }

    public CustomSelectedAttendeeBaseAdapter(Activity activity, List<AttendeeInfo> attendeeInfos) {
        this.activity = activity;
        this.attendeeInfos = attendeeInfos;
        this.generalHelper=new GeneralHelper(activity);
        this.typeface=generalHelper.fontTypeFace(UtilityEventApp.Roboto);
        this.removeFromMessageAndAttendeeListInterface=CreateGroupAttendeeListActivity.removeFromMessageAndAttendeeListInterface;
        this.removeFromMessageAndAttendeeListInterface2=CreateGroupMessageActivity.removeFromMessageAndAttendeeListInterface;
    }

    @Override
    public int getCount() {
        return attendeeInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return attendeeInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row position, so it does not follow an attendee when the list
        // changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        inflater = activity.getLayoutInflater();
        // A fresh holder is made on every call, but it is replaced by the tagged one when a
        // recycled row is passed in.
        ViewHolder holder = new ViewHolder();

        if (convertView == null) {

            convertView = inflater.inflate(R.layout.layout_group_selected_attendee, null);
            holder.tvName=(TextView)convertView.findViewById(R.id.tvNameSelectedUser);
            holder.ivProfilePic=(ImageView)convertView.findViewById(R.id.ivProfileImageSelected);
            holder.ivRemoveuser=(ImageView)convertView.findViewById(R.id.ivCancelSelectedUser);
            // The font is set only when the row is first built, because recycled rows keep it.
            holder.tvName.setTypeface(typeface);
            convertView.setTag(holder);
        }
        else {
            // get holder back...much faster than inflate
            holder = (ViewHolder) convertView.getTag();
        }

        // First and last name are joined by one space, so "Ann" and "Lee" give "Ann Lee".
        holder.tvName.setText(attendeeInfos.get(position).getFirstname()+" "+attendeeInfos.get(position).getLastname());

        // The thumbnail URL is the image base path, then "profile/thumb/", then the attendee's
        // thumb value.
        final String profilePath = UtilityEventApp.IMGAGE_URL_PATH + "profile/thumb/" + attendeeInfos.get(position).getThumb();

        // The same default picture shows while loading and on failure, so a missing or bad thumb
        // still leaves a picture in the row.
        Picasso.with(activity)
                .load(profilePath)
                .placeholder(R.drawable.default_profile_pic)
                .error(R.drawable.default_profile_pic)
                .into(holder.ivProfilePic);

        // The listener is reattached on every bind, replacing the one left from the row's previous
        // position. It captures this call's position, and that position is looked up again only
        // when the dialog is confirmed.
        holder.ivRemoveuser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle);
                builder.setTitle("");
                builder.setMessage("Remove " + attendeeInfos.get(position).getFirstname() + " from group?");
                builder.setPositiveButton("Remove", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int id) {
                        // Each callback runs only when present. When both are set, the same
                        // attendee goes first to the attendee-list callback and then to the
                        // message callback.
                        if (null != removeFromMessageAndAttendeeListInterface) {
                            removeFromMessageAndAttendeeListInterface.removeFromMessageAttendeeListFunction(attendeeInfos.get(position));
                        }

                        if (null != removeFromMessageAndAttendeeListInterface2) {
                            removeFromMessageAndAttendeeListInterface2.removeFromMessageAttendeeListFunction(attendeeInfos.get(position));
                        }
                    }
                });

                // Cancel has no listener, so it only closes the dialog.
                builder.setNegativeButton("Cancel", null);

                builder.show();



            }
        });


        return convertView;
    }

    /**
     * Implemented by the screens that own the selected list. They receive the attendee to remove
     * and must update their data themselves.
     */
    public static interface RemoveFromMessageAndAttendeeListInterface{
        public void removeFromMessageAttendeeListFunction(AttendeeInfo attendeeInfo);
    }
}
