/*
 * Describes one chosen label with optional tips and a picture cap that defaults to three.
 */
package com.talreren.near.mine.my_daily.entity

import com.talreren.network.entity.BaseEntity

data class UserLabel constructor(
        val labelCode : Int,
        val labelName : String,
        private var _isSelected : Boolean=false,
        var labelTips : ArrayList<String>?,
        var maxPictureCount : Int = 3
) : BaseEntity() {
    override fun uniqueKey(): Array<String> = arrayOf("0")

    /**
     * Exposes the private constructor flag as a mutable property, so selection can change later.
     */
    var isSelected: Boolean
        get() = _isSelected
        set(value) {
            _isSelected = value
        }
}
