/*
 * Fetches a category list by id and a banner set by type from BannerCategoryModel, then forwards
 * each to a CategoryBannerCallback view. Categories go through subscribeWithLoad with a
 * caller-controlled showProgress flag, while banners use plain subscribe. The two responses are
 * judged differently: categories succeed on errno 0 and banners on their isSuccess flag. Failures
 * pass errmsg or message straight to view.onError.
 */
package com.app.sportydy.shopping.presenter

import com.app.sportydy.function.home.bean.BannerInfoData
import com.app.sportydy.function.shopping.bean.CategoryListData
import com.app.sportydy.function.shopping.mvp.model.BannerCategoryModel
import com.app.sportydy.shopping.view.CategoryBannerCallback
import com.miteria.common.baseRx.RxObserver
import com.miteria.common.baseUI.BasePresenter

class MallClassifyPresenter : BasePresenter<BannerCategoryModel, CategoryBannerCallback>() {
    /**
     * showProgress is handed to subscribeWithLoad as its last argument and defaults to true when
     * it is omitted.
     */
    fun loadCategories(categoryId:Int, showProgress: Boolean = true) {
        subscribeWithLoad(
            model?.fetchCategory(categoryId),
            object: RxObserver<CategoryListData>(){
                override fun onNext(data: CategoryListData?) {
                    super.onNext(data)
                    if(data!=null){
                        // A null errno fails this equality check and falls through to onError.
                        // Unlike the address presenters, errmsg is passed on without a null check.
                        if(data.errno==0){
                            view?.onCategoryListLoaded(data)
                        }else{
                            view?.onError(data.errmsg)
                        }
                    }else{
                        view?.onError("网络错误")
                    }
                }

                // Unlike loadBanners, this override does not call super.onError. It then reports
                // the throwable's message, or the fixed network-error text.
                override fun onError(e: Throwable?) {
                    if(e?.message!=null)
                        view?.onError(e?.message!!)
                    else
                        view?.onError("网络错误")
                }
            },showProgress
        )
    }

    fun loadBanners(type:Int) {
        subscribe(
            model?.fetchBanner(type),
            object: RxObserver<BannerInfoData>(){
                override fun onNext(data: BannerInfoData?) {
                    super.onNext(data)
                    if(data!=null){
                        // Banner data is checked through isSuccess and message, not through errno
                        // and errmsg.
                        if(data.isSuccess){
                            view?.onBannerLoaded(data)
                        }else{
                            view?.onError(data.message)
                        }
                    }else{
                        view?.onError("网络错误")
                    }
                }

                override fun onError(e: Throwable?) {
                    super.onError(e)
                    if(e?.message!=null)
                        view?.onError(e?.message!!)
                    else
                        view?.onError("网络错误")
                }
            }
        )
    }
}
