/*
 * Every view callback has an empty default, so views override only what they need.
 */
package com.miteria.common.baseUI

interface BaseView {

    fun showLoading() {}

    fun onError(error: String) {}

    fun hideLoading() {}
    fun showEmpty() {}
}
