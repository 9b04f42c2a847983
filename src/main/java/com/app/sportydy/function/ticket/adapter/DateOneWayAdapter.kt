/*
 * Shows a strip of dates for a one-way search. Each DateFilterBean is split into a month-day line
 * and a weekday line. Selection is signalled through the container's selected state and white
 * text.
 */
package com.app.sportydy.function.ticket.adapter

import android.widget.RelativeLayout
import android.widget.TextView
import com.app.sportydy.R
import com.app.sportydy.custom.view.timepicker.utils.TimeUtils
import com.app.sportydy.function.ticket.bean.DateFilterBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class DateOneWayAdapter: BaseQuickAdapter<DateFilterBean, BaseViewHolder>(
    R.layout.item_date_for_one_way) {
    override fun convert(holder: BaseViewHolder, item: DateFilterBean) {
        val rlContainer = holder.getView<RelativeLayout>(R.id.rl_container)
        val tvWeek = holder.getView<TextView>(R.id.tv_week)
        val tvTime = holder.getView<TextView>(R.id.tv_date_time)
        tvTime.text = TimeUtils.dateFormat(item.dateTime, "MM-dd")
        tvWeek.text = TimeUtils.getWeek(item.dateTime)
        // Only the selected flag is set on the container, so any selected appearance has to come
        // from its background resources.
        rlContainer.isSelected = item.isSelected
        // Unselected rows go back to deep gray. Both texts are reset on every bind because holders
        // are reused.
        tvWeek.setTextColor(if(item.isSelected) context.resources.getColor(R.color.white) else context.resources.getColor(R.color.text_color_deep_gray))
        tvTime.setTextColor(if(item.isSelected) context.resources.getColor(R.color.white) else context.resources.getColor(R.color.text_color_deep_gray))
    }
}
