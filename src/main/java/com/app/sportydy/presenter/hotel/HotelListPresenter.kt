/*
 * Runs a hotel search through HotelListApi with HotelQueryParams and delivers the list to a
 * HotelListView through subscribe from BasePresenter.
 */
package com.app.sportydy.presenter.hotel

import com.app.sportydy.api.hotel.HotelListApi
import com.app.sportydy.function.hotel.bean.HotelListData
import com.app.sportydy.function.hotel.bean.HotelQueryParams
import com.app.sportydy.hotel.roominfo.HotelListView
import com.miteria.common.baseRx.RxObserver
import com.miteria.common.baseUI.BasePresenter

class HotelListPresenter: BasePresenter<HotelListApi, HotelListView>() {

    fun loadHotelList(params: HotelQueryParams){
        subscribe(getModel()?.fetchHotelList(params), object : RxObserver<HotelListData>() {
            // Each emission is checked for null first, then for isSuccess(). Only a successful
            // response reaches onHotelList, and all others go to onError.
            override fun onNext(hotelListData: HotelListData?) {
                super.onNext(hotelListData)
                if (hotelListData != null){
                    if (hotelListData.isSuccess()){
                        view?.onHotelList(hotelListData)
                    } else {
                        view?.onError(hotelListData.message)
                    }
                } else {
                    view?.onError("网络错误")
                }

            }

            // Transport errors reuse the same onError callback, sending the throwable's message
            // or, if it has none, the fixed fallback text.
            override fun onError(e: Throwable?) {
                super.onError(e)
                //request hotel failure
                e?.message?.let {
                    view?.onError(it)
                } ?: run {
                    view?.onError("网络错误")
                }
            }
        })
    }

}
