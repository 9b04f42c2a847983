/*
 * Binds activity entries to rows that show a cover image and a title; tapping a row opens its
 * detail screen through EventClickListener.
 */
package com.app.sportydy.function.home.adapter

import android.widget.ImageView
import com.app.sportydy.R
import com.app.sportydy.function.home.bean.ActivityInfoData
import com.app.sportydy.utils.loadResizedUrl
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The layout defaults to the full-width item but can be replaced; any layout passed in must
 * contain iv_event and title views.
 */
class EventListAdapter(layoutResId: Int = R.layout.item_event_full_width) : BaseQuickAdapter<ActivityInfoData.DataBean, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder, item: ActivityInfoData.DataBean) {
        helper.getView<ImageView>(R.id.iv_event).loadResizedUrl(item.picUrl, R.mipmap.icon_recommend_cover, 650, 190)
        helper.setText(R.id.title, item.title)
        helper.itemView.setOnClickListener(EventClickListener(item))

    }
}
