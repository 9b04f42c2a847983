/*
 * Renders traveler cards showing the name, a labelled ID number and the phone number. Each card
 * opens the edit page through TravelerClickListener.
 */
package com.app.sportydy.function.home.adapter

import com.app.sportydy.R
import com.app.sportydy.function.ticket.bean.BoarderInfoData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class TravelerItemAdapter : BaseQuickAdapter<BoarderInfoData.ResultBean, BaseViewHolder>(R.layout.item_traveler_card) {
    override fun convert(holder: BaseViewHolder, item: BoarderInfoData.ResultBean) {
        holder.setText(R.id.tv_traveler_name, item.name)
        // identityType 1 labels the number as an ID card; any other value, 0 included, gets the
        // "other document" label.
        if (item.identityType == 1) {
            holder.setText(R.id.tv_idNum, "身份证：" + item.identityNo)
        } else {
            holder.setText(R.id.tv_idNum, "其他证件：" + item.identityNo)
        }
        holder.setText(R.id.tv_phonenum, "手机号：" + item.phoneNum)
        holder.itemView.setOnClickListener(TravelerClickListener(item))
    }

}
