/*
 * Pager adapter that serves a fixed fragment list by index, resuming only the currently visible
 * page.
 */
package com.app.sportydy

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class MainViewPagerAdapter(fm: FragmentManager?, private val fragments: List<Fragment>) : FragmentStatePagerAdapter(fm!!,FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /**
     * POSITION_NONE makes the pager drop and re-request every page whenever notifyDataSetChanged
     * is called.
     */
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }
    override fun getCount(): Int {
        return fragments.size
    }
    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }
}
