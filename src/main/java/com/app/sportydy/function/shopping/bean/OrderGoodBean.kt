package com.app.sportydy.function.shopping.bean

import com.chad.library.adapter.base.entity.node.BaseNode

/**
 * A good of an order in the order list: a child node of its OrderBrandData, stamped with the order's id and
 * whether it is the last of that order.
 */
class OrderGoodBean : BaseNode() {
    var id: Int = 0
    var goodsId: Int = 0
    var productId: Int = 0
    var detailType: Int = 0
    var goodsName: String? = null
    var price: String? = null
    var number: Int = 0
    var picUrl: String? = null
    var scheduledDate: String? = null
    var specifications: List<OrderGood.SpecificationsBean>? = null
    var orderId: Int = 0
    var isLast: Boolean = false

    override val childNode: MutableList<BaseNode>?
        get() = null
}
