/*
 * Groups three nested interfaces, ResourceKey, AccessPointDesc and AccessPoint, each declaring no
 * members.
 */
package com.talreren.common.framework.im.statistics;

/**
 * description：im 统计事件定义
 */
public interface IMStatisticsEvent {

    interface ResourceKey {
    }

    interface AccessPointDesc {
    }

    interface AccessPoint {
    }
}
