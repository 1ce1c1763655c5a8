package com.torrelix.login.model.bean;

import com.torrelix.common.base.model.BaseBean;

/**
 * Login response for the "com.torrelix.operate" package. LoginActivity stores the token, entName
 * and realName from it.
 */
public class OperateUserInfo extends BaseBean<OperateUserInfo> {

    private String entName;
    private String realName;
    private String token;

    public String getEntName() {
        return entName;
    }

    public void setEntName(String entName) {
        this.entName = entName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
