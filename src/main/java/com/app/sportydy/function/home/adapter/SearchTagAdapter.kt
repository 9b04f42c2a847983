/*
 * Shows each search tag string as the text of tv_tag in an item_tag_text row. It sets no click
 * handling.
 */
package com.app.sportydy.function.home.adapter

import android.widget.TextView

import com.app.sportydy.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class SearchTagAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_tag_text) {

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.getView<TextView>(R.id.tv_tag).text = item
    }

}
