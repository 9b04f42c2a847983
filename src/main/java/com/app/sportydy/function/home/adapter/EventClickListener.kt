/*
 * Opens the special detail screen for one activity entry, passing its id as the "id" extra.
 */
package com.app.sportydy.function.home.adapter

import android.view.View
import com.app.sportydy.function.home.bean.ActivityInfoData
import com.app.sportydy.function.welfare.activity.SpecialDetailActivity
import com.app.sportydy.utils.newIntentBuilder

internal class EventClickListener(
    private val bean: ActivityInfoData.DataBean
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val item = bean
        val intentBuilder = v!!.context.newIntentBuilder(SpecialDetailActivity::class.java)
        intentBuilder.putExtra("id", item.id)
        intentBuilder.start()
    }
}
