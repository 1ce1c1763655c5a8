/*
 * Holds one application-wide Context that init must set before the other methods are used, and
 * getContext throws a NullPointerException when init was skipped. isDebuggable asks the
 * PackageManager for this package's ApplicationInfo and tests the debuggable flag bit.
 */
package com.torrelix.common.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class AppUtils {

    private static Context appContext;

    /**
     * 获取上下文
     *
     * @return 全局上下文
     */
    public static Context getContext() {
        if (appContext == null) {
            throw new NullPointerException("u should init first");
        }
        return appContext;
    }

    public static void init(Context context) {
        // Storing the application context rather than the passed one keeps this static field from
        // holding on to an Activity.
        appContext = context.getApplicationContext();
    }

    /**
     * 是否为调试模式
     *
     * @return 是True
     */
    public static boolean isDebuggable() {
        boolean isDebuggable = false;
        if (!StringUtils.isEmpty(appContext.getPackageName())) {
            try {
                ApplicationInfo appInfo = appContext.getPackageManager().getApplicationInfo(appContext.getPackageName(), 0);
                if (appInfo != null && (appInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                    isDebuggable = true;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return isDebuggable;
    }

}
