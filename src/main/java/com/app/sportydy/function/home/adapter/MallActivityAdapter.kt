/*
 * Binds activity entries into item_img rows. Glide loads each entry's picUrl into iv_img, and the
 * row gets an ActivityClickListener built from that same entry.
 */
package com.app.sportydy.function.home.adapter

import android.view.View
import android.widget.ImageView

import com.app.sportydy.R
import com.app.sportydy.function.home.bean.ActivityInfoData
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MallActivityAdapter(layoutResId: Int =R.layout.item_img) :
    BaseQuickAdapter<ActivityInfoData.DataBean, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder, item: ActivityInfoData.DataBean) {
        Glide.with(helper.itemView.context)
            .load(item.picUrl)
            .into(helper.getView<View>(R.id.iv_img) as ImageView)
        // The listener is replaced on every bind, so a recycled row always opens the entry it now
        // shows.
        helper.itemView.setOnClickListener(ActivityClickListener(item))
    }
}
