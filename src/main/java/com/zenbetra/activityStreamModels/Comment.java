/*
 * Plain bean for one comment on a feed post: a no-argument constructor plus getter and setter
 * pairs. Each accessor reads or writes exactly one field with no checks, so any value, null
 * included, is stored and returned as given. Every field, including time, is a String, and nothing
 * here parses or validates them.
 */
package com.zenbetra.activityStreamModels;

/**
 * A comment on a feed post.
 */
public class Comment {

    private String comment;
    /**
     * Id of the post this comment belongs to, kept as a string.
     */
    private String feedId;
    private String firstname;
    private String lastname;
    private String thumb;
    /**
     * Stored as text only; any date parsing or formatting is up to the caller.
     */
    private String time;
    private String userImgUrl;
    /**
     * Three separate identifiers sit side by side (user_id, user_mongo_id and _id), and no method
     * here links or derives one from another.
     */
    private String user_id;
    private String user_mongo_id;
    private String _id;
    /**
     * Kept apart from firstname and lastname; no method builds it from them, so the two may
     * differ.
     */
    private String name;

    /**
     * Needed so the object can be created empty and filled through the setters.
     */
    public Comment() {

    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getFeedId() {
        return feedId;
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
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

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUserImgUrl() {
        return userImgUrl;
    }

    public void setUserImgUrl(String userImgUrl) {
        this.userImgUrl = userImgUrl;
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
     * Accessor names keep the underscore spelling of their fields, such as get_id and
     * getUser_mongo_id.
     */
    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
