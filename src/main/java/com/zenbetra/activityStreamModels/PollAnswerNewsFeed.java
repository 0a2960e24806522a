/*
 * Represents one answer option of a poll: its text, vote count, percentage, whether the viewer
 * voted for it, and its id, all as strings. Poll keeps these in a list and parcels them with
 * writeTypedList, rebuilding them through this class's CREATOR.
 */
package com.zenbetra.activityStreamModels;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One option of a feed poll with its vote count and percentage.
 */
public class PollAnswerNewsFeed implements Parcelable {

    /**
     * count and percent are stored as given; nothing here recomputes the percentage from the
     * counts or checks that percentages across options add up.
     */
    private String count;
    private String isVoted;
    private String option;
    private String percent;
    private String _id;

    public PollAnswerNewsFeed() {

    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getIsVoted() {
        return isVoted;
    }

    public void setIsVoted(String isVoted) {
        this.isVoted = isVoted;
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    /**
     * The read order must match writeToParcel, because a typed list stores only field values and
     * no names or markers.
     */
    protected PollAnswerNewsFeed(Parcel in) {
        count = in.readString();
        isVoted = in.readString();
        option = in.readString();
        percent = in.readString();
        _id = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(count);
        dest.writeString(isVoted);
        dest.writeString(option);
        dest.writeString(percent);
        dest.writeString(_id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Poll's constructor passes this CREATOR to readTypedList, so each option is rebuilt here.
     */
    public static final Creator<PollAnswerNewsFeed> CREATOR = new Creator<PollAnswerNewsFeed>() {
        @Override
        public PollAnswerNewsFeed createFromParcel(Parcel in) {
            return new PollAnswerNewsFeed(in);
        }

        @Override
        public PollAnswerNewsFeed[] newArray(int size) {
            return new PollAnswerNewsFeed[size];
        }
    };
}
