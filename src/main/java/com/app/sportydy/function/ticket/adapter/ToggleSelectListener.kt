/*
 * Row click handler that flips a passenger bean's selection flag and swaps its check icon to
 * match.
 */
package com.app.sportydy.function.ticket.adapter

import android.view.View
import android.widget.ImageView
import com.app.sportydy.R
import com.app.sportydy.function.ticket.bean.BoarderInfoData

internal class ToggleSelectListener(
    private val bean: BoarderInfoData.ResultBean,
    private val checkView: ImageView
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        // Mutates the bean itself, so rebinding the row shows the same state.
        bean.isSelect = !bean.isSelect
        checkView.setImageResource(if (bean.isSelect) R.mipmap.icon_select else R.mipmap.icon_unselect)
    }
}
