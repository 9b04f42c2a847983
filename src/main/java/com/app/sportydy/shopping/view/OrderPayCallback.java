/*
 * Extends the base view with two payment callbacks: one receives the order's pay info and the
 * other receives user account data.
 */
package com.app.sportydy.shopping.view;

import com.app.sportydy.function.shopping.bean.OrderPayInfoData;
import com.app.sportydy.function.ticket.bean.UserAccountData;
import com.miteria.common.baseUI.BaseView;

// 下单支付信息
public interface OrderPayCallback extends BaseView {
    void onOrderPayInfoLoaded(OrderPayInfoData orderPayInfoData);

    /**
     * Uses the ticket module's account bean, the same type that TicketAccountCallback receives.
     */
    void onUserAccountLoaded(UserAccountData userAccountData);
}
