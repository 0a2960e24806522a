package com.message;

import android.content.Context;
import android.content.Intent;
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
 * The one-to-one conversations, page by page, with their unread counts.
 */
public class MessageListFragment extends Fragment implements CustomAdapterMessageList.UpdateUnreadCountMessageListInterface,
        MessageSingleChatActivity.UpdateMessageSingleListDataAfterSend, MessageSingleChatActivity.UpdateBlockUnBlockStateInterface {

    public static CustomAdapterMessageList.UpdateUnreadCountMessageListInterface updateUnreadCountMessageListInterface;
    public static MessageSingleChatActivity.UpdateMessageSingleListDataAfterSend updateMessageSingleListDataAfterSend;
    public static MessageSingleChatActivity.UpdateBlockUnBlockStateInterface updateBlockUnBlockStateInterface;

    private RecyclerView recyclerViewMessageList;
    private LinearLayout linearNoMessage;
    private LinearLayoutManager linearLayoutManager;
    private CustomAdapterMessageList customAdapterMessageList;
    private ArrayList<MessageListInfo> messageListInfos = new ArrayList<>();
    private GeneralHelper generalHelper;
    private DBHelperUserChat dbHelperUserChat;
    private int currentPageCallMessage = 0;
    private boolean loading = false;
    private boolean firstResume = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message_list, container, false);
        // Set before any adapter is built: the adapter reads its listener once, in its constructor.
        updateUnreadCountMessageListInterface = this;
        updateMessageSingleListDataAfterSend = this;
        updateBlockUnBlockStateInterface = this;
        generalHelper = new GeneralHelper(getActivity());
        dbHelperUserChat = new DBHelperUserChat(getActivity());
        recyclerViewMessageList = (RecyclerView) view.findViewById(R.id.recyclerViewMessageList);
        linearNoMessage = (LinearLayout) view.findViewById(R.id.linearNoMessage);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerViewMessageList.setLayoutManager(linearLayoutManager);
        recyclerViewMessageList.addOnScrollListener(new RecyclerView.OnScrollListener() {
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
        } else {
            InternetReachability.showConnectionErrorMessage(getActivity());
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back from a chat: the whole list is read again, so that new conversations, last
        // messages and unread counts show.
        if (!firstResume && !loading && InternetReachability.hasConnection(getActivity())) {
            loading = true;
            new GetMessageListOfflineAsync(getActivity(), 0, false, new ArrayList<MessageListInfo>(), getMessageListOfflineInterface).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        firstResume = false;
    }

    /**
     * Paging stops once the pages fetched reach the total that the last reply gave.
     */
    private boolean hasMorePages() {
        String total = generalHelper.loadPreferences("message_total_pages");
        return !total.equalsIgnoreCase("") && currentPageCallMessage < Integer.parseInt(total);
    }

    private void loadNextPage() {
        loading = true;
        if (customAdapterMessageList != null) {
            // The adapter draws its last entry as the spinner while the footer flag is set.
            messageListInfos.add(new MessageListInfo());
            customAdapterMessageList.addLoadingFooter();
            customAdapterMessageList.notifyDataSetChanged();
        }
        new GetMessageListAsync(getActivity(), currentPageCallMessage, currentPageCallMessage == 0, new ArrayList<MessageListInfo>(), getMessageListDataInterface).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void removeFooter() {
        if (customAdapterMessageList != null && CustomAdapterMessageList.isLoadingAdded) {
            customAdapterMessageList.removeLodinFooter();
            messageListInfos.remove(messageListInfos.size() - 1);
        }
    }

    private void showList() {
        for (MessageListInfo info : messageListInfos) {
            if (info.getChat_id() != null && info.getUnRead() != null) {
                dbHelperUserChat.saveRecentChat(info.getChat_id(), parseCount(info.getUnRead()));
            }
        }
        chatStatusChanged(getActivity());
        if (messageListInfos.isEmpty()) {
            linearNoMessage.setVisibility(View.VISIBLE);
            recyclerViewMessageList.setVisibility(View.GONE);
        } else {
            linearNoMessage.setVisibility(View.GONE);
            recyclerViewMessageList.setVisibility(View.VISIBLE);
            if (customAdapterMessageList == null) {
                customAdapterMessageList = new CustomAdapterMessageList(getActivity(), messageListInfos);
                recyclerViewMessageList.setAdapter(customAdapterMessageList);
            } else {
                customAdapterMessageList.notifyDataSetChanged();
            }
        }
    }

    /**
     * The broadcast that makes the notification screen count the launcher badge again.
     */
    static void chatStatusChanged(Context context) {
        context.sendBroadcast(new Intent("com.teldelia.social.USER_STATUS_INFO").setPackage(context.getPackageName()));
    }

    private static int parseCount(String count) {
        try {
            return Integer.parseInt(count);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private GetMessageListAsync.GetMessageListDataInterface getMessageListDataInterface = new GetMessageListAsync.GetMessageListDataInterface() {
        @Override
        public void getMessageListData(String status, String message, ArrayList<MessageListInfo> messageListInfosreceived) {
            loading = false;
            if (!isAdded()) {
                return;
            }
            removeFooter();
            if (status != null && status.equalsIgnoreCase("200")) {
                currentPageCallMessage++;
                messageListInfos.addAll(messageListInfosreceived);
            }
            showList();
        }
    };

    private GetMessageListOfflineAsync.GetMessageListDataInterface getMessageListOfflineInterface = new GetMessageListOfflineAsync.GetMessageListDataInterface() {
        @Override
        public void getMessageListData(String status, String message, ArrayList<MessageListInfo> messageListInfosReceived) {
            loading = false;
            if (!isAdded()) {
                return;
            }
            if (status != null && status.equalsIgnoreCase("200")) {
                removeFooter();
                messageListInfos.clear();
                messageListInfos.addAll(messageListInfosReceived);
                // The reply holds every conversation, so every page counts as fetched.
                currentPageCallMessage = parseCount(generalHelper.loadPreferences("message_total_pages"));
                showList();
            }
        }
    };

    @Override
    public void updateUnreadCountFunction(MessageListInfo messageListInfo) {
        messageListInfo.setUnRead("0");
        if (messageListInfo.getChat_id() != null) {
            dbHelperUserChat.saveRecentChat(messageListInfo.getChat_id(), 0);
            chatStatusChanged(getActivity());
        }
        if (customAdapterMessageList != null) {
            customAdapterMessageList.notifyDataSetChanged();
        }
    }

    /**
     * After a send: the 4th argument is the text sent and the 6th the chat id of the request.
     */
    @Override
    public void updateMessageListData(String status, String message, String s, String chat, String localCreatedAt, String target) {
        for (MessageListInfo info : messageListInfos) {
            if (info.getChat_id() != null && !info.getChat_id().equalsIgnoreCase("") && info.getChat_id().equalsIgnoreCase(target)) {
                info.setMessage(chat);
                info.setLastMessageAt(localCreatedAt);
                if (customAdapterMessageList != null) {
                    customAdapterMessageList.notifyDataSetChanged();
                }
                break;
            }
        }
    }

    /**
     * The state is the label the chat screen shows afterwards: "Unblock" once the user is blocked.
     */
    @Override
    public void updateBlockUnblockState(String userMongoId, String chatId, String state) {
        for (MessageListInfo info : messageListInfos) {
            if (userMongoId.equalsIgnoreCase(info.getUsere_mongo_id())) {
                info.setIsBlock(state.equalsIgnoreCase("Unblock") ? "YES" : "NO");
            }
        }
    }
}
