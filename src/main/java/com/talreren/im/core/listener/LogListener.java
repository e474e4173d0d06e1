package com.talreren.im.core.listener;

/**
 * 输出日志监听
 */

public interface LogListener {
    /**
     * 打印log
     *
     * @param priority 优先级
     * @param msg      内容
     * @param encrypt  是否加密
     * @param index    log在调用栈中的位置
     */
    void log(int priority, String msg, boolean encrypt, int index);
}
