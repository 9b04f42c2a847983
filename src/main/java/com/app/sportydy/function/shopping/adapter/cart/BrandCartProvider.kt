/*
 * Renders a cart row of view type 1 for a BrandCartgoodsBean node, showing the brand name and a 50
 * by 50 brand picture.
 */
package com.app.sportydy.function.shopping.adapter.cart

import android.widget.ImageView
import com.app.sportydy.R
import com.app.sportydy.function.shopping.bean.BrandCartgoodsBean
import com.app.sportydy.utils.loadResizedUrl
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class BrandCartProvider : BaseNodeProvider() {
    override val layoutId: Int
        get() = R.layout.shopping_item_brand_cart

    override val itemViewType: Int
        get() = 1

    override fun convert(helper: BaseViewHolder, data: BaseNode) {
        // The cast throws ClassCastException if a node of another class is routed to view type 1.
        data as BrandCartgoodsBean
        helper.setText(R.id.tv_brand_name, data.brandName)
        val imageView = helper.getView<ImageView>(R.id.img)
        imageView.loadResizedUrl(data.brandPicUrl, 2131099714, 50, 50)
    }
}
