package com.belmetec.app.android.commonlib.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * The stack of the app's open activities: BaseActivity adds each one when it is created and removes
 * it when it is destroyed.
 */
public class AppManagerUtil {
    private static final AppManagerUtil instance = new AppManagerUtil();
    /**
     * Insertion order is kept, so lastElement is the newest added. The same activity added twice
     * holds two entries, and each removeActivity drops one.
     */
    private final Stack<Activity> activityStack = new Stack<>();

    public static AppManagerUtil getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * The activity created last, or null when none is open.
     */
    public Activity lastActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }
}
