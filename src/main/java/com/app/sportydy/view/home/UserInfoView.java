/*
 * Single-method callback through which a screen receives a UserInfoData result.
 */
package com.app.sportydy.view.home;

import com.app.sportydy.function.home.bean.UserInfoData;
import com.miteria.common.baseUI.BaseView;

public interface UserInfoView extends BaseView {
    void onUserInfo(UserInfoData respone);
}
