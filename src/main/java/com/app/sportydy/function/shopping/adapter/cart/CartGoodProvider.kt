/*
 * Binds a cart goods row of view type 2 from a CartListGoodBean. It loads the rounded goods
 * picture, joins the specifications into one line, and shows the reservation date, name, quantity
 * and formatted price. It also sets the selection checkbox and out-of-stock marker from the sale
 * status. The member level is read from SportPrefs once, when the provider is built, and then
 * decides which price label each row shows.
 */
package com.app.sportydy.function.shopping.adapter.cart

import android.widget.CheckBox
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

class CartGoodProvider : BaseNodeProvider() {
    override val layoutId: Int
        get() = R.layout.shopping_item_cart_good

    override val itemViewType: Int
        get() = 2

    /**
     * Read once at construction with default 0, so a later change in preferences is not seen by
     * this instance; 0 shows the non-member price, 1 the member price, and any other value hides
     * both.
     */
    private var userLevel = SportPrefs.getInstance()["USER_LEVEL", 0] as Int

    override fun convert(helper: BaseViewHolder, data: BaseNode) {
        data as CartListGoodBean
        val imageView = helper.getView<ImageView>(R.id.iv_goods)
        // A null picUrl starts no load; otherwise the image gets 5dp rounded corners on all four
        // sides with no margin.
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
        // Pairs are joined as "spec: value" with "/" between them but not after the last, so size
        // L and colour red give "size: L/colour: red"; a null list leaves the text empty.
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
        // The stored value carries a time of day, but only the date part is shown. When it is
        // empty, the reservation text is cleared.
        if (!data.scheduledDate.isNullOrEmpty()) {
            val date = TimeUtils.stringToDate(data.scheduledDate, "yyyy-MM-dd HH:mm:ss")
            val time =
                TimeUtils.dateFormat(
                    date.time,
                    "yyyy-MM-dd"
                )
            helper.getView<TextView>(R.id.tv_reservation_time).text = "预约时间：$time"
        } else {
            helper.getView<TextView>(R.id.tv_reservation_time).text = ""
        }
        helper.getView<TextView>(R.id.tv_specification).text = builder.toString()
        helper.getView<TextView>(R.id.tv_goods_name).text =
            data.goodsName
        helper.getView<TextView>(R.id.tv_price_format).text =
            data.price
        helper.getView<TextView>(R.id.tv_number).text =
            "${data.number}"
        helper.getView<TextView>(R.id.tv_total_price).text = CommonUtils.formatNumber(data.price.toDouble())

        val checkBox : CheckBox = helper.getView(R.id.checkbox)
        // A row that is not on sale is shown unchecked and cannot be toggled, whatever isChecked
        // holds.
        checkBox.isChecked = data.isChecked && data.isOnSale == 1
        checkBox.isEnabled = data.isOnSale == 1
        // 会员
        helper.setVisible(R.id.tv_non_member_price, userLevel == 0)
        helper.setVisible(R.id.tv_member_price, userLevel == 1)
        helper.setVisible(R.id.iv_out_of_stock, data.isOnSale != 1)
    }
}
