package com.talreren.business.badge;

/**
 * @Description 小米角标实现类
 */
public class XiaomiBadge implements IBadge {
}
