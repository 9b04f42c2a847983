/*
 * Groups the cart check, delete, list and update requests; each returns the resulting CartListData
 * as an Observable.
 */
package com.app.sportydy.function.shopping.mvp.model

import com.app.sportydy.api.ApiService
import com.app.sportydy.function.shopping.bean.AddCartParams
import com.app.sportydy.function.shopping.bean.CartListData
import com.miteria.common.baseUI.BaseModel
import io.reactivex.Observable

class CartModel : BaseModel<ApiService>() {
    /**
     * Check, delete and update all take the same AddCartParams type, and every method yields null
     * when api is null.
     */
    fun checkCartItems(params: AddCartParams): Observable<CartListData>? {
        return api?.checkCartItems(params)
    }
    fun deleteCartItem(params: AddCartParams): Observable<CartListData>? {
        return api?.deleteCartItem(params)
    }

    fun getCartList(id: String): Observable<CartListData>? {
        return api?.getCartList(id)
    }

    fun updateCart(params: AddCartParams): Observable<CartListData>? {
        return api?.updateCart(params)
    }
}
