/*
 * Loads each room image URL into the banner image view with Glide. Items are nullable strings, and
 * a null item is handed to Glide unchanged.
 */
package com.app.sportydy.function.hotel.adapter

import android.widget.ImageView

import com.app.sportydy.R
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class HotelRoomImageBannerAdapter :
    BaseQuickAdapter<String?, BaseViewHolder>(R.layout.item_room_banner_picture) {
    override fun convert(holder: BaseViewHolder, item: String?) {
        val imageView = holder.getView<ImageView>(R.id.banner_room_image)
        Glide.with(holder.itemView.context)
            .load(item)
            .into(imageView)
    }

}
