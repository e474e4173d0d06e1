/*
 * Groups two empty nested interfaces reserved for page-exposure and button-click statistics keys.
 */
package com.talreren.business.certificate;

public interface BSafetyAccessPointEvent {

    /**
     * 定义页面曝光的统计键值
     */
    interface AccessPoint {
    }

    /**
     * 定义按钮点击的统计键值
     */
    interface ResourceKey {
    }
}
