/*
 * Runs the invoice model's requests and turns each response into a view callback. Both methods
 * follow one rule: a non-null body with errno 0 goes to the success callback, any other errno
 * sends errmsg to onError, and a null body or a failed stream sends onError with the exception
 * message or a fixed fallback message.
 */
package com.app.sportydy.invoice.presenter

import com.app.sportydy.function.order.bean.InvoiceInfoData
import com.app.sportydy.function.order.bean.InvoicePayData
import com.app.sportydy.invoice.model.InvoiceModel
import com.app.sportydy.view.invoice.InvoiceView
import com.miteria.common.baseRx.RxObserver
import com.miteria.common.baseUI.BasePresenter

class InvoicePresenter : BasePresenter<InvoiceModel, InvoiceView>() {

    fun payInvoice(params: Map<String, Any>) {
        request(mModel?.payInvoice(params), object : RxObserver<InvoicePayData>() {
            override fun onNext(data: InvoicePayData?) {
                super.onNext(data)
                if (data != null) {
                    if (data.errno == 0) {
                        getView()?.onInvoicePay(data)
                    } else {
                        // When errno is nonzero but errmsg is null, the let block is skipped and
                        // the view receives no callback at all.
                        data.errmsg?.let { getView()?.onError(it) }
                    }
                } else {
                    getView()?.onError("网络错误")
                }
            }

            override fun onError(e: Throwable?) {
                super.onError(e)
                // The run fallback fires when the throwable or its message is null; if getView()
                // returns null, both branches do nothing.
                e?.message?.let { getView()?.onError(it) } ?: run {
                    getView()?.onError("网络错误")
                }
            }
        })
    }

    fun getInvoiceInfo() {
        request(mModel?.getInvoiceInfo(), object : RxObserver<InvoiceInfoData>() {
            override fun onNext(data: InvoiceInfoData?) {
                super.onNext(data)
                if (data != null) {
                    if (data.errno == 0) {
                        getView()?.onInvoiceInfo(data)
                    } else {
                        // Same errno and errmsg rule as payInvoice, including no callback when
                        // errmsg is null.
                        data.errmsg?.let { getView()?.onError(it) }
                    }
                } else {
                    getView()?.onError("网络错误")
                }
            }

            override fun onError(e: Throwable?) {
                super.onError(e)
                e?.message?.let { getView()?.onError(it) } ?: run {
                    getView()?.onError("网络错误")
                }
            }
        })
    }

}
