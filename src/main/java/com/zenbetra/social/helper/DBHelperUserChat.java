/*
 * Keeps one row per conversation in a single SQLite table, holding the conversation id and its
 * unread count. saveRecentChat writes or overwrites that row, and getRecentChatUserRecentList
 * reads every row back as a MessageChatUserBeen. SQLiteOpenHelper opens the database on the first
 * get*Database call and runs onCreate only when the file does not exist yet.
 */
package com.zenbetra.social.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zenbetra.social.been.MessageChatUserBeen;

import java.util.ArrayList;

/**
 * Local store of the recent conversations and their unread counts, which the launcher badge sums.
 */
public class DBHelperUserChat extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "user_chat.db";
    /**
     * Raising this number makes onUpgrade run on the next open, and onUpgrade throws away every
     * stored count.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_RECENT_CHAT = "recent_chat";
    private static final String KEY_LAST_CHAT_ID = "last_chat_id";
    private static final String KEY_READ_UNREAD = "read_unread";

    public DBHelperUserChat(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The chat id is the primary key, so a second save for the same id collides and replaces
        // the row instead of adding one. An unread count that is never given starts at 0.
        db.execSQL("CREATE TABLE " + TABLE_RECENT_CHAT + " (" + KEY_LAST_CHAT_ID + " TEXT PRIMARY KEY, "
                + KEY_READ_UNREAD + " INTEGER NOT NULL DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The upgrade keeps no data: the table is dropped and rebuilt empty, so every badge count
        // restarts from nothing.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_RECENT_CHAT);
        onCreate(db);
    }

    /**
     * Keeps the unread count of one conversation, replacing the one stored before.
     */
    public void saveRecentChat(String chatId, int readUnRead) {
        ContentValues values = new ContentValues();
        values.put(KEY_LAST_CHAT_ID, chatId);
        values.put(KEY_READ_UNREAD, readUnRead);
        // CONFLICT_REPLACE deletes the old row with the same chat id and inserts the new one. For
        // example, saving ("42", 3) and then ("42", 0) leaves a single row for "42" with count 0.
        getWritableDatabase().insertWithOnConflict(TABLE_RECENT_CHAT, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public ArrayList<MessageChatUserBeen> getRecentChatUserRecentList() {
        ArrayList<MessageChatUserBeen> list = new ArrayList<>();
        // There is no selection and no ORDER BY, so every row comes back and SQLite decides the
        // order; callers must not rely on it.
        Cursor cursor = getReadableDatabase().query(TABLE_RECENT_CHAT, new String[]{KEY_LAST_CHAT_ID, KEY_READ_UNREAD},
                null, null, null, null, null);
        try {
            // A new cursor sits before the first row, so moveToNext moves onto each row in turn,
            // and on an empty table the loop body never runs and the list comes back empty.
            while (cursor.moveToNext()) {
                MessageChatUserBeen been = new MessageChatUserBeen();
                been.setLastChatId(cursor.getString(0));
                been.setReadUnRead(cursor.getInt(1));
                list.add(been);
            }
        } finally {
            // The cursor is closed in finally, so a failure while reading a row still releases it.
            cursor.close();
        }
        return list;
    }
}
