/*
 * Extends the base view with three callbacks for an order flow: loaded operation data, a saved
 * address, and the response to a committed order.
 */
package com.app.sportydy.shopping.view;

import com.app.sportydy.function.shopping.bean.AddressResponce;
import com.app.sportydy.function.shopping.bean.OperationData;
import com.app.sportydy.function.shopping.bean.OrderCommitResponce;
import com.miteria.common.baseUI.BaseView;

public interface OrderCallback extends BaseView {
    void onOperationLoaded(OperationData response);
    /**
     * Receives the same address response type that AddressCallback delivers on load.
     */
    void onAddressSaved(AddressResponce addressResponce);
    void onOrderCommitted(OrderCommitResponce orderCommitResponce);
}
