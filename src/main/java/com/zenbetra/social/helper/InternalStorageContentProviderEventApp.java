/*
 * Serves one file in the app's private storage through a content URI, so that another app, such as
 * the camera, can write to it through openFile. Only openFile does real work: every other provider
 * operation returns null or 0.
 */
package com.zenbetra.social.helper;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Where the camera writes the profile photo when there is no external storage: CONTENT_URI opens
 * the app's internal "temp_photo.jpg", the file that EditProfileFragment then crops and uploads.
 */
public class InternalStorageContentProviderEventApp extends ContentProvider {

    /**
     * The authority in this URI must match the provider's authority in the manifest, or the
     * resolver will not route calls here.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://com.teldelia.social.internal/");
    private static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The URI is ignored, so every URI under this provider opens the same single file.
        File file = new File(getContext().getFilesDir(), TEMP_PHOTO_FILE_NAME);
        // MODE_CREATE makes the file if it does not exist yet, and read-write lets the caller both
        // fill it and read it back.
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_WRITE | ParcelFileDescriptor.MODE_CREATE);
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    /**
     * Queries, inserts, deletes and updates are not supported: they return null or 0 and change
     * nothing.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
