/*
 * Runs a product list query by turning ProductQueryParams into a parameter map for getGoodsList,
 * and yields null when api is null.
 */
package com.app.sportydy.function.shopping.mvp.model

import com.app.sportydy.api.ApiService
import com.app.sportydy.function.home.bean.ProductItemListData
import com.app.sportydy.function.shopping.bean.ProductQueryParams
import com.miteria.common.baseUI.BaseModel
import io.reactivex.Observable

class ProductListModel : BaseModel<ApiService>(){
    fun queryProducts(request: ProductQueryParams) : Observable<ProductItemListData>?{
        return api?.getGoodsList(request.getParamMap())
    }
}
