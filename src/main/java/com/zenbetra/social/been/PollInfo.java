/*
 * Holds a whole poll or quiz question as the screens need it: the question with its timing and
 * vote data, the author's name, job and social links, and the list of answer options. Scalar
 * fields are set one at a time, and answers are appended with setPollAnsInfo in the order they
 * arrive. The whole object, answers included, can be sent between components as a Parcel. Several
 * fields have setters but no getters, yet they are still written to and read from the Parcel.
 */
package com.zenbetra.social.been;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A quiz/poll question with its author and its answer options in server order.
 */
public class PollInfo implements Parcelable {

    /**
     * Every scalar value, including times, counts and flags such as did_vote and is_bookmark, is a
     * String holding the text as received. Any comparison or arithmetic needs parsing by the
     * caller.
     */
    private String end_time;
    private String fb_id;
    private String linkedin_public_url;
    private String poll_id;
    private String poll_type;
    private String question;
    private String twitter_public_url;
    private String aboutme;
    /**
     * Held as text. Nothing in this class converts it to a number or a date.
     */
    private String create_time_mili;
    private String designation;
    private String did_vote;
    private String firstname;
    private String instruction;
    private String is_bookmark;
    private String lastname;
    private String organization;
    private String profile_img;
    private String start_time;
    private String totalAnswers;
    private String user_id;
    private String vote_count;
    /**
     * Created empty along with the object, so the list is never null for the life of the instance.
     * No setter replaces it. Answers enter only through setPollAnsInfo, through the returned list,
     * or through the Parcel constructor.
     */
    private ArrayList<PollAnswerInfo> pollAnsArray = new ArrayList<>();

    public PollInfo() {

    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getFb_id() {
        return fb_id;
    }

    public void setFb_id(String fb_id) {
        this.fb_id = fb_id;
    }

    public String getLinkedin_public_url() {
        return linkedin_public_url;
    }

    public void setLinkedin_public_url(String linkedin_public_url) {
        this.linkedin_public_url = linkedin_public_url;
    }

    public String getPoll_id() {
        return poll_id;
    }

    public void setPoll_id(String poll_id) {
        this.poll_id = poll_id;
    }

    public String getPoll_type() {
        return poll_type;
    }

    public void setPoll_type(String poll_type) {
        this.poll_type = poll_type;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getTwitter_public_url() {
        return twitter_public_url;
    }

    public void setTwitter_public_url(String twitter_public_url) {
        this.twitter_public_url = twitter_public_url;
    }

    public String getAboutme() {
        return aboutme;
    }

    public void setAboutme(String aboutme) {
        this.aboutme = aboutme;
    }

    public String getCreate_time_mili() {
        return create_time_mili;
    }

    public void setCreate_time_mili(String create_time_mili) {
        this.create_time_mili = create_time_mili;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public void setDid_vote(String did_vote) {
        this.did_vote = did_vote;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public void setInstruction(String instruction) {
        this.instruction = instruction;
    }

    public String getIs_bookmark() {
        return is_bookmark;
    }

    public void setIs_bookmark(String is_bookmark) {
        this.is_bookmark = is_bookmark;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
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

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setTotalAnswers(String totalAnswers) {
        this.totalAnswers = totalAnswers;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setVote_count(String vote_count) {
        this.vote_count = vote_count;
    }

    /**
     * Returns the live list, not a copy. Adding to it or clearing it changes this poll and what
     * writeToParcel will send.
     */
    public ArrayList<PollAnswerInfo> getPollAnsArray() {
        return pollAnsArray;
    }

    /**
     * Appends one PollAnswerInfo to the list.
     */
    public void setPollAnsInfo(PollAnswerInfo pollAnswerInfo) {
        // ArrayList accepts duplicates and null, so adding the same answer twice lists it twice.
        // The order of calls is the order of the list.
        pollAnsArray.add(pollAnswerInfo);
    }

    /**
     * Reads the 21 Strings in the exact order writeToParcel wrote them, and then the answer list.
     * The order of the scalars and the position of the list must match the writer, or every later
     * value shifts by one field.
     */
    protected PollInfo(Parcel in) {
        end_time = in.readString();
        fb_id = in.readString();
        linkedin_public_url = in.readString();
        poll_id = in.readString();
        poll_type = in.readString();
        question = in.readString();
        twitter_public_url = in.readString();
        aboutme = in.readString();
        create_time_mili = in.readString();
        designation = in.readString();
        did_vote = in.readString();
        firstname = in.readString();
        instruction = in.readString();
        is_bookmark = in.readString();
        lastname = in.readString();
        organization = in.readString();
        profile_img = in.readString();
        start_time = in.readString();
        totalAnswers = in.readString();
        user_id = in.readString();
        vote_count = in.readString();
        // pollAnsArray is already an empty list at this point, because field initializers run
        // before the constructor body. readTypedList therefore has a list to fill, and
        // PollAnswerInfo.CREATOR builds each element.
        in.readTypedList(pollAnsArray, PollAnswerInfo.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(end_time);
        dest.writeString(fb_id);
        dest.writeString(linkedin_public_url);
        dest.writeString(poll_id);
        dest.writeString(poll_type);
        dest.writeString(question);
        dest.writeString(twitter_public_url);
        dest.writeString(aboutme);
        dest.writeString(create_time_mili);
        dest.writeString(designation);
        dest.writeString(did_vote);
        dest.writeString(firstname);
        dest.writeString(instruction);
        dest.writeString(is_bookmark);
        dest.writeString(lastname);
        dest.writeString(organization);
        dest.writeString(profile_img);
        dest.writeString(start_time);
        dest.writeString(totalAnswers);
        dest.writeString(user_id);
        dest.writeString(vote_count);
        // Written last, after every String, so the reader finds it right after vote_count.
        // writeTypedList stores the size and then each PollAnswerInfo through its own
        // writeToParcel. A list of 3 answers becomes a count of 3 followed by three records of
        // nine Strings each.
        dest.writeTypedList(pollAnsArray);
    }

    /**
     * Zero, because neither the Strings nor the nested answers carry file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android locates this factory by the name CREATOR, for example when a PollInfo is read back
     * from an Intent extra.
     */
    public static final Creator<PollInfo> CREATOR = new Creator<PollInfo>() {
        @Override
        public PollInfo createFromParcel(Parcel in) {
            return new PollInfo(in);
        }

        @Override
        public PollInfo[] newArray(int size) {
            return new PollInfo[size];
        }
    };
}
