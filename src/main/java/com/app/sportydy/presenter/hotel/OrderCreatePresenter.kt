/*
 * Submits a hotel booking through OrderCreateApi and reports the created order's details to a
 * HotelOrderDetailsView. The request goes through subscribeWithLoad from BasePresenter, and the
 * observer splits the outcome into onHotelOrderDetails or onError.
 */
package com.app.sportydy.presenter.hotel

import com.app.sportydy.api.hotel.OrderCreateApi
import com.app.sportydy.function.hotel.bean.OrderCreateParams
import com.app.sportydy.function.order.bean.HotelOrderDetailsData
import com.app.sportydy.hotel.roominfo.HotelOrderDetailsView
import com.miteria.common.baseRx.RxObserver
import com.miteria.common.baseUI.BasePresenter

class OrderCreatePresenter: BasePresenter<OrderCreateApi, HotelOrderDetailsView>() {

    //提交预约
    fun submitOrder(params:OrderCreateParams){
        subscribeWithLoad(getModel()?.createOrder(params), object : RxObserver<HotelOrderDetailsData>(){
            override fun onNext(hotelOrderDetailsData: HotelOrderDetailsData?) {
                super.onNext(hotelOrderDetailsData)
                // Only a non-null response that passes isSuccess() reaches onHotelOrderDetails. A
                // failing response passes its server message to onError, and a null one passes the
                // fixed text.
                if (hotelOrderDetailsData != null){
                    if (hotelOrderDetailsData.isSuccess()){
                        view?.onHotelOrderDetails(hotelOrderDetailsData)
                    } else {
                        view?.onError(hotelOrderDetailsData.message)
                    }
                } else {
                    view?.onError("网络错误")
                }
            }

            override fun onError(e: Throwable?) {
                super.onError(e)
                // Prefers the exception message and otherwise uses the fixed text.
                e?.message?.let {
                    view?.onError(it)
                } ?: run {
                    view?.onError("网络错误")
                }
            }
        })
    }
}
