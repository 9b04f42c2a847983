/*
 * Lists city names. When a row is tapped, the item is tagged with this adapter's type and sent to
 * every Observer registered through addObserver. Observers are dropped when the adapter is
 * detached from its RecyclerView.
 */
package com.app.sportydy.function.shopping.adapter

import android.view.View
import android.widget.TextView
import com.app.sportydy.R
import androidx.recyclerview.widget.RecyclerView
import com.app.sportydy.function.shopping.bean.CityResponce
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.util.Observable
import java.util.Observer

class ChooseCityAdapter(var type: Int) :
    BaseQuickAdapter<CityResponce.AddressData, BaseViewHolder>(R.layout.choose_city_layout) {

    private val observable = ChangeObservable()

    fun addObserver(obs: Observer) {
        observable.addObserver(obs)
    }

    override fun convert(holder: BaseViewHolder, item: CityResponce.AddressData) {
        holder.getView<TextView>(R.id.text).text = item.name
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                item.myType = type
                // notifyObservers does nothing unless setChanged was called just before it.
                // setChanged is protected in Observable, which is why ChangeObservable makes it
                // public.
                observable.setChanged()
                observable.notifyObservers(item)
            }

        })
    }


    class ChangeObservable : Observable() {
        public override fun setChanged() {
            super.setChanged()
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        observable.deleteObservers()
        super.onDetachedFromRecyclerView(recyclerView)
    }
}
