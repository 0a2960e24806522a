/*
 * Shows a list of FAQ entries inside the home screen. On view creation it styles the action bar,
 * button and status bar, starts an FAQ load when a connection exists, and prepares a vertical
 * list. The load reports back through a listener field, which either fills the list through an
 * adapter or, on an empty or failed result, hides the content views and shows an empty-state
 * image. A back-key listener on the root view returns the host to drawer item 0. The host activity
 * must be a HomeActivity, since several calls cast to it.
 */
package com.zenbetra.settingsactivity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.teldelia.social.HomeActivity;
import com.teldelia.social.CaseStudyActivity;
import com.teldelia.social.R;
import com.zenbetra.adapter.FaqExpandableListAdapter;
import com.zenbetra.adapter.NavigationDrawerAdapter;
import com.zenbetra.fragments.FragmentDrawer;
import com.zenbetra.social.been.FaqBeen;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UtilityEventApp;
import com.quabelix.social.async.FaqListAsync;

import java.util.List;

public class FaqActivity extends Fragment {

    private LinearLayout linearMain;
    private ScrollView scrollView;
    private Button tvKnowMore;

    private FaqExpandableListAdapter listAdapter;
    private ImageView noFaq, noFaqConnection;
    private GeneralHelper generalHelper;
    private  RecyclerView recyclerView;


    private Typeface typeFace1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.faq, container, false);
        generalHelper = new GeneralHelper(getActivity());
        // Lets onCreateOptionsMenu below replace the host's menu items.
        setHasOptionsMenu(true);
        ((HomeActivity) getActivity()).getSupportActionBar().show();
        ((HomeActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(
                new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));

        noFaq = (ImageView) v.findViewById(R.id.noFaq);
        noFaqConnection = (ImageView) v.findViewById(R.id.noFaqConnection);


        tvKnowMore = (Button) v.findViewById(R.id.tvKnowMore);
        // Color.parseColor throws IllegalArgumentException when the stored event color is missing
        // or invalid, so the button falls back to a fixed color instead of crashing.
        try {
            tvKnowMore.setBackgroundColor(Color.parseColor(generalHelper.loadPreferences("event_color")));
        } catch (Exception e) {
            tvKnowMore.setBackgroundColor(Color.parseColor("#168881"));
        }
        linearMain = (LinearLayout) v.findViewById(R.id.linearMain);
        scrollView = (ScrollView) v.findViewById(com.facebook.R.id.scrollView);

        // The button stays hidden, since every branch of the load listener also sets it to GONE.
        tvKnowMore.setVisibility(View.GONE);
        tvKnowMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens CaseStudyActivity with a fixed url and title passed as extras.
                Intent intent = new Intent(getContext(), CaseStudyActivity.class);
                intent.putExtra("url", "http://www.eventhost.example/awards");
                intent.putExtra("title", "Awards");
                startActivity(intent);
            }
        });
        // From API 21 on, the status bar is drawn transparent and the layout flags let content
        // extend underneath it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }

        // The root must hold focus for its OnKeyListener to receive the back key.
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        v.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the release of back is consumed; the press returns false and continues
                // through normal handling.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    ((HomeActivity) getActivity()).onDrawerItemSelected(null, 0);
                    // selected_item is a static shared with the drawer adapter; resetting it and
                    // notifying the adapter moves the drawer highlight to the first item, matching
                    // the selection above.
                    NavigationDrawerAdapter.selected_item = 0;
                    if (FragmentDrawer.recyclerView.getAdapter() != null) {
                        FragmentDrawer.recyclerView.getAdapter().notifyDataSetChanged();
                    }
                    return true;
                }
                return false;
            }
        });

        typeFace1 = generalHelper.fontTypeFace(UtilityEventApp.Roboto);

        // Without a connection no load is started, so the listener never runs and only the
        // connection image and message appear.
        if (InternetReachability.hasConnection(getActivity())) {
            new FaqListAsync(getActivity(), onFaqListLoadListener).execute();
        } else {
            InternetReachability.showConnectionErrorMessage(getActivity());
            noFaqConnection.setVisibility(View.VISIBLE);
        }
        // The listener reads recyclerView, which is assigned after the load begins, so the
        // listener must not fire before this method returns.
        recyclerView=(RecyclerView)v.findViewById(R.id.recyclerView);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        return v;
    }

    /**
     * An empty result hides all content and shows noFaq. A non-empty one builds a new adapter over
     * the list and shows the list and its containers. A failure is shown the same way as an empty
     * list.
     */
    FaqListAsync.FaqInterface onFaqListLoadListener = new FaqListAsync.FaqInterface() {
        @Override
        public void onGetData(List<FaqBeen> arrayListFaqBeen) {
            if (arrayListFaqBeen.size() == 0) {
                recyclerView.setVisibility(View.GONE);
                tvKnowMore.setVisibility(View.GONE);
                linearMain.setVisibility(View.GONE);
                scrollView.setVisibility(View.GONE);
                noFaq.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                listAdapter = new FaqExpandableListAdapter(getActivity(), arrayListFaqBeen);
                recyclerView.setAdapter(listAdapter);
                tvKnowMore.setVisibility(View.GONE);
                linearMain.setVisibility(View.VISIBLE);
                scrollView.setVisibility(View.VISIBLE);
                noFaq.setVisibility(View.GONE);
            }
        }

        @Override
        public void onFailRequested() {
            recyclerView.setVisibility(View.GONE);
            tvKnowMore.setVisibility(View.GONE);
            linearMain.setVisibility(View.GONE);
            scrollView.setVisibility(View.GONE);
            noFaq.setVisibility(View.VISIBLE);
        }
    };


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first drops items added by the host or other fragments, so only the inflated
        // menu remains.
        menu.clear();
        getActivity().getMenuInflater().inflate(R.menu.menu_home_shrm, menu);
    }


}
