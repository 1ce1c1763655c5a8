package com.torrelix.common.base.model;

/**
 * Response whose payload sits under data.
 */
public class BaseBean<T> extends BaseResponse {

    /**
     * Gson fills this from the response. It stays null when the response has no data.
     */
    private T data;

    public T getData() {
        return data;
    }
}
