package com.app.sportydy.function.home.adapter

import android.view.View

import com.app.sportydy.function.home.bean.ProductDataBean
import com.app.sportydy.function.shopping.activity.MatchDetailActivity
import com.app.sportydy.utils.IntentBuilder
import com.app.sportydy.utils.newIntentBuilder

class MatchClickListener(private val item: ProductDataBean) : View.OnClickListener {

    override fun onClick(v: View) {
        val itemContext = v.context
        val builder : IntentBuilder? = newIntentBuilder(itemContext, MatchDetailActivity::class.java)
        // The detail screen receives the id as a String under "id", not as a number.
        builder?.putExtra("id", item.id.toString())
        builder?.start()
    }

}
