/*
 * Binds a list of near-by users to rows of the like_item layout, showing each user's full name,
 * designation, organization and profile photo loaded by Picasso. The list is held by reference, so
 * the owner changes it and then calls notifyDataSetChanged to refresh the rows.
 */
package com.zenbetra.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.teldelia.social.R;
import com.zenbetra.social.been.NearByUserListBean;
import com.zenbetra.social.helper.UtilityEventApp;

import java.util.ArrayList;

/**
 * Near-by attendee rows: photo, name, designation and organization.
 */
public class NearByUserListAdapter extends BaseAdapter {

    private Activity activity;
    /**
     * The caller's own list, not a copy; getCount and getView read it on every layout pass, so it
     * must be changed on the main thread and followed by a notify.
     */
    private ArrayList<NearByUserListBean> nearByUserListBeans;

    public NearByUserListAdapter(Activity activity, ArrayList<NearByUserListBean> nearByUserListBeans) {
        this.activity = activity;
        this.nearByUserListBeans = nearByUserListBeans;
    }

    @Override
    public int getCount() {
        return nearByUserListBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return nearByUserListBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id moves with its row when entries are inserted
        // before it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled: an inflated view comes back as convertView, and every field below is
        // rewritten so nothing of the previous user remains on screen.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.like_item, parent, false);
        }
        NearByUserListBean nearByUser = nearByUserListBeans.get(position);
        ((TextView) convertView.findViewById(R.id.tvName)).setText(nearByUser.getFirstName() + " " + nearByUser.getLastName());
        ((TextView) convertView.findViewById(R.id.tvDesignation)).setText(nearByUser.getDesignation());
        ((TextView) convertView.findViewById(R.id.tvOrganization)).setText(nearByUser.getOrganization());
        // The URL is the download base plus the user's image name; the default profile picture
        // shows while the image loads and stays if loading fails.
        Picasso.with(activity).load(UtilityEventApp.URL_FOR_DOWNLOAD_PROFILE_IMAGE + nearByUser.getProfileImg())
                .placeholder(R.drawable.default_profile_pic).error(R.drawable.default_profile_pic)
                .into((ImageView) convertView.findViewById(R.id.profileImage));
        return convertView;
    }
}
