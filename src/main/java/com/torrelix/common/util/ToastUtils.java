/*
 * Shows toasts through a single reused Toast bound to the application context, so a new message
 * replaces the text of the current toast instead of stacking another.
 */
package com.torrelix.common.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.torrelix.common.base.BaseApplication;

/**
 * 吐司助手类
 */
public class ToastUtils {


    private static Toast toast;
    private static Context appContext;

    static {
        // The context is captured once when the class loads, so BaseApplication must have its
        // context ready before anything here is first used.
        appContext = BaseApplication.getContext();
    }

    public static void cancelToast() {
        if (toast != null) {
            toast.cancel();
        }
    }

    /**
     * 显示吐司
     *
     * @param resId 资源ID
     */
    public static void showToast(int resId) {
        showToast(appContext.getResources().getText(resId), Toast.LENGTH_SHORT);
    }

    public static void showToast(int resId, int duration) {
        showToast(appContext.getResources().getText(resId), duration);
    }

    public static void showToast(CharSequence message) {
        showToast(message, Toast.LENGTH_SHORT);
    }

    public static void showToast(CharSequence message, int duration) {
        // A null or empty message is replaced by a fixed prompt to check the network.
        if (TextUtils.isEmpty(message == null ? "" : message.toString())) {
            message = "请检查您的网络！";
        }
        if (toast == null) {
            // The duration only takes effect here, when the Toast is first created, and later
            // calls keep that first duration.
            toast = Toast.makeText(appContext, message, duration);
        } else {
            toast.setText(message);
        }
        toast.show();
    }

}
