/*
 * Holds one speaker record as fourteen strings: status, id, name, title, image, two social profile
 * links, two ratings, position, category, a short and a long description, and a bookmark flag.
 * Setters store values untouched, with no parsing, trimming or null check. Unlike several
 * neighbouring records it is not Parcelable, so it cannot go into an Intent or Bundle as it is.
 */
package com.zenbetra.social.been;

public class SpeakerInfo {

    private String status;
    private String id;
    private String name;
    private String speaker_title;
    private String profileImage;
    private String linkedinPublicProfile;
    private String twiterPublicProfile;
    /**
     * speaker_rating and speaker_user_rating are two separate strings; neither is computed from
     * the other or converted to a number here.
     */
    private String speaker_rating;
    private String speaker_position;
    private String speaker_category;
    private String speaker_long_description;
    private String speaker_description;
    private String speaker_user_rating;
    /**
     * isBookmark is text, not a boolean, so whatever string the caller sets is kept as it is.
     */
    private String isBookmark;

    /**
     * Every field starts null until its setter is called.
     */
    public SpeakerInfo() {
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSpeaker_title(String speaker_title) {
        this.speaker_title = speaker_title;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public void setLinkedinPublicProfile(String linkedinPublicProfile) {
        this.linkedinPublicProfile = linkedinPublicProfile;
    }

    public void setTwiterPublicProfile(String twiterPublicProfile) {
        this.twiterPublicProfile = twiterPublicProfile;
    }

    public void setSpeaker_rating(String speaker_rating) {
        this.speaker_rating = speaker_rating;
    }

    public void setSpeaker_position(String speaker_position) {
        this.speaker_position = speaker_position;
    }

    public void setSpeaker_category(String speaker_category) {
        this.speaker_category = speaker_category;
    }

    public void setSpeaker_long_description(String speaker_long_description) {
        this.speaker_long_description = speaker_long_description;
    }

    public void setSpeaker_description(String speaker_description) {
        this.speaker_description = speaker_description;
    }

    public void setSpeaker_user_rating(String speaker_user_rating) {
        this.speaker_user_rating = speaker_user_rating;
    }

    public void setIsBookmark(String isBookmark) {
        this.isBookmark = isBookmark;
    }
}
