/*
 * Receives a profile card's avatar, name, warning and whole-card clicks.
 */
package com.talreren.near.recommend.ui.card

/** 点击回调 */
interface IViewClickListener {
    fun onAvatarClick()

    fun onNameClick()

    fun onWarningClick()

    fun onCardClick()
}
