/*
 * Loads refund details for one order: loadRefundDetail passes orderId to
 * RefundDetailModel.queryRefund through subscribe. The RefundDetailData reaches onRefundDetail
 * when isSuccess is true; otherwise its message goes to onError. A null response, or a throwable
 * without a message, sends the fixed text "网络错误" instead.
 */
package com.app.sportydy.order.presenter

import com.app.sportydy.function.order.bean.RefundDetailData
import com.app.sportydy.order.model.RefundDetailModel
import com.app.sportydy.view.order.RefundDetailView
import com.miteria.common.baseRx.RxObserver
import com.miteria.common.baseUI.BasePresenter

/**
 *  订单的详情P层
 */
class RefundDetailPresenter : BasePresenter<RefundDetailModel, RefundDetailView>() {

    /**
     *  获取数据
     */
    fun loadRefundDetail(orderId:String) {
        subscribe(getModel()?.queryRefund(orderId), object : RxObserver<RefundDetailData?>() {
            override fun onNext(data: RefundDetailData?) {
                super.onNext(data)
                // If view is null, the let block yields null and the fallback runs, but its
                // view?.onError is skipped too.
                data?.let {
                    if(it.isSuccess){
                        view?.onRefundDetail(it)
                    } else{
                        view?.onError(it.message)
                    }
                }?:run {
                    view?.onError("网络错误")
                }
            }

            override fun onError(e: Throwable?) {
                super.onError(e)
                // Only a non-null message is forwarded; otherwise the run branch supplies the
                // fixed text.
                e?.message?.let {
                    view?.onError(it)
                }?:run{
                    view?.onError("网络错误")
                }
            }
        })
    }



}
