/*
 * Holds one gallery video entry: a group name, a thumbnail image value and the video URL. All
 * three are Strings that stay null until their setters run. The class is not Parcelable, so it
 * cannot be put into an Intent as it is.
 */
package com.zenbetra.social.been;

/**
 * Server record with the fields that the screens read, as Strings named after the JSON fields.
 */
public class GalleryVideoListBean {

    private String groupName;
    private String videoImg;
    private String videoUrl;

    public GalleryVideoListBean() {

    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getVideoImg() {
        return videoImg;
    }

    public void setVideoImg(String videoImg) {
        this.videoImg = videoImg;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
