/*
 * Binds product cards in item_transverse_card: name and brand text, two prices with one decimal, a
 * sales count, and a cover whose address comes from the "url" key of the JSON in picUrl.
 */
package com.app.sportydy.function.home.adapter

import android.widget.TextView

import com.alibaba.fastjson.JSON
import com.app.sportydy.R
import com.app.sportydy.function.home.bean.ProductDataBean
import com.app.sportydy.utils.loadResizedUrl
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView

class TransverseGoodAdapter : BaseQuickAdapter<ProductDataBean, BaseViewHolder>(R.layout.item_transverse_card) {
    override fun convert(holder: BaseViewHolder, item: ProductDataBean) {
        val img_card = holder.getView<RoundedImageView>(R.id.iv_card)
        val tv_name = holder.getView<TextView>(R.id.tv_name)
        val tv_brand = holder.getView<TextView>(R.id.tv_brand)
        val tv_nowPrice = holder.getView<TextView>(R.id.tv_nowPrice)
        val tv_price = holder.getView<TextView>(R.id.tv_price)
        val tv_peoplenum = holder.getView<TextView>(R.id.tv_peoplenum)

        tv_name.text = item.name
        tv_brand.text = item.brandName
        // retailPrice fills tv_nowPrice and memberPrice fills tv_price. "%.1f" keeps one decimal,
        // so 12.34 shows as "12.3", and the default locale sets the decimal mark.
        tv_nowPrice.text = String.format("%.1f", item.retailPrice).toString()
        tv_price.text = String.format("%.1f", item.memberPrice).toString()
        tv_peoplenum.text = item.sales.toString() + "人付款"
        // picUrl is read as a generic JSON object here, and only its "url" key is used.
        val url = JSON.parseObject(item.picUrl).getString("url")
        loadResizedUrl(img_card,url,R.drawable.default_image_2,226,260)
    }

}
