/*
 * Shows an order list as a tree of brand, goods and operation nodes, each drawn by its own
 * registered provider.
 */
package com.app.sportydy.function.order.adapter

import com.app.sportydy.function.order.adapter.provider.OperationProvider
import com.app.sportydy.function.order.adapter.provider.OrderBrandProvider
import com.app.sportydy.function.order.adapter.provider.OrderGoodProvider
import com.app.sportydy.function.shopping.bean.HandleOptionBean
import com.app.sportydy.function.shopping.bean.OrderBrandData
import com.app.sportydy.function.shopping.bean.OrderGoodBean
import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode

class OrderListAdapter : BaseNodeAdapter() {

    var listener :OnItemClickListener2?=null

    init {
        addNodeProvider(OrderBrandProvider())
        addNodeProvider(OrderGoodProvider())
        addNodeProvider(OperationProvider())
    }

    /**
     * Maps each node class to its view type: brand 1, goods 2, operation 3, anything else -1. For
     * operation rows it also hands the current listener to the provider registered for type 3, so
     * a listener set after construction reaches that provider before those rows bind. The cast
     * relies on that provider being an OperationProvider.
     */
    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        val item = data[position]
        return when {
            item is OrderBrandData -> {
                1
            }
            item is OrderGoodBean -> {
                2
            }
            item is HandleOptionBean -> {
                val provider = getItemProvider(3) as OperationProvider
                provider.listener=listener
                3
            }
            else -> -1
        }
    }
}
