/*
 * Holds one assistant chat message: an int id and content_type, plus strings for the text, state,
 * time, sender, height, width, user id and html flag. Values are kept exactly as set. height and
 * width stay strings and is_html is text, so any layout or rendering choice needs the caller to
 * convert them. Not Parcelable.
 */
package com.zenbetra.social.been;

public class VirtualAssistantDataHelper {

    /**
     * id and content_type are ints, so they default to 0 instead of null; an unset value cannot be
     * told from an explicit 0.
     */
    private int id;
    private int content_type;
    private String msg;
    private String state;
    private String time;
    private String sender;
    /**
     * height and width are not parsed here, so an empty or non-numeric string is stored as it is.
     */
    private String height;
    private String width;
    private String user_id;
    /**
     * is_html is a string flag, so callers compare its text rather than test it as a boolean.
     */
    private String is_html;

    public VirtualAssistantDataHelper() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getContent_type() {
        return content_type;
    }

    public void setContent_type(int content_type) {
        this.content_type = content_type;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getIs_html() {
        return is_html;
    }

    public void setIs_html(String is_html) {
        this.is_html = is_html;
    }
}
