package com.torrelix.common.base.model;

/**
 * Common part of every server response: code "200" is success and "401" means not logged in.
 */
public class BaseResponse {

    public static final String SUCCESS = "200";

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Called on the constant, so a missing (null) code gives false, not an exception.
     */
    public boolean isSuccess() {
        return SUCCESS.equals(code);
    }
}
