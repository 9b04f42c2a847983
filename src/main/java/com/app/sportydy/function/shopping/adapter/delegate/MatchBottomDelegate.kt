/*
 * Renders a fixed footer row for MatchBottomData by inflating shopping_item_match_bottom; binding
 * sets nothing, so the row shows only what the layout holds.
 */
package com.app.sportydy.function.shopping.adapter.delegate

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.sportydy.R
import com.app.sportydy.function.shopping.bean.MatchBottomData
import com.drakeet.multitype.ItemViewDelegate

class MatchBottomDelegate : ItemViewDelegate<MatchBottomData, MatchBottomDelegate.ViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        // Inflated without a parent, so the XML root's layout params are dropped.
        return ViewHolder(View.inflate(context, R.layout.shopping_item_match_bottom, null))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: MatchBottomData) {

    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
