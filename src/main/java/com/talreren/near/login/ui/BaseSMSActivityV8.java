/*
 * Base activity that listens for incoming SMS while started and hands each message body to the
 * subclass's onSmsReceived. init creates the receiver and bindListener routes it through
 * dispatchSms. onStart registers the receiver and onStop unregisters it, so messages reach the
 * subclass only between those two calls.
 */
package com.talreren.near.login.ui;

import android.content.IntentFilter;
import android.provider.Telephony;

import androidx.viewbinding.ViewBinding;

import com.talreren.base.ActivityManager;
import com.talreren.common.base.mvvm.BaseTitleTransparentBindingActivity;
import com.talreren.common.receiver.SMSReceiver;

/**
 * @Desc : 短信功能相关 BaseActivity (viewBinding 绑定 ViewBinding 的版本）
 */
public abstract class BaseSMSActivityV8<VB extends ViewBinding> extends BaseTitleTransparentBindingActivity<VB> {
    /**
     * Created in init and shared by the register and unregister calls, which must be given the
     * same instance.
     */
    public SMSReceiver smsReceiver;

    @Override
    public void init() {
        smsReceiver = new SMSReceiver();
    }

    @Override
    public void bindListener() {
        if (smsReceiver != null) {
            smsReceiver.setMessageListener(this::dispatchSms);
        }
    }

    /**
     * The check is on the top activity's type, so any activity of this base class on top
     * qualifies, not only this instance.
     */
    private void dispatchSms(String sms) {
        // 只有当前栈顶页面是短信页面时才分发
        if (ActivityManager.getInstance().getTopActivity() instanceof BaseSMSActivityV8) {
            onSmsReceived(sms);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (smsReceiver != null) {
            // Dropping the listener stops the receiver from calling into a destroyed activity
            // through the method reference, which holds this activity.
            smsReceiver.setMessageListener(null);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        registerSmsReceiver();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the registration in onStart, so the receiver is registered once per start and
        // stop.
        unregisterReceiver(smsReceiver);
    }

    public final void registerSmsReceiver() {
        //注册短信监听：
        IntentFilter filter = new IntentFilter(Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
        //优先级设置
        filter.setPriority(Integer.MAX_VALUE);
        registerReceiver(smsReceiver, filter);
    }

    /**
     * 收到短新触发的事件
     *
     * @param sms 短信内容
     */
    public abstract void onSmsReceived(String sms);
}
