/*
 * Joins long ids into one comma-separated string, e.g. joinIds(3, 7, 9) returns "3,7,9".
 */
package com.talreren.common.framework.im.utils;

public class DataUtils {
    /**
     * 用逗号拼接多个id
     *
     * @param ids id列表
     * @return id1,id2,id3
     */
    public static String joinIds(long... ids) {
        // A null or empty array yields null rather than an empty string.
        if (ids == null || ids.length == 0) {
            return null;
        }
        StringBuilder idsText = new StringBuilder();
        for (int i = 0; i < ids.length; i++) {
            idsText.append(ids[i]);
            if (i != ids.length - 1) {
                idsText.append(",");
            }
        }
        return idsText.toString();
    }
}
