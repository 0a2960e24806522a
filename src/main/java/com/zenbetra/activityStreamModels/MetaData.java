/*
 * Link post of the activity feed, with the title, description and image preview of its URL,
 * sendable inside an Android Parcel. Accessors set or return single String fields without checks.
 * writeToParcel writes eleven fields in a fixed order, and the Parcel constructor, reached through
 * CREATOR, must read them back in the same order for each value to land in its own field.
 */
package com.zenbetra.activityStreamModels;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A link post of the activity feed with the preview of its URL.
 */
public class MetaData implements Parcelable {

    /**
     * Numeric and flag values are strings; callers parse them if they need numbers.
     */
    private String commentCount;
    /**
     * Spelled createAt, unlike createdAt in Introduction and createdTime in DFNewsFeed, so each
     * model has its own accessor name.
     */
    private String createAt;
    private String description;
    private String id;
    /**
     * Preview fields (description, imageURL, title) sit next to the post's own url and info;
     * nothing here fills or checks them.
     */
    private String imageURL;
    private String info;
    private String isLikedBy;
    private String likes;
    private String title;
    private String url;
    private String user_id;

    /**
     * Allows building an empty object filled by setters, separate from the Parcel constructor.
     */
    public MetaData() {

    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public String getCreateAt() {
        return createAt;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * Reads in the same order writeToParcel writes. With eleven strings, swapping title and url
     * here would quietly show the URL as the title, because a type mismatch cannot flag it.
     */
    protected MetaData(Parcel in) {
        commentCount = in.readString();
        createAt = in.readString();
        description = in.readString();
        id = in.readString();
        imageURL = in.readString();
        info = in.readString();
        isLikedBy = in.readString();
        likes = in.readString();
        title = in.readString();
        url = in.readString();
        user_id = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the parcel format; keep it in step with the Parcel
        // constructor whenever a field changes.
        dest.writeString(commentCount);
        dest.writeString(createAt);
        dest.writeString(description);
        dest.writeString(id);
        dest.writeString(imageURL);
        dest.writeString(info);
        dest.writeString(isLikedBy);
        dest.writeString(likes);
        dest.writeString(title);
        dest.writeString(url);
        dest.writeString(user_id);
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors, which fits a parcel that holds only strings.
        return 0;
    }

    /**
     * Android reads this static field by name to recreate MetaData objects and arrays from a
     * Parcel.
     */
    public static final Creator<MetaData> CREATOR = new Creator<MetaData>() {
        @Override
        public MetaData createFromParcel(Parcel in) {
            return new MetaData(in);
        }

        @Override
        public MetaData[] newArray(int size) {
            // Returns a null-filled array of the given size for the framework to fill.
            return new MetaData[size];
        }
    };
}
