/*
 * Callback contract for product search, with one method for suggestion data and another for search
 * results, each called on its own.
 */
package com.app.sportydy.view.home;

import com.app.sportydy.function.home.bean.GoodSuggestData;
import com.app.sportydy.function.home.bean.SearchGoodData;
import com.miteria.common.baseUI.BaseView;

public interface GoodSearchView extends BaseView {
    void onGoodSuggest(GoodSuggestData responce);

    void onSearchGoods(SearchGoodData responce);
}
