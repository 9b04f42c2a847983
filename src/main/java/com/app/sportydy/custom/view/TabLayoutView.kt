/*
 * Builds the tab row in code. setTextStyle and setDataSource only store values, so they must be
 * called before initDatas(), which builds one vertical icon-and-title tab per title. A tap only
 * reports its index to the listener. Changing the highlight is left to the caller through
 * setSelectStyle. Titles decide how many tabs exist; icons are matched to them by index.
 */
package com.app.sportydy.custom.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat

/**
 * A row of equal-width tabs, each an icon over a title. The selected tab shows its title in the
 * selected colour and its icon fully opaque; the others are dimmed.
 */
class TabLayoutView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Receives the tapped tab's index; the listener is looked up when each tap happens, so it can
     * be set before or after initDatas().
     */
    interface OnItemOnclickListener {
        fun onItemClick(tabPos: Int)
    }

    private var textSizeSp = 12
    private var selColorRes = android.R.color.black
    private var unselColorRes = android.R.color.darker_gray
    private var titles: Array<String> = emptyArray()
    private var icons: IntArray = IntArray(0)
    private var selected = 0
    private var listener: OnItemOnclickListener? = null
    /**
     * Holds the built tabs in order, so an index here matches both a title index and a listener
     * position.
     */
    private val tabs = ArrayList<LinearLayout>()

    init {
        orientation = HORIZONTAL
    }

    fun setTextStyle(sizeSp: Int, selColorRes: Int, unselColorRes: Int) {
        this.textSizeSp = sizeSp
        this.selColorRes = selColorRes
        this.unselColorRes = unselColorRes
    }

    fun setDataSource(titles: Array<String>, icons: IntArray, selected: Int) {
        this.titles = titles
        this.icons = icons
        this.selected = selected
    }

    fun initDatas() {
        // Clears the old views and list first, so calling it again rebuilds the row instead of
        // appending to it.
        removeAllViews()
        tabs.clear()
        // Converts dp to px by screen density. At density 3, the padding is 12 px and each icon is
        // 72 px square.
        val pad = (4 * resources.displayMetrics.density).toInt()
        val iconSize = (24 * resources.displayMetrics.density).toInt()
        for (i in titles.indices) {
            val tab = LinearLayout(context)
            tab.orientation = VERTICAL
            tab.gravity = Gravity.CENTER
            tab.setPadding(0, pad, 0, pad)
            val icon = ImageView(context)
            // When there are fewer icons than titles, the extra tabs keep an empty icon view, so
            // the child order stays icon then title.
            if (i < icons.size) icon.setImageResource(icons[i])
            tab.addView(icon, LayoutParams(iconSize, iconSize))
            val title = TextView(context)
            title.text = titles[i]
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp.toFloat())
            title.gravity = Gravity.CENTER
            tab.addView(title, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
            tab.setOnClickListener { listener?.onItemClick(i) }
            // Zero width with a weight of 1 gives every tab an equal share of the row's width.
            addView(tab, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
            tabs.add(tab)
        }
        setSelectStyle(selected)
    }

    fun setOnItemOnclickListener(listener: OnItemOnclickListener) {
        this.listener = listener
    }

    /**
     * The position is stored even when it matches no tab; every tab then shows the unselected
     * style.
     */
    fun setSelectStyle(pos: Int) {
        selected = pos
        val sel = ContextCompat.getColor(context, selColorRes)
        val unsel = ContextCompat.getColor(context, unselColorRes)
        tabs.forEachIndexed { i, tab ->
            val isSel = i == pos
            tab.isSelected = isSel
            (tab.getChildAt(0) as ImageView).alpha = if (isSel) 1f else 0.45f
            (tab.getChildAt(1) as TextView).setTextColor(if (isSel) sel else unsel)
        }
    }

    fun getSelectedPosition(): Int = selected
}
