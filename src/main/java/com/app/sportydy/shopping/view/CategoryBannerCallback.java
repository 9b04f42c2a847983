/*
 * Extends the base view with two separate callbacks, one for category list data and one for banner
 * data, and fixes no order between them.
 */
package com.app.sportydy.shopping.view;

import com.app.sportydy.function.home.bean.BannerInfoData;
import com.app.sportydy.function.shopping.bean.CategoryListData;
import com.miteria.common.baseUI.BaseView;

public interface CategoryBannerCallback extends BaseView {


    void onCategoryListLoaded(CategoryListData response);


    void onBannerLoaded(BannerInfoData response);

}
