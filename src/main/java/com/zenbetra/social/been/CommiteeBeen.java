/*
 * A plain mutable holder of eight String fields, filled through setters and read through getters,
 * with no parsing or validation.
 */
package com.zenbetra.social.been;

/**
 * Server record with the fields that the screens read, as Strings named after the JSON fields.
 */
public class CommiteeBeen {

    /**
     * Every field is null until its setter is called, and the getters return the stored reference
     * unchanged.
     */
    private String category_name;
    private String committee_member_assigned_id;
    private String committee_member_profile_img;
    private String description;
    private String long_description;
    /**
     * name and title are independent fields, and neither getter falls back to the other.
     */
    private String name;
    private String status;
    private String title;

    /**
     * The no-argument constructor leaves every field unset, so a caller can fill in only the
     * fields a response actually contains.
     */
    public CommiteeBeen() {

    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public void setCommittee_member_assigned_id(String committee_member_assigned_id) {
        this.committee_member_assigned_id = committee_member_assigned_id;
    }

    public String getCommittee_member_profile_img() {
        return committee_member_profile_img;
    }

    public void setCommittee_member_profile_img(String committee_member_profile_img) {
        this.committee_member_profile_img = committee_member_profile_img;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLong_description(String long_description) {
        this.long_description = long_description;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
