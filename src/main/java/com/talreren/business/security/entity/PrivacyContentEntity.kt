/*
 * Holds the privacy notice text, its style list and its title. Equality and hashing compare all
 * three fields, so two entities with the same content are equal.
 */
package com.talreren.business.security.entity

import com.talreren.network.entity.BaseEntity

class PrivacyContentEntity : BaseEntity() {
    /**
     * 隐私声明内容
     */
    var privacyStatement: String? = null

    /**
     * 隐私申明样式
     */

    var styleVos: ArrayList<StyleEntity>? = null

    /**
     * 标题
     */
    var title: String? = null
    /**
     * Returns the same constant key for every instance, so this key cannot tell two privacy
     * entities apart.
     */
    override fun uniqueKey(): Array<String> {
        return arrayOf("0")
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is PrivacyContentEntity) return false

        if (privacyStatement != o.privacyStatement) return false
        // Compares the two lists element by element, so StyleEntity.equals decides whether the
        // styles match.
        if (styleVos != o.styleVos) return false
        if (title != o.title) return false

        return true
    }

    override fun hashCode(): Int {
        // Kotlin's nullable hashCode gives 0 for a null field, so an entity with no values still
        // hashes without throwing.
        var result = privacyStatement.hashCode()
        result = 31 * result + styleVos.hashCode()
        result = 31 * result + title.hashCode()
        return result
    }

    override fun toString(): String {
        return "PrivacyContentEntity(privacyStatement=$privacyStatement, styleVos=$styleVos, title=$title)"
    }
}
