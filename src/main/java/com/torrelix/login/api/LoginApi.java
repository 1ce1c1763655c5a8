/*
 * Wraps the Retrofit service for the login and site requests in a lazy singleton. Each public
 * method returns the service's Observable, which sends nothing until a caller subscribes. login
 * and getSites start from createParams and add their own fields, while loginWithParams sends the
 * caller's map unchanged.
 */
package com.torrelix.login.api;

import com.torrelix.common.base.model.ListPresenter;
import com.torrelix.common.bean.Site;
import com.torrelix.common.net.RetrofitClient;
import com.torrelix.common.net.params.RequestParams;
import com.torrelix.common.util.SharedPrefsUtils;
import com.torrelix.login.model.bean.OperateUserInfo;
import com.torrelix.login.model.bean.UserInfo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 登录与场站接口
 */
public class LoginApi extends RequestParams {

    interface LoginService {
        //运营登录
        @POST("user/torrelix-riet-login")
        Observable<OperateUserInfo> login(@Body Map<String, Object> params);

        //用能登录
        @POST("user/torrelix-riet-cusLogin")
        Observable<UserInfo> loginWithParams(@Body Map<String, Object> params);

        //场站列表
        @POST("container/torrelix-riet-list")
        Observable<ListPresenter<Site>> fetchSites(@Body Map<String, Object> params);
    }

    private LoginService service;

    private LoginApi() {
        service = RetrofitClient.getInstance().create(LoginService.class);
    }

    /**
     * The holder class delays building the service, and so RetrofitClient, until the first
     * getInstance call. Class initialization builds it exactly once.
     */
    private static class InstanceHolder {
        private static final LoginApi INSTANCE = new LoginApi();
    }

    public static LoginApi getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The sites of the user who logged in last, found by the stored token.
     */
    public Observable<ListPresenter<Site>> getSites() {
        Map<String, Object> params = createParams();
        // Uses the value under "token", the same key that AppManager.logout removes.
        params.put("token", SharedPrefsUtils.getString("token"));
        return service.fetchSites(params);
    }

    public Observable<OperateUserInfo> login(String loginName, String password, String equipment) {
        Map<String, Object> params = createParams();
        params.put("loginName", loginName);
        params.put("password", password);
        params.put("equipment", equipment);
        return service.login(params);
    }

    public Observable<UserInfo> loginWithParams(Map<String, Object> params) {
        return service.loginWithParams(params);
    }
}
