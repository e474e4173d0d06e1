// Stand-in for the Getui push SDK's GTTransmitMessage (vendor AAR, not served here): a pass-through
// push message as handed to GTIntentService.onReceiveMessageData.
package com.igexin.sdk.message;

public class GTTransmitMessage {
    private final String messageId, payloadId, taskId, appid, clientId, pkgName;
    private final byte[] payload;

    public GTTransmitMessage(String messageId, String payloadId, String taskId, String appid,
                             String clientId, String pkgName, byte[] payload) {
        this.messageId = messageId;
        this.payloadId = payloadId;
        this.taskId = taskId;
        this.appid = appid;
        this.clientId = clientId;
        this.pkgName = pkgName;
        this.payload = payload;
    }

    public String getMessageId() { return messageId; }

    public String getPayloadId() { return payloadId; }

    public String getTaskId() { return taskId; }

    public String getAppid() { return appid; }

    public String getClientId() { return clientId; }

    public String getPkgName() { return pkgName; }

    public byte[] getPayload() { return payload; }
}
