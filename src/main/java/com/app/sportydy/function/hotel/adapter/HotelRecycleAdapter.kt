/*
 * Binds hotel list items to cards showing name, address, lowest price, two badges, a collect and
 * sold count line, and a cover image. The cover height alternates by adapter position, which gives
 * the rows uneven heights. Glide then loads the cover into the resized view.
 */
package com.app.sportydy.function.hotel.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.app.sportydy.R
import com.app.sportydy.function.hotel.bean.HotelListData
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class HotelRecycleAdapter : BaseQuickAdapter<HotelListData.Result.Items, BaseViewHolder>(R.layout.item_hotel_card) {
    override fun convert(holder: BaseViewHolder, item: HotelListData.Result.Items) {
        //去holder去获取每个item里面的view，做对应的处理
        val title = holder.getView<TextView>(R.id.tv_title)
        title?.apply { this.text = item.nameCn }

        val loc = holder.getView<TextView>(R.id.tvPublishLoc)
        loc?.apply { this.text = item.addressCn }

        val tvPrice = holder.getView<TextView>(R.id.tv_hotel_per_price)
        tvPrice?.apply { this.text = item.lowestPrice }

        val tvExpensive = holder.getView<TextView>(R.id.tv_upscale)

        val tvFreeTask = holder.getView<TextView>(R.id.tv_free_task)
        val userImg = holder.getView<TextView>(R.id.imgPublishUser)

        // The expired flag drives the tv_upscale badge. Both branches set visibility, so a
        // recycled card does not keep the previous state.
        if (item.expired) {
            tvExpensive?.apply {
                tvExpensive.visibility = View.VISIBLE
            }
        }else{
            tvExpensive?.apply {
                tvExpensive.visibility = View.GONE
            }
        }

        // The anytime flag shows or hides the tv_free_task badge in the same way.
        if (item.anytime) {
            tvFreeTask?.apply {
                tvFreeTask.visibility = View.VISIBLE
            }
        }else{
            tvFreeTask?.apply {
                tvFreeTask.visibility = View.GONE
            }
        }

        val tvCollectCount = holder.getView<TextView>(R.id.tv_collect_count)
        tvCollectCount?.apply {
            // With collect 12 and sold 3, this reads 已有12人收藏  已售3份.
            tvCollectCount.text = "已有" + item.collect.toString() + "人收藏  已售" + item.sold.toString() + "份"
        }

        //图片
        val imgCover = holder.getView<ImageView>(R.id.imgCover)
        val lp = imgCover?.layoutParams
        lp?.apply {
            // Even positions get 800 and odd positions 500, so positions 0, 1 and 2 become 800,
            // 500 and 800. These are raw pixels, not dp.
            val position: Int = holder.adapterPosition
            if (position % 2 == 0) {
                height = 800
            } else {
                height = 500
            }
        }

        // Assigning the params back applies the new height to the view before Glide loads the
        // image.
        imgCover.layoutParams = lp

        Glide.with(holder.itemView.context)
            .load(item.hotelUrl)
            .into(imgCover)
    }

}
