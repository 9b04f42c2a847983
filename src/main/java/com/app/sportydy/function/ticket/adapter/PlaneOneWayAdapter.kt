/*
 * Binds the flight list of a one-way search, one row per flight. Each row shows the airline logo,
 * times and airports, a discount tag, the chosen cabin's price with a ¥ sign, and an optional
 * child price. It ends with the airline name and flight number, then the plane name and size. The
 * cabin type and child flag set by the screen decide which price fields are read for every row.
 */
package com.app.sportydy.function.ticket.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.app.sportydy.R
import com.app.sportydy.function.ticket.bean.responses.TicketSelectResponse
import com.app.sportydy.utils.loadResizedUrl
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class PlaneOneWayAdapter(): BaseQuickAdapter<TicketSelectResponse.ResultBean.FlightsBean, BaseViewHolder>(R.layout.item_ticket_one_way) {
    /**
     * 1 reads economyClassPrice and chdEconomyClassPrice; any other value reads the business
     * fields.
     */
    private var cabinType = 1
    /**
     * 1 hides the child price and any other value shows it. Neither setter triggers a rebind, so
     * the screen must refresh the rows itself.
     */
    private var childFlag = 1

    fun setCabinType(cabin: Int) {
        this.cabinType = cabin
    }

    fun setChildFlag(flag:Int) {
        this.childFlag = flag
    }


    override fun convert(holder: BaseViewHolder, item: TicketSelectResponse.ResultBean.FlightsBean) {
        val tvDiscount = holder.getView<TextView>(R.id.tv_discount)
        val ivLogo = holder.getView<ImageView>(R.id.iv_company_logo)
        val tvStartTime = holder.getView<TextView>(R.id.tv_start_time)
        val tvEndTime = holder.getView<TextView>(R.id.tv_end_time)
        val tvStartAdr = holder.getView<TextView>(R.id.tv_start_address)
        val tvEndAdr = holder.getView<TextView>(R.id.tv_end_address)
        val tvPrice = holder.getView<TextView>(R.id.tv_price_plane_info)
        val tvCompanyInfo = holder.getView<TextView>(R.id.tv_plane_info)
        val tvChildPrice = holder.getView<TextView>(R.id.tv_child_price)
        val logo = item.airlineLogo
        // Uses company_logo_placeholder at 50 by 50, and this row has no selection highlight.
        ivLogo.loadResizedUrl(logo, R.color.company_logo_placeholder, 50, 50)
        // The discount tag shows when either cabin has a discount seat (the string "1").
        if("1" == item.hasEconomyClassDiscountSeat || "1" == item.hasBusinessClassDiscountSeat) {
            tvDiscount.visibility = View.VISIBLE
        } else {
            tvDiscount.visibility = View.GONE
        }
        tvStartTime.text = item.depTime
        tvEndTime.text = item.arrTime
        tvStartAdr.text = item.depAirportName
        tvEndAdr.text = item.arrAirportName
        if(cabinType == 1) {
            tvPrice.text = "¥ " + item.economyClassPrice
            if(childFlag == 1) {
                tvChildPrice.visibility = View.GONE
            } else {
                tvChildPrice.visibility = View.VISIBLE
                tvChildPrice.text = "儿童" + "¥" + item.chdEconomyClassPrice
            }
        } else {
            tvPrice.text = "¥ " + item.businessClassPrice
            if(childFlag == 1) {
                tvChildPrice.visibility = View.GONE
            } else {
                tvChildPrice.visibility = View.VISIBLE
                tvChildPrice.text = "儿童" + "¥" + item.chdBusinessClassPrice
            }
        }
        // Same mapping as the round-trip rows: "1" gives 大, "2" gives 中, and everything else gives
        // 小.
        val planeSize = when(item.planeSize) {
            "1" -> " (大)"
            "2" -> " (中)"
            else -> " (小)"
        }
        // The airline name and the flight number are joined with no space between them.
        tvCompanyInfo.text = item.airlineName + item.flightNo + " | " + item.planeCnName + planeSize
    }
}
