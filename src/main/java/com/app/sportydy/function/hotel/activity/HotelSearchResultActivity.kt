/*
 * Lists hotel search results page by page, using the query from the "search_params" extra and the
 * stay dates from "start_date" and "end_date". Pull-to-refresh resets the page to 1 and load-more
 * raises it by one; both call the presenter, whose reply comes back in onHotelList or onError. The
 * first page replaces the list and later pages are added to the end, and load-more stays on only
 * while full pages keep arriving. Tapping a hotel opens its details with the city code and the
 * same dates.
 */
package com.app.sportydy.function.hotel.activity

import android.os.Bundle
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.app.sportydy.R
import com.app.sportydy.api.hotel.HotelListApi
import com.app.sportydy.base.SportBaseActivity
import com.app.sportydy.custom.download.utils.LogUtil
import com.app.sportydy.function.hotel.adapter.HotelSearchAdapter
import com.app.sportydy.function.hotel.bean.HotelListData
import com.app.sportydy.function.hotel.bean.HotelQueryParams
import com.app.sportydy.hotel.roominfo.HotelListView
import com.app.sportydy.presenter.hotel.HotelListPresenter
import com.app.sportydy.utils.ToastUtils
import com.app.sportydy.utils.newIntentBuilder
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class HotelSearchResultActivity:
    SportBaseActivity<HotelListApi, HotelListView, HotelListPresenter>(),
    HotelListView ,
    OnRefreshLoadMoreListener {
    /**
     * Set in initData before the first request; its pageNo is the paging cursor that refresh,
     * load-more and onError change.
     */
    lateinit var params: HotelQueryParams
    val adapter = HotelSearchAdapter()
    /**
     * Epoch millis taken from the extras, defaulting to 0, and passed on unchanged to the hotel
     * details screen.
     */
    var checkInDate = 0L
    var checkOutDate = 0L
    override fun getLayoutId(): Int =  R.layout.base_smart_refresh

    override fun initData() {
        params = intent.getSerializableExtra("search_params") as HotelQueryParams
        checkInDate = intent.getLongExtra("start_date",0L)
        checkOutDate = intent.getLongExtra("end_date",0L)
        showLoading2()
        requestList()
    }

    override fun getLoadTarget(): Any? =  findViewById<SmartRefreshLayout>(R.id.base_refresh)

    override fun onRefresh(refreshLayout: RefreshLayout) {
        params.pageNo = 1
        requestList()
    }

    override fun initView() {
        LogUtil.d("HotelSearchResultActivity", "initView ... ")
        findViewById<ImageView>(R.id.iv_back)?.setOnClickListener {
            finish()
        }
        findViewById<RecyclerView>(R.id.base_recycler).adapter = adapter
        findViewById<SmartRefreshLayout>(R.id.base_refresh).setOnRefreshLoadMoreListener(this)
        // Reads the item from this.adapter, not the lambda's adapter parameter; the hotel id is
        // sent as a string.
        adapter.setOnItemClickListener { adapter, view, position ->
            val provider = this.adapter.data.get(position)
            val intent = newIntentBuilder(this, HotelInfoActivity::class.java)
            intent.putExtra("hotel_id", provider!!.hotelId.toString())
            intent.putExtra("city_code", params.cityCode)
            intent.putExtra("check_in_date", checkInDate)
            intent.putExtra("check_out_date", checkOutDate)
            intent.start()
        }
        // Shown when the replaced list is empty, e.g. a first page with no results.
        adapter.setEmptyView(R.layout.layout_empty_view)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        immersionBar?.apply {
            statusBarColor(R.color.settings_white_color)
            fitsSystemWindows(true)
            statusBarDarkFont(true)
            init()
        }
    }

    override fun onError(error: String) {
        showSuccess()
        // Steps the page back after a failed load-more, so the next load-more asks for the same
        // page again: a failed page 3 leaves pageNo at 2 and the retry asks for 3. Page 1 is left
        // as it is.
        params.pageNo?.let { if (it > 1) params.pageNo = it - 1 }
        ToastUtils.showFormat(error)
        findViewById<SmartRefreshLayout>(R.id.base_refresh).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.base_refresh).finishLoadMore()
    }

    private fun requestList() {
        presenter?.loadHotelList(params)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // A null pageNo stays null here.
        params.pageNo = params.pageNo?.plus(1)
        requestList()
    }

    override fun onHotelList(t: HotelListData) {
        showSuccess()
        findViewById<SmartRefreshLayout>(R.id.base_refresh).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.base_refresh).finishLoadMore()
        findViewById<SmartRefreshLayout>(R.id.base_refresh).setEnableLoadMore(false)
        // A reply for page 1 replaces everything; later pages are appended only when they hold
        // items.
        if (params.pageNo == 1) {
            adapter.setNewInstance(t.result.items)
        }else {
            if (!t.result.items.isNullOrEmpty()) {
                adapter.addData(t.result.items)
            }
        }
        // Load-more is turned on only for a full page, e.g. with pageSize 20, a page of 20 allows
        // another load, but 12 or an empty page turns it off.
        if (!t.result.items.isNullOrEmpty() && t.result.items.size >=params.pageSize!!) {
            findViewById<SmartRefreshLayout>(R.id.base_refresh).setEnableLoadMore(true)
        }else {
            findViewById<SmartRefreshLayout>(R.id.base_refresh).setEnableLoadMore(false)
        }
    }
}
