/*
 * Holds one video post's ten string fields and lets Android parcel it inside a Post. Its layout
 * matches the selfie post: the shared post fields plus video, which holds the video's file name.
 * Both parcelling methods handle the strings in one fixed order, ending with video and then _id.
 */
package com.zenbetra.activityStreamModels;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A video post of the activity feed; video is the file name.
 */
public class VideoNewsFeed implements Parcelable {

    /**
     * Every field starts null and stays a string; counters such as likes or commentCount are not
     * turned into numbers here.
     */
    private String commentCount;
    private String createdAt;
    private String image;
    private String info;
    private String isLikedBy;
    private String likes;
    private String thumb;
    private String user_id;
    /**
     * image and thumb sit next to video; nothing here ties the still images to the video, and each
     * may be null on its own.
     */
    private String video;
    private String _id;

    public VideoNewsFeed() {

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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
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

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    /**
     * Reads back in writeToParcel's order, from commentCount through video and _id. Adding a field
     * means inserting it at the same position in both methods.
     */
    protected VideoNewsFeed(Parcel in) {
        commentCount = in.readString();
        createdAt = in.readString();
        image = in.readString();
        info = in.readString();
        isLikedBy = in.readString();
        likes = in.readString();
        thumb = in.readString();
        user_id = in.readString();
        video = in.readString();
        _id = in.readString();
    }

    /**
     * Writes the ten strings in declaration order; the flags argument is not needed because there
     * are no nested objects.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(commentCount);
        dest.writeString(createdAt);
        dest.writeString(image);
        dest.writeString(info);
        dest.writeString(isLikedBy);
        dest.writeString(likes);
        dest.writeString(thumb);
        dest.writeString(user_id);
        dest.writeString(video);
        dest.writeString(_id);
    }

    /**
     * Returns 0 because there are no file descriptors among the contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Post's Parcel constructor rebuilds its video content through this CREATOR; newArray supports
     * arrays of video posts.
     */
    public static final Creator<VideoNewsFeed> CREATOR = new Creator<VideoNewsFeed>() {
        @Override
        public VideoNewsFeed createFromParcel(Parcel in) {
            return new VideoNewsFeed(in);
        }

        @Override
        public VideoNewsFeed[] newArray(int size) {
            return new VideoNewsFeed[size];
        }
    };
}
