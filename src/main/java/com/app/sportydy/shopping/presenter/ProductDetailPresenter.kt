/*
 * Drives a product page through ProductDetailCartModel, reporting to ProductActionCallback. It
 * loads a product's detail by id, and it sends a ProductDetailBean either to model.addToCart or to
 * model.buyNow. All three calls use subscribeWithLoad. Only loadProductDetail passes an explicit
 * showProgress; the other two rely on its default. An errno of 0 is success. Otherwise errmsg is
 * shown when present. A null reply or a message-less error falls back to the fixed text.
 */
package com.app.sportydy.shopping.presenter

import com.app.sportydy.function.shopping.bean.ProductDetailBean
import com.app.sportydy.function.shopping.bean.SimpleResponce
import com.app.sportydy.function.shopping.mvp.model.ProductDetailCartModel
import com.app.sportydy.shopping.view.ProductActionCallback
import com.miteria.common.baseRx.RxObserver
import com.miteria.common.baseUI.BasePresenter

class ProductDetailPresenter : BasePresenter<ProductDetailCartModel, ProductActionCallback>() {
    fun submitProduct(product:ProductDetailBean){
        subscribeWithLoad(model?.addToCart(product), object : RxObserver<SimpleResponce>() {
            override fun onNext(t: SimpleResponce?) {
                super.onNext(t)
                t?.apply {
                    // errno is null-checked before the comparison, so a reply without errno goes
                    // down the failure branch.
                    if (errno !=null && errno ==0) {
                        view?.onSimpleResultReceived(this)
                    }else {
                        if (errmsg !=null){
                            view?.onError(errmsg!!)
                        }
                    }
                } ?: run {
                    view?.onError("网络错误")
                }
            }

            override fun onError(e: Throwable?) {
                // super.onError runs before the view is told, whereas the onError in
                // loadProductDetail skips the base handler.
                super.onError(e)
                e?.message?.also {
                    view?.onError(it)
                } ?: run {
                    view?.onError("网络错误")
                }
            }
        })
    }
    /**
     * Same flow as submitProduct, but it calls model.buyNow and reports success through
     * onSimpleActionDone instead of onSimpleResultReceived.
     */
    fun updateProduct(product:ProductDetailBean){
        subscribeWithLoad(model?.buyNow(product), object : RxObserver<SimpleResponce>() {
            override fun onNext(t: SimpleResponce?) {
                super.onNext(t)
                t?.apply {
                    if (errno !=null && errno ==0) {
                        view?.onSimpleActionDone(this)
                    }else {
                        if (errmsg !=null){
                            view?.onError(errmsg!!)
                        }
                    }
                } ?: run {
                    view?.onError("网络错误")
                }
            }

            override fun onError(e: Throwable?) {
                super.onError(e)
                e?.message?.also {
                    view?.onError(it)
                } ?: run {
                    view?.onError("网络错误")
                }
            }
        })
    }

    fun loadProductDetail(id: String, showProgress: Boolean) {
        subscribeWithLoad(model?.fetchProductDetail(id),
            object : RxObserver<ProductDetailBean>() {
                override fun onNext(t: ProductDetailBean?) {
                    super.onNext(t)
                    t?.apply {
                        // errno is compared directly with 0, so a null errno also takes the
                        // failure branch.
                        if (errno == 0) {
                            view?.onProductDetailLoaded(this)
                        }else{
                            errmsg?.also {
                                view?.onError(it)
                            }
                        }
                    } ?: run {
                        view?.onError("网络错误")
                    }
                }

                override fun onError(e: Throwable?) {
                    e?.message?.also {
                        view?.onError(it)
                    } ?: run {
                        view?.onError("网络错误")
                    }
                }
            },showProgress)
    }
}
