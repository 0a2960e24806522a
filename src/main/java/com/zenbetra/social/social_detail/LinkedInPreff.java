/*
 * Stores LinkedIn profile fields as strings in their own "linkedin_user_profile" preferences file,
 * one key per field, each written with its own apply.
 */
package com.zenbetra.social.social_detail;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The LinkedIn profile of the signed-in member, as the LinkedIn sync last loaded it.
 */
public class LinkedInPreff {

    /**
     * Kept apart from CustomPreff's file, so the LinkedIn copy of a field never replaces what the
     * user typed in the edit form.
     */
    private static final String PREFERENCES_NAME = "linkedin_user_profile";

    /**
     * Obtained once in the constructor and reused for every write of this instance.
     */
    private final SharedPreferences preferences;

    public LinkedInPreff(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A null value removes the key, as SharedPreferences treats a null putString as a removal.
     */
    public void setFirstName(String value) {
        preferences.edit().putString("first_name", value).apply();
    }

    public void setLastName(String value) {
        preferences.edit().putString("last_name", value).apply();
    }

    public void setEmail(String value) {
        preferences.edit().putString("email", value).apply();
    }

    public void setDateOfBirth(String value) {
        preferences.edit().putString("date_of_birth", value).apply();
    }

    public void setIndustry(String value) {
        preferences.edit().putString("industry", value).apply();
    }

    public void setInterests(String value) {
        preferences.edit().putString("interests", value).apply();
    }

    /**
     * Languages, interests and skills are each stored as one string exactly as passed; no list is
     * split or joined here.
     */
    public void setLanguages(String value) {
        preferences.edit().putString("languages", value).apply();
    }

    /**
     * location and main_address are independent keys; setting one leaves the other as it was.
     */
    public void setLocation(String value) {
        preferences.edit().putString("location", value).apply();
    }

    public void setMainAddress(String value) {
        preferences.edit().putString("main_address", value).apply();
    }

    /**
     * Writes complete in memory at once and reach the disk later through apply.
     */
    public void setPhoneNumber(String value) {
        preferences.edit().putString("phone_number", value).apply();
    }

    public void setSkills(String value) {
        preferences.edit().putString("skills", value).apply();
    }
}
