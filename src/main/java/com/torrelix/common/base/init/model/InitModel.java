/*
 * Thin start-up model: requestSites passes the container list request to a new LoginModel, with
 * the caller's callback unchanged.
 */
package com.torrelix.common.base.init.model;

import com.torrelix.common.base.activity.BaseActivity;
import com.torrelix.common.base.model.Model;
import com.torrelix.common.net.ResponseCallback;
import com.torrelix.login.model.LoginModel;

public class InitModel implements Model{

    /**
     * 加载容器
     */
    public void requestSites(BaseActivity activity, ResponseCallback responseCallback) {
        new LoginModel().loadSites(activity, responseCallback);
    }
}
