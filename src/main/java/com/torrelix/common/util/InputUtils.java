/*
 * Trims EditText content and throttles repeated actions through one shared static timestamp.
 */
package com.torrelix.common.util;

import android.widget.EditText;

/**
 * 输入辅助类
 */
public class InputUtils {

    public static long lastClickTime = 0;

    /**
     * 获取剪切后的文本
     *
     * @param editText 输入框
     */
    public static String getTrimmedText(EditText editText) {
        return editText.getText().toString().trim();
    }

    /**
     * 距上次调用是否已超过两秒
     *
     * @return true 为间隔超过两秒
     */
    public static boolean isIntervalPassed() {
        long now = System.currentTimeMillis();
        long interval = now - lastClickTime;
        // The timestamp updates on every call, even when the method returns false, so rapid
        // repeated taps keep restarting the two-second window.
        lastClickTime = now;
        long delayTime = 2000;
        return interval > delayTime;
    }
}
