/*
 * Shows icon items as images only: each item's url goes through loadUrl into iv_item, and
 * default_image_3 is passed along.
 */
package com.app.sportydy.function.home.adapter

import android.widget.ImageView

import com.app.sportydy.R
import com.app.sportydy.function.home.bean.IconItemBean
import com.app.sportydy.utils.loadUrl
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class TransItemAdapter : BaseQuickAdapter<IconItemBean, BaseViewHolder>(R.layout.item_trans_img) {
    override fun convert(holder: BaseViewHolder, item: IconItemBean) {
        val imageView = holder.getView<ImageView>(R.id.iv_item)
        // No click listener is set here, so these rows do nothing when tapped.
        loadUrl(imageView, item.url, R.drawable.default_image_3)
    }
}
