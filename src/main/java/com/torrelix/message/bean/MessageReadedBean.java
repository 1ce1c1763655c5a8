package com.torrelix.message.bean;

import com.torrelix.common.base.model.BaseResponse;

/**
 * Answer of the change-status call; data is true when the message was marked read.
 */
public class MessageReadedBean extends BaseResponse {

    private boolean data;

    /**
     * Also false when data is absent, as that is the boolean default.
     */
    public boolean getData() {
        return data;
    }
}
