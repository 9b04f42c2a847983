/*
 * Smooth-scrolls a target so its start lines up with the list's start on either axis, then shifts
 * the stop point by an adjustable offset.
 */
package com.app.sportydy.function.shopping.adapter.delegate

import android.content.Context

import androidx.recyclerview.widget.LinearSmoothScroller

class TopSmoothScroller(context: Context) : LinearSmoothScroller(context) {

    // 额外加到滚动距离上的偏移量
    private var scrollOffset = 0

    fun setScrollOffset(offset: Int) {
        scrollOffset = offset
    }

    override fun getVerticalSnapPreference(): Int {
        return SNAP_TO_START
    }

    override fun getHorizontalSnapPreference(): Int {
        return SNAP_TO_START
    }

    override fun calculateDtToFit(
        viewStart: Int,
        viewEnd: Int,
        boxStart: Int,
        boxEnd: Int,
        snapPreference: Int
    ): Int {
        // Example: with SNAP_TO_START, a view starting at 300 in a box starting at 0 gives a base
        // of -300. An offset of 50 makes it -250, so the view stops 50 pixels past the start.
        return super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, snapPreference) + scrollOffset
    }
}
