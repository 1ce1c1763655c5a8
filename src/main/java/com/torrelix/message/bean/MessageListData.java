/*
 * One page of the message list: that page's MessageListInfo items and the total page count.
 * MessageListPresenter passes both, unchanged, to the list view.
 */
package com.torrelix.message.bean;

import java.util.List;

public class MessageListData {

    /**
     * 总页数
     */
    private int pageTotals;
    /**
     * 消息列表
     */
    private List<MessageListInfo> messageList;

    /**
     * Null until setMessageList is called; the presenter forwards it to setListData without a
     * check.
     */
    public List<MessageListInfo> getMessageList() {
        return messageList;
    }

    public int getPageTotals() {
        return pageTotals;
    }

    public void setMessageList(List<MessageListInfo> messageList) {
        this.messageList = messageList;
    }

    public void setPageTotals(int pageTotals) {
        this.pageTotals = pageTotals;
    }

    @Override
    public String toString() {
        return "MessageListData{" +
                "pageTotals=" + pageTotals +
                ", messageList=" + messageList +
                '}';
    }
}
