/*
 * Binds the header row of one order: brand name, order status text and the brand logo loaded at 50
 * by 50. The row has two click targets that open different screens. Tapping the name opens the
 * brand page with brandId passed as a string extra. Tapping anywhere else on the row opens the
 * order detail screen with the order's id.
 */
package com.app.sportydy.function.order.adapter.provider

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.app.sportydy.R
import com.app.sportydy.function.order.activity.ShopOrderDetailActivity
import com.app.sportydy.function.shopping.activity.ShopBrandActivity
import com.app.sportydy.function.shopping.bean.OrderBrandData
import com.app.sportydy.utils.loadResizedUrl
import com.app.sportydy.utils.newIntentBuilder
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class OrderBrandProvider : BaseNodeProvider() {

    /**
     * Differs from the goods rows (2) and the operation row (3).
     */
    override val itemViewType: Int
        get() = 1
    override val layoutId: Int
        get() = R.layout.item_shop_order_header

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val brand = item as OrderBrandData
        helper.getView<TextView>(R.id.shop)?.text = brand.brandName //店名
        // The name's own click listener takes the tap, so tapping the name does not also fire the
        // row listener set below.
        helper.getView<TextView>(R.id.shop)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                val intent = context.newIntentBuilder(ShopBrandActivity::class.java)
                intent.putExtra("brandId",brand.brandId.toString())
                intent.start()
            }
        })
        helper.itemView.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                val intentBuilder = context.newIntentBuilder(ShopOrderDetailActivity::class.java)
                intentBuilder.putExtra("orderId",brand.id)
                intentBuilder.start()
            }
        })
        helper.getView<TextView>(R.id.txt_state)?.text = brand.orderStatusText //订单状态
        val textview = helper.getView<ImageView>(R.id.brand_logo)
        val url = brand.brandPicUrl
        textview.loadResizedUrl(url,R.color.light_bg,50,50)
    }
}
