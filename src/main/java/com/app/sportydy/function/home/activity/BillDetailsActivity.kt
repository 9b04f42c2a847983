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
import com.scwang.smart.refresh.layout.a.f
import com.scwang.smart.refresh.layout.b.e
import com.scwang.smart.refresh.layout.b.h
import kotlinx.android.synthetic.main.activity_bill_details.*

class BillDetailsActivity : SportBaseActivity<BillDetailsApi, BillDetailsView, BillDetailsPresenter>(),
    BillDetailsView, e, h {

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
                pageNo = 1

                loadBills()
            }

        })

    }

    override fun initView() {
        iv_back.setOnClickListener { finish() }
        base_refresh.E(this)
        base_refresh.z(false)
        base_refresh.A(true)
    }

    override fun getLoadTarget(): Any? {
        return null
    }

    /**
     * 获取我的账单
     * @param isCache      是否加载缓存数据
     */
    private fun loadBills(isCache: Boolean = true) {
        val param = HashMap<String, Any?>()
        param["flowType"] = flowType
        param["pageNo"] = pageNo
        param["pageSize"] = pageSize
        getPresenter()?.loadBillDetails(param, isCache)
    }

    override fun onBillDetails(t: BillDetailsData) {

        base_refresh.j()
        base_refresh.o()

        if(pageNo == 1){
            adapter.setNewInstance(t.result.items)
        } else {
            if(t.result.items != null && t.result.items.isNotEmpty()){
                adapter.addData(t.result.items)
            }
        }

        if(t.result.items != null && t.result.items.isNotEmpty()){
            if(t.result.items.size < pageSize){
                base_refresh.z(false)
            }else{
                base_refresh.z(true)
            }
        }else {
            base_refresh.z(true)
        }
    }

    override fun e0(refreshLayout: f) {
        pageNo = 1
        loadBills(false)
    }

    override fun t(refreshLayout: f) {
        pageNo++
        loadBills(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        immersionBar?.a0(2131099729)
            ?.j(true)
            ?.c0(true)
            ?.D()
    }
}
