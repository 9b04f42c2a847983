/*
 * Lays out icon items on a 60-column grid, where each item's width comes from a position-to-span
 * map that setData rebuilds before handing the list to the adapter. Tapping an item copies its id,
 * name and forward into a JumpBean for AppJumpUtils.
 */
package com.app.sportydy.custom.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.sportydy.R
import com.app.sportydy.custom.view.decoration.SpaceItemDecoration
import com.app.sportydy.function.home.adapter.TransItemAdapter
import com.app.sportydy.function.home.bean.IconItemBean
import com.app.sportydy.function.jump.AppJumpUtils
import com.app.sportydy.function.jump.JumpBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

class TransformersLayout : FrameLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(
        context,
        attrs,
        0
    )
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : this(
        context,
        attrs,
        defStyleAttr,
        0
    )
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        // Kotlin runs the property initializers before this body, so mSpanMap and mAdapter already
        // exist when initView uses them.
        initView()
    }

    private var mSpanMap:HashMap<Int,Int> = hashMapOf()
    private var mAdapter:TransItemAdapter = TransItemAdapter()
    private fun initView(){
        addView(View.inflate(context,R.layout.rv_trans_layout,null),LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT))
        // 60 divides evenly by 2, 3, 4 and 5, so each of those column counts maps to a whole span.
        val manager = GridLayoutManager(context,60)
        findViewById<RecyclerView>(R.id.recycleView).layoutManager = manager
        manager.spanSizeLookup = object:GridLayoutManager.SpanSizeLookup(){
            override fun getSpanSize(position: Int): Int {
                // Positions missing from the map take 15 columns, a quarter of the row.
                return mSpanMap[position]?:60/4
            }

        }
        findViewById<RecyclerView>(R.id.recycleView).addItemDecoration(
            SpaceItemDecoration(
                context.resources.getDimensionPixelSize(R.dimen.dp_10),
                context.resources.getColor(R.color.bg_color)
            )
        )
        findViewById<RecyclerView>(R.id.recycleView).isNestedScrollingEnabled = false
        findViewById<RecyclerView>(R.id.recycleView).adapter = mAdapter
        mAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                AppJumpUtils.getInstance().appJump(context, JumpBean().apply {
                    id = mAdapter.data[position].id
                    name = mAdapter.data[position].name
                    forward = mAdapter.data[position].forward
                })
            }
        })
    }

    fun setData(data:List<IconItemBean>){
        mSpanMap.clear()
        // items after the first four share a row; pick a column count that divides them evenly
        val rest = data.size - 4
        // Later checks override earlier ones, so the largest matching divisor wins: rest 12 ends
        // on 4, rest 6 on 3, rest 0 passes every check and ends on 5, and rest 7 matches none.
        var columns = -1
        if (rest % 2 == 0) columns = 2
        if (rest % 3 == 0) columns = 3
        if (rest % 4 == 0) columns = 4
        if (rest % 5 == 0) columns = 5
        // Example: 14 items give rest 10, columns 5 and span 12; no match falls back to span 15.
        // This span goes to every item that is not fieldType 1, the first four included.
        val span = 60 / (if (columns != -1) columns else 4)
        for (i in data.indices){
            if (data[i].fieldType == 1){
                // fieldType 1 items always take a quarter row, whatever the column count.
                mSpanMap[i] = 15
            }else{
                mSpanMap[i] = span
            }
        }
        mAdapter.setList(data)
    }
}
