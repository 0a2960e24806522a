/*
 * Feeds organiser contacts into a ListView, one row per entry, showing name, designation, phone
 * and e-mail as plain text. Rows are recycled by the ListView and fully rewritten each time they
 * are bound.
 */
package com.zenbetra.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teldelia.social.R;
import com.zenbetra.social.been.ContactListBeen;

import java.util.ArrayList;

/**
 * Contact list rows: name, designation, phone and e-mail of each organiser.
 */
public class ContactListAdapter extends BaseAdapter {

    private Activity activity;
    private ArrayList<ContactListBeen> contactListBeens;

    /**
     * Uses the caller's list as is; adding to it changes getCount on the next redraw.
     */
    public ContactListAdapter(Activity activity, ArrayList<ContactListBeen> contactListBeens) {
        this.activity = activity;
        this.contactListBeens = contactListBeens;
    }

    @Override
    public int getCount() {
        return contactListBeens.size();
    }

    @Override
    public Object getItem(int position) {
        return contactListBeens.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already has its layout and only needs its text replaced.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.contact_list_item, parent, false);
        }
        // All four text fields are set on every call; leaving one out would make a recycled row
        // show the previous contact's value.
        ContactListBeen contactListBeen = contactListBeens.get(position);
        ((TextView) convertView.findViewById(R.id.tvContactName)).setText(contactListBeen.getName());
        ((TextView) convertView.findViewById(R.id.tvContactDesignation)).setText(contactListBeen.getDesignation());
        ((TextView) convertView.findViewById(R.id.tvContactPhone)).setText(contactListBeen.getPhone());
        ((TextView) convertView.findViewById(R.id.tvContactEmail)).setText(contactListBeen.getEmail());
        return convertView;
    }
}
