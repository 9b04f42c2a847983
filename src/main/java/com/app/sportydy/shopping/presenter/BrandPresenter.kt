/*
 * Fetches a brand by id through BrandModel and reports to BrandCallback. A reply whose errno is
 * the string "0" goes to onBrandsLoaded. A null reply or a failed stream becomes an onError
 * message.
 */
package com.app.sportydy.shopping.presenter

import com.app.sportydy.function.shopping.bean.BrandResponce
import com.app.sportydy.function.shopping.mvp.model.BrandModel
import com.app.sportydy.shopping.view.BrandCallback
import com.miteria.common.baseRx.RxObserver
import com.miteria.common.baseUI.BasePresenter

class BrandPresenter : BasePresenter<BrandModel, BrandCallback>() {
    fun loadBrand(id: String){
        subscribe(model?.fetchBrand(id), object : RxObserver<BrandResponce>() {
            override fun onNext(t: BrandResponce?) {
                super.onNext(t)
                t?.apply {
                    // errno is compared as text, so only the exact string "0" succeeds; a reply
                    // with errno "1" and errmsg "x" produces onError("x").
                    if ("0" == errno) {
                        view?.onBrandsLoaded(this)
                    }else {
                        errmsg ?.also {
                            view?.onError(it)
                        }
                    }
                }?: run {
                    view?.onError("网络错误")
                }
            }

            override fun onError(e: Throwable?) {
                e?.message ?.also {
                    view?.onError(it)
                } ?: run {
                    view?.onError("网络错误")
                }
            }
        })
    }
}
