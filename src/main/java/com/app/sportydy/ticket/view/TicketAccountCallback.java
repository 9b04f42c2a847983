/*
 * Extends the base view with one callback that is handed loaded user account data.
 */
package com.app.sportydy.ticket.view;

import com.app.sportydy.function.ticket.bean.UserAccountData;
import com.miteria.common.baseUI.BaseView;

public interface TicketAccountCallback extends BaseView {
    void onUserAccountLoaded(UserAccountData response);
}
