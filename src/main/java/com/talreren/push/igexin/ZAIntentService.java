/*
 * Receives callbacks from the com.igexin push service and relays message payloads to the IConfig
 * set through ZAPush. onReceiveMessageData is the callback that reaches the app: it decodes the
 * payload and calls the config's onMessage when a config exists and isAllowed accepts the
 * message's package name. The other callbacks build a text description of their arguments and pass
 * it to logMessage.
 */
package com.talreren.push.igexin;

import android.content.Context;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.talreren.push.ZAPush;

public class ZAIntentService extends GTIntentService {

    /**
     * 是否开启日志
     */
    public final void logMessage(String tag, String message) {
        if (ZAPush.getConfig() != null && ZAPush.getConfig().isEnabled()) {
        }
    }
    @Override
    public void onReceiveServicePid(Context context, int pid) {
        logMessage("GPushMessageReceiver", "onReceiveServicePid -> pid = " + pid);
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        logMessage("GPushMessageReceiver", "onReceiveClientId -> clientid = " + clientid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        // A null transmit message is dropped before any of its fields are read.
        if (msg == null) {
            return;
        }
        logMessage("GPushMessageReceiver", "onReceiveMessageData -> getMessageId = " + msg.getMessageId()
                + "\ngetPayloadId = " + msg.getPayloadId()
                + "\ngetTaskId = " + msg.getTaskId()
                + "\ngetAppid = " + msg.getAppid()
                + "\ngetClientId = " + msg.getClientId()
                + "\ngetPkgName = " + msg.getPkgName()
                + "\ngetPayload = " + new String(msg.getPayload())
        );
        // Delivery needs both a config and an isAllowed pass for the message's package name; the
        // payload bytes are decoded with the platform default charset, the same way as in the log
        // text above.
        if (ZAPush.getConfig() != null && ZAPush.getConfig().isAllowed(context, msg.getPkgName())) {
            // 回调推送配置的 onMessage 方法
            ZAPush.getConfig().onMessage(context, new String(msg.getPayload()));
        }
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        logMessage("GPushMessageReceiver", "onReceiveOnlineState -> online = " + online);
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage msg) {
        logMessage("GPushMessageReceiver", "onReceiveCommandResult -> getPkgName = " + msg.getPkgName()
                        + "\ngetClientId = " + msg.getClientId()
                        + "\ngetAppid = " + msg.getAppid()
                        + "\ngetAction = " + msg.getAction()
        );

    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
        // Notification callbacks accept a null message and put the text null in its place.
        logMessage("GPushMessageReceiver", "onNotificationMessageArrived -> content = " + (msg == null ? "null" : msg.getContent()));
    }

    /**
     * 用户点击推送时触发
     */
    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
        logMessage("GPushMessageReceiver", "onNotificationMessageClicked -> content = " + (msg == null ? "null" : msg.getContent()));
    }

}
