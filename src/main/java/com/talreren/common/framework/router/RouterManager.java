package com.talreren.common.framework.router;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Route look-ups by path string ("/module_x/Page") over ARouter.
 */
public class RouterManager {

    public static Postcard buildPostcard(String path) {
        return ARouter.getInstance().build(path);
    }

    /**
     * The object a route stands for: an activity start, a Fragment instance or a provider.
     */
    public static Object getRouteObject(String path) {
        return buildPostcard(path).navigation();
    }

    public static Fragment getFragment(String path) {
        Object object = getRouteObject(path);
        return object instanceof Fragment ? (Fragment) object : null;
    }

    public static IProvider getProvider(String path) {
        Object object = getRouteObject(path);
        return object instanceof IProvider ? (IProvider) object : null;
    }

    /**
     * The class registered under path, or null when no route has that path.
     */
    public static Class<?> getRouteClass(String path) {
        Postcard postcard = buildPostcard(path);
        try {
            LogisticsCenter.completion(postcard);
        } catch (Exception e) {
            return null;
        }
        return postcard.getDestination();
    }

    public static void inject(Object target) {
        ARouter.getInstance().inject(target);
    }

    /**
     * Opens the page at path and finishes the calling activity.
     */
    public static void navigateAndFinish(Context context, String path) {
        buildPostcard(path).navigation(context);
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
