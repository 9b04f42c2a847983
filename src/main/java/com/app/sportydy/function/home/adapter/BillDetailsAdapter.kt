/*
 * Binds one balance-flow record to a row, showing a type label, a signed amount and the formatted
 * creation time.
 */
package com.app.sportydy.function.home.adapter

import android.annotation.SuppressLint
import com.app.sportydy.R
import com.app.sportydy.custom.view.timepicker.utils.TimeUtils
import com.app.sportydy.function.home.bean.BillDetailsData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class BillDetailsAdapter : BaseQuickAdapter<BillDetailsData.ResultBean.ItemsBean, BaseViewHolder>(R.layout.item_bill_details) {

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: BillDetailsData.ResultBean.ItemsBean) {
        val time = TimeUtils.dateFormat(item.createTime, "yyyy-MM-dd HH:mm:ss")

        //1充值2消费3退款
        when (item.flowType) {
            // Top-ups and refunds get a "+¥" prefix and spending gets "-¥"; e.g. flowType 2 with
            // amount 12.5 shows "-¥12.5". Any other flowType sets neither text view.
            1 -> {
                holder.setText(R.id.tv_balance_type, "充值")
                holder.setText(R.id.tv_balance_num, "+¥" + item.amount)
            }
            2 -> {
                holder.setText(R.id.tv_balance_type, "消费")
                holder.setText(R.id.tv_balance_num, "-¥" + item.amount)
            }
            3 -> {
                holder.setText(R.id.tv_balance_type, "退款")
                holder.setText(R.id.tv_balance_num, "+¥" + item.amount)
            }
        }

        // The time is formatted once up front and set after the when, so it is shown for every
        // flowType, including values outside 1–3.
        holder.setText(R.id.tv_date, time)

    }
}
