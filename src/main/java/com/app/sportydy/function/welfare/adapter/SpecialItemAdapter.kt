/*
 * Renders a list of special-detail entries in three row layouts, chosen by each item's type: HTML
 * text, a single image, or a goods card. The adapter starts with no data, and the type numbers
 * registered in init must match the types that items report. convert branches on the holder's view
 * type. It reads contentBean for types 1 and 2 and goodBean for type 3, and it sizes image rows
 * from the screen width captured when the adapter is built.
 */
package com.app.sportydy.function.welfare.adapter

import android.widget.ImageView
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.app.sportydy.R
import com.app.sportydy.function.welfare.bean.SpecialItemBean
import com.app.sportydy.utils.CommonUtils
import com.app.sportydy.utils.loadResizedUrl
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import org.sufficientlysecure.htmltextview.HtmlTextView

class SpecialItemAdapter : BaseMultiItemQuickAdapter<SpecialItemBean, BaseViewHolder>(null) {

    // item types: 1 = html text, 2 = image, 3 = goods
    init {
        addItemType(1, R.layout.item_special_detail_text)
        addItemType(2, R.layout.item_special_detail_image)
        addItemType(3, R.layout.item_special_detail_goods)
    }
    /**
     * Screen width is read once, at construction, and serves as the width of every image row.
     */
    private val itemWidth = CommonUtils.getScreenWidth()
    override fun convert(holder: BaseViewHolder, data: SpecialItemBean) {
        when (holder.itemViewType) {
            1 -> {
                val tvDesc = holder.getView<HtmlTextView>(R.id.tv_desc)
                val textBean = data.contentBean
                tvDesc.setHtml(textBean.value)
            }
            2 -> {
                val ivImage = holder.getView<ImageView>(R.id.iv_image)
                val layoutParams = ivImage.layoutParams

                val imageBean = data.contentBean

                // When both dimensions are known, the row keeps the source aspect ratio. For
                // example, h=600 and w=400 on a 1080px screen give a scale of 1.5, so the row is
                // 1620px tall. The loader is asked for that same size.
                if (imageBean.h> 0&& imageBean.w>0) {
                    val scale = imageBean.h.toFloat() / imageBean.w.toFloat()
                    layoutParams.height = (itemWidth * scale).toInt()
                    layoutParams.width = itemWidth
                    ivImage.layoutParams = layoutParams
                    loadResizedUrl(ivImage, imageBean.value, R.color.color_placeholder_light, itemWidth, (itemWidth * scale).toInt())
                } else {
                    layoutParams?.height = itemWidth
                    layoutParams.width = itemWidth
                    ivImage.layoutParams = layoutParams
                    loadResizedUrl(ivImage, imageBean.value, R.color.color_placeholder_light, itemWidth, itemWidth)
                }
            }
            3 -> {
                val bean = data.goodBean
                val goodsImage = holder.getView<ImageView>(R.id.iv_cover)
                val goodsName = holder.getView<TextView>(R.id.tv_goods_name)
                val tvSaleNum = holder.getView<TextView>(R.id.tv_sale_num)
                val tvGoodsSource = holder.getView<TextView>(R.id.tv_coods_source)
                val tvRetailPrice = holder.getView<TextView>(R.id.tv_retail_price)
                val tvVipPrice =  holder.getView<TextView>(R.id.tv_vip_price)

                // picUrl is parsed as a JSON object whose url field holds the image address. A
                // type 3 row requires goodBean to be non-null, or this line throws.
                val jsStr = JSON.parseObject(bean!!.picUrl)
                val imageUrl = jsStr.getString("url")

                loadResizedUrl(goodsImage, imageUrl, R.color.color_placeholder, 226, 260)
                // Shows the sales count followed by a suffix meaning "people paid".
                tvSaleNum.text = bean.sales.toString() + "人付款"
                tvRetailPrice.text = bean.retailPrice.toString()
                tvVipPrice.text = bean.memberPrice.toString()
                tvGoodsSource.text = bean.brandName
                goodsName.text = bean.name
            }
        }
    }
}
