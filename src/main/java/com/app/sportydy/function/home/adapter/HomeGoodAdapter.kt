/*
 * Binds home-page products to square cards with a cover, prices, brand and a VIP marker. Card size
 * is computed once per adapter. Card taps open the product by id, and brand-area taps open the
 * brand page.
 */
package com.app.sportydy.function.home.adapter

import android.view.View
import com.alibaba.fastjson.JSON
import com.app.sportydy.R
import com.app.sportydy.function.home.bean.ImageBean
import com.app.sportydy.function.home.bean.ProductDataBean
import com.app.sportydy.utils.CommonUtils
import com.app.sportydy.utils.SportPrefs
import com.app.sportydy.utils.loadResizedUrl
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView

class HomeGoodAdapter : BaseQuickAdapter<ProductDataBean, BaseViewHolder>(R.layout.item_home_good) {

    private var itemSize: Int = 0

    override fun convert(holder: BaseViewHolder, item: ProductDataBean) {
        if (itemSize == 0) {
            val width = CommonUtils.getScreenWidth()
            // Screen width less 59dp, halved; e.g. a 1080 px screen where dpToPx(59f) gives 177
            // yields (1080 − 177) / 2 = 451.
            itemSize = (width - CommonUtils.dpToPx(59f)) / 2
        }
        val img = holder.getView<RoundedImageView>(R.id.iv_cover)
        val imgBean = JSON.parseObject(item.picUrl, ImageBean::class.java)
        val layoutParams = img.layoutParams
        // The cover is always square at itemSize, whatever the image's own proportions; only url
        // is read from the parsed ImageBean.
        layoutParams?.run { height = itemSize }
        layoutParams.width = itemSize
        img.layoutParams = layoutParams
        img.loadResizedUrl(imgBean.url, R.mipmap.icon_recommend_cover, itemSize, itemSize)
        holder.setText(R.id.tv_good_name, item.name)
        holder.setText(R.id.tv_price, CommonUtils.formatNumber(item.retailPrice))
        holder.setText(R.id.tv_vip_price, CommonUtils.formatNumber(item.memberPrice))
        holder.setText(R.id.tv_brand_name, item.brandName)
        // Exactly one of the two VIP tags is visible, chosen from the stored VIP status on every
        // bind.
        holder.setVisible(R.id.tv_isvip2, SportPrefs.getInstance().isVip())
        holder.setVisible(R.id.tv_isvip1, !SportPrefs.getInstance().isVip())
        holder.getView<View>(R.id.rl_item).setOnClickListener(HomeProductClickListener(holder, item))
        holder.getView<View>(R.id.ll_brand).setOnClickListener(HomeBrandClickListener(item))
    }
}
