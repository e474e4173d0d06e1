/*
 * Contract a view fulfils to receive about-me info, which may be null, and a count to show.
 */
package com.talreren.near.mine.interfaces

import com.talreren.base.frame.view.BaseView
import com.talreren.near.mine.about_me.entity.AboutMeInfoEntity

interface IAboutMeView : BaseView {
    fun showAboutMeInfo(info: AboutMeInfoEntity?)
    fun showCount(count: Int)
}
