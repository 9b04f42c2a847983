/*
 * Opens the match detail page for the tapped product and sends its id as an extra named "id".
 */
package com.app.sportydy.function.home.adapter

import android.view.View

import com.app.sportydy.function.home.bean.ProductDataBean
import android.content.Intent

class MatchClickListener(private val item: ProductDataBean) : View.OnClickListener {

    override fun onClick(v: View) {
        val itemContext = v.context
        // The match page is opened by class name (shopping area).
        val builder : Intent? = Intent().setClassName(itemContext, "com.app.sportydy.function.shopping.activity.MatchDetailActivity")
        // The id is converted with toString, so the receiving page must read it as a String.
        builder?.putExtra("id", item.id.toString())
        itemContext.startActivity(builder)
    }

}
