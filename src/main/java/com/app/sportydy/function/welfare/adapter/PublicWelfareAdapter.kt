/*
 * Binds each welfare entry to one item_public_welfare row, setting title, subtitle and time text
 * and loading the cover image requested at full screen width by 177dp, with a placeholder colour
 * shown until it arrives.
 */
package com.app.sportydy.function.welfare.adapter

import com.app.sportydy.R
import com.app.sportydy.function.welfare.bean.WelfareData
import com.app.sportydy.utils.CommonUtils
import com.app.sportydy.utils.loadResizedUrl
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class PublicWelfareAdapter : BaseQuickAdapter<WelfareData.DataBean, BaseViewHolder>(R.layout.item_public_welfare){
    override fun convert(holder: BaseViewHolder, item: WelfareData.DataBean) {
        holder.setText(R.id.title,item.title)
        holder.setText(R.id.desc,item.subtitle)
        holder.setText(R.id.tv_time,item.addTime)
        loadResizedUrl(holder.getView(R.id.iv_welfare_cover), item.picUrl, R.color.color_placeholder, CommonUtils.getScreenWidth(), CommonUtils.dpToPx(177f))
    }
}
