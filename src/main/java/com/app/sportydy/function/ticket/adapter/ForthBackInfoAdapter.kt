/*
 * Lists round-trip seat options, one row per item. Each row holds the price, an optional child
 * price, and a summary line for each leg. A leg's line is built from its seat message, a discount
 * or 全价 label, and its refund and luggage text. The screen sets the passenger type and handles
 * clicks on the child views registered when each holder is created.
 */
package com.app.sportydy.function.ticket.adapter

import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.app.sportydy.R
import com.app.sportydy.function.ticket.bean.ForthBackDetailData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ForthBackInfoAdapter(): BaseQuickAdapter<ForthBackDetailData.ResultBean.FlightSeatsBean, BaseViewHolder>(R.layout.item_ticket_forth_back_info) {

    /**
     * When this is 1 the child price is hidden; any other value shows it. It defaults to 1.
     */
    private var passengerType = 1

    /**
     * Only stores the value; rows already on screen keep their old child-price state until they
     * are rebound.
     */
    fun setPassengerType(passengerType:Int) {
        this.passengerType = passengerType
    }

    override fun convert(holder: BaseViewHolder, item: ForthBackDetailData.ResultBean.FlightSeatsBean) {
        val tvPrice = holder.getView<TextView>(R.id.tv_price)
        val tvInfo = holder.getView<TextView>(R.id.tv_ticket_info_forth)
        val tvInfoSec = holder.getView<TextView>(R.id.tv_ticket_info_sec)
        val tvChildPrice = holder.getView<TextView>(R.id.tv_child_price)
        if(passengerType == 1) {
            tvChildPrice.visibility = View.GONE
        } else {
            tvChildPrice.visibility = View.VISIBLE
            tvChildPrice.text = Html.fromHtml("<font color='#999999'> 儿童 </font>¥" + item.chdPrice)
        }
        tvPrice.text = item.price
        val discount = item.fromFlightSeatVo.discount
        val discountF = discount.toFloat()
        // Above 1 the value is printed as is; otherwise it is scaled by 10. So "8.5" and "0.85"
        // both give 8.5折.
        val info = if (discountF > 1) {
            String.format("%.1f", discountF) + "折"
        } else {
            String.format("%.1f", discountF * 10) + "折"
        }
        // Exactly 1 or 0 replaces the computed label with 全价. For example, "1" would otherwise
        // print 10.0折.
        val refundInfo = when(discountF) {
            1f, 0f -> item.fromFlightSeatVo.seatMsg + "全价"
            else -> item.fromFlightSeatVo.seatMsg + info
        } + " | " + item.fromFlightSeatVo.refundInfo + " " + item.fromFlightSeatVo.luggageInfo
        tvInfo.text = refundInfo
        // The return leg repeats the same formatting, reading from backFlightSeatVo.
        val discountSec = item.backFlightSeatVo.discount
        val discountSecF = discountSec.toFloat()
        val infoSec = if (discountSecF > 1) {
            String.format("%.1f", discountSecF) + "折"
        } else {
            String.format("%.1f", discountSecF * 10) + "折"
        }
        val refundInfoSec = when(discountSecF) {
            1f, 0f -> item.backFlightSeatVo.seatMsg + "全价"
            else -> item.backFlightSeatVo.seatMsg + infoSec
        } + " | " + item.backFlightSeatVo.refundInfo + " " + item.backFlightSeatVo.luggageInfo
        tvInfoSec.text = refundInfoSec
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // The ids are added before super.onCreateViewHolder, where the base adapter attaches its
        // child click listeners, so every new holder gets them.
        addChildClickViewIds(R.id.selectConfirmBtn)
        addChildClickViewIds(R.id.startSelectView)
        addChildClickViewIds(R.id.endSelectView)
        return super.onCreateViewHolder(parent, viewType)
    }
}
