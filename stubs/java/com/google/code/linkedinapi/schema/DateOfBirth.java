package com.google.code.linkedinapi.schema;

/**
 * Stand-in for the LinkedIn client library's date of birth (see Person): day, month and year.
 */
public class DateOfBirth {

    /**
     * Unlike the library's class, there are no setters here, so each field stays null.
     */
    private Long day, month, year;

    public Long getDay() {
        return day;
    }

    public Long getMonth() {
        return month;
    }

    public Long getYear() {
        return year;
    }

    @Override
    public String toString() {
        return year + "-" + month + "-" + day;
    }
}
