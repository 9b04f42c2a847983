/*
 * Shows news topic items in one of four row types and opens the article page on tap. The item type
 * chooses the layout registered in init. convert then fills the shared title, subtitle and
 * read-count texts. Depending on the type, it loads no image, one image or three images through
 * loadResizedUrl.
 */
package com.app.sportydy.function.news.adapter

import android.widget.ImageView
import com.app.sportydy.R
import com.app.sportydy.function.news.activity.NewsH5Activity
import com.app.sportydy.function.news.bean.TopicInfoData
import com.app.sportydy.utils.loadResizedUrl
import com.app.sportydy.utils.newIntentBuilder
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class NewsItemAdapter : BaseMultiItemQuickAdapter<TopicInfoData.DataBean, BaseViewHolder>() {

    /**
     * Registers one row layout for each item type from 0 to 3; the when branches in convert must
     * use these same type numbers.
     */
    init {
        addItemType(0, 2131493064)
        addItemType(1, 2131493065)
        addItemType(2, 2131493066)
        addItemType(3, 2131493063)
    }

    override fun convert(holder: BaseViewHolder, data: TopicInfoData.DataBean) {
        holder.setText(R.id.tv_title, data.title)
        holder.setText(R.id.tv_subtitle, data.subtitle)
        holder.setText(R.id.tv_comment_num,data.readCount)
        // Type 0 has no branch, so its rows show text only.
        when (holder.itemViewType) {
            //1:一图新闻
            1 ->
                holder.getView<ImageView>(R.id.ivNewsImg).run {
                    // When an image is missing, an empty URL is passed: getOrNull returns null if
                    // showImgs is too short or null, and ?: turns that into "".
                    loadResizedUrl(this, data.showImgs?.getOrNull(0)?.value ?: "", 2131099728,690,386)
                }
            2 ->
                holder.getView<ImageView>(R.id.ivNewsImg).run {
                    // The same single image as type 1, but requested at 226 by 150 instead of 690
                    // by 386.
                    loadResizedUrl(this, data.showImgs?.getOrNull(0)?.value ?: "", 2131099728,226,150)
                }
            //3:三图新闻
            3 -> {
                val ivNewsImg1 = holder.getView<ImageView>(R.id.ivNewsImg1)
                val ivNewsImg2 = holder.getView<ImageView>(R.id.ivNewsImg2)
                val ivNewsImg3 = holder.getView<ImageView>(R.id.ivNewsImg3)
                // Images 0, 1 and 2 fill the three views in order; if there are only two images,
                // the third view gets an empty URL.
                loadResizedUrl(ivNewsImg1, data.showImgs?.getOrNull(0)?.value ?: "", 2131099728,226,150)
                loadResizedUrl(ivNewsImg2, data.showImgs?.getOrNull(1)?.value ?: "", 2131099728,226,150)
                loadResizedUrl(ivNewsImg3, data.showImgs?.getOrNull(2)?.value ?: "",2131099728,226,150)
            }
        }

        //通用点击事件
        holder.itemView.setOnClickListener {
            // The listener is set again on every bind, so it always holds the item currently bound
            // to this row, even when the row is recycled.
            newIntentBuilder(it.context, NewsH5Activity::class.java)
                .putExtra("url", data.detailUrl)
                .putExtra("dataBean", data)
                .start()
        }
    }
}
