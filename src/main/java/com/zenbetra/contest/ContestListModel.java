/*
 * Holds one contest as ten strings and makes it Parcelable, so that a list of contests can travel
 * in an Intent extra and be read back with getParcelableArrayListExtra. The Parcel constructor and
 * writeToParcel must handle the fields in the same order, and the shared CREATOR rebuilds
 * instances on the receiving side.
 */
package com.zenbetra.contest;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One contest of a type (selfie, photo, video, boomerang), as URL_CONTEST_LIST returns it.
 */
public class ContestListModel implements Parcelable {

    /**
     * Every value is kept as the string it was given, including isActive and both timestamps;
     * nothing here parses or checks them.
     */
    private String _id, feedType, contestType, contestTitle, contestBanner, createdAt, localCreatedAt, event_id, isActive, contestDesc;

    public ContestListModel() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; adding, removing or moving a field in only
     * one of the two places shifts every later value, e.g. contestTitle would receive the banner.
     */
    protected ContestListModel(Parcel in) {
        _id = in.readString();
        feedType = in.readString();
        contestType = in.readString();
        contestTitle = in.readString();
        contestBanner = in.readString();
        createdAt = in.readString();
        localCreatedAt = in.readString();
        event_id = in.readString();
        isActive = in.readString();
        contestDesc = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null fields are written too; Parcel.writeString and readString carry null through, so a
        // partly filled model survives the round trip.
        dest.writeString(_id);
        dest.writeString(feedType);
        dest.writeString(contestType);
        dest.writeString(contestTitle);
        dest.writeString(contestBanner);
        dest.writeString(createdAt);
        dest.writeString(localCreatedAt);
        dest.writeString(event_id);
        dest.writeString(isActive);
        dest.writeString(contestDesc);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no content flags to report.
        return 0;
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild the class from a
     * Parcel; newArray serves typed arrays of it.
     */
    public static final Creator<ContestListModel> CREATOR = new Creator<ContestListModel>() {
        @Override
        public ContestListModel createFromParcel(Parcel in) {
            return new ContestListModel(in);
        }

        @Override
        public ContestListModel[] newArray(int size) {
            return new ContestListModel[size];
        }
    };

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public void setFeedType(String feedType) {
        this.feedType = feedType;
    }

    public void setContestType(String contestType) {
        this.contestType = contestType;
    }

    public String getContestTitle() {
        return contestTitle;
    }

    public void setContestTitle(String contestTitle) {
        this.contestTitle = contestTitle;
    }

    public void setContestBanner(String contestBanner) {
        this.contestBanner = contestBanner;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setLocalCreatedAt(String localCreatedAt) {
        this.localCreatedAt = localCreatedAt;
    }

    public void setEvent_id(String event_id) {
        this.event_id = event_id;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public String getContestDesc() {
        return contestDesc;
    }

    public void setContestDesc(String contestDesc) {
        this.contestDesc = contestDesc;
    }
}
