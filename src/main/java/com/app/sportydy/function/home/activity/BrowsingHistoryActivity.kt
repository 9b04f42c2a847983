/*
 * Shows the browsing history as a paged list with load-more only, and clears it after the user
 * confirms a dialog. initData shows the loading state and requests page 1. onFootPrints ends the
 * loading and refresh states, resets the rows on page 1 or appends on later pages, and enables
 * load-more only after a full page. Clearing calls the presenter's clearFootPrints, and
 * onClearFoot then empties the adapter.
 */
package com.app.sportydy.function.home.activity

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.app.sportydy.base.SportBaseActivity
import com.app.sportydy.function.home.adapter.BrowsingGoodAdapter
import com.app.sportydy.function.news.bean.FootPrintData
import com.app.sportydy.model.api.FootPrintApi
import com.app.sportydy.presenter.FootPrintPresenter
import com.app.sportydy.view.home.FootPrintView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.activity_browsing_history.*

class BrowsingHistoryActivity : SportBaseActivity<FootPrintApi, FootPrintView, FootPrintPresenter>(),
    FootPrintView, OnRefreshLoadMoreListener{

    private var pageNo = 1
    private var pageSize = 15

    private var adapter = BrowsingGoodAdapter()

    override fun getLoadTarget(): Any? {
        return base_refresh
    }

    override fun getLayoutId(): Int {
        return 2131492904
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        immersionBar?.statusBarColor(2131099729)
            ?.fitsSystemWindows(true)
            ?.statusBarDarkFont(true)
            ?.init()
    }

    override fun initView() {
        iv_back.setOnClickListener { finish() }

        base_recycler.adapter = adapter
        base_refresh.setOnRefreshLoadMoreListener(this)
        base_refresh.setEnableLoadMore(true)
        // With pull-to-refresh off, pages are requested only from initData and onLoadMore.
        base_refresh.setEnableRefresh(false)

        adapter.setEmptyView(2131493121)

        tv_clear.setOnClickListener {
            AlertDialog.Builder(this)
                .setTitle("确定清空浏览历史么？")
                .setPositiveButton("确定"){
                    _, _,-> getPresenter()?.let {
                        it.clearFootPrints()
                    }
                }
                .setNegativeButton("取消", ClearCancelListener)
                .show()
        }
    }

    override fun initData() {
        showLoading2()
        getPresenter()?.loadFootPrints(pageNo,pageSize)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageNo = 1
        getPresenter()?.loadFootPrints(pageNo,pageSize)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // pageNo moves forward before the request, and onError steps it back if that load fails.
        pageNo++
        getPresenter()?.loadFootPrints(pageNo,pageSize)
    }

    override fun onError(error: String) {
        if (base_refresh.isLoading && pageNo > 1) pageNo--
        base_refresh.finishRefresh()
        base_refresh.finishLoadMore()
    }

    override fun onFootPrints(t: FootPrintData) {
        showSuccess()
        base_refresh.finishLoadMore()
        base_refresh.finishRefresh()

        if(pageNo == 1){
            // Page 1 clears the old rows first, so a null data leaves the list empty.
            adapter.data.clear()
            adapter.notifyDataSetChanged()
            t.data?.let { adapter.addData(it) }
        }else{
            t.data?.let { adapter.addData(it) }
        }

        // With pageSize 15, exactly 15 items keep load-more on, while 14 items, none, or null turn
        // it off.
        if(t.data != null && t.data.isNotEmpty() && t.data.size >= pageSize){
            base_refresh.setEnableLoadMore(true)
        }else{
            base_refresh.setEnableLoadMore(false)
        }
    }

    override fun onClearFoot() {
        // Empties only the local rows, with no page reset.
        adapter.data.clear()
        adapter.notifyDataSetChanged()
    }
}
