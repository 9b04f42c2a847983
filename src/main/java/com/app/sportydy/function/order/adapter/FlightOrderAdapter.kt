/*
 * Renders one flight order per row and rebuilds that row's action buttons from the order, refund
 * and change statuses each time the row is bound. convert fills the text fields, then calls
 * addOperation once for each allowed action. addOperation inflates a button, styles it by name and
 * wires a click that passes the button's text and the row position to the shared listener. The
 * listener can be set or replaced at any time, since each click reads it when it happens.
 */
package com.app.sportydy.function.order.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.app.sportydy.R
import com.app.sportydy.function.order.bean.FlightOrderListData
import com.app.sportydy.utils.loadResizedUrl
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class FlightOrderAdapter :
    BaseQuickAdapter<FlightOrderListData.ResultBean, BaseViewHolder>(R.layout.item_flight_order) {
    /**
     * Receives the button name and row position for every action click; while it is null, clicks
     * do nothing.
     */
    var listener: OnItemClickListener2? = null

    override fun convert(holder: BaseViewHolder, item: FlightOrderListData.ResultBean) {
        val ivIcon = holder.getView<ImageView>(R.id.iv_custom_image)
        val tvCity = holder.getView<TextView>(R.id.tv_city)
        val tvDate = holder.getView<TextView>(R.id.tv_time)
        val tvCompanyInfo = holder.getView<TextView>(R.id.tv_flight_info)
        val tvPrice = holder.getView<TextView>(R.id.tv_order_price)
        val tvTvStatusText = holder.getView<TextView>(R.id.tv_status_text)
        val llOperation = holder.getView<LinearLayout>(R.id.ll_operation)

        // Rows are recycled, so earlier buttons must be cleared first or they would pile up on
        // every rebind.
        llOperation.removeAllViews()

        loadResizedUrl(ivIcon, item.logo, R.color.colorTip, 50, 50)
        tvCity.text = item.depCity + "——" + item.arrCity
        tvDate.text = item.depDate + "起飞"
        tvCompanyInfo.text = item.flightNo + "/" + item.depName + "出发"
        tvPrice.text = "¥" + item.orderAmount

        // Status codes not handled here (anything but 10, 20, 30, 31) show no status text and
        // no buttons.
        when (item.orderStatus) {
            10 -> {
                //status=10 待付款，可去支付或取消订单
                tvTvStatusText.text = "待付款"
                // Buttons appear in the order they are added, so pay sits before cancel.
                addOperation("去支付", llOperation, holder.adapterPosition)
                addOperation("取消订单", llOperation, holder.adapterPosition)
            }
            20 -> {
                //status=20 处理中，没有可操作的按钮
                tvTvStatusText.text = "处理中"
            }
            30 -> {
                if (item.refundStatus == 0 && item.changeStatus == 0) {
                    // 退款和改签状态都为0：出票成功，可删除订单或退改签
                    tvTvStatusText.text = "出票成功"
                    addOperation("删除订单", llOperation, holder.adapterPosition)
                    addOperation("退改签", llOperation, holder.adapterPosition)
                } else {
                    // 其他状态为有退改，按退款和改签状态显示对应的按钮
                    tvTvStatusText.text = "有退改"
                    // Only refundStatus 0 or 40 yields any buttons here; for example, refundStatus
                    // 10 shows the status text with no buttons. With refundStatus 40 and
                    // changeStatus 10, only the refund-and-change button is added. With
                    // refundStatus 0 and changeStatus 30, both that button and delete are added.
                    if (item.refundStatus == 0 || item.refundStatus == 40) {
                        if (item.refundStatus == 0 || item.refundStatus == 40 || item.changeStatus == 0 || item.changeStatus == 40) {
                            addOperation("退改签", llOperation, holder.adapterPosition)
                        }
                        if ((item.refundStatus == 0 || item.refundStatus == 30) && (item.changeStatus == 0 || item.changeStatus == 30)) {
                            // 退改状态只有refundStatus和changeStatus为0和30时，才可以进行删除订单操作
                            addOperation("删除订单", llOperation, holder.adapterPosition)
                        }
                    }
                }
            }
            31->{
                tvTvStatusText.text = "已关闭"
                addOperation("删除订单", llOperation, holder.adapterPosition)
            }
            else -> tvTvStatusText.text = ""


        }

    }

    /**
     * Inflates one button without a parent, then appends it to parent. position is the adapter
     * position at bind time, and that value is what the listener gets; it is not re-read at click
     * time. A name outside the four handled cases is still added, with no text or click handler
     * set here.
     */
    fun addOperation(name: String, parent: LinearLayout, position: Int) {
        val inflate = View.inflate(context, R.layout.item_flight_operation, null)
        val tag = inflate.findViewById<TextView>(R.id.tv_operation)
        when (name) {
            "去支付" -> {
                tag.text = name
                // Pay is the only button drawn in the main color on a filled background; the
                // others use the tip color with an outlined shape.
                tag.setTextColor(context.resources.getColor(R.color.colorMain))
                tag.setBackgroundResource(R.drawable.bg_f5f6f7)
                tag.setOnClickListener(
                    object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            if (listener != null) {
                                listener!!.onItemClick(name, position)
                            }
                        }
                    }
                )
            }
            "取消订单" -> {
                tag.text = name
                tag.setTextColor(context.resources.getColor(R.color.colorTip))
                tag.setBackgroundResource(R.drawable.shape_stroke_999999)
                tag.setOnClickListener(
                    object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            if (listener != null) {
                                listener!!.onItemClick(name, position)
                            }
                        }
                    }
                )
            }
            "退改签" -> {
                tag.text = name
                tag.setTextColor(context.resources.getColor(R.color.colorTip))
                tag.setBackgroundResource(R.drawable.shape_stroke_999999)
                tag.setOnClickListener { listener?.onItemClick(name, position) }
            }
            "删除订单" -> {
                tag.text = name
                tag.setTextColor(context.resources.getColor(R.color.colorTip))
                tag.setBackgroundResource(R.drawable.shape_stroke_999999)
                tag.setOnClickListener(
                    object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            if (listener != null) {
                                listener!!.onItemClick(name, position)
                            }
                        }
                    }
                )
            }
        }



        parent.addView(inflate)



    }
}
