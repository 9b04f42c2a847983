/*
 * Binds each string item into the row's ScaleImageView. On each bind the view first gets
 * setTouchabel(false). Glide then loads the string into that same view, which is looked up again
 * by R.id.image as a plain ImageView.
 */
package com.app.sportydy.custom.view.banner.activity

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.app.sportydy.custom.view.ScaleImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.app.sportydy.R

class ZoomAdapter : BaseQuickAdapter<String, BaseViewHolder>(2131493027) {

    override fun convert(holder: BaseViewHolder, item: String) {
        val image = holder.getView<ScaleImageView>(R.id.image)
        // Runs on every bind, so a recycled view gets the same setting before its new image loads.
        image.setTouchabel(false)

        val requestBuilder: RequestBuilder<Drawable> = Glide.with(holder.itemView.context).load(item)
        requestBuilder.into(holder.getView<ImageView>(R.id.image))
    }
}
