/*
 * Holds an order id, while the refund reason and pictures are body properties, so the data-class
 * equals ignores them.
 */
package com.app.sportydy.function.shopping.bean

data class OrderParam(
    var orderId: String?
){
    var refundReason: String? = null //	退款原因
    var picUrls: List<String>? = null //	图片列表
}
