/*
 * Binds banner entries to image rows. Each row loads the entry's url into its image with Glide. A
 * tap copies the entry's id, name and link into a JumpBean, which AppJumpUtils routes from the
 * row's context. The item layout is a constructor parameter with a default, so callers can pass a
 * different one.
 */
package com.app.sportydy.function.ticket.adapter

import android.widget.ImageView
import androidx.annotation.LayoutRes
import com.app.sportydy.R
import com.app.sportydy.function.home.bean.BannerInfoData
import com.app.sportydy.function.jump.AppJumpUtils
import com.app.sportydy.function.jump.JumpBean
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class BannerImageAdapter(@LayoutRes layout:Int = R.layout.item_image_with_word): BaseQuickAdapter<BannerInfoData.ResultBean, BaseViewHolder>(layout) {
    override fun convert(helper: BaseViewHolder, item: BannerInfoData.ResultBean) {
        val parent = helper.itemView
        val image = helper.getView<ImageView>(R.id.image_image)
        Glide.with(parent.context).load(item.url).into(image)
        // Each bind sets a fresh listener that captures this item, so a reused row never jumps to
        // the previous entry.
        helper.itemView.setOnClickListener {
            val jumpBean = JumpBean()
            jumpBean.id = item.id
            jumpBean.name = item.name
            jumpBean.forward = item.link
            AppJumpUtils.getInstance().appJump(helper.itemView.context,jumpBean)
        }
    }
}
