/*
 * Shows a strip of dates for a round-trip search, one DateFilterBean per row. The selected date is
 * marked with blue text and a visible underline.
 */
package com.app.sportydy.function.ticket.adapter

import android.view.View
import android.widget.TextView
import com.app.sportydy.R
import com.app.sportydy.custom.view.timepicker.utils.TimeUtils
import com.app.sportydy.function.ticket.bean.DateFilterBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class DateForthBackAdapter: BaseQuickAdapter<DateFilterBean, BaseViewHolder>(
    R.layout.item_date_for_forth_back) {
    override fun convert(holder: BaseViewHolder, item: DateFilterBean) {
        val tvTime = holder.getView<TextView>(R.id.tv_date_time)
        val vLine = holder.getView<View>(R.id.v_line_date_forth_back)
        // The text is month-day, a space, then the TimeUtils.getWeek text for the same time.
        tvTime.text = TimeUtils.dateFormat(item.dateTime, "MM-dd") + " " + TimeUtils.getWeek(item.dateTime)
        // The color and the underline are both set on every bind, so a recycled row never keeps
        // the previous item's selection.
        tvTime.setTextColor(context.resources.getColor(if(item.isSelected) R.color.text_color_blue else R.color.text_color_deep_gray))
        vLine.visibility = if(item.isSelected) View.VISIBLE else View.GONE
    }
}
