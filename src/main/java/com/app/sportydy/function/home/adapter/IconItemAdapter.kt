/*
 * Binds icon entries either to a banner image or to an icon with a caption, with the layout picked
 * by each item's type. Both share the my_bg placeholder.
 */
package com.app.sportydy.function.home.adapter

import android.widget.ImageView
import android.widget.TextView
import com.app.sportydy.R
import com.app.sportydy.function.home.bean.IconItemBean
import com.app.sportydy.utils.loadResizedUrl
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class IconItemAdapter() : BaseMultiItemQuickAdapter<IconItemBean, BaseViewHolder>() {
    init {
        // 1: banner, 2: icon with name
        addItemType(1, R.layout.item_icon_banner)
        addItemType(2, R.layout.item_icon)
    }

    override fun convert(holder: BaseViewHolder, item: IconItemBean) {
        // Branches on the view type registered in init; banners are requested at 178×110 and icons
        // at 60×60, and only icons get a name.
        when (holder.itemViewType) {
            1 -> {
                val img = holder.getView<ImageView>(R.id.img_banner)
                img.loadResizedUrl(item.url, R.drawable.my_bg, 178, 110)
            }
            2 -> {
                val img = holder.getView<ImageView>(R.id.img)
                val name = holder.getView<TextView>(R.id.name)
                img.loadResizedUrl(item.url, R.drawable.my_bg, 60, 60)
                name.text = item.name
            }
        }
    }
}
