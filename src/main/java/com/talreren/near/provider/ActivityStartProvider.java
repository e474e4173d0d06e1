/*
 * Lets other modules ask whether the main screen is ready and switch its tabs; @Route registers it
 * with ARouter under that path. canStartActivity routes pending push data only when the user is
 * logged in and MainActivity is already in the activity stack.
 */
package com.talreren.near.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.talreren.base.ActivityManager;
import com.talreren.base.frame.activity.BaseActivity;
import com.talreren.business.IActivityStartProvider;
import com.talreren.business.account.AccountManager;
import com.talreren.near.MainActivity;
import com.talreren.near.framework.push.PushRouterUtil;

@Route(path = "/app/provider/ActivityStartProvider")
public class ActivityStartProvider implements IActivityStartProvider {

    @Override
    public boolean canStartActivity(BaseActivity activity, boolean fromPush) {
        if (AccountManager.getInstance().isLogin() &&
                ActivityManager.getInstance().hasActivity(MainActivity.class)) {
            // The push data is handed to PushRouterUtil before true is returned, so a true result
            // means routing has already run.
            PushRouterUtil.routeFromPush(activity, AccountManager.getInstance().getPushData(), AccountManager.getInstance().getPushId(), fromPush);
            return true;
        }
        return false;
    }

    @Override
    public void startActivity(Context mContext, int index) {
        // Any other context type is ignored.
        if (mContext instanceof MainActivity) {
            ((MainActivity) mContext).switchTab(index);
        }
    }

    @Override
    public void init(Context context) {

    }
}
