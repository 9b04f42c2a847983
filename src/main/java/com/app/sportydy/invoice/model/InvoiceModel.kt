/*
 * Wraps two invoice calls on ApiService: one creates an invoice from a parameter map, the other
 * fetches the latest invoice. Each returns null instead of an Observable when api is null.
 */
package com.app.sportydy.invoice.model

import com.app.sportydy.api.ApiService
import com.app.sportydy.function.order.bean.InvoiceInfoData
import com.app.sportydy.function.order.bean.InvoicePayData
import com.miteria.common.baseUI.BaseModel
import io.reactivex.Observable

class InvoiceModel : BaseModel<ApiService>() {

    fun payInvoice(params: Map<String, Any>): Observable<InvoicePayData>? {
        return api?.createInvoice(params)
    }

    fun getInvoiceInfo(): Observable<InvoiceInfoData>? {
        return api?.getLastInvoice()
    }
}
