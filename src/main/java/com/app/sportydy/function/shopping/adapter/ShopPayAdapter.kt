/*
 * Binds each ordered goods item of a pay order: a rounded thumbnail, a specification line, an
 * optional booking date, the name, the price and the quantity. The user level read from SportPrefs
 * when the adapter is built decides which of two buy markers every row shows.
 */
package com.app.sportydy.function.shopping.adapter

import android.widget.ImageView
import android.widget.TextView
import com.app.sportydy.R
import com.app.sportydy.custom.view.timepicker.utils.TimeUtils
import com.app.sportydy.function.shopping.bean.OrderPayInfoData
import com.app.sportydy.utils.CommonUtils
import com.app.sportydy.utils.SportPrefs
import com.app.sportydy.utils.loadJson
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class ShopPayAdapter :
    BaseQuickAdapter<OrderPayInfoData.DataBean.OrderGoodsBean, BaseViewHolder>(R.layout.shop_pay_adapter_layout) {

    /**
     * Read once at construction, so a level saved later is not seen by this adapter, and a value
     * other than 0 or 1 hides both markers.
     */
    private var userLevel = SportPrefs.getInstance().get("USER_LEVEL", 0) as Int


    override fun convert(holder: BaseViewHolder, item: OrderPayInfoData.DataBean.OrderGoodsBean) {
        val image = holder.getView<ImageView>(2131296699)
        item.picUrl?.let {
            // Corners are rounded on all four sides by 5 dp, converted to pixels, and a null
            // picUrl skips the load.
            Glide.with(image)
                .loadJson(it)
                .apply(
                    RequestOptions.bitmapTransform(
                        RoundedCornersTransformation(
                            CommonUtils.dpToPx(5f),
                            0,
                            RoundedCornersTransformation.CornerType.ALL
                        )
                    )
                )
                .into(image)
        }

        val stringBuilder = StringBuilder()

        // Joins "specification: value" pairs with "/" and none after the last, so color Red and
        // size L give "color: Red/size: L".
        item.specifications?.forEachIndexed { index, bean ->
            stringBuilder.append(bean.specification).append(": ")
                .append(bean.value)
            if (index < (item.specifications?.size ?: 0) - 1) {
                stringBuilder.append("/")
            }
        }

        if (!item.scheduledDate.isNullOrEmpty()) {
            //有预约时间 显示预约时间
            val date = TimeUtils.stringToDate(item.scheduledDate, "yyyy-MM-dd HH:mm:ss")
            val toDateStr = TimeUtils.dateFormat(date.time, "yyyy-MM-dd")
            holder.getView<TextView>(R.id.yuyueTimeTxt).text = "预约时间：$toDateStr"
        } else {
            // Cleared so a recycled row does not keep another item's booking date.
            holder.getView<TextView>(R.id.yuyueTimeTxt).text = ""
        }


        holder.getView<TextView>(R.id.sizeTx).text = stringBuilder.toString()
        holder.getView<TextView>(R.id.cateNameTx).text = item.goodsName ?: ""
        holder.getView<TextView>(R.id.priceTx).text = item.price.toString()
        holder.getView<TextView>(R.id.numTx).text = "x${item.number}"
        holder.getView<TextView>(R.id.totalPriceTx).text = item.price.toString()


        holder.setVisible(R.id.show_specification_buy, userLevel == 0)
        holder.setVisible(R.id.show_sanck_buy, userLevel == 1)
    }


}
