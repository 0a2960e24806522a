/*
 * Models one feed poll: its question, its response type, an optional free-text "other" answer,
 * counters kept as strings, and the ordered list of answer options. Options arrive one at a time
 * through setPollAnsInfo, and getPollAnsArray hands out the same list object. Parcelling writes
 * the nine strings first and then the option list, each option through PollAnswerNewsFeed's own
 * Parcelable code. Post embeds a poll as one of its content objects.
 */
package com.zenbetra.activityStreamModels;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A poll post of the activity feed with its options in server order.
 */
public class Poll implements Parcelable {

    /**
     * isOtherOption and otherAnswer are independent strings; nothing here enforces that
     * otherAnswer is set only when isOtherOption says so.
     */
    private String isOtherOption;
    private String otherAnswer;
    private String _id;
    private String commentCount;
    private String isLikedBy;
    private String likes;
    private String localCreatedAt;
    private String pollQuestion;
    private String responseType;
    /**
     * Created empty with the object and never reassigned anywhere in this class, so it is never
     * null here; both parcelling directions rely on that.
     */
    private ArrayList<PollAnswerNewsFeed> pollAnsArray = new ArrayList<>();

    public Poll() {

    }

    public String getIsOtherOption() {
        return isOtherOption;
    }

    public void setIsOtherOption(String isOtherOption) {
        this.isOtherOption = isOtherOption;
    }

    public String getOtherAnswer() {
        return otherAnswer;
    }

    public void setOtherAnswer(String otherAnswer) {
        this.otherAnswer = otherAnswer;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public String getIsLikedBy() {
        return isLikedBy;
    }

    public void setIsLikedBy(String isLikedBy) {
        this.isLikedBy = isLikedBy;
    }

    public String getLikes() {
        return likes;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public String getLocalCreatedAt() {
        return localCreatedAt;
    }

    public void setLocalCreatedAt(String localCreatedAt) {
        this.localCreatedAt = localCreatedAt;
    }

    public String getPollQuestion() {
        return pollQuestion;
    }

    public void setPollQuestion(String pollQuestion) {
        this.pollQuestion = pollQuestion;
    }

    public String getResponseType() {
        return responseType;
    }

    public void setResponseType(String responseType) {
        this.responseType = responseType;
    }

    /**
     * Returns the live list rather than a copy, so a caller that adds or removes items changes
     * this poll's options directly.
     */
    public ArrayList<PollAnswerNewsFeed> getPollAnsArray() {
        return pollAnsArray;
    }

    /**
     * Appends one PollAnswerNewsFeed to the list.
     */
    public void setPollAnsInfo(PollAnswerNewsFeed pollAnswerNewsFeed) {
        // Each call adds one more entry at the end with no duplicate or null check, so calling it
        // twice with the same option lists that option twice.
        pollAnsArray.add(pollAnswerNewsFeed);
    }

    /**
     * The strings must be read in the order writeToParcel writes them. The option list comes last
     * because it was written last.
     */
    protected Poll(Parcel in) {
        isOtherOption = in.readString();
        otherAnswer = in.readString();
        _id = in.readString();
        commentCount = in.readString();
        isLikedBy = in.readString();
        likes = in.readString();
        localCreatedAt = in.readString();
        pollQuestion = in.readString();
        responseType = in.readString();
        // Fills the already-created empty list, which is why the field initialiser has to run
        // before this body; PollAnswerNewsFeed.CREATOR rebuilds each option in list order.
        in.readTypedList(pollAnsArray, PollAnswerNewsFeed.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(isOtherOption);
        dest.writeString(otherAnswer);
        dest.writeString(_id);
        dest.writeString(commentCount);
        dest.writeString(isLikedBy);
        dest.writeString(likes);
        dest.writeString(localCreatedAt);
        dest.writeString(pollQuestion);
        dest.writeString(responseType);
        // Writes the option count and then each option without class names, which is why the
        // reader must pass PollAnswerNewsFeed.CREATOR.
        dest.writeTypedList(pollAnsArray);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used when a Post unparcels its poll object and by Android for arrays of polls.
     */
    public static final Creator<Poll> CREATOR = new Creator<Poll>() {
        @Override
        public Poll createFromParcel(Parcel in) {
            return new Poll(in);
        }

        @Override
        public Poll[] newArray(int size) {
            return new Poll[size];
        }
    };
}
