/*
 * Extends the base view with one callback that receives a loaded brand response.
 */
package com.app.sportydy.shopping.view;

import com.app.sportydy.function.shopping.bean.BrandResponce;
import com.miteria.common.baseUI.BaseView;

public interface BrandCallback extends BaseView {
    void onBrandsLoaded(BrandResponce response);
}
