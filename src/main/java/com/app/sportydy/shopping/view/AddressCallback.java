/*
 * Extends the base view with one callback that is handed an address response once it has loaded.
 */
package com.app.sportydy.shopping.view;

import com.app.sportydy.function.shopping.bean.AddressResponce;
import com.miteria.common.baseUI.BaseView;

public interface AddressCallback extends BaseView {
    void onAddressLoaded(AddressResponce response);
}
