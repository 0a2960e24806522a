/*
 * Holds the three strings of an image upload reply: status, message and profile_img. They are set
 * and read unchanged, with no parsing, and the class is not Parcelable.
 */
package com.zenbetra.social.been;

/**
 * Server record with the fields that the screens read, as Strings named after the JSON fields.
 */
public class UploadImageInfo {

    private String message;
    private String profile_img;
    private String status;

    /**
     * All three fields start null until set.
     */
    public UploadImageInfo() {

    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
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
}
