package com.torrelix.login.view.contract;

import com.torrelix.common.base.view.BaseView;

/**
 * <p>描述：登录View</p>
 */
public interface LoginView extends BaseView {

    /**
     * help 登录返回的结果
     */
    <E> void onLoginResult(E result);

    /**
     * help 通知
     */
    void showToast(String message);

    /**
     * help 显示 Progress Bar
     */
    void showProgress();

    /**
     * help 隐藏 Progress Bar
     */
    void hideProgress();

    /**
     * help 登录按钮是否已经可以使用
     */
    void enableLoginButton();

    /**
     * Pairs with enableLoginButton and switches the login button off.
     */
    void disableLoginButton();

    /**
     * help 导航到首页
     */
    void navigateHome();

}
