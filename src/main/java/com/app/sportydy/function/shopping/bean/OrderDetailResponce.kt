/*
 * Declares the order-detail response shape: ShopBaseResponce is typed with the nested
 * OrderDetailData, which extends BaseData and groups goods lines, invoice, refund and an OrderInfo
 * record. Every field except isCreateInvoice starts as null.
 */
package com.app.sportydy.function.shopping.bean

import com.app.sportydy.function.order.bean.InvoiceInfo

import java.util.ArrayList

class OrderDetailResponce : ShopBaseResponce<OrderDetailResponce.OrderDetailData>() {

    class OrderDetailData : BaseData(){
        var needPayRemaining: Int? = null
        var sourceOrderStatus: Int? = null
        var orderGoods: ArrayList<OrderGood>? = null
        /**
         * Non-null and defaulting to false, so code reading it needs no null check, unlike its
         * neighbours.
         */
        var isCreateInvoice: Boolean = false
        var invoice: InvoiceInfo? = null
        var refund: RefundData? = null
        var orderInfo: OrderInfo? = null
        /**
         * Monetary amounts are held as nullable strings, not numbers, and fetchCode is typed Any?
         * so it can hold a value of any type.
         */
        data class OrderInfo(
            var actualPrice: String?,//	金额
            var address: String?,
            var brandId:String?,
            var brandName: String?,
            var brandPicUrl:String?,
            var category1Id: String?,
            var consignee: String?,
            var discountPrice: String?,
            var expNo: String?,
            var fetchCode: Any?,
            var freightPrice: String?,//	运费
            var freightType: String?,
            var goodsPrice: String?,//	商品总价
            var handleOption: HandleOptionBean?,
            var id: String?,//	订单id
            var mobile: String?,
            var orderGoodsType: String?,
            var orderSn: String?,//	订单编号
            var orderStatus: String?,
            var orderStatusText: String?,
            var addTime: String?,
            var brandTel: String?,
            var customerServiceTel: String?,
        )
    }
}
