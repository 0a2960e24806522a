/*
 * Writes twitter4j User objects into a one-table SQLite database, one row per Twitter id. The
 * table is created on first open and rebuilt empty on any version change.
 */
package com.zenbetra.social.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import twitter4j.User;

/**
 * The signed-in Twitter user's friends, kept on the device (one row per friend, by Twitter id).
 */
public class TwitterDBHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "twitter_friends.db";
    private static final String TABLE_TWITTER_USER = "twitter_user";

    public TwitterDBHelper(Context context) {
        // The schema version is fixed at 1; raising it would make onUpgrade drop every stored
        // friend.
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // twitter_id is an INTEGER PRIMARY KEY, so SQLite uses it as the row id itself and two
        // rows can never share an id.
        db.execSQL("CREATE TABLE " + TABLE_TWITTER_USER + " (twitter_id INTEGER PRIMARY KEY, name TEXT,"
                + " screen_name TEXT, profile_image_url TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading discards all rows and recreates the table empty.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_TWITTER_USER);
        onCreate(db);
    }

    public void insertTwitterUserRecord(User user) {
        ContentValues values = new ContentValues();
        values.put("twitter_id", user.getId());
        values.put("name", user.getName());
        values.put("screen_name", user.getScreenName());
        values.put("profile_image_url", user.getProfileImageURL());
        // CONFLICT_REPLACE overwrites an earlier row for the same Twitter id, so syncing the same
        // friend twice updates the name and picture and does not add a duplicate row.
        getWritableDatabase().insertWithOnConflict(TABLE_TWITTER_USER, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
