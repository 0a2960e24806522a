/*
 * Holds a message and a status as Strings, each null until its setter runs.
 */
package com.zenbetra.social.been;

/**
 * Server record with the fields that the screens read, as Strings named after the JSON fields.
 */
public class ConductPollInfo {

    private String message;
    private String status;

    public ConductPollInfo() {

    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
