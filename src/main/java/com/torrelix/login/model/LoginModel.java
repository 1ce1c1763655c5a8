/*
 * Wraps the LoginApi calls used by the login screen. Each method subscribes on Schedulers.io(),
 * switches to the Android main thread, binds to the given activity's lifecycle, and forwards the
 * decoded value to the ResponseCallback. Success always goes to handleSuccess. Only login also
 * sends server errors to onResponse and stream errors to onFailure; the other two methods leave
 * those cases to BaseObserver.
 */
package com.torrelix.login.model;

import com.torrelix.common.base.activity.BaseActivity;
import com.torrelix.common.base.model.ListPresenter;
import com.torrelix.common.base.model.Model;
import com.torrelix.common.bean.Site;
import com.torrelix.common.net.BaseObserver;
import com.torrelix.common.net.ResponseCallback;
import com.torrelix.login.api.LoginApi;
import com.torrelix.login.model.bean.OperateUserInfo;
import com.torrelix.login.model.bean.UserInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * Each request runs on the scheduler from Schedulers.io(), delivers results on the Android main
 * thread, and is bound to the activity lifecycle so that a destroyed screen gets no callback.
 */
public class LoginModel implements Model {

    /**
     * Fetches the site list as a ListPresenter of Site. Only onSuccess is overridden, so the
     * callback hears only of success and BaseObserver handles any error.
     */
    public void loadSites(final BaseActivity activity, final ResponseCallback callback) {
        LoginApi.getInstance().getSites()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindToLifecycle())
                .subscribe(new BaseObserver<ListPresenter<Site>>() {
                    @Override
                    public void onSuccess(ListPresenter<Site> value) {
                        callback.handleSuccess(value);
                    }
                });
    }

    public void login(String loginName, String password, String equipment, final BaseActivity activity, final ResponseCallback callback) {
        LoginApi.getInstance().login(loginName, password, equipment)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindToLifecycle())
                .subscribe(new BaseObserver<OperateUserInfo>() {
                    @Override
                    public void onSuccess(OperateUserInfo value) {
                        callback.handleSuccess(value);
                    }

                    @Override
                    public void showServerError(OperateUserInfo value) {
                        // super runs first, so BaseObserver's own server-error handling happens
                        // before the callback receives the same value through onResponse.
                        super.showServerError(value);
                        callback.onResponse(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // This override does not call super, so the callback's onFailure is the
                        // only error handling for this request.
                        callback.onFailure(e);
                    }
                });
    }

    /**
     * Sends the login as a free-form map that is passed to LoginApi as given; only a successful
     * UserInfo reaches the callback.
     */
    public void loginWithParams(Map<String, Object> params, final BaseActivity activity, final ResponseCallback callback) {
        LoginApi.getInstance().loginWithParams(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindToLifecycle())
                .subscribe(new BaseObserver<UserInfo>() {
                    @Override
                    public void onSuccess(UserInfo value) {
                        callback.handleSuccess(value);
                    }
                });
    }

}
