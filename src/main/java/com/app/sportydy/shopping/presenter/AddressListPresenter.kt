/*
 * Loads the current user's address list and hands it to an AddressCallback view. The user id is
 * read from SportPrefs under USER_ID and passed to the model's fetchAddress as a string. The
 * result is observed with plain subscribe rather than subscribeWithLoad.
 */
package com.app.sportydy.shopping.presenter

import com.app.sportydy.function.shopping.bean.AddressResponce
import com.app.sportydy.function.shopping.mvp.model.AddressModel
import com.app.sportydy.shopping.view.AddressCallback
import com.app.sportydy.utils.SportPrefs
import com.miteria.common.baseRx.RxObserver
import com.miteria.common.baseUI.BasePresenter

class AddressListPresenter : BasePresenter<AddressModel, AddressCallback>() {
    fun loadAddressList() {
        // The stored value defaults to 0, so with no stored id the request goes out for user "0".
        // toString turns the value into the String parameter that fetchAddress takes.
        val userId = SportPrefs.getInstance().get("USER_ID",0).toString()
        subscribe(
            model?.fetchAddress(userId),
            object: RxObserver<AddressResponce>(){
                override fun onNext(responce: AddressResponce?) {
                    super.onNext(responce)
                    if(responce!=null){
                        // Only errno 0 reaches onAddressLoaded. A null errno or any other value is
                        // treated as a failure and reports errmsg when it is present.
                        if(responce.errno==null || responce.errno!=0){
                            responce.errmsg?.run {
                                view?.onError(this)
                            }
                        }else{
                            view?.onAddressLoaded(responce)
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
