/*
 * Builds the home screen: it inflates a tabbed layout, lays the window out under a transparent
 * status bar, and puts one section fragment (feed, contest or gallery) into the containerFeed
 * frame. That section is chosen first by stored home-screen flags and then by taps on a row of
 * four bottom items. Every section switch is a fragment replace followed by a recolor that tints
 * the chosen item with the stored event color and grays the others. A ViewPager and tab strip are
 * wired to ActivityStreamViewPagerAdapter, which sorts the static posts list that is emptied just
 * before. Back calls HomeActivity's drawer handler with item 0, and the toolbar Up item restarts
 * HomeActivity with the news_feed extra.
 */
package com.zenbetra.activityStream;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldelia.social.HomeActivity;
import com.teldelia.social.R;
import com.teldelia.social.Utils;
import com.zenbetra.activityStreamModels.Post;
import com.zenbetra.contest.ContestFragment;
import com.zenbetra.fragments.FragmentDrawer;
import com.zenbetra.fragments.GalleryFragment;
import com.zenbetra.social.helper.GeneralHelper;

import java.util.ArrayList;

import org.jsoup.nodes.Document;

/**
 * Implements OnClickListener so the four bottom-row items share one onClick, which tells them
 * apart by view id.
 */
public class ActivityFeedFragment extends Fragment implements View.OnClickListener {

    /**
     * Static and public, so it is shared by every instance and read by
     * ActivityStreamViewPagerAdapter's constructor. onCreateView replaces it with a new empty list
     * right before building the adapter.
     */
    public static ArrayList<Post> posts = new ArrayList<>();

    private ViewPager viewPager;
    private ActionBar actionBar;

    /*
      Constants
    */
    final static String ALL = "All";
    final static String POST = "Post";
    final static String INTRODUCE = "Introduce";
    final static String DISCUSSION_FORUMS = "Discussion Forum";
    final static String POLL = "Poll";
    /**
     * Bundle key under which onSaveInstanceState stores the selected tab index. It is public and
     * not final, so other classes can read or reassign it.
     */
    public static String POSITION = "POSITION";

    private ActivityStreamViewPagerAdapter adapter;
    private AppBarLayout appBarLayout;
    private TabLayout tabLayout;

    private GeneralHelper generalHelper;
    private FrameLayout container_body;
    private LinearLayout linearNewsFeedHome,linearContestHome,linearGalleryHome,linearInfoHome;
    private ImageView ivNewsFeedHome,ivContestHome,ivGalleryHome,ivInfoHome;
    private TextView tvNewsFeedHome,tvContestHome,tvGalleryHome,tvInfoHome;
    /**
     * Static, so all instances share one value; every onCreateView reloads it from assets and
     * changeTabsFont applies it to the tab labels.
     */
    public static Typeface typeface;

    int currentPos = 0;

    // Listener that ignores the response
    private VolleyHandler.VolleyResponse interfaceVolley = new VolleyHandler.VolleyResponse() {
        @Override
        public void getVolleyResponse(Document document, int pos) {
        }
    };

    /**
     * Steps run in a needed order: views are looked up before use, posts is reset before the
     * adapter sorts it, and the adapter is attached before changeTabsFont walks the tabs. The
     * HomeActivity casts throw ClassCastException if the host activity is of another type.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_tab, container, false);
        // Without this the framework would not call onCreateOptionsMenu, so the menu clearing
        // there would not happen.
        setHasOptionsMenu(true);

        ((HomeActivity)getActivity()).getSupportActionBar().show();

        // createFromAsset throws a RuntimeException if the font asset named by Utils.TYPEFACE
        // cannot be found.
        typeface = Typeface.createFromAsset(getActivity().getAssets(), Utils.TYPEFACE);
        generalHelper = new GeneralHelper(getActivity());

        // The outer check is API 16 because the layout-stable and layout-fullscreen flags exist
        // from then; the status bar calls need API 21. Together they let content draw under a
        // transparent status bar.
        if (Build.VERSION.SDK_INT >= 16) {
            Window w = getActivity().getWindow();
            if (Build.VERSION.SDK_INT >= 21) w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (Build.VERSION.SDK_INT >= 21) w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (Build.VERSION.SDK_INT >= 21) w.setStatusBarColor(Color.TRANSPARENT);
            w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        appBarLayout = (AppBarLayout) view.findViewById(R.id.appBarLayout);
        tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);

        container_body = (FrameLayout) view.findViewById(R.id.container_body);

        linearNewsFeedHome = (LinearLayout) view.findViewById(R.id.linearNewsFeedHome);
        linearContestHome = (LinearLayout) view.findViewById(R.id.linearContestHome);
        linearGalleryHome = (LinearLayout) view.findViewById(R.id.linearGalleryHome);
        linearInfoHome = (LinearLayout) view.findViewById(R.id.linearInfoHome);

        ivNewsFeedHome = (ImageView) view.findViewById(R.id.ivNewsFeedHome);
        ivContestHome = (ImageView) view.findViewById(R.id.ivContestHome);
        ivGalleryHome = (ImageView) view.findViewById(R.id.ivGalleryHome);
        ivInfoHome = (ImageView) view.findViewById(R.id.ivInfoHome);

        tvNewsFeedHome = (TextView) view.findViewById(R.id.tvNewsFeedHome);
        tvContestHome = (TextView) view.findViewById(R.id.tvContestHome);
        tvGalleryHome = (TextView) view.findViewById(R.id.tvGalleryHome);
        tvInfoHome = (TextView) view.findViewById(R.id.tvInfoHome);


        linearInfoHome.setOnClickListener(this);
        linearContestHome.setOnClickListener(this);
        linearGalleryHome.setOnClickListener(this);
        linearNewsFeedHome.setOnClickListener(this);

        // event_color must hold a string Color.parseColor accepts, such as #RRGGBB or #AARRGGBB;
        // anything else throws IllegalArgumentException before the view is returned. The same
        // holds for every later parse of this preference.
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor(generalHelper.loadPreferences("event_color")));


        tabLayout.setupWithViewPager(viewPager);
        // ViewPager raises any limit below 1 to its default of 1, so one page on each side of the
        // current page is still kept alive.
        viewPager.setOffscreenPageLimit( 0);
        viewPager.setCurrentItem(0);

        // A new list, not a cleared one, so references handed out earlier keep their old contents.
        posts = new ArrayList<>();
        // Uses the child fragment manager, so the pages are owned by this fragment.
        adapter = new ActivityStreamViewPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);

        // The four flags are tested independently, not as else-if. Each true flag commits its own
        // replace, and transactions run in commit order, so if several are true the last one's
        // fragment stays in containerFeed and its colors are the ones left. If none is true,
        // containerFeed is untouched and the bottom row keeps its layout colors.
        if(generalHelper.loadBoolPreferences("home_screen_feed")){
            Fragment finalFragment = new TabFragmentAll();
            // The activity's fragment manager is used here, not the child manager the pager uses,
            // so the section fragment is not a child of this one and containerFeed must be found
            // in the activity's view hierarchy when the transaction runs.
            FragmentManager fragmentManager=getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction=fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.containerFeed,finalFragment);
            fragmentTransaction.commit();

            // Feed
            ivNewsFeedHome.setColorFilter(Color.parseColor(generalHelper.loadPreferences("event_color")));
            // The icon takes the stored event color but the label takes the theme_color resource,
            // so the two may differ.
            tvNewsFeedHome.setTextColor(getResources().getColor(R.color.theme_color));
            // Other
            ivContestHome.setColorFilter(Color.parseColor("#666666"));
            tvContestHome.setTextColor(Color.parseColor("#666666"));
            ivGalleryHome.setColorFilter(Color.parseColor("#666666"));
            tvGalleryHome.setTextColor(Color.parseColor("#666666"));
            ivInfoHome.setColorFilter(Color.parseColor("#666666"));
            tvInfoHome.setTextColor(Color.parseColor("#666666"));

        }
        if(generalHelper.loadBoolPreferences("home_screen_contest")){
            Fragment finalFragment = new ContestFragment();
            FragmentManager fragmentManager=getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction=fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.containerFeed,finalFragment);
            fragmentTransaction.commit();

            //contest
            ivContestHome.setColorFilter(Color.parseColor(generalHelper.loadPreferences("event_color")));
            tvContestHome.setTextColor(getResources().getColor(R.color.theme_color));
            // Other
            ivNewsFeedHome.setColorFilter(Color.parseColor("#666666"));
            tvNewsFeedHome.setTextColor(Color.parseColor("#666666"));
            ivGalleryHome.setColorFilter(Color.parseColor("#666666"));
            tvGalleryHome.setTextColor(Color.parseColor("#666666"));
            ivInfoHome.setColorFilter(Color.parseColor("#666666"));
            tvInfoHome.setTextColor(Color.parseColor("#666666"));
        }
        if(generalHelper.loadBoolPreferences("home_screen_gallery")){
            Fragment finalFragment = new GalleryFragment();
            FragmentManager fragmentManager=getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction=fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.containerFeed,finalFragment);
            fragmentTransaction.commit();

            // Gallery
            ivGalleryHome.setColorFilter(Color.parseColor(generalHelper.loadPreferences("event_color")));
            tvGalleryHome.setTextColor(getResources().getColor(R.color.theme_color));
            // Other
            ivContestHome.setColorFilter(Color.parseColor("#666666"));
            tvContestHome.setTextColor(Color.parseColor("#666666"));
            ivNewsFeedHome.setColorFilter(Color.parseColor("#666666"));
            tvNewsFeedHome.setTextColor(Color.parseColor("#666666"));
            ivInfoHome.setColorFilter(Color.parseColor("#666666"));
            tvInfoHome.setTextColor(Color.parseColor("#666666"));
        }
        // Event-info mode loads the feed fragment and highlights the feed item; the info item gets
        // no fragment of its own and is represented only by opening the right-side drawer.
        if(generalHelper.loadBoolPreferences("home_screen_event_info")){
            Fragment finalFragment = new TabFragmentAll();
            FragmentManager fragmentManager=getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction=fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.containerFeed,finalFragment);
            fragmentTransaction.commit();
            // Open the info drawer
            HomeActivity.drawer.openDrawer(Gravity.RIGHT);
            // feed
            ivNewsFeedHome.setColorFilter(Color.parseColor(generalHelper.loadPreferences("event_color")));
            tvNewsFeedHome.setTextColor(getResources().getColor(R.color.theme_color));
            // Other
            ivContestHome.setColorFilter(Color.parseColor("#666666"));
            tvContestHome.setTextColor(Color.parseColor("#666666"));
            ivGalleryHome.setColorFilter(Color.parseColor("#666666"));
            tvGalleryHome.setTextColor(Color.parseColor("#666666"));
            ivInfoHome.setColorFilter(Color.parseColor("#666666"));
            tvInfoHome.setTextColor(Color.parseColor("#666666"));
        }
        // Runs after the adapter is attached so the tab strip has tab views to walk; only tabs
        // present at this point get the font.
        changeTabsFont();
        // This code make back navigation to news feed
        view.setFocusableInTouchMode(true);
        // The key listener gets events only while this view holds focus, which is why it is made
        // focusable in touch mode and asked for focus; if a child takes focus, Back goes past this
        // listener.
        view.requestFocus();

        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Returning true consumes Back, so the activity's own back handling does not run;
                // instead onDrawerItemSelected is called on HomeActivity with position 0.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    ((HomeActivity)getActivity()).onDrawerItemSelected(null,0);
                    // The static drawer list may have no adapter yet; the check skips the refresh
                    // in that case.
                    if (FragmentDrawer.recyclerView.getAdapter() != null) {
                        FragmentDrawer.recyclerView.getAdapter().notifyDataSetChanged();
                    }
                    return true;
                } else {
                    // Other keys return false and keep their default handling.
                    return false;
                }
            }
        });

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing after super removes every item already in the menu, including ones the activity
        // added, so no option items show while this fragment's menu is in effect.
        menu.clear();
    }

    private void setupTabIcons() {

       TextView tabOne = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.custom_feed_tab, null);
        tabOne.setText("NEWSFEED");
        tabOne.setCompoundDrawablesWithIntrinsicBounds( 0, R.drawable.news_feed_gray_tab, 0, 0);
        tabLayout.getTabAt(0).setCustomView(tabOne);

        TextView tabTwo = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.custom_feed_tab, null);
        tabTwo.setText("CONTEST");
        tabTwo.setCompoundDrawablesWithIntrinsicBounds( 0, R.drawable.contest_gray_tab, 0, 0);
        tabLayout.getTabAt(1).setCustomView(tabTwo);

        TextView tabThree = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.custom_feed_tab, null);
        tabThree.setText("GALLERY");
        tabThree.setCompoundDrawablesWithIntrinsicBounds( 0, R.drawable.gallery_gray_tab, 0, 0);
        tabLayout.getTabAt(2).setCustomView(tabThree);

        TextView tabFour = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.custom_feed_tab, null);
        tabFour.setText("INFO");
        tabFour.setCompoundDrawablesWithIntrinsicBounds( 0, R.drawable.info_gray_tab, 0, 0);
        tabLayout.getTabAt(3).setCustomView(tabFour);



    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the toolbar Up button. A fresh HomeActivity is started with
        // news_feed=true and the current activity finished; super's result is still returned, so
        // this method does not report the event as consumed.
        if (item.getItemId() == android.R.id.home) {
            startActivity(new Intent(getActivity(), HomeActivity.class).putExtra("news_feed", true));
            getActivity().finish();
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // getSelectedTabPosition returns -1 when no tab is selected, so -1 may be stored.
        outState.putInt(POSITION, tabLayout.getSelectedTabPosition());
    }


    private void changeTabsFont() {

        // TabLayout's first child is the strip that holds one view per tab. Only the direct
        // children of each tab view are scanned, and only TextViews among them get the typeface.
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTypeface(typeface);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The three section cases repeat the startup blocks in onCreateView: replace containerFeed
        // through the activity's fragment manager, then tint the chosen item and gray the rest. A
        // new fragment is created on each tap, even when that section is already showing.
        switch (view.getId()) {
            case R.id.linearNewsFeedHome:
                Fragment finalFragment = new TabFragmentAll();
                FragmentManager fragmentManager=getActivity().getSupportFragmentManager();
                FragmentTransaction fragmentTransaction=fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.containerFeed,finalFragment);
                fragmentTransaction.commit();

                // Feed
                ivNewsFeedHome.setColorFilter(Color.parseColor(generalHelper.loadPreferences("event_color")));
                tvNewsFeedHome.setTextColor(getResources().getColor(R.color.theme_color));
                // Other
                ivContestHome.setColorFilter(Color.parseColor("#666666"));
                tvContestHome.setTextColor(Color.parseColor("#666666"));
                ivGalleryHome.setColorFilter(Color.parseColor("#666666"));
                tvGalleryHome.setTextColor(Color.parseColor("#666666"));
                ivInfoHome.setColorFilter(Color.parseColor("#666666"));
                tvInfoHome.setTextColor(Color.parseColor("#666666"));


                break;

            case R.id.linearContestHome:
                Fragment finalFragment2 = new ContestFragment();
                FragmentManager fragmentManager2=getActivity().getSupportFragmentManager();
                FragmentTransaction fragmentTransaction2=fragmentManager2.beginTransaction();
                fragmentTransaction2.replace(R.id.containerFeed,finalFragment2);
                fragmentTransaction2.commit();

                //contest
                ivContestHome.setColorFilter(Color.parseColor(generalHelper.loadPreferences("event_color")));
                tvContestHome.setTextColor(getResources().getColor(R.color.theme_color));
                // Other
                ivNewsFeedHome.setColorFilter(Color.parseColor("#666666"));
                tvNewsFeedHome.setTextColor(Color.parseColor("#666666"));
                ivGalleryHome.setColorFilter(Color.parseColor("#666666"));
                tvGalleryHome.setTextColor(Color.parseColor("#666666"));
                ivInfoHome.setColorFilter(Color.parseColor("#666666"));
                tvInfoHome.setTextColor(Color.parseColor("#666666"));

                break;

            case R.id.linearGalleryHome:
                Fragment finalFragment3 = new GalleryFragment();
                FragmentManager fragmentManager3=getActivity().getSupportFragmentManager();
                FragmentTransaction fragmentTransaction3=fragmentManager3.beginTransaction();
                fragmentTransaction3.replace(R.id.containerFeed,finalFragment3);
                fragmentTransaction3.commit();

                // Gallery
                ivGalleryHome.setColorFilter(Color.parseColor(generalHelper.loadPreferences("event_color")));
                tvGalleryHome.setTextColor(getResources().getColor(R.color.theme_color));
                // Other
                ivContestHome.setColorFilter(Color.parseColor("#666666"));
                tvContestHome.setTextColor(Color.parseColor("#666666"));
                ivNewsFeedHome.setColorFilter(Color.parseColor("#666666"));
                tvNewsFeedHome.setTextColor(Color.parseColor("#666666"));
                ivInfoHome.setColorFilter(Color.parseColor("#666666"));
                tvInfoHome.setTextColor(Color.parseColor("#666666"));



                break;

            case R.id.linearInfoHome:
                // Info only opens the right drawer; containerFeed and the bottom-row colors stay
                // as they were.
                HomeActivity.drawer.openDrawer(Gravity.RIGHT);

                break;

            default:
                break;
        }
    }



}
