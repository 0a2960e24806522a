/*
 * Holds one group participant's ids, names and image strings, and is written to and rebuilt from a
 * Parcel as an element of the participant list in MessageListInfo. Java serialization of that list
 * relies on this class being Serializable as well. writeToParcel and the Parcel constructor must
 * keep the same field order.
 */
package com.message;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ParticipantGroupInfo implements Serializable, Parcelable {

    private String userMongoid;
    private String firstname;
    private String lastname;
    private String thumb;
    private String orignal;
    private String user_id;

    /**
     * Package-private, so only code in com.message can create an empty instance and fill it
     * through the setters.
     */
    ParticipantGroupInfo() {
    }

    public String getUserMongoid() {
        return userMongoid;
    }

    public void setUserMongoid(String userMongoid) {
        this.userMongoid = userMongoid;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getOrignal() {
        return orignal;
    }

    public void setOrignal(String orignal) {
        this.orignal = orignal;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userMongoid);
        dest.writeString(this.firstname);
        dest.writeString(this.lastname);
        dest.writeString(this.thumb);
        dest.writeString(this.orignal);
        dest.writeString(this.user_id);
    }

    /**
     * Reached through CREATOR, including when MessageListInfo rebuilds its list with
     * createTypedArrayList.
     */
    protected ParticipantGroupInfo(Parcel in) {
        this.userMongoid = in.readString();
        this.firstname = in.readString();
        this.lastname = in.readString();
        this.thumb = in.readString();
        this.orignal = in.readString();
        this.user_id = in.readString();
    }

    /**
     * Must stay public, static and named CREATOR, because MessageListInfo passes it to
     * createTypedArrayList and Android looks it up by that name.
     */
    public static final Parcelable.Creator<ParticipantGroupInfo> CREATOR = new Parcelable.Creator<ParticipantGroupInfo>() {
        @Override
        public ParticipantGroupInfo createFromParcel(Parcel source) {
            return new ParticipantGroupInfo(source);
        }

        @Override
        public ParticipantGroupInfo[] newArray(int size) {
            return new ParticipantGroupInfo[size];
        }
    };
}
