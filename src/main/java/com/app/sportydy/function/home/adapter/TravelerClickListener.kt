/*
 * Opens EditBoarderInfoActivity for the tapped traveler, passing type 2 and the traveler bean as
 * arguments.
 */
package com.app.sportydy.function.home.adapter

import android.view.View

import com.app.sportydy.function.ticket.activity.EditBoarderInfoActivity
import com.app.sportydy.function.ticket.bean.BoarderInfoData
import com.app.sportydy.utils.newIntentBuilder

class TravelerClickListener(private val item: BoarderInfoData.ResultBean) : View.OnClickListener {

    override fun onClick(v: View) {
        val itemContext = v.context
        val builder = newIntentBuilder(itemContext, EditBoarderInfoActivity::class.java)
        builder.putArgument("type",2)
        builder.putArgument("dataBean",item)
        // It starts with request code 1003, so the host screen's result handling must check for
        // that code.
        builder.startForResult(1003)
    }

}
