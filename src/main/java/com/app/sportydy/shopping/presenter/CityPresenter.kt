package com.app.sportydy.shopping.presenter

import com.app.sportydy.function.shopping.bean.CityResponce
import com.app.sportydy.function.shopping.mvp.model.CityModel
import com.miteria.common.baseUI.BasePresenter
import com.miteria.common.baseUI.BaseView

class CityPresenter : BasePresenter<CityModel, BaseView>() {

    /**
     * Results go to the passed lambdas, not a view, so the view type is just BaseView.
     */
    fun loadCities(pid: String, subscriber: (CityResponce) -> Unit, fail: (Throwable?) -> Unit) {
        subscribeWithCallbacks(model?.fetchCities(pid), subscriber, fail, false, false)
    }
}
