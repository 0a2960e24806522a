/*
 * Holds one notification's message text, which is null until setMessage is called. There is no
 * other state.
 */
package com.zenbetra.social.been;

/**
 * Server record with the fields that the screens read, as Strings named after the JSON fields.
 */
public class NotificationMessageBeen {

    private String message;

    public NotificationMessageBeen() {

    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
