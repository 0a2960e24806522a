/*
 * Holds one attendee's profile as string fields plus a boolean bookmark flag, with plain getters
 * and setters. Instances can be passed between Android components as a Parcelable: the Parcel
 * constructor reads 19 strings in exactly the order writeToParcel writes them, and CREATOR exposes
 * that constructor to the framework. status and bookmarked are not part of the parcel, so a copy
 * rebuilt from a parcel has them as null and false. Java serialization, by contrast, carries every
 * field.
 */
package com.zenbetra.social.been;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class AttendeeInfo implements Parcelable, Serializable {

    private String status;
    private String user_id;
    private String firstname;
    private String lastname;
    private String profile_img;
    private String aboutme;
    private String designation;
    private String organization;
    private String linkedin_public_url;
    private String fb_id;
    private String twitter_public_url;
    private String create_time_mili;
    private String localContact;
    private String emergencyContact;
    private String age;
    private String _id;
    private String email;
    private String thumb;
    private String orignal;
    /**
     * is_bookmark is a string and bookmarked a separate boolean; nothing here keeps the two in
     * step, so callers must set each one they rely on.
     */
    private String is_bookmark;
    private boolean bookmarked;

    public String getIs_bookmark() {
        return is_bookmark;
    }

    public void setIs_bookmark(String is_bookmark) {
        this.is_bookmark = is_bookmark;
    }

    public boolean isBookmarked() {
        return bookmarked;
    }

    public void setBookmarked(boolean bookmarked) {
        this.bookmarked = bookmarked;
    }

    /**
     * Leaves every field null or false, for building instances through the setters.
     */
    public AttendeeInfo() {

    }


    /**
     * Reads fields in the exact order written by writeToParcel. Adding, removing or reordering a
     * field in one method without the other shifts every later value into the wrong field. A null
     * written by writeString reads back as null.
     */
    public AttendeeInfo(Parcel in) {
        user_id = in.readString();
        _id = in.readString();
        firstname = in.readString();
        lastname = in.readString();
        profile_img = in.readString();
        aboutme = in.readString();
        designation = in.readString();
        organization = in.readString();
        linkedin_public_url = in.readString();
        fb_id = in.readString();
        twitter_public_url = in.readString();
        create_time_mili = in.readString();
        is_bookmark = in.readString();
        localContact = in.readString();
        emergencyContact = in.readString();
        age = in.readString();
        email = in.readString();
        thumb = in.readString();
        orignal = in.readString();
    }

    /**
     * Required by Parcelable: createFromParcel delegates to the Parcel constructor, and newArray
     * returns an array of the requested size with every slot null.
     */
    public static final Creator<AttendeeInfo> CREATOR = new Creator<AttendeeInfo>() {
        @Override
        public AttendeeInfo createFromParcel(Parcel in) {
            return new AttendeeInfo(in);
        }

        @Override
        public AttendeeInfo[] newArray(int size) {
            return new AttendeeInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(user_id);
        dest.writeString(_id);
        dest.writeString(firstname);
        dest.writeString(lastname);
        dest.writeString(profile_img);
        dest.writeString(aboutme);
        dest.writeString(designation);
        dest.writeString(organization);
        dest.writeString(linkedin_public_url);
        dest.writeString(fb_id);
        dest.writeString(twitter_public_url);
        dest.writeString(create_time_mili);
        dest.writeString(is_bookmark);
        dest.writeString(localContact);
        dest.writeString(emergencyContact);
        dest.writeString(age);
        dest.writeString(email);
        dest.writeString(thumb);
        dest.writeString(orignal);

    }

    /**
     * status is reachable only through this pair; it is neither written to nor read from a parcel.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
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

    public String getAboutme() {
        return aboutme;
    }

    public void setAboutme(String aboutme) {
        this.aboutme = aboutme;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getOrganization() {
        return organization;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public String getLinkedin_public_url() {
        return linkedin_public_url;
    }

    public void setLinkedin_public_url(String linkedin_public_url) {
        this.linkedin_public_url = linkedin_public_url;
    }

    public String getFb_id() {
        return fb_id;
    }

    public void setFb_id(String fb_id) {
        this.fb_id = fb_id;
    }

    public String getTwitter_public_url() {
        return twitter_public_url;
    }

    public void setTwitter_public_url(String twitter_public_url) {
        this.twitter_public_url = twitter_public_url;
    }

    /**
     * Kept as a string; nothing here parses it into a number.
     */
    public String getCreate_time_mili() {
        return create_time_mili;
    }

    public void setCreate_time_mili(String create_time_mili) {
        this.create_time_mili = create_time_mili;
    }

    public String getLocalContact() {
        return localContact;
    }

    public void setLocalContact(String localContact) {
        this.localContact = localContact;
    }

    public String getEmergencyContact() {
        return emergencyContact;
    }

    public void setEmergencyContact(String emergencyContact) {
        this.emergencyContact = emergencyContact;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    /**
     * Separate from user_id; both are parcelled, with _id written immediately after user_id.
     */
    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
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
}
