/*
 * Shows a paged list of attendees from which the user picks people to start a chat, plus a search
 * box that swaps the list for server-side search results. onCreate builds the toolbar and both
 * lists, then fetches page 0 with CreateGroupGetAttendeeAsync, whose callback
 * getAttendeeListInterface advances currentPageCreateGroupAttendee and either creates the list
 * adapter or refreshes it. The scroll listener requests further pages only while the search box is
 * empty, compares the page counter with a total page count read from preferences, and uses the
 * static loading flag to avoid overlapping requests. Typing resets the counter and runs
 * CreateGroupSearchAttendeeAsync, whose callback installs a fresh adapter, and clearing the box
 * reloads page 0.
 */
package com.message;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldelia.social.R;
import com.zenbetra.social.been.AttendeeInfo;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;

import java.util.ArrayList;
import java.util.List;

public class StartChatAttendeeListActivity extends AppCompatActivity {
    private RecyclerView recyclerViewGroupAttendee,recyclerViewSelectedAttendee;
    private LinearLayout linearNotData;
    private TextView toolbar_title,tvToolbarSelectCount;

    private GeneralHelper generalHelper;
    private LinearLayoutManager linearLayoutManager;

    private CreateGroupGetAttendeeAsync createGroupGetAttendeeAsync;
    private CreateGroupSearchAttendeeAsync createGroupSearchAttendeeAsync;
    /**
     * adapterAttendeeListRecent is built once by the paged callback and then kept, so later pages
     * only refresh it; setting it to null forces the next 200 page response to build a new
     * adapter. adapterAttendeeListRecent2 is rebuilt on every non-empty search result.
     */
    private CustomAdapterStartChatAttendeeList adapterAttendeeListRecent,adapterAttendeeListRecent2;
    private CustomAdapterSelectedGroupAttendee customAdapterSelectedGroupAttendee;

    /**
     * Replaced by a new empty ArrayList before each fresh load (startup, search text change) and
     * handed to every fetch task, while scroll-triggered page fetches reuse whatever instance is
     * current.
     */
    private List<AttendeeInfo> attendeeInfoList;
    /**
     * Created once in the constructor and never reassigned, so each adapter and the toolbar action
     * all share this same list of selected attendees.
     */
    private List<AttendeeInfo> attendeeInfosSelectedAttendee;

    /**
     * Zero-based page counter, incremented only by a 200 response in getAttendeeListInterface and
     * reset to 0 on every search text change. After page 0 returns 200 it becomes 1, so the next
     * scroll fetch requests page 1.
     */
    private int currentPageCreateGroupAttendee = 0;
    public static boolean loading;
    /**
     * With 20 items loaded, a last visible position of 15 gives 20 <= 5 + 15 and triggers a fetch,
     * while position 14 gives 20 <= 19 and does not.
     */
    private int visibleThreshold = 5;
    private int totalItemCount;

    private EditText etSearchAttendeeGroup;

    public StartChatAttendeeListActivity() {
        // Both lists exist before onCreate runs, so the callbacks and the toolbar click listener
        // can use them without null checks.
        this.attendeeInfoList = (List)(new ArrayList());
        this.attendeeInfosSelectedAttendee = (List)(new ArrayList());
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.layout_create_group_attendee_list);
        this.generalHelper = new GeneralHelper(StartChatAttendeeListActivity.this);
        Toolbar mToolbar = (Toolbar)this.findViewById(R.id.toolbar);
        this.setSupportActionBar(mToolbar);
        this.getSupportActionBar().setDisplayShowHomeEnabled(true);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Color.parseColor throws IllegalArgumentException if the stored "event_color" preference
        // is not a colour string it can parse, so that preference must be set before this screen
        // opens.
        this.getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(this.generalHelper.loadPreferences("event_color"))));
        final TextView tvToolbarExtra = (TextView)mToolbar.findViewById(R.id.tvToolbarExtra);
        tvToolbarExtra.setVisibility(View.GONE);
        tvToolbarExtra.setText("");

        this.toolbar_title = (TextView)mToolbar.findViewById(R.id.toolbar_title);
        this.toolbar_title.setText("Start Chat");

        this.tvToolbarSelectCount = (TextView)mToolbar.findViewById(R.id.tvToolbarSelectCount);
        this.tvToolbarSelectCount.setVisibility(View.GONE);

        // The window flags are changed only on API 16 and above, and the status bar colour only on
        // API 21 and above, where setStatusBarColor exists.
        if (Build.VERSION.SDK_INT >= 16) {
            Window window = this.getWindow();
            window.addFlags(Integer.MIN_VALUE);
            window.clearFlags(67108864);
            if (Build.VERSION.SDK_INT >= 21) {
                window.setStatusBarColor(0);
            }

            window.getDecorView().setSystemUiVisibility(1280);
        }

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                StartChatAttendeeListActivity.this.finish();
            }
        });
        tvToolbarExtra.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // An empty selection does nothing, so CreateGroupMessageActivity is only opened
                // with at least one attendee.
                if (!StartChatAttendeeListActivity.this.attendeeInfosSelectedAttendee.isEmpty()) {
                    Intent intent = new Intent(StartChatAttendeeListActivity.this, CreateGroupMessageActivity.class);
                    // The cast holds because the constructor creates this list as an ArrayList;
                    // putParcelableArrayListExtra requires an ArrayList of Parcelable items.
                    intent.putParcelableArrayListExtra("attendee_data", (ArrayList)StartChatAttendeeListActivity.this.attendeeInfosSelectedAttendee);
                    StartChatAttendeeListActivity.this.startActivity(intent);
                }
            }
        });
        this.recyclerViewGroupAttendee = (RecyclerView)this.findViewById(R.id.recyclerViewGroupAttendee);
        this.recyclerViewSelectedAttendee = (RecyclerView)this.findViewById(R.id.recyclerViewSelectedAttendee);
        this.linearNotData = (LinearLayout)this.findViewById(R.id.linearNotData);
        this.etSearchAttendeeGroup = (EditText)this.findViewById(R.id.etSearchAttendeeGroup);
        this.linearLayoutManager = new LinearLayoutManager(StartChatAttendeeListActivity.this);
        this.recyclerViewGroupAttendee.setLayoutManager(this.linearLayoutManager);
        this.recyclerViewSelectedAttendee.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        TextWatcher fieldValidatorTextWatcher = new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Runs after every edit, so each keystroke discards both adapters and restarts at page
            // 0 with a new request.
            public void afterTextChanged(Editable editable) {
                String input = editable.toString();
                StartChatAttendeeListActivity.this.adapterAttendeeListRecent = null;
                StartChatAttendeeListActivity.this.adapterAttendeeListRecent2 = null;
                StartChatAttendeeListActivity.this.currentPageCreateGroupAttendee = 0;
                // Non-empty text always runs a search without checking connectivity; empty text
                // reloads the normal list only when a connection is available.
                if (!input.isEmpty()) {
                    StartChatAttendeeListActivity.this.attendeeInfoList = (List)(new ArrayList());
                    StartChatAttendeeListActivity.this.adapterAttendeeListRecent = null;
                    if (StartChatAttendeeListActivity.this.createGroupSearchAttendeeAsync != null) {
                        // The previous task of the same kind is cancelled first, and a new one is
                        // started only once it reports cancelled.
                        StartChatAttendeeListActivity.this.createGroupSearchAttendeeAsync.cancel(true);
                        if (StartChatAttendeeListActivity.this.createGroupSearchAttendeeAsync.isCancelled()) {
                            StartChatAttendeeListActivity.this.createGroupSearchAttendeeAsync = new CreateGroupSearchAttendeeAsync(StartChatAttendeeListActivity.this, StartChatAttendeeListActivity.this.currentPageCreateGroupAttendee, "1", false, StartChatAttendeeListActivity.this.attendeeInfoList, StartChatAttendeeListActivity.this.getAttendeeListInterfaceSearch, input);
                            StartChatAttendeeListActivity.this.createGroupSearchAttendeeAsync.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
                        }
                    } else {
                        StartChatAttendeeListActivity.this.createGroupSearchAttendeeAsync = new CreateGroupSearchAttendeeAsync(StartChatAttendeeListActivity.this, StartChatAttendeeListActivity.this.currentPageCreateGroupAttendee, "1", false, StartChatAttendeeListActivity.this.attendeeInfoList, StartChatAttendeeListActivity.this.getAttendeeListInterfaceSearch, input);
                        StartChatAttendeeListActivity.this.createGroupSearchAttendeeAsync.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
                    }
                } else if (InternetReachability.hasConnection(StartChatAttendeeListActivity.this)) {
                    StartChatAttendeeListActivity.this.attendeeInfoList = (List)(new ArrayList());
                    StartChatAttendeeListActivity.this.adapterAttendeeListRecent = null;
                    if (StartChatAttendeeListActivity.this.createGroupGetAttendeeAsync != null) {
                        StartChatAttendeeListActivity.this.createGroupGetAttendeeAsync.cancel(true);
                        if (StartChatAttendeeListActivity.this.createGroupGetAttendeeAsync.isCancelled()) {
                            // Fresh loads pass true as the fourth argument, while scroll-triggered
                            // pages and searches pass false.
                            StartChatAttendeeListActivity.this.createGroupGetAttendeeAsync = new CreateGroupGetAttendeeAsync(StartChatAttendeeListActivity.this, StartChatAttendeeListActivity.this.currentPageCreateGroupAttendee, "1", true, StartChatAttendeeListActivity.this.attendeeInfoList, StartChatAttendeeListActivity.this.getAttendeeListInterface, "start_chat");
                            StartChatAttendeeListActivity.this.createGroupGetAttendeeAsync.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
                        }
                    } else {
                        StartChatAttendeeListActivity.this.createGroupGetAttendeeAsync = new CreateGroupGetAttendeeAsync(StartChatAttendeeListActivity.this, StartChatAttendeeListActivity.this.currentPageCreateGroupAttendee, "1", true, StartChatAttendeeListActivity.this.attendeeInfoList, StartChatAttendeeListActivity.this.getAttendeeListInterface, "start_chat");
                        StartChatAttendeeListActivity.this.createGroupGetAttendeeAsync.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
                    }
                }
            }
        };
        // Pages in more attendees when the list is scrolled near its end
        this.recyclerViewGroupAttendee.setOnScrollListener(new RecyclerView.OnScrollListener() {
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                StartChatAttendeeListActivity.this.linearLayoutManager.findLastCompletelyVisibleItemPosition();
                StartChatAttendeeListActivity.this.totalItemCount = StartChatAttendeeListActivity.this.linearLayoutManager.getItemCount();
                int lastVisibleItem = StartChatAttendeeListActivity.this.linearLayoutManager.findLastVisibleItemPosition();
                // An empty stored total means the page count is still unknown, so scrolling does
                // nothing until a fetch has stored it.
                if (!StartChatAttendeeListActivity.this.generalHelper.loadPreferences("start_chat_attendee_total_pages").equalsIgnoreCase("")) {
                    // The loading footer is added whenever the total is known, before deciding
                    // whether another page is needed; the next branch removes it again when the
                    // last page has been reached.
                    if ((CustomAdapterStartChatAttendeeList)StartChatAttendeeListActivity.this.recyclerViewGroupAttendee.getAdapter() != null) {
                        ((CustomAdapterStartChatAttendeeList)StartChatAttendeeListActivity.this.recyclerViewGroupAttendee.getAdapter()).addLoadingFooter();
                    }

                    // Integer.parseInt throws NumberFormatException if the stored total is not
                    // numeric. With a total of 3 and the counter at 3, the footer is removed and
                    // no further page is requested.
                    if (StartChatAttendeeListActivity.this.currentPageCreateGroupAttendee >= Integer.parseInt(StartChatAttendeeListActivity.this.generalHelper.loadPreferences("start_chat_attendee_total_pages"))) {
                        if ((CustomAdapterStartChatAttendeeList)StartChatAttendeeListActivity.this.recyclerViewGroupAttendee.getAdapter() != null) {
                            ((CustomAdapterStartChatAttendeeList)StartChatAttendeeListActivity.this.recyclerViewGroupAttendee.getAdapter()).removeLodinFooter();
                        }
                    } else if (!StartChatAttendeeListActivity.loading && StartChatAttendeeListActivity.this.etSearchAttendeeGroup.getText().toString().isEmpty() && StartChatAttendeeListActivity.this.totalItemCount <= StartChatAttendeeListActivity.this.visibleThreshold + lastVisibleItem) {
                        if ((CustomAdapterStartChatAttendeeList)StartChatAttendeeListActivity.this.recyclerViewGroupAttendee.getAdapter() != null) {
                            ((CustomAdapterStartChatAttendeeList)StartChatAttendeeListActivity.this.recyclerViewGroupAttendee.getAdapter()).addLoadingFooter();
                        }

                        // The flag is set before the delayed post so further scroll events during
                        // the one-second wait do not queue duplicate page requests. It is static,
                        // so it is shared by every instance of this screen. It is cleared by a 200
                        // response in getAttendeeListInterface or when the delayed fetch finds no
                        // connection.
                        StartChatAttendeeListActivity.loading = true;
                        Handler handler = new Handler();
                        // The page number is read when the delayed runnable runs, not when it is
                        // posted, so a 200 response that arrives during the one-second wait shifts
                        // which page is requested.
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                if (InternetReachability.hasConnection(StartChatAttendeeListActivity.this)) {
                                    (new CreateGroupGetAttendeeAsync(StartChatAttendeeListActivity.this, StartChatAttendeeListActivity.this.currentPageCreateGroupAttendee, "1", false, StartChatAttendeeListActivity.this.attendeeInfoList, StartChatAttendeeListActivity.this.getAttendeeListInterface, "start_chat")).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
                                } else {
                                    if ((CustomAdapterStartChatAttendeeList)StartChatAttendeeListActivity.this.recyclerViewGroupAttendee.getAdapter() != null) {
                                        ((CustomAdapterStartChatAttendeeList)StartChatAttendeeListActivity.this.recyclerViewGroupAttendee.getAdapter()).removeLodinFooter();
                                    }

                                    // Clearing the flag here lets a later scroll try again once
                                    // the connection returns.
                                    StartChatAttendeeListActivity.loading = false;
                                    InternetReachability.showConnectionErrorMessage(StartChatAttendeeListActivity.this);
                                }

                            }
                        }, 1000L);
                    }
                }
            }
        });
        this.etSearchAttendeeGroup.addTextChangedListener(fieldValidatorTextWatcher);
        // Without a connection the list stays empty and hidden data is not requested again until
        // the search text changes.
        if (InternetReachability.hasConnection(StartChatAttendeeListActivity.this)) {
            this.attendeeInfoList = (List)(new ArrayList());
            this.adapterAttendeeListRecent = null;
            (new CreateGroupGetAttendeeAsync(StartChatAttendeeListActivity.this, this.currentPageCreateGroupAttendee, "1", true, this.attendeeInfoList, this.getAttendeeListInterface, "start_chat")).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        }

    }

    /**
     * Converts dp to pixels, rounding to the nearest pixel for non-negative input by adding 0.5
     * before truncation; 3dp at density 1.5 gives 4.5 + 0.5 = 5.0, so 5.
     */
    private int convertDipToPixels(Context context, float dips) {
        return (int)(dips * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    /**
     * Receives the normal paged results; since the task may call it off the main thread, all view
     * work is posted through runOnUiThread.
     */
    private CreateGroupGetAttendeeAsync.GetAttendeeListInterface getAttendeeListInterface = new CreateGroupGetAttendeeAsync.GetAttendeeListInterface() {
        public void getAttendeeListData(final String status, final List<AttendeeInfo> attendeeInfos) {
            StartChatAttendeeListActivity.this.runOnUiThread(new Runnable() {
                public void run() {
                    // Only a 200 status changes anything; any other status leaves the counter, the
                    // flag and the views as they are.
                    if (status.equalsIgnoreCase("200")) {
                        StartChatAttendeeListActivity.this.currentPageCreateGroupAttendee++;
                        StartChatAttendeeListActivity.loading = false;
                        if (!attendeeInfos.isEmpty()) {
                            StartChatAttendeeListActivity.this.linearNotData.setVisibility(View.GONE);
                            StartChatAttendeeListActivity.this.recyclerViewGroupAttendee.setVisibility(View.VISIBLE);
                            // The first page builds the adapter from the returned list, while
                            // later pages call notifyDataSetChanged on the existing adapter
                            // instead of passing it the newly returned list.
                            if (StartChatAttendeeListActivity.this.adapterAttendeeListRecent == null) {
                                StartChatAttendeeListActivity.this.adapterAttendeeListRecent = new CustomAdapterStartChatAttendeeList(StartChatAttendeeListActivity.this, attendeeInfos, StartChatAttendeeListActivity.this.attendeeInfosSelectedAttendee);
                                StartChatAttendeeListActivity.this.recyclerViewGroupAttendee.setAdapter(StartChatAttendeeListActivity.this.adapterAttendeeListRecent);
                            } else {
                                if ((CustomAdapterStartChatAttendeeList)StartChatAttendeeListActivity.this.recyclerViewGroupAttendee.getAdapter() != null) {
                                    ((CustomAdapterStartChatAttendeeList)StartChatAttendeeListActivity.this.recyclerViewGroupAttendee.getAdapter()).removeLodinFooter();
                                }

                                // The footer is removed before refreshing so it does not stay
                                // below the new rows.
                                StartChatAttendeeListActivity.this.adapterAttendeeListRecent.notifyDataSetChanged();
                            }
                        } else {
                            // An empty 200 result shows the no-data view even for a later page,
                            // and the counter has still been advanced.
                            StartChatAttendeeListActivity.this.linearNotData.setVisibility(View.VISIBLE);
                            StartChatAttendeeListActivity.this.recyclerViewGroupAttendee.setVisibility(View.GONE);
                        }
                    }

                }
            });
        }
    };
    /**
     * Receives search results; unlike the paged callback it neither touches the page counter nor
     * the loading flag.
     */
    private CreateGroupSearchAttendeeAsync.GetAttendeeListInterface getAttendeeListInterfaceSearch = new CreateGroupSearchAttendeeAsync.GetAttendeeListInterface() {
        public void getAttendeeListData(final String status, final List<AttendeeInfo> attendeeInfos) {
            StartChatAttendeeListActivity.this.runOnUiThread(new Runnable() {
                public void run() {
                    if (status.equalsIgnoreCase("200")) {
                        // A 200 response with no matches changes nothing, so the previously shown
                        // list stays visible.
                        if (!attendeeInfos.isEmpty()) {
                            StartChatAttendeeListActivity.this.linearNotData.setVisibility(View.GONE);
                            StartChatAttendeeListActivity.this.recyclerViewGroupAttendee.setVisibility(View.VISIBLE);
                            // Each search result gets its own adapter sharing the same selected
                            // list, so selections made in search results and in the paged list go
                            // to one place.
                            StartChatAttendeeListActivity.this.adapterAttendeeListRecent2 = new CustomAdapterStartChatAttendeeList(StartChatAttendeeListActivity.this, attendeeInfos, StartChatAttendeeListActivity.this.attendeeInfosSelectedAttendee);
                            StartChatAttendeeListActivity.this.recyclerViewGroupAttendee.setAdapter(StartChatAttendeeListActivity.this.adapterAttendeeListRecent2);
                            // Removes any loading footer added by an earlier scroll, since the
                            // freshly set adapter now backs the list.
                            if ((CustomAdapterStartChatAttendeeList)StartChatAttendeeListActivity.this.recyclerViewGroupAttendee.getAdapter() != null) {
                                ((CustomAdapterStartChatAttendeeList)StartChatAttendeeListActivity.this.recyclerViewGroupAttendee.getAdapter()).removeLodinFooter();
                            }
                        }
                    } else {
                        // Any non-200 search status hides the list and shows the no-data view.
                        StartChatAttendeeListActivity.this.linearNotData.setVisibility(View.VISIBLE);
                        StartChatAttendeeListActivity.this.recyclerViewGroupAttendee.setVisibility(View.GONE);
                    }

                }
            });
        }
    };
}
