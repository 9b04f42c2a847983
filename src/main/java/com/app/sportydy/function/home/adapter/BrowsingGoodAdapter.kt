/*
 * Binds a browsed product to its row: cover image, retail and member prices, brand name and update
 * time. Taps on the row open the product by its goodsId through ProductClickListener. Taps on the
 * brand area open the brand page through BrandClickListener.
 */
package com.app.sportydy.function.home.adapter

import android.view.View
import com.alibaba.fastjson.JSON
import com.app.sportydy.R
import com.app.sportydy.function.home.bean.ImageBean
import com.app.sportydy.function.home.bean.ProductDataBean
import com.app.sportydy.utils.CommonUtils
import com.app.sportydy.utils.loadResizedUrl
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView

class BrowsingGoodAdapter : BaseQuickAdapter<ProductDataBean, BaseViewHolder>(R.layout.item_browsing_good) {

    override fun convert(holder: BaseViewHolder, item: ProductDataBean) {
        val img = holder.getView<RoundedImageView>(R.id.iv_cover)
        // picUrl holds a JSON object that fastjson maps onto ImageBean; only its url is used here,
        // requested at a fixed 200×200.
        val imgBean = JSON.parseObject(item.picUrl, ImageBean::class.java)
        val url = imgBean.url
        img.loadResizedUrl(url, R.mipmap.icon_recommend_cover, 200, 200)
        holder.setText(R.id.tv_good_name, item.name)
        holder.setText(R.id.tv_price, CommonUtils.formatNumber(item.retailPrice))
        holder.setText(R.id.tv_vip_price, CommonUtils.formatNumber(item.memberPrice))
        holder.setText(R.id.tv_brand_name, item.brandName)
        holder.getView<View>(R.id.rl_item).setOnClickListener(
            ProductClickListener(holder, item)
        )
        // updateTime is shown as received, with no formatting.
        holder.setText(R.id.time_default, item.updateTime)
        holder.getView<View>(R.id.ll_brand).setOnClickListener(
            BrandClickListener(item)
        )
    }
}
