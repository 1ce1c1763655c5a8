package com.torrelix.message.bean;

/**
 * One row of the message list; isRead is 0 while the message is unread.
 */
public class MessageListInfo {

    private String id;
    private String title;
    private String time;
    private int isRead;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    /**
     * Returns the raw int despite the name. Compare it with 0 for unread.
     */
    public int isRead() {
        return isRead;
    }

    public void setRead(int isRead) {
        this.isRead = isRead;
    }
}
