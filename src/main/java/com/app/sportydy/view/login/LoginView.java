/*
 * Single-method callback through which a screen receives login info data.
 */
package com.app.sportydy.view.login;

import com.app.sportydy.function.ticket.bean.responses.LoginInfoData;
import com.miteria.common.baseUI.BaseView;

public interface LoginView extends BaseView {
    void onLogin(LoginInfoData responce);
}
