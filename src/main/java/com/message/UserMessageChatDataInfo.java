/*
 * Holds one chat message: its text, its local creation time and the sender's id, name and picture.
 * It does no checks or conversion, so each value stays exactly as the caller set it.
 */
package com.message;

/**
 * One message of a conversation, as the history task, the socket and the send screen build it.
 */
public class UserMessageChatDataInfo {

    /**
     * Can be set but has no getter here.
     */
    private String _id;
    private String info;
    /**
     * Stored as text, with no parsing.
     */
    private String localCreatedAt;
    private String user_mongo_id;
    private String firstName;
    private String lastName;
    private String thumb;

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getLocalCreatedAt() {
        return localCreatedAt;
    }

    public void setLocalCreatedAt(String localCreatedAt) {
        this.localCreatedAt = localCreatedAt;
    }

    public String getUser_mongo_id() {
        return user_mongo_id;
    }

    public void setUser_mongo_id(String user_mongo_id) {
        this.user_mongo_id = user_mongo_id;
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

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
