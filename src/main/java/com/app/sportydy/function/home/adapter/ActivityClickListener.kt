/*
 * Opens SpecialDetailActivity when an activity entry is tapped, passing the entry's id under the
 * "id" extra.
 */
package com.app.sportydy.function.home.adapter

import android.view.View

import com.app.sportydy.function.home.bean.ActivityInfoData
import com.app.sportydy.function.welfare.activity.SpecialDetailActivity
import com.app.sportydy.utils.newIntentBuilder

class ActivityClickListener(private val item: ActivityInfoData.DataBean) : View.OnClickListener {

    override fun onClick(v: View) {
        // Uses the tapped view's own context to start the page.
        val itemContext = v.context
        val builder = newIntentBuilder(itemContext, SpecialDetailActivity::class.java)
        builder.putExtra("id", item.id)
        builder.start()
    }

}
