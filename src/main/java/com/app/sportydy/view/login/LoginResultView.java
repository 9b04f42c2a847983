/*
 * Callback contract that separates a successful login, which carries login info data, from a
 * generic ResultData outcome.
 */
package com.app.sportydy.view.login;

import com.app.sportydy.function.ticket.bean.ResultData;
import com.app.sportydy.function.ticket.bean.responses.LoginInfoData;
import com.miteria.common.baseUI.BaseView;

public interface LoginResultView extends BaseView {
    void onLoginSuccess(LoginInfoData responce);

    void onLoginResult(ResultData responce);
}
