/*
 * Declares a single no-argument callback for a re-login event.
 */
package com.talreren.common.framework.im.listener;

public interface OnReLoginListener {
    void onReLogin();
}
