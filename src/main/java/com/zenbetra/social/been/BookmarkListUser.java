/*
 * Holds three String fields that are set one by one through setters. It implements Parcelable so
 * an instance can travel in an Intent or Bundle.
 */
package com.zenbetra.social.been;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Server record with the fields that the screens read, as Strings named after the JSON fields.
 */
public class BookmarkListUser implements Parcelable {

    private String fb_id;
    private String linkedin_public_url;
    private String twitter_public_url;

    public BookmarkListUser() {

    }

    public String getFb_id() {
        return fb_id;
    }

    public void setFb_id(String fb_id) {
        this.fb_id = fb_id;
    }

    public String getLinkedin_public_url() {
        return linkedin_public_url;
    }

    public void setLinkedin_public_url(String linkedin_public_url) {
        this.linkedin_public_url = linkedin_public_url;
    }

    public String getTwitter_public_url() {
        return twitter_public_url;
    }

    public void setTwitter_public_url(String twitter_public_url) {
        this.twitter_public_url = twitter_public_url;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Changing one order without
     * the other shifts every value into the wrong field.
     */
    protected BookmarkListUser(Parcel in) {
        fb_id = in.readString();
        linkedin_public_url = in.readString();
        twitter_public_url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fb_id);
        dest.writeString(linkedin_public_url);
        dest.writeString(twitter_public_url);
    }

    /**
     * Returns zero because the Parcel holds only Strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android needs this public static CREATOR to rebuild the object from a Parcel, and newArray
     * supplies typed arrays.
     */
    public static final Creator<BookmarkListUser> CREATOR = new Creator<BookmarkListUser>() {
        @Override
        public BookmarkListUser createFromParcel(Parcel in) {
            return new BookmarkListUser(in);
        }

        @Override
        public BookmarkListUser[] newArray(int size) {
            return new BookmarkListUser[size];
        }
    };
}
