/*
 * Describes one person in the feed, either a post's author or an entry in Post's likes list. It
 * holds twelve string fields: profile text, the separate name parts, links to social profiles, and
 * two ids. Every field is a plain string with a getter and setter and no checks. Parcelling writes
 * the twelve strings in declaration order, and the Parcel constructor reads them back the same
 * way. CREATOR rebuilds single users read through readParcelable and users in Post's typed likes
 * list.
 */
package com.zenbetra.activityStreamModels;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The author of a feed post (or a user who liked it), parsed from the feed reply's user data.
 */
public class User implements Parcelable {

    private String aboutme;
    private String designation;
    private String fb_id;
    /**
     * name, firstname and lastname are stored separately; nothing here builds one from the others,
     * so they may disagree or be partly null.
     */
    private String firstname;
    private String lastname;
    private String linkedin_public_url;
    private String name;
    private String organization;
    /**
     * The profile picture and the social links are kept exactly as set; no URL is built or checked
     * here.
     */
    private String profilePicUrl;
    private String twitter_public_url;
    /**
     * user_id and user_mongo_id are two independent identifiers; this class never links or
     * compares them.
     */
    private String user_id;
    private String user_mongo_id;

    public User() {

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrganization() {
        return organization;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public String getProfilePicUrl() {
        return profilePicUrl;
    }

    public void setProfilePicUrl(String profilePicUrl) {
        this.profilePicUrl = profilePicUrl;
    }

    public String getTwitter_public_url() {
        return twitter_public_url;
    }

    public void setTwitter_public_url(String twitter_public_url) {
        this.twitter_public_url = twitter_public_url;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_mongo_id() {
        return user_mongo_id;
    }

    public void setUser_mongo_id(String user_mongo_id) {
        this.user_mongo_id = user_mongo_id;
    }

    /**
     * Reads the twelve strings in declaration order, the same order writeToParcel uses. A new
     * field must be added at the same position in both methods, or every field after it shifts by
     * one.
     */
    protected User(Parcel in) {
        aboutme = in.readString();
        designation = in.readString();
        fb_id = in.readString();
        firstname = in.readString();
        lastname = in.readString();
        linkedin_public_url = in.readString();
        name = in.readString();
        organization = in.readString();
        profilePicUrl = in.readString();
        twitter_public_url = in.readString();
        user_id = in.readString();
        user_mongo_id = in.readString();
    }

    /**
     * Writes only strings, so the flags argument goes unused and null fields come back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(aboutme);
        dest.writeString(designation);
        dest.writeString(fb_id);
        dest.writeString(firstname);
        dest.writeString(lastname);
        dest.writeString(linkedin_public_url);
        dest.writeString(name);
        dest.writeString(organization);
        dest.writeString(profilePicUrl);
        dest.writeString(twitter_public_url);
        dest.writeString(user_id);
        dest.writeString(user_mongo_id);
    }

    /**
     * Returns 0 because only string data is written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Post passes this CREATOR to readTypedList for its likes, so each liking user is rebuilt
     * here; Post's author goes through readParcelable instead.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
