/*
 * Holds compile-time string constants, and each value is the same text as its constant name.
 * Because they are const val, every use is inlined where it is compiled, so a changed value
 * reaches other modules only after they are rebuilt.
 */
package com.talreren.message.constants

object MessageReportPoint {
    /**
     * 内容
     */
    const val SHOW_POSITION = "SHOW_POSITION"
    /**
     * 曝光
     */
    const val EXPOSE = "EXPOSE"
    /**
     * CLICK and ICEBREAKER_ACT carry no doc comment; their values match their names like the rest.
     */
    const val CLICK = "CLICK"
    const val ICEBREAKER_ACT = "ICEBREAKER_ACT"

    /**
     * Tab点击
     */
    const val TAB_ALBUM_CLICK = "TAB_ALBUM_CLICK"
    /**
     * 速配悬浮按钮点击
     */
    const val ISSHOWFLOATBUTTON_CLICK = "ISSHOWFLOATBUTTON_CLICK"
    /**
     * 速配悬浮按钮曝光
     */
    const val ISSHOWFLOATBUTTON_EXPOSE = "ISSHOWFLOATBUTTON_EXPOSE"
    /**
     * 速配提示
     */
    const val ISSHOWFLOATBUTTON_HINT = "ISSHOWFLOATBUTTON_HINT"

    /**
     * Of the five TAGS_SECTION_ points, LIKE and NOT_INTEREST each have an EXPOSE and a CLICK
     * value, while SUPPLY has only a CLICK value.
     */
    const val TAGS_SECTION_LIKE_EXPOSE = "TAGS_SECTION_LIKE_EXPOSE"
    const val TAGS_SECTION_LIKE_CLICK = "TAGS_SECTION_LIKE_CLICK"
    const val TAGS_SECTION_NOT_INTEREST_EXPOSE = "TAGS_SECTION_NOT_INTEREST_EXPOSE"
    const val TAGS_SECTION_NOT_INTEREST_CLICK = "TAGS_SECTION_NOT_INTEREST_CLICK"
    const val TAGS_SECTION_SUPPLY_CLICK = "TAGS_SECTION_SUPPLY_CLICK"
}
