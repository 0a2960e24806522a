/*
 * Builds the RecyclerView rows that list a group chat's participants, marking each admin and, when
 * any participant other than the logged-in user is tapped, opening a full-screen popup with view
 * profile, message, set meeting, make admin and remove actions. The constructor copies listener
 * references from static fields of three screens, and the remove and make-admin task callbacks
 * notify whichever of them are non-null once the server answers "200". Every popup and every task
 * callback goes through the one `dialog` field. The static `isLoadingAdded` flag, shared by all
 * instances, decides whether the last list entry is drawn as a progress row.
 */
package com.message;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Parcelable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.teldelia.social.AttendeeProfile;
import com.teldelia.social.R;
import com.zenbetra.social.CircularImageView;
import com.zenbetra.social.been.AttendeeInfo;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UtilityEventApp;
import com.squareup.picasso.Picasso;

import java.util.List;

import org.json.JSONObject;

public class CustomAdapterGroupParticipantsList extends RecyclerView.Adapter<CustomAdapterGroupParticipantsList.ViewHolder> {

    /**
     * Used to inflate rows, build popups and alert dialogs, start activities and show toasts.
     */
    private Context context;

    /**
     * Kept by reference as passed in; positions and the item count come straight from it, so a
     * caller that changes the list must notify the adapter.
     */
    private List<ParticipantGroupInfo> participantGroupInfos;

    /**
     * Supplies the typeface and the preference lookups for the logged-in user's id and the event
     * colour.
     */
    private GeneralHelper generalHelper;

    private LayoutInflater inflater;

    /**
     * Time spans used only by getTimeAgo; DAY_MILLIS is 86,400,000, which still fits in an int.
     */
    private static final int MINUTE_MILLIS = 60*1000;
    private static final int HOUR_MILLIS = 60*MINUTE_MILLIS;
    private static final int DAY_MILLIS = 24*HOUR_MILLIS;
    private static final int SECOND_MILLIS = 1000;

    //Load more
    private static final int ITEM = 0;
    private static final int LOADING = 1;


    /**
     * Loaded once in the constructor, then applied to row texts and to every popup's action
     * labels.
     */
    private Typeface typeFace;

    /**
     * Holds the most recently opened popup; the remove, make-admin and user-detail callbacks
     * dismiss whatever this field holds when they run.
     */
    private Dialog dialog;

    /**
     * Its admin user id list decides which rows show the "Admin" label.
     */
    private MessageListInfo messageListInfo;

    /**
     * Sent with the remove and make-admin requests and passed on to the single chat screen.
     */
    private String chatId;

    /**
     * Read once from static fields in the constructor, so a screen that sets its field later is
     * not seen by this adapter; null entries are skipped when notifying.
     */
    private UpdateParticipantListAfterRemove updateParticipantListAfterRemoveEditScreen;
    private UpdateParticipantListAfterRemove updateParticipantListAfterRemoveSingleChatScreen;
    private UpdateParticipantListAfterRemove updateParticipantListAfterRemoveGroupList;

    /**
     * Same capture-at-construction rule as the remove listeners, notified after a successful
     * make-admin response.
     */
    private UpdateParticipantListAfterMakingAdmin updateParticipantListAfterMakingAdminEditScreen;
    private UpdateParticipantListAfterMakingAdmin updateParticipantListAfterMakingAdminSingleChatScreen;
    private UpdateParticipantListAfterMakingAdmin updateParticipantListAfterMakingAdminGroupMessageList;

    //isLoadingAdded used for pagination

    public static boolean isLoadingAdded = false;

    /**
     * The list and message info are stored as given; listener fields and the typeface are resolved
     * here, once.
     */
    public CustomAdapterGroupParticipantsList (Context context, List<ParticipantGroupInfo> participantGroupInfos, String chatId, MessageListInfo messageListInfo) {
        this.context = context;
        this.participantGroupInfos = participantGroupInfos;
        this.messageListInfo = messageListInfo;
        updateParticipantListAfterRemoveEditScreen = MessageGroupEditActivity.updateParticipantListAfterRemove;
        updateParticipantListAfterRemoveSingleChatScreen = MessageSingleChatActivity.updateParticipantListAfterRemove;
        updateParticipantListAfterRemoveGroupList = MessageGroupFragment.updateParticipantListAfterRemoveGroupList;

        updateParticipantListAfterMakingAdminEditScreen = MessageGroupEditActivity.updateParticipantListAfterMakingAdminEditScreen;
        updateParticipantListAfterMakingAdminSingleChatScreen = MessageSingleChatActivity.updateParticipantListAfterMakingAdminSingleChat;
        updateParticipantListAfterMakingAdminGroupMessageList = MessageGroupFragment.updateParticipantListAfterMakingAdminGroupMessageList;

        this.chatId = chatId;
        generalHelper = new GeneralHelper(context);
        typeFace = generalHelper.fontTypeFace(UtilityEventApp.Roboto);
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 10 entries and the flag set, position 9 is LOADING and positions 0 to 8
        // are ITEM; with the flag clear all ten are ITEM.
        return (position == participantGroupInfos.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    @Override
    public CustomAdapterGroupParticipantsList.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null if inflation throws or the view type is neither code.
        CustomAdapterGroupParticipantsList.ViewHolder viewHolder = null;
        switch (viewType) {
            case ITEM:
                try {
                    // Participant rows reuse the message list row layout, which is why the detail,
                    // time and unread views are cleared or hidden when binding.
                    viewHolder = new CustomAdapterGroupParticipantsList.ViewHolder(LayoutInflater.from(context).inflate(R.layout.message_list_item, parent, false));
                } catch (Exception exception) {
                }
                break;

            case LOADING:
                try {
                    // The progress layout lacks the participant views, so those holder fields are
                    // null for this type.
                    viewHolder = new CustomAdapterGroupParticipantsList.ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_progress_bar_feed, parent, false));
                } catch (Exception exception) {
                }
                break;
        }

        return viewHolder;
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Any exception while binding is caught and dropped, leaving the row as far as it got.
        try {
            switch (getItemViewType(position)) {
                case ITEM:

                    //NAME OF USER-------------------------
                    holder.txtName.setText(participantGroupInfos.get(position).getFirstname() + " " + participantGroupInfos.get(position).getLastname());

                    // Cleared because the reused row layout would otherwise show whatever a
                    // recycled row last held.
                    holder.txtDetail.setText("");
                    boolean isAdmin = false;

                    //CHECKING USER IS ADMIN OR NOT--------------------------

                    for (int i = 0; i < messageListInfo.getAdminuserId().size(); i++) {
                        if (messageListInfo.getAdminuserId().get(i).equalsIgnoreCase(participantGroupInfos.get(position).getUserMongoid())) {
                            isAdmin = true;
                            break;
                        } else {
                            isAdmin = false;
                        }
                    }

                    // The text set here is what the popup later reads to decide whether the admin
                    // and remove actions are offered.
                    if (isAdmin) {
                        holder.txtTimeMessage.setText("Admin");
                        holder.txtTimeMessage.setTextColor(Color.parseColor("#09a96e"));
                    } else {
                        holder.txtTimeMessage.setTextColor(Color.parseColor("#09a96e"));
                        holder.txtTimeMessage.setText("");
                    }

                    //SETTING IMAGE OF USER IF NOT THEN DEFAULT IMAGE LOADED

                    Picasso.with(context).load(UtilityEventApp.IMGAGE_URL_PATH + "profile/thumb/" + participantGroupInfos.get(position).getThumb()).error(R.drawable.default_profile_pic).placeholder(R.drawable.default_profile_pic).into(holder.imgViewProfilePic);
                    holder.txtMessageUnreadCount.setVisibility(View.GONE);
                    // The listener captures the position from this bind, so the popup always acts
                    // on that list entry.
                    holder.relMessageView.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                // Tapping the logged-in user's own row opens nothing.
                                if (!participantGroupInfos.get(position).getUserMongoid().equalsIgnoreCase(generalHelper.loadPreferences("LOGGED_IN_USER_MONGO_ID"))) {

                                    //CREATING POPUP FORM BUTTONS ADMIN,REMOVE,VIEW PROFILE,MESSAGE---------------------------

                                    dialog = new Dialog(context);
                                    // Transparent window, no title and full-screen size let
                                    // relBackGround cover the screen and act as a tap-to-close
                                    // backdrop.
                                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    dialog.setContentView(R.layout.layout_participant_edit_popup);
                                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                    dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

                                    TextView tvViewProfile = (TextView) dialog.findViewById(R.id.tvViewProfile);
                                    TextView tvMessageProfile = (TextView) dialog.findViewById(R.id.tvMessageProfile);
                                    TextView tvSetMeeting = (TextView) dialog.findViewById(R.id.tvSetMeeting);
                                    TextView tvMakeAdmin = (TextView) dialog.findViewById(R.id.tvMakeAdmin);
                                    TextView tvRemoveUser = (TextView) dialog.findViewById(R.id.tvRemoveUser);
                                    RelativeLayout relBackGround = (RelativeLayout) dialog.findViewById(R.id.relBackGround);

                                    tvViewProfile.setTypeface(typeFace);
                                    tvMessageProfile.setTypeface(typeFace);
                                    tvSetMeeting.setTypeface(typeFace);
                                    tvMakeAdmin.setTypeface(typeFace);
                                    tvRemoveUser.setTypeface(typeFace);

                                    // Admins get neither action, so an admin cannot be removed or
                                    // made admin again from this popup.
                                    if (holder.txtTimeMessage.getText().toString().equalsIgnoreCase("Admin")) {
                                        tvMakeAdmin.setVisibility(View.GONE);
                                        tvRemoveUser.setVisibility(View.GONE);

                                    } else {
                                        tvRemoveUser.setVisibility(View.VISIBLE);
                                        tvMakeAdmin.setVisibility(View.VISIBLE);
                                    }

                                    tvViewProfile.setText("View "+participantGroupInfos.get(position).getFirstname());
                                    tvMessageProfile.setText("Message "+participantGroupInfos.get(position).getFirstname());
                                    tvRemoveUser.setText("Remove "+participantGroupInfos.get(position).getFirstname());

                                    // A tap on the backdrop closes the popup without doing
                                    // anything.
                                    relBackGround.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialog.dismiss();
                                        }
                                    });

                                    //SET MEETING BUTTON IS CLICKED-------------------------------------

                                    tvSetMeeting.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            //CHECKING FOR INTERNET CONNECTION AND GETTING USER DETAILS-------------------------------

                                            if (InternetReachability.hasConnection(context)) {
                                                new GetUserDetailGroupChat(context, postGetUserDetail(participantGroupInfos.get(position).getUser_id()), iGetUserAllInfoLisener).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                            }
                                        }
                                    });

                                    //VIEW PROFILE BUTTON IS CLICKED--------------------------------

                                    tvViewProfile.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            //CHECKING FOR INTERNET CONNECTION AND GETTING USER DETAILS-------------------------------

                                            if (InternetReachability.hasConnection(context)) {
                                                new GetUserDetailGroupChat(context, postGetUserDetail(participantGroupInfos.get(position).getUser_id()), iGetUserAllInfoLisener).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                            }
                                        }
                                    });

                                    //REMOVE BUTTON IS CLICKED----------------------------------------

                                    tvRemoveUser.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            // Unlike make admin, no connectivity check is made
                                            // before asking to confirm the removal.
                                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);
                                            alertDialogBuilder.setTitle("");
                                            alertDialogBuilder.setMessage("Remove " + participantGroupInfos.get(position).getFirstname() + " from group?");

                                            alertDialogBuilder.setPositiveButton("Remove", new DialogInterface.OnClickListener() {

                                                public void onClick(DialogInterface dialogInterface, int id) {
                                                    // The popup is dismissed right after the task
                                                    // starts; on a "200" reply
                                                    // removeParticipantInterface dismisses it again and
                                                    // notifies the screens.
                                                    new RemoveParticipantGroupMessageAsync(context, chatId, participantGroupInfos.get(position).getUserMongoid(), removeParticipantInterface).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                                    dialog.dismiss();
                                                }
                                            });

                                            // A null listener means Cancel only closes the
                                            // confirmation and leaves the popup open.
                                            alertDialogBuilder.setNegativeButton("Cancel", null);
                                            alertDialogBuilder.show();
                                        }
                                    });

                                    //ADMIN BUTTON IS CLICKED-----------------------------------------

                                    tvMakeAdmin.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            //CHECKING FOR CONNECTIVITY-------------------------
                                            if (InternetReachability.hasConnection(context)) {
                                                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);
                                                alertDialogBuilder.setTitle("");
                                                alertDialogBuilder.setMessage("Make " + participantGroupInfos.get(position).getFirstname() + " Group Admin?");

                                                alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                                                    public void onClick(DialogInterface dialogInterface, int id) {
                                                        // Starts the request, then closes the popup at once;
                                                        // the result arrives later through
                                                        // makeAdminResponseInterface.
                                                        new MakeGroupAdminAsync(context, chatId, participantGroupInfos.get(position).getUserMongoid(), makeAdminResponseInterface).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                                        dialog.dismiss();
                                                    }
                                                });

                                                alertDialogBuilder.setNegativeButton("Cancel", null);
                                                alertDialogBuilder.show();
                                            } else {
                                                // Without a connection no confirmation is shown,
                                                // only the connection error.
                                                InternetReachability.showConnectionErrorMessage(context);
                                            }
                                        }
                                    });

                                    //MESSAGE BUTTON IS CLICKED-----------------------------------------------

                                    tvMessageProfile.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Opens the single chat screen with the participant
                                            // and this chat id under the extras that screen reads;
                                            // the popup stays open behind it.
                                            Intent intentSingleChat = new Intent(context, MessageSingleChatActivity.class);
                                            intentSingleChat.putExtra("message_edit_screen", (Parcelable) participantGroupInfos.get(position));
                                            intentSingleChat.putExtra("message_edit_screen_chat_id", chatId);
                                            context.startActivity(intentSingleChat);
                                        }
                                    });
                                    dialog.show();
                                }
                            }
                        });
                    break;
                case LOADING:
                    // Only the spinner is bound for the loading row; it has no click handling.
                    holder.progressBarFeed.setVisibility(View.VISIBLE);
                    break;
            }
        } catch (Exception exception) {
        }
    }

    @Override
    public int getItemCount() {
        // The count is the list size, so a row drawn as loading still takes one list entry.
        return participantGroupInfos.size();
    }

    /**
     * Serves both layouts; views missing from the inflated layout come back null from
     * findViewById, hence the null checks below.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private CircularImageView imgViewProfilePic;
        private TextView txtName,txtDetail,txtTimeMessage,txtMessageUnreadCount;
        private ProgressBar progressBarFeed;
        private RelativeLayout relMessageView;

        public ViewHolder(View itemView) {
            super(itemView);
            imgViewProfilePic = (CircularImageView) itemView.findViewById(R.id.imgViewProfilePic);
            txtName = (TextView) itemView.findViewById(R.id.txtName);
            txtDetail = (TextView) itemView.findViewById(R.id.txtDetail);
            txtTimeMessage = (TextView) itemView.findViewById(R.id.txtTimeMessage);
            txtMessageUnreadCount = (TextView) itemView.findViewById(R.id.txtMessageUnreadCount);
            progressBarFeed = (ProgressBar) itemView.findViewById(R.id.progressBarFeed);
            relMessageView = (RelativeLayout) itemView.findViewById(R.id.relMessageView);

            //APPLYING FONTS------------------------------
            if (progressBarFeed != null)
                progressBarFeed.getIndeterminateDrawable().setColorFilter(Color.parseColor(generalHelper.loadPreferences("event_color")), PorterDuff.Mode.MULTIPLY);

            if (txtName != null)
                txtName.setTypeface(typeFace);

            if (txtDetail != null)
                txtDetail.setTypeface(typeFace);

            if (txtTimeMessage != null)
                txtTimeMessage.setTypeface(typeFace);

            if (txtMessageUnreadCount != null)
                txtMessageUnreadCount.setTypeface(typeFace);
        }
    }

    /**
     * Only sets the shared flag; nothing here notifies the adapter, so the caller must refresh for
     * the last row's type to change.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
    }

    /**
     * Clears the shared flag; as with adding, the caller must refresh the list to redraw the last
     * row.
     */
    public void removeLodinFooter() {
        isLoadingAdded = false;
    }

    /**
     * Turns a timestamp into a relative label; ctx and position are not read. Example: a value of
     * 1,700,000,000 is below 10^12, so it is taken as seconds and becomes 1,700,000,000,000 ms. A
     * 60-minute difference falls in the 50 to 90 minute band and gives "an hour ago"; 5 hours
     * gives "5 hours ago"; 45 days gives 45 / 30 = 1, so "1 month ago"; 90 days gives "3 months
     * ago".
     */
    private String getTimeAgo(long time, Context ctx, int position) {

        if (time < 1000000000000L) {
            // if timestamp given in seconds, convert to millis
            time *= SECOND_MILLIS;
        }

        long now = System.currentTimeMillis();
        // Future or non-positive times yield null rather than a label.
        if (time > now || time <= 0) {
            return null;
        }

        final long diff = now - time;
        if (diff < MINUTE_MILLIS) {
            return "just now";
        } else if (diff < 2 * MINUTE_MILLIS) {
            return "a minute ago";
        } else if (diff < 50 * MINUTE_MILLIS) {
            return diff / MINUTE_MILLIS + " minutes ago";
        } else if (diff < 90 * MINUTE_MILLIS) {
            return "an hour ago";
        } else if (diff < 24 * HOUR_MILLIS) {
            return diff / HOUR_MILLIS + " hours ago";
        } else if (diff < 48 * HOUR_MILLIS) {
            return "yesterday";
        } else if (diff < (30L * DAY_MILLIS) + (30 * SECOND_MILLIS)) {
            return diff / DAY_MILLIS + " days ago";
        } else if ((diff / (30L * DAY_MILLIS)) == 1) {
            return (diff / (30L * DAY_MILLIS)) + " month ago";
        } else {
            return (diff / (30L * DAY_MILLIS)) + " months ago";
        }
    }

    /**
     * Builds the JSON body {"user_id": id}, URI-encodes it and appends it to the user-info URL, so
     * the request data travels in the URL itself; if building the JSON throws, the empty body is
     * encoded instead.
     */
    private String postGetUserDetail(String user_id) {
        // Posting parameters

        String requestBody = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", user_id);
            requestBody = jsonObject.toString();
        } catch (Exception e) {
            System.err.println("ERROR In Building requestBody for getAll UserInfo");
            e.printStackTrace();
        }

        return UtilityEventApp.URL_FOR_GET_ALL_USER_INFO_GROUP + GeneralHelper.uriEncoding(requestBody);
    }

    //INTERFACES IS DEFINED FOR UPDATING PARTICIPENT LIST AFTER REMOVE OR  MAKIIN ADMIN

    public interface UpdateParticipantListAfterRemove {
        void updateParticipantAfterRemove(String userId, String chatId);
    }

    /**
     * On a "200" code every non-null screen listener is told of the removal, then the popup closes
     * and the server message is toasted; any other code only shows the message.
     */
    private RemoveParticipantGroupMessageAsync.RemoveParticipantInterface removeParticipantInterface = new RemoveParticipantGroupMessageAsync.RemoveParticipantInterface() {
        @Override
        public void removeParticipantFunction(String success, String message, String userId, String chatId) {
            if (success.equalsIgnoreCase("200")) {
                if (updateParticipantListAfterRemoveEditScreen != null) {
                    updateParticipantListAfterRemoveEditScreen.updateParticipantAfterRemove(userId, chatId);
                }

                if (updateParticipantListAfterRemoveSingleChatScreen != null) {
                    updateParticipantListAfterRemoveSingleChatScreen.updateParticipantAfterRemove(userId, chatId);
                }

                if (updateParticipantListAfterRemoveGroupList != null) {
                    updateParticipantListAfterRemoveGroupList.updateParticipantAfterRemove(userId, chatId);
                }

                dialog.dismiss();
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Implemented by screens that must mark a participant as admin; receives the promoted user's
     * id and the chat id.
     */
    public interface UpdateParticipantListAfterMakingAdmin {
        void updateParticipantAfterAdmin(String userId, String chatId);
    }

    /**
     * A null code does nothing and leaves the popup open; any non-null code closes the popup
     * first, and only "200" also notifies the screens.
     */
    private MakeGroupAdminAsync.MakeAdminResponseInterface makeAdminResponseInterface = new MakeGroupAdminAsync.MakeAdminResponseInterface() {
        @Override
        public void makeAdminData(String success, String message, String userId, String chatId) {
            if (success != null) {
                dialog.dismiss();
                if (success.equalsIgnoreCase("200")) {
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    if (updateParticipantListAfterMakingAdminEditScreen != null)
                        updateParticipantListAfterMakingAdminEditScreen.updateParticipantAfterAdmin(userId, chatId);

                    if (updateParticipantListAfterMakingAdminSingleChatScreen != null)
                        updateParticipantListAfterMakingAdminSingleChatScreen.updateParticipantAfterAdmin(userId, chatId);

                    if (updateParticipantListAfterMakingAdminGroupMessageList != null) {
                        updateParticipantListAfterMakingAdminGroupMessageList.updateParticipantAfterAdmin(userId, chatId);
                    }
                } else {
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    /**
     * Used by both view profile and set meeting: once the details arrive the popup closes and the
     * attendee profile opens, marked as coming from "Attendee".
     */
    private GetUserDetailGroupChat.IGetUserAllInfoLisener iGetUserAllInfoLisener = new GetUserDetailGroupChat.IGetUserAllInfoLisener() {
        @Override
        public void onGetUserALlInfoCompleted(AttendeeInfo attendeeInfo) {

            dialog.dismiss();
            Intent intent = new Intent(context, AttendeeProfile.class);
            intent.putExtra("attendee_activity_class_pref", (Parcelable) attendeeInfo);
            intent.putExtra("IntentFrom", "Attendee");
            context.startActivity(intent);
        }
    };
}
