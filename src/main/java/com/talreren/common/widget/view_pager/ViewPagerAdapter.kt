/*
 * Serves a caller-supplied list of fragments to a ViewPager, and fragments must be assigned before
 * the pager first calls getCount.
 */
package com.talreren.common.widget.view_pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class ViewPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
    lateinit var fragments : List<Fragment>

    override fun getCount(): Int {
        return fragments.size
    }

    /**
     * A position outside the list throws IndexOutOfBoundsException.
     */
    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }
}
