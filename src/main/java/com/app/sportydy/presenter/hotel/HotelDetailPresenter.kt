/*
 * Loads a hotel's detail through HotelDetailApi and forwards the outcome to a HotelDetailView. The
 * RxObserver handed to subscribe routes a successful response to onHotelDetail and everything else
 * to onError.
 */
package com.app.sportydy.presenter.hotel

import com.app.sportydy.api.hotel.HotelDetailApi
import com.app.sportydy.function.hotel.bean.HotelDetailData
import com.app.sportydy.function.hotel.bean.HotelDetailQueryParams
import com.app.sportydy.hotel.roominfo.HotelDetailView
import com.miteria.common.baseRx.RxObserver
import com.miteria.common.baseUI.BasePresenter

class HotelDetailPresenter: BasePresenter<HotelDetailApi,HotelDetailView>(){

    //load Hotel Detail
    fun loadHotelDetail(params:HotelDetailQueryParams){
        subscribe(getModel()?.fetchHotelDetail(params), object : RxObserver<HotelDetailData>() {
            override fun onNext(hotelDetailData: HotelDetailData?) {
                super.onNext(hotelDetailData)
                // A null response and a response failing isSuccess() both end in onError: the
                // first with the fixed fallback text, the second with the server message.
                if (hotelDetailData != null){
                    if (hotelDetailData.isSuccess()){
                        view?.onHotelDetail(hotelDetailData)
                    } else {
                        view?.onError(hotelDetailData.message)
                    }
                } else {
                    view?.onError("网络错误")
                }
            }

            override fun onError(e: Throwable?) {
                super.onError(e)
                // The fixed text is used only when the throwable carries no message.
                e?.message?.let {
                    view?.onError(it)
                } ?: run {
                    view?.onError("网络错误")
                }
            }
        })
    }


}
