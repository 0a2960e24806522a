/*
 * Holds one question entry as twelve strings: the question and its id, a like count and like flag,
 * and the name, designation, organization, profile image and social fields stored with it. It
 * crosses Android component boundaries as a Parcelable. writeToParcel sends the fields in
 * alphabetical order, designation first and twitter_public_url last, and the protected Parcel
 * constructor reads them back in that same order. Values are stored exactly as set, so likes and
 * is_like stay text and any numeric or boolean reading is the caller's job.
 */
package com.zenbetra.social.been;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Server record with the fields that the screens read, as Strings named after the JSON fields.
 */
public class ScheduleQuestionRecent implements Parcelable {

    private String designation;
    private String fb_id;
    private String firstname;
    /**
     * is_like and likes are plain strings; nothing here checks that one holds a flag and the other
     * a number.
     */
    private String is_like;
    private String lastname;
    private String likes;
    private String linkedin_public_url;
    private String organization;
    private String profile_img;
    private String question;
    /**
     * question_id is text, so comparing ids needs equals rather than ==.
     */
    private String question_id;
    private String twitter_public_url;

    public ScheduleQuestionRecent() {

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

    public String getIs_like() {
        return is_like;
    }

    public void setIs_like(String is_like) {
        this.is_like = is_like;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getLikes() {
        return likes;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public String getLinkedin_public_url() {
        return linkedin_public_url;
    }

    public void setLinkedin_public_url(String linkedin_public_url) {
        this.linkedin_public_url = linkedin_public_url;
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

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public String getTwitter_public_url() {
        return twitter_public_url;
    }

    public void setTwitter_public_url(String twitter_public_url) {
        this.twitter_public_url = twitter_public_url;
    }

    /**
     * Must read in writeToParcel's order. Inserting a field in only one of the two would shift
     * every later value one slot, for example putting likes into linkedin_public_url.
     */
    protected ScheduleQuestionRecent(Parcel in) {
        designation = in.readString();
        fb_id = in.readString();
        firstname = in.readString();
        is_like = in.readString();
        lastname = in.readString();
        likes = in.readString();
        linkedin_public_url = in.readString();
        organization = in.readString();
        profile_img = in.readString();
        question = in.readString();
        question_id = in.readString();
        twitter_public_url = in.readString();
    }

    /**
     * flags is not consulted; every field goes through writeString, which also accepts null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(designation);
        dest.writeString(fb_id);
        dest.writeString(firstname);
        dest.writeString(is_like);
        dest.writeString(lastname);
        dest.writeString(likes);
        dest.writeString(linkedin_public_url);
        dest.writeString(organization);
        dest.writeString(profile_img);
        dest.writeString(question);
        dest.writeString(question_id);
        dest.writeString(twitter_public_url);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content mask is zero.
        return 0;
    }

    /**
     * Parcel needs this public static CREATOR to rebuild a ScheduleQuestionRecent from the stream.
     * newArray returns an array whose slots are all null.
     */
    public static final Creator<ScheduleQuestionRecent> CREATOR = new Creator<ScheduleQuestionRecent>() {
        @Override
        public ScheduleQuestionRecent createFromParcel(Parcel in) {
            return new ScheduleQuestionRecent(in);
        }

        @Override
        public ScheduleQuestionRecent[] newArray(int size) {
            return new ScheduleQuestionRecent[size];
        }
    };
}
