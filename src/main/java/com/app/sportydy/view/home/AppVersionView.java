/*
 * Single-method callback through which a screen receives a version check result.
 */
package com.app.sportydy.view.home;

import com.app.sportydy.function.home.bean.VersionCheckData;
import com.miteria.common.baseUI.BaseView;

public interface AppVersionView extends BaseView {
    void onVersionCheck(VersionCheckData responce);
}
