/*
 * Loads the current user's account through UserAccountApi, taking the user id from SportPrefs, and
 * reports it to a HotelUserAccountView via subscribeWithLoad.
 */
package com.app.sportydy.presenter.hotel

import com.app.sportydy.api.hotel.UserAccountApi
import com.app.sportydy.function.ticket.bean.UserAccountData
import com.app.sportydy.hotel.roominfo.HotelUserAccountView
import com.app.sportydy.utils.SportPrefs
import com.miteria.common.baseRx.RxObserver
import com.miteria.common.baseUI.BasePresenter

class UserAccountPresenter: BasePresenter<UserAccountApi, HotelUserAccountView>() {

    //get userAccount
    fun loadUserAccount(){
        // The id defaults to 0 when no USER_ID is stored; the as Int cast throws
        // ClassCastException if the stored value is not an Int.
        val USER_ID = SportPrefs.getInstance().get("USER_ID", 0) as Int
        subscribeWithLoad(getModel()?.fetchUserAccount(USER_ID), object : RxObserver<UserAccountData>(){
            override fun onNext(userAccountData: UserAccountData?) {
                if (userAccountData != null){
                    if (userAccountData.isSuccess()){
                        view?.onUserAccount(userAccountData)
                    } else {
                        val message = userAccountData.message
                        view?.onError(userAccountData.message)
                    }
                } else {
                    view?.onError("网络错误")
                }
            }

            override fun onError(e: Throwable?) {
                super.onError(e)
                // The view receives the throwable's toString(), which includes its class name, and
                // receives the text null when e is null.
                view?.onError(e.toString())
            }
        })
    }

}
