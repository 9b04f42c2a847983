/*
 * Two-tab screen that puts a traveler list fragment and an address list fragment into a ViewPager
 * with sliding tabs. It loads no data of its own; initData is empty and all setup happens in
 * initView.
 */
package com.app.sportydy.function.home.activity

import android.os.Bundle
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.app.sportydy.R
import com.app.sportydy.base.SportBaseActivity
import com.app.sportydy.function.home.fragment.InfoAddressListFragment
import com.app.sportydy.function.home.fragment.InfoTravelerListFragment
import com.flyco.tablayout.SlidingTabLayout
import com.miteria.common.adapter.FragmentLazyPagerAdapter
import com.miteria.common.baseUI.BaseModel
import com.miteria.common.baseUI.BasePresenter
import com.miteria.common.baseUI.BaseView

class InformationActivity : SportBaseActivity<BaseModel<Any>, BaseView, BasePresenter<BaseModel<Any>, BaseView>>(), BaseView {

    /**
     * Titles pair with the fragments by index, so their order must match the list built in
     * initView.
     */
    private val tabTitles = arrayOf("出行人", "收货地址")

    override fun initData() {
    }

    override fun getLayoutId() = 2131492925

    override fun getLoadTarget(): Any? = null

    override fun initView() {
        val fragments = ArrayList<Fragment>()
        fragments.add(InfoTravelerListFragment())
        fragments.add(InfoAddressListFragment())

        val pagerAdapter = FragmentLazyPagerAdapter(supportFragmentManager, fragments, tabTitles.asList())
        findViewById<ViewPager>(R.id.pager_info).adapter = pagerAdapter
        // Called after the pager has its adapter, so the tab layout can read the page titles.
        findViewById<SlidingTabLayout>(R.id.tab_info).setViewPager(findViewById<ViewPager>(R.id.pager_info))

        val iv_back = findViewById<ImageView>(R.id.iv_back)
        // A missing iv_back just leaves the screen without a back handler.
        iv_back?.let {
            it.setOnClickListener {
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        immersionBar?.statusBarColor(2131099729)?.fitsSystemWindows(true)?.statusBarDarkFont(true)?.init()

    }

}
