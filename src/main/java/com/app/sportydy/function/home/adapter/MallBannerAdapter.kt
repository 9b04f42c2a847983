/*
 * Binds banner results into item_img rows. Glide loads each banner's url into iv_img, and each row
 * gets a BannerClickListener that carries both the banner and its holder.
 */
package com.app.sportydy.function.home.adapter

import android.view.View
import android.widget.ImageView

import com.app.sportydy.R
import com.app.sportydy.function.home.bean.BannerInfoData
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MallBannerAdapter(layoutResId: Int = R.layout.item_img) :
    BaseQuickAdapter<BannerInfoData.ResultBean, BaseViewHolder>(layoutResId) {


    override fun convert(helper: BaseViewHolder, item: BannerInfoData.ResultBean) {
        Glide.with(helper.itemView.context)
            .load(item.url)
            .into(helper.getView<View>(R.id.iv_img) as ImageView)
        // The holder is passed so the listener can take its context from the item view.
        helper.itemView.setOnClickListener(BannerClickListener(item,helper))

    }
}
