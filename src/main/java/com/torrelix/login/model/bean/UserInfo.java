/*
 * Holds the login response for the map-based login: a token, a contact string and a nested
 * customer record whose id and name LoginActivity stores.
 */
package com.torrelix.login.model.bean;

import com.torrelix.common.base.model.BaseBean;

/**
 * Login response for the "com.torrelix.useenergy" package. LoginActivity reads cusInfo without a
 * null check, so this response must carry cusInfo.
 */
public class UserInfo extends BaseBean<UserInfo> {

    private String contact;
    private CusInfoBean cusInfo;
    private String token;

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public CusInfoBean getCusInfo() {
        return cusInfo;
    }

    public void setCusInfo(CusInfoBean cusInfo) {
        this.cusInfo = cusInfo;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * A non-static inner class, so each CusInfoBean instance belongs to an enclosing UserInfo;
     * cusId and cusName are plain strings with no checks.
     */
    public class CusInfoBean {

        private String cusId;
        private String cusName;

        public String getCusId() {
            return cusId;
        }

        public void setCusId(String cusId) {
            this.cusId = cusId;
        }

        public String getCusName() {
            return cusName;
        }

        public void setCusName(String cusName) {
            this.cusName = cusName;
        }
    }
}
