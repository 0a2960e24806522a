/*
 * Holds one weather reading as strings. The fields are the place names, humidity, icon, two times,
 * sky condition, temperatures in Celsius and Fahrenheit, and wind speed in miles and kilometres
 * per hour. Each unit pair is stored side by side exactly as given; nothing here converts one into
 * the other, so they agree only if whoever set them made them agree. No value is parsed, so any
 * arithmetic needs a conversion by the caller.
 */
package com.zenbetra.social.been;

/**
 * Server record with the fields that the screens read, as Strings named after the JSON fields.
 */
public class WeatherAPPCModel {

    /**
     * city and cityMain are separate fields; neither is derived from the other.
     */
    private String city;
    private String cityMain;
    private String country;
    private String humidity;
    private String icon;
    /**
     * liveTime and localTime are kept as text, with no format or time zone applied here.
     */
    private String liveTime;
    private String localTime;
    private String skyCondition;
    private String state;
    /**
     * temp_C and temp_F are independent strings; setting one does not update the other.
     */
    private String temp_C;
    private String temp_F;
    /**
     * windMPH and windKPH are likewise set separately, with no unit conversion between them.
     */
    private String windMPH;
    private String windKPH;

    public WeatherAPPCModel() {

    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityMain() {
        return cityMain;
    }

    public void setCityMain(String cityMain) {
        this.cityMain = cityMain;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getHumidity() {
        return humidity;
    }

    public void setHumidity(String humidity) {
        this.humidity = humidity;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getLiveTime() {
        return liveTime;
    }

    public void setLiveTime(String liveTime) {
        this.liveTime = liveTime;
    }

    public String getLocalTime() {
        return localTime;
    }

    public void setLocalTime(String localTime) {
        this.localTime = localTime;
    }

    public String getSkyCondition() {
        return skyCondition;
    }

    public void setSkyCondition(String skyCondition) {
        this.skyCondition = skyCondition;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getTemp_C() {
        return temp_C;
    }

    public void setTemp_C(String temp_C) {
        this.temp_C = temp_C;
    }

    public String getTemp_F() {
        return temp_F;
    }

    public void setTemp_F(String temp_F) {
        this.temp_F = temp_F;
    }

    public String getWindMPH() {
        return windMPH;
    }

    public void setWindMPH(String windMPH) {
        this.windMPH = windMPH;
    }

    public void setWindKPH(String windKPH) {
        this.windKPH = windKPH;
    }
}
