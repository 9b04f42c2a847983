/*
 * Binds a section title in the home list and decides whether the "more" area shows. A tap on that
 * area starts a screen chosen by the item's type, and any other type does nothing. The click
 * listener is set again on every bind, so a recycled holder always opens the target of the item it
 * now shows.
 */
package com.app.sportydy.function.home.adapter.delegate

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.sportydy.R
import com.app.sportydy.function.home.activity.EventListActivity
import com.app.sportydy.function.home.bean.HomeTitleInfo
import com.drakeet.multitype.ItemViewDelegate

/**
 * A section title of the home feed, with its "more" link when the section has one: the
 * activities (type 1) open the full activity list, the matches (type 2) their category.
 */
class HomeTitleDelegate : ItemViewDelegate<HomeTitleInfo, HomeTitleDelegate.ViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        val root = LayoutInflater.from(context).inflate(R.layout.item_home_title, parent, false)
        return ViewHolder(root)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: HomeTitleInfo) {
        holder.title.text = item.title
        // GONE, not INVISIBLE, so a section without "more" gives that space back to the title row.
        holder.more.visibility = if (item.more) View.VISIBLE else View.GONE
        holder.more.setOnClickListener { v ->
            val context = v.context
            // Only types 1 and 2 have a target. For any other value the tap is ignored, even when
            // the area is shown.
            when (item.type) {
                1 -> context.startActivity(Intent(context, EventListActivity::class.java))
                // The target is named by a class name string, so this file has no compile-time
                // reference to that class.
                2 -> context.startActivity(
                    Intent().setClassName(context, "com.app.sportydy.function.shopping.activity.MallClassifyActivity")
                        .putExtra("name", item.title?.trim())
                        .putExtra("CategoryId", item.categoryId)
                        .putExtra("ItemCategoryId", item.titleId)
                )
            }
        }
    }

    /**
     * The title and "more" views are looked up once per holder, not on every bind.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.tv_title)
        val more: View = itemView.findViewById(R.id.more_layout)
    }
}
