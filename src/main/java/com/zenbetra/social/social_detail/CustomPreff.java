/*
 * Keeps one flat set of profile fields in the "custom_user_profile" preferences file, each under
 * its own snake_case key. The setters write with apply, one commit per field. The getters read the
 * same keys back with "" as the default, so a field that was never saved reads as empty and never
 * as null. The profile picture is kept separately as Base64 JPEG text under "profile_image", while
 * "profile_image_url" holds a URL string.
 */
package com.zenbetra.social.social_detail;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * The signed-in user's profile as the edit-profile screen last saved it ("" for what was never
 * saved), so that the form shows it before the server answers.
 */
public class CustomPreff {

    /**
     * A separate file from the LinkedIn one, so keys such as "first_name" in the two files never
     * overwrite each other.
     */
    private static final String PREFERENCES_NAME = "custom_user_profile";

    /**
     * Obtained once in the constructor and shared by all the getters and setters of this instance.
     */
    private final SharedPreferences preferences;

    public CustomPreff(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Each setter makes its own edit and apply, so saving a whole form makes many small writes. A
     * reader on the same process still sees each value at once.
     */
    public void setUserId(String value) {
        preferences.edit().putString("user_id", value).apply();
    }

    public void setFirstName(String value) {
        preferences.edit().putString("first_name", value).apply();
    }

    public void setLastName(String value) {
        preferences.edit().putString("last_name", value).apply();
    }

    public void setEmail(String value) {
        preferences.edit().putString("email", value).apply();
    }

    public void setGender(String value) {
        preferences.edit().putString("gender", value).apply();
    }

    public void setPhone(String value) {
        preferences.edit().putString("phone", value).apply();
    }

    public void setDateOfBirth(String value) {
        preferences.edit().putString("date_of_birth", value).apply();
    }

    public void setAboutMe(String value) {
        preferences.edit().putString("about_me", value).apply();
    }

    public void setIndustry(String value) {
        preferences.edit().putString("industry", value).apply();
    }

    /**
     * industry and industry_name are separate keys with separate setters and getters; code that
     * changes one does not touch the other.
     */
    public void setIndustryName(String value) {
        preferences.edit().putString("industry_name", value).apply();
    }

    public void setDesignation(String value) {
        preferences.edit().putString("designation", value).apply();
    }

    public void setInterests(String value) {
        preferences.edit().putString("interests", value).apply();
    }

    /**
     * interests and interests_name work the same way: two independent keys that callers keep in
     * step themselves.
     */
    public void setInterestsName(String value) {
        preferences.edit().putString("interests_name", value).apply();
    }

    public void setWebSite(String value) {
        preferences.edit().putString("web_site", value).apply();
    }

    public void setOrganization(String value) {
        preferences.edit().putString("organization", value).apply();
    }

    public void setCity(String value) {
        preferences.edit().putString("city", value).apply();
    }

    public void setState(String value) {
        preferences.edit().putString("state", value).apply();
    }

    public void setCountry(String value) {
        preferences.edit().putString("country", value).apply();
    }

    /**
     * This stores a URL string under "profile_image_url". setProfileImage writes the bitmap under
     * a different key, "profile_image", so the two never overwrite each other.
     */
    public void setProfileImage1(String value) {
        preferences.edit().putString("profile_image_url", value).apply();
    }

    /**
     * Passing null to any of these setters removes the key, and the getter then returns "" again.
     */
    public void setGCMTokenId(String value) {
        preferences.edit().putString("gcm_token_id", value).apply();
    }

    public String getFirstName() {
        // Every getter uses "" as the default, so screens can put the value straight into a text
        // field without a null check.
        return preferences.getString("first_name", "");
    }

    public String getLastName() {
        return preferences.getString("last_name", "");
    }

    public String getEmail() {
        return preferences.getString("email", "");
    }

    public String getGender() {
        return preferences.getString("gender", "");
    }

    public String getCity() {
        return preferences.getString("city", "");
    }

    public String getState() {
        return preferences.getString("state", "");
    }

    public String getCountry() {
        return preferences.getString("country", "");
    }

    public String getAboutMe() {
        return preferences.getString("about_me", "");
    }

    public String getIndustry() {
        return preferences.getString("industry", "");
    }

    public String getIndustryName() {
        return preferences.getString("industry_name", "");
    }

    public String getInterests() {
        return preferences.getString("interests", "");
    }

    public String getInterestsName() {
        return preferences.getString("interests_name", "");
    }

    public String getDesignation() {
        return preferences.getString("designation", "");
    }

    public String getOrganization() {
        return preferences.getString("organization", "");
    }

    public String getWebSite() {
        return preferences.getString("web_site", "");
    }

    /**
     * This key, "profile_image_fb", has no setter in this class, so from this class it reads as ""
     * until something else stores it.
     */
    public String getProfileImageFB() {
        return preferences.getString("profile_image_fb", "");
    }

    public String getDateOfBirth() {
        return preferences.getString("date_of_birth", "");
    }

    public String getProfileImage1() {
        return preferences.getString("profile_image_url", "");
    }

    public String getSavedGcmTokenId() {
        return preferences.getString("gcm_token_id", "");
    }

    // The picture is kept as Base64 JPEG text; null removes it.
    public void setProfileImage(Bitmap bitmap) {
        if (bitmap == null) {
            preferences.edit().remove("profile_image").apply();
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG at quality 90 drops any transparency and loses a little detail. The bitmap itself
        // is left as it is.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        // NO_WRAP keeps the Base64 on one line. The text is about four thirds the size of the JPEG
        // bytes, so a 30,000-byte image becomes a 40,000-character string held in the preferences
        // file.
        preferences.edit().putString("profile_image", Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)).apply();
    }
}
