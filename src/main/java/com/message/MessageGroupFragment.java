package com.message;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.teldelia.social.R;
import com.zenbetra.social.helper.DBHelperUserChat;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;

import java.util.ArrayList;

/**
 * The group conversations, page by page, kept in step with the edits made on the group screens.
 */
public class MessageGroupFragment extends Fragment implements CustomAdapterGroupList.UpdateUnreadCountGroupListInterface,
        CustomAdapterGroupParticipantsList.UpdateParticipantListAfterRemove, CustomAdapterGroupParticipantsList.UpdateParticipantListAfterMakingAdmin,
        MessageGroupEditActivity.UpdateGroupInterface, MessageSingleChatActivity.UpdateMessageGroupListDataAfterSend {

    public static CustomAdapterGroupList.UpdateUnreadCountGroupListInterface updateUnreadCountGroupListInterface;
    public static CustomAdapterGroupParticipantsList.UpdateParticipantListAfterRemove updateParticipantListAfterRemoveGroupList;
    public static CustomAdapterGroupParticipantsList.UpdateParticipantListAfterMakingAdmin updateParticipantListAfterMakingAdminGroupMessageList;
    public static MessageGroupEditActivity.UpdateGroupInterface updateGroupInterfaceGroup;
    public static MessageSingleChatActivity.UpdateMessageGroupListDataAfterSend updateMessageGroupListDataAfterSend;

    private RecyclerView recyclerViewGroupList;
    private LinearLayout linearNoGroup;
    private LinearLayoutManager linearLayoutManager;
    private CustomAdapterGroupList customAdapterGroupList;
    private ArrayList<MessageListInfo> messageListInfos = new ArrayList<>();
    private GeneralHelper generalHelper;
    private DBHelperUserChat dbHelperUserChat;
    private int currentPageCallMessage = 0;
    private boolean loading = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message_group, container, false);
        // Set before any adapter is built: the adapters read these once, in their constructors.
        updateUnreadCountGroupListInterface = this;
        updateParticipantListAfterRemoveGroupList = this;
        updateParticipantListAfterMakingAdminGroupMessageList = this;
        updateGroupInterfaceGroup = this;
        updateMessageGroupListDataAfterSend = this;
        generalHelper = new GeneralHelper(getActivity());
        dbHelperUserChat = new DBHelperUserChat(getActivity());
        recyclerViewGroupList = (RecyclerView) view.findViewById(R.id.recyclerViewGroupList);
        linearNoGroup = (LinearLayout) view.findViewById(R.id.linearNoGroup);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerViewGroupList.setLayoutManager(linearLayoutManager);
        recyclerViewGroupList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0 && !loading && linearLayoutManager.findLastVisibleItemPosition() >= messageListInfos.size() - 1 && hasMorePages()) {
                    loadNextPage();
                }
            }
        });
        if (InternetReachability.hasConnection(getActivity())) {
            loadNextPage();
        }
        return view;
    }

    /**
     * Paging stops once the pages fetched reach the total that the last reply gave.
     */
    private boolean hasMorePages() {
        String total = generalHelper.loadPreferences("group_message_total_pages");
        return !total.equalsIgnoreCase("") && currentPageCallMessage < Integer.parseInt(total);
    }

    private void loadNextPage() {
        loading = true;
        if (customAdapterGroupList != null) {
            // The adapter draws its last entry as the spinner while the footer flag is set.
            messageListInfos.add(new MessageListInfo());
            customAdapterGroupList.addLoadingFooter();
            customAdapterGroupList.notifyDataSetChanged();
        }
        new GetGroupMessageListAsync(getActivity(), currentPageCallMessage, false, new ArrayList<MessageListInfo>(), getMessageListDataInterface).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private GetGroupMessageListAsync.GetMessageListDataInterface getMessageListDataInterface = new GetGroupMessageListAsync.GetMessageListDataInterface() {
        @Override
        public void getMessageListData(String status, String message, ArrayList<MessageListInfo> messageListInfosReceived) {
            loading = false;
            if (!isAdded()) {
                return;
            }
            if (customAdapterGroupList != null && CustomAdapterGroupList.isLoadingAdded) {
                customAdapterGroupList.removeLodinFooter();
                messageListInfos.remove(messageListInfos.size() - 1);
            }
            if (status.equalsIgnoreCase("200")) {
                currentPageCallMessage++;
                messageListInfos.addAll(messageListInfosReceived);
                for (MessageListInfo info : messageListInfosReceived) {
                    try {
                        dbHelperUserChat.saveRecentChat(info.getChat_id(), Integer.parseInt(info.getUnRead()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                MessageListFragment.chatStatusChanged(getActivity());
            }
            if (messageListInfos.isEmpty()) {
                linearNoGroup.setVisibility(View.VISIBLE);
                recyclerViewGroupList.setVisibility(View.GONE);
            } else {
                linearNoGroup.setVisibility(View.GONE);
                recyclerViewGroupList.setVisibility(View.VISIBLE);
                if (customAdapterGroupList == null) {
                    customAdapterGroupList = new CustomAdapterGroupList(getActivity(), messageListInfos);
                    recyclerViewGroupList.setAdapter(customAdapterGroupList);
                } else {
                    customAdapterGroupList.notifyDataSetChanged();
                }
            }
        }
    };

    private MessageListInfo findGroup(String chatId) {
        for (MessageListInfo info : messageListInfos) {
            if (info.getChat_id() != null && info.getChat_id().equalsIgnoreCase(chatId)) {
                return info;
            }
        }
        return null;
    }

    private void refresh() {
        if (customAdapterGroupList != null) {
            customAdapterGroupList.notifyDataSetChanged();
        }
    }

    @Override
    public void updateUnreadCountFunction(MessageListInfo messageListInfo) {
        messageListInfo.setUnRead("0");
        if (messageListInfo.getChat_id() != null) {
            dbHelperUserChat.saveRecentChat(messageListInfo.getChat_id(), 0);
            MessageListFragment.chatStatusChanged(getActivity());
        }
        refresh();
    }

    @Override
    public void updateParticipantAfterRemove(String userId, String chatId) {
        MessageListInfo info = findGroup(chatId);
        if (info != null) {
            ArrayList<ParticipantGroupInfo> participants = info.getParticipantGroupInfos();
            for (int k = 0; k < participants.size(); k++) {
                if (participants.get(k).getUserMongoid().equalsIgnoreCase(userId)) {
                    participants.remove(k);
                    break;
                }
            }
        }
    }

    @Override
    public void updateParticipantAfterAdmin(String userId, String chatId) {
        MessageListInfo info = findGroup(chatId);
        if (info != null && !info.getAdminuserId().contains(userId)) {
            info.getAdminuserId().add(userId);
        }
    }

    @Override
    public void updateGroupFunction(String groupName, String groupAvatar, String chatId) {
        MessageListInfo info = findGroup(chatId);
        if (info != null && !groupName.equalsIgnoreCase("")) {
            info.setGroupName(groupName);
            if (!groupAvatar.equalsIgnoreCase("")) {
                info.setGroupAvator(groupAvatar);
            }
            refresh();
        }
    }

    /**
     * After a send: the 4th argument is the text sent and the 6th the chat id of the request.
     */
    @Override
    public void updateMessageListData(String status, String message, String s, String chat, String localCreatedAt, String target) {
        MessageListInfo info = findGroup(target);
        if (info != null && !target.equalsIgnoreCase("")) {
            info.setMessage(chat);
            info.setLastMessageAt(localCreatedAt);
            refresh();
        }
    }
}
