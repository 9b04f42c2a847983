/*
 * Binds the icon row of the home list by passing the item's allData to the TransformersLayout
 * found in the inflated row. The layout is looked up once per holder, and each bind only hands it
 * new data.
 */
package com.app.sportydy.function.home.adapter.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.sportydy.R
import com.app.sportydy.custom.view.TransformersLayout
import com.app.sportydy.function.home.bean.TransListData
import com.drakeet.multitype.ItemViewDelegate

/**
 * The icon row of the home feed. TransformersLayout lays the icons out and opens an icon's
 * link when tapped.
 */
class HomeTransformerDelegate : ItemViewDelegate<TransListData, HomeTransformerDelegate.ViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        val root = LayoutInflater.from(context).inflate(R.layout.item_home_transformer, parent, false)
        return ViewHolder(root)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: TransListData) {
        // The whole allData list is passed on. This delegate does no layout or click handling of
        // its own.
        holder.layout.setData(item.allData)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Looked up once, when the holder is created, and reused on every bind.
         */
        val layout: TransformersLayout = itemView.findViewById(R.id.transform_layout)
    }
}
