/*
 * Holds one press clipping: its name, an image value, a short and a long description, and a date
 * already given as text. Values are set through setters after construction. The object can be
 * passed between components as a Parcel, which carries all five Strings and keeps nulls as nulls.
 */
package com.zenbetra.social.been;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Server record with the fields that the screens read, as Strings named after the JSON fields.
 */
public class PressClippingsListBean implements Parcelable {

    /**
     * The date is held as a String and is never parsed or formatted in this class.
     */
    private String highlightDateFormatted;
    private String img;
    private String longDescription;
    private String name;
    private String shortDescription;

    public PressClippingsListBean() {

    }

    public String getHighlightDateFormatted() {
        return highlightDateFormatted;
    }

    public void setHighlightDateFormatted(String highlightDateFormatted) {
        this.highlightDateFormatted = highlightDateFormatted;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getLongDescription() {
        return longDescription;
    }

    public void setLongDescription(String longDescription) {
        this.longDescription = longDescription;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    /**
     * Reads the five Strings in the order writeToParcel writes them. shortDescription and
     * longDescription are both Strings, so swapping their lines would exchange the two texts with
     * no error.
     */
    protected PressClippingsListBean(Parcel in) {
        highlightDateFormatted = in.readString();
        img = in.readString();
        longDescription = in.readString();
        name = in.readString();
        shortDescription = in.readString();
    }

    /**
     * Must write in the same order as the Parcel constructor reads.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(highlightDateFormatted);
        dest.writeString(img);
        dest.writeString(longDescription);
        dest.writeString(name);
        dest.writeString(shortDescription);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static final CREATOR to recreate these objects and arrays from
     * a Parcel.
     */
    public static final Creator<PressClippingsListBean> CREATOR = new Creator<PressClippingsListBean>() {
        @Override
        public PressClippingsListBean createFromParcel(Parcel in) {
            return new PressClippingsListBean(in);
        }

        @Override
        public PressClippingsListBean[] newArray(int size) {
            return new PressClippingsListBean[size];
        }
    };
}
