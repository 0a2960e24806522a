/*
 * Holds an exhibitor's details as thirteen String fields, set one by one after the no-argument
 * constructor. It implements Parcelable so an instance can be passed whole to another screen. The
 * Parcel constructor and writeToParcel walk the fields in one fixed order, and that shared order
 * is the only link between them.
 */
package com.zenbetra.social.been;

import android.os.Parcel;
import android.os.Parcelable;

public class ExhibitorInfo implements Parcelable {

    /**
     * All fields start null and stay null until set. writeString and readString carry null through
     * the Parcel, so an unset field is still null after a round trip.
     */
    private String status;
    private String id;
    private String exhibitorName;
    private String exhibitorEmail;
    private String exhibitorLogo;
    private String exhibitorDetail;
    private String exhibitorWebsite;
    private String exhibitorFB;
    private String exhibitorBrochure;
    private String exhibitorTwitter;
    /**
     * exhibitorPosition and exhibitorNumber are Strings, so nothing here enforces a numeric range
     * or format.
     */
    private String exhibitorPosition;
    private String exhibitorNumber;
    /**
     * Kept as a String rather than a boolean, and nothing here converts or checks its value.
     */
    private String is_bookmark;

    public ExhibitorInfo() {
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getExhibitorName() {
        return exhibitorName;
    }

    public void setExhibitorName(String exhibitorName) {
        this.exhibitorName = exhibitorName;
    }

    public String getExhibitorEmail() {
        return exhibitorEmail;
    }

    public void setExhibitorEmail(String exhibitorEmail) {
        this.exhibitorEmail = exhibitorEmail;
    }

    public String getExhibitorLogo() {
        return exhibitorLogo;
    }

    public void setExhibitorLogo(String exhibitorLogo) {
        this.exhibitorLogo = exhibitorLogo;
    }

    public String getExhibitorDetail() {
        return exhibitorDetail;
    }

    public void setExhibitorDetail(String exhibitorDetail) {
        this.exhibitorDetail = exhibitorDetail;
    }

    public String getExhibitorWebsite() {
        return exhibitorWebsite;
    }

    public void setExhibitorWebsite(String exhibitorWebsite) {
        this.exhibitorWebsite = exhibitorWebsite;
    }

    public void setExhibitorFB(String exhibitorFB) {
        this.exhibitorFB = exhibitorFB;
    }

    public void setExhibitorBrochure(String exhibitorBrochure) {
        this.exhibitorBrochure = exhibitorBrochure;
    }

    public void setExhibitorTwitter(String exhibitorTwitter) {
        this.exhibitorTwitter = exhibitorTwitter;
    }

    public String getExhibitorPosition() {
        return exhibitorPosition;
    }

    public void setExhibitorPosition(String exhibitorPosition) {
        this.exhibitorPosition = exhibitorPosition;
    }

    public String getExhibitorNumber() {
        return exhibitorNumber;
    }

    public void setExhibitorNumber(String exhibitorNumber) {
        this.exhibitorNumber = exhibitorNumber;
    }

    public String getIs_bookmark() {
        return is_bookmark;
    }

    public void setIs_bookmark(String is_bookmark) {
        this.is_bookmark = is_bookmark;
    }

    /**
     * Reads the thirteen fields in the order writeToParcel writes them, with status first and
     * is_bookmark last. Inserting, removing or reordering a field in one method but not the other
     * shifts every later value into the wrong field.
     */
    protected ExhibitorInfo(Parcel in) {
        status = in.readString();
        id = in.readString();
        exhibitorName = in.readString();
        exhibitorEmail = in.readString();
        exhibitorLogo = in.readString();
        exhibitorDetail = in.readString();
        exhibitorWebsite = in.readString();
        exhibitorFB = in.readString();
        exhibitorBrochure = in.readString();
        exhibitorTwitter = in.readString();
        exhibitorPosition = in.readString();
        exhibitorNumber = in.readString();
        is_bookmark = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status);
        dest.writeString(id);
        dest.writeString(exhibitorName);
        dest.writeString(exhibitorEmail);
        dest.writeString(exhibitorLogo);
        dest.writeString(exhibitorDetail);
        dest.writeString(exhibitorWebsite);
        dest.writeString(exhibitorFB);
        dest.writeString(exhibitorBrochure);
        dest.writeString(exhibitorTwitter);
        dest.writeString(exhibitorPosition);
        dest.writeString(exhibitorNumber);
        dest.writeString(is_bookmark);
    }

    /**
     * Returns zero because the Parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcelable contract requires a public static field named CREATOR. createFromParcel
     * delegates to the Parcel constructor above, and newArray returns an array of nulls of the
     * requested size.
     */
    public static final Creator<ExhibitorInfo> CREATOR = new Creator<ExhibitorInfo>() {
        @Override
        public ExhibitorInfo createFromParcel(Parcel in) {
            return new ExhibitorInfo(in);
        }

        @Override
        public ExhibitorInfo[] newArray(int size) {
            return new ExhibitorInfo[size];
        }
    };
}
