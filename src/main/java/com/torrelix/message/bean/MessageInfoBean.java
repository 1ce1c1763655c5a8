/*
 * Response wrapper for the detail call: BaseResponse fields plus a MessageInfoData payload, from
 * which MessageInfoActivity reads title, time and detail.
 */
package com.torrelix.message.bean;

import com.torrelix.common.base.model.BaseResponse;

public class MessageInfoBean extends BaseResponse {

    private MessageInfoData data;

    public MessageInfoData getData() {
        return data;
    }

    public void setData(MessageInfoData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "MessageInfoBean{" +
                "data=" + data +
                '}';
    }
}
