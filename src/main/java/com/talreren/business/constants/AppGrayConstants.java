package com.talreren.business.constants;

/**
 * @desc : App灰度常量定义
 */
public interface AppGrayConstants {
}
