/*
 * Holds cart request fields, filled from one of two cart item shapes via setData or set in bulk
 * via setDataAll; productIds carries either the one productId or a caller's list.
 */
package com.app.sportydy.function.shopping.bean

class AddCartParams {
    var goodsId: String? = null
    var id: String?=null
    var number: String? = null
    var productId:String?=""
    var specifications:MutableList<String>?=null
    var isChecked: Boolean = false
    var productIds:MutableList<Int>?=null//同productId
    var scheduledDate:String?=null

    fun setData(carBean: CartResponce.CartData.BrandCartgood.Cart) {
        goodsId = carBean.goodsId
        id = carBean.id
        productId=carBean.productId
        number = carBean.number
        isChecked = carBean.checked!!
        productIds = mutableListOf<Int>()
        // A productId of "42" yields productIds [42].
        productId?.let { productIds?.add(it.toInt()) }
    }

    /**
     * Leaves ids and number untouched; a null list is stored as is.
     */
    fun setDataAll(all: MutableList<Int>?, checked: Boolean) {
        isChecked=checked
        productIds=all
    }
    constructor()


    fun setData(cart: CartListGoodBean) {
        goodsId = cart.goodsId.toString()
        id = cart.id.toString()
        productId= cart.productId.toString()
        number = cart.number.toString()
        isChecked = cart.isChecked
        productIds = mutableListOf<Int>()
        productId?.let { productIds?.add(it.toInt()) }
    }


}
