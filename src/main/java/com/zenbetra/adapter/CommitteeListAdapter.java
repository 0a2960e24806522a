/*
 * Binds a list of committee members to ListView rows, filling four text fields and loading each
 * member's photo with Picasso. The adapter reads the list it was given directly, so the list's
 * current size and order set the rows.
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
import com.zenbetra.social.been.CommiteeBeen;
import com.zenbetra.social.helper.UtilityEventApp;

import java.util.ArrayList;

/**
 * Committee rows: each member's photo, name, title, group and description.
 */
public class CommitteeListAdapter extends BaseAdapter {

    private Activity activity;
    private ArrayList<CommiteeBeen> commiteeBeens;

    /**
     * Keeps a reference to the caller's list instead of a copy, so later changes to it show up
     * once the list is redrawn.
     */
    public CommitteeListAdapter(Activity activity, ArrayList<CommiteeBeen> commiteeBeens) {
        this.activity = activity;
        this.commiteeBeens = commiteeBeens;
    }

    @Override
    public int getCount() {
        return commiteeBeens.size();
    }

    @Override
    public Object getItem(int position) {
        return commiteeBeens.get(position);
    }

    @Override
    public long getItemId(int position) {
        // A row's id is its position, so ids are stable only while the list's order stays the
        // same.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a new row only when the ListView has none to recycle; a reused row gets every
        // field overwritten below, so no value from its previous member is left behind.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.layout_committee_row, parent, false);
        }
        CommiteeBeen commiteeBeen = commiteeBeens.get(position);
        ((TextView) convertView.findViewById(R.id.tvCommitteeName)).setText(commiteeBeen.getName());
        ((TextView) convertView.findViewById(R.id.tvCommitteeTitle)).setText(commiteeBeen.getTitle());
        ((TextView) convertView.findViewById(R.id.tvCommitteeCategory)).setText(commiteeBeen.getCategory_name());
        ((TextView) convertView.findViewById(R.id.tvCommitteeDescription)).setText(commiteeBeen.getDescription());
        // The photo URL is the committee-member base URL joined with the member's image file name.
        // The default profile picture shows while the photo loads and also if loading fails.
        Picasso.with(activity).load(UtilityEventApp.URL_COMMITTEE_MEMBER + commiteeBeen.getCommittee_member_profile_img())
                .placeholder(R.drawable.default_profile_pic).error(R.drawable.default_profile_pic)
                .into((ImageView) convertView.findViewById(R.id.ivCommitteeProfile));
        return convertView;
    }
}
