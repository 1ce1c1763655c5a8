package com.torrelix.common.base;

import android.app.Application;
import android.content.Context;
import android.provider.Settings;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torrelix.common.R;
import com.torrelix.common.net.AppConfig;
import com.torrelix.common.util.AppUtils;

/**
 * The app's Application: sets up the utilities, the router and the server address.
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the utilities are initialised so getContext() already works for them. Before
        // onCreate, both getters return null.
        instance = this;
        AppUtils.init(this);
        ARouter.init(this);
        // The server address comes from the base_url setting; the system property
        // "operate.baseUrl" points it elsewhere, e.g. at a server on another port of this machine.
        AppConfig.getInstance().setBaseUrl(System.getProperty("operate.baseUrl", getString(R.string.base_url)));
    }

    public static Context getContext() {
        return instance;
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    /**
     * 设备标识，随登录请求发送
     */
    public String getEquipment() {
        // Read fresh on every call, not cached. It is the platform's ANDROID_ID for this device
        // and app.
        return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
