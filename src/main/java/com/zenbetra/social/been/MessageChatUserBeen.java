/*
 * Plain mutable holder with no other logic. lastChatId starts null and readUnRead starts at 0, so
 * an entry built without setters shows no unread lines.
 */
package com.zenbetra.social.been;

/**
 * A recent chat partner with the id of the last chat line and the count of unread lines.
 */
public class MessageChatUserBeen {

    private String lastChatId;
    private int readUnRead;

    public MessageChatUserBeen() {

    }

    public String getLastChatId() {
        return lastChatId;
    }

    public void setLastChatId(String lastChatId) {
        this.lastChatId = lastChatId;
    }

    public int getReadUnRead() {
        return readUnRead;
    }

    public void setReadUnRead(int readUnRead) {
        this.readUnRead = readUnRead;
    }
}
