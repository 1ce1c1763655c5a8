/*
 * Response wrapper for the list call: BaseResponse fields plus a MessageListData payload that
 * MessageListPresenter unpacks into items and page count.
 */
package com.torrelix.message.bean;

import com.torrelix.common.base.model.BaseResponse;

public class MessageListBean extends BaseResponse {

    private MessageListData data;

    public MessageListData getData() {
        return data;
    }

    public void setData(MessageListData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "MessageListBean{" +
                "data=" + data +
                '}';
    }
}
