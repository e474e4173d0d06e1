/*
 * Base for serializable entities whose equality and hash come from the string array returned by
 * uniqueKey(). When that array is null or empty, Object's identity behaviour applies. toString
 * renders the entity as JSON through Gson.
 */
package com.talreren.network.entity;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.Serializable;

public abstract class BaseEntity implements Serializable {

    private static final long serialVersionUID = -5653779708018744901L;

    @Override
    public boolean equals(Object compareObject) {
        String[] compareKeyList = uniqueKey();
        if (compareKeyList == null || compareKeyList.length <= 0) {
            return super.equals(compareObject);
        }
        if (!(compareObject instanceof BaseEntity)) {
            return super.equals(compareObject);
        }
        String[] baseKeyList = ((BaseEntity) compareObject).uniqueKey();
        // The other entity's key array must be at least as long as this one's, and its extra
        // trailing keys are ignored, so {"a"} equals {"a","b"}.
        if (baseKeyList == null || baseKeyList.length < compareKeyList.length) {
            return super.equals(compareObject);
        }
        boolean isEqual = true;
        for (int i = 0; i < compareKeyList.length; i++) {
            String baseKey = compareKeyList[i];
            // An empty key on this side never matches, so such an entity falls back to identity
            // comparison.
            if (TextUtils.isEmpty(baseKey) || !baseKey.equals(baseKeyList[i])) {
                isEqual = false;
                break;
            }
        }
        if (isEqual) {
            return true;
        }
        return super.equals(compareObject);
    }

    @Override
    public int hashCode() {
        String[] baseKeyList = uniqueKey();
        if (baseKeyList == null || baseKeyList.length <= 0) {
            return super.hashCode();
        }
        int hashCode = 0;
        for (int i = 0; i < baseKeyList.length; i++) {
            if (TextUtils.isEmpty(baseKeyList[i])) {
                continue;
            }
            // Empty keys are skipped, so {"a","","b"} hashes the same as {"a","b"}:
            // ("a".hashCode())*31 + "b".hashCode().
            hashCode = hashCode * 31 + baseKeyList[i].hashCode();
        }
        // Keys that are all empty, or whose hashes fold to zero, fall back to the identity hash.
        if (hashCode == 0) {
            return super.hashCode();
        }
        return hashCode;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    /**
     * 唯一值
     */
    public abstract String[] uniqueKey();
}
