/*
 * Fills one address row per AddressResponce.Data with the name, the phone, a default badge, and
 * the address text split into two lines.
 */
package com.app.sportydy.function.shopping.adapter

import android.view.View
import android.widget.TextView
import com.app.sportydy.R
import com.app.sportydy.function.shopping.bean.AddressResponce
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class AddressListAdapter :
    BaseQuickAdapter<AddressResponce.Data, BaseViewHolder>(R.layout.address_item_layout) {

    override fun convert(holder: BaseViewHolder, item: AddressResponce.Data) {
        holder.getView<TextView>(R.id.userNameTx).text = item.name
        holder.getView<TextView>(R.id.phoneTx).text = item.mobile
        // A null isDefault counts as not default, and GONE hides the badge without leaving its
        // space.
        if (item.isDefault == true) {
            holder.getView<TextView>(R.id.tv_default).visibility = View.VISIBLE
        } else {
            holder.getView<TextView>(R.id.tv_default).visibility = View.GONE
        }
        // The address is split on single spaces and only the first two pieces are shown, so
        // "Province City Road" puts "Province" in addressTx and "City" in detailAddressTx.
        val s = item.detailedAddress?.split(" ")
        // With a null address or one with no space, addressTx shows the whole text (or nothing)
        // and detailAddressTx is cleared.
        if ((s?.size ?: 0) > 1) {
            holder.getView<TextView>(R.id.addressTx).text = s?.get(0) ?: ""
            holder.getView<TextView>(R.id.detailAddressTx).text = s?.get(1) ?: ""
        } else {
            holder.getView<TextView>(R.id.addressTx).text = s?.firstOrNull() ?: ""
            holder.getView<TextView>(R.id.detailAddressTx).text = ""
        }
    }

}
