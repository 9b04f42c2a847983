/*
 * Draws a delivery-tracking timeline in which each row shows a status message and a time beside a
 * marker dot and a divider line. The marker's image, size and margins, and whether the line shows,
 * depend on where the row sits in the list.
 */
package com.app.sportydy.function.home.adapter

import android.widget.ImageView
import android.widget.RelativeLayout
import com.app.sportydy.R
import com.app.sportydy.function.home.bean.ExpressInfoData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ExpressInfoAdapter : BaseQuickAdapter<ExpressInfoData.DataBean.InfoBean, BaseViewHolder>(R.layout.item_express_info) {

    override fun convert(holder: BaseViewHolder, item: ExpressInfoData.DataBean.InfoBean) {
        holder.setText(R.id.msg, item.context)
        holder.setText(R.id.tv_date, item.time)

        // Every branch sets line visibility, both margins, width, height and image, so a recycled
        // row never keeps another position's styling.
        val ivFlag = holder.getView<ImageView>(R.id.iv_flag)
        val layoutParams = ivFlag.layoutParams as RelativeLayout.LayoutParams
        // The single-item case is checked first; otherwise position 0 would take the first-row
        // branch and keep its line.
        if (data.size == 1) {
            holder.setVisible(R.id.divide_line, false)
            layoutParams.leftMargin = 0
            layoutParams.rightMargin = 0
            layoutParams.width = context.resources.getDimensionPixelOffset(R.dimen.dp_40)
            layoutParams.height = context.resources.getDimensionPixelOffset(R.dimen.dp_40)
            ivFlag.layoutParams = layoutParams
            ivFlag.setImageResource(R.mipmap.icon_point_blue_small)
        } else if (holder.adapterPosition == 0) {
            holder.setVisible(R.id.divide_line, true)
            layoutParams.leftMargin = 0
            layoutParams.rightMargin = 0
            layoutParams.width = context.resources.getDimensionPixelOffset(R.dimen.dp_40)
            layoutParams.height = context.resources.getDimensionPixelOffset(R.dimen.dp_40)
            ivFlag.layoutParams = layoutParams
            ivFlag.setImageResource(R.mipmap.icon_point_blue)
        } else if (holder.adapterPosition == data.size - 1) {
            holder.setVisible(R.id.divide_line, false)
            layoutParams.leftMargin = 0
            layoutParams.rightMargin = 0
            layoutParams.width = context.resources.getDimensionPixelOffset(R.dimen.dp_40)
            layoutParams.height = context.resources.getDimensionPixelOffset(R.dimen.dp_40)
            ivFlag.layoutParams = layoutParams
            ivFlag.setImageResource(R.mipmap.icon_point_blue_small)
        } else {
            holder.setVisible(R.id.divide_line, true)
            layoutParams.leftMargin = context.resources.getDimensionPixelOffset(R.dimen.dp_12p5)
            layoutParams.rightMargin = context.resources.getDimensionPixelOffset(R.dimen.dp_12p5)
            layoutParams.width = context.resources.getDimensionPixelOffset(R.dimen.dp_35)
            layoutParams.height = context.resources.getDimensionPixelOffset(R.dimen.dp_35)
            ivFlag.layoutParams = layoutParams
            ivFlag.setImageResource(R.mipmap.icon_point_gray)
        }
    }
}
