/*
 * Shows each selected image as a 100 by 100 thumbnail loaded from its uri, with a remove control
 * whose clicks go to the adapter's child click listener.
 */
package com.app.sportydy.function.order.adapter

import android.view.ViewGroup
import android.widget.ImageView
import com.app.sportydy.R
import com.app.sportydy.custom.upload.image.bean.ImageBean
import com.app.sportydy.utils.loadResizedUrl
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ImageSelectAdapter :
    BaseQuickAdapter<ImageBean, BaseViewHolder>(R.layout.item_image_selected) {
    override fun convert(holder: BaseViewHolder, item: ImageBean) {
        val ivImage = holder.getView<ImageView>(R.id.iv_image)
        loadResizedUrl(ivImage, item.uri, R.color.colorTip, 100, 100)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Registered before super creates the holder, so the new holder gets the child click
        // wiring for the remove view.
        addChildClickViewIds(R.id.iv_suffix_remove)
        return super.onCreateViewHolder(parent, viewType)
    }


}
