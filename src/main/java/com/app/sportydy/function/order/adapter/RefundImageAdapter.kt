/*
 * Shows refund proof images by URL, each with a remove control.
 */
package com.app.sportydy.function.order.adapter

import android.widget.ImageView
import com.app.sportydy.R
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import org.greenrobot.eventbus.EventBus

class RefundImageAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_refund_image) {
    /**
     * The list the remove control edits; while it is null, taps only post the event.
     */
    var images: java.util.ArrayList<String>? = null
    override fun convert(holder: BaseViewHolder, item: String) {
        val ivImage = holder.getView<ImageView>(R.id.iv_image)
        Glide.with ( holder.itemView.context ).load ( item ).into(ivImage)
        // Removes the first equal string from images and posts ImageRemovedEvent. The adapter does
        // not refresh itself, so redrawing is left to whoever receives the event.
        holder.getView<ImageView>(R.id.iv_suffix_remove).setOnClickListener {
            images?.remove(item)
            EventBus.getDefault().post(ImageRemovedEvent())
        }
    }

    class ImageRemovedEvent
}
