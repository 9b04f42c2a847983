/*
 * Binds products to a two-column grid whose covers take their height from the image's aspect
 * ratio, with name, prices, buyer count and brand below. Cell width is computed once per adapter
 * from the screen width. Row taps go to GoodDetailClickListener. Taps on the brand area open the
 * brand page only when a brandId is present.
 */
package com.app.sportydy.function.home.adapter

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.app.sportydy.R
import com.app.sportydy.function.home.bean.ImageBean
import com.app.sportydy.function.home.bean.ProductDataBean
import com.app.sportydy.function.shopping.activity.ShopBrandActivity
import com.app.sportydy.utils.CommonUtils
import com.app.sportydy.utils.loadResizedUrl
import com.app.sportydy.utils.newIntentBuilder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView

class GoodDetailAdapter : BaseQuickAdapter<ProductDataBean, BaseViewHolder>(R.layout.item_good_detail) {

    /**
     * Cached cell width in pixels; 0 means it is not yet computed, and once set it is kept for the
     * adapter's life.
     */
    private var itemSize: Int = 0

    override fun convert(holder: BaseViewHolder, item: ProductDataBean) {
        if (itemSize == 0) {
            val width = CommonUtils.getScreenWidth()
            // Screen width less 20dp, halved for two columns; e.g. a 1080 px screen where
            // dpToPx(20f) gives 60 yields (1080 − 60) / 2 = 510.
            itemSize = (width - CommonUtils.dpToPx(20f)) / 2
        }
        holder.itemView.setOnClickListener(GoodDetailClickListener(holder, item))
        holder.getView<View>(R.id.ll_brand).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                if (!TextUtils.isEmpty(item.brandId)) {
                    val intentBuilder = context.newIntentBuilder(ShopBrandActivity::class.java)
                    intentBuilder.putExtra("brandId", item.brandId)
                    intentBuilder.start()
                }            }

        })
        val img = holder.getView<RoundedImageView>(R.id.iv_cover)
        val name = holder.getView<TextView>(R.id.tv_title)
        val price = holder.getView<TextView>(R.id.tv_price)
        val vipPrice = holder.getView<TextView>(R.id.tv_member_price)
        val sales = holder.getView<TextView>(R.id.tv_pay_number)
        val brand = holder.getView<TextView>(R.id.tv_brand)

        name.text = item.name
        price.text = CommonUtils.formatNumber(item.retailPrice)
        vipPrice.text = CommonUtils.formatNumber(item.memberPrice)
        sales.text = item.sales.toString() + "人付款"
        brand.text = item.brandName
        // picUrl is a JSON object that fastjson maps onto ImageBean, whose w and h give the
        // image's proportions.
        val imgBean = JSON.parseObject(item.picUrl, ImageBean::class.java)
        var layoutParams = img.layoutParams
        // A ratio is used only when w and h are both positive; otherwise the cover falls back to a
        // square cell.
        if (imgBean.h > 0 && imgBean.w > 0) {
            if (imgBean.w >= imgBean.h) {
                //宽图或者方图
                layoutParams?.run { height = itemSize }
                layoutParams.width = itemSize
                img.layoutParams = layoutParams
                img.loadResizedUrl(imgBean.url, R.mipmap.icon_recommend_cover, itemSize, itemSize)
            } else {
                //竖图
                var ratio = imgBean.h.toFloat() / imgBean.w.toFloat()
                // Tall covers are capped at 1.5 times the width; e.g. w 400 and h 800 give a ratio
                // of 2, cut to 1.5, so a 510 px cell gets a 765 px tall cover.
                if (ratio > 1.5f) {
                    ratio = 1.5f
                }
                layoutParams.height = (itemSize * ratio).toInt()
                layoutParams.width = itemSize
                img.layoutParams = layoutParams
                img.loadResizedUrl(imgBean.url, R.mipmap.icon_recommend_cover, itemSize, (itemSize * ratio).toInt())
            }
        } else {
            //默认方图
            layoutParams?.run { height = itemSize }
            layoutParams.width = itemSize
            img.layoutParams = layoutParams
            img.loadResizedUrl(imgBean.url, R.mipmap.icon_recommend_cover, itemSize, itemSize)
        }
    }
}
