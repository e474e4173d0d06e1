/*
 * One-method callback; ZAIMConfig.getIpList2 passes null here on any failure.
 */
package com.talreren.common.framework.im.callback;

public interface ISimpleCallback<T> {
    void onResult(T result);
}
