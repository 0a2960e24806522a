package com.zenbetra.social.been;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Server record with the fields that the screens read, as Strings named after the JSON fields.
 */
public class EventAgendaInfo implements Parcelable {

    private String status;

    public EventAgendaInfo() {

    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    protected EventAgendaInfo(Parcel in) {
        status = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<EventAgendaInfo> CREATOR = new Creator<EventAgendaInfo>() {
        @Override
        public EventAgendaInfo createFromParcel(Parcel in) {
            return new EventAgendaInfo(in);
        }

        @Override
        public EventAgendaInfo[] newArray(int size) {
            return new EventAgendaInfo[size];
        }
    };
}
