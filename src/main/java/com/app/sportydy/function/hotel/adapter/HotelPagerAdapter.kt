/*
 * Serves a fixed list of fragments to a pager, supplied by the caller. The page count is the list
 * size, and each position returns the fragment at that index.
 */
package com.app.sportydy.function.hotel.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class HotelPagerAdapter(
    fm: FragmentManager,
    private var hotels: List<Fragment>
) :
    FragmentPagerAdapter(fm){

    override fun getCount(): Int {
        return hotels.size
    }

    override fun getItem(position: Int): Fragment {
        return hotels[position]
    }
}
