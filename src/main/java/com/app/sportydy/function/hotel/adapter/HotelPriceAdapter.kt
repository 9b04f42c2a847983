/*
 * Lists one line per night of a stay, showing the stay date, the nightly price with the room
 * quantity, and a breakfast label. Breakfast type and quantity apply to every row. Their setters
 * do not refresh the list, so rows show new values only when next bound.
 */
package com.app.sportydy.function.hotel.adapter

import android.widget.TextView

import com.app.sportydy.R
import com.app.sportydy.custom.view.timepicker.utils.TimeUtils
import com.app.sportydy.function.hotel.bean.HotelPrice
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class HotelPriceAdapter : BaseQuickAdapter<HotelPrice, BaseViewHolder>(R.layout.item_price) {

    /**
     * The default of 1 shows no breakfast until setBreakfastType passes 2.
     */
    private var breakfastType: Int = 1

    private var quantity: Int = 1


    override fun convert(holder: BaseViewHolder, item: HotelPrice) {
        val price = holder.getView<TextView>(R.id.tv_price)
        val date = holder.getView<TextView>(R.id.tv_date)
        val meal = holder.getView<TextView>(R.id.tv_meal_info)

        val stayDate = TimeUtils.stringToDate(item.stayDate, "yyyy-MM-dd HH:mm:ss")
        // stayDate arrives as yyyy-MM-dd HH:mm:ss and is shown as the date part only.
        val dateFormat = TimeUtils.dateFormat(stayDate.time, "yyyy-MM-dd")

        // A price of 300 with quantity 2 reads ¥300x2; the product is not computed.
        price.text = "¥${item.price}x${quantity}"
        date.text = dateFormat
        if (breakfastType == 2) {
            meal.text = "含早餐"
        } else {
            meal.text = "无早餐"
        }
    }

    fun setBreakfastType(breakfastType: Int) {
        this.breakfastType = breakfastType
    }

    fun setQuantity(quantity: Int) {
        this.quantity = quantity
    }

}
