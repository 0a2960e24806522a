/*
 * Carries two String fields and implements Parcelable, so an instance can move between screens in
 * an Intent or Bundle.
 */
package com.zenbetra.social.been;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Server record with the fields that the screens read, as Strings named after the JSON fields.
 */
public class DiscussionCommentInfo implements Parcelable {

    private String linkedin_public_url;
    private String twitter_public_url;

    public DiscussionCommentInfo() {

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
     * The field order here must match writeToParcel. A Parcel stores bare values in sequence, so a
     * mismatch would silently swap the two values.
     */
    protected DiscussionCommentInfo(Parcel in) {
        linkedin_public_url = in.readString();
        twitter_public_url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(linkedin_public_url);
        dest.writeString(twitter_public_url);
    }

    /**
     * Returns zero because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this field to recreate the object, and the Parcelable contract fixes both the
     * name CREATOR and its public static form.
     */
    public static final Creator<DiscussionCommentInfo> CREATOR = new Creator<DiscussionCommentInfo>() {
        @Override
        public DiscussionCommentInfo createFromParcel(Parcel in) {
            return new DiscussionCommentInfo(in);
        }

        @Override
        public DiscussionCommentInfo[] newArray(int size) {
            return new DiscussionCommentInfo[size];
        }
    };
}
