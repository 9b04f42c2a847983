/*
 * A CoordinatorLayout behavior for a press that lands at or above the top of its child. On such a
 * press it stops any scrolling in the first RecyclerView found inside that child, then leaves
 * touch interception to the standard scrolling-view behavior. The RecyclerView it finds is cached
 * for later presses.
 */
package com.app.sportydy.utils

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout

class RecyclerViewBehavior(
    context: Context?, attrs: AttributeSet?
) : AppBarLayout.ScrollingViewBehavior(context, attrs) {

    private var recyclerView: RecyclerView? = null

    // 在 ViewGroup 中查找 RecyclerView 视图
    private fun findRecyclerView(view: View): RecyclerView? {
        if (view is RecyclerView) {
            return view
        } else if (view is ViewGroup) {
            // Searches depth-first in child order and returns the first match; only ViewGroup
            // children are descended into.
            for (i in 0 until view.childCount) {
                (view.getChildAt(i) as? ViewGroup)?.let { findRecyclerView(it) }?.let {
                    return it
                }
            }
        }
        return null
    }

    // 判断触摸点是否在 child 顶部以下
    private fun isTouchBelowTop(child: View, event: MotionEvent): Boolean {
        val looc = IntArray(2)
        child.getLocationOnScreen(looc)
        // Compares screen coordinates: with the child's top at y 300, a press at raw y 250 is not
        // below it, while one at 350 is.
        return event.rawY > looc[1]
    }

    override fun onInterceptTouchEvent(
        parent: CoordinatorLayout, child: View, ev: MotionEvent
    ): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN && !isTouchBelowTop(child, ev)) {
            val rv = recyclerView ?: findRecyclerView(child)

            rv?.let {
                it.stopNestedScroll()
                it.stopScroll()
                recyclerView = it
            }
        }

        // Returns super's result in every case, so stopping the scroll never claims the touch
        // itself.
        return super.onInterceptTouchEvent(parent, child, ev)
    }
}
