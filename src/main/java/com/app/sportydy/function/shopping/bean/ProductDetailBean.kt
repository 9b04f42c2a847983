/*
 * Pairs product detail data with error fields and relays observer registration and removal to it.
 */
package com.app.sportydy.function.shopping.bean

import java.util.Observer

class ProductDetailBean {
    var scheduledDate: String? = null

    /**
     * Must be assigned before addObserver or onDestroy, since reading an unset lateinit throws
     * even with safe calls.
     */
    lateinit var data: ProductDetailResponce.DetailData

    var errno: Int = -1
    var errmsg: String = ""

    fun addObserver(obs: Observer) {
        data?.observable?.addObserver(obs)
    }

    fun onDestroy() {
        data?.observable?.deleteObservers()
    }
}
