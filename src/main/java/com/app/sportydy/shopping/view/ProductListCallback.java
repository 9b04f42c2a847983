/*
 * Extends the base view with one callback that receives product item list data typed by the home
 * module's bean.
 */
package com.app.sportydy.shopping.view;

import com.app.sportydy.function.home.bean.ProductItemListData;
import com.miteria.common.baseUI.BaseView;

public interface ProductListCallback  extends BaseView
{
    void onProductListLoaded(ProductItemListData response);

}
