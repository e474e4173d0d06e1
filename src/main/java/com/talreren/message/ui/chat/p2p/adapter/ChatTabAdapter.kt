/*
 * Supplies a tab pager with its pages and their titles. addFragment appends to both lists
 * together, so index i in each list refers to the same page. Pages must be added before the pager
 * asks for its count.
 */
package com.talreren.message.ui.chat.p2p.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.talreren.base.frame.fragment.CommonFragment

class ChatTabAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
    /**
     * Public and changeable from outside; getItem reads it by index.
     */
    val fragments = ArrayList<CommonFragment>()
    private val titles = ArrayList<CharSequence>()

    fun addFragment(fragment: CommonFragment, charSequence: CharSequence) {
        fragments.add(fragment)
        titles.add(charSequence)
    }

    override fun getCount(): Int {
        return Math.max(fragments.size, 0)
    }

    override fun getItem(i: Int): Fragment {
        return fragments[i]
    }

    override fun getPageTitle(position: Int): CharSequence {
        return titles[position]
    }
}
