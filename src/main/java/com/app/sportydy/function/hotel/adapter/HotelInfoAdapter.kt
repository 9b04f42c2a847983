/*
 * Shows one bookable rate plan per row and starts booking from it. The host passes the stay dates,
 * hotel id and hotel name through the setters. These are kept in fields and copied into the order
 * screen's intent when book is tapped, so they should be set before the list is shown. Each row
 * shows a name, nightly price, image, bed and occupancy text, a breakfast badge and a cancellation
 * note built from the first cancellation policy. Tapping book sends a logged-out user to login;
 * otherwise it opens the order form with the row's data.
 */
package com.app.sportydy.function.hotel.adapter

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.app.sportydy.R
import com.app.sportydy.custom.view.timepicker.utils.TimeUtils
import com.app.sportydy.function.hotel.activity.FillInHotelOrderActivity
import com.app.sportydy.function.hotel.bean.HotelRoomData
import com.app.sportydy.function.login.activity.OneClickLoginActivity
import com.app.sportydy.utils.SportPrefs
import com.app.sportydy.utils.newIntentBuilder
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView

class HotelInfoAdapter(): BaseQuickAdapter<HotelRoomData, BaseViewHolder>(R.layout.item_hotel_room_info) {

    /**
     * These stay null until their setters run, and are then sent as null extras.
     */
    private var startDate: String? = null
    private var endDate: String? = null
    private var hotelId : String? = null
    private var hotelName: String? = null

    init {
        addChildClickViewIds(R.id.tv_book)
    }

    fun setStartDate(startDate: String) {
        this.startDate = startDate
    }

    fun setEndDate(endDate: String) {
        this.endDate = endDate
    }
    fun setHotelId(hotelId: String) {
        this.hotelId = hotelId
    }
    fun setHotelName(hotelName: String) {
        this.hotelName = hotelName
    }
    override fun convert(holder: BaseViewHolder, item: HotelRoomData) {
        bindRoomView(holder, item)
    }

    private fun bindRoomView(holder: BaseViewHolder, item: HotelRoomData) {
        val tvRoomName = holder.getView<TextView>(R.id.tv_title)
        val tvRoomPrice = holder.getView<TextView>(R.id.tv_hotel_per_price)
        val ivRoom = holder.getView<RoundedImageView>(R.id.imgCover)
        val tvRoomDesc = holder.getView<TextView>(R.id.tv_hotel_distance)
        val tvMealInfo = holder.getView<TextView>(R.id.tv_upscale)
        val tvBook = holder.getView<TextView>(R.id.tv_book)
        val tvfreeTips = holder.getView<TextView>(R.id.tv_collect_count)

        // room name
        val roomName = if (!TextUtils.isEmpty(item.ratePlanName)) {
            item.ratePlanName
        } else {
            item.roomNameCn
        }
        tvRoomName.text = roomName

        // price
        item.priceList?.let {
            // Only the first entry of priceList is shown. A null or empty list leaves the price
            // text as it was.
            it.firstOrNull()?.let { first -> tvRoomPrice.text = first.price.toString() }
        }

        ivRoom.cornerRadius = 5f
        Glide.with(ivRoom.context)
            .load(item.roomImageUrl)
            .placeholder(R.drawable.ic_loading_holder)
            .into(ivRoom)

        // room info
        tvRoomDesc.text = "${item.bedTypeName}  ${item.standardOccupancy}人入住"

        // breakfast
        if (item.breakfastType == 2) tvMealInfo.visibility = View.VISIBLE
        else tvMealInfo.visibility = View.GONE

        // cancelView
        val cancellationPolicyList = item.ratePlanCancellationPolicyList
        // A null or empty policy list clears the note below. Without this, a recycled row would
        // keep the previous row's text.
        if (!cancellationPolicyList.isNullOrEmpty()) {
            val first = cancellationPolicyList[0]
            // Free cancellation holds only while the first policy's fromDate, parsed as yyyy-MM-dd
            // HH:mm:ss, is still in the future. A past or current fromDate shows the row as not
            // cancellable.
            val anyTime = TimeUtils.dateStrToMillis(first.fromDate, "yyyy-MM-dd HH:mm:ss") > System.currentTimeMillis()

            if (anyTime) {
                // Keeps the text before the first space, which is the yyyy-MM-dd part of fromDate.
                val split = first.fromDate.split(" ")[0]
                tvfreeTips.text = "${split}前免费取消订单"
            } else {
                tvfreeTips.text = "不可取消"
            }
        } else {
            tvfreeTips.text = ""
        }

        // bookBtn
        tvBook.setOnClickListener {
            // A row with a null or empty totalPrice does nothing when tapped.
            if (TextUtils.isEmpty(item.totalPrice)) return@setOnClickListener

            if (!SportPrefs.getInstance().isLoggedIn()) {
                context.newIntentBuilder(OneClickLoginActivity::class.java)?.start()
            } else {

                // free_time carries the cancellation text shown on screen, which can be empty. The
                // dates and hotel fields come from the adapter-level setters.
                holder.itemView.context.newIntentBuilder(FillInHotelOrderActivity::class.java)
                    .putExtra("room_name", roomName)
                    .putExtra("room_price", item.totalPrice)
                    .putExtra("room_id", item.roomTypeID)
                    .putExtra("rate_plan_id", item.ratePlanID)
                    .putExtra("start_date", startDate)
                    .putExtra("end_date", endDate)
                    .putExtra("hotel_id", hotelId)
                    .putExtra("hotel_name", hotelName)
                    .putExtra("price_list", item.priceList)
                    .putExtra("has_food", item.breakfastType)
                    .putExtra("free_time", tvfreeTips.text.toString())
                    .putExtra("inventoryCount", item.inventoryCount)
                    .start()
            }
        }
    }

}
