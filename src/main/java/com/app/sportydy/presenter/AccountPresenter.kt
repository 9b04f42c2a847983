/*
 * Sends a verification-code request for a mobile number and submits a map of account fields, each
 * through AccountApi as model, and reports outcomes to a TicketResultView. Both methods follow one
 * pattern. A non-null ResultData with isSuccess goes to a success callback, and a failed one sends
 * its message to onError. A null reply sends a fixed network-error text, and a thrown error is
 * forwarded only if it carries a message. The view tells the two requests apart by callback:
 * onTicketSubmit for the code request, onTicketResult for the submission.
 */
package com.app.sportydy.presenter

import com.app.sportydy.function.ticket.bean.ResultData
import com.app.sportydy.model.api.AccountApi
import com.app.sportydy.view.home.TicketResultView
import com.miteria.common.baseRx.RxObserver
import com.miteria.common.baseUI.BasePresenter

class AccountPresenter : BasePresenter<AccountApi, TicketResultView>() {

    /**
     * 获取验证码
     */
    fun sendVerifyCode(mobile: String) {
        subscribe(
            model?.fetchByMobile(mobile),
            object : RxObserver<ResultData>() {
                override fun onNext(t: ResultData?) {
                    super.onNext(t)
                    if (t != null) {
                        if (t.isSuccess) {
                            view?.onTicketSubmit(t)
                        } else {
                            view?.onError(t.message)
                        }
                    } else {
                        view?.onError("网络错误")
                    }
                }

                override fun onError(e: Throwable?) {
                    super.onError(e)
                    // An error whose message is null reaches only the base handler, so the view is
                    // not told about it.
                    e?.message?.let {
                        view?.onError(it)
                    }
                }
            })
    }

    /**
     * 跟团信息提交
     */
    fun submitParams(params: Map<String, Any>) {
        subscribeWithLoad(
            model?.postAccountInfo(params),
            object : RxObserver<ResultData>() {
                override fun onNext(t: ResultData?) {
                    super.onNext(t)
                    if (t != null) {
                        if (t.isSuccess) {
                            view?.onTicketResult(t)
                        } else {
                            view?.onError(t.message)
                        }
                    } else {
                        view?.onError("网络错误")
                    }
                }

                override fun onError(e: Throwable?) {
                    super.onError(e)
                    e?.message?.let {
                        view?.onError(it)
                    }
                }
            })
    }


}
