/*
 * A ChatEntity whose data-class equality, hash and copy rest on unique alone.
 */
package com.talreren.message.ui.chat.entity

data class VipGuideEntity(val unique: String = "") : ChatEntity()
