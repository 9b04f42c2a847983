package com.app.sportydy.function.home.adapter.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.sportydy.R
import com.app.sportydy.function.home.adapter.MallActivityAdapter
import com.app.sportydy.function.home.bean.ActivityInfoData
import com.drakeet.multitype.ItemViewDelegate

/**
 * The activities row of the home feed ("精彩活动"): the activities side by side, each card a
 * little narrower than the home list so the next one shows. A tap opens the activity's detail
 * (MallActivityAdapter -> ActivityClickListener -> SpecialDetailActivity).
 */
class HomeActivityDelegate : ItemViewDelegate<ActivityInfoData, HomeActivityDelegate.ViewHolder>() {

    private var recyclerView: RecyclerView? = null

    /** The home list this row lives in; the cards are sized against its width. */
    fun setRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ViewHolder {
        val root = LayoutInflater.from(context).inflate(R.layout.item_home_activity, parent, false)
        return ViewHolder(root)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ActivityInfoData) {
        holder.cardWidth = ((recyclerView?.width ?: 0) * 0.85f).toInt()
        holder.adapter.setList(item.data)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var cardWidth = 0
        val adapter = MallActivityAdapter()

        init {
            val list = itemView.findViewById<RecyclerView>(R.id.activity_recycler)
            list.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
            list.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
                override fun onChildViewAttachedToWindow(view: View) {
                    if (cardWidth > 0 && view.layoutParams.width != cardWidth) {
                        view.layoutParams.width = cardWidth
                    }
                }

                override fun onChildViewDetachedFromWindow(view: View) {}
            })
            list.adapter = adapter
        }
    }
}
