/*
 * A plain holder of six contact String fields, filled through setters after the no-argument
 * constructor and read through getters without conversion.
 */
package com.zenbetra.social.been;

/**
 * Server record with the fields that the screens read, as Strings named after the JSON fields.
 */
public class ContactListBeen {

    /**
     * All fields start null and the getters return them as stored, so callers must handle null for
     * any field a response lacked.
     */
    private String address;
    private String designation;
    private String email;
    private String img;
    private String name;
    private String phone;

    public ContactListBeen() {

    }

    public String getAddress() {
        return address;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
