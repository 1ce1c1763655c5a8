/*
 * Keeps a process-wide list of live activities. BaseActivity adds itself in onCreate and removes
 * itself in onDestroy, and logout deletes the stored login keys before finishing each listed
 * activity.
 */
package com.torrelix.common.base;

import android.app.Activity;

import com.torrelix.common.util.SharedPrefsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open screens so that a logout can close them.
 */
public class AppManager {

    private static final AppManager INSTANCE = new AppManager();

    private final List<Activity> activities = new ArrayList<>();

    public static AppManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 退出登录：清除登录信息并关闭打开的界面
     */
    public void logout() {
        SharedPrefsUtils.remove("token");
        SharedPrefsUtils.remove("entName");
        SharedPrefsUtils.remove("realName");
        // Loops over a copy, because removeActivity, called from BaseActivity.onDestroy, may
        // change the list during the loop.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
