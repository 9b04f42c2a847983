/*
 * Click handler for one address row: it stores the row's address as the selected address on the
 * shared CartInstance, then opens the address edit screen using the row view's context.
 */
package com.app.sportydy.function.shopping.adapter

import android.view.View
import com.app.sportydy.function.shopping.activity.AddressEditActivity
import com.app.sportydy.function.shopping.bean.AddressResponce
import com.app.sportydy.function.shopping.mvp.model.CartInstance
import com.app.sportydy.utils.newIntentBuilder
import com.chad.library.adapter.base.viewholder.BaseViewHolder

internal class AddressClickListener(
    private val data: AddressResponce.Data,
    private val holder: BaseViewHolder
) :
    View.OnClickListener {


    override fun onClick(view: View) {
        CartInstance.getInstance().selectedAddress = data

        newIntentBuilder(holder.itemView.context, AddressEditActivity::class.java).start()
    }
}
