// Stand-in for the Getui push SDK's GTCmdMessage (vendor AAR, not served here): the result of a
// push command as handed to GTIntentService.onReceiveCommandResult.
package com.igexin.sdk.message;

public class GTCmdMessage {
    private final String pkgName, clientId, appid;
    private final int action;

    public GTCmdMessage(String pkgName, String clientId, String appid, int action) {
        this.pkgName = pkgName;
        this.clientId = clientId;
        this.appid = appid;
        this.action = action;
    }

    public String getPkgName() { return pkgName; }

    public String getClientId() { return clientId; }

    public String getAppid() { return appid; }

    public int getAction() { return action; }
}
