/*
 * Sets up push on top of the com.igexin PushManager singleton: init first registers
 * PushDynamicActivity through a reflective call, then initializes the SDK with the application
 * context, and bindAlias forwards the alias unchanged.
 */
package com.talreren.push.igexin;

import android.content.Context;

import com.igexin.sdk.PushManager;
import com.talreren.push.ZAPushManager;
import com.talreren.push.view.PushDynamicActivity;

import java.lang.reflect.Method;

/**
 * 个推
 */
public class IgexinPushManager extends ZAPushManager {

    /**
     * 个推通页面注册核心代码
     */
    public final void registerPushActivity(Context context) {
        // getDeclaredMethod plus setAccessible lets a non-public registerPushActivity be called;
        // any Throwable is printed and swallowed, so init still goes on to initialize.
        try {
            Method method = PushManager.class.getDeclaredMethod("registerPushActivity", Context.class, Class.class);
            method.setAccessible(true);
            method.invoke(PushManager.getInstance(), context.getApplicationContext(), PushDynamicActivity.class);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void init(Context context) {
        // A null context skips both registration and initialization.
        if (context != null){
            registerPushActivity(context);
            PushManager.getInstance().initialize(context.getApplicationContext());
        }
    }

    @Override
    public void bindAlias(Context context, String clientCode) {

        PushManager.getInstance().bindAlias(context, clientCode);

    }
}
