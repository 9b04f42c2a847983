/*
 * Serves a fixed list of fragments and titles to a pager, resuming only the visible page; titles
 * is read by the same position, so it needs at least as many entries as fragments.
 */
package com.miteria.common.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

open class FragmentLazyPagerAdapter(fragmentManager: FragmentManager,
                                    private val fragments: List<Fragment>, private val titles: List<String>)
    : FragmentPagerAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getPageTitle(position: Int): String {
        return titles[position]
    }
}
