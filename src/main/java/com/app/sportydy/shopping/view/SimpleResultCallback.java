/*
 * Extends the base view with two callbacks that both take a simple response, so only the method
 * invoked tells the two results apart.
 */
package com.app.sportydy.shopping.view;

import com.app.sportydy.function.shopping.bean.SimpleResponce;
import com.miteria.common.baseUI.BaseView;

public interface SimpleResultCallback extends BaseView {

    void onSimpleResultReceived(SimpleResponce response);


    void onSimpleActionDone(SimpleResponce response);
}
