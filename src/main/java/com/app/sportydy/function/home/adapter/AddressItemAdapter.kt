package com.app.sportydy.function.home.adapter

import com.app.sportydy.R
import com.app.sportydy.function.shopping.bean.AddressResponce
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * @Describe 地址信息适配器
 */
class AddressItemAdapter : BaseQuickAdapter<AddressResponce.Data, BaseViewHolder>(R.layout.item_address) {

    /**
     * A null isDefault hides the default badge, so a recycled row never keeps the visibility left
     * by its previous item.
     */
    override fun convert(holder: BaseViewHolder, item: AddressResponce.Data) {
        holder.setText(R.id.tv_name, item.name)
        holder.setVisible(R.id.tv_default, item.isDefault == true)
        holder.setText(R.id.tv_address, item.detailedAddress)
        holder.itemView.setOnClickListener(AddressClickListener(item, holder))
    }
}
