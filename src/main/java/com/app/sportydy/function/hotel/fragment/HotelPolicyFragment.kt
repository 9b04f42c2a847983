/*
 * Fills a hotel policy screen from the same HotelDetailActivity.mData used by the facilities
 * fragment. The general policy is parsed as HTML. The child policy lines are joined first and then
 * parsed as HTML. The remaining lists are joined one entry per line, and any list that is null
 * leaves its view unchanged.
 */
package com.app.sportydy.function.hotel.fragment

import android.text.Html
import android.widget.TextView
import com.app.sportydy.R
import com.app.sportydy.base.SportBaseFragment
import com.app.sportydy.function.hotel.activity.HotelDetailActivity
import com.app.sportydy.api.hotel.HotelFacilityApi
import com.app.sportydy.presenter.hotel.HotelFacilityPresenter
import com.app.sportydy.hotel.roominfo.HotelFacilityView

class HotelPolicyFragment:SportBaseFragment<HotelFacilityApi,HotelFacilityView,HotelFacilityPresenter>() {
    override fun initView() {

    }

    override fun initData() {
        val data = (activity as HotelDetailActivity).mData
        data.generalPolicy?.let {
            val facility = view?.findViewById<TextView>(R.id.hotel_description)
            // Html.fromHtml turns the policy markup into styled text before display.
            facility?.text = Html.fromHtml(it)
        }
        data.checkInOutPolicy?.let {
            val facility = view?.findViewById<TextView>(R.id.check_in_out)
            facility?.text = joinLines(data.checkInOutPolicy)
        }
        data.mealPolicy?.let {
            val facility = view?.findViewById<TextView>(R.id.tv_meal)
            facility?.text = joinLines(data.mealPolicy)
        }

        data.petsPolicy?.let {
            val facility = view?.findViewById<TextView>(R.id.tv_pets)
            facility?.text = joinLines(data.petsPolicy)
        }
        data.childPolicy?.let {
            val facility = view?.findViewById<TextView>(R.id.tv_child)
            // The child policy is joined before HTML parsing, and HTML parsing treats the "\n"
            // separators as plain whitespace. The entries therefore run together unless they carry
            // their own line-break tags.
            facility?.text = Html.fromHtml(joinLines(data.childPolicy).toString())
        }

        data.otherPolicy?.let {
            val facility = view?.findViewById<TextView>(R.id.tv_tips)
            facility?.text = joinLines(data.otherPolicy)
        }

    }
    /**
     * Works the same way as HotelFacilityFragment.joinLines: a newline only between entries, and
     * an empty result for an empty list.
     */
    fun joinLines(listData :List<String>) : StringBuilder{
        var sb = StringBuilder()
        listData.forEachIndexed() { index, i ->
            sb.append(i)
            if(index<listData.size-1){
                sb.append("\n")
            }

        }
        return sb
    }
    override fun getLoadTarget(): Any?
        = rootView
    override fun getLayoutId(): Int
        = 2131493006

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
