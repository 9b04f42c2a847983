/*
 * Holds the reply to submitting orders: error number and message, plus ids, order numbers and the
 * amount to pay.
 */
package com.app.sportydy.function.shopping.bean

data class OrderCommitResponce (
    var data: ID?,
    var errmsg: String?,
    var errno: Int
) {
    data class ID (
        var orderIds: ArrayList<String>?,
        var payMoney: String?,
        var orderSns: ArrayList<String>?
    )
}
