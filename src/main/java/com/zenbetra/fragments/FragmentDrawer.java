/*
 * Builds the two RecyclerView lists of the home drawer from fixed title arrays and routes clicks
 * to the hosting HomeActivity. Each adapter gets two item lists from items: one with the titles
 * and one with blank titles, both with the same icon. The main list's adapter receives this
 * fragment itself; the second list is watched by a touch listener that turns a single tap into
 * SECOND_LIST plus the row position.
 */
package com.zenbetra.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.teldelia.social.HomeActivity;
import com.teldelia.social.NavDrawerItem;
import com.teldelia.social.R;
import com.zenbetra.adapter.NavigationDrawerAdapter;
import com.zenbetra.adapter.NavigationDrawerAdapter2;

import java.util.ArrayList;
import java.util.List;

/**
 * The home screen's left drawer: the main list, whose rows NavigationDrawerAdapter shows by the saved
 * flags, and the profile list of NavigationDrawerAdapter2. Clicks go to HomeActivity.onDrawerItemSelected.
 */
public class FragmentDrawer extends Fragment {

    // Rows of the main list, in the order of their positions.
    public static final String[] TITLES = {"Home", "Event Info", "Quiz", "Conference Agenda", "Travel Info",
            "Itinerary", "Switch Event", "FAQ's", "Networking", "Symposium Team", "Supporters", "Sponsors", "Venue Map", "Gallery",
            "E-Papers", "Contact Us", "Contest", "Notification", "Venue Layout", "Chat"};

    // Rows of the second list; their clicks arrive as SECOND_LIST + row.
    public static final String[] TITLES2 = {"Edit Profile", "My Travel", "Notes List", "Feedback", "Logout"};
    /**
     * Lies past the main list's positions (0 to 19) and the Networking codes 51 to 55, so
     * HomeActivity can tell which list was tapped; e.g. "Feedback", row 3, arrives as 103.
     */
    public static final int SECOND_LIST = 100;

    /**
     * Static, so it refers to the list of the most recently created drawer view.
     */
    public static RecyclerView recyclerView;
    public EditProfileFragment.UpdateProfileInterface updateProfileInterface;

    private RecyclerView recyclerView2;

    public FragmentDrawer() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.drawerList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The main adapter gets this fragment, while the second adapter below gets the activity.
        recyclerView.setAdapter(new NavigationDrawerAdapter(this, items(TITLES, false), items(TITLES, true)));

        recyclerView2 = (RecyclerView) rootView.findViewById(R.id.drawerList2);
        recyclerView2.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView2.setAdapter(new NavigationDrawerAdapter2(getActivity(), items(TITLES2, false), items(TITLES2, true)));
        // NavigationDrawerAdapter2 has no listener of its own: its taps are read here.
        final GestureDetector tapDetector = new GestureDetector(getActivity(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
        recyclerView2.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                // child is null when the touch lands between rows or below the last one, and then
                // nothing is sent.
                View child = rv.findChildViewUnder(e.getX(), e.getY());
                if (child != null && tapDetector.onTouchEvent(e)) {
                    onItemClicked(child, SECOND_LIST + rv.getChildAdapterPosition(child));
                }
                // Returning false lets the RecyclerView scroll and its rows handle the touch as
                // usual; the click is only a side effect.
                return false;
            }
        });
        return rootView;
    }

    private static List<NavDrawerItem> items(String[] titles, boolean icons) {
        List<NavDrawerItem> list = new ArrayList<>();
        for (String title : titles) {
            // With icons true the title is blank, so that list holds only the shared icon for each
            // row.
            list.add(new NavDrawerItem(icons ? "" : title, R.drawable.ic_nav_item));
        }
        return list;
    }

    /**
     * A row's position in the main list, the codes 51 to 55 of the Networking sub-rows, or
     * SECOND_LIST + the row of the second list.
     */
    public void onItemClicked(View v, int position) {
        ((HomeActivity) getActivity()).onDrawerItemSelected(v, position);
    }
}
