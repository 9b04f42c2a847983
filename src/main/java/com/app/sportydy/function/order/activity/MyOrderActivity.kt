/*
 * Shows the user's orders as seven tabs, each an OrderTabFragment built from one title and kept in
 * the container under that title as its tag. initView adds all fragments in one transaction, shows
 * only the selected one, and switches visibility when the SegmentTabLayout reports a new tab.
 * showPosition holds the index of the visible tab and is shared by the first transaction and the
 * tab listener.
 */
package com.app.sportydy.function.order.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.app.sportydy.R
import com.app.sportydy.base.SportBaseActivity
import com.app.sportydy.function.order.fragment.OrderTabFragment
import com.flyco.tablayout.SegmentTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.miteria.common.baseUI.BaseModel
import com.miteria.common.baseUI.BasePresenter
import com.miteria.common.baseUI.BaseView
import androidx.lifecycle.Lifecycle

class MyOrderActivity : SportBaseActivity<BaseModel<Any>, BaseView, BasePresenter<BaseModel<Any>, BaseView>>(), BaseView {

    private val tabTitles = arrayOf("体育", "教育", "健康", "旅游", "购物", "酒店", "机票")

    override fun initView() {
        var showPosition = intent.getIntExtra("showPosition",0)
        val fragments = ArrayList<Fragment>()
        for (title in tabTitles) {
            // Reusing a fragment found by its tag avoids adding a second copy when the fragment
            // manager has restored the earlier ones after recreation.
            val fragment = supportFragmentManager.findFragmentByTag(title) ?: OrderTabFragment.newInstance(title)
            fragments.add(fragment)
        }
        // Non-selected fragments are hidden and capped at STARTED, so only the visible one reaches
        // RESUMED. A showPosition outside 0..6 matches no index and leaves every fragment hidden.
        supportFragmentManager.beginTransaction().apply { fragments.forEachIndexed { i, f -> if (!f.isAdded) add(R.id.container, f, tabTitles[i]); if (i != showPosition) hide(f).setMaxLifecycle(f, Lifecycle.State.STARTED) else show(f).setMaxLifecycle(f, Lifecycle.State.RESUMED) } }.commit()
        findViewById<SegmentTabLayout>(R.id.tab_layout).setTabData(tabTitles)
        findViewById<SegmentTabLayout>(R.id.tab_layout).setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // Selecting the already visible tab does nothing. Otherwise the tapped fragment is
                // matched by identity, shown and resumed, while the rest are hidden and held at
                // STARTED, and then showPosition is updated.
                if (showPosition != position) {
                    supportFragmentManager.beginTransaction().apply { fragments.forEach { if (it === fragments[position]) show(it).setMaxLifecycle(it, Lifecycle.State.RESUMED) else hide(it).setMaxLifecycle(it, Lifecycle.State.STARTED) } }.commit()
                    showPosition = position
                }
            }

            override fun onTabReselect(position: Int) {
            }

        })
        findViewById<SegmentTabLayout>(R.id.tab_layout).currentTab = showPosition
        findViewById<ImageView>(R.id.iv_back)?.setOnClickListener {
            finish()

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        immersionBar?.statusBarColor(2131099729)?.fitsSystemWindows(true)
            ?.statusBarDarkFont(true)
            ?.init()

    }

    override fun getLayoutId(): Int {
        return 2131492930
    }

    override fun initData() {

    }

    override fun getLoadTarget(): Any? {
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
    }


}
