/*
 * Serves a caller-supplied fragment list to a ViewPager through FragmentStatePagerAdapter, and
 * makes the pager rebuild every page whenever the data set changes.
 */
package com.talreren.common.widget.view_pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter

class TitleFragmentStatePagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

    /**
     * Must be assigned before the pager asks for the count, and replacing it followed by
     * notifyDataSetChanged swaps all pages.
     */
    lateinit var fragments: List<Fragment>

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    // POSITION_NONE makes the pager recreate its pages on notifyDataSetChanged
    override fun getItemPosition(`object`: Any): Int {
        return PagerAdapter.POSITION_NONE
    }
}
