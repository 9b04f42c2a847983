/*
 * Shows a paged list of activities with pull-to-refresh and load-more. pageNum and pageSize drive
 * each request to the presenter. onActivityInfo replaces the list on page 1, appends on later
 * pages, and turns load-more on only when a full page comes back. onError ends both refresh states
 * and steps pageNum back after a failed later page, so the same page is asked for again.
 */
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
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class EventListActivity : SportBaseActivity<ActivityApi, ActivityInfoView, ActivityPresenter>(), ActivityInfoView,
    OnRefreshLoadMoreListener {

    override fun getLayoutId(): Int
        = 2131492912
    override fun getLoadTarget(): Any?
        = findViewById<SmartRefreshLayout>(R.id.base_refresh)

    override fun initData() {
        // The first load shows the full-screen loading state, while refresh and load-more use the
        // refresh layout's own indicators.
        showLoading2()
        presenter?.loadActivities(pageNum,pageSize)
    }

    override fun onError(error: String) {
        ToastUtils.show(error)
        showSuccess()
        findViewById<SmartRefreshLayout>(R.id.base_refresh).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.base_refresh).finishLoadMore()
        // Undoes the increment from onLoadMore. If page 3 fails, pageNum goes back to 2 and the
        // next load-more asks for 3 again.
        if (pageNum > 1) pageNum--
    }

    private var adapter = EventListAdapter()

    override fun initView() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        findViewById<RecyclerView>(R.id.base_recycler).adapter = adapter
        findViewById<SmartRefreshLayout>(R.id.base_refresh).setOnRefreshLoadMoreListener(this)
        // Load-more starts off and is turned on only once a full page arrives.
        findViewById<SmartRefreshLayout>(R.id.base_refresh).setEnableLoadMore(false)
        findViewById<SmartRefreshLayout>(R.id.base_refresh).setEnableRefresh(true)
        adapter.setEmptyView(2131493121)

    }

    private var pageSize = 15
    private var pageNum = 1

    override fun onActivityInfo(t: ActivityInfoData) {
        showSuccess()
        findViewById<SmartRefreshLayout>(R.id.base_refresh).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.base_refresh).finishLoadMore()
        if(pageNum == 1){
            // Page 1 means a first load or a refresh, so the old items are dropped before the new
            // ones are added.
            adapter.data.clear()
            adapter.notifyDataSetChanged()
            adapter.addData(t.data)
        }else{
            adapter.addData(t.data)
        }

        // 不满一页时关闭加载更多
        if(t.data?.size!! < pageSize){
            findViewById<SmartRefreshLayout>(R.id.base_refresh).setEnableLoadMore(false)
        }else{
            findViewById<SmartRefreshLayout>(R.id.base_refresh).setEnableLoadMore(true)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 状态栏样式
        immersionBar?.statusBarColor(2131099729)?.fitsSystemWindows(true)?.statusBarDarkFont(true)?.init()
    }

    // 加载更多
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        pageNum++

        presenter?.loadActivities(pageNum,pageSize)
    }

    // 下拉刷新
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Going back to page 1 makes onActivityInfo replace the list instead of appending to it.
        pageNum = 1
        presenter?.loadActivities(pageNum,pageSize)
    }
}
