/*
 * Adds a product composite to the cart and loads product detail by id through CartAddModel,
 * reporting both to a ProductDetailCallback view. Both calls use subscribeWithLoad. Detail loading
 * passes an explicit showProgress flag as the last argument, while cart submission uses the
 * shorter form. Success requires errno 0, after which the view gets onSimpleResult or
 * onProductDetailLoaded. A failure response is reported only when errmsg is non-null, and a null
 * response or stream error falls back to the fixed network-error text.
 */
package com.app.sportydy.shopping.presenter

import com.app.sportydy.function.shopping.bean.ProductDetailBean
import com.app.sportydy.function.shopping.bean.ProductDetailResponce
import com.app.sportydy.function.shopping.bean.SimpleResponce
import com.app.sportydy.function.shopping.mvp.model.CartAddModel
import com.app.sportydy.shopping.view.ProductDetailCallback
import com.miteria.common.baseRx.RxObserver
import com.miteria.common.baseUI.BasePresenter

class MatchDetailPresenter : BasePresenter<CartAddModel, ProductDetailCallback>() {
    fun submitProduct(product: ProductDetailResponce.DetailData.ProductComposite) {
        subscribeWithLoad(
            model?.addToCart(product),
            object: RxObserver<SimpleResponce>(){
                override fun onNext(responce: SimpleResponce?) {
                    super.onNext(responce)
                    if(responce!=null){
                        // Checking for null before errno==0 makes a missing errno a failure. For
                        // example, errno null with errmsg "x" reports "x" to onError.
                        if(responce.errno!=null && responce.errno==0){
                            view?.onSimpleResult(responce)
                        }else{
                            if(responce.errmsg!=null)
                                view?.onError(responce.errmsg)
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

    /**
     * showProgress has no default here, so every caller must choose whether subscribeWithLoad gets
     * true or false.
     */
    fun loadProductDetail(id:String,showProgress: Boolean) {
        subscribeWithLoad(
            model?.fetchProductDetail(id),
            object: RxObserver<ProductDetailBean>(){
                override fun onNext(bean: ProductDetailBean?) {
                    super.onNext(bean)
                    if(bean!=null){
                        if(bean.errno==0){
                            view?.onProductDetailLoaded(bean)
                        }else{
                            if(bean.errmsg!=null)
                                view?.onError(bean.errmsg)
                        }
                    }else{
                        view?.onError("网络错误")
                    }
                }

                // Like loadCategories, this override skips super.onError before choosing which
                // message to report.
                override fun onError(e: Throwable?) {
                    if(e?.message!=null)
                        view?.onError(e?.message!!)
                    else
                        view?.onError("网络错误")
                }
            },showProgress
        )
    }

}
