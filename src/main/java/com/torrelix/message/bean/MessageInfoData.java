package com.torrelix.message.bean;

import java.util.List;

/**
 * Payload of the message detail: title, date and one profit row per site.
 */
public class MessageInfoData {

    private String title;
    private String time;
    /**
     * Gson fills these; a field missing from the payload stays null.
     */
    private List<MessageInfoDetail> detail;

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public List<MessageInfoDetail> getDetail() {
        return detail;
    }
}
