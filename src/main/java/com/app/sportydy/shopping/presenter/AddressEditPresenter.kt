/*
 * Sends address delete and save requests through AddressEditModel and reports the outcome to a
 * SimpleResultCallback view. Both methods pass the model's observable to subscribeWithLoad along
 * with an RxObserver. That observer counts a response as a success only when errno is exactly 0. A
 * non-null errmsg on any other errno goes to view.onError, and a null response or a stream error
 * also ends in onError. A successful delete reaches onSimpleResultReceived, while a successful
 * save reaches onSimpleActionDone, so the view can tell the two apart.
 */
package com.app.sportydy.shopping.presenter

import com.app.sportydy.function.shopping.bean.AddressParams
import com.app.sportydy.function.shopping.bean.DeleteAddressParams
import com.app.sportydy.function.shopping.bean.SimpleResponce
import com.app.sportydy.function.shopping.mvp.model.AddressEditModel
import com.app.sportydy.shopping.view.SimpleResultCallback
import com.miteria.common.baseRx.RxObserver
import com.miteria.common.baseUI.BasePresenter

class AddressEditPresenter : BasePresenter<AddressEditModel, SimpleResultCallback>() {
    fun deleteAddress(address:DeleteAddressParams) {
        subscribeWithLoad(
            model?.deleteAddress(address),
            object: RxObserver<SimpleResponce>(){
                override fun onNext(responce: SimpleResponce?) {
                    super.onNext(responce)
                    if(responce!=null){
                        // A missing errno counts as a failure. If errmsg is also null, the view
                        // gets no callback at all: for example, errno 3 with a null errmsg
                        // produces nothing.
                        if(responce.errno==null || responce.errno!=0){
                            responce.errmsg?.run {
                                view?.onError(this)
                            }
                        }else{
                            view?.onSimpleResultReceived(responce)
                        }
                    }else{
                        view?.onError("网络错误")
                    }
                }

                // Calls super first, then reports the throwable's own message. It falls back to
                // the fixed network-error text when e or its message is null.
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

    fun addAddress(address:AddressParams) {
        subscribeWithLoad(
            model?.saveAddress(address),
            object: RxObserver<SimpleResponce>(){
                override fun onNext(responce: SimpleResponce?) {
                    super.onNext(responce)
                    if(responce!=null){
                        if(responce.errno==null || responce.errno!=0){
                            responce.errmsg?.run {
                                view?.onError(this)
                            }
                        }else{
                            // A saved address is reported through onSimpleActionDone, not through
                            // the onSimpleResultReceived callback that deleteAddress uses.
                            view?.onSimpleActionDone(responce)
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
