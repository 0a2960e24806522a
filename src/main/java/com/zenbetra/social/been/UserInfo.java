/*
 * Holds one user profile as thirty-three strings. They cover names, contacts, email id, location,
 * birth date and age, gender, industry and interest ids with their names, organization, website,
 * two image fields, register and status flags, sync flags and timestamps. Every value is stored
 * exactly as set. Nothing converts age, dob or the time fields to numbers or dates, and nothing
 * keeps an id field in step with its name field. The class is not Parcelable, so passing it
 * between components needs some other route.
 */
package com.zenbetra.social.been;

/**
 * Server record with the fields that the screens read, as Strings named after the JSON fields.
 */
public class UserInfo {

    private String aboutme;
    /**
     * age and dob are stored independently; neither is derived from the other, so they can
     * disagree.
     */
    private String age;
    private String city;
    private String country;
    private String designation;
    private String dob;
    private String emailid;
    private String emergency_contact;
    private String firstname;
    private String gender;
    /**
     * industry and industryname are set separately, as are interest and interest_name; changing an
     * id leaves its name untouched.
     */
    private String industry;
    private String industryname;
    private String interest;
    private String interest_name;
    /**
     * is_register and status are text flags, so checks against them must compare strings.
     */
    private String is_register;
    private String lastname;
    private String local_contact;
    /**
     * msg sits beside the profile fields, so one object can carry a message together with the user
     * data.
     */
    private String msg;
    private String organization;
    private String phone;
    private String profile_img;
    private String status;
    /**
     * user_id is a string, so comparisons need equals, not ==.
     */
    private String user_id;
    private String website;
    private String active;
    private String create_time;
    /**
     * img and profile_img are separate fields with their own accessors; neither falls back to the
     * other when null.
     */
    private String img;
    private String last_login_type;
    private String location_id;
    private String password;
    /**
     * sync_fb and sync_linkedin are stored as text rather than booleans.
     */
    private String sync_fb;
    private String sync_linkedin;
    private String update_time;

    /**
     * Every field starts null, and a getter returns null for any field whose setter was never
     * called.
     */
    public UserInfo() {

    }

    public String getAboutme() {
        return aboutme;
    }

    public void setAboutme(String aboutme) {
        this.aboutme = aboutme;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getEmailid() {
        return emailid;
    }

    public void setEmailid(String emailid) {
        this.emailid = emailid;
    }

    public String getEmergency_contact() {
        return emergency_contact;
    }

    public void setEmergency_contact(String emergency_contact) {
        this.emergency_contact = emergency_contact;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getIndustryname() {
        return industryname;
    }

    public void setIndustryname(String industryname) {
        this.industryname = industryname;
    }

    public String getInterest() {
        return interest;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    public String getInterest_name() {
        return interest_name;
    }

    public void setInterest_name(String interest_name) {
        this.interest_name = interest_name;
    }

    public String getIs_register() {
        return is_register;
    }

    public void setIs_register(String is_register) {
        this.is_register = is_register;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getLocal_contact() {
        return local_contact;
    }

    public void setLocal_contact(String local_contact) {
        this.local_contact = local_contact;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getOrganization() {
        return organization;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProfile_img() {
        return profile_img;
    }

    public void setProfile_img(String profile_img) {
        this.profile_img = profile_img;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public void setActive(String active) {
        this.active = active;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setLast_login_type(String last_login_type) {
        this.last_login_type = last_login_type;
    }

    public void setLocation_id(String location_id) {
        this.location_id = location_id;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSync_fb(String sync_fb) {
        this.sync_fb = sync_fb;
    }

    public void setSync_linkedin(String sync_linkedin) {
        this.sync_linkedin = sync_linkedin;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }
}
