/*
 * Binds one purchased item per row in a shop order detail: a rounded image, the name, a joined
 * specification line, an optional booking date and the prices, with the refund group always
 * hidden.
 */
package com.app.sportydy.function.order.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.app.sportydy.R
import com.app.sportydy.custom.view.timepicker.utils.TimeUtils
import com.app.sportydy.function.shopping.bean.OrderGood
import com.app.sportydy.utils.CommonUtils
import com.app.sportydy.utils.loadJson
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class ItemInShopOrderDetailAdapter :
    BaseQuickAdapter<OrderGood, BaseViewHolder>(R.layout.item_in_shop_order_detail) {
    override fun convert(holder: BaseViewHolder, item: OrderGood) {
        val ivImage = holder.getView<ImageView>(R.id.ivImage)
        // With no picUrl, the pending load is cleared and the image is set to null, so a recycled
        // row does not show another item's picture.
        ivImage?.let { imageView ->
            item.picUrl?.let { picUrl -> Glide.with(imageView).loadJson(picUrl).apply(RequestOptions.bitmapTransform(
                RoundedCornersTransformation(CommonUtils.dpToPx(5f), 0,RoundedCornersTransformation.CornerType.ALL))).into(imageView) }
                ?: run { Glide.with(imageView).clear(imageView); imageView.setImageDrawable(null) }
        }
        holder.getView<TextView>(R.id.tvGoodName).text = item.goodsName
        val spec = StringBuilder()
        // Joins each pair as name: value with a slash between entries, so 颜色/红 and 尺码/L become
        // "颜色: 红/尺码: L". A null or empty list gives an empty line.
        item.specifications?.forEachIndexed { index, specificationsItem ->
            spec.append(specificationsItem.specification)
            spec.append(": ")
            spec.append(specificationsItem.value)
            if (index < (item.specifications?.size ?: 0) - 1) {
                spec.append("/")
            }
        }
        // The scheduled date is parsed as yyyy-MM-dd HH:mm:ss and shown as date only. When it is
        // null or empty, tvCourseTime is cleared.
        if (!item?.scheduledDate.isNullOrEmpty()) {
            val date = TimeUtils.stringToDate(item.scheduledDate, "yyyy-MM-dd HH:mm:ss")
            val timeStamp = TimeUtils.dateFormat(date.time, "yyyy-MM-dd")
            holder.getView<TextView>(R.id.tvCourseTime).setText("预约时间：$timeStamp")
        } else {
            holder.getView<TextView>(R.id.tvCourseTime).text = ""
        }
        holder.getView<TextView>(R.id.tvSpec).text = spec.toString()
        holder.getView<TextView>(R.id.tvGoodPrice).text = item.price.toString()
        holder.getView<TextView>(R.id.tvItemTotalPrice).text = item.price.toString()

        // Hidden on every bind, so no row shows the refund group.
        holder.getView<Group>(R.id.groupRefund).visibility = View.GONE
    }
}
