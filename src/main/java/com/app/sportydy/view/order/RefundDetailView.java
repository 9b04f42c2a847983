/*
 * Single-method callback through which a screen receives refund detail data.
 */
package com.app.sportydy.view.order;

import com.app.sportydy.function.order.bean.RefundDetailData;
import com.miteria.common.baseUI.BaseView;

public interface RefundDetailView extends BaseView {
    void onRefundDetail(RefundDetailData refundDetailData);
}
