package com.talreren.business.badge;

/**
 * @Description 角标接口
 */
public interface IBadge {
}
