/*
 * Holds one agenda entry as seven String fields, set one by one, and implements Parcelable so the
 * whole entry can pass between components. Reading from and writing to the Parcel use the same
 * fixed field order.
 */
package com.zenbetra.social.been;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A session of the event agenda, as the virtual assistant hands it to the schedule screen.
 */
public class EventAgendaInfo implements Parcelable {

    private String status;
    private String agenda_id;
    private String agenda_name;
    private String agenda_description;
    /**
     * Start and end times are plain Strings. Nothing here parses, orders or checks them, so an end
     * time before the start time passes through unchanged.
     */
    private String agenda_start_time;
    private String agenda_end_time;
    private String agenda_venue;

    public EventAgendaInfo() {

    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setAgenda_id(String agenda_id) {
        this.agenda_id = agenda_id;
    }

    public String getAgenda_name() {
        return agenda_name;
    }

    public void setAgenda_name(String agenda_name) {
        this.agenda_name = agenda_name;
    }

    public String getAgenda_description() {
        return agenda_description;
    }

    public void setAgenda_description(String agenda_description) {
        this.agenda_description = agenda_description;
    }

    public String getAgenda_start_time() {
        return agenda_start_time;
    }

    public void setAgenda_start_time(String agenda_start_time) {
        this.agenda_start_time = agenda_start_time;
    }

    public String getAgenda_end_time() {
        return agenda_end_time;
    }

    public void setAgenda_end_time(String agenda_end_time) {
        this.agenda_end_time = agenda_end_time;
    }

    public String getAgenda_venue() {
        return agenda_venue;
    }

    public void setAgenda_venue(String agenda_venue) {
        this.agenda_venue = agenda_venue;
    }

    /**
     * The seven reads mirror the seven writes in writeToParcel, with status first and agenda_venue
     * last. A new field must be added at the same place in both methods, or every later value
     * lands in the wrong field.
     */
    protected EventAgendaInfo(Parcel in) {
        status = in.readString();
        agenda_id = in.readString();
        agenda_name = in.readString();
        agenda_description = in.readString();
        agenda_start_time = in.readString();
        agenda_end_time = in.readString();
        agenda_venue = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status);
        dest.writeString(agenda_id);
        dest.writeString(agenda_name);
        dest.writeString(agenda_description);
        dest.writeString(agenda_start_time);
        dest.writeString(agenda_end_time);
        dest.writeString(agenda_venue);
    }

    /**
     * Returns zero because only Strings are written and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static CREATOR to rebuild instances. createFromParcel delegates
     * to the Parcel constructor, and newArray builds typed arrays for reading arrays from a
     * Parcel.
     */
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
