/*
 * Binds each banner item to the row's iv_banner image. The item can be of any type and is handed
 * straight to Glide, which loads it into that view.
 */
package com.app.sportydy.custom.view.banner

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.app.sportydy.R
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Item type is Any, so any source Glide.load accepts can be placed in the list.
 */
class BannerImageClickableAdapter : BaseQuickAdapter<Any, BaseViewHolder>(2131493029) {

    override fun convert(holder: BaseViewHolder, item: Any) {
        val requestBuilder: RequestBuilder<Drawable> = Glide.with(holder.itemView.context).load(item)
        requestBuilder.into(holder.getView<ImageView>(R.id.iv_banner))
    }
}
