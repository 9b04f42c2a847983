/*
 * Turns a loaded ProductDetailBean into AddCartParams and sends them to the normal add-to-cart
 * endpoint, or to the fast-add one for buyNow; it also fetches the detail itself.
 */
package com.app.sportydy.function.shopping.mvp.model

import com.app.sportydy.api.ApiService
import com.app.sportydy.function.shopping.bean.AddCartParams
import com.app.sportydy.function.shopping.bean.ProductDetailBean
import com.app.sportydy.function.shopping.bean.SimpleResponce
import com.miteria.common.baseUI.BaseModel
import io.reactivex.Observable

class ProductDetailCartModel : BaseModel<ApiService>(){

    fun addToCart(bean: ProductDetailBean?) : Observable<SimpleResponce>? {
        val params = buildCartParams(bean)
        return api?.addToCart(params)
    }

    fun buyNow(bean: ProductDetailBean?) : Observable<SimpleResponce>? {
        val params = buildCartParams(bean)
        return api?.fastAddToCart(params)
    }

    fun buildCartParams(bean: ProductDetailBean?) : AddCartParams {
        val params = AddCartParams()
        // A null bean or null data yields params with every field unset; otherwise the chosen
        // product variant, goods id, quantity and scheduled date are copied.
        bean?.let { productBean ->
            productBean.data?.let {
                params.productId = it.productChoosed?.id?.toString()
                params.goodsId = it.info?.id?.toString()
                // Here the quantity comes from the detail data, while CartAddModel fixes it at
                // one.
                params.number = it.number
                params.scheduledDate = productBean.scheduledDate
            }
        }
        return params
    }

    fun fetchProductDetail(id :String) : Observable<ProductDetailBean>?{
        return api?.getProductDetail(id)
    }

}
