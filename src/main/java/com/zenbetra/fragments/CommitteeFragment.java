/*
 * Lists committee members in a ListView. Online, CommiteeAsync fetches them and calls back
 * cheifGuestMethod; offline, the last stored JSON is parsed with CommiteeAsync.addMembers and
 * passed to the same method, so both paths end in the same display.
 */
package com.zenbetra.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.quabelix.social.async.CommiteeAsync;
import com.teldelia.social.R;
import com.zenbetra.adapter.CommitteeListAdapter;
import com.zenbetra.social.been.CommiteeBeen;
import com.zenbetra.social.helper.DataBaseHelper;
import com.zenbetra.social.helper.InternetReachability;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The event's committee (drawer: "Symposium Team"): each member's photo, name, title, group and
 * description, fetched by CommiteeAsync, or read from the stored list when the device is offline.
 */
public class CommitteeFragment extends Fragment implements CommiteeAsync.ChiefGuestInterface {

    private ListView lvCommittee;
    private TextView tvNoCommittee;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_committee, container, false);
        lvCommittee = (ListView) rootView.findViewById(R.id.lvCommittee);
        tvNoCommittee = (TextView) rootView.findViewById(R.id.tvNoCommittee);
        // The connection is checked once per view creation; losing it later is not rechecked here.
        if (InternetReachability.hasConnection(getActivity())) {
            new CommiteeAsync(getActivity(), this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            InternetReachability.showConnectionErrorMessage(getActivity());
            // The error message is shown and the stored list is used; with nothing stored the list
            // is empty and the no-committee text appears.
            cheifGuestMethod(storedMembers());
        }
        return rootView;
    }

    /**
     * The members of the list that CommiteeAsync or CommiteeAsyncOffline stored last.
     */
    private ArrayList<CommiteeBeen> storedMembers() {
        ArrayList<CommiteeBeen> members = new ArrayList<>();
        JSONObject stored = new DataBaseHelper(getActivity()).getCommitteMemberJSON();
        try {
            // A null stored object is skipped, and an object without a "data" array throws; either
            // way the returned list stays empty.
            if (stored != null) {
                CommiteeAsync.addMembers(stored.getJSONArray("data"), members);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return members;
    }

    @Override
    public void cheifGuestMethod(ArrayList<CommiteeBeen> arrayChiefGuestBeen) {
        // A new adapter replaces any earlier one, so each call shows exactly the given list.
        lvCommittee.setAdapter(new CommitteeListAdapter(getActivity(), arrayChiefGuestBeen));
        tvNoCommittee.setVisibility(arrayChiefGuestBeen.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
