/*
 * Binds one flight option per row for a flight-change list: airline logo, departure and arrival
 * times, both airport names, a company line and a price. The price is one adapter-wide value set
 * by the caller, not read from each flight, so every row shows the same amount. The caller sets it
 * before rows are bound, or refreshes them afterwards.
 */
package com.app.sportydy.function.order.adapter

import android.widget.ImageView
import android.widget.TextView
import com.app.sportydy.R
import com.app.sportydy.function.ticket.bean.responses.TicketSelectResponse
import com.app.sportydy.utils.loadResizedUrl
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.math.BigDecimal

class ChangFlightInfoAdapter :
    BaseQuickAdapter<TicketSelectResponse.ResultBean.FlightsBean, BaseViewHolder>(R.layout.item_change_flight_info) {
    var price: BigDecimal? = null

    var extraText: String = ""
    override fun convert(holder: BaseViewHolder, item: TicketSelectResponse.ResultBean.FlightsBean) {
        val ivIcon = holder.getView<ImageView>(R.id.iv_icon)
        val tvDepatureTime = holder.getView<TextView>(R.id.tv_depature_time)
        val tvDepatureDate = holder.getView<TextView>(R.id.tv_depature_date)
        val tvDepatureAirport = holder.getView<TextView>(R.id.tv_depature_airport)
        val tvDepatureAirport2 = holder.getView<TextView>(R.id.tv_depature_airport2)
        val tvPrice = holder.getView<TextView>(R.id.tv_price)
        val tvCompnayInfo = holder.getView<TextView>(R.id.tv_company_info)
        loadResizedUrl(ivIcon, item.airlineLogo, R.color.colorTip, 50, 50)
        tvDepatureTime.text = item.depTime
        tvDepatureDate.text = item.arrTime
        tvDepatureAirport.text = item.depAirportName
        tvDepatureAirport2.text = item.arrAirportName

        // planeSize "1" gives large and "2" gives medium; any other value, null included, falls to
        // small.
        val planeSize = if (item.planeSize == "1") {
            " (大)"
        } else if (item.planeSize == "2") {
            " (中)"
        } else {
            " (小)"
        }
        tvCompnayInfo.text =
            item.airlineName + item.flightNo + " | " + item.planeCnName + planeSize

        // A null price shows as pending. A zero of any scale, such as 0.00, has signum 0 and shows
        // as free.
        if (price == null) {
            tvPrice.text = "待定"
        } else {
            // Trailing zeros are dropped from the shown amount. For example, 1200 shows "¥ 1200",
            // and 1200.50 shows "¥ 1200.5".
            if (price!!.signum() == 0) {
                tvPrice.text = "免费"
            } else {
                tvPrice.text = "¥ " + price?.stripTrailingZeros()?.toPlainString()
            }
        }


    }


}
