/*
 * Shows the cart as a tree of brand nodes with their cart goods beneath, and each node type is
 * drawn by its own provider. Taps on the add, sub and checkbox views are registered as child
 * clicks for the screen's listener.
 */
package com.app.sportydy.function.shopping.adapter

import com.app.sportydy.R
import com.app.sportydy.function.shopping.adapter.cart.BrandCartProvider
import com.app.sportydy.function.shopping.adapter.cart.CartGoodProvider
import com.app.sportydy.function.shopping.bean.BrandCartgoodsBean
import com.app.sportydy.function.shopping.bean.CartListGoodBean
import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode

class ShopCartAdapter : BaseNodeAdapter() {
    init {
        addNodeProvider(BrandCartProvider())
        addNodeProvider(CartGoodProvider())
        addChildClickViewIds(R.id.add)
        addChildClickViewIds(R.id.sub)
        addChildClickViewIds(R.id.checkbox)
    }


    /**
     * The node class picks the type: brand nodes are 1, goods are 2, and anything else is -1.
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
