// Stand-in for the Getui push SDK's GTNotificationMessage (vendor AAR, not served here): a
// notification shown or clicked, as handed to GTIntentService.
package com.igexin.sdk.message;

public class GTNotificationMessage {
    private final String content;

    public GTNotificationMessage(String content) {
        this.content = content;
    }

    public String getContent() { return content; }
}
