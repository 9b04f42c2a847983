/*
 * Binds one hotel order per row: status text, stay dates with night and room counts, hotel and
 * room names, address, image and price, then rebuilds the action buttons. Delete and cancel come
 * from flags on the order, and pay or book-again come from its status code, so the buttons appear
 * in that order. addOperation inflates each button, wires its click to the shared listener with
 * the button text and row position, and styles it by name.
 */
package com.app.sportydy.function.order.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.app.sportydy.R
import com.app.sportydy.custom.view.timepicker.utils.TimeUtils
import com.app.sportydy.function.order.bean.HotelOrderReponse
import com.app.sportydy.utils.loadUrl
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class HotelOrderAdapter :
    BaseQuickAdapter<HotelOrderReponse.ResultBean.ItemsBean, BaseViewHolder>(R.layout.item_hotel_order) {

    var listener: OnItemClickListener2? = null
    override fun convert(holder: BaseViewHolder, item: HotelOrderReponse.ResultBean.ItemsBean) {
        holder.getView<TextView>(R.id.tv_status)?.let {
            it.text = item.statusText
        }
        // Both dates are needed; if either is null the time line is emptied, so a recycled row
        // shows no stale stay.
        if (item.checkInDate != null && item.checkOutDate != null) {
            val startDateStr = TimeUtils.dateStrToMillis(item.checkInDate, "yyyy-MM-dd")
            val endDateStr = TimeUtils.dateStrToMillis(item.checkOutDate, "yyyy-MM-dd")
            val totalDay = TimeUtils.getGapDay(startDateStr, endDateStr)
            // Reads like "03-01至03-03  2晚/1间" for a two-night stay in one room, with the night
            // count taken from TimeUtils.getGapDay.
            holder.getView<TextView>(R.id.tv_time).text = TimeUtils.dateFormat(startDateStr, "MM-dd") + "至" + TimeUtils.dateFormat(endDateStr, "MM-dd") + "  " + totalDay + "晚/" + item.numOfRooms + "间"
        } else {
            holder.getView<TextView>(R.id.tv_time).text = ""
        }

        holder.getView<TextView>(R.id.tv_minute)?.let {
            it.text = item.hotelName
        }

        holder.getView<TextView>(R.id.tv_amount)?.let {
            it.text = item.hotelAddress
        }

        loadUrl(holder.getView<ImageView>(R.id.iv_custom_image)!!, item!!.hotelImageUrl, R.mipmap.ic_hotel_default)
        var llOperation = holder.getView<LinearLayout>(R.id.ll_operation)
        holder.getView<TextView>(R.id.tv_name)?.let {
            it.text = item.roomName
        }
        holder.getView<TextView>(R.id.tv_order_price)?.let {
            it.text = "¥" + item.orderPrice
        }
        // Cleared on every bind so recycled rows do not keep earlier buttons.
        llOperation.removeAllViews()
        if (item.isIsDelete) {
            addOperation("删除订单", llOperation, holder.adapterPosition)
        }

        if (item.isIsNotPayCancel) {
            addOperation("取消订单", llOperation, holder.adapterPosition)
        }

        // Status 0 adds pay; 10, 20, 50 and 51 add book again. Any other status adds nothing
        // beyond the flag-driven buttons.
        when (item.status) {
            0 -> {
                // 待付款
                addOperation("去支付", llOperation, holder.adapterPosition)
            }

            50, 51, 10, 20 -> {
                addOperation("再次预定", llOperation, holder.adapterPosition)
            }


        }


    }

    /**
     * The click handler is attached before the name is checked. Every added button therefore
     * reports its own text and the position captured at bind time to whatever listener is set at
     * click time.
     */
    fun addOperation(name: String, parent: LinearLayout, position: Int) {
        val inflate = View.inflate(context, R.layout.item_flight_operation, null)
        val tag = inflate.findViewById<TextView>(R.id.tv_operation)
        tag.setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (listener != null) {
                        listener!!.onItemClick(name, position)
                    }
                }
            }
        )
        // Names outside these cases are still added, with no text or style set here.
        when (name) {
            "去支付" -> {
                tag.text = name
                tag.setTextColor(context.resources.getColor(R.color.colorMain))
                tag.setBackgroundResource(R.drawable.bg_f5f6f7)
            }
            "申请退款" -> {
                tag.text = name
                tag.setTextColor(context.resources.getColor(R.color.colorTip))
                tag.setBackgroundResource(R.drawable.shape_stroke_999999)
            }
            "再次预定" -> {
                tag.text = name
                tag.setTextColor(context.resources.getColor(R.color.colorMain))
                tag.setBackgroundResource(R.drawable.bg_f5f6f7)

            }

            "删除订单" -> {
                tag.text = name
                tag.setTextColor(context.resources.getColor(R.color.colorTip))
                tag.setBackgroundResource(R.drawable.shape_stroke_999999)
            }
            "取消订单" -> {
                tag.text = name
                tag.setTextColor(context.resources.getColor(R.color.colorTip))
                tag.setBackgroundResource(R.drawable.shape_stroke_999999)
            }


        }

        parent.addView(inflate)

    }

}
