/*
 * Gson exclusion strategy that drops any field named uploadEntityList, in any class, and never
 * excludes whole classes.
 */
package com.talreren.common.statistics.unified

import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes

/**
 * Desc:  Gson 序列化时跳过 uploadEntityList 字段
 */
class UploadEntityExclusionStrategy: ExclusionStrategy {

    override fun shouldSkipField(field: FieldAttributes?): Boolean {
        // Null field attributes compare unequal to the name, so nothing is skipped for them.
        return field?.name == "uploadEntityList"
    }

    override fun shouldSkipClass(clazz: Class<*>?): Boolean {
        return false
    }

}
