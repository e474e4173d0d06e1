/*
 * Offers a lenient int parse and a router call that opens the login guide screen, passing an
 * optional message and reusing an existing guide instance when an activity is given.
 */
package com.talreren.business.utils;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.facade.Postcard;
import com.talreren.base.util.StringUtils;
import com.talreren.common.framework.router.RouterManager;

public class ZAUtils {

    // 解析int，失败时返回0
    public static int parseIntSafely(String value) {
        try {
            // Any failure gives 0, for example null or "12a", so a failed parse cannot be told
            // apart from a real "0".
            return Integer.parseInt(value);
        } catch (Exception e) {
            return 0;
        }
    }

    // 启动引导页
    public static void startGuideActivity(Activity activity, String message) {
        Postcard postcard = RouterManager.buildPostcard("/module_login/guide/GuideActivity");
        // A blank message adds no "message" extra at all.
        if (!StringUtils.isBlank(message)) {
            postcard.withString("message", message);
        }
        // The postcard gets the clear-top and single-top flags only when an activity is given.
        if (activity != null) {
            postcard.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            postcard.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        postcard.navigation(activity);
    }
}
