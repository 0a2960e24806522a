/*
 * Shows a searchable list of sponsors fetched for the current event. If the device is online,
 * onCreateView picks the list URL and starts SponsorListAsync. That task's constructor builds the
 * request URL and shows a progress indicator. The response is parsed into SponsorsInfo objects,
 * which go into a new CustomAdapterSponsorList, and the search box filters through that adapter's
 * Filter. Until the first response arrives the adapter is null and search text has no effect.
 */
package com.zenbetra.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.teldelia.social.ActivityIndicator;
import com.teldelia.social.R;
import com.zenbetra.adapter.CustomAdapterSponsorList;
import com.zenbetra.social.been.SponsorsInfo;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UtilityEventApp;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The event's sponsors (drawer: "Sponsors"), or its supporters (drawer: "Supporters", through
 * {@link #newInstance(String)} with the supporters' list), grouped by title and searched by name
 * or title; a sponsor opens SponsorDetail.
 */
public class SponsorListFragment extends Fragment {

    private GeneralHelper generalHelper;
    private ListView lvSponsorList;
    private TextView tvNoSponsor;
    /**
     * Null until a response has been handled, which the search watcher checks for.
     */
    private CustomAdapterSponsorList sponsorListAdapter;

    /** The list of the given URL (UtilityEventApp.URL_FOR_SPONSOR_LIST when none is given). */
    public static SponsorListFragment newInstance(String url) {
        SponsorListFragment fragment = new SponsorListFragment();
        Bundle bundle = new Bundle();
        // onCreateView reads this value back under the same key.
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_sponsor_list, container, false);
        generalHelper = new GeneralHelper(getActivity());
        lvSponsorList = (ListView) rootView.findViewById(R.id.lvSponsorList);
        tvNoSponsor = (TextView) rootView.findViewById(R.id.tvNoSponsor);

        EditText etSearchSponsor = (EditText) rootView.findViewById(R.id.etSearchSponsor);
        etSearchSponsor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (sponsorListAdapter != null) {
                    // The matching is done by the adapter's Filter, which Android runs off the UI
                    // thread before publishing the result to the list.
                    sponsorListAdapter.getFilter().filter(s.toString());
                }
            }
        });

        String url = getArguments() == null ? UtilityEventApp.URL_FOR_SPONSOR_LIST : getArguments().getString("url");
        // When offline, no request is made and only the connection message appears.
        if (InternetReachability.hasConnection(getActivity())) {
            new SponsorListAsync(url).execute();
        } else {
            InternetReachability.showConnectionErrorMessage(getActivity());
        }
        return rootView;
    }

    /**
     * Fetches the event's sponsors: name, title (the group), e-mail and logo.
     */
    private class SponsorListAsync extends AsyncTask<Void, Void, String> {
        private String url;
        private ActivityIndicator activityIndicator;

        /**
         * Runs on the calling UI thread, so the indicator is already visible before the background
         * work starts.
         */
        SponsorListAsync(String listUrl) {
            JSONObject jsonObject = new JSONObject();
            try {
                // The request carries only the event id saved in preferences.
                jsonObject.put("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The encoded JSON is appended to listUrl with no separator, so listUrl must already
            // end where the parameter value begins.
            url = listUrl + GeneralHelper.uriEncoding(jsonObject.toString());
            activityIndicator = new ActivityIndicator(getActivity());
            activityIndicator.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            // Runs off the UI thread and returns the response body as a String.
            return GeneralHelper.callWS(url);
        }

        @Override
        protected void onPostExecute(String result) {
            // The indicator is dismissed before the isAdded check, so it never stays on screen
            // after the fragment has gone.
            if (activityIndicator.isShowing()) {
                activityIndicator.dismiss();
            }
            // Once the fragment is detached, getActivity and the views can no longer be used, so
            // the result is dropped.
            if (!isAdded()) {
                return;
            }
            ArrayList<SponsorsInfo> sponsors = new ArrayList<>();
            try {
                JSONObject jsonObject = new JSONObject(result);
                // Any status other than Success (compared ignoring case) gives an empty list. A
                // missing status throws, the exception is caught below, and the result is the same
                // empty list.
                if (jsonObject.getString("status").equalsIgnoreCase("Success")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonSponsor = jsonArray.getJSONObject(i);
                        SponsorsInfo sponsor = new SponsorsInfo();
                        // optString returns an empty string for a missing field, so these setters
                        // never receive null.
                        sponsor.setSponser_name(jsonSponsor.optString("sponser_name"));
                        sponsor.setSponserTitle(jsonSponsor.optString("sponserTitle"));
                        sponsor.setEmailId(jsonSponsor.optString("emailId"));
                        sponsor.setLogoImage(jsonSponsor.optString("logoImage"));
                        sponsors.add(sponsor);
                    }
                }
            } catch (JSONException e) {
                // Sponsors parsed before the error are kept and still shown.
                e.printStackTrace();
            }
            // A new adapter is built on every response and replaces any earlier one.
            sponsorListAdapter = new CustomAdapterSponsorList(getActivity(), sponsors);
            lvSponsorList.setAdapter(sponsorListAdapter);
            tvNoSponsor.setVisibility(sponsors.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }
}
