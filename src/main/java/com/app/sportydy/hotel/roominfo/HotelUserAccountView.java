/*
 * Single-method callback through which a screen receives user account data.
 */
package com.app.sportydy.hotel.roominfo;

import com.app.sportydy.function.ticket.bean.UserAccountData;
import com.miteria.common.baseUI.BaseView;

public interface HotelUserAccountView extends BaseView {
    void onUserAccount(UserAccountData responce);
}
