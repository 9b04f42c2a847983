/*
 * Fills item_match cards for match products. picUrl is parsed as JSON into an ImageBean for the
 * cover, name and applyStartDate fill the text, matchStatus picks the registration label, and a
 * tap goes through MatchClickListener.
 */
package com.app.sportydy.function.home.adapter

import com.alibaba.fastjson.JSON
import com.app.sportydy.R
import com.app.sportydy.function.home.bean.ImageBean
import com.app.sportydy.function.home.bean.ProductDataBean
import com.app.sportydy.utils.loadResizedUrl
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView

class MallMatchAdapter : BaseQuickAdapter<ProductDataBean, BaseViewHolder>(R.layout.item_match) {
    override fun convert(holder: BaseViewHolder, item: ProductDataBean) {
        val iv = holder.getView<RoundedImageView>(R.id.iv_match)
        val imageBean =
            JSON.parseObject(item.picUrl, ImageBean::class.java)
        loadResizedUrl(iv, imageBean.url, com.app.sportydy.R.drawable.default_image_2, 280, 180)
        holder.setText(R.id.tv_title, item.name)
        holder.setText(R.id.tv_time,
            item.applyStartDate
        )
        // Status "1" shows that registration has not opened. "2" shows the days left from
        // applyEndDiffDay, so 5 gives "距报名结束：5天". "3" and "4" both show that registration has
        // closed. Any other value leaves tv_stop untouched.
        when(item.matchStatus){
            "1"->{
                holder.setText(R.id.tv_stop, "报名未开始")
            }
            "2"->{
                holder.setText(R.id.tv_stop, "距报名结束："+item.applyEndDiffDay+"天")
            }
            "3"->{
                holder.setText(R.id.tv_stop, "报名已结束")
            }
            "4"->{
                holder.setText(R.id.tv_stop, "报名已结束")
            }
        }
        holder.itemView.setOnClickListener(MatchClickListener(item));
    }
}
