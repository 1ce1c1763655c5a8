package com.torrelix.common.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * 界面跳转逻辑
 */
public class ActivityUtils {

    /**
     * 打开页面
     *
     * @param context 上下文
     * @param target  目标类
     */
    public static void startActivity(Context context, Class<?> target) {
        startActivity(context, target, null);
    }

    /**
     * 打开页面
     *
     * @param context 上下文
     * @param target  目标类
     * @param bundle  数据集
     */
    public static void startActivity(Context context, Class<?> target, Bundle bundle) {
        context.startActivity(createIntent(context, target, bundle));
    }

    public static void startActivity(Fragment fragment, Class<?> target, Bundle bundle) {
        // getActivity() is null when the fragment is detached, so call this only while it is
        // attached.
        fragment.startActivity(createIntent(fragment.getActivity(), target, bundle));
    }

    /**
     * 创建意图
     *
     * @param context 上下文
     * @param target  目标类
     * @param bundle  数据集
     * @return 意图
     */
    private static Intent createIntent(Context context, Class<?> target, Bundle bundle) {
        Intent intent = new Intent(context, target);
        // A null bundle just leaves the intent without extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }

        return intent;
    }


}
