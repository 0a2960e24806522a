/*
 * Pairs an industry id with its name and lets the pair travel between Android components as a
 * Parcel. writeToParcel sends industrName and then industryId, and the protected Parcel
 * constructor reads them back in that same order.
 */
package com.zenbetra.social.been;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Server record with the fields that the screens read, as Strings named after the JSON fields.
 */
public class IndustryInfo implements Parcelable {

    private String industrName;
    private String industryId;

    public IndustryInfo() {

    }

    public String getIndustrName() {
        return industrName;
    }

    public void setIndustrName(String industrName) {
        this.industrName = industrName;
    }

    public String getIndustryId() {
        return industryId;
    }

    public void setIndustryId(String industryId) {
        this.industryId = industryId;
    }

    /**
     * Reads the name first and the id second. Both are Strings, so reversing either side would
     * swap the two values without any error.
     */
    protected IndustryInfo(Parcel in) {
        industrName = in.readString();
        industryId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(industrName);
        dest.writeString(industryId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks this factory up by the name CREATOR when unparceling, so its name and
     * modifiers must not change.
     */
    public static final Creator<IndustryInfo> CREATOR = new Creator<IndustryInfo>() {
        @Override
        public IndustryInfo createFromParcel(Parcel in) {
            return new IndustryInfo(in);
        }

        @Override
        public IndustryInfo[] newArray(int size) {
            return new IndustryInfo[size];
        }
    };
}
