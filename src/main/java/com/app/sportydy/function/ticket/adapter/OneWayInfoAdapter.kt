/*
 * Lists the seat options of a one-way flight, one FlightSeatBean per row. Each row shows the
 * price, an optional child price, and a line made of the seat message, a discount or 全价 label, and
 * the refund and luggage text. Clicks on the confirm button and the plan tag go to the adapter's
 * child click listener.
 */
package com.app.sportydy.function.ticket.adapter

import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.app.sportydy.R
import com.app.sportydy.function.ticket.bean.FlightSeatBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class OneWayInfoAdapter(): BaseQuickAdapter<FlightSeatBean, BaseViewHolder>(R.layout.item_ticket_info) {
    /**
     * 1 hides the child price. Any other value set through setPassengerType shows it, with a grey
     * label built through Html.fromHtml.
     */
    private var passengerType = 1

    fun setPassengerType(passengerType:Int) {
        this.passengerType = passengerType
    }

    override fun convert(holder: BaseViewHolder, item: FlightSeatBean) {
        val tvPrice = holder.getView<TextView>(R.id.tv_price)
        val tvInfo = holder.getView<TextView>(R.id.tv_ticket_info)
        val tvChildPrice = holder.getView<TextView>(R.id.tv_child_price)
        tvPrice.text = item.price
        if(passengerType == 1) {
            tvChildPrice.visibility = View.GONE
        } else {
            tvChildPrice.visibility = View.VISIBLE
            tvChildPrice.text = Html.fromHtml("<font color='#999999'> 儿童 </font>¥" + item.chdPrice)
        }
        val discount = item.discount
        val discountF = discount.toFloat()
        // The branches are checked in order. Above 1 the value is printed as is. Exactly 1 or 0
        // gives 全价. Anything else is scaled by 10, so "0.75" shows 7.5折.
        tvInfo.text = when {
            discountF > 1 -> {
                val info = String.format("%.1f", item.discount.toFloat()) + "折"
                item.seatMsg + info
            }
            discountF == 1f || discountF == 0f -> {
                item.seatMsg + "全价"
            }
            else -> {
                val info = String.format("%.1f", item.discount.toFloat() * 10) + "折"
                item.seatMsg + info
            }
        } + " | " + item.refundInfo + " " + item.luggageInfo
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        addChildClickViewIds(R.id.selectConfirmBtn)
        addChildClickViewIds(R.id.planTag)
        return super.onCreateViewHolder(parent, viewType)
    }
}
