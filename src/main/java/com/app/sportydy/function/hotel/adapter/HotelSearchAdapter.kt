/*
 * Binds hotel search results to cards with a title, lowest price, optional distance line, star
 * rating, cover image, two badges and a sold count. Distance text is built only when a distance
 * exists, and the view is hidden otherwise. The star bar's slot count and fill both come from the
 * parsed starRating.
 */
package com.app.sportydy.function.hotel.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.app.sportydy.R
import com.app.sportydy.function.hotel.bean.HotelListData
import com.app.sportydy.utils.DistanceFormat
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import per.wsj.library.AndRatingBar

class HotelSearchAdapter :
    BaseQuickAdapter<HotelListData.Result.Items, BaseViewHolder>(R.layout.item_search_hotel_card) {

    override fun convert(holder: BaseViewHolder, item: HotelListData.Result.Items) {

        val tvTitle = holder.getView<TextView>(R.id.tv_title)
        val mImageView = holder.getView<ImageView>(R.id.imgCover)
        val tvPrice = holder.getView<TextView>(R.id.tv_hotel_per_price)
        val tvDistance = holder.getView<TextView>(R.id.tv_hotel_distance)
        val tvExpensive = holder.getView<TextView>(R.id.tv_upscale)

        val tvFreeTask = holder.getView<TextView>(R.id.tv_free_task)
        val tvCollectCount = holder.getView<TextView>(R.id.tv_collect_count)
        val ratingBar = holder.getView<AndRatingBar>(R.id.happy_rating_bar)

        tvTitle?.apply {
            tvTitle.text = item.nameCn
        }

        tvPrice?.apply {
            // 最低价格
            tvPrice.text = item.lowestPrice
        }

        // 如果可以算出距离,加载距离
        if (!TextUtils.isEmpty(item.distance)) {
            tvDistance?.apply {
                // DistanceFormat formats the raw distance string, and km is appended to the
                // result.
                val distance = DistanceFormat.formatDistance(item.distance)
                text = "距离您${distance}km"
            }
        }

        // 距离
        holder.setVisible(R.id.tv_hotel_distance, !item.distance.isNullOrEmpty())

        // 酒店星级
        val stars = item.starRating?.toFloatOrNull() ?: 0f
        // Slots are set before the rating so the bar can show the full value. For example, 3.2
        // gives four slots with 3.2 filled, and 0 gives no slots.
        ratingBar.numStars = Math.ceil(stars.toDouble()).toInt()
        // starRating is parsed as Float. "4" gives four full stars, "4.5" rounds the star count
        // up, and an empty or unparsable value gives a rating of zero.
        ratingBar.rating = stars

        // 酒店图片封面
        Glide.with(holder.itemView.context)
            .load(item.hotelUrl)
            .placeholder(R.drawable.ic_loading_holder)
            .into(mImageView)

        // 是否显示豪华,是否显示随时退
        if (item.expired) tvExpensive?.visibility = View.VISIBLE
        else tvExpensive?.visibility = View.GONE

        // The expired flag drives tv_upscale and the anytime flag drives tv_free_task. Each branch
        // sets visibility explicitly, so recycled cards are reset.
        if (item.anytime) tvFreeTask?.visibility = View.VISIBLE
        else tvFreeTask?.visibility = View.GONE


        // 已售份数
        tvCollectCount.text = "已售" + item.sold.toString() + "份"
    }

}
