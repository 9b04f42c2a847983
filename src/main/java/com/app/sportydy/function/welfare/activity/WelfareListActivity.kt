/*
 * Lists welfare entries page by page, with pull-to-refresh and load-more. initData requests the
 * first page, and later pages come through the refresh layout's listener. pageIndex is shared by
 * all these paths: it decides in onWelfareLoaded whether results replace or extend the adapter,
 * and onError rolls it back after a failed load-more. Tapping an entry opens SpecialDetailActivity
 * with that entry's id.
 */
package com.app.sportydy.function.welfare.activity

import android.os.Bundle
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.app.sportydy.R
import com.app.sportydy.base.SportBaseActivity
import com.app.sportydy.function.welfare.adapter.PublicWelfareAdapter
import com.app.sportydy.function.welfare.bean.WelfareData
import com.app.sportydy.utils.ToastUtils
import com.app.sportydy.utils.newIntentBuilder
import com.app.sportydy.welfare.model.WelfareListModel
import com.app.sportydy.welfare.presenter.WelfareListPresenter
import com.app.sportydy.module.welfare.mvp.view.WelfareListCallback
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class WelfareListActivity :
    SportBaseActivity<WelfareListModel, WelfareListCallback, WelfareListPresenter>(),
    WelfareListCallback, OnRefreshLoadMoreListener {
    val adapter = PublicWelfareAdapter()
    /**
     * Holds the page of the request in flight or last loaded. It starts at 1 to match the first
     * request made in initData.
     */
    private var pageIndex = 1
    override fun initData() {
        val recyclerView = findViewById<RecyclerView>(R.id.base_recycler)
        recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val data = adapter.data[position] as WelfareData.DataBean
            val builder = newIntentBuilder(this, SpecialDetailActivity::class.java)
            builder.putExtra("id", data.id)
            builder.start()
        }
        showLoading2()
        // Page 1 is requested directly. Because pageIndex already holds 1, onWelfareLoaded
        // replaces the list.
        presenter?.loadWelfareList(1)

    }

    override fun getLoadTarget(): Any = findViewById<SmartRefreshLayout>(R.id.base_refresh)
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Resetting to 1 makes the next result replace the adapter contents and restarts paging.
        pageIndex = 1
        presenter?.loadWelfareList(pageIndex)

    }

    override fun initView() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        findViewById<SmartRefreshLayout>(R.id.base_refresh).setOnRefreshLoadMoreListener(this)
        // Load-more stays off until a full page arrives in onWelfareLoaded.
        findViewById<SmartRefreshLayout>(R.id.base_refresh).setEnableLoadMore(false)
        findViewById<SmartRefreshLayout>(R.id.base_refresh).setEnableRefresh(true)
        adapter.setEmptyView(R.layout.layout_default_empty)
    }
    override fun getLayoutId(): Int = R.layout.activity_public_welfare

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        immersionBar?.apply {
            statusBarColor(2131099729)
            fitsSystemWindows(true)
            statusBarDarkFont(true)
        }?.init()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Incremented before the request so that the result is appended. onError undoes this if
        // the request fails.
        pageIndex += 1
        presenter?.loadWelfareList(pageIndex)
    }

    override fun onWelfareLoaded(t: WelfareData) {
        showSuccess()
        // Both finish calls run on every result, since nothing records which gesture started the
        // load.
        findViewById<SmartRefreshLayout>(R.id.base_refresh).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.base_refresh).finishLoadMore()
        if (pageIndex == 1) {
            adapter.setNewInstance(t.data)
        } else {
            adapter.addData(t.data)
        }
        // A page with fewer than 10 entries is the last one
        if (t.data.size < 10) {
            // For example, a page of 7 turns load-more off, while a page of exactly 10 keeps it
            // on.
            findViewById<SmartRefreshLayout>(R.id.base_refresh).setEnableLoadMore(false)
        } else {
            findViewById<SmartRefreshLayout>(R.id.base_refresh).setEnableLoadMore(true)
        }
    }

    override fun onError(error: String) {
        ToastUtils.showFormat(error)
        // Only a load-more is rolled back. For example, a failed request for page 3 returns
        // pageIndex to 2, so the next load-more asks for page 3 again. Page 1 is never
        // decremented.
        if (pageIndex > 1) {
            pageIndex -= 1
        }
        findViewById<SmartRefreshLayout>(R.id.base_refresh).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.base_refresh).finishLoadMore()
        // Calls showSuccess, unlike the detail screen's showError, so after a failure the load
        // target is set to its success state rather than an error state.
        showSuccess()
    }

}
