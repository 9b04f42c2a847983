/*
 * Shows a hotel's details: initView asks the presenter for facility data by the intent's hotel id,
 * and the onFacilities callback stores the result and builds a two-tab pager from the shared
 * titles and fragments lists. onCreate styles the status bar after the base setup.
 */
package com.app.sportydy.function.hotel.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.app.sportydy.base.SportBaseActivity
import com.app.sportydy.function.hotel.adapter.HotelPagerAdapter
import com.app.sportydy.function.hotel.bean.HotelFacilityData
import com.app.sportydy.function.hotel.fragment.HotelFacilityFragment
import com.app.sportydy.function.hotel.fragment.HotelPolicyFragment
import com.app.sportydy.api.hotel.HotelFacilityApi
import com.app.sportydy.presenter.hotel.HotelFacilityPresenter
import com.app.sportydy.hotel.roominfo.HotelFacilityView
import com.app.sportydy.utils.setupViewPager
import kotlinx.android.synthetic.main.activity_hotel_detail.*

/**
 * 酒店详情页
 */
class HotelDetailActivity :
    SportBaseActivity<HotelFacilityApi, HotelFacilityView, HotelFacilityPresenter>() ,
    HotelFacilityView {
    // Set only when the callback carries a non-null result, so reading it earlier throws.
    lateinit var mData:HotelFacilityData.ResultBean
    override fun onFacilities(t: HotelFacilityData) {
        t?.apply {
            // A null result skips everything, so the pager gets no adapter.
            t.result ?.let {
                mData = it
                // Titles and fragments are added in matching order, so index 0 is policy and index
                // 1 is facilities; each callback adds another pair.
                titles.add("酒店政策")
                fragments.add(HotelPolicyFragment())
                titles.add("酒店设施")
                fragments.add(
                    HotelFacilityFragment()
                )
                pager_hotel.adapter =
                    HotelPagerAdapter(supportFragmentManager, fragments)
                // With two pages, a limit of 1 keeps both fragments alive.
                pager_hotel.offscreenPageLimit = 1
                tab_hotel.setupViewPager(pager_hotel, titles, this@HotelDetailActivity, fragments)

            }

        }
    }

    override fun getLayoutId(): Int {
        return 2131492918
    }

    private val titles = ArrayList<String>()
    private val fragments = ArrayList<Fragment>()
    override fun initData() {
    }

    override fun initView() {
        // If the extra is missing, no request is made.
        val  hotelId= intent.getStringExtra("hotel_id")
        hotelId?.let {
            presenter?.loadFacilities(it)
        }

        iv_back.setOnClickListener {
           finish()
        }
        // The safe call skips this listener when the view is absent.
        all_room?.setOnClickListener {
            finish()
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        immersionBar?.apply {
            statusBarColor(2131099729)
            autoDarkModeEnable(true)
            statusBarDarkFont(true)
            init()
        }
    }

    override fun getLoadTarget(): Any? {
       return null
    }
}
