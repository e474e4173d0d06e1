package com.talreren.business.upgrade.entity;

import com.talreren.network.entity.BaseEntity;

import java.util.List;

/**
 * Answer of loginWindow/getWindowFlag: the windows the home page should show; 1 first means the
 * update window.
 */
public class LoginWindowFlag extends BaseEntity {

    public List<Integer> windowList;

    @Override
    public String[] uniqueKey() {
        return new String[]{String.valueOf(windowList)};
    }
}
