/*
 * Mutable container that callers fill in place. Every getter returns the live collection, not a
 * copy, so adding to a returned list or map changes this object. All eight collections start empty
 * rather than null. user_ids and userData have no setter, so they always keep their first
 * instance.
 */
package com.zenbetra.social.been;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The notification list: parallel lists (one entry per notification) of messages, user ids, times
 * and feed ids, and the users' names and pictures keyed by user id.
 */
public class NotificationListInfo {

    /**
     * Index i of msg, user_ids, time and feedId belongs to the same notification, so all four
     * lists must grow together. For example, if user id "u" sits at index 2, that user's name and
     * picture come from firstname.get("u"), lastname.get("u") and profile_img.get("u").
     */
    private ArrayList<String> msg = new ArrayList<>();
    private ArrayList<String> user_ids = new ArrayList<>();
    private ArrayList<String> time = new ArrayList<>();
    private ArrayList<String> feedId = new ArrayList<>();
    /**
     * Keyed by String, like the three maps below. A repeated key overwrites the earlier value,
     * because HashMap keeps one value per key.
     */
    private HashMap<String, String> userData = new HashMap<>();
    private HashMap<String, String> firstname = new HashMap<>();
    private HashMap<String, String> lastname = new HashMap<>();
    private HashMap<String, String> profile_img = new HashMap<>();

    public NotificationListInfo() {

    }

    public ArrayList<String> getMsg() {
        return msg;
    }

    /**
     * Replaces the whole list. A null argument makes getMsg return null, and a list of a different
     * length breaks the index match with user_ids, time and feedId.
     */
    public void setMsg(ArrayList<String> msg) {
        this.msg = msg;
    }

    public ArrayList<String> getUser_ids() {
        return user_ids;
    }

    public ArrayList<String> getTime() {
        return time;
    }

    public void setTime(ArrayList<String> time) {
        this.time = time;
    }

    public ArrayList<String> getFeedId() {
        return feedId;
    }

    public void setFeedId(ArrayList<String> feedId) {
        this.feedId = feedId;
    }

    public HashMap<String, String> getUserData() {
        return userData;
    }

    public HashMap<String, String> getFirstname() {
        return firstname;
    }

    public void setFirstname(HashMap<String, String> firstname) {
        this.firstname = firstname;
    }

    public HashMap<String, String> getLastname() {
        return lastname;
    }

    public void setLastname(HashMap<String, String> lastname) {
        this.lastname = lastname;
    }

    public HashMap<String, String> getProfile_img() {
        return profile_img;
    }

    public void setProfile_img(HashMap<String, String> profile_img) {
        this.profile_img = profile_img;
    }
}
