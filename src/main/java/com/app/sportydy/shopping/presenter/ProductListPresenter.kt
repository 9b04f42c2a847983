/*
 * Queries a product list with the given ProductQueryParams and delivers it to a
 * ProductListCallback view. The request is observed through plain subscribe. Errno 0 leads to
 * onProductListLoaded, and any other errno passes errmsg to onError. A null response or a stream
 * error reports the throwable's message, or the fixed network-error text.
 */
package com.app.sportydy.shopping.presenter

import com.app.sportydy.function.home.bean.ProductItemListData
import com.app.sportydy.function.shopping.bean.ProductQueryParams
import com.app.sportydy.function.shopping.mvp.model.ProductListModel
import com.app.sportydy.shopping.view.ProductListCallback
import com.miteria.common.baseRx.RxObserver
import com.miteria.common.baseUI.BasePresenter
import com.app.sportydy.utils.Logger

class ProductListPresenter : BasePresenter<ProductListModel, ProductListCallback>() {
    fun loadProducts(request:ProductQueryParams) {
        // Writes a fixed log line on every call, before the request is subscribed.
        Logger.log("测试！！！！")
        subscribe(
            model?.queryProducts(request),
            object: RxObserver<ProductItemListData>(){
                override fun onNext(data: ProductItemListData?) {
                    super.onNext(data)
                    if(data!=null){
                        // A null errno also fails this check, so it reaches onError with errmsg
                        // passed unchecked.
                        if(data.errno==0){
                            view?.onProductListLoaded(data)
                        }else{
                            view?.onError(data.errmsg)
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
