/*
 * Shows refund reasons as chips, styled by each reason's isChoose flag.
 */
package com.app.sportydy.function.order.adapter

import android.widget.TextView
import com.app.sportydy.R
import com.app.sportydy.function.order.bean.ReasonData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class RefundReasonAdapter :
    BaseQuickAdapter<ReasonData, BaseViewHolder>(R.layout.item_refund_reason) {
    override fun convert(holder: BaseViewHolder, item: ReasonData) {
        val reasonName = holder.getView<TextView>(R.id.tv_reason)
        reasonName.text=item.reason
        // Both branches set color and background, so a recycled row never keeps the other state. A
        // selection change only shows after the caller updates isChoose and refreshes the row.
        if(item.isChoose){
            reasonName.setTextColor(reasonName.context.resources.getColor(R.color.colorWhite))
            reasonName.background=reasonName.context.resources.getDrawable(R.drawable.bg_main_corner)
        }else{
            reasonName.setTextColor(reasonName.context.resources.getColor(R.color.colorBlack))
            reasonName.background=reasonName.context.resources.getDrawable(R.drawable.refund_reason)
        }
    }
}
