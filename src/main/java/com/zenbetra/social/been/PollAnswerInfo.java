/*
 * Holds one answer option of a poll: its id and text, its type, the result, whether it was
 * responded to, and a group of others values. Every value is a String, so counts and flags are
 * held as text, not numbers. An option crosses component boundaries as a Parcel, either alone or
 * inside the answer list of PollInfo.
 */
package com.zenbetra.social.been;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One answer option of a quiz/poll question.
 */
public class PollAnswerInfo implements Parcelable {

    private String idAns;
    private String othersOption;
    private String others_responded;
    private String others_response;
    private String others_results;
    private String responded;
    private String result;
    private String type;
    private String valAns;

    public PollAnswerInfo() {

    }

    public String getIdAns() {
        return idAns;
    }

    public void setIdAns(String idAns) {
        this.idAns = idAns;
    }

    /**
     * othersOption and the four others fields have setters but no getters here. Their values are
     * still written by writeToParcel and read by the Parcel constructor, so they are kept when the
     * option is parceled.
     */
    public void setOthersOption(String othersOption) {
        this.othersOption = othersOption;
    }

    public void setOthers_responded(String others_responded) {
        this.others_responded = others_responded;
    }

    public void setOthers_response(String others_response) {
        this.others_response = others_response;
    }

    public void setOthers_results(String others_results) {
        this.others_results = others_results;
    }

    public String getResponded() {
        return responded;
    }

    public void setResponded(String responded) {
        this.responded = responded;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValAns() {
        return valAns;
    }

    public void setValAns(String valAns) {
        this.valAns = valAns;
    }

    /**
     * Reads nine Strings in the same order writeToParcel writes them. When a PollInfo is
     * unparceled, readTypedList calls this constructor through CREATOR once for each answer in the
     * list.
     */
    protected PollAnswerInfo(Parcel in) {
        idAns = in.readString();
        othersOption = in.readString();
        others_responded = in.readString();
        others_response = in.readString();
        others_results = in.readString();
        responded = in.readString();
        result = in.readString();
        type = in.readString();
        valAns = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(idAns);
        dest.writeString(othersOption);
        dest.writeString(others_responded);
        dest.writeString(others_response);
        dest.writeString(others_results);
        dest.writeString(responded);
        dest.writeString(result);
        dest.writeString(type);
        dest.writeString(valAns);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * PollInfo passes this CREATOR to readTypedList. Renaming it or changing its type breaks
     * unparceling of whole polls, not only of single answers.
     */
    public static final Creator<PollAnswerInfo> CREATOR = new Creator<PollAnswerInfo>() {
        @Override
        public PollAnswerInfo createFromParcel(Parcel in) {
            return new PollAnswerInfo(in);
        }

        @Override
        public PollAnswerInfo[] newArray(int size) {
            return new PollAnswerInfo[size];
        }
    };
}
