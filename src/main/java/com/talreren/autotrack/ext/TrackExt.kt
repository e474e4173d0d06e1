/*
 * Sets an extension field by reflection: a name like extString3 calls setExtString3(String)
 * declared on the reporter's runtime class, and other names are ignored.
 */
package com.talreren.autotrack.ext

import com.talreren.autotrack.manual.EventReporter

/**
 * 设置拓展字段
 * 通过反射调用对应的setter方法
 */
fun EventReporter.applyExtField(fieldName: String, value: String) {
    if (fieldName.startsWith("extString")) {
        val methodName = fieldName.replace("extString", "setExtString")
        val method = javaClass.getDeclaredMethod(methodName,String::class.java)
        method.invoke(this, value)
    }
}
