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
import com.scwang.smart.refresh.layout.a.f
import com.scwang.smart.refresh.layout.b.h

class WelfareListActivity :
    SportBaseActivity<WelfareListModel, WelfareListCallback, WelfareListPresenter>(),
    WelfareListCallback, h {
    val adapter = PublicWelfareAdapter()
    /**
     * Pages are 1-based. A refresh resets to 1 and loading more raises the page by one.
     */
    private var pageIndex = 1
    override fun initData() {
        val recyclerView = findViewById<RecyclerView>(R.id.base_recycler)
        recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val data = adapter.data[position] as WelfareData.DataBean
            val builder = newIntentBuilder(this, SpecialDetailActivity::class.java)
            // SpecialDetailActivity reads this under "id" with a default of 0.
            builder.putExtra("id", data.id)
            builder.start()
        }
        showLoading2()
        // The first request is page 1 to match pageIndex's starting value, so its result replaces
        // the list.
        presenter?.loadWelfareList(1)

    }

    override fun getLoadTarget(): Any = findViewById<SmartRefreshLayout>(R.id.base_refresh)
    override fun e0(refreshLayout: f) {
        // Resetting to 1 makes onWelfareLoaded replace the list instead of appending to it.
        pageIndex = 1
        presenter?.loadWelfareList(pageIndex)

    }

    override fun initView() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        findViewById<SmartRefreshLayout>(R.id.base_refresh).E(this)
        findViewById<SmartRefreshLayout>(R.id.base_refresh).z(false)
        findViewById<SmartRefreshLayout>(R.id.base_refresh).A(true)
        adapter.setEmptyView(R.layout.layout_default_empty)
    }
    override fun getLayoutId(): Int = R.layout.activity_public_welfare

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        immersionBar?.apply {
            a0(2131099729)
            j(true)
            c0(true)
        }?.D()
    }

    override fun t(refreshLayout: f) {
        pageIndex += 1
        presenter?.loadWelfareList(pageIndex)
    }

    override fun onWelfareLoaded(t: WelfareData) {
        showSuccess()
        findViewById<SmartRefreshLayout>(R.id.base_refresh).o()
        findViewById<SmartRefreshLayout>(R.id.base_refresh).j()
        // Page 1 replaces the adapter contents. Any later page is appended.
        if (pageIndex == 1) {
            adapter.setNewInstance(t.data)
        } else {
            adapter.addData(t.data)
        }
        // A page with fewer than 10 entries is the last one
        if (t.data.size < 10) {
            findViewById<SmartRefreshLayout>(R.id.base_refresh).z(false)
        } else {
            findViewById<SmartRefreshLayout>(R.id.base_refresh).z(true)
        }
    }

    override fun onError(error: String) {
        ToastUtils.showFormat(error)
        // showSuccess is called instead of showError, so entries that were already loaded stay
        // visible after a failed request.
        showSuccess()
    }

}
