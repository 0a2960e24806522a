/*
 * Plain bean for one user shown among a post's likes, with name, job and picture fields set and
 * read through unchecked accessors. Unlike the feed models beside it, it is not Parcelable, so it
 * cannot be written into a Parcel or Bundle as a Parcelable.
 */
package com.zenbetra.activityStreamModels;

/**
 * A user who liked a feed post.
 */
public class LikesNewFeed {

    private String designation;
    private String firstname;
    /**
     * The field and its accessors keep the spelling lastaname, so any code or mapping that uses
     * them must match it.
     */
    private String lastaname;
    private String organization;
    /**
     * Holds the image reference as a string; no URL check is done here.
     */
    private String profile_img;

    /**
     * Empty constructor so instances are created first and filled through setters.
     */
    public LikesNewFeed() {

    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getLastaname() {
        return lastaname;
    }

    public void setLastaname(String lastaname) {
        this.lastaname = lastaname;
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
}
