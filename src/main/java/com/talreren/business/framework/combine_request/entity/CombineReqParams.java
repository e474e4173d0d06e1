/*
 * Holds the parameters of one entry in a combined request (target URL, integer request type and a
 * string-to-string data map) and prints all three in toString. Its unique key is an empty array.
 */
package com.talreren.business.framework.combine_request.entity;

import com.talreren.network.entity.BaseEntity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

/**
 * Desc: 合并请求请求参数
 **/
public class CombineReqParams extends BaseEntity {
    private String url;
    @Method
    private int type;
    private Map<String, String> data;

    public CombineReqParams() {
    }

    @Override
    public String toString() {
        return "CombineRequest [url=" + url + ", type=" + type + ", data=" + data + "]";
    }

    @Override
    public String[] uniqueKey() {
        return new String[0];
    }

    public static class Builder {
        private Map<String, String> maps;

        public Builder(){
            maps = new HashMap<String, String>();
        }
    }

    /**
     * Source-retention marker: the compiler drops it, so it labels the type field only in source
     * and cannot be read at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Method{
    }
}
