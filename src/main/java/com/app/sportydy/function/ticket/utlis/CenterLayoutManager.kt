/*
 * Makes a linear RecyclerView smooth-scroll so that the target item ends up centred, not just
 * visible. smoothScrollToPosition hands each request to a new private scroller. That scroller's
 * offset math lines up the item's midpoint with the list's midpoint, and its speed setting sets
 * how long each pixel of travel takes.
 */
package com.app.sportydy.function.ticket.utlis

import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class CenterLayoutManager : LinearLayoutManager {
    constructor(context: Context?) : super(context)
    constructor(context: Context?, orientation: Int, reverseLayout: Boolean) : super(
        context,
        orientation,
        reverseLayout
    )

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State,
        position: Int
    ) {
        //设置recycleView 滑动到指定位置
        val recyclerSmooth = CenterSmoothScroller(recyclerView.context)
        recyclerSmooth.targetPosition = position
        startSmoothScroll(recyclerSmooth)
    }

    private class CenterSmoothScroller(context: Context?) : LinearSmoothScroller(context) {
        override fun calculateDtToFit(
            viewStart: Int,
            viewEnd: Int,
            boxStart: Int,
            boxEnd: Int,
            snapPreference: Int
        ): Int {
            // Gives the distance between the box midpoint and the view midpoint, and ignores
            // snapPreference. For example, with a box of 0..1000 and a view at 700..900, the
            // result is 500 - 800 = -300, which moves the view 300 px toward the start.
            return boxStart + (boxEnd - boxStart) / 2 - (viewStart + (viewEnd - viewStart) / 2)
        }

        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            //返回每个像素滑动的时间 ms
            return 100f / displayMetrics.densityDpi
        }
    }
}
