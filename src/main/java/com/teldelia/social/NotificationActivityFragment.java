package com.teldelia.social;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.message.MessageFragment;
import com.message.NotificationFragment2;
import com.zenbetra.social.async.apibeen.OnMessageBageRefresh;
import com.zenbetra.social.been.MessageChatUserBeen;
import com.zenbetra.social.been.ResuiltInfoItem;
import com.zenbetra.social.helper.AppUtill;
import com.zenbetra.social.helper.Badge;
import com.zenbetra.social.helper.DBHelperEventFestivalNotificationMessage;
import com.zenbetra.social.helper.DBHelperUserChat;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen that hosts the notification pager and keeps the launcher badge in step with unread chat
 * and notification counts stored in the local databases.
 */
public class NotificationActivityFragment extends AppCompatActivity implements View.OnClickListener {

    private Typeface typeFace1;
    private DBHelperEventFestivalNotificationMessage dbHelperEventFestivalNotificationMessage;
    private DBHelperUserChat dbHelperUserChat;
    private boolean isMessage;
    private MessageFragment messageFragment;
    private Context mContext;
    private GeneralHelper generalHelper;
    private int messageBageCount = 0;
    private ViewPager viewPagerMsg;
    private ArrayList<MessageChatUserBeen> messageChatUserBeenArray;
    /**
     * Callback whose handlers recompute one of the two unread totals; the returned counts are
     * discarded here and the badge itself is not refreshed.
     */
    private OnMessageBageRefresh messageBageRefresh = new OnMessageBageRefresh() {

        @Override
        public void onMessageRefreshStart() {
            displayBageCount();
        }

        @Override
        public void onNotificationRefreshStart() {
            displayBageCountForNotification();
        }
    };
    /**
     * Set true while this screen exists, from onCreate through onStop and onPause, and cleared
     * only in onDestroy, so it marks that the activity has not yet been destroyed rather than that
     * it is visible.
     */
    public static boolean NOTI_MESSAGE_BOATH_ALIVE=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification_and_message);
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbarMessage);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (Build.VERSION.SDK_INT >= 16) {
            Window w = getWindow();
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                w.setStatusBarColor(Color.TRANSPARENT);
            }
            w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        NOTI_MESSAGE_BOATH_ALIVE=true;
        mContext = this;
        generalHelper = new GeneralHelper(mContext);

        // The stored "event_color" preference must be a color string Color.parseColor accepts,
        // otherwise onCreate throws.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        dbHelperUserChat = new DBHelperUserChat(mContext);
        dbHelperEventFestivalNotificationMessage = new DBHelperEventFestivalNotificationMessage(mContext);
        typeFace1 = generalHelper.fontTypeFace(UtilityEventApp.Roboto);
        // getExtras() must be non-null; starting this screen without any extras throws here before
        // the pager is built.
        if (getIntent().getExtras().getBoolean("is_message")) {
            isMessage=true;
        } else
            isMessage=false;

        // Badge is computed once from the databases before the receivers are registered, so it is
        // correct even if no broadcast arrives.
        finalBageCount();
        // Both receivers registered here are unregistered in onDestroy; keep the pairs matched or
        // the activity leaks a receiver.
        registerReceiver(mHandleChatObjectReceiver, new IntentFilter("com.teldelia.social.USER_STATUS_INFO"));
        registerReceiver(mHandleNotificationStatusObjectReceiver, new IntentFilter("com.teldelia.social.NOTIFICATION_STATUS_INFO"));
        viewPagerMsg = (ViewPager) findViewById(R.id.viewPagerMsg);
        setupViewPager(viewPagerMsg);
    }

    @Override
    protected void onResume() {
        super.onResume();
        NOTI_MESSAGE_BOATH_ALIVE=true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        NOTI_MESSAGE_BOATH_ALIVE=true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        NOTI_MESSAGE_BOATH_ALIVE=true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        NOTI_MESSAGE_BOATH_ALIVE=true;
    }

    /**
     * Any notification status broadcast triggers a full recount of both totals rather than an
     * incremental change.
     */
    private final BroadcastReceiver mHandleNotificationStatusObjectReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finalBageCount();
        }
    };
    private final BroadcastReceiver mHandleChatObjectReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finalBageCount();
        }
    };

    /**
     * Only the notification page is added, so the pager has a single tab and the message counts
     * only feed the badge.
     */
    private void setupViewPager(ViewPager viewpager) {
        ViewPagerAdapterMsg adapter = new ViewPagerAdapterMsg(getSupportFragmentManager());
        adapter.addFragment(new NotificationFragment2(), "Notification");
        viewpager.setAdapter(adapter);
    }

    /**
     * Sums unread notifications, skipping entries whose count is -1 or 0; a null or empty list
     * gives 0. Example: counts 3, -1, 0, 2 give 5.
     */
    private int displayBageCountForNotification() {
        ArrayList<ResuiltInfoItem> resuiltInfoItemsArray = dbHelperEventFestivalNotificationMessage.getEventFestivalListNotification();
        int totalBage = 0;
        if (resuiltInfoItemsArray != null && resuiltInfoItemsArray.size() > 0) {
            for (int i = 0; i < resuiltInfoItemsArray.size(); i++) {
                if (resuiltInfoItemsArray.get(i).getTotalUnreadMessage() != -1 && resuiltInfoItemsArray.get(i).getTotalUnreadMessage() != 0) {
                    totalBage += resuiltInfoItemsArray.get(i).getTotalUnreadMessage();
                }
            }

        }
        return totalBage;
    }



    /**
     * Sums positive unread counts across recent chats, also storing the result in
     * messageBageCount; a null or empty list leaves it at 0. Example: 2, 0, 4 give 6.
     */
    private int displayBageCount() {
        messageBageCount = 0;
        messageChatUserBeenArray = dbHelperUserChat.getRecentChatUserRecentList();
        if (messageChatUserBeenArray == null || messageChatUserBeenArray.size() == 0) {
        } else if (messageChatUserBeenArray != null || messageChatUserBeenArray.size() > 0) {
            for (int i = 0; i < messageChatUserBeenArray.size(); i++) {
                AppUtill.showLog("Last Chat ID===> " + messageChatUserBeenArray.get(i).getLastChatId());
                AppUtill.showLog("" + messageChatUserBeenArray.get(i).getReadUnRead());
                if (messageChatUserBeenArray.get(i).getReadUnRead() > 0) {
                    AppUtill.showLog("" + messageChatUserBeenArray.get(i).getReadUnRead());
                    messageBageCount = messageBageCount + messageChatUserBeenArray.get(i).getReadUnRead();
                }
            }
        }
        return messageBageCount;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Pager adapter backed by two parallel lists; addFragment must append to both so positions
     * line up for getItem and getPageTitle.
     */
    class ViewPagerAdapterMsg extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapterMsg(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    /**
     * Recomputes the combined unread total and, when it is non-zero and the launcher supports
     * badges, replaces the existing badge on the splash activity with the new count. A total of 0
     * leaves any existing badge untouched.
     */
    private void finalBageCount() {
        int massageBage = displayBageCount();
        int notificationBage = displayBageCountForNotification();
        try {
            int totalBage = massageBage + notificationBage;
            if (totalBage == -1 || totalBage == 0) {
            } else {
                if (Badge.isBadgingSupported(mContext)) {
                    Badge badge = new Badge();
                    badge.mPackage =mContext.getPackageName();
                    AppUtill.showLog("getClass().getName()" + getClass().getName());
                    badge.mClass = "com.teldelia.social.SplashScreenActivity";
                    // The earlier check excludes 0 and -1, so this branch holds any positive
                    // total; the else path clears all badges.
                    if (totalBage > 0) {
                        // Deleting before saving keeps a single badge record instead of stacking
                        // one per refresh.
                        badge.delete(mContext);
                        badge.mBadgeCount = totalBage;
                    } else {
                        badge.delete(mContext);
                        Badge.deleteAllBadges(mContext);
                    }
                    badge.save(mContext);
                    badge.update(mContext);
                    AppUtill.showLog("Bage Count Update===> " + messageBageCount);
                } else {
                    AppUtill.showLog("Bage Count Note Update===> ");
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppUtill.showLog("Message Activity Result===> "+requestCode);
        // Request code 65535 triggers a badge recount after a child screen returns; both branches
        // test the same value.
        if (requestCode == 65535) {
            finalBageCount();
        } else if (requestCode ==  65535) {
            finalBageCount();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NOTI_MESSAGE_BOATH_ALIVE=false;
        mContext.unregisterReceiver(mHandleNotificationStatusObjectReceiver);
        unregisterReceiver(mHandleChatObjectReceiver);
    }

    @Override
    public void onBackPressed() {
        // finish() follows the default back handling so the screen is closed even if the
        // superclass does not finish it.
        super.onBackPressed();
        finish();
    }
}
