/*
 * Shows one chat conversation, either with a single person or with a group, and keeps it current.
 * onCreate picks the peer or group from whichever known intent extra is present, registers this
 * instance in static callback fields so socket events and group-edit screens reach it, and
 * requests the first history page. Older pages are prepended to the shared list
 * userMessageChatDataInfosMain on a load-more tap, outgoing messages are appended before the
 * server confirms them, and matching socket messages are appended as they arrive. Block and
 * unblock are posted with OkHttp and reported back to the message list fragment.
 */
package com.message;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.application.ChatApplication;
import com.teldelia.social.ActivityIndicator;
import com.teldelia.social.R;
import com.zenbetra.social.CircularImageView;
import com.zenbetra.social.been.AttendeeInfo;
import com.zenbetra.social.been.BookmarkListUser;
import com.zenbetra.social.been.FetchAllNote;
import com.zenbetra.social.been.UserChatHistoryBeen;
import com.zenbetra.social.helper.DBHelperUserChat;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UtilityEventApp;
import com.squareup.picasso.Picasso;

import io.socket.client.Socket;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each implemented interface is a callback that other screens or the application reach through the
 * static fields below, which onCreate points at the newest instance of this activity.
 */
public class MessageSingleChatActivity extends AppCompatActivity implements ChatApplication.SendMessageThroughSocketInterface, ChatApplication.SendUserOnlineStatusInterface, MessageGroupEditActivity.UpdateGroupInterface, CreateGroupAttendeeListActivity.AddParticipantInEditGroupInterface, CustomAdapterGroupParticipantsList.UpdateParticipantListAfterRemove, CustomAdapterGroupParticipantsList.UpdateParticipantListAfterMakingAdmin {

    /**
     * Set to true in onCreate and onResume and back to false in onPause and onStop, so it reads
     * true only while this screen is in the foreground.
     */
    public static boolean CHAT_ACTIVITY_IS_VISIBLE = false;
    /**
     * This field and the five below are assigned this in onCreate, so they refer to the most
     * recently created chat screen.
     */
    public static ChatApplication.SendMessageThroughSocketInterface sendMessageThroughSocketInterface;
    public static ChatApplication.SendUserOnlineStatusInterface sendUserOnlineStatusInterface;
    public static MessageGroupEditActivity.UpdateGroupInterface updateGroupInterface;
    public static CustomAdapterGroupParticipantsList.UpdateParticipantListAfterRemove updateParticipantListAfterRemove;
    public static CustomAdapterGroupParticipantsList.UpdateParticipantListAfterMakingAdmin updateParticipantListAfterMakingAdminSingleChat;
    public static CreateGroupAttendeeListActivity.AddParticipantInEditGroupInterface addParticipantInEditGroupInterfaceSingle;
    public static boolean loading;
    private static String personIdTemp = "";
    private String tag = "m_tag";
    private RecyclerView recyclerView;
    private RelativeLayout relMessageSend;
    private LinearLayoutManager layoutManager;
    private Typeface typeFace1;
    private LinearLayout linLayNoDataFound;
    /**
     * Number of history pages received so far; it is sent as the page index of the next request
     * and grows only when a non-empty page arrives with status "200".
     */
    private int currentPageCall = 0;
    ArrayList<UserChatHistoryBeen> mArrayListUserChatHistoryBeens = new ArrayList<UserChatHistoryBeen>();
    private EditText editTextMessge;
    private ImageView btnSend;
    private CustomAdapterUserMessageData customAdapterUserMessageData;
    private GeneralHelper generalHelper;
    /**
     * Peer id used for history, sending and block requests; set to "" when the chosen extra
     * carries no id.
     */
    private String mongoUserId = "";
    /**
     * Stays "" for screens opened from an attendee id or profile, so those requests rely on
     * mongoUserId alone.
     */
    private String chatId = "";
    private String userAttendeeId;
    private String profileImage, profileImageOnly;
    private String userName = "";
    /**
     * Backing list of the adapter, oldest first: history pages are inserted at index 0 and new
     * outgoing or incoming messages are added at the end.
     */
    private ArrayList<UserMessageChatDataInfo> userMessageChatDataInfosMain = new ArrayList<>();
    private TextView btnLoadMore;
    private int totalItemCount;
    /**
     * A new empty list is made before each history request and handed to the task.
     */
    private ArrayList<UserMessageChatDataInfo> userMessageChatDataInfos = new ArrayList<>();
    private int visibleItemCount;
    private int visibleThreshold = 5;
    private int pastVisiblesItems;
    private TextView toolbar_title;
    private TextView tvUserOnline;
    /**
     * Grows by 100 for each history page after the first and is subtracted from the list size to
     * pick the scroll target.
     */
    private int scrollPos = 0;
    private DBHelperUserChat dbHelperUserChat;
    private CircularImageView ivToolbarSelectCount;
    private TextView tvToolbarExtra;
    private MessageListInfo messageListInfo;
    private BookmarkListUser bookmarkListUser;
    private AttendeeInfo attendeeInfo;
    private ParticipantGroupInfo participantGroupInfo;
    private Context context;
    private OkHttpClient client;
    private FetchAllNote fetchAllNote;
    /**
     * -1 until an extra matches in onCreate; 1 for the message list and group-edit participant
     * entries, 2 for a group chat, 3 for a chat opened from an attendee id or profile.
     */
    private int cameFrom = -1;
    /**
     * True while a load-more request is in flight; the load-more click returns early while it is
     * set.
     */
    private boolean loadingMorePage = false;
    /**
     * Receives each history page. Only a non-null, non-empty "200" status with a non-empty page
     * changes anything: the first such page creates the adapter, later pages refresh it and move
     * the scroll position.
     */
    private GetSingleUserChatHistoryAsync.GetSingleUserChatInterface getSingleUserChatInterface = new GetSingleUserChatHistoryAsync.GetSingleUserChatInterface() {
        @Override
        public void getSingleUserChatData(String status, String message, ArrayList<UserMessageChatDataInfo> userMessageChatDataInfos2) {
            // Cleared before any status check, so a failed or empty reply also lets the next
            // load-more tap go through.
            loadingMorePage = false;
            if (status != null && !status.equalsIgnoreCase("")){
        if (status.equalsIgnoreCase("200")) {
            if (!userMessageChatDataInfos2.isEmpty()){
                // Inserting the whole older page at index 0 keeps its internal order and leaves
                // newer messages after it.
                userMessageChatDataInfosMain.addAll(0, userMessageChatDataInfos2);
                if (customAdapterUserMessageData == null){
                    customAdapterUserMessageData = new CustomAdapterUserMessageData(context, userMessageChatDataInfosMain, cameFrom);
                    recyclerView.setAdapter(customAdapterUserMessageData);
                }else {
                    scrollPos = scrollPos + 100;
                    customAdapterUserMessageData.notifyDataSetChanged();
                    recyclerView.scrollToPosition(userMessageChatDataInfosMain.size() - scrollPos);
                }
                // An empty page leaves the counter unchanged, so onScrolled keeps offering
                // load-more while currentPageCall is below the stored total.
                currentPageCall++;
            }

        }
    }
    }
};

/**
 * Handles the reply to a sent message. Status must be non-null here, since equalsIgnoreCase is
 * called on it directly.
 */
private SendUserMessageAsync.GetSendMessageInterface getSendMessageInterface = new SendUserMessageAsync.GetSendMessageInterface() {
@Override
public void getSendMessageData(String status, String message, String sender, String chat, String localCreatedAt, String target) {
        if (status.equalsIgnoreCase("200")) {
        // The send button was disabled in sendMessge before the request; success and the generic
        // failure branch both enable it again.
        btnSend.setClickable(true);
        btnSend.setEnabled(true);
        editTextMessge.setText("");
        // Each fragment listener is null-checked, since it is read from a static field that may
        // not have been set; both are called when both exist.
        if(updateMessageSingleListDataAfterSendSingle!=null){
        updateMessageSingleListDataAfterSendSingle.updateMessageListData(status,message,sender,chat,localCreatedAt,target);
        }

        if(updateMessageGroupListDataAfterSend!=null){
        updateMessageGroupListDataAfterSend.updateMessageListData(status,message,sender,chat,localCreatedAt,target);
        }
        } else if (status.equalsIgnoreCase("401")) {

        } else {
        // Any status other than "200" and "401" enables the button again and shows the server's
        // message text.
        btnSend.setClickable(true);
        btnSend.setEnabled(true);
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
        }
        };
        /**
         * Both listeners are copied once in onCreate from static fields of the list and group
         * fragments.
         */
        private UpdateMessageSingleListDataAfterSend updateMessageSingleListDataAfterSendSingle;
        private UpdateMessageGroupListDataAfterSend updateMessageGroupListDataAfterSend;
        /**
         * Taken from ChatApplication in onCreate.
         */
        private Socket socket;
        public MessageSingleChatActivity() {
        }
    /**
     * Copied in onCreate from MessageListFragment; the block and unblock tasks call it after a
     * successful reply.
     */
    private UpdateBlockUnBlockStateInterface updateBlockUnBlockStateInterface;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_chat);
        context = this;
        // These assignments let the application's socket handlers and the group screens call back
        // into this instance.
        sendMessageThroughSocketInterface = this;
        this.sendUserOnlineStatusInterface = this;
        updateGroupInterface = this;
        addParticipantInEditGroupInterfaceSingle = this;
        updateParticipantListAfterRemove = this;
        updateParticipantListAfterMakingAdminSingleChat = this;
        client = new OkHttpClient();
        // The rebuilt client waits up to 60 seconds to connect; it serves the block and unblock
        // posts.
        client = client.newBuilder().connectTimeout(60, TimeUnit.SECONDS).build();
        // Read once here, so a fragment that sets its static field later is not seen by this
        // instance.
        updateMessageSingleListDataAfterSendSingle = MessageListFragment.updateMessageSingleListDataAfterSend;
        updateMessageGroupListDataAfterSend = MessageGroupFragment.updateMessageGroupListDataAfterSend;
        updateBlockUnBlockStateInterface =  MessageListFragment.updateBlockUnBlockStateInterface;
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar_title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        tvUserOnline = (TextView) toolbar.findViewById(R.id.tvUserOnline);

        ivToolbarSelectCount = (CircularImageView) toolbar.findViewById(R.id.ivToolbarSelectCount);
        ImageView closeBtn = (ImageView) toolbar.findViewById(R.id.closeBtn);
        tvToolbarExtra = (TextView) toolbar.findViewById(R.id.tvToolbarExtra);
        LinearLayout linearTool = (LinearLayout) toolbar.findViewById(R.id.linearTool);
        // The avatar, close button and toolbar layout all close the screen.
        ivToolbarSelectCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        linearTool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ChatApplication app = (ChatApplication) getApplication();
        socket = app.getSocket();

        // Only a group chat (cameFrom 2) reacts to a toolbar tap, opening the group edit screen
        // with messageListInfo when a connection exists.
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(cameFrom == 2){
                    if (InternetReachability.hasConnection(MessageSingleChatActivity.this)) {
                        Intent intent = new Intent(context, MessageGroupEditActivity.class);
                        intent.putExtra("group_edit", (Parcelable) messageListInfo);
                        startActivity(intent);
                    } else {
                        InternetReachability.showConnectionErrorMessage(MessageSingleChatActivity.this);
                    }

                }
            }
        });


        // On Lollipop and later the status bar is made transparent and the layout is drawn behind
        // it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        }
        MessageSingleChatActivity.CHAT_ACTIVITY_IS_VISIBLE = true;
        dbHelperUserChat = new DBHelperUserChat(context);
        generalHelper = new GeneralHelper(context);
        // The stored "event_color" must be a string Color.parseColor accepts; otherwise it throws
        // and creation fails.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));
        typeFace1 = generalHelper.fontTypeFace(UtilityEventApp.Roboto);
        btnLoadMore = (TextView) findViewById(R.id.btnLoadMore);
        btnLoadMore.setTextColor(Color.parseColor(generalHelper.loadPreferences("event_color")));
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Stacking from the end fills the list from the bottom, so the newest messages sit in view
        // on open.
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);

        editTextMessge = (EditText) findViewById(R.id.editTextMessge);
        btnSend = (ImageView) findViewById(R.id.btnSend);
        relMessageSend = (RelativeLayout) findViewById(R.id.relMessageSend);
        linLayNoDataFound = (LinearLayout) findViewById(R.id.linLayNoDataFound);

        // The launching intent must carry extras, since getExtras() is dereferenced at once. The
        // keys are tried in this order and the first one found wins; if none match, cameFrom stays
        // -1 and the ids stay empty.
        if (getIntent().getExtras().containsKey("message_list")) {
            messageListInfo = (MessageListInfo) getIntent().getParcelableExtra("message_list");
            if (messageListInfo.getUsere_mongo_id() != null) {
                mongoUserId = messageListInfo.getUsere_mongo_id();
            } else {
                mongoUserId = "";
            }
            chatId = messageListInfo.getChat_id();
            userName = messageListInfo.getFirstname() + " " + messageListInfo.getLastname();
            cameFrom = 1;
            // The full thumbnail URL feeds the toolbar avatar, while profileImageOnly keeps the
            // bare thumb name for messages received from this peer.
            profileImage = UtilityEventApp.IMGAGE_URL_PATH + "profile/" + "thumb/" + messageListInfo.getThumb();
            profileImageOnly = messageListInfo.getThumb();
            System.out.println("Something with mongo id -- " + mongoUserId);
        } else if (getIntent().getExtras().containsKey("group_list")) {
            messageListInfo = (MessageListInfo) getIntent().getParcelableExtra("group_list");
            if (messageListInfo.getUsere_mongo_id() != null) {
                mongoUserId = messageListInfo.getUsere_mongo_id();
            } else {
                mongoUserId = "";
            }
            chatId = messageListInfo.getChat_id();
            // For a group the title is the group name and the avatar comes from the group avatar
            // path; profileImageOnly is not set on this path.
            userName = messageListInfo.getGroupName();
            cameFrom = 2;
            profileImage = UtilityEventApp.IMAGE_URL_GROUP_CHAT_AVATOR + messageListInfo.getGroupAvator();
            System.out.println("Something with mongo id -- " + mongoUserId);
        } else if (getIntent().getExtras().containsKey("mongo_id")) {
            // The peer comes from plain string extras, with no chat id yet.
            mongoUserId = getIntent().getExtras().getString("mongo_id");
            chatId = "";
            userName = getIntent().getExtras().getString("firstname") + " " + getIntent().getExtras().getString("lastname");
            cameFrom = 3;
            System.out.println("Something with mongo id -- " + mongoUserId);
            profileImage = UtilityEventApp.IMGAGE_URL_PATH + "profile/" + "thumb/" + getIntent().getExtras().getString("profile");
            profileImageOnly = getIntent().getExtras().getString("profile");
        } else if (getIntent().getExtras().containsKey("attendee_profile_screen")) {
            attendeeInfo = (AttendeeInfo) getIntent().getParcelableExtra("attendee_profile_screen");
            if (attendeeInfo.get_id() != null) {
                mongoUserId = attendeeInfo.get_id();
            } else {
                mongoUserId = "";
            }
            chatId = "";
            userName = attendeeInfo.getFirstname() + " " + attendeeInfo.getLastname();
            cameFrom = 3;
            System.out.println("Something with mongo id -- " + mongoUserId);
            profileImage = UtilityEventApp.IMGAGE_URL_PATH + "profile/" + "thumb/" + attendeeInfo.getProfile_img();
            profileImageOnly = attendeeInfo.getProfile_img();
        } else if (getIntent().getExtras().containsKey("message_edit_screen")) {
            // This path sets cameFrom 1 but no chat id and no messageListInfo, so the block label
            // below falls back to "Block".
            participantGroupInfo = (ParticipantGroupInfo) getIntent().getParcelableExtra("message_edit_screen");
            if (participantGroupInfo.getUserMongoid() != null) {
                mongoUserId = participantGroupInfo.getUserMongoid();
            } else {
                mongoUserId = "";
            }
            userName = participantGroupInfo.getFirstname() + " " + participantGroupInfo.getLastname();
            cameFrom = 1;
            System.out.println("Something with mongo id -- " + mongoUserId);
            profileImage = UtilityEventApp.IMGAGE_URL_PATH + "profile/" + "thumb/" + participantGroupInfo.getThumb();
            profileImageOnly = participantGroupInfo.getThumb();
        }

        if (getIntent().getExtras() != null) {
            toolbar_title.setText(userName);
        }

        // Picasso shows the default profile picture while loading and when the image fails.
        Picasso.with(context).load(profileImage).
                error(R.drawable.default_profile_pic).
                placeholder(R.drawable.default_profile_pic).into(ivToolbarSelectCount);

        // Sending is started from the send icon, its surrounding layout and the Enter key.
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMessge();
            }
        });

        relMessageSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMessge();
            }
        });

        editTextMessge.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    sendMessge();
                }
                // Returning false leaves the key event unconsumed, so the text field still handles
                // it after sendMessge runs.
                return false;
            }
        });

        // Controls the load-more button only; pages are fetched when the button is tapped.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int lastItemVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Offer older history only while scrolling up and more pages remain
                if (!generalHelper.loadPreferences("message_single_user_total_pages").equalsIgnoreCase("")){
                    // The stored total must be numeric text, since parseInt throws otherwise; once
                    // currentPageCall reaches the total the button is hidden.
                    if ((Integer.parseInt(generalHelper.loadPreferences("message_single_user_total_pages")) > currentPageCall)){
                        // A negative dy means the list moved toward older messages; any other
                        // scroll hides the button.
                        if (dy < 0) {
                            int lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();
                            visibleItemCount = layoutManager.getChildCount();
                            int itemCount = recyclerView.getAdapter().getItemCount();
                            pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();
                            System.out.println("lastVisibleItem == " + lastVisibleItem);
                            System.out.println("itemCount == " + itemCount);
                            System.out.println("visible == " + visibleItemCount);
                            System.out.println("pastVisiblesItems == " + pastVisiblesItems);
                            // The button shows when the last fully visible position is exactly 15
                            // below the item count, for example position 25 of 40 items, or when
                            // the first visible position is 0, the oldest loaded message.
                            if (itemCount - 15 == lastVisibleItem) {
                                btnLoadMore.setVisibility(View.VISIBLE);
                            } else if (pastVisiblesItems == 0) {
                                btnLoadMore.setVisibility(View.VISIBLE);
                            } else {
                                btnLoadMore.setVisibility(View.GONE);
                            }
                        } else {
                            btnLoadMore.setVisibility(View.GONE);
                        }
                    }else {
                        btnLoadMore.setVisibility(View.GONE);
                    }
                }else {
                    btnLoadMore.setVisibility(View.GONE);
                }
            }
        });

    btnLoadMore.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (loadingMorePage) {
                return;
            }
            loadingMorePage = true;
            // A new list per request, so the task gets an empty collection and not the previous
            // page.
            userMessageChatDataInfos = new ArrayList<UserMessageChatDataInfo>();
                // The page index sent is currentPageCall. Taps before a reply arrives are ignored,
                // because the counter advances only in the callback.
                new GetSingleUserChatHistoryAsync(context, currentPageCall, false, mongoUserId, chatId, userMessageChatDataInfos,getSingleUserChatInterface).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    });
        editTextMessge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    }
                }, 200);
            }
        });

        // The block toggle appears only for one-to-one chats opened with cameFrom 1; its text
        // starts as "Unblock" only when messageListInfo reports isBlock "YES", and as "Block" for
        // null or any other value.
        if(cameFrom == 2 || cameFrom == 3){
            tvToolbarExtra.setVisibility(View.GONE);
        }else {
            tvToolbarExtra.setVisibility(View.VISIBLE);
            if(messageListInfo!=null ){
                if(messageListInfo.getIsBlock()!=null){
                    if(messageListInfo.getIsBlock().equalsIgnoreCase("YES")){
                        tvToolbarExtra.setText("Unblock");
                    }else {
                        tvToolbarExtra.setText("Block");
                    }
                }else {
                    tvToolbarExtra.setText("Block");
                }
            }else {
                tvToolbarExtra.setText("Block");
            }
        }

        tvToolbarExtra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label text acts as the block state: "Block" runs the block task, anything
                // else runs unblock, and each task flips the label only after a "200" reply.
                if(tvToolbarExtra.getText().toString().equalsIgnoreCase("Block")){
                    new MessageSingleChatActivity.BlockAttendeeAsync(mongoUserId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }else {
                    new MessageSingleChatActivity.UnBlockAttendeeAsync(mongoUserId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }
        });

        // Without a connection no history is requested and nothing is shown; the first request
        // uses page index 0 and passes true where load-more passes false.
        if (InternetReachability.hasConnection(context)) {
            userMessageChatDataInfos = new ArrayList<UserMessageChatDataInfo>();
            new GetSingleUserChatHistoryAsync(context, currentPageCall, true, mongoUserId, chatId, userMessageChatDataInfos,getSingleUserChatInterface).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
         }

    }

    /**
     * Builds a JSON object holding user_id, then appends its URL-encoded text to the user-info
     * URL; a JSON failure is printed and the suffix is built from the empty body.
     */
    private String getRequestBodyForGetUserAllInfo(String user_id) {
        String requestBody = "";

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", user_id);
            requestBody = jsonObject.toString();
        } catch (Exception e) {
            System.err.println("ERROR In Building requestBody for getAll UserInfo");
            e.printStackTrace();
        }
        return UtilityEventApp.URL_FOR_GET_ALL_USER_INFO_EVENTAPP + GeneralHelper.uriEncoding(requestBody);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set again here because onPause and onStop clear it whenever the screen leaves the
        // foreground.
        MessageSingleChatActivity.CHAT_ACTIVITY_IS_VISIBLE = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        MessageSingleChatActivity.CHAT_ACTIVITY_IS_VISIBLE = false;

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        MessageSingleChatActivity.CHAT_ACTIVITY_IS_VISIBLE = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Needs a connection and non-blank trimmed text. The message is shown at once with the
     * logged-in user's id and the device time, then posted; the server reply arrives in
     * getSendMessageInterface.
     */
    private void sendMessge() {
        if (InternetReachability.hasConnection(this)) {
            if (editTextMessge.getText().toString().trim().length() != 0) {
                UserMessageChatDataInfo userMessageChatDataInfo = new UserMessageChatDataInfo();
                userMessageChatDataInfo.setUser_mongo_id(generalHelper.loadPreferences("LOGGED_IN_USER_MONGO_ID"));
                userMessageChatDataInfo.setInfo(editTextMessge.getText().toString().trim());
                userMessageChatDataInfo.setLocalCreatedAt("" + System.currentTimeMillis());
                // Appended at the end so it appears as the newest item, before the server has
                // confirmed it.
                userMessageChatDataInfosMain.add(userMessageChatDataInfo);
                if (!userMessageChatDataInfosMain.isEmpty()) {

                    if (customAdapterUserMessageData != null) {
                        customAdapterUserMessageData.notifyDataSetChanged();
                        // Scrolling to the last index keeps the message just added in view.
                        recyclerView.scrollToPosition(customAdapterUserMessageData.getItemCount()-1);
                    }else {
                        customAdapterUserMessageData = new CustomAdapterUserMessageData(context, userMessageChatDataInfosMain,cameFrom);
                        recyclerView.setAdapter(customAdapterUserMessageData);
                    }

                }
                String url;
                 // Group chats post to the group message URL; every other cameFrom value uses the
                 // single-user URL.
                 if(cameFrom == 2){
                   url = UtilityEventApp.URL_SEND_GROUP_MESSAGE;
               }else {
                    url = UtilityEventApp.URL_SEND_USER_MESSAGE;
               }
                if (InternetReachability.hasConnection(context)) {
                    // The button stays disabled until getSendMessageInterface handles the reply.
                    btnSend.setClickable(false);
                    btnSend.setEnabled(false);
                    // The text is read from the field here, before it is cleared below; swapping
                    // these steps would send an empty message.
                    new SendUserMessageAsync(context,editTextMessge.getText().toString().trim(),mongoUserId,chatId,getSendMessageInterface,url).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }

                editTextMessge.setText("");
            } else {
                Toast.makeText(context, "Enter your message first", Toast.LENGTH_SHORT).show();
            }
        } else {
            InternetReachability.showConnectionErrorMessage(MessageSingleChatActivity.this);
        }
    }

    /**
     * Collects the logged-in user id, personIdTemp and the event id as integers plus the typing
     * flag into a JSON object; each id must be numeric text, since parseInt throws otherwise.
     */
    private void isTyping(int type) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", Integer.parseInt(generalHelper.loadPreferences("logged_in_user_id")));
            jsonObject.put("target_id", Integer.parseInt(personIdTemp));
            jsonObject.put("event_id", Integer.parseInt(UtilityEventApp.EVENT_ID_CUSTOM));
            jsonObject.put("is_typing", type);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void sendMessageThroughSocketFunction(final JSONObject jsonObject) {
        try {
            System.out.println("Came here mother fucker 2222 --- -- " +jsonObject);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    UserMessageChatDataInfo userMessageChatDataInfo = new UserMessageChatDataInfo();
                    try {
                        if(jsonObject.has("info")){
                            userMessageChatDataInfo.setInfo(jsonObject.getString("info"));
                        }else {
                            userMessageChatDataInfo.setInfo("");
                        }
                        if(jsonObject.has("localCreatedAt")){
                            // When the payload has localCreatedAt, the stored time is the device's
                            // current time, not the payload value.
                            userMessageChatDataInfo.setLocalCreatedAt(""+System.currentTimeMillis());
                        }else {
                            userMessageChatDataInfo.setLocalCreatedAt("");
                        }
                        JSONObject jsonSender = null;

                        if(jsonObject.has("sender")){
                            jsonSender = jsonObject.getJSONObject("sender");
                            if(jsonSender.has("_id")){
                                userMessageChatDataInfo.setUser_mongo_id(jsonSender.getString("_id"));
                            }else {
                                userMessageChatDataInfo.setUser_mongo_id("");
                            }
                            if(jsonSender.has("firstName")){
                                userMessageChatDataInfo.setFirstName(jsonSender.getString("firstName"));
                            }else {
                                userMessageChatDataInfo.setFirstName("");
                            }
                            if(jsonSender.has("lastName")){
                                userMessageChatDataInfo.setLastName(jsonSender.getString("lastName"));
                            }else {
                                userMessageChatDataInfo.setLastName("");
                            }
                            if(jsonSender.has("profilePictures")){
                                JSONObject jsonObjectProfile = jsonSender.getJSONObject("profilePictures");
                               if(jsonObjectProfile.has("thumb")){
                                   userMessageChatDataInfo.setThumb(jsonObjectProfile.getString("thumb"));
                               }else {
                                   userMessageChatDataInfo.setThumb("");
                               }

                            }else {
                                userMessageChatDataInfo.setThumb("");
                            }
                        }

                        boolean match = false;
                        if(cameFrom == 2){
                            // Group messages match on the chat id; a payload without "chat" throws
                            // JSONException, which is caught below and the message is dropped.
                            if(jsonObject.getString("chat").equalsIgnoreCase(chatId)){
                                match = true;
                            }
                        }else {
                            // One-to-one messages match when the sender's _id equals the peer id;
                            // the thumb is then replaced by the peer's bare thumb name from
                            // onCreate.
                            if(jsonSender != null && jsonSender.getString("_id").equalsIgnoreCase(mongoUserId)){
                                match = true;
                                userMessageChatDataInfo.setThumb(profileImageOnly);
                            }
                        }
                        if (match){
                            userMessageChatDataInfosMain.add(userMessageChatDataInfo);
                        }
                        // The adapter is created or refreshed and scrolled to the end even when
                        // the message did not match.
                        if(customAdapterUserMessageData == null){
                            customAdapterUserMessageData = new CustomAdapterUserMessageData(context, userMessageChatDataInfosMain,cameFrom);
                            recyclerView.setAdapter(customAdapterUserMessageData);
                        }else {
                            customAdapterUserMessageData.notifyDataSetChanged();
                        }
                        recyclerView.scrollToPosition(customAdapterUserMessageData.getItemCount()-1);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void sendUserOnlineStatusInterface(final String status) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (status.equalsIgnoreCase("YES")) {
                    if (cameFrom == 2) {
                        toolbar_title.setText(userName);
                    } else {
                        tvUserOnline.setVisibility(View.VISIBLE);
                        tvUserOnline.setText("Online");
                    }
                } else {
                    toolbar_title.setText(userName);
                }
            }
        });
    }
    
    @Override
    public void updateGroupFunction(String groupName, String groupAvator, String chatId) {
        if(!groupName.equalsIgnoreCase("")){
            toolbar_title.setText(groupName);
            if(messageListInfo!=null){
                messageListInfo.setGroupName(groupName);
                messageListInfo.setGroupAvator(groupAvator);
                if(!groupAvator.isEmpty()){
                    Picasso.with(context).load(UtilityEventApp.IMAGE_URL_GROUP_CHAT_AVATOR + groupAvator).
                            error(R.drawable.default_profile_pic).
                            placeholder(R.drawable.default_profile_pic).into(ivToolbarSelectCount);
                }
            }

        }
    }

    @Override
    public void addParticipantInList(List<AttendeeInfo> attendeeInfosSelectedAttendee, String chatId) {
        System.out.println("Something with single new participant -- "+attendeeInfosSelectedAttendee.size());
        ArrayList<ParticipantGroupInfo> participantGroupInfos = messageListInfo.getParticipantGroupInfos();
        for(int k=0;k<attendeeInfosSelectedAttendee.size();k++){
            ParticipantGroupInfo participantGroupInfo = new ParticipantGroupInfo();
            participantGroupInfo.setUserMongoid(attendeeInfosSelectedAttendee.get(k).get_id());
            participantGroupInfo.setUser_id(attendeeInfosSelectedAttendee.get(k).getUser_id());
            participantGroupInfo.setFirstname(attendeeInfosSelectedAttendee.get(k).getFirstname());
            participantGroupInfo.setLastname(attendeeInfosSelectedAttendee.get(k).getLastname());
            participantGroupInfo.setThumb(attendeeInfosSelectedAttendee.get(k).getThumb());
            participantGroupInfo.setOrignal(attendeeInfosSelectedAttendee.get(k).getOrignal());
            participantGroupInfos.add(participantGroupInfo);
        }
        messageListInfo.setParticipantGroupInfos(participantGroupInfos);
    }

    @Override
    public void updateParticipantAfterRemove(String usrId, String chatID) {
        if(chatID.equalsIgnoreCase(messageListInfo.getChat_id())){
            ArrayList<ParticipantGroupInfo> participantGroupInfos = messageListInfo.getParticipantGroupInfos();
            for(int k=0;k<participantGroupInfos.size();k++){
                if(participantGroupInfos.get(k).getUserMongoid().equalsIgnoreCase(usrId)){
                    participantGroupInfos.remove(k);
                    break;
                }
            }
            messageListInfo.setParticipantGroupInfos(participantGroupInfos);
        }

    }

    @Override
    public void updateParticipantAfterAdmin(String usrId, String chatID) {
        // Adds usrId to the admin list only if that id is among the participants; an id already in
        // the list is added again.
        if(chatID.equals(messageListInfo.getChat_id())){
            ArrayList<String> adminList = messageListInfo.getAdminuserId();
            for(int k=0;k<messageListInfo.getParticipantGroupInfos().size();k++){
                if(messageListInfo.getParticipantGroupInfos().get(k).getUserMongoid().equalsIgnoreCase(usrId)){
                    adminList.add(usrId);
                    break;
                }
            }
            messageListInfo.setAdminuserId(adminList);
        }
    }
    /**
     * The constructor runs on the calling thread and shows the progress indicator before the task
     * starts; the post runs in doInBackground and the reply is handled on the UI thread.
     */
    private class BlockAttendeeAsync extends AsyncTask<String, String, String> {
        private ActivityIndicator activityIndicator;
        private String target_id;
        public BlockAttendeeAsync(String target_id) {
            this.target_id = target_id;
            activityIndicator = new ActivityIndicator(MessageSingleChatActivity.this);
            activityIndicator.show();

        }

        @Override
        protected String doInBackground(String... params) {
            String result;
            result = postBlockAttendee(target_id);
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            System.out.println("Something with block result -- "+result);
            // An empty result, which postBlockAttendee returns after an IOException, skips parsing
            // and only dismisses the indicator.
            if (!result.isEmpty()) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.has("status")){
                        // Only status "200" flips the label and notifies the list fragment; any
                        // other status just shows the server message.
                        if(jsonObject.getString("status").equalsIgnoreCase("200")){
                            Toast.makeText(MessageSingleChatActivity.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                            tvToolbarExtra.setText("Unblock");
                            if(updateBlockUnBlockStateInterface!=null){
                                // On success the state string handed to the list fragment is the
                                // new label, "Unblock".
                                updateBlockUnBlockStateInterface.updateBlockUnblockState(target_id,chatId,"Unblock");
                            }
                        }else {
                            Toast.makeText(MessageSingleChatActivity.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Reached on every path, since JSON errors are caught above, so the indicator does not
            // stay on screen.
            if (activityIndicator.isShowing()) {
                activityIndicator.dismiss();
            }
        }
    }

    /**
     * Mirrors BlockAttendeeAsync, posting to the unblock URL and flipping the label back to
     * "Block" on success.
     */
    private class UnBlockAttendeeAsync extends AsyncTask<String, String, String> {
        private ActivityIndicator activityIndicator;
        private String target_id;
        private int position;
        public UnBlockAttendeeAsync(String target_id) {
            this.target_id = target_id;
            activityIndicator = new ActivityIndicator(MessageSingleChatActivity.this);
            if (!activityIndicator.isShowing()) {
                activityIndicator.show();
            }

        }

        @Override
        protected String doInBackground(String... params) {
            String result;
            result = postUnBlockAttendee(target_id);
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            System.out.println("Something with unblock result -- "+result);
            // An empty result from a failed request skips parsing; only the indicator is
            // dismissed.
            if (!result.isEmpty()) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.has("status")){
                        if(jsonObject.getString("status").equalsIgnoreCase("200")){
                            Toast.makeText(MessageSingleChatActivity.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                            tvToolbarExtra.setText("Block");
                            if(updateBlockUnBlockStateInterface!=null){
                                // The state string "Block" here is the counterpart of "Unblock"
                                // sent after a block succeeds.
                                updateBlockUnBlockStateInterface.updateBlockUnblockState(target_id,chatId,"Block");
                            }

                        }else {
                            Toast.makeText(MessageSingleChatActivity.this, jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // JSON errors are caught above, so the indicator is dismissed after any reply.
            if (activityIndicator.isShowing()) {
                activityIndicator.dismiss();
            }
        }
    }

    /**
     * Posts the target id as a form field, with headers for event, access token, organiser, device
     * type and app version. The call blocks, so it must run off the UI thread; on IOException the
     * result is "".
     */
    private String postBlockAttendee(String target_id) {
        String responseBody = "";

        RequestBody body = new FormBody.Builder()
                .add("target", target_id)
                .build();
        Request request = new Request.Builder()
                .addHeader("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM))
                .addHeader("access_token", generalHelper.loadPreferences("LOGGED_IN_USER_ACCESS_TOKEN".trim()))
                .addHeader("organiser_id", UtilityEventApp.ORGANISER_ID.trim())
                .addHeader("device_type", "ANDROID")
                .addHeader("app_version", generalHelper.loadPreferences(UtilityEventApp.VERSION_CODE_APP))
                .url(UtilityEventApp.URL_TO_BLOCK_ATTENDEE)
                .post(body).build();
        try {
            // body().string() reads the whole response into memory as the return value.
            responseBody = client.newCall(request).execute().body().string();
            Log.e("Response Body", responseBody);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return responseBody;
    }

    /**
     * Same request shape as postBlockAttendee, sent to the unblock URL, and also returns "" on
     * IOException.
     */
    private String postUnBlockAttendee(String target_id) {
        String responseBody = "";

        RequestBody body = new FormBody.Builder()
                .add("target", target_id)
                .build();
        Request request = new Request.Builder()
                .addHeader("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM))
                .addHeader("access_token", generalHelper.loadPreferences("LOGGED_IN_USER_ACCESS_TOKEN".trim()))
                .addHeader("organiser_id", UtilityEventApp.ORGANISER_ID.trim())
                .addHeader("device_type", "ANDROID")
                .addHeader("app_version", generalHelper.loadPreferences(UtilityEventApp.VERSION_CODE_APP))
                .url(UtilityEventApp.URL_TO_UNBLOCK_ATTENDEE)
                .post(body).build();
        try {
            responseBody = client.newCall(request).execute().body().string();
            Log.e("Response Body", responseBody);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return responseBody;
    }

    /**
     * Notifies the message list of a block change; state carries the new toggle label, "Unblock"
     * after a block and "Block" after an unblock.
     */
    public interface UpdateBlockUnBlockStateInterface {
        void updateBlockUnblockState(String userMongoId, String chatId, String state);
    }

    /**
     * Called after a send returns "200", passing on the status, message text, sender, chat, local
     * creation time and target from the reply.
     */
    public interface UpdateMessageSingleListDataAfterSend {
        void updateMessageListData(String status, String message, String s, String chat, String localCreatedAt, String target);
    }

    /**
     * Same signature and timing as the single-chat listener; when both are set, both receive the
     * same send result.
     */
    public interface UpdateMessageGroupListDataAfterSend {
        void updateMessageListData(String status, String message, String s, String chat, String localCreatedAt, String target);
    }

}
