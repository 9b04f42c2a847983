/*
 * Shows one banner image per row, loading each item's url through the loadJson Glide extension
 * into the row's image view.
 */
package com.app.sportydy.function.shopping.adapter

import android.widget.ImageView
import com.app.sportydy.R
import com.app.sportydy.function.home.bean.BannerInfoData
import com.app.sportydy.utils.loadJson
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class BannerImageDetailAdapter :
    BaseQuickAdapter<BannerInfoData.ResultBean, BaseViewHolder>(R.layout.product_banner_detail_layout) {
    override fun convert(helper: BaseViewHolder, item: BannerInfoData.ResultBean) {
        // Glide is tied to the row view's context, so the request follows that context's
        // lifecycle.
        Glide.with(helper.itemView.context)
            .loadJson(item.url)
            .into(helper.getView<ImageView>(2131296708))
    }
}
