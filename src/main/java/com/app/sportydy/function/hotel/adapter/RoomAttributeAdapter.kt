/*
 * Shows each room attribute as an icon, taken from a drawable resource id, and a name label.
 */
package com.app.sportydy.function.hotel.adapter

import android.widget.ImageView
import android.widget.TextView

import com.app.sportydy.R
import com.app.sportydy.function.hotel.bean.RoomAttributeData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class RoomAttributeAdapter() : BaseQuickAdapter<RoomAttributeData, BaseViewHolder>(R.layout.item_room_attribute) {

    override fun convert(holder: BaseViewHolder, item: RoomAttributeData) {

        //去holder去获取每个item里面的view，做对应的处理

        try {
            val ivIcon = holder.getView<ImageView>(R.id.iv_icon)
            ivIcon?.apply {
                // attributeImage is used as a resource id. If setting it throws, the catch lets
                // the row still show its name below.
                ivIcon.setImageResource(item.attributeImage)
            }
        } catch (e: Exception) {
            e.stackTrace
        }



        val tvDesc = holder.getView<TextView>(R.id.tv_room_attribute)
        // The name is bound outside the try, so it is set whether or not the icon succeeds.
        tvDesc?.apply { this.text = item.attributeName }



    }

}
