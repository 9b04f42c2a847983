/*
 * Callback contract for a screen fed by five independent loads: match info, configuration,
 * activity info, goods and banner. Each load arrives through its own method, and nothing in the
 * contract fixes the order in which they are called.
 */
package com.app.sportydy.view.home;

import com.app.sportydy.function.home.bean.ActivityInfoData;
import com.app.sportydy.function.home.bean.BannerInfoData;
import com.app.sportydy.function.home.bean.HomeConfigData;
import com.app.sportydy.function.home.bean.HomeGoodData;
import com.app.sportydy.function.home.bean.MatchInfoData;
import com.miteria.common.baseUI.BaseView;

public interface HomeView extends BaseView {
    void onMatchInfo(MatchInfoData responce);

    void onHomeConfig(HomeConfigData responce);

    void onActivityInfo(ActivityInfoData responce);

    void onHomeGoods(HomeGoodData responce);

    void onBanner(BannerInfoData responce);
}
