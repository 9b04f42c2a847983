/*
 * Renders the footer row of an order in a node-based list: two price texts and a row of action
 * buttons built from the order's flags. On each bind, convert clears the button container, because
 * rows are recycled, and then adds one inflated button for each flag that is set. The flags are
 * checked in a fixed order: cancel, delete, confirm, pay. Each button passes its label and the
 * adapter position to the shared listener, so the receiver tells actions apart by the label string
 * given to addOperationView.
 */
package com.app.sportydy.function.order.adapter.provider

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.app.sportydy.R
import com.app.sportydy.function.order.adapter.OnItemClickListener2
import com.app.sportydy.function.shopping.bean.HandleOptionBean
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class OperationProvider() : BaseNodeProvider() {

    /**
     * Read when a button is clicked, not when the row is bound, so it can be set after rows exist;
     * while it is null, clicks do nothing.
     */
    var listener: OnItemClickListener2? = null
    /**
     * Differs from the 1 used by OrderBrandProvider and the 2 used by OrderGoodProvider.
     */
    override val itemViewType: Int
        get() = 3
    override val layoutId: Int
        get() = R.layout.item_shop_handle_option

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val operation = item as HandleOptionBean

        helper.getView<TextView>(R.id.relief_price)?.text =  "${operation.goodsPrice}"
        helper.getView<TextView>(R.id.payed_price)?.text = "${operation.actualPrice}"

        val linear = helper.getView<LinearLayout>(R.id.btnOpreate_layout)
        // Without this, a recycled row would keep the buttons of the order it showed before and
        // then add more on top.
        linear.removeAllViews()
        // The whole container is hidden when no flag is set, so an order with no actions takes no
        // space.
        if (operation.isCancel || operation.isDelete || operation.isPay || operation.isConfirm){
            linear.visibility = View.VISIBLE
        }else{
            linear.visibility = View.GONE
        }

        // These checks run in sequence, and their order sets the left-to-right order of the
        // buttons; for example, an order with isCancel and isPay shows cancel first, then pay.
        if (operation.isCancel){
            addOperationView("取消订单",linear,helper.adapterPosition)
        }
        if (operation.isDelete){
            addOperationView("删除订单",linear,helper.adapterPosition)
        }
        if (operation.isConfirm){
            addOperationView("确认完成",linear,helper.adapterPosition)
        }
        if (operation.isPay){
            addOperationView("去支付",linear,helper.adapterPosition)
        }
    }

    // Adds one operation button; its colours depend on the operation name
    fun addOperationView(name: String, parent: LinearLayout, position: Int){
        // Inflated without a parent, so the layout's root layout params are not used and the view
        // gets the LinearLayout's defaults when added.
        val view = View.inflate(context,R.layout.item_shop_handle_item,null)
        val txtView = view.findViewById<TextView>(R.id.tv_operation)
        txtView.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                // The label text itself is the action key handed to the listener, together with
                // the position captured at bind time.
                listener?.onItemClick(name,position)
            }
        })

        // The cancel, delete and refund labels get gray text on bg_ad4, while pay and confirm get
        // the theme colour on bg_ad3; a name not listed here keeps the layout's default text and
        // style.
        when(name){
            "取消订单" -> {
                txtView.text = name
                txtView.setTextColor(context.resources.getColor(R.color.txt_state_gray))
                txtView.setBackgroundResource(R.drawable.bg_ad4)
            }
            "去支付" -> {
                txtView.text = name
                txtView.setTextColor(context.resources.getColor(R.color.theme_color))
                txtView.setBackgroundResource(R.drawable.bg_ad3)
            }
            "确认完成" -> {
                txtView.text = name
                txtView.setTextColor(context.resources.getColor(R.color.theme_color))
                txtView.setBackgroundResource(R.drawable.bg_ad3)
            }
            "删除订单" -> {
                txtView.text = name
                txtView.setTextColor(context.resources.getColor(R.color.txt_state_gray))
                txtView.setBackgroundResource(R.drawable.bg_ad4)
            }
            "申请退款" -> {
                txtView.text = name
                txtView.setTextColor(context.resources.getColor(R.color.txt_state_gray))
                txtView.setBackgroundResource(R.drawable.bg_ad4)
            }
        }
        parent.addView(view)
    }
}
