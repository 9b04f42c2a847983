package com.app.sportydy.function.home.activity

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.app.sportydy.base.SportBaseActivity
import com.app.sportydy.function.home.adapter.BrowsingGoodAdapter
import com.app.sportydy.function.news.bean.FootPrintData
import com.app.sportydy.mvp.module.home.model.FootPrintApi
import com.app.sportydy.mvp.module.home.presenter.FootPrintPresenter
import com.app.sportydy.view.home.FootPrintView
import com.scwang.smart.refresh.layout.a.f
import com.scwang.smart.refresh.layout.b.h
import kotlinx.android.synthetic.main.activity_browsing_history.*

class BrowsingHistoryActivity : SportBaseActivity<FootPrintApi, FootPrintView, FootPrintPresenter>(),
    FootPrintView, h{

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
        immersionBar?.a0(2131099729)
            ?.j(true)
            ?.c0(true)
            ?.D()
    }

    override fun initView() {
        iv_back.setOnClickListener { finish() }

        base_recycler.adapter = adapter
        base_refresh.E(this)
        base_refresh.z(true)
        base_refresh.A(false)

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

    override fun e0(refreshLayout: f) {
        pageNo = 1
        getPresenter()?.loadFootPrints(pageNo,pageSize)
    }

    override fun t(refreshLayout: f) {
        pageNo++
        getPresenter()?.loadFootPrints(pageNo,pageSize)
    }

    override fun onFootPrints(t: FootPrintData) {
        showSuccess()
        base_refresh.o()
        base_refresh.j()

        if(pageNo == 1){
            adapter.data.clear()
            t.data?.let { adapter.addData(it) }
        }else{
            t.data?.let { adapter.addData(it) }
        }

        if(t.data != null && t.data.isNotEmpty() && t.data.size >= pageSize){
            base_refresh.z(true)
        }else{
            base_refresh.z(false)
        }
    }

    override fun onClearFoot() {
        adapter.data.clear()
        adapter.notifyDataSetChanged()
    }
}
