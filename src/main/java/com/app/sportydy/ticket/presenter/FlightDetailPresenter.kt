/*
 * Fetches three kinds of flight data from FlightDetailModel and passes each result to a matching
 * FlightDetailCallback method. All three loaders have the same shape: subscribeWithLoad starts the
 * model call, and a successful bean goes to its view method. An unsuccessful bean sends its
 * message to onError, a null bean sends 网络错误, and a stream error sends the exception text. The
 * loaders keep no state of their own, so each call stands alone.
 */
package com.app.sportydy.ticket.presenter

import com.app.sportydy.function.ticket.bean.FlightDetailData
import com.app.sportydy.function.ticket.bean.ForthBackDetailData
import com.app.sportydy.function.ticket.bean.PlaneRuleData
import com.app.sportydy.ticket.model.FlightDetailModel
import com.app.sportydy.ticket.view.FlightDetailCallback
import com.miteria.common.baseRx.RxObserver
import com.miteria.common.baseUI.BasePresenter

/**
 * The model and view come from BasePresenter, and view is null-checked at each use, so a result
 * that arrives while the view is null is dropped.
 */
class FlightDetailPresenter : BasePresenter<FlightDetailModel, FlightDetailCallback>() {
    
    /**
     * Unlike the other two loaders, this one takes a list of parameter maps and passes it
     * unchanged to fetchForthBackDetail.
     */
    fun loadForthBackDetail(params: List<Map<String, Any>>) {
        subscribeWithLoad(model?.fetchForthBackDetail(params), object : RxObserver<ForthBackDetailData>() {
            override fun onNext(bean: ForthBackDetailData?) {
                if (bean != null) {
                    if (bean.isSuccess) {
                        view?.onForthBackDetailLoaded(bean)
                    } else {
                        // bean.message is passed as is, with no fallback text.
                        view?.onError(bean.message)
                    }
                } else {
                    view?.onError("网络错误")
                }
            }

            // RxObserver's own onError runs before the view is told; the other two loaders do the
            // same.
            override fun onError(e: Throwable) {
                super.onError(e)
                view?.onError(e.toString())
            }
        })
    }
    
    /**
     * The parameter map goes straight to fetchFlightDetail; the bean reaches the view unchanged.
     */
    fun loadFlightDetail(params: Map<String, Any>) {
        subscribeWithLoad(model?.fetchFlightDetail(params), object : RxObserver<FlightDetailData>() {
            override fun onNext(bean: FlightDetailData?) {
                if (bean != null) {
                    if (bean.isSuccess) {
                        view?.onFlightDetailLoaded(bean)
                    } else {
                        view?.onError(bean.message)
                    }
                } else {
                    view?.onError("网络错误")
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                view?.onError(e.toString())
            }
        })
    }
    
    /**
     * Same flow as loadFlightDetail, but it reports through onPlaneRuleLoaded.
     */
    fun loadPlaneRule(params: Map<String, Any>) {
        subscribeWithLoad(model?.fetchPlaneRule(params), object : RxObserver<PlaneRuleData>() {
            override fun onNext(bean: PlaneRuleData?) {
                if (bean != null) {
                    if (bean.isSuccess) {
                        view?.onPlaneRuleLoaded(bean)
                    } else {
                        view?.onError(bean.message)
                    }
                } else {
                    view?.onError("网络错误")
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                view?.onError(e.toString())
            }
        })
    }
}
