/*
 * Holds one gallery entry's group name, picture string and group id, and passes them between
 * Android components through Parcelable or Java serialization. The Parcel constructor reads the
 * three strings in the same order writeToParcel writes them, and CREATOR hands that constructor to
 * the framework.
 */
package com.zenbetra.social.been;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class GalleryImageListBean implements Parcelable, Serializable {
    private String groupName;
    private String galleryPicture;
    private String groupId;

    /**
     * Leaves all three fields null until the setters run.
     */
    public GalleryImageListBean() {

    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGalleryPicture() {
        return galleryPicture;
    }

    public void setGalleryPicture(String galleryPicture) {
        this.galleryPicture = galleryPicture;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }


    /**
     * Used by CREATOR; its read order must mirror writeToParcel, or values land in the wrong
     * fields.
     */
    protected GalleryImageListBean(Parcel in) {
        groupName = in.readString();
        galleryPicture = in.readString();
        groupId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(groupName);
        dest.writeString(galleryPicture);
        dest.writeString(groupId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GalleryImageListBean> CREATOR = new Creator<GalleryImageListBean>() {
        @Override
        public GalleryImageListBean createFromParcel(Parcel in) {
            return new GalleryImageListBean(in);
        }

        @Override
        public GalleryImageListBean[] newArray(int size) {
            return new GalleryImageListBean[size];
        }
    };
}
