package com.app.sportydy.function.home.activity

import android.os.Bundle
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.app.sportydy.R
import com.app.sportydy.model.api.ActivityApi
import com.app.sportydy.presenter.ActivityPresenter
import com.app.sportydy.view.home.ActivityInfoView
import com.app.sportydy.base.SportBaseActivity
import com.app.sportydy.function.home.adapter.EventListAdapter
import com.app.sportydy.function.home.bean.ActivityInfoData
import com.app.sportydy.utils.ToastUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.a.f
import com.scwang.smart.refresh.layout.b.h

class EventListActivity : SportBaseActivity<ActivityApi, ActivityInfoView, ActivityPresenter>(), ActivityInfoView,
    h {

    override val layoutId: Int
        get() = 2131492912
    override val loadTarget: Any?
        get() = findViewById<SmartRefreshLayout>(R.id.base_refresh)

    override fun initData() {
        // Pages start at 1, so the first load and every refresh use page 1.
        showLoading2()
        presenter?.loadActivities(pageNum,pageSize)
    }

    override fun onError(error: String) {
        ToastUtils.show(error)
        showSuccess()
    }

    private var adapter = EventListAdapter()

    override fun initView() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        findViewById<RecyclerView>(R.id.base_recycler).adapter = adapter
        findViewById<SmartRefreshLayout>(R.id.base_refresh).E(this)
        findViewById<SmartRefreshLayout>(R.id.base_refresh).z(false)
        findViewById<SmartRefreshLayout>(R.id.base_refresh).A(true)
        adapter.setEmptyView(2131493121)

    }

    private var pageSize = 15
    private var pageNum = 1

    override fun onActivityInfo(t: ActivityInfoData) {
        showSuccess()
        findViewById<SmartRefreshLayout>(R.id.base_refresh).o()
        findViewById<SmartRefreshLayout>(R.id.base_refresh).j()
        // Page 1 replaces the list, because it is either the first load or a refresh. Later pages
        // append.
        if(pageNum == 1){
            adapter.data.clear()
            adapter.addData(t.data)
        }else{
            adapter.addData(t.data)
        }

        // 不满一页时关闭加载更多
        if(t.data?.size!! < pageSize){
            findViewById<SmartRefreshLayout>(R.id.base_refresh).z(false)
        }else{
            findViewById<SmartRefreshLayout>(R.id.base_refresh).z(true)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 状态栏样式
        immersionBar?.a0(2131099729)?.j(true)?.c0(true)?.D()
    }

    // 加载更多
    override fun t(refreshLayout: f) {
        // The page number is advanced before the request, so the response is treated as an append.
        pageNum++

        presenter?.loadActivities(pageNum,pageSize)
    }

    // 下拉刷新
    override fun e0(refreshLayout: f) {
        // Resetting to 1 makes onActivityInfo clear the old list before adding results.
        pageNum = 1
        presenter?.loadActivities(pageNum,pageSize)
    }
}
