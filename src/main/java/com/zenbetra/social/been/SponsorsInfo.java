/*
 * Holds a sponsor's email id, logo image, title and name as strings and passes them between
 * Android components as a Parcelable. writeToParcel sends emailId, logoImage, sponserTitle and
 * sponser_name in that order. The protected Parcel constructor, reached through CREATOR, reads
 * them back in the same order. Nothing is validated, and a null value comes back as null after the
 * round trip.
 */
package com.zenbetra.social.been;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Server record with the fields that the screens read, as Strings named after the JSON fields.
 */
public class SponsorsInfo implements Parcelable {

    private String emailId;
    private String logoImage;
    private String sponserTitle;
    private String sponser_name;

    public SponsorsInfo() {

    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public String getLogoImage() {
        return logoImage;
    }

    public void setLogoImage(String logoImage) {
        this.logoImage = logoImage;
    }

    public String getSponserTitle() {
        return sponserTitle;
    }

    public void setSponserTitle(String sponserTitle) {
        this.sponserTitle = sponserTitle;
    }

    public String getSponser_name() {
        return sponser_name;
    }

    public void setSponser_name(String sponser_name) {
        this.sponser_name = sponser_name;
    }

    /**
     * Must mirror writeToParcel's order. Parcel strings are positional, so a swap would silently
     * put, for example, the logo into the title.
     */
    protected SponsorsInfo(Parcel in) {
        emailId = in.readString();
        logoImage = in.readString();
        sponserTitle = in.readString();
        sponser_name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(emailId);
        dest.writeString(logoImage);
        dest.writeString(sponserTitle);
        dest.writeString(sponser_name);
    }

    @Override
    public int describeContents() {
        // Zero, because no file descriptors are among the written values.
        return 0;
    }

    /**
     * Parcel uses this public static CREATOR to rebuild SponsorsInfo objects and their arrays. The
     * arrays start with every slot null.
     */
    public static final Creator<SponsorsInfo> CREATOR = new Creator<SponsorsInfo>() {
        @Override
        public SponsorsInfo createFromParcel(Parcel in) {
            return new SponsorsInfo(in);
        }

        @Override
        public SponsorsInfo[] newArray(int size) {
            return new SponsorsInfo[size];
        }
    };
}
