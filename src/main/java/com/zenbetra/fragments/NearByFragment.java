/*
 * Gets coarse location permission, reads the last network-provided location, and pages through
 * near-by users with FetchNearByUserListAsync, appending each page to the list shared with
 * NearByUserListAdapter. The loading flag allows one request at a time, currentPage names the next
 * page to ask for, and lastPage, set by the first failure, stops all further requests. The scroll
 * listener calls fetchPage whenever the last row is in view, so a short page that fits on screen
 * may cause the next request at once.
 */
package com.zenbetra.fragments;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.quabelix.social.async.FetchNearByUserListAsync;
import com.teldelia.social.R;
import com.zenbetra.adapter.NearByUserListAdapter;
import com.zenbetra.social.been.NearByUserListBean;
import com.zenbetra.social.helper.GeneralHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The attendees near the user (drawer: Networking, "NearBy"), nearest first, found by the device's
 * last known location; FetchNearByUserListAsync brings a page from page 1, and the next page is
 * asked for when the list's end is in view, until a page fails.
 */
public class NearByFragment extends Fragment implements FetchNearByUserListAsync.OnFetchNearByUserListListener {

    /**
     * Matched in onRequestPermissionsResult to tell this request's answer from others.
     */
    private static final int MY_REQUEST_CODE_LOCATION = 0x0E2;

    private ListView lvNearBy;
    private TextView tvNoNearBy;
    private ArrayList<NearByUserListBean> nearByUsers = new ArrayList<>();
    private String lat, lon;
    private int currentPage = 1;
    private boolean loading, lastPage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_near_by, container, false);
        lvNearBy = (ListView) rootView.findViewById(R.id.lvNearBy);
        tvNoNearBy = (TextView) rootView.findViewById(R.id.tvNoNearBy);
        lvNearBy.setAdapter(new NearByUserListAdapter(getActivity(), nearByUsers));
        lvNearBy.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // With firstVisibleItem 0, 8 rows visible and 8 in total, the end is in view and
                // the next page is asked for; the totalItemCount > 0 guard keeps an empty list
                // from requesting before findNearBy has set lat and lon.
                if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    fetchPage();
                }
            }
        });
        // Fragment.requestPermissions delivers the answer to this fragment's
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, MY_REQUEST_CODE_LOCATION);
        } else {
            findNearBy();
        }
        return rootView;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Another request code, a denial or an empty grantResults (e.g. an interrupted request)
        // all show the no-one-near text.
        if (requestCode == MY_REQUEST_CODE_LOCATION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            findNearBy();
        } else {
            tvNoNearBy.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Asks for the first page around the device's last known location; with none, nobody is near.
     */
    private void findNearBy() {
        LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        // Only the network provider's cached fix is read; no update is requested, so the location
        // is as old as that fix.
        Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        if (location == null) {
            tvNoNearBy.setVisibility(View.VISIBLE);
            return;
        }
        lat = String.valueOf(location.getLatitude());
        lon = String.valueOf(location.getLongitude());
        fetchPage();
    }

    private void fetchPage() {
        // Keeps a second request from starting while one runs, and stops all requests after a
        // failure.
        if (loading || lastPage) {
            return;
        }
        loading = true;
        // The third argument is true only for the first page; lat and lon stay as findNearBy set
        // them, so every page uses the same location.
        new FetchNearByUserListAsync(getActivity(), this, currentPage == 1,
                new GeneralHelper(getActivity()).loadPreferences("logged_in_user_id"), lat, lon, String.valueOf(currentPage))
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onFetchList(List<NearByUserListBean> nearByUserListBeen) {
        loading = false;
        // currentPage advances only on success, so after page 1 arrives the next request asks for
        // page 2.
        currentPage++;
        // An empty page adds nothing and paging continues; only onFailed ends it.
        nearByUsers.addAll(nearByUserListBeen);
        ((NearByUserListAdapter) lvNearBy.getAdapter()).notifyDataSetChanged();
    }

    @Override
    public void onFailed() {
        loading = false;
        // Any failure counts as the end of the list, and this fragment makes no retry.
        lastPage = true;
        if (nearByUsers.isEmpty()) {
            tvNoNearBy.setVisibility(View.VISIBLE);
        }
    }
}
