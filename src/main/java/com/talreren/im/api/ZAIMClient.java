/*
 * Creating a client only builds one core processor and keeps no reference to it.
 */
package com.talreren.im.api;

import android.content.Context;

import com.talreren.im.core.IMCoreProcessor;

public class ZAIMClient implements ZAIMClientInterface {

    public ZAIMClient(Context context) {
        new IMCoreProcessor(context);
    }
}
