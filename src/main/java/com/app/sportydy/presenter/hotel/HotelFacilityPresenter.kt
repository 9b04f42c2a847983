/*
 * Loads a hotel's facility list through HotelFacilityApi and reports it to a HotelFacilityView,
 * using subscribeWithLoad from BasePresenter rather than subscribe. Success goes to onFacilities;
 * a failed, null or errored response reaches onError.
 */
package com.app.sportydy.presenter.hotel

import com.app.sportydy.api.hotel.HotelFacilityApi
import com.app.sportydy.function.hotel.bean.HotelFacilityData
import com.app.sportydy.hotel.roominfo.HotelFacilityView
import com.miteria.common.baseRx.RxObserver
import com.miteria.common.baseUI.BasePresenter

class HotelFacilityPresenter: BasePresenter<HotelFacilityApi, HotelFacilityView>() {

    //loadFacilities
    fun loadFacilities(id:String){
        subscribeWithLoad(getModel()?.fetchFacilities(id), object : RxObserver<HotelFacilityData>() {
            override fun onNext(hotelFacilityData: HotelFacilityData?) {
                super.onNext(hotelFacilityData)
                // A response that arrived but failed isSuccess() shows the server message; a
                // missing response gets the fixed text.
                if (hotelFacilityData != null){
                    if (hotelFacilityData.isSuccess()){
                        view?.onFacilities(hotelFacilityData)
                    } else {
                        view?.onError(hotelFacilityData.message)
                    }
                } else {
                    view?.onError("网络错误")
                }
            }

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
