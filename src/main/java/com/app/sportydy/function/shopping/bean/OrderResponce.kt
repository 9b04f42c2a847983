/*
 * Models an order-list response: the shared base response carries a Data payload whose nullable
 * list holds one OrderData per order, with prices, recipient, brand, goods and a HandleOption
 * block. The nullable HandleOption flags say which actions, such as pay, cancel, confirm or
 * refund, apply to that order.
 */
package com.app.sportydy.function.shopping.bean

class OrderResponce : ShopBaseResponce<OrderResponce.Data>() {

    class Data : BaseData() {
        /**
         * Stays null until assigned, so readers need a null check before iterating orders.
         */
        var data: List<OrderData>? = null

        data class OrderData(
            var actualPrice: String?,
            var brandName: String?,
            var address: String?,
            var consignee: String?,
            var expCode: Any?,
            var expNo: Any?,
            var freightPrice: String?,
            var brandPicUrl: String?,
            var brandId: String,
            var freightType: String?,
            var goodsList: List<OrderGood>?,
            var goodsPrice: String?,
            var handleOption: HandleOption?,
            var id: String?,
            var isGroupin: Boolean?,
            var mobile: String?,
            var orderSn: String?,
            var orderStatusText: String?,
            var orderStatus: String?
        ) {
            data class HandleOption(
                var cancel: Boolean?,
                var comment: Boolean?,
                var confirm: Boolean?,
                var delete: Boolean?,
                var giftRecive: Boolean?,
                var giftSend: Boolean?,
                var pay: Boolean?,
                var rebuy: Boolean?,
                var refund: Boolean?
            )


        }
    }
}
