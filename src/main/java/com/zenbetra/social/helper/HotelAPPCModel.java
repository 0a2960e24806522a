/*
 * Holds one hotel's city, image and name, and can travel between screens inside an Intent or
 * Bundle through Parcelable. writeToParcel and the Parcel constructor must handle the same fields
 * in the same order.
 */
package com.zenbetra.social.helper;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Server record with the fields that the screens read, as Strings named after the JSON fields.
 */
public class HotelAPPCModel implements Parcelable {

    private String hotelCity;
    private String hotelImage;
    private String hotelName;

    public HotelAPPCModel() {

    }

    public String getHotelCity() {
        return hotelCity;
    }

    public void setHotelCity(String hotelCity) {
        this.hotelCity = hotelCity;
    }

    public String getHotelImage() {
        return hotelImage;
    }

    public void setHotelImage(String hotelImage) {
        this.hotelImage = hotelImage;
    }

    public String getHotelName() {
        return hotelName;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    /**
     * Reads the three strings in the order writeToParcel wrote them. Swapping either side would
     * silently put the city into the name field and so on, with no error.
     */
    protected HotelAPPCModel(Parcel in) {
        hotelCity = in.readString();
        hotelImage = in.readString();
        hotelName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(hotelCity);
        dest.writeString(hotelImage);
        dest.writeString(hotelName);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written into the parcel, so there are no special contents to
        // report.
        return 0;
    }

    /**
     * Android looks up this static field by name to rebuild the object on the receiving side.
     * newArray is used when a whole array of hotels is unparcelled.
     */
    public static final Creator<HotelAPPCModel> CREATOR = new Creator<HotelAPPCModel>() {
        @Override
        public HotelAPPCModel createFromParcel(Parcel in) {
            return new HotelAPPCModel(in);
        }

        @Override
        public HotelAPPCModel[] newArray(int size) {
            return new HotelAPPCModel[size];
        }
    };
}
