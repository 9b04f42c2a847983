/*
 * Callback contract with separate methods for an invoice payment result and for invoice
 * information, each called independently.
 */
package com.app.sportydy.view.invoice;

import com.app.sportydy.function.order.bean.InvoiceInfoData;
import com.app.sportydy.function.order.bean.InvoicePayData;
import com.miteria.common.baseUI.BaseView;

public interface InvoiceView extends BaseView {
    void onInvoicePay(InvoicePayData responce);

    void onInvoiceInfo(InvoiceInfoData responce);
}
