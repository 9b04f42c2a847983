package com.app.sportydy.function.home.adapter

import android.text.TextUtils
import android.view.View
import com.app.sportydy.function.home.bean.ProductDataBean
import com.app.sportydy.function.shopping.activity.ShopBrandActivity
import com.app.sportydy.utils.newIntentBuilder

internal class HomeBrandClickListener(
    private val bean: ProductDataBean
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // A null or empty brandId makes the tap do nothing; otherwise ShopBrandActivity opens with
        // the "brandId" extra.
        if (!TextUtils.isEmpty(bean.brandId)) {
            val intentBuilder = v!!.context.newIntentBuilder(ShopBrandActivity::class.java)
            intentBuilder.putExtra("brandId", bean.brandId)
            intentBuilder.start()
        }
    }
}
