/*
 * Binds one goods line of an order: name, price, quantity, a rounded thumbnail, a joined
 * specification string and the booked service day. Tapping the row opens order detail for the
 * goods' orderId. The divider is hidden for the item flagged as last, so only goods within the
 * same order are separated by it.
 */
package com.app.sportydy.function.order.adapter.provider

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.app.sportydy.R
import com.app.sportydy.custom.view.timepicker.utils.TimeUtils
import com.app.sportydy.function.order.activity.ShopOrderDetailActivity
import com.app.sportydy.function.shopping.bean.OrderGoodBean
import com.app.sportydy.utils.CommonUtils
import com.app.sportydy.utils.loadJson
import com.app.sportydy.utils.newIntentBuilder
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class OrderGoodProvider : BaseNodeProvider() {
    override val itemViewType: Int
        get() = 2
    override val layoutId: Int
        get() = R.layout.item_shop_order_goods

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val good = item as OrderGoodBean
        helper.getView<TextView>(R.id.shop_name)?.text = good.goodsName //商品名称
        helper.getView<TextView>(R.id.goods_price)?.text = "${good.price}" //商品价格
        helper.getView<TextView>(R.id.goods_number)?.text = "${good.number}" //商品数量
        val logo = helper.getView<ImageView>(R.id.goods_logo)

        // An image load starts only when there is a picture URL; with no URL the ImageView is left
        // as it is.
        if (logo != null && good.picUrl != null) {
            val url = good.picUrl
            Glide.with(logo)
                .loadJson(url!!).apply(
                RequestOptions.bitmapTransform(RoundedCornersTransformation(
                    CommonUtils.dpToPx(5f),0,RoundedCornersTransformation.CornerType.ALL)))
                .into(logo)
        }

        // Builds "spec: value" pairs joined by "/", for example Colour/Red and Size/L give
        // "Colour: Red/Size: L". The separator is skipped after the last index, so there is no
        // trailing slash, and a null or empty list gives an empty string.
        val stringBuilder = StringBuilder()
        if (good.specifications != null){
            good.specifications?.forEachIndexed { index, item ->
                stringBuilder.append(item.specification)
                stringBuilder.append(": ")
                stringBuilder.append(item.value)
                if (index < (good.specifications?.size ?: 0) -1){
                    stringBuilder.append("/")
                }
            }
        }

        // The stored value is parsed as a full yyyy-MM-dd HH:mm:ss timestamp and only the date
        // part is shown. The else branch clears the text so a recycled row does not show the
        // previous date.
        if (!good.scheduledDate.isNullOrEmpty()){
            val date = TimeUtils.stringToDate(good.scheduledDate,"yyyy-MM-dd HH:mm:ss")
            val day = TimeUtils.dateFormat(date.time,"yyyy-MM-dd")
            helper.getView<TextView>(R.id.service_time)?.text = "$day"
        } else {
            helper.getView<TextView>(R.id.service_time)?.text = ""
        }
        helper.getView<TextView>(R.id.specifications)?.text = stringBuilder.toString()

        helper.itemView.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                val intentBuilder = context.newIntentBuilder(ShopOrderDetailActivity::class.java)
                intentBuilder.putExtra("orderId",good.orderId)
                intentBuilder.start()
            }
        })

        // isLast marks the final goods of its order, so the divider appears only between goods.
        helper.setVisible(R.id.divider,!good.isLast)
    }
}
