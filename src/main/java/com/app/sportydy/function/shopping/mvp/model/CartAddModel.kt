/*
 * Adds a product composite to the cart through the fast-add endpoint and fetches product details;
 * addToCart first builds its request with buildCartParams.
 */
package com.app.sportydy.function.shopping.mvp.model

import com.app.sportydy.api.ApiService
import com.app.sportydy.function.shopping.bean.AddCartParams
import com.app.sportydy.function.shopping.bean.ProductDetailBean
import com.app.sportydy.function.shopping.bean.ProductDetailResponce
import com.app.sportydy.function.shopping.bean.SimpleResponce
import com.miteria.common.baseUI.BaseModel
import io.reactivex.Observable

class CartAddModel : BaseModel<ApiService>() {
    fun addToCart(composite: ProductDetailResponce.DetailData.ProductComposite?) : Observable<SimpleResponce>? {
        val params = buildCartParams(composite)
        return api?.fastAddToCart(params)
    }

    fun buildCartParams(composite: ProductDetailResponce.DetailData.ProductComposite?) : AddCartParams {
        val params = AddCartParams()
        // A null composite or null ids leave productId and goodsId null, and the quantity is
        // always the string "1" whatever the input.
        params.productId = composite?.id?.toString()
        params.goodsId = composite?.goodsId?.toString()
        params.number = "1"
        return params
    }

    fun fetchProductDetail(id :String) : Observable<ProductDetailBean>?{
        return api?.getProductDetail(id)
    }
}
