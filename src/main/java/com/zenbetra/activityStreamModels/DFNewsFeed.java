/*
 * Discussion-forum post that can travel inside an Android Parcel, for example between components
 * in a Bundle. Getters and setters copy single String fields with no checks. writeToParcel writes
 * the seven fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads
 * them back in exactly that order.
 */
package com.zenbetra.activityStreamModels;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A discussion-forum post of the activity feed.
 */
public class DFNewsFeed implements Parcelable {

    /**
     * Counts and the like flag are strings, not numbers or booleans; any arithmetic or comparison
     * needs the caller to parse them.
     */
    private String commentCount;
    private String createdTime;
    private String id;
    private String info;
    private String isLikedBy;
    private String likes;
    private String user_id;

    /**
     * Kept alongside the Parcel constructor so the object can also be built empty and filled
     * through setters.
     */
    public DFNewsFeed() {

    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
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
     * Reads must match writeToParcel field for field. If two lines were swapped, say id and info,
     * both are strings, so nothing would fail, but each value would land in the other field.
     */
    protected DFNewsFeed(Parcel in) {
        commentCount = in.readString();
        createdTime = in.readString();
        id = in.readString();
        info = in.readString();
        isLikedBy = in.readString();
        likes = in.readString();
        user_id = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format; a new field has to go in at the same position here and in
        // the Parcel constructor.
        dest.writeString(commentCount);
        dest.writeString(createdTime);
        dest.writeString(id);
        dest.writeString(info);
        dest.writeString(isLikedBy);
        dest.writeString(likes);
        dest.writeString(user_id);
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel carries no file descriptors, which holds here because
        // every field is a String.
        return 0;
    }

    /**
     * Android looks up this static field by name to rebuild instances; without it the class cannot
     * be unparcelled.
     */
    public static final Creator<DFNewsFeed> CREATOR = new Creator<DFNewsFeed>() {
        @Override
        public DFNewsFeed createFromParcel(Parcel in) {
            return new DFNewsFeed(in);
        }

        @Override
        public DFNewsFeed[] newArray(int size) {
            // Returns an array of nulls of the requested size, which the framework fills when
            // unparcelling arrays.
            return new DFNewsFeed[size];
        }
    };
}
