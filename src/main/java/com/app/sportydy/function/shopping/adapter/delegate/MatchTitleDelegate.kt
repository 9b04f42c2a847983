/*
 * Binds a section heading row by copying MatchTitleData.title into the single text view of
 * item_match_detail_title.
 */
package com.app.sportydy.function.shopping.adapter.delegate

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.app.sportydy.R
import com.app.sportydy.function.shopping.bean.MatchTitleData
import com.drakeet.multitype.ItemViewDelegate

class MatchTitleDelegate : ItemViewDelegate<MatchTitleData, MatchTitleDelegate.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: MatchTitleData) {
        holder.titleText.text = item.title
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        val root = View.inflate(context, R.layout.item_match_detail_title, null)
        return ViewHolder(root)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The view is looked up once when the holder is created, so each bind only sets the text.
         */
        val titleText: TextView = itemView.findViewById(R.id.tv_title)
    }
}
