/*
 * Supplies search suggestions and paged keyword search for goods. Each method returns null instead
 * of throwing when the inherited api is null.
 */
package com.app.sportydy.model.api

import com.app.sportydy.api.ApiService
import com.app.sportydy.function.home.bean.GoodSuggestData
import com.app.sportydy.function.home.bean.SearchGoodData
import com.miteria.common.baseUI.BaseModel
import io.reactivex.Observable

class GoodApi : BaseModel<ApiService>() {

    fun fetchGoodSuggestions(): Observable<GoodSuggestData>? {
        // Takes no arguments, so every call asks for the same suggestion list.
        return api?.getSearchSuggestions()
    }

    fun searchGoods(keyword: String,page: Int,pageSize: Int): Observable<SearchGoodData>? {
        // keyword, page and pageSize pass through unchanged and in that order; an empty keyword is
        // not filtered here.
        return api?.searchGoods(keyword,page,pageSize)
    }
}
