/*
 * Supplies ViewPager pages from two parallel lists. addFragment fills both lists together, so
 * index i in each list belongs to the same page.
 */
package com.talreren.near.mine.like.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.talreren.base.frame.fragment.CommonFragment

//喜欢tab栏适配器
class LikeTabAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
    val fragments: ArrayList<CommonFragment> = ArrayList()
    val titles: ArrayList<CharSequence> = ArrayList()

    /**
     * Adding only through this method keeps both lists the same length. getItem and getPageTitle
     * index them by position and throw when it is out of range.
     */
    fun addFragment(fragment: CommonFragment, charSequence: CharSequence) {
        fragments.add(fragment)
        titles.add(charSequence)
    }

    override fun getCount(): Int = fragments.size.coerceAtLeast(0)

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getPageTitle(position: Int): CharSequence = titles[position]

}
