/*
 * Serializable question record; only id and content are readable outside.
 */
package com.talreren.near.mine.qa

import java.io.Serializable

class MyQAQuestion : Serializable {
    val id: Int = 0
    val content: String? = null
    private val type: Int = 0
    private val number: Int = 0
}
