/*
 * Introduction post that can be sent inside an Android Parcel. Each accessor reads or writes one
 * String field with no checks. writeToParcel writes nine fields in a fixed order, and the Parcel
 * constructor, called through CREATOR, reads them back in the same order. That pairing is the only
 * link between the two sides, so the two lists must change together.
 */
package com.zenbetra.activityStreamModels;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An introduction post of the activity feed.
 */
public class Introduction implements Parcelable {

    /**
     * Counts, the like flag and the timestamp are all strings; nothing here converts them.
     */
    private String commentCount;
    private String createdAt;
    /**
     * Kept as a separate field from intro_type; no method relates the two.
     */
    private String feedType;
    private String id;
    private String info;
    private String intro_type;
    private String isLikedBy;
    private String likes;
    private String user_id;

    /**
     * The no-argument constructor allows building an empty object and filling it through setters,
     * apart from the Parcel path.
     */
    public Introduction() {

    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getFeedType() {
        return feedType;
    }

    public void setFeedType(String feedType) {
        this.feedType = feedType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getIntro_type() {
        return intro_type;
    }

    public void setIntro_type(String intro_type) {
        this.intro_type = intro_type;
    }

    public String getIsLikedBy() {
        return isLikedBy;
    }

    public void setIsLikedBy(String isLikedBy) {
        this.isLikedBy = isLikedBy;
    }

    public String getLikes() {
        return likes;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * Order must mirror writeToParcel exactly: with nine strings, a missing read shifts every
     * later value up one place, so likes would receive user_id and user_id would be null, with no
     * error raised.
     */
    protected Introduction(Parcel in) {
        commentCount = in.readString();
        createdAt = in.readString();
        feedType = in.readString();
        id = in.readString();
        info = in.readString();
        intro_type = in.readString();
        isLikedBy = in.readString();
        likes = in.readString();
        user_id = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Defines the on-parcel layout; adding a field means inserting its write and its read at
        // the same position in both lists.
        dest.writeString(commentCount);
        dest.writeString(createdAt);
        dest.writeString(feedType);
        dest.writeString(id);
        dest.writeString(info);
        dest.writeString(intro_type);
        dest.writeString(isLikedBy);
        dest.writeString(likes);
        dest.writeString(user_id);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, since every field is a String, so zero is the right
        // flag.
        return 0;
    }

    /**
     * The framework finds this field by its fixed name when recreating an Introduction from a
     * Parcel.
     */
    public static final Creator<Introduction> CREATOR = new Creator<Introduction>() {
        @Override
        public Introduction createFromParcel(Parcel in) {
            return new Introduction(in);
        }

        @Override
        public Introduction[] newArray(int size) {
            // Creates an empty array of the given size; the framework fills its slots.
            return new Introduction[size];
        }
    };
}
