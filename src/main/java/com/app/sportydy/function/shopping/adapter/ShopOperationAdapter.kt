/*
 * Uses the same brand-and-goods tree as ShopCartAdapter, but goods rows use
 * CartGoodSummaryProvider and no child click views are registered.
 */
package com.app.sportydy.function.shopping.adapter

import com.app.sportydy.function.shopping.adapter.cart.BrandCartProvider
import com.app.sportydy.function.shopping.adapter.cart.CartGoodSummaryProvider
import com.app.sportydy.function.shopping.bean.BrandCartgoodsBean
import com.app.sportydy.function.shopping.bean.CartListGoodBean
import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode

class ShopOperationAdapter : BaseNodeAdapter() {
    init {
        addNodeProvider(BrandCartProvider())
        addNodeProvider(CartGoodSummaryProvider())
    }

    /**
     * Brand nodes map to type 1 and goods to 2, matching the numbering in ShopCartAdapter.
     */
    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        val baseNode = data[position]
        if (baseNode is BrandCartgoodsBean) {
            return 1
        }
        if (baseNode is CartListGoodBean) {
            return 2
        }
        return -1
    }
}
