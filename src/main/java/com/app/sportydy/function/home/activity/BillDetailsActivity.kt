/*
 * Lists the user's bill entries in two tabs, expenses and income, and pages through them with
 * pull-to-refresh and load-more. Every request goes through loadBills, which sends the current
 * flowType, pageNo and pageSize to the presenter. The result returns in onBillDetails, which
 * replaces the list on page 1 and appends on later pages. flowType and pageNo are shared state.
 * Tab changes, refresh and load-more set them before calling loadBills, and onError rolls pageNo
 * back after a failed load-more.
 */
package com.app.sportydy.function.home.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.sportydy.base.SportBaseActivity
import com.app.sportydy.function.home.adapter.BillDetailsAdapter
import com.app.sportydy.function.home.bean.BillDetailsData
import com.app.sportydy.model.api.BillDetailsApi
import com.app.sportydy.presenter.BillDetailsPresenter
import com.app.sportydy.view.home.BillDetailsView
import com.google.android.material.tabs.TabLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.activity_bill_details.*

class BillDetailsActivity : SportBaseActivity<BillDetailsApi, BillDetailsView, BillDetailsPresenter>(),
    BillDetailsView, OnRefreshListener, OnRefreshLoadMoreListener {

    // 2 for the first tab and 1 for the second, as set in onTabSelected.
    private var flowType = 2
    private var pageNo = 1
    private var pageSize = 25
    private val adapter = BillDetailsAdapter()

    override fun getLayoutId(): Int {
        return 2131492900
    }

    override fun initData() {
        tabLayout.addTab(tabLayout.newTab().setText("支出"))
        tabLayout.addTab(tabLayout.newTab().setText("收入"))

        base_recycler.layoutManager = LinearLayoutManager(this)
        base_recycler.adapter = adapter
        adapter.setEmptyView(2131493121)

        // Loads page 1 of the first tab before the tab listener is attached, so adding the tabs
        // does not reach onTabSelected and trigger a second load.
        loadBills()

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                when {
                    tab.position == 0 -> {
                        flowType = 2
                    }
                    else -> {
                        flowType = 1
                    }
                }
                // A tab switch restarts at page 1, so onBillDetails replaces the list instead of
                // appending. It keeps the default isCache of true, while refresh and load-more
                // pass false.
                pageNo = 1

                loadBills()
            }

        })

    }

    override fun initView() {
        iv_back.setOnClickListener { finish() }
        base_refresh.setOnRefreshLoadMoreListener(this)
        // Load-more stays off until onBillDetails sees a full page.
        base_refresh.setEnableLoadMore(false)
        base_refresh.setEnableRefresh(true)
    }

    override fun getLoadTarget(): Any? {
        return null
    }

    /**
     * 获取我的账单
     * @param isCache      是否加载缓存数据
     */
    private fun loadBills(isCache: Boolean = true) {
        val param = HashMap<String, Any>()
        param["flowType"] = flowType
        param["pageNo"] = pageNo
        param["pageSize"] = pageSize
        getPresenter()?.loadBillDetails(param, isCache)
    }

    override fun onBillDetails(t: BillDetailsData) {

        base_refresh.finishRefresh()
        base_refresh.finishLoadMore()

        if(pageNo == 1){
            // On page 1 the list is replaced by whatever items holds, so an empty first page
            // clears it and the empty view can show.
            adapter.setNewInstance(t.result.items)
        } else {
            if(t.result.items != null && t.result.items.isNotEmpty()){
                adapter.addData(t.result.items)
            }
        }

        // Only a full page keeps load-more on. With pageSize 25, a page of 25 items enables it,
        // while 12 items, or none, disable it.
        if(t.result.items != null && t.result.items.isNotEmpty()){
            if(t.result.items.size < pageSize){
                base_refresh.setEnableLoadMore(false)
            }else{
                base_refresh.setEnableLoadMore(true)
            }
        }else {
            base_refresh.setEnableLoadMore(false)
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageNo = 1
        loadBills(false)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // pageNo moves forward before the request, and onError undoes this if the load fails.
        pageNo++
        loadBills(false)
    }

    override fun onError(error: String) {
        // Rolls back only a load-more in progress. After a failed load of page 3, pageNo returns
        // to 2, so the next load-more asks for page 3 again.
        if (base_refresh.isLoading && pageNo > 1) pageNo--
        base_refresh.finishRefresh()
        base_refresh.finishLoadMore()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        immersionBar?.statusBarColor(2131099729)
            ?.fitsSystemWindows(true)
            ?.statusBarDarkFont(true)
            ?.init()
    }
}
