/*
 * Single-method callback through which a screen receives user account data.
 */
package com.app.sportydy.view.home;

import com.app.sportydy.function.ticket.bean.UserAccountData;
import com.miteria.common.baseUI.BaseView;

public interface UserAccountView extends BaseView {
   void onUserAccount(UserAccountData responce);
}
