/*
 * Stores notifications in two SQLite tables. Thread rows are keyed by thread_id and hold a
 * festival flag, name, logo, last message and unread count. Message rows are keyed by message_id
 * and point to a thread through thread_id. saveThread should run before saveMessage for a thread,
 * because saveMessage only updates the count and last message of an existing thread row. The read
 * methods turn thread rows into ResuiltInfoItem objects and message rows into
 * NotificationMessageBeen objects.
 */
package com.zenbetra.social.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zenbetra.social.been.NotificationMessageBeen;
import com.zenbetra.social.been.ResuiltInfoItem;

import java.util.ArrayList;

/**
 * Local store of the notifications: one thread per event or festival with its unread count, and
 * the messages of each thread. A message counts as unread until its thread is opened.
 */
public class DBHelperEventFestivalNotificationMessage extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "event_festival_notification.db";
    /**
     * Raising this version runs onUpgrade, which drops both tables and so discards every stored
     * thread and message.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_THREAD = "notification_thread";
    private static final String TABLE_MESSAGE = "notification_message";

    public DBHelperEventFestivalNotificationMessage(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // total_unread defaults to 0, and the thread row is the only place the unread count is
        // kept.
        db.execSQL("CREATE TABLE " + TABLE_THREAD + " (thread_id TEXT PRIMARY KEY, is_festival INTEGER NOT NULL, name TEXT, logo TEXT, "
                + "last_message TEXT, total_unread INTEGER NOT NULL DEFAULT 0)");
        // No foreign key ties thread_id to the thread table, so messages can be stored for a
        // thread that was never saved.
        db.execSQL("CREATE TABLE " + TABLE_MESSAGE + " (message_id TEXT PRIMARY KEY, thread_id TEXT NOT NULL, message TEXT, time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The tables are dropped before onCreate rebuilds them; no data is carried across
        // versions.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_THREAD);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_MESSAGE);
        onCreate(db);
    }

    /**
     * Keeps a thread's name and logo, creating it with no unread message when it is new.
     */
    public void saveThread(String threadId, boolean isFestival, String name, String logo) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("is_festival", isFestival ? 1 : 0);
        values.put("name", name);
        values.put("logo", logo);
        // Tries an update first and inserts only when no row matched. An existing thread keeps its
        // unread count and last message because neither is in values during the update.
        if (db.update(TABLE_THREAD, values, "thread_id = ?", new String[]{threadId}) == 0) {
            values.put("thread_id", threadId);
            // A new thread starts with zero unread. This is set only on insert, so calling
            // saveThread again never resets a count.
            values.put("total_unread", 0);
            db.insert(TABLE_THREAD, null, values);
        }
    }

    /**
     * Keeps a message of a thread. A message not seen before becomes the thread's last message and
     * adds one to its unread count; one already stored changes nothing.
     */
    public void saveMessage(String threadId, String messageId, String message, long time) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("message_id", messageId);
        values.put("thread_id", threadId);
        values.put("message", message);
        values.put("time", time);
        // With CONFLICT_IGNORE an existing message_id gives -1, so a repeated message changes
        // nothing. Saving "m1" twice leaves total_unread at 1.
        if (db.insertWithOnConflict(TABLE_MESSAGE, null, values, SQLiteDatabase.CONFLICT_IGNORE) != -1) {
            // When no thread row exists this UPDATE matches nothing and the message is never
            // counted. last_message becomes the most recently saved message, whatever its time
            // value.
            db.execSQL("UPDATE " + TABLE_THREAD + " SET total_unread = total_unread + 1, last_message = ? WHERE thread_id = ?",
                    new Object[]{message, threadId});
        }
    }

    public void markThreadRead(String threadId) {
        ContentValues values = new ContentValues();
        values.put("total_unread", 0);
        // Only the count is reset; the messages and last_message stay as they are.
        getWritableDatabase().update(TABLE_THREAD, values, "thread_id = ?", new String[]{threadId});
    }

    /**
     * The threads, in the order they were first stored, with the id of each in the same order.
     */
    public ArrayList<ResuiltInfoItem> getEventFestivalListNotification() {
        // Passing null skips collecting ids.
        return readThreads(null);
    }

    public ArrayList<String> getEventFestivalThreadIds() {
        ArrayList<String> ids = new ArrayList<>();
        // The items built here are dropped. Pairing these ids by index with
        // getEventFestivalListNotification's list relies on both reading in rowid order with no
        // table change between the calls.
        readThreads(ids);
        return ids;
    }

    private ArrayList<ResuiltInfoItem> readThreads(ArrayList<String> ids) {
        ArrayList<ResuiltInfoItem> list = new ArrayList<>();
        // Ordering by rowid gives insertion order, because saveThread updates existing rows in
        // place and never reinserts them.
        Cursor cursor = getReadableDatabase().query(TABLE_THREAD, new String[]{"thread_id", "is_festival", "name", "logo", "last_message", "total_unread"},
                null, null, null, null, "rowid");
        try {
            while (cursor.moveToNext()) {
                ResuiltInfoItem item = new ResuiltInfoItem();
                // Column indexes follow the projection above: 0 thread_id, 1 is_festival, 2 name,
                // 3 logo, 4 last_message, 5 total_unread.
                boolean isFestival = cursor.getInt(1) == 1;
                item.setFastival(isFestival);
                // The same name and logo columns fill either a FestivalInfo or an EventInfo,
                // depending on the flag, so each item has only one of the two set.
                if (isFestival) {
                    ResuiltInfoItem.FestivalInfo festivalInfo = new ResuiltInfoItem.FestivalInfo();
                    festivalInfo.setName(cursor.getString(2));
                    festivalInfo.setLogoImageName(cursor.getString(3));
                    item.setFestivalInfo(festivalInfo);
                } else {
                    ResuiltInfoItem.EventInfo eventInfo = new ResuiltInfoItem.EventInfo();
                    eventInfo.setEventName(cursor.getString(2));
                    eventInfo.setLogoImage(cursor.getString(3));
                    item.setEventInfo(eventInfo);
                }
                // A thread with no counted message has a NULL last_message, which is turned into
                // an empty string rather than null.
                item.setLastMessageChat(cursor.isNull(4) ? "" : cursor.getString(4));
                item.setTotalUnreadMessage(cursor.getInt(5));
                list.add(item);
                if (ids != null) {
                    ids.add(cursor.getString(0));
                }
            }
        } finally {
            // finally closes the cursor even when building an item throws.
            cursor.close();
        }
        return list;
    }

    /**
     * The messages of one thread, oldest first.
     */
    public ArrayList<NotificationMessageBeen> getNotificationMessageList(String threadId) {
        ArrayList<NotificationMessageBeen> list = new ArrayList<>();
        // Sorting by time, then rowid, keeps messages with equal time in the order they were
        // stored; an unknown thread gives an empty list.
        Cursor cursor = getReadableDatabase().query(TABLE_MESSAGE, new String[]{"message"}, "thread_id = ?", new String[]{threadId},
                null, null, "time, rowid");
        try {
            while (cursor.moveToNext()) {
                NotificationMessageBeen been = new NotificationMessageBeen();
                // Only the text is copied; message id and time are not set on the returned
                // objects.
                been.setMessage(cursor.getString(0));
                list.add(been);
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}
