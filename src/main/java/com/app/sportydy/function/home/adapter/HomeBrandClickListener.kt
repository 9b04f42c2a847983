/*
 * Opens the shop brand page for a product's brand by building a plain Intent and starting it from
 * the clicked view's context.
 */
package com.app.sportydy.function.home.adapter

import android.text.TextUtils
import android.view.View
import com.app.sportydy.function.home.bean.ProductDataBean
import android.content.Intent

internal class HomeBrandClickListener(
    private val bean: ProductDataBean
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // A null or empty brandId makes the tap do nothing.
        if (!TextUtils.isEmpty(bean.brandId)) {
            // The brand page is opened by class name (shopping area).
            val intentBuilder = Intent().setClassName(v!!.context, "com.app.sportydy.function.shopping.activity.ShopBrandActivity")
            intentBuilder.putExtra("brandId", bean.brandId)
            v.context.startActivity(intentBuilder)
        }
    }
}
