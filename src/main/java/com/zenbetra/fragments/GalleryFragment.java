/*
 * Shows a gallery of images or videos split into named groups, with one tab per group and a
 * two-column grid of the selected group's items. Images and Videos buttons switch the mode held in
 * isImage, and each mode fetches its list through an async task. That task reports back to a
 * listener field that rebuilds the tabs and grid, or shows an empty or failure view. The tab
 * listener, the header labels and onItemClicked all read the list that matches isImage at the
 * selected tab position, so the group lists and the tabs must stay in step. A row of tappable
 * header labels, built only for images, mirrors the tabs and selects them.
 */
package com.zenbetra.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.teldelia.social.GalleryImagesActivity;
import com.teldelia.social.HomeActivity;
import com.teldelia.social.R;
import com.zenbetra.adapter.GalleryImagesListAdapter;
import com.zenbetra.adapter.NavigationDrawerAdapter;
import com.zenbetra.social.been.GalleryImageListBean;
import com.zenbetra.social.been.GalleryVideoListBean;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UtilityEventApp;
import com.quabelix.social.async.GalleryImagesListAsync;
import com.quabelix.social.async.GalleryVideoListAsync;

import java.util.ArrayList;

public class GalleryFragment extends Fragment implements SearchView.OnQueryTextListener, View.OnClickListener {

    private LinearLayout linearHeaderContainer;
    private TableRow tableMonthTrack;
    /**
     * linearNoData is shown for an empty image list or a failed load, linearNoDataVideo only for
     * an empty video list, and viewNoConnection replaces relLayGallery when offline.
     */
    private View linearNoData, linearNoDataVideo, viewNoConnection, relLayGallery;
    private GeneralHelper generalHelper;
    private Typeface typeFace;
    private Button btnImages, btnVideos;
    private RecyclerView recyclerView;
    /**
     * Filled by the image load callback and read by the tab listener, the header labels and
     * onItemClicked; it stays null until the first load succeeds.
     */
    public ArrayList<GalleryImageListBean> mGalleryImageListArray;
    private ArrayList<GalleryVideoListBean> mGalleryVideoListArray;
    private TabLayout tabs;
    /**
     * True while the Images mode is active. It chooses which list the tab listener and
     * onItemClicked index, and the buttons flip it before starting the matching fetch.
     */
    private boolean isImage = true;

    public GalleryFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_gallery, container, false);
        // Paired with onCreateOptionsMenu below, which clears the menu so no action items show
        // while this fragment is visible.
        setHasOptionsMenu(true);
        ((HomeActivity) getActivity()).getSupportActionBar().show();
        generalHelper = new GeneralHelper(getActivity());
        typeFace = generalHelper.fontTypeFace(UtilityEventApp.Roboto);
        ((HomeActivity) getActivity()).getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));
        viewNoConnection = view.findViewById(R.id.viewNoConnection);
        linearNoData = view.findViewById(R.id.linearNoData);
        linearNoDataVideo = view.findViewById(R.id.linearNoDataVideo);
        relLayGallery = view.findViewById(R.id.relLayGallery);
        linearHeaderContainer = (LinearLayout) view.findViewById(R.id.linearHeaderContainer);
        tableMonthTrack = (TableRow) view.findViewById(R.id.tableMonthTrack);
        btnImages = (Button) view.findViewById(R.id.btnImages);
        btnVideos = (Button) view.findViewById(R.id.btnVideos);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // Kept hidden until a load callback has data to show.
        recyclerView.setVisibility(View.GONE);
        tabs = (TabLayout) view.findViewById(R.id.tabs);
        tabs.setSelectedTabIndicatorColor(Color.parseColor(generalHelper.loadPreferences("event_color")));
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(mLayoutManager);

        // The key listener below only gets key events while the root view holds focus, so the view
        // is made focusable and focused first.
        view.setFocusableInTouchMode(true);
        view.requestFocus();

        view.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacts only on ACTION_UP, so one back press triggers a single navigation, and
                // the press is consumed so the default back handling does not also run.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    // handle back button's click listener
                    ((HomeActivity) getActivity()).onDrawerItemSelected(null, 0);

                    // Resets the shared drawer selection to the first item and refreshes the
                    // drawer list, if it has an adapter, so its highlight matches the screen just
                    // opened.
                    NavigationDrawerAdapter.selected_item = 0;

                    if (FragmentDrawer.recyclerView.getAdapter() != null) {
                        FragmentDrawer.recyclerView.getAdapter().notifyDataSetChanged();
                    }

                    return true;
                }
                return false;
            }
        });

        tabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Rebuilds the grid from the newly selected group. Its comma-separated field is
                // split into items, so "a.jpg,b.jpg" gives two cells; true is passed for images
                // and false for videos.
                if (isImage) {
                    recyclerView.setAdapter(new GalleryImagesListAdapter(GalleryFragment.this, mGalleryImageListArray.get(tabs.getSelectedTabPosition()).getGalleryPicture().split(","), true));
                } else {
                    recyclerView.setAdapter(new GalleryImagesListAdapter(GalleryFragment.this, mGalleryVideoListArray.get(tabs.getSelectedTabPosition()).getVideoImg().split(","), false));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        btnImages.setTypeface(typeFace);
        btnVideos.setTypeface(typeFace);
        btnImages.setOnClickListener(this);
        btnVideos.setOnClickListener(this);
        // Images start as the active mode, so its button gets the selected background. Each
        // button's text uses the other state's colour so it contrasts with its own background.
        btnImages.setBackgroundDrawable(getActivity().getResources().getDrawable(R.color.button_bottom_selected));
        btnVideos.setBackgroundDrawable(getActivity().getResources().getDrawable(R.color.button_bottom_unselected));
        btnImages.setTextColor(getActivity().getResources().getColor(R.color.button_bottom_unselected));
        btnVideos.setTextColor(getActivity().getResources().getColor(R.color.button_bottom_selected));
        // The image list is loaded once on view creation; the videos load only when the Videos
        // button is pressed.
        getGalleryImagesList();
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.clear();
    }

    /**
     * Checks connectivity before starting the fetch. Offline, it shows the no-connection view and
     * a message, and no request is made.
     */
    private void getGalleryImagesList() {
        if (InternetReachability.hasConnection(getActivity())) {
            viewNoConnection.setVisibility(View.GONE);
            relLayGallery.setVisibility(View.VISIBLE);

            // Fetch the gallery image list
            new GalleryImagesListAsync(getActivity(), onLoadGalleryImageListListener, true).
                    executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            viewNoConnection.setVisibility(View.VISIBLE);
            relLayGallery.setVisibility(View.GONE);
            InternetReachability.showConnectionErrorMessage(getActivity());
        }
    }

    /**
     * Same flow as the image fetch, but the offline branch also hides the tabs.
     */
    private void getGalleryVideosList() {
        if (InternetReachability.hasConnection(getActivity())) {
            viewNoConnection.setVisibility(View.GONE);
            relLayGallery.setVisibility(View.VISIBLE);

            // Fetch the gallery video list
            new GalleryVideoListAsync(getActivity(), onLoadGalleryVideoListListener, true).
                    executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            viewNoConnection.setVisibility(View.VISIBLE);
            tabs.setVisibility(View.GONE);
            relLayGallery.setVisibility(View.GONE);
            InternetReachability.showConnectionErrorMessage(getActivity());
        }
    }

    /**
     * Receives the fetched video groups. A non-empty list builds one tab per group and hides the
     * header row, which exists only for images; an empty or null list shows the video no-data
     * view; onFailed shows the general no-data view.
     */
    GalleryVideoListAsync.OnLoadGalleryVideoListListener onLoadGalleryVideoListListener = new GalleryVideoListAsync.OnLoadGalleryVideoListListener() {
        @Override
        public void onLoadAgenda(ArrayList<GalleryVideoListBean> galleryVideosListArray) {
            mGalleryVideoListArray = galleryVideosListArray;
            // Any exception from the group data, such as a null thumbnail string, is printed and
            // leaves the views as they were set before the failing step.
            try {

                if (mGalleryVideoListArray != null && mGalleryVideoListArray.size() > 0) {
                    linearNoDataVideo.setVisibility(View.GONE);
                    linearNoData.setVisibility(View.GONE);
                    tableMonthTrack.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    tabs.setVisibility(View.VISIBLE);
                    // Clears the previous mode's tabs so repeated loads do not append duplicates.
                    tabs.removeAllTabs();
                    for (int i = 0; i < mGalleryVideoListArray.size(); i++) {
                        tabs.addTab(tabs.newTab().setText(mGalleryVideoListArray.get(i).getGroupName()));
                    }

                    // Uses the selected tab position rather than a fixed index, so the grid shows
                    // whatever group the TabLayout reports as selected after the tabs are rebuilt.
                    recyclerView.setAdapter(new GalleryImagesListAdapter(GalleryFragment.this, mGalleryVideoListArray.get(tabs.getSelectedTabPosition()).getVideoImg().split(","), false));
                } else {
                    recyclerView.setVisibility(View.GONE);
                    tableMonthTrack.setVisibility(View.GONE);
                    tabs.setVisibility(View.GONE);
                    linearNoData.setVisibility(View.GONE);
                    linearNoDataVideo.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailed() {
            recyclerView.setVisibility(View.GONE);
            tableMonthTrack.setVisibility(View.GONE);
            tabs.setVisibility(View.GONE);
            linearNoData.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Image counterpart of the video listener. On data it also shows the header row and rebuilds
     * its labels before filling the grid; an empty list or a failure shows linearNoData.
     */
    private GalleryImagesListAsync.OnLoadGalleryImageListListener onLoadGalleryImageListListener = new GalleryImagesListAsync.OnLoadGalleryImageListListener() {
        @Override
        public void onLoadAgenda(ArrayList<GalleryImageListBean> galleryImageListArray) {
            mGalleryImageListArray = galleryImageListArray;
            try {

                if (mGalleryImageListArray != null && mGalleryImageListArray.size() > 0) {
                    linearNoDataVideo.setVisibility(View.GONE);
                    linearNoData.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    tableMonthTrack.setVisibility(View.VISIBLE);
                    tabs.setVisibility(View.VISIBLE);
                    tabs.removeAllTabs();
                    for (int i = 0; i < mGalleryImageListArray.size(); i++) {
                        tabs.addTab(tabs.newTab().setText(mGalleryImageListArray.get(i).getGroupName()));
                    }
                    // Labels are rebuilt on every load, so their count and order match the tabs
                    // just added.
                    galleryBottomTitlesImages(mGalleryImageListArray);
                    recyclerView.setAdapter(new GalleryImagesListAdapter(GalleryFragment.this, mGalleryImageListArray.get(tabs.getSelectedTabPosition()).getGalleryPicture().split(","), true));

                } else {
                    recyclerView.setVisibility(View.GONE);
                    linearNoData.setVisibility(View.VISIBLE);
                    tableMonthTrack.setVisibility(View.GONE);
                    linearNoDataVideo.setVisibility(View.GONE);
                    tabs.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailed() {
            recyclerView.setVisibility(View.GONE);
            tableMonthTrack.setVisibility(View.GONE);
            tabs.setVisibility(View.GONE);
            tabs.setVisibility(View.GONE);
            linearNoData.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating. For example, 10 dp at density
     * 2.0 gives 20.5, stored as 20, and 15 dp at density 1.5 gives 23.0, stored as 23.
     */
    private int convertDipToPixels(Context context, float dips) {
        return (int) (dips * context.getResources().getDisplayMetrics().density + 0.5f);
    }


    /**
     * Builds one centred text label per image group inside a wrapper layout, with only the first
     * highlighted. Tapping a label restyles all of them, selects the matching tab and loads that
     * group into the grid.
     */
    private void galleryBottomTitlesImages(final ArrayList<GalleryImageListBean> galleryImageListArray) {
        linearHeaderContainer.removeAllViews();
        // The arrays are captured by every label's click listener, so a tap on any label can
        // restyle all the others.
        final TextView[] tvTrack = new TextView[galleryImageListArray.size()];
        final LinearLayout[] linearTrack = new LinearLayout[galleryImageListArray.size()];
        for (int i = 0; i < galleryImageListArray.size(); i++) {
            tvTrack[i] = new TextView(getContext());
            linearTrack[i] = new LinearLayout(getContext());
            LinearLayout.LayoutParams layoutParamsForlinDateAndLine = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParamsForlinDateAndLine.setMargins(convertDipToPixels(getContext(), 10), convertDipToPixels(getContext(), 15), convertDipToPixels(getContext(), 10), convertDipToPixels(getContext(), 10));
            linearTrack[i].setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams layoutTrackText = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            tvTrack[i].setText(galleryImageListArray.get(i).getGroupName());
            tvTrack[i].setGravity(Gravity.CENTER);
            // The padding is in raw pixels, while setTextSize(13) is in scaled pixels, so the
            // label's spacing does not scale with density the way its text does.
            tvTrack[i].setPadding(10, 10, 10, 10);
            tvTrack[i].setTypeface(typeFace);
            tvTrack[i].setTextSize(13);

            linearTrack[i].addView(tvTrack[i], layoutTrackText);
            linearHeaderContainer.addView(linearTrack[i], layoutParamsForlinDateAndLine);

            // The first label starts highlighted to match the first tab.
            if (i == 0) {
                tvTrack[i].setTextColor(Color.parseColor(generalHelper.loadPreferences("event_color")));

                linearTrack[i].setBackground(getResources().getDrawable(R.drawable.ticket_selection_drawable));
                GradientDrawable gradientDrawable = (GradientDrawable) linearTrack[i].getBackground();
                String color = generalHelper.loadPreferences("event_color");
                // Builds translucent variants by swapping the '#' for an alpha prefix. For
                // example, "#FF5722" becomes "#4DFF5722" for the stroke (0x4D is about 30% alpha)
                // and "#0DFF5722" for the fill (0x0D is about 5%). The length check keeps
                // substring(1) from running on a string with no colour digits.
                if (gradientDrawable != null && color != null && color.length() > 1) {
                    String colorStr = color.substring(1);
                    String newColor30Percent = "#4D" + colorStr;
                    String newColor5Percent = "#0D" + colorStr;
                    Log.e("Highlights", "Stroke color " + newColor30Percent + "Solid color " + newColor5Percent);
                    // A colour that already carries alpha, such as "#80FF5722", turns into nine
                    // hex digits, which parseColor rejects. The exception is swallowed and the
                    // drawable keeps its default stroke and fill.
                    try {
                        gradientDrawable.setStroke(convertDipToPixels(getContext(), 1), Color.parseColor(newColor30Percent));
                        gradientDrawable.setColor(Color.parseColor(newColor5Percent));
                    } catch (Exception e) {

                    }
                }

            } else {
                tvTrack[i].setTextColor(getContext().getResources().getColor(R.color.text_grey_gallery));
                linearTrack[i].setBackground(null);
            }

            final int finalI = i;
            // The tag holds the same index as finalI, and the loop below compares it against each
            // position to find the tapped label.
            tvTrack[i].setTag(i);
            tvTrack[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Walks all labels so exactly one stays highlighted: the tapped one gets the
                    // event colour and translucent background, and every other label is reset to
                    // grey with no background.
                    for (int t = 0; t < galleryImageListArray.size(); t++) {
                        if (t == ((int) v.getTag())) {
                            tvTrack[t].setTextColor(Color.parseColor(generalHelper.loadPreferences("event_color")));
                            linearTrack[t].setBackground(getResources().getDrawable(R.drawable.ticket_selection_drawable));
                            GradientDrawable gradientDrawable = (GradientDrawable) linearTrack[t].getBackground();
                            String color = generalHelper.loadPreferences("event_color");
                            if (gradientDrawable != null && color != null && color.length() > 1) {
                                String colorStr = color.substring(1);
                                String newColor30Percent = "#4D" + colorStr;
                                String newColor5Percent = "#0D" + colorStr;
                                Log.e("Highlights", "Stroke color " + newColor30Percent + "Solid color " + newColor5Percent);
                                try {
                                    gradientDrawable.setStroke(convertDipToPixels(getContext(), 1), Color.parseColor(newColor30Percent));
                                    gradientDrawable.setColor(Color.parseColor(newColor5Percent));
                                } catch (Exception e) {

                                }
                            }
                            tabs.getTabAt(t);
                            TabLayout.Tab tab = tabs.getTabAt(t);
                            // Selects the tab at the same index, keeping the TabLayout in step
                            // with the header row.
                            tab.select();
                        } else {
                            tvTrack[t].setTextColor(getContext().getResources().getColor(R.color.text_grey_gallery));
                            linearTrack[t].setBackground(null);
                        }
                    }
                    // Reloads the grid directly from the tapped group's pictures, using the
                    // captured index.
                    recyclerView.setAdapter(new GalleryImagesListAdapter(GalleryFragment.this, mGalleryImageListArray.get(finalI).getGalleryPicture().split(","), true));

                }
            });
        }
    }

    /**
     * Both query callbacks return false, so the SearchView falls back to its default handling and
     * nothing is filtered here.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }

    /**
     * Each branch runs only when switching from the other mode, so tapping the already active
     * button neither restyles nor refetches. The flag is flipped before the fetch so later tab and
     * item callbacks read the right list.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnImages:
                if (!isImage) {
                    btnImages.setBackgroundColor(getResources().getColor(R.color.button_bottom_selected));
                    btnVideos.setBackgroundColor(getResources().getColor(R.color.button_bottom_unselected));
                    btnImages.setTextColor(getResources().getColor(R.color.button_bottom_unselected));
                    btnVideos.setTextColor(getResources().getColor(R.color.button_bottom_selected));
                    linearNoData.setVisibility(View.GONE);
                    linearNoDataVideo.setVisibility(View.GONE);
                    isImage = true;
                    getGalleryImagesList();
                }
                break;
            case R.id.btnVideos:
                if (isImage) {
                    btnVideos.setBackgroundColor(getResources().getColor(R.color.button_bottom_selected));
                    btnImages.setBackgroundColor(getResources().getColor(R.color.button_bottom_unselected));
                    btnVideos.setTextColor(getResources().getColor(R.color.button_bottom_unselected));
                    btnImages.setTextColor(getResources().getColor(R.color.button_bottom_selected));
                    linearNoData.setVisibility(View.GONE);
                    linearNoDataVideo.setVisibility(View.GONE);
                    isImage = false;
                    getGalleryVideosList();
                }
                break;
        }
    }

    /**
     * Opens the item at the given grid position within the selected group. For images, it passes
     * the position and the whole group bean to the image screen. For videos, it splits the group's
     * URL string and picks the entry at the same position, so the URLs must be listed in the same
     * order as the thumbnails. For example, thumbnails "t1,t2" and URLs "u1,u2" map position 1 to
     * "u2", which is opened with ACTION_VIEW.
     */
    public void onItemClicked(int position) {
        if(isImage) {
            Intent intent = new Intent(getActivity(), GalleryImagesActivity.class);
            intent.putExtra("position", position);
            intent.putExtra("image", (Parcelable) mGalleryImageListArray.get(tabs.getSelectedTabPosition()));
            startActivity(intent);
        }else{
            Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(mGalleryVideoListArray.get(tabs.getSelectedTabPosition()).getVideoUrl().split(",")[position]));
            startActivity(webIntent);
        }
    }
}
