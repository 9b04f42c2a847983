/*
 * Extends the base view with one callback that is given a ticket count as a plain int.
 */
package com.app.sportydy.ticket.view;

import com.miteria.common.baseUI.BaseView;

public interface TicketCountCallback extends BaseView {
    void onTicketCountChanged(int count);
}
