/*
 * Plain holder for one flight record, filled field by field through setters after parsing and read
 * by the screens through the getters. It does no checking or conversion: times, dates and the PDF
 * reference stay exactly as the server sent them.
 */
package com.zenbetra.social.helper;

/**
 * Server record with the fields that the screens read, as Strings named after the JSON fields.
 */
public class FlightAPPCModel {

    /**
     * Every field starts null and stays null until its setter is called, so a getter returns null
     * for any field the reply did not carry.
     */
    private String arrival_time;
    private String date;
    private String departure_time;
    private String destination;
    private String flight_no;
    private String pdf;
    private String source;
    private String terminal;
    private String event_id;
    private String id;
    private String user_id;

    /**
     * Takes no arguments and sets nothing, so parsing code can create an empty record first and
     * then call only the setters for the fields it finds.
     */
    public FlightAPPCModel() {

    }

    public String getArrival_time() {
        return arrival_time;
    }

    public void setArrival_time(String arrival_time) {
        this.arrival_time = arrival_time;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDeparture_time() {
        return departure_time;
    }

    public void setDeparture_time(String departure_time) {
        this.departure_time = departure_time;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getFlight_no() {
        return flight_no;
    }

    public void setFlight_no(String flight_no) {
        this.flight_no = flight_no;
    }

    public String getPdf() {
        return pdf;
    }

    public void setPdf(String pdf) {
        this.pdf = pdf;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getTerminal() {
        return terminal;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    public void setEvent_id(String event_id) {
        this.event_id = event_id;
    }

    /**
     * id, event_id and user_id are kept as Strings, so ids are compared as text and never
     * converted to numbers.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
