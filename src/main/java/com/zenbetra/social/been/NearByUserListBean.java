/*
 * Holds one nearby user's card data: id, first and last name, job details, about text and profile
 * picture. All seven fields are Strings that stay null until a setter runs. The class is not
 * Parcelable, so it cannot be put into an Intent or Bundle as it is.
 */
package com.zenbetra.social.been;

/**
 * Server record with the fields that the screens read, as Strings named after the JSON fields.
 */
public class NearByUserListBean {

    private String aboutMe;
    private String designation;
    /**
     * firstName and lastName are stored separately, and this class never joins them.
     */
    private String firstName;
    private String lastName;
    private String organization;
    private String profileImg;
    /**
     * userId is held as a String, so ids compare with equals, not as numbers.
     */
    private String userId;

    public NearByUserListBean() {

    }

    public String getAboutMe() {
        return aboutMe;
    }

    public void setAboutMe(String aboutMe) {
        this.aboutMe = aboutMe;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getOrganization() {
        return organization;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public String getProfileImg() {
        return profileImg;
    }

    public void setProfileImg(String profileImg) {
        this.profileImg = profileImg;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
