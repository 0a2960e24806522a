/*
 * Inflates the chat screen with a two-tab pager, one tab for one-to-one chats and one for groups.
 * It also has two buttons: one opens the start-chat attendee list and the other opens the group
 * member picker. Each button checks for a connection first and shows the connection error instead
 * when offline.
 */
package com.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teldelia.social.R;
import com.zenbetra.social.helper.InternetReachability;

/**
 * The chat screen: the one-to-one and the group conversations, and the ways to start either.
 */
public class MessageFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message, container, false);
        ViewPager viewPagerMessage = (ViewPager) view.findViewById(R.id.viewPagerMessage);
        // The child fragment manager is used because the pages are fragments nested inside this
        // fragment.
        viewPagerMessage.setAdapter(new MessagePagerAdapter(getChildFragmentManager()));
        TabLayout tabsMessage = (TabLayout) view.findViewById(R.id.tabsMessage);
        // The tabs take their labels from the adapter's getPageTitle and follow the pager's
        // position.
        tabsMessage.setupWithViewPager(viewPagerMessage);

        TextView tvStartChat = (TextView) view.findViewById(R.id.tvStartChat);
        tvStartChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When offline, the error message is shown and the screen is not opened.
                if (InternetReachability.hasConnection(getActivity())) {
                    startActivity(new Intent(getActivity(), StartChatAttendeeListActivity.class));
                } else {
                    InternetReachability.showConnectionErrorMessage(getActivity());
                }
            }
        });
        TextView tvCreateGroup = (TextView) view.findViewById(R.id.tvCreateGroup);
        tvCreateGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (InternetReachability.hasConnection(getActivity())) {
                    startActivity(new Intent(getActivity(), CreateGroupAttendeeListActivity.class));
                } else {
                    InternetReachability.showConnectionErrorMessage(getActivity());
                }
            }
        });
        return view;
    }

    /**
     * Static, so the adapter holds no reference to the enclosing fragment.
     */
    private static class MessagePagerAdapter extends FragmentPagerAdapter {

        MessagePagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 is the chat list and any other position is the group list; getCount
            // limits positions to 0 and 1. FragmentPagerAdapter calls getItem only when it has no
            // fragment for that position yet.
            return position == 0 ? new MessageListFragment() : new MessageGroupFragment();
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Position 0 gives "Chats" and any other position gives "Groups".
            return position == 0 ? "Chats" : "Groups";
        }
    }
}
