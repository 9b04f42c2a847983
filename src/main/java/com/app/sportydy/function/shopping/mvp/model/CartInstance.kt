/*
 * Holds shopping state shared across screens in one lazily created instance: the current and
 * selected delivery addresses, the chosen city and an observer list.
 */
package com.app.sportydy.function.shopping.mvp.model

import com.app.sportydy.function.shopping.bean.AddressResponce
import com.app.sportydy.function.shopping.bean.CityResult

class CartInstance {
    /** 购物车内容观察*/
    private val observable : ShoppingModelObservable = ShoppingModelObservable()
    /**当前地址，未选择的地址*/
    var address :AddressResponce.Data ?= null
    /**当前选择的地址*/
    var selectedAddress :AddressResponce.Data ?= null
    /**当前选择的城市*/
    var city: CityResult = CityResult()

    companion object {
        // SYNCHRONIZED makes concurrent first calls to getInstance create just one CartInstance.
        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED){ CartInstance()}
        fun getInstance() = lazyInstance.value
    }

    /** 清除观察者和地址*/
    fun clear() {
        // The city is left as it is; only the observers and both addresses are reset.
        observable.deleteObservers()
        selectedAddress = null
        address = null
    }
}
