/*
 * Holds the parsed config: a domain list, empty by default, and the URL set read by
 * WhiteListManager.
 */
package com.talreren.business.white_list;

import com.talreren.network.entity.BaseEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 白名单实体类
 */
public class WhiteListEntity extends BaseEntity {
    public List<String> domains = new ArrayList<>();
    public UrlKey url_key;

    @Override
    public String[] uniqueKey() {
        return new String[0];
    }

}
