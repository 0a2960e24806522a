/*
 * Holds a selectable profile: its user id, first and last name, picture and profile code. It
 * supports both Android Parcel transfer and Java serialization, and both carry the same five
 * fields. Fields start as empty Strings, not null, so a fresh instance never returns null from a
 * getter.
 */
package com.zenbetra.social.been;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class ProfileSelectionModel implements Parcelable, Serializable {

    /**
     * The empty defaults hold only until a setter or the Parcel constructor runs. Either one can
     * store null, and a null then survives writeToParcel and readString.
     */
    private String user_id = "";
    private String firstname = "";
    private String lastname = "";
    private String profile_img = "";
    private String profile_code = "";

    public ProfileSelectionModel() {
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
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

    public String getProfile_img() {
        return profile_img;
    }

    public void setProfile_img(String profile_img) {
        this.profile_img = profile_img;
    }

    /**
     * profile_code has no setter, so it keeps its empty default unless it arrives through the
     * Parcel constructor or Java deserialization.
     */
    public String getProfile_code() {
        return profile_code;
    }

    /**
     * Reads the five Strings in the order writeToParcel writes them. This replaces the empty
     * defaults set by the field initializers, which run first.
     */
    protected ProfileSelectionModel(Parcel in) {
        user_id = in.readString();
        firstname = in.readString();
        lastname = in.readString();
        profile_img = in.readString();
        profile_code = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(user_id);
        dest.writeString(firstname);
        dest.writeString(lastname);
        dest.writeString(profile_img);
        dest.writeString(profile_code);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * CREATOR is static, so Java serialization skips it and writes only the five instance fields.
     */
    public static final Creator<ProfileSelectionModel> CREATOR = new Creator<ProfileSelectionModel>() {
        @Override
        public ProfileSelectionModel createFromParcel(Parcel in) {
            return new ProfileSelectionModel(in);
        }

        @Override
        public ProfileSelectionModel[] newArray(int size) {
            return new ProfileSelectionModel[size];
        }
    };
}
