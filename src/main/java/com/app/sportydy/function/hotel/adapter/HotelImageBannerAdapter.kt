/*
 * Binds each hotel image entry to a banner cell: the rounded image view in the cell is set to
 * square corners and center-crop, then Glide loads the entry's imageUrl into it.
 */
package com.app.sportydy.function.hotel.adapter

import android.widget.ImageView

import com.app.sportydy.R
import com.app.sportydy.function.hotel.bean.HotelDetailData
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView

class HotelImageBannerAdapter :
    BaseQuickAdapter<HotelDetailData.Result.HotelImageList, BaseViewHolder>(R.layout.item_banner_picture) {

    override fun convert(holder: BaseViewHolder, item: HotelDetailData.Result.HotelImageList) {
        val imageView = holder.getView<RoundedImageView>(R.id.banner_image)
        // A zero radius overrides any rounding the shared item layout gives this view, so banner
        // images fill the cell edge to edge.
        imageView.cornerRadius = 0f
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        Glide.with(holder.itemView.context)
            .load(item.imageUrl)
            .into(imageView)
    }

}
