/*
 * Reports whether the device has a connected active network by asking the system
 * ConnectivityManager through the context from AppUtils, so AppUtils.init must run first.
 */
package com.torrelix.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络判断类
 */
public class NetworkUtils {

    //当前网络状态枚举类型
    public enum NetworkType {
        //wifi
        NETWORK_WIFI,
        //4g网络
        NETWORK_4G,
        //3g网络
        NETWORK_3G,
        //2g网络
        NETWORK_2G,
        //未知网络
        NETWORK_UNKNOWN,
        //无网络
        NETWORK_NO
    }

    /**
     * 获取网络连接
     */
    public static boolean isNetworkConnected() {
        NetworkInfo info = getNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, and that counts as not
        // connected.
        return info != null && info.isConnected();
    }

    private static NetworkInfo getNetworkInfo() {
        ConnectivityManager manager = (ConnectivityManager) AppUtils.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager.getActiveNetworkInfo();
    }
}
