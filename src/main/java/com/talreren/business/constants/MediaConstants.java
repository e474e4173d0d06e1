package com.talreren.business.constants;

/**
 * @desc : 媒体服务常量配置
 */

public interface MediaConstants {
}
