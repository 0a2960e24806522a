/*
 * Each Badge names a package and an activity class and keeps its count in private shared
 * preferences under the key package/class. save writes mBadgeCount, delete removes that key, and
 * deleteAllBadges clears every stored count. update broadcasts the stored count, not the field, so
 * save must run before update for a new count to reach the launcher. With nothing stored, update
 * sends 0.
 */
package com.zenbetra.social.helper;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

/**
 * The unread count shown on the app's launcher icon. Each badge is kept per package and activity
 * class; update() hands the kept count to the launcher through its badge broadcast.
 */
public class Badge {

    private static final String PREFS = "launcher_badges";
    private static final String ACTION_BADGE_COUNT_UPDATE = "android.intent.action.BADGE_COUNT_UPDATE";

    public String mPackage;
    public String mClass;
    public int mBadgeCount;

    /**
     * True when an installed launcher listens for the badge broadcast.
     */
    public static boolean isBadgingSupported(Context context) {
        // The badge action's receivers are queried; an empty list means no installed receiver
        // would get update's broadcast.
        return !context.getPackageManager().queryBroadcastReceivers(new Intent(ACTION_BADGE_COUNT_UPDATE), 0).isEmpty();
    }

    public static void deleteAllBadges(Context context) {
        prefs(context).edit().clear().apply();
    }

    public void save(Context context) {
        prefs(context).edit().putInt(key(), mBadgeCount).apply();
    }

    public void delete(Context context) {
        prefs(context).edit().remove(key()).apply();
    }

    public void update(Context context) {
        Intent intent = new Intent(ACTION_BADGE_COUNT_UPDATE);
        // Reads the count from preferences, defaulting to 0, so changing mBadgeCount without save
        // leaves the broadcast value unchanged.
        intent.putExtra("badge_count", prefs(context).getInt(key(), 0));
        intent.putExtra("badge_count_package_name", mPackage);
        intent.putExtra("badge_count_class_name", mClass);
        context.sendBroadcast(intent);
    }

    private String key() {
        // Package "a.b" with class "a.b.Main" gives the key "a.b/a.b.Main"; a null field becomes
        // the text "null" in the key.
        return mPackage + "/" + mClass;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
