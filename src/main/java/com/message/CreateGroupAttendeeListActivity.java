/*
 * Shows a paged, searchable attendee list from which the user picks members. The picks go into one
 * selection list, which the adapters and a horizontal strip of chosen members share by reference.
 * The toolbar action either opens CreateGroupMessageActivity with the selection (new group) or
 * posts it to AddParticipantGroupMessage (edit mode), and on success tells the edit and chat
 * screens. Page loads and searches both fill attendeeInfoList. A search swaps in a new list
 * instance, so replies bound to an old instance are recognised by identity and dropped.
 */
package com.message;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.teldelia.social.R;
import com.zenbetra.social.been.AttendeeInfo;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the members of a new group, or, started from the group edit screen with
 * came_from="edit_group_screen", the members to add to that group.
 */
public class CreateGroupAttendeeListActivity extends AppCompatActivity implements CustomAdapterGroupAttendeeList.SendUserDetailToAddInGroupInterface,
        CustomAdapterSelectedGroupAttendee.RemoveSelectedAttendeeGroupInterface, CustomSelectedAttendeeBaseAdapter.RemoveFromMessageAndAttendeeListInterface {

    /**
     * These static fields hold the live activity so that the adapters can report picks and
     * removals back to it.
     */
    public static CustomAdapterGroupAttendeeList.SendUserDetailToAddInGroupInterface sendUserDetailToAddInGroupInterface;
    public static CustomAdapterSelectedGroupAttendee.RemoveSelectedAttendeeGroupInterface removeSelectedAttendeeGroupInterface;
    public static CustomSelectedAttendeeBaseAdapter.RemoveFromMessageAndAttendeeListInterface removeFromMessageAndAttendeeListInterface;

    private RecyclerView recyclerViewGroupAttendee, recyclerViewSelectedAttendee;
    private LinearLayout linearNotData;
    private TextView toolbar_title, tvToolbarSelectCount, tvToolbarExtra;
    private EditText etSearchAttendeeGroup;
    private LinearLayoutManager linearLayoutManager;
    private GeneralHelper generalHelper;

    private CreateGroupSearchAttendeeAsync createGroupSearchAttendeeAsync;
    private CustomAdapterGroupAttendeeList customAdapterGroupAttendeeList;
    private CustomAdapterSelectedGroupAttendee customAdapterSelectedGroupAttendee;
    /**
     * Filled by the page and search tasks; replaced with a new instance whenever the search text
     * changes, which is what the reply callbacks compare against.
     */
    private List<AttendeeInfo> attendeeInfoList = new ArrayList<>();
    /**
     * An ArrayList because it is sent as a parcelable array list extra; shared with both adapters,
     * so changes here show after a notify.
     */
    private ArrayList<AttendeeInfo> attendeeInfosSelectedAttendee = new ArrayList<>();
    /**
     * Set only in edit mode; addParticipants reads its chat id, and that path is reached only in
     * edit mode.
     */
    private MessageListInfo messageListInfo;
    private boolean isEditGroup = false;
    /**
     * The next page number to request: starts at 0 and goes up by one for each page answered with
     * status 200.
     */
    private int currentPageCreateGroupAttendee = 0;
    /**
     * Set by loadAttendees and cleared by the page reply, so at most one page request runs at a
     * time; searches do not use it.
     */
    private boolean loading = false;
    /**
     * For example, with 40 items and item 35 the last visible, 40 <= 35 + 5 holds and the next
     * page is loaded.
     */
    private int visibleThreshold = 5;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_create_group_attendee_list);
        // Set before any adapter is built: the adapters read these once, in their constructors.
        sendUserDetailToAddInGroupInterface = this;
        removeSelectedAttendeeGroupInterface = this;
        removeFromMessageAndAttendeeListInterface = this;
        generalHelper = new GeneralHelper(this);

        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Color.parseColor throws IllegalArgumentException if the saved event colour is empty or
        // not a colour string.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbar_title = (TextView) mToolbar.findViewById(R.id.toolbar_title);
        tvToolbarSelectCount = (TextView) mToolbar.findViewById(R.id.tvToolbarSelectCount);
        tvToolbarExtra = (TextView) mToolbar.findViewById(R.id.tvToolbarExtra);

        // Calling equalsIgnoreCase on the literal keeps a missing came_from extra from throwing.
        if (getIntent().getExtras() != null && "edit_group_screen".equalsIgnoreCase(getIntent().getStringExtra("came_from"))) {
            isEditGroup = true;
            messageListInfo = getIntent().getParcelableExtra("messageInfo");
            toolbar_title.setText(getIntent().getStringExtra("group_name"));
            tvToolbarExtra.setText("Add");
        } else {
            toolbar_title.setText("New Group");
            tvToolbarExtra.setText("Next");
        }
        // The selection starts empty, so the count and the action stay hidden until the first
        // pick.
        updateSelectedCount();

        tvToolbarExtra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second guard, because the action is hidden whenever nothing is selected.
                if (attendeeInfosSelectedAttendee.isEmpty()) {
                    Toast.makeText(CreateGroupAttendeeListActivity.this, "Select at least one attendee", Toast.LENGTH_SHORT).show();
                } else if (isEditGroup) {
                    addParticipants();
                } else {
                    Intent intent = new Intent(CreateGroupAttendeeListActivity.this, CreateGroupMessageActivity.class);
                    intent.putParcelableArrayListExtra("attendee_data", attendeeInfosSelectedAttendee);
                    startActivity(intent);
                }
            }
        });

        recyclerViewGroupAttendee = (RecyclerView) findViewById(R.id.recyclerViewGroupAttendee);
        recyclerViewSelectedAttendee = (RecyclerView) findViewById(R.id.recyclerViewSelectedAttendee);
        linearNotData = (LinearLayout) findViewById(R.id.linearNotData);
        etSearchAttendeeGroup = (EditText) findViewById(R.id.etSearchAttendeeGroup);
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerViewGroupAttendee.setLayoutManager(linearLayoutManager);
        recyclerViewSelectedAttendee.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        customAdapterSelectedGroupAttendee = new CustomAdapterSelectedGroupAttendee(this, attendeeInfosSelectedAttendee);
        recyclerViewSelectedAttendee.setAdapter(customAdapterSelectedGroupAttendee);

        recyclerViewGroupAttendee.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Paging stops once the pages fetched reach the stored total.
                String totalPages = generalHelper.loadPreferences("create_group_attendee_total_pages");
                // Pages load only while scrolling down, with no request running and the search box
                // empty (search results are not paged), and while the total is known; with total
                // "3" the load stops once the counter reaches 3.
                if (dy > 0 && !loading && etSearchAttendeeGroup.getText().toString().isEmpty() && !totalPages.equalsIgnoreCase("")
                        && currentPageCreateGroupAttendee < Integer.parseInt(totalPages)
                        && linearLayoutManager.getItemCount() <= linearLayoutManager.findLastVisibleItemPosition() + visibleThreshold) {
                    loadAttendees(false);
                }
            }
        });

        etSearchAttendeeGroup.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String input = editable.toString().trim();
                // The cancelled task can still call back, but its list is no longer
                // attendeeInfoList, so the reply is ignored.
                if (createGroupSearchAttendeeAsync != null) {
                    createGroupSearchAttendeeAsync.cancel(true);
                }
                // Resetting the list, the adapter and the page counter together makes the next
                // showAttendees build a new adapter bound to the new list.
                attendeeInfoList = new ArrayList<>();
                customAdapterGroupAttendeeList = null;
                currentPageCreateGroupAttendee = 0;
                if (!input.isEmpty()) {
                    // A search always asks for page 0 and shows no loader.
                    createGroupSearchAttendeeAsync = new CreateGroupSearchAttendeeAsync(CreateGroupAttendeeListActivity.this, 0, "1", false, attendeeInfoList, getAttendeeListInterfaceSearch, input);
                    createGroupSearchAttendeeAsync.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else if (InternetReachability.hasConnection(CreateGroupAttendeeListActivity.this)) {
                    // Clearing the search text reloads the first page, but only when there is a
                    // connection.
                    loadAttendees(true);
                }
            }
        });

        if (InternetReachability.hasConnection(this)) {
            loadAttendees(true);
        } else {
            InternetReachability.showConnectionErrorMessage(this);
        }
    }

    private void loadAttendees(boolean showLoader) {
        // Set before the task starts, so the scroll listener cannot start the same page again in
        // the meantime.
        loading = true;
        new CreateGroupGetAttendeeAsync(this, currentPageCreateGroupAttendee, "1", showLoader, attendeeInfoList, getAttendeeListInterface, "create_group").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void showAttendees(List<AttendeeInfo> attendeeInfos) {
        // An empty list shows the no-data view instead of the list.
        if (attendeeInfos.isEmpty()) {
            linearNotData.setVisibility(View.VISIBLE);
            recyclerViewGroupAttendee.setVisibility(View.GONE);
            return;
        }
        linearNotData.setVisibility(View.GONE);
        recyclerViewGroupAttendee.setVisibility(View.VISIBLE);
        // One adapter per list instance: the first reply builds it and later pages only notify it,
        // because the adapter already holds the same list.
        if (customAdapterGroupAttendeeList == null) {
            customAdapterGroupAttendeeList = new CustomAdapterGroupAttendeeList(this, attendeeInfos, attendeeInfosSelectedAttendee, messageListInfo);
            recyclerViewGroupAttendee.setAdapter(customAdapterGroupAttendeeList);
        } else {
            customAdapterGroupAttendeeList.notifyDataSetChanged();
        }
    }

    // The attendee tasks call back on their background thread.
    private CreateGroupGetAttendeeAsync.GetAttendeeListInterface getAttendeeListInterface = new CreateGroupGetAttendeeAsync.GetAttendeeListInterface() {
        @Override
        public void getAttendeeListData(final String status, final List<AttendeeInfo> attendeeInfos) {
            // Moves the reply onto the main thread before any field or view is touched.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loading = false;
                    // A page that arrives after the search text changed belongs to an old list.
                    if (attendeeInfos != attendeeInfoList) {
                        return;
                    }
                    // Any other status leaves the counter unchanged, so the next scroll asks for
                    // the same page again.
                    if (status.equalsIgnoreCase("200")) {
                        currentPageCreateGroupAttendee++;
                        showAttendees(attendeeInfos);
                    }
                }
            });
        }
    };

    /**
     * Search replies neither clear the loading flag nor advance the page counter, since search
     * results come as a single page.
     */
    private CreateGroupSearchAttendeeAsync.GetAttendeeListInterface getAttendeeListInterfaceSearch = new CreateGroupSearchAttendeeAsync.GetAttendeeListInterface() {
        @Override
        public void getAttendeeListData(final String status, final List<AttendeeInfo> attendeeInfos) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (attendeeInfos != attendeeInfoList) {
                        return;
                    }
                    if (status.equalsIgnoreCase("200")) {
                        showAttendees(attendeeInfos);
                    }
                }
            });
        }
    };

    /**
     * With 3 picks, the toolbar shows "3 selected" and the action; with none, both are hidden
     * along with the strip of chosen members.
     */
    private void updateSelectedCount() {
        if (attendeeInfosSelectedAttendee.isEmpty()) {
            tvToolbarSelectCount.setVisibility(View.GONE);
            tvToolbarExtra.setVisibility(View.GONE);
        } else {
            tvToolbarSelectCount.setVisibility(View.VISIBLE);
            tvToolbarSelectCount.setText(attendeeInfosSelectedAttendee.size() + " selected");
            tvToolbarExtra.setVisibility(View.VISIBLE);
        }
        // Null on the first call from onCreate, which runs before the strip adapter is created.
        if (customAdapterSelectedGroupAttendee != null) {
            customAdapterSelectedGroupAttendee.notifyDataSetChanged();
            recyclerViewSelectedAttendee.setVisibility(attendeeInfosSelectedAttendee.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Matches by user id ignoring case and removes only the first match; the return value tells
     * whether anything was removed.
     */
    private boolean removeFromSelection(AttendeeInfo attendeeInfo) {
        for (int i = 0; i < attendeeInfosSelectedAttendee.size(); i++) {
            if (attendeeInfosSelectedAttendee.get(i).getUser_id().equalsIgnoreCase(attendeeInfo.getUser_id())) {
                attendeeInfosSelectedAttendee.remove(i);
                return true;
            }
        }
        return false;
    }

    @Override
    public void sendUserDetaitoGroupFunction(AttendeeInfo attendeeInfo, int postion, boolean isAddGroup) {
        // Removing before adding keeps each user in the selection at most once; with isAddGroup
        // false the call only deselects.
        removeFromSelection(attendeeInfo);
        if (isAddGroup) {
            attendeeInfosSelectedAttendee.add(attendeeInfo);
        }
        updateSelectedCount();
    }

    @Override
    public void removeSelectedAttendee(AttendeeInfo attendeeInfo) {
        // The main list is redrawn as well, so the row of the removed member no longer shows as
        // picked.
        if (removeFromSelection(attendeeInfo)) {
            updateSelectedCount();
            if (customAdapterGroupAttendeeList != null) {
                customAdapterGroupAttendeeList.notifyDataSetChanged();
            }
        }
    }

    /**
     * A member removed on the new-group screen is taken out of this screen's selection too.
     */
    @Override
    public void removeFromMessageAttendeeListFunction(AttendeeInfo attendeeInfo) {
        removeSelectedAttendee(attendeeInfo);
    }

    /**
     * Each id is wrapped in quotes and the list is turned into text; ids a and b become ["a",
     * "b"]. It uses get_id, while the selection is matched by getUser_id.
     */
    private void addParticipants() {
        ArrayList<String> participants = new ArrayList<>();
        for (AttendeeInfo attendeeInfo : attendeeInfosSelectedAttendee) {
            participants.add("\"" + attendeeInfo.get_id() + "\"");
        }
        new AddParticipantGroupMessage(this, String.valueOf(participants), messageListInfo.getChat_id(), attendeeInfosSelectedAttendee, addParticipantInterface).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private AddParticipantGroupMessage.AddParticipantInterface addParticipantInterface = new AddParticipantGroupMessage.AddParticipantInterface() {
        @Override
        public void addParticipantFunction(String status, String message, List<AttendeeInfo> attendeeInfosSelected) {
            // On status 200, each screen that has registered is given the added members and the
            // group's chat id, then this screen closes; otherwise the server's message is shown.
            if (status.equalsIgnoreCase("200")) {
                if (MessageGroupEditActivity.addParticipantInEditGroupInterface != null) {
                    MessageGroupEditActivity.addParticipantInEditGroupInterface.addParticipantInList(attendeeInfosSelected, messageListInfo.getChat_id());
                }
                if (MessageSingleChatActivity.addParticipantInEditGroupInterfaceSingle != null) {
                    MessageSingleChatActivity.addParticipantInEditGroupInterfaceSingle.addParticipantInList(attendeeInfosSelected, messageListInfo.getChat_id());
                }
                finish();
            } else {
                Toast.makeText(CreateGroupAttendeeListActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Told by the screens that open this one with the members picked to join their group.
     */
    public interface AddParticipantInEditGroupInterface {
        void addParticipantInList(List<AttendeeInfo> attendeeInfosSelectedAttendee, String chatId);
    }
}
