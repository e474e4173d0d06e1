package com.talreren.business.framework.listener;

/**
 * @Desc: 添加 item 点击事件的接口
 */
public interface IOnItemClickListener<T> {
}
