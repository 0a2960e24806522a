/*
 * Plain mutable holder for one row. It only stores values and does no checking. fastival is a
 * separate boolean, and nothing here ties it to which of eventInfo or festivalInfo is set, so a
 * row can hold both, either or neither, and readers need to check for null.
 */
package com.zenbetra.social.been;

/**
 * One row of the event/festival notification list: the event or festival it belongs to, its last
 * chat message and its count of unread messages (-1 or 0 when there are none).
 */
public class ResuiltInfoItem {

    /**
     * Defaults to false, so a row built without setFastival returns false from isFastival.
     */
    private boolean fastival;
    private EventInfo eventInfo;
    private FestivalInfo festivalInfo;
    private String lastMessageChat;
    /**
     * Defaults to 0 when setTotalUnreadMessage is never called, which falls in the no-unread range
     * given in the class comment.
     */
    private int totalUnreadMessage;

    public ResuiltInfoItem() {

    }

    public boolean isFastival() {
        return fastival;
    }

    public void setFastival(boolean fastival) {
        this.fastival = fastival;
    }

    public EventInfo getEventInfo() {
        return eventInfo;
    }

    public void setEventInfo(EventInfo eventInfo) {
        this.eventInfo = eventInfo;
    }

    public FestivalInfo getFestivalInfo() {
        return festivalInfo;
    }

    public void setFestivalInfo(FestivalInfo festivalInfo) {
        this.festivalInfo = festivalInfo;
    }

    public String getLastMessageChat() {
        return lastMessageChat;
    }

    public void setLastMessageChat(String lastMessageChat) {
        this.lastMessageChat = lastMessageChat;
    }

    public int getTotalUnreadMessage() {
        return totalUnreadMessage;
    }

    public void setTotalUnreadMessage(int totalUnreadMessage) {
        this.totalUnreadMessage = totalUnreadMessage;
    }

    /**
     * Static nested class, so it can be created with new ResuiltInfoItem.EventInfo() without an
     * outer row. Both of its fields start null.
     */
    public static class EventInfo {
        private String eventName;
        private String logoImage;

        public String getEventName() {
            return eventName;
        }

        public void setEventName(String eventName) {
            this.eventName = eventName;
        }

        public String getLogoImage() {
            return logoImage;
        }

        public void setLogoImage(String logoImage) {
            this.logoImage = logoImage;
        }
    }

    /**
     * Also static and independent of the outer row. Its picture field is named logoImageName,
     * unlike logoImage in EventInfo, so code that handles both kinds must call different getters.
     */
    public static class FestivalInfo {
        private String name;
        private String logoImageName;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLogoImageName() {
            return logoImageName;
        }

        public void setLogoImageName(String logoImageName) {
            this.logoImageName = logoImageName;
        }
    }
}
