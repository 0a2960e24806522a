/*
 * Shows an event's picture gallery as grouped, paged grids. On creation it checks connectivity and
 * requests the group list. The group listener adds one tab and one header label per group, then
 * loads the first group's pictures. Scrolling near the end of the grid schedules the next page.
 * Each picture request is tagged with the current groupRequest value, and pagedListener drops any
 * reply whose tag no longer matches, so a header tap that restarts paging can't be overwritten by
 * a late reply for the previous group. Paging state is shared across the scroll listener, the
 * header click handler and the two picture listeners: page, groupId, loading, stopAPICall and the
 * accumulated picture list.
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
import android.os.Handler;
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

import com.teldelia.social.HomeActivity;
import com.teldelia.social.R;
import com.zenbetra.adapter.GalleryImagesListAdapterAPGOS;
import com.zenbetra.adapter.NavigationDrawerAdapter;
import com.zenbetra.social.been.GalleryImageListBean;
import com.zenbetra.social.been.GalleryVideoListBean;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UtilityEventApp;
import com.quabelix.social.async.GalleryImagesListAsyncAPGOS;

import java.util.ArrayList;

/**
 * The SearchView callbacks return false and so change nothing, and onClick reacts only to the
 * Images button.
 */
public class GalleryFragmentAPGOS extends Fragment implements SearchView.OnQueryTextListener , View.OnClickListener {

    private View relLayGallery, viewNoConnection, linearNoData, linearNoDataVideo;
    private LinearLayout linearHeaderContainer;
    private TabLayout tabs;
    private TableRow tableMonthTrack;
    private Button btnImages, btnVideos;
    private GalleryImagesListAdapterAPGOS galleryImagesListAdapterAPGOS;
    private GridLayoutManager mLayoutManager;
    /**
     * Groups from the latest group-list reply, in tab and header order, so index t in the header
     * matches tab t.
     */
    public ArrayList<GalleryImageListBean> mGalleryImageListArray;
    /**
     * Pictures of the selected group, accumulated over every page; the adapter is built over this
     * same list, so appending and calling notifyDataSetChanged shows new items; a header tap swaps
     * in a fresh list.
     */
    public ArrayList<GalleryImageListBean> mGalleryImageListArrayMainPictures = new ArrayList<>();
    /**
     * Read only by onItemClicked, indexed by the selected tab.
     */
    private ArrayList<GalleryVideoListBean> mGalleryVideoListArray;
    private RecyclerView recyclerView;
    private GeneralHelper generalHelper;
    private Typeface typeFace;
    /**
     * True in image mode; an Images click reloads only when this is false.
     */
    private boolean isImage = true;

    /**
     * page is the zero-based page index sent to the task as a string, and it advances only after a
     * non-empty page arrives.
     */
    private int totalItemCount, page = 0;
    /**
     * Selected group id; the group-list request itself sends an empty string instead.
     */
    private String groupId;
    /**
     * Next page is requested when the last visible position is within this many items of the item
     * count, e.g. 20 items with position 18 visible gives 20 <= 2 + 18.
     */
    private int visibleThreshold = 2;
    /**
     * Static, so one flag is shared by every instance of this fragment; it is set by the scroll
     * listener and cleared by page results, failures and group switches.
     */
    public static boolean loading = false; // True if we are still waiting for the last set of data to load.

    public GalleryFragmentAPGOS() {
        // Required empty public constructor
    }

    /**
     * Views must be looked up before getGalleryImagesList runs, because its listeners write to
     * them when the reply arrives.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_gallery, container, false);

        // Needed so onCreateOptionsMenu is called for this fragment, where the menu is cleared.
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
        // Kept hidden until the group list comes back non-empty.
        recyclerView.setVisibility(View.GONE);

        tabs = (TabLayout) view.findViewById(R.id.tabs);
        tabs.setSelectedTabIndicatorColor(Color.parseColor(generalHelper.loadPreferences("event_color")));

        // Two-column grid; its visible-position queries drive the paging check below.
        mLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(mLayoutManager);

        btnImages.setTypeface(typeFace);
        btnVideos.setTypeface(typeFace);

        btnImages.setOnClickListener(this);
        btnVideos.setOnClickListener(this);

        // Initially button colors
        btnImages.setBackgroundDrawable(getActivity().getResources().getDrawable(R.color.button_bottom_selected));
        // Images starts as the selected mode, so it gets the selected background with the
        // unselected color as text, and Videos gets the reverse.
        btnVideos.setBackgroundDrawable(getActivity().getResources().getDrawable(R.color.button_bottom_unselected));

        btnImages.setTextColor(getActivity().getResources().getColor(R.color.button_bottom_unselected));
        btnVideos.setTextColor(getActivity().getResources().getColor(R.color.button_bottom_selected));

        // Starts the chain: group list, then the first group's first page.
        getGalleryImagesList();

        // Paging is checked only when the scroll state changes, not on every onScrolled call.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Result unused; only the last visible position below feeds the check.
                mLayoutManager.findLastCompletelyVisibleItemPosition();
                totalItemCount = mLayoutManager.getItemCount();
                int pastVisiblesItems = mLayoutManager.findLastVisibleItemPosition();

                // Set after an empty page, so scrolling just removes the loading footer until a
                // header tap resets it.
                if (stopAPICall) {
                    if (recyclerView.getAdapter() != null) {
                        ((GalleryImagesListAdapterAPGOS) recyclerView.getAdapter()).removeLodinFooter();
                    }
                } else {
                    // Requests only when no request is pending and the end is near; loading is set
                    // at once so further state changes can't queue duplicates.
                    if (!loading && (totalItemCount <= (visibleThreshold + pastVisiblesItems))) {
                        loading = true;
                        // Captures the generation at scheduling time; if a header is tapped during
                        // the 500 ms delay, groupRequest moves on and run() returns without a
                        // request.
                        final int request = groupRequest;
                        // The Handler uses the looper of the thread running this callback, the UI
                        // thread, so run() touches page and groupId there.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                System.out.println("Something with page number - " + page);
                                System.out.println("Something with group ID - " + groupId);
                                if (request != groupRequest) {
                                    return;
                                }
                                // Wrapping the reply in pagedListener(request) discards it if
                                // another group was selected before it returns.
                                new GalleryImagesListAsyncAPGOS(getContext(), pagedListener(request), true, groupId, String.valueOf(page)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            }
                        }, 500);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // The root view must be focusable and focused, or its OnKeyListener never receives the
        // back key.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Acts on key release only; the down event falls through and returns false.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    // handle back button's click listener

                    ((HomeActivity) getActivity()).onDrawerItemSelected(null, 0);

                    // Resets the drawer's static selection to the first item and redraws the
                    // drawer list to match.
                    NavigationDrawerAdapter.selected_item = 0;

                    if (FragmentDrawer.recyclerView.getAdapter() != null) {
                        FragmentDrawer.recyclerView.getAdapter().notifyDataSetChanged();
                    }

                    // Consuming the event keeps the default back handling from also running.
                    return true;
                }
                return false;
            }
        });
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing the menu leaves the action bar with no items while this fragment is shown.
        super.onCreateOptionsMenu(menu, inflater);
        menu.clear();
    }

    /**
     * Method for gallery images listing from server
     */
    private void getGalleryImagesList() {
        // Offline, the gallery stays hidden and a no-connection view and message are shown; no
        // request is made.
        if (InternetReachability.hasConnection(getActivity())) {
            viewNoConnection.setVisibility(View.GONE);
            relLayGallery.setVisibility(View.VISIBLE);
            // Page is reset before the request so the first group's paging starts at 0.
            page = 0;
            new GalleryImagesListAsyncAPGOS(getContext(), onLoadGalleryImageListListener, true, "", String.valueOf(page)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            viewNoConnection.setVisibility(View.VISIBLE);
            relLayGallery.setVisibility(View.GONE);
            InternetReachability.showConnectionErrorMessage(getActivity());
        }
    }

    /**
     * True after a group page came back empty; a later non-empty page or a header tap clears it.
     */
    private boolean stopAPICall;

    /**
     * Changes whenever a group's paging starts over, so results of older requests are ignored.
     */
    private int groupRequest;

    /**
     * Listener for the gallery groups list
     */
    private GalleryImagesListAsyncAPGOS.OnLoadGalleryImageListListener onLoadGalleryImageListListener = new GalleryImagesListAsyncAPGOS.OnLoadGalleryImageListListener() {
        // Replies to the group-list request: the first list holds the groups, the second holds any
        // pictures, which are appended.
        @Override
        public void onLoadAgenda(ArrayList<GalleryImageListBean> galleryImageListArray, ArrayList<GalleryImageListBean> galleryPictures) {

            mGalleryImageListArray = galleryImageListArray;
            mGalleryImageListArrayMainPictures.addAll(galleryPictures);
            // Any exception here is printed and ignored, including a NumberFormatException from
            // parsing a non-numeric group id in galleryBottomTitlesImages.
            try {
                if (mGalleryImageListArray != null && mGalleryImageListArray.size() > 0) {
                    linearNoDataVideo.setVisibility(View.GONE);
                    linearNoData.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    tableMonthTrack.setVisibility(View.VISIBLE);

                    // Tabs are added in list order, the same order the header labels use, so the
                    // click handler can select tab t for label t.
                    for (int i = 0; i < mGalleryImageListArray.size(); i++) {
                        tabs.addTab(tabs.newTab().setText(mGalleryImageListArray.get(i).getGroupName()));
                    }
                    // Called only with a non-empty list, since it reads the first group directly.
                    galleryBottomTitlesImages(mGalleryImageListArray);
                } else {
                    // No groups, or a null list: only the no-data view is left visible.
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
            // Hides the grid and tabs and shows the no-data view; no retry is scheduled.
            recyclerView.setVisibility(View.GONE);
            tableMonthTrack.setVisibility(View.GONE);
            tabs.setVisibility(View.GONE);
            tabs.setVisibility(View.GONE);
            linearNoData.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Listener for the paged pictures of the selected group
     */
    private GalleryImagesListAsyncAPGOS.OnLoadGalleryImageListListener onLoadGalleryImageListListener2 = new GalleryImagesListAsyncAPGOS.OnLoadGalleryImageListListener() {
        // Receives pictures of the selected group after pagedListener has checked the generation;
        // the group list argument is ignored.
        @Override
        public void onLoadAgenda(ArrayList<GalleryImageListBean> galleryImageListArray, ArrayList<GalleryImageListBean> galleryPictures) {

            mGalleryImageListArrayMainPictures.addAll(galleryPictures);
            // An empty page means there is nothing more to load
            if (galleryPictures.isEmpty()) {
                stopAPICall = true;
            } else {
                stopAPICall = false;
            }
            // Nothing loaded for this group: an adapter is still set over the empty list so the
            // grid has one, and page stays where it was.
            if (mGalleryImageListArrayMainPictures.isEmpty()) {
                if (recyclerView.getAdapter() != null) {
                    ((GalleryImagesListAdapterAPGOS) recyclerView.getAdapter()).removeLodinFooter();
                }
                linearNoData.setVisibility(View.VISIBLE);
                galleryImagesListAdapterAPGOS = new GalleryImagesListAdapterAPGOS(GalleryFragmentAPGOS.this, true, mGalleryImageListArrayMainPictures);
                recyclerView.setAdapter(galleryImagesListAdapterAPGOS);
            } else {
                try {
                    linearNoData.setVisibility(View.GONE);
                    // First non-empty page of a group (the adapter is null after a header tap):
                    // build the adapter over the shared list. loading was already cleared before
                    // this group's first request.
                    if (galleryImagesListAdapterAPGOS == null) {
                        galleryImagesListAdapterAPGOS = new GalleryImagesListAdapterAPGOS(GalleryFragmentAPGOS.this, true, mGalleryImageListArrayMainPictures);
                        recyclerView.setAdapter(galleryImagesListAdapterAPGOS);
                    } else {
                        // Later pages: clear loading so the next scroll can request again, then
                        // refresh the grid and remove the footer.
                        loading = false;
                        galleryImagesListAdapterAPGOS.notifyDataSetChanged();
                        if (recyclerView.getAdapter() != null) {
                            ((GalleryImagesListAdapterAPGOS) recyclerView.getAdapter()).removeLodinFooter();
                        }
                    }
                    // Advances only on success with data, e.g. page 0 returns 10 pictures, so the
                    // next scroll requests page 1.
                    page++;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onFailed() {
            // Cleared so a later scroll retries; page was not advanced, so the same page is
            // requested again.
            loading = false;
            // If pictures are already shown they stay, and only the footer is dropped.
            if (!mGalleryImageListArrayMainPictures.isEmpty()) {
                if (recyclerView.getAdapter() != null) {
                    ((GalleryImagesListAdapterAPGOS) recyclerView.getAdapter()).removeLodinFooter();
                }
                return;
            }
            recyclerView.setVisibility(View.GONE);
            tableMonthTrack.setVisibility(View.GONE);
            tabs.setVisibility(View.GONE);
            tabs.setVisibility(View.GONE);
            linearNoData.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Wraps onLoadGalleryImageListListener2 so a reply is forwarded only while request still
     * equals groupRequest, e.g. tapping group A (3) then B (4) makes A's late reply, tagged 3,
     * disappear.
     */
    private GalleryImagesListAsyncAPGOS.OnLoadGalleryImageListListener pagedListener(final int request) {
        return new GalleryImagesListAsyncAPGOS.OnLoadGalleryImageListListener() {
            @Override
            public void onLoadAgenda(ArrayList<GalleryImageListBean> galleryImageListArray, ArrayList<GalleryImageListBean> galleryPictures) {
                if (request == groupRequest) {
                    onLoadGalleryImageListListener2.onLoadAgenda(galleryImageListArray, galleryPictures);
                }
            }

            @Override
            public void onFailed() {
                if (request == groupRequest) {
                    onLoadGalleryImageListListener2.onFailed();
                }
            }
        };
    }

    /**
     * Builds the group header and loads the pictures of the first group
     */
    private void galleryBottomTitlesImages(ArrayList<GalleryImageListBean> galleryImageListArray) {
        // Rebuilds the header from scratch, selects the first group, resets paging, bumps the
        // generation and requests page 0 before building one label per group.
        linearHeaderContainer.removeAllViews();

        // Both arrays are captured by every label's click listener, which walks all of them to
        // move the highlight.
        TextView tvTrack[] = new TextView[galleryImageListArray.size()];
        LinearLayout linearTrack[] = new LinearLayout[galleryImageListArray.size()];
        groupId = galleryImageListArray.get(0).getGroupId();
        page = 0;
        loading = false;
        groupRequest++;
        new GalleryImagesListAsyncAPGOS(getContext(), pagedListener(groupRequest), true, groupId, String.valueOf(page)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        for (int i = 0; i < galleryImageListArray.size(); i++) {
            tvTrack[i] = new TextView(getContext());
            linearTrack[i] = new LinearLayout(getContext());
            LinearLayout.LayoutParams layoutParamsForlinDateAndLine = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Margins are given in dp and converted, so spacing stays the same across screen
            // densities.
            layoutParamsForlinDateAndLine.setMargins(convertDipToPixels(getContext(), 10), convertDipToPixels(getContext(), 15), convertDipToPixels(getContext(), 10), convertDipToPixels(getContext(), 10));
            linearTrack[i].setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams layoutTrackText = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            tvTrack[i].setText(galleryImageListArray.get(i).getGroupName());
            tvTrack[i].setGravity(Gravity.CENTER);
            tvTrack[i].setPadding(10, 10, 10, 10);
            tvTrack[i].setTypeface(typeFace);
            tvTrack[i].setTextSize(13);
            linearTrack[i].addView(tvTrack[i], layoutTrackText);
            linearHeaderContainer.addView(linearTrack[i], layoutParamsForlinDateAndLine);
            // The first label starts highlighted, matching the group whose pictures were just
            // requested.
            if (i == 0) {
                tvTrack[i].setTextColor(Color.parseColor(generalHelper.loadPreferences("event_color")));
                linearTrack[i].setBackground(getResources().getDrawable(R.drawable.ticket_selection_drawable));
                GradientDrawable gradientDrawable = (GradientDrawable) linearTrack[i].getBackground();
                String color = generalHelper.loadPreferences("event_color");
                if (gradientDrawable != null && color != null && color.length() > 1) {

                    // The saved color is expected as "#RRGGBB"; dropping "#" and prepending two
                    // hex digits gives #AARRGGBB strings for Color.parseColor, e.g. "#FF0000"
                    // becomes "#4DFF0000" for the stroke and "#0DFF0000" for the fill.
                    String s_color1 = color.substring(1);
                    String s_stroke_color = "#4D" + s_color1;
                    String s_solid_color = "#0D" + s_color1;

                    Log.e("Highlights", "Stroke color " + s_stroke_color + "Solid color " + s_solid_color);
                    try {
                        // Parse errors, e.g. from a color that already carries alpha and so
                        // becomes ten digits, are swallowed and the drawable keeps its own colors.
                        gradientDrawable.setStroke(convertDipToPixels(getContext(), 1), Color.parseColor(s_stroke_color));
                        gradientDrawable.setColor(Color.parseColor(s_solid_color));
                    } catch (Exception e) {
                    }
                }
            } else {
                tvTrack[i].setTextColor(getContext().getResources().getColor(R.color.text_grey_gallery));
                linearTrack[i].setBackground(null);
            }

            final int finalI = i;
            // The tag holds the label's index for the click loop; the view id holds the numeric
            // group id, later turned back into groupId.
            tvTrack[i].setTag(i);
            tvTrack[i].setId(Integer.parseInt(galleryImageListArray.get(i).getGroupId()));
            // Moves the highlight to the tapped label, selects the matching tab and restarts
            // paging for that group.
            tvTrack[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int t = 0; t < galleryImageListArray.size(); t++) {
                        if (t == (int) v.getTag()) {
                            tvTrack[t].setTextColor(Color.parseColor(generalHelper.loadPreferences("event_color")));
                            linearTrack[t].setBackground(getResources().getDrawable(R.drawable.ticket_selection_drawable));
                            GradientDrawable gradientDrawable = (GradientDrawable) linearTrack[t].getBackground();
                            String color = generalHelper.loadPreferences("event_color");
                            if (gradientDrawable != null && color != null && color.length() > 1) {

                                String s_color1 = color.substring(1);
                                String s_stroke_color = "#4D" + s_color1;
                                String s_solid_color = "#0D" + s_color1;

                                Log.e("Highlights", "Stroke color " + s_stroke_color + "Solid color " + s_solid_color);
                                try {
                                    gradientDrawable.setStroke(convertDipToPixels(getContext(), 1), Color.parseColor(s_stroke_color));
                                    gradientDrawable.setColor(Color.parseColor(s_solid_color));
                                } catch (Exception e) {
                                }
                            }
                            // Tab t and label t come from the same list in the same order, so this
                            // selects the tapped group's tab.
                            TabLayout.Tab tab = tabs.getTabAt(t);
                            tabs.getTabAt(t);
                            tab.select();
                        } else {

                            tvTrack[t].setTextColor(getContext().getResources().getColor(R.color.text_grey_gallery));
                            linearTrack[t].setBackground(null);
                        }
                    }

                    /**
                     * Hit here for refreshing images
                     *
                     * */

                    page = 0;
                    // Reads the group id back from the label's view id, the parsed value set when
                    // the label was built.
                    groupId = String.valueOf(tvTrack[finalI].getId());
                    // Dropping the adapter and replacing the list makes the next non-empty reply
                    // build a new adapter; the old one keeps the old list.
                    galleryImagesListAdapterAPGOS = null;
                    mGalleryImageListArrayMainPictures = new ArrayList<>();
                    stopAPICall = false;
                    loading = false;
                    // Bumping the generation makes pagedListener discard any reply still pending
                    // for the previous group.
                    groupRequest++;
                    new GalleryImagesListAsyncAPGOS(getContext(), pagedListener(groupRequest), true, groupId, String.valueOf(page)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }

            });
        }
    }

    private int convertDipToPixels(Context c, float dips) {
        // Scales by screen density and rounds to the nearest pixel by adding 0.5 before
        // truncating, e.g. 10 dp at density 1.5 gives 15.5, which becomes 15.
        return (int) (dips * c.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves the query to the SearchView's default handling.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }

    @Override
    public void onClick(View v) {
        // Only the Images button has a case; clicks on any other view fall through unchanged.
        switch (v.getId()) {
            case R.id.btnImages:
                // Reloads only when leaving another mode, so repeated Images taps don't restart
                // loading.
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
        }
    }

    /**
     * Acts only outside image mode: the selected tab picks a video entry, whose comma-separated
     * URL string is split, and position picks one URL, e.g. "u1,u2" with position 1 opens "u2"
     * through an ACTION_VIEW intent.
     */
    public void onItemClicked(int position) {
        if (!isImage) {
            Intent webIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(mGalleryVideoListArray.get(tabs.getSelectedTabPosition()).getVideoUrl().split(",")[position]));
            startActivity(webIntent);
        }
    }
}
