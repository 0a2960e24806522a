/*
 * Fills two lists on the notifications screen: the event and festival threads from the local
 * store, and the user's activity notifications from the server. The stored threads are drawn at
 * once; when online, two tasks then run in parallel. One saves fresh threads into the store and
 * redraws from it, and the other builds the activity list directly from the reply. Tapping a
 * thread shows its messages in a dialog, marks it read, broadcasts the status change and redraws
 * from the store. The empty panel is shown only when neither list has anything to show.
 */
package com.message;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.teldelia.social.R;
import com.zenbetra.adapter.EvFesNotificationMessageBaseAdapter;
import com.zenbetra.adapter.NotificationBaseAdapter;
import com.zenbetra.adapter.NotificationListAdapter;
import com.zenbetra.social.been.NotificationListInfo;
import com.zenbetra.social.been.ResuiltInfoItem;
import com.zenbetra.social.helper.DBHelperEventFestivalNotificationMessage;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UtilityEventApp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The notifications: those of the user's activity, which open their feed, and those of the events
 * and festivals, from the local store, refreshed from the server when online. Opening an event's
 * notification shows its messages and clears its unread count.
 */
public class NotificationFragment2 extends Fragment {

    /**
     * The broadcast that makes the notification screen count the launcher badge again.
     */
    public static final String NOTIFICATION_STATUS_INFO = "com.teldelia.social.NOTIFICATION_STATUS_INFO";

    private ListView listViewNotification;
    private ListView listViewFeedNotification;
    private LinearLayout linearNoNotification;
    private DBHelperEventFestivalNotificationMessage dbHelper;
    private GeneralHelper generalHelper;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notification, container, false);
        listViewNotification = (ListView) view.findViewById(R.id.listViewNotification);
        listViewFeedNotification = (ListView) view.findViewById(R.id.listViewFeedNotification);
        linearNoNotification = (LinearLayout) view.findViewById(R.id.linearNoNotification);
        dbHelper = new DBHelperEventFestivalNotificationMessage(getActivity());
        generalHelper = new GeneralHelper(getActivity());
        // Stored data is drawn before the server tasks start, so the screen is filled even when
        // offline.
        showNotifications();
        if (InternetReachability.hasConnection(getActivity())) {
            // The two tasks may finish in either order, so each sets the visibility of the panels
            // on its own.
            new GetNotificationListAsync().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            new GetFeedNotificationListAsync().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        return view;
    }

    private void showNotifications() {
        // Both lists are read from the store separately; a tap uses the same position in each, so
        // the store must return them in matching order.
        final ArrayList<ResuiltInfoItem> items = dbHelper.getEventFestivalListNotification();
        final ArrayList<String> threadIds = dbHelper.getEventFestivalThreadIds();
        if (items.isEmpty()) {
            // With the activity list already visible and no stored threads, the empty panel stays
            // hidden; it shows only when both lists are empty.
            linearNoNotification.setVisibility(listViewFeedNotification.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            listViewNotification.setVisibility(View.GONE);
            return;
        }
        linearNoNotification.setVisibility(View.GONE);
        listViewNotification.setVisibility(View.VISIBLE);
        // A new adapter is set on every call, so each redraw reflects the store as it is now.
        listViewNotification.setAdapter(new NotificationBaseAdapter(items, getActivity()));
        listViewNotification.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ResuiltInfoItem item = items.get(position);
                // Festival threads take their title from the festival info, all others from the
                // event info.
                String title = item.isFastival() ? item.getFestivalInfo().getName() : item.getEventInfo().getEventName();
                new AlertDialog.Builder(getActivity())
                        .setTitle(title)
                        .setAdapter(new EvFesNotificationMessageBaseAdapter(getActivity(), dbHelper.getNotificationMessageList(threadIds.get(position))), null)
                        .setPositiveButton("Close", null)
                        .show();
                // The thread is marked read after the dialog opens, and the redraw that follows
                // reloads the list from the store.
                dbHelper.markThreadRead(threadIds.get(position));
                notificationStatusChanged();
            }
        });
    }

    /**
     * A JSONException is only printed, so the request may go out without a field.
     */
    private JSONObject request() {
        JSONObject request = new JSONObject();
        try {
            request.put("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
            request.put("user_id", generalHelper.loadPreferences("logged_in_user_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return request;
    }

    private void notificationStatusChanged() {
        // setPackage limits delivery to receivers in this app.
        getActivity().sendBroadcast(new Intent(NOTIFICATION_STATUS_INFO).setPackage(getActivity().getPackageName()));
        showNotifications();
    }

    /**
     * Reads the event and festival notifications and keeps the new ones in the local store.
     */
    private class GetNotificationListAsync extends AsyncTask<String, String, String> {
        private String url;

        GetNotificationListAsync() {
            // The URL is built when the task is created, so the preferences are read on the thread
            // that creates it, not in the background.
            url = UtilityEventApp.URL_NOTIFICATION_FESTIVAL_EVENT_LIST + GeneralHelper.uriEncoding(request().toString());
        }

        @Override
        protected String doInBackground(String... params) {
            String result = GeneralHelper.callWS(url);
            if (result == null || result.isEmpty()) {
                return "";
            }
            try {
                JSONObject jsonObject = new JSONObject(result);
                // An empty reply, a status other than "Success" or a parse error all return "",
                // and then the list is not redrawn.
                if (!jsonObject.optString("status").equalsIgnoreCase("Success")) {
                    return "";
                }
                JSONArray threads = jsonObject.getJSONArray("data");
                for (int i = 0; i < threads.length(); i++) {
                    JSONObject thread = threads.getJSONObject(i);
                    String threadId = thread.getString("id");
                    // A type of "festival", in any case, marks the thread as a festival; any other
                    // type marks it as an event.
                    dbHelper.saveThread(threadId, thread.optString("type").equalsIgnoreCase("festival"), thread.optString("name"), thread.optString("logo"));
                    JSONArray messages = thread.optJSONArray("messages");
                    for (int k = 0; messages != null && k < messages.length(); k++) {
                        JSONObject message = messages.getJSONObject(k);
                        // A message without a time is stored with 0. If parsing fails partway, the
                        // threads saved before the failure stay in the store.
                        dbHelper.saveMessage(threadId, message.getString("id"), message.optString("message"), message.optLong("time"));
                    }
                }
                return "Success";
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Never null, since every path of doInBackground returns a string; isAdded guards the
            // views if the fragment has gone.
            if (result.equalsIgnoreCase("Success") && isAdded()) {
                notificationStatusChanged();
            }
        }
    }

    /**
     * Reads the notifications of the user's activity (likes, comments ...), each with the feed it
     * opens.
     */
    private class GetFeedNotificationListAsync extends AsyncTask<String, String, NotificationListInfo> {
        /**
         * Built as a field initializer, so the request is read when the task is created.
         */
        private String url = UtilityEventApp.URL_NOTIFICATION_MESSAGE_LIST + UtilityEventApp.PARA_NOTIFICATION_MESSAGE_LIST
                + GeneralHelper.uriEncoding(request().toString());

        @Override
        protected NotificationListInfo doInBackground(String... params) {
            String result = GeneralHelper.callWS(url);
            if (result == null || result.isEmpty()) {
                return null;
            }
            try {
                JSONObject jsonObject = new JSONObject(result);
                if (!jsonObject.optString("status").equalsIgnoreCase("Success")) {
                    return null;
                }
                NotificationListInfo info = new NotificationListInfo();
                JSONArray data = jsonObject.getJSONArray("data");
                for (int i = 0; i < data.length(); i++) {
                    JSONObject notification = data.getJSONObject(i);
                    // The four lists grow together, one element per notification, so index i
                    // refers to the same notification in each; a missing feed id becomes "0".
                    info.getMsg().add(notification.getString("msg"));
                    info.getUser_ids().add(notification.getString("user_id"));
                    info.getTime().add(notification.getString("time"));
                    info.getFeedId().add(notification.optString("feed_id", "0"));
                }
                JSONObject users = jsonObject.optJSONObject("userData");
                for (int i = 0; users != null && i < users.length(); i++) {
                    // The users are keyed by the property names of userData, and each user's raw
                    // JSON is kept next to its name and picture fields.
                    String userId = users.names().getString(i);
                    JSONObject user = users.getJSONObject(userId);
                    info.getUserData().put(userId, user.toString());
                    info.getFirstname().put(userId, user.optString("firstname"));
                    info.getLastname().put(userId, user.optString("lastname"));
                    info.getProfile_img().put(userId, user.optString("profile_img"));
                }
                return info;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(NotificationListInfo info) {
            super.onPostExecute(info);
            // The adapter shows the first entry's lists, so an empty reply shows no list at all.
            if (info != null && !info.getMsg().isEmpty() && isAdded()) {
                ArrayList<NotificationListInfo> list = new ArrayList<>();
                list.add(info);
                listViewFeedNotification.setAdapter(new NotificationListAdapter(getActivity(), list));
                listViewFeedNotification.setVisibility(View.VISIBLE);
                linearNoNotification.setVisibility(View.GONE);
            }
        }
    }
}
