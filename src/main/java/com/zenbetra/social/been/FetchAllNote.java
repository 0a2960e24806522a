/*
 * Carries one note entry with its author's name, job details, picture and social links, and can be
 * passed between Android components as a Parcel. The no-arg constructor and the setters fill it
 * one field at a time. writeToParcel and the Parcel constructor copy all ten Strings in one fixed
 * order, so a note sent in an Intent or Bundle comes back with the same values, nulls included.
 */
package com.zenbetra.social.been;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Server record with the fields that the screens read, as Strings named after the JSON fields.
 */
public class FetchAllNote implements Parcelable {

    private String designation;
    private String fb_id;
    private String firstname;
    private String lastname;
    private String linkedin_public_url;
    private String note;
    private String organization;
    private String profile_img;
    private String time;
    private String twitter_public_url;

    public FetchAllNote() {

    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getFb_id() {
        return fb_id;
    }

    public void setFb_id(String fb_id) {
        this.fb_id = fb_id;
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

    public String getLinkedin_public_url() {
        return linkedin_public_url;
    }

    public void setLinkedin_public_url(String linkedin_public_url) {
        this.linkedin_public_url = linkedin_public_url;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getOrganization() {
        return organization;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public String getProfile_img() {
        return profile_img;
    }

    public void setProfile_img(String profile_img) {
        this.profile_img = profile_img;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTwitter_public_url() {
        return twitter_public_url;
    }

    public void setTwitter_public_url(String twitter_public_url) {
        this.twitter_public_url = twitter_public_url;
    }

    /**
     * Rebuilds an instance by reading ten Strings in exactly the order writeToParcel wrote them.
     * Parcel stores no field names, so swapping two lines here would silently move values, for
     * example putting the note text into fb_id. A null written by the other side reads back as
     * null.
     */
    protected FetchAllNote(Parcel in) {
        designation = in.readString();
        fb_id = in.readString();
        firstname = in.readString();
        lastname = in.readString();
        linkedin_public_url = in.readString();
        note = in.readString();
        organization = in.readString();
        profile_img = in.readString();
        time = in.readString();
        twitter_public_url = in.readString();
    }

    /**
     * Writes the fields in the order the Parcel constructor reads them, so any new field must go
     * at the same position in both methods. The flags argument is not needed because every value
     * is a plain String.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(designation);
        dest.writeString(fb_id);
        dest.writeString(firstname);
        dest.writeString(lastname);
        dest.writeString(linkedin_public_url);
        dest.writeString(note);
        dest.writeString(organization);
        dest.writeString(profile_img);
        dest.writeString(time);
        dest.writeString(twitter_public_url);
    }

    /**
     * Zero declares that the parcel holds no file descriptors, which holds because only Strings
     * are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this factory through reflection by its exact name CREATOR when unmarshalling,
     * so it must stay public, static and final. newArray only allocates an array of the requested
     * size filled with nulls.
     */
    public static final Creator<FetchAllNote> CREATOR = new Creator<FetchAllNote>() {
        @Override
        public FetchAllNote createFromParcel(Parcel in) {
            return new FetchAllNote(in);
        }

        @Override
        public FetchAllNote[] newArray(int size) {
            return new FetchAllNote[size];
        }
    };
}
