/*
 * Plain holder for one local phrase: the city it belongs to, the English text, the local-language
 * text and an image reference, all kept as Strings exactly as received.
 */
package com.zenbetra.social.helper;

/**
 * Server record with the fields that the screens read, as Strings named after the JSON fields.
 */
public class LocalPhraseModel {

    private String city;
    private String english;
    private String image;
    private String localLang;

    /**
     * Creates the record with every field null; parsing code then fills it through the setters.
     */
    public LocalPhraseModel() {

    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getEnglish() {
        return english;
    }

    public void setEnglish(String english) {
        this.english = english;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLocalLang() {
        return localLang;
    }

    public void setLocalLang(String localLang) {
        this.localLang = localLang;
    }
}
