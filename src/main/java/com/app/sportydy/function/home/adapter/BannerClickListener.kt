/*
 * Turns a tapped banner into a JumpBean and hands it to AppJumpUtils, which picks the destination.
 * The banner's link travels as the bean's forward value.
 */
package com.app.sportydy.function.home.adapter

import android.view.View

import com.app.sportydy.function.home.bean.BannerInfoData
import com.app.sportydy.function.jump.AppJumpUtils
import com.app.sportydy.function.jump.JumpBean
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class BannerClickListener(private val item: BannerInfoData.ResultBean,
                          private val holder: BaseViewHolder
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val jumpBean = JumpBean()
        jumpBean.id = item.id
        jumpBean.name = item.name
        jumpBean.forward = item.link
        // The context comes from the holder's item view, so the nullable v is never read.
        AppJumpUtils.getInstance().appJump(holder.itemView.context, jumpBean)
    }

}
