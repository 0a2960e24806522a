/*
 * Pairs an interest id with its name and lets the pair travel between Android components as a
 * Parcel. Both values start null when the no-arg constructor is used, and a null survives the
 * round trip.
 */
package com.zenbetra.social.been;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Server record with the fields that the screens read, as Strings named after the JSON fields.
 */
public class InterestInfo implements Parcelable {

    private String interestId;
    private String interestName;

    public InterestInfo() {

    }

    public String getInterestId() {
        return interestId;
    }

    public void setInterestId(String interestId) {
        this.interestId = interestId;
    }

    public String getInterestName() {
        return interestName;
    }

    public void setInterestName(String interestName) {
        this.interestName = interestName;
    }

    /**
     * Reads interestId and then interestName, matching writeToParcel. Both are Strings, so a
     * reversed order would exchange id and name with no exception.
     */
    protected InterestInfo(Parcel in) {
        interestId = in.readString();
        interestName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(interestId);
        dest.writeString(interestName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Public static final and named CREATOR, as Android requires in order to rebuild InterestInfo
     * objects and arrays from a Parcel.
     */
    public static final Creator<InterestInfo> CREATOR = new Creator<InterestInfo>() {
        @Override
        public InterestInfo createFromParcel(Parcel in) {
            return new InterestInfo(in);
        }

        @Override
        public InterestInfo[] newArray(int size) {
            return new InterestInfo[size];
        }
    };
}
