package com.talreren.base;

import android.app.Activity;

import com.talreren.base.frame.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stack of the app's live activities, oldest first: BaseApplication pushes each created activity and
 * removes it again when it is destroyed.
 */
public class ActivityManager {

    public static final ActivityManager instance = new ActivityManager();

    public static ActivityManager getInstance() {
        return instance;
    }

    private final List<Activity> activities = new ArrayList<>();

    public synchronized void push(Activity activity) {
        activities.remove(activity);
        activities.add(activity);
    }

    /**
     * Removes the activity from the stack, finishing it first when it is still running.
     */
    public synchronized void finishActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        activities.remove(activity);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    public synchronized Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public Activity getCurrentActivity() {
        return getTopActivity();
    }

    /**
     * The topmost activity that is a BaseActivity, or null.
     */
    public synchronized BaseActivity getTopBaseActivity() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i) instanceof BaseActivity) {
                return (BaseActivity) activities.get(i);
            }
        }
        return null;
    }

    /**
     * The activity under the top one, or null.
     */
    public synchronized Activity getPreviousActivity() {
        return activities.size() < 2 ? null : activities.get(activities.size() - 2);
    }

    public synchronized boolean hasActivity(Class<?> cls) {
        return !getActivities(cls).isEmpty();
    }

    public synchronized boolean isTopActivity(Class<?> cls) {
        Activity top = getTopActivity();
        return top != null && top.getClass() == cls;
    }

    public synchronized List<Activity> getActivities(Class<?> cls) {
        List<Activity> result = new ArrayList<>();
        for (Activity activity : activities) {
            if (activity.getClass() == cls) {
                result.add(activity);
            }
        }
        return result;
    }

    /**
     * Finishes the oldest activities of the class until at most max of them are left.
     */
    public synchronized void finishOverflow(Class<?> cls, int max) {
        List<Activity> list = getActivities(cls);
        for (int i = 0; i < list.size() - max; i++) {
            finishActivity(list.get(i));
        }
    }

    public synchronized void finishActivities(Class<?> cls) {
        for (Activity activity : getActivities(cls)) {
            finishActivity(activity);
        }
    }

    public synchronized void finishAll() {
        for (Activity activity : new ArrayList<>(activities)) {
            finishActivity(activity);
        }
    }

    /**
     * Finishes every activity but those whose class has the given name.
     */
    public synchronized void finishAllExcept(String className) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.getClass().getName().equals(className)) {
                finishActivity(activity);
            }
        }
    }
}
