/*
 * Binds a read-only summary row for a CartListGoodBean with the same picture, specification,
 * reservation date and price logic as the cart goods row. It shows the quantity with an "x" prefix
 * and has no checkbox or out-of-stock marker. It declares view type 2, and the member level is
 * read from SportPrefs once, when the provider is created.
 */
package com.app.sportydy.function.shopping.adapter.cart

import android.widget.ImageView
import android.widget.TextView
import com.app.sportydy.R
import com.app.sportydy.custom.view.timepicker.utils.TimeUtils
import com.app.sportydy.function.shopping.bean.CartListGoodBean
import com.app.sportydy.utils.CommonUtils
import com.app.sportydy.utils.SportPrefs
import com.app.sportydy.utils.loadJson
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 * 商品摘要数据适配器
 */
class CartGoodSummaryProvider : BaseNodeProvider() {
    override val layoutId: Int
        get() = R.layout.shopping_item_cart_good_summary

    override val itemViewType: Int
        get() = 2

    /**
     * Default 0 when unset; 0 reveals the non-member price, 1 the member price, and other values
     * hide both, and later preference changes are not picked up by this instance.
     */
    private var userLevel = SportPrefs.getInstance()["USER_LEVEL", 0] as Int

    override fun convert(holder: BaseViewHolder, data: BaseNode) {
        data as CartListGoodBean
        val imageView = holder.getView<ImageView>(R.id.iv_goods)
        // When picUrl is null no load is started; otherwise the picture is drawn with 5dp rounded
        // corners on every side and no margin.
        data.picUrl?.let {
            Glide.with(imageView).loadJson(it).apply(
                RequestOptions.bitmapTransform(
                    RoundedCornersTransformation(
                        CommonUtils.dpToPx(5f),
                        0,
                        RoundedCornersTransformation.CornerType.ALL
                    )
                )
            ).into(imageView)
        }
        val builder = StringBuilder()
        var index = 0
        // Each pair becomes "spec: value", separated by "/" except after the last, so three pairs
        // give two slashes and a null list gives an empty string.
        data.specifications?.forEach {
            builder.apply {
                append(it.specification)
                append(": ")
                append(it.value)
                if (index < (data.specifications?.size
                        ?: 0) - 1
                ) append("/")
            }
            index += 1
        }
        // Parsed with seconds precision but shown as a date only; an empty date clears the
        // reservation text.
        if (!data.scheduledDate.isNullOrEmpty()) {
            val date = TimeUtils.stringToDate(data.scheduledDate, "yyyy-MM-dd HH:mm:ss")
            val time =
                TimeUtils.dateFormat(
                    date.time,
                    "yyyy-MM-dd"
                )
            holder.getView<TextView>(R.id.tv_reservation_time).text = "预约时间：$time"
        } else {
            holder.getView<TextView>(R.id.tv_reservation_time).text = ""
        }
        holder.getView<TextView>(R.id.tv_specification).text = builder.toString()
        holder.getView<TextView>(R.id.tv_goods_name).text =
            data.goodsName
        holder.getView<TextView>(R.id.tv_price_format).text =
            data.price
        holder.getView<TextView>(R.id.tv_number).text =
            "x${data.number}"

        // Throws NumberFormatException when price is not a numeric string.
        holder.getView<TextView>(R.id.tv_total_price).text = CommonUtils.formatNumber(data.price.toDouble())

        //会员
        holder.setVisible(R.id.tv_non_member_price, userLevel == 0)
        holder.setVisible(R.id.tv_member_price, userLevel == 1)
    }
}
