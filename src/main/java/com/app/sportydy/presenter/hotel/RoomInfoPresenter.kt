/*
 * Loads one room's details through RoomInfoApi, keyed by hotel and room id, and shows them via a
 * RoomInfoView.
 */
package com.app.sportydy.presenter.hotel

import com.app.sportydy.api.hotel.RoomInfoApi
import com.app.sportydy.function.hotel.bean.RoomInfoData
import com.app.sportydy.hotel.roominfo.RoomInfoView
import com.miteria.common.baseRx.RxObserver
import com.miteria.common.baseUI.BasePresenter

class RoomInfoPresenter: BasePresenter<RoomInfoApi, RoomInfoView>() {

    //load Room Info
    fun loadRoomInfo(hotel_id:String, room_id:String){
        // Both ids are passed to the model in the same order, and the result arrives through
        // subscribe from BasePresenter.
        subscribe(getModel()?.fetchRoomInfo(hotel_id, room_id), object : RxObserver<RoomInfoData>() {
            override fun onNext(roomInfoData: RoomInfoData?) {
                super.onNext(roomInfoData)
                // showRoomInfo runs only for a non-null response that passes isSuccess(); other
                // outcomes go to onError with the server message or the fixed text.
                if (roomInfoData != null){
                    if (roomInfoData.isSuccess()){
                        view?.showRoomInfo(roomInfoData)
                    } else {
                        view?.onError(roomInfoData.message)
                    }
                } else {
                    view?.onError("网络错误")
                }
            }

            override fun onError(e: Throwable?) {
                super.onError(e)
                e?.message?.let {
                    view?.onError(it)
                } ?: run {
                    view?.onError("网络错误")
                }
            }
        })
    }

}
