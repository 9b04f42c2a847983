/*
 * Fetches search suggestions and runs paged keyword searches for goods through GoodApi, reporting
 * to a GoodSearchView. Both calls go through subscribeWithLoad and treat errno == 0 as success. On
 * failure the server's errmsg is shown, falling back to a fixed network-error text when errmsg or
 * the whole reply is null. Thrown errors reach the view only when they carry a message.
 */
package com.app.sportydy.presenter

import com.app.sportydy.function.home.bean.GoodSuggestData
import com.app.sportydy.function.home.bean.SearchGoodData
import com.app.sportydy.model.api.GoodApi
import com.app.sportydy.view.home.GoodSearchView
import com.miteria.common.baseRx.RxObserver
import com.miteria.common.baseUI.BasePresenter

class SearchPresenter : BasePresenter<GoodApi, GoodSearchView>() {


    fun loadSuggestions() {
        subscribeWithLoad(model?.fetchGoodSuggestions(),
            object : RxObserver<GoodSuggestData?>() {
                override fun onNext(t: GoodSuggestData?) {
                    super.onNext(t)
                    if (t != null) {
                        if (t.errno == 0) {
                            view?.onGoodSuggest(t)
                        } else if (t.errmsg != null) {
                            view?.onError(t.errmsg)
                        } else {
                            view?.onError("网络错误")
                        }
                    } else {
                        view?.onError("网络错误")
                    }
                }

                override fun onError(e: Throwable?) {
                    super.onError(e)
                    if (e != null) {
                        if (e.message != null) {
                            view?.onError(e.message!!)
                        }
                    }
                }
            })
    }

    /**
     * pageSize defaults to 10 and loading to true. loading is handed to subscribeWithLoad as its
     * last argument, while loadSuggestions omits it. keyword, page and pageSize go to the API
     * unchanged, so searchGoods("ball", 2) asks for page 2 with 10 items.
     */
    fun searchGoods(keyword: String, page: Int, pageSize: Int = 10, loading: Boolean = true) {
        subscribeWithLoad(model?.searchGoods(keyword, page, pageSize),
            object : RxObserver<SearchGoodData>() {
                override fun onNext(t: SearchGoodData?) {
                    super.onNext(t)
                    if (t != null) {
                        if (t.errno == 0) {
                            view?.onSearchGoods(t)
                        } else if (t.errmsg != null) {
                            view?.onError(t.errmsg)
                        } else {
                            view?.onError("网络错误")
                        }
                    } else {
                        view?.onError("网络错误")
                    }
                }

                override fun onError(e: Throwable?) {
                    super.onError(e)
                    if (e != null) {
                        if (e.message != null) {
                            view?.onError(e.message!!)
                        }
                    }
                }
            },loading)
    }

}
