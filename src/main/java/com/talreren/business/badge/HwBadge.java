package com.talreren.business.badge;

/**
 * @Description 华为角标实现类
 */
public class HwBadge implements IBadge {
}
