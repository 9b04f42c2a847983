/*
 * Click handler for an address row: it stores the tapped address as the cart's selected address,
 * then opens the address edit screen.
 */
package com.app.sportydy.function.home.adapter

import android.view.View
import com.app.sportydy.function.shopping.activity.AddressEditActivity
import com.app.sportydy.function.shopping.bean.AddressResponce
import com.app.sportydy.function.shopping.mvp.model.CartInstance
import com.app.sportydy.utils.newIntentBuilder
import com.chad.library.adapter.base.viewholder.BaseViewHolder

internal class AddressClickListener(
    private val item: AddressResponce.Data,
    private val holder: BaseViewHolder
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // No intent extra carries the address; it is shared through the CartInstance singleton and
        // set before the screen starts.
        CartInstance.getInstance().selectedAddress = item
        holder.itemView.context.newIntentBuilder(AddressEditActivity::class.java)
            .start()
    }
}
