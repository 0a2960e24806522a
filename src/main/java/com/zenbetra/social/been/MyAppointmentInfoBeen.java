/*
 * Holds the social identifiers of both sides of an appointment, a sender and a receiver, and
 * carries them between components as a Parcel. The class has getters only, so its fields are
 * filled only by the Parcel constructor. An instance made with the no-arg constructor returns null
 * from every getter.
 */
package com.zenbetra.social.been;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Server record with the fields that the screens read, as Strings named after the JSON fields.
 */
public class MyAppointmentInfoBeen implements Parcelable {

    /**
     * Receiver fields are declared first and sender fields after, and the Parcel uses the same
     * order. Keep declarations, reads and writes aligned when adding a field.
     */
    private String receiver_fb_id;
    private String receiver_linkedin_pref;
    private String receiver_twitter_id;
    private String recevier_id;
    private String sender_fb_id;
    private String sender_linkedin_pref;
    private String sender_twitter_id;

    public MyAppointmentInfoBeen() {

    }

    public String getReceiver_fb_id() {
        return receiver_fb_id;
    }

    public String getReceiver_linkedin_pref() {
        return receiver_linkedin_pref;
    }

    public String getReceiver_twitter_id() {
        return receiver_twitter_id;
    }

    public String getRecevier_id() {
        return recevier_id;
    }

    public String getSender_fb_id() {
        return sender_fb_id;
    }

    public String getSender_linkedin_pref() {
        return sender_linkedin_pref;
    }

    public String getSender_twitter_id() {
        return sender_twitter_id;
    }

    /**
     * Reads the seven Strings in the order writeToParcel wrote them, from receiver_fb_id through
     * sender_twitter_id. All seven are Strings, so a misordered line would move values between
     * fields without any exception.
     */
    protected MyAppointmentInfoBeen(Parcel in) {
        receiver_fb_id = in.readString();
        receiver_linkedin_pref = in.readString();
        receiver_twitter_id = in.readString();
        recevier_id = in.readString();
        sender_fb_id = in.readString();
        sender_linkedin_pref = in.readString();
        sender_twitter_id = in.readString();
    }

    /**
     * Must write in the same order the Parcel constructor reads, receiver fields first.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(receiver_fb_id);
        dest.writeString(receiver_linkedin_pref);
        dest.writeString(receiver_twitter_id);
        dest.writeString(recevier_id);
        dest.writeString(sender_fb_id);
        dest.writeString(sender_linkedin_pref);
        dest.writeString(sender_twitter_id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this field, found by the name CREATOR, to rebuild instances and arrays from a
     * Parcel.
     */
    public static final Creator<MyAppointmentInfoBeen> CREATOR = new Creator<MyAppointmentInfoBeen>() {
        @Override
        public MyAppointmentInfoBeen createFromParcel(Parcel in) {
            return new MyAppointmentInfoBeen(in);
        }

        @Override
        public MyAppointmentInfoBeen[] newArray(int size) {
            return new MyAppointmentInfoBeen[size];
        }
    };
}
