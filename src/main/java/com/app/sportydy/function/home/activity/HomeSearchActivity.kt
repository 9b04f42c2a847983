/*
 * Search screen for goods that shows saved search history and suggested keywords as wrapping tag
 * lists, runs a keyword search through the presenter and pages through the results. The edit box,
 * the go button, a history tag or a suggestion tag each set keyword and call doSearch, which
 * resets page to 1, records the keyword and requests the first page. The presenter answers through
 * onSearchGoods, onGoodSuggest or onError. Later pages are requested by onLoadMore once a full
 * page has enabled load-more. History is read from SportPrefs as a JSON string array in initData
 * and written back in onDestroy, so it carries over between visits.
 */
package com.app.sportydy.function.home.activity

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.app.sportydy.R
import com.app.sportydy.base.SportBaseActivity
import com.app.sportydy.function.home.adapter.SearchTagAdapter
import com.app.sportydy.function.home.adapter.TransverseGoodAdapter
import com.app.sportydy.function.home.bean.GoodSuggestData
import com.app.sportydy.function.home.bean.SearchGoodData
import com.app.sportydy.model.api.GoodApi
import com.app.sportydy.presenter.SearchPresenter
import com.app.sportydy.view.home.GoodSearchView
import com.app.sportydy.utils.SportPrefs
import com.app.sportydy.utils.ToastUtils
import com.app.sportydy.utils.startProductActivity
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener

/**
 * Implements OnLoadMoreListener so the activity can be handed to base_refresh in initView; its
 * onLoadMore asks for the next page of the current keyword.
 */
class HomeSearchActivity : SportBaseActivity<GoodApi, GoodSearchView, SearchPresenter>(),
        GoodSearchView, OnLoadMoreListener {

    /**
     * Fills base_recycler with result items; a tap opens the product using the item's detailType
     * and id.
     */
    private val goodAdapter = TransverseGoodAdapter()
    private val historyAdapter = SearchTagAdapter()
    private val recommendAdapter = SearchTagAdapter()
    /**
     * page starts at 0 and doSearch sets it to 1. onLoadMore increments it, so page 1 means a fresh
     * result list and any higher page is appended.
     */
    private var page = 0
    private var pageSize = 10
    /**
     * Holds the last submitted search. onLoadMore reuses it, so paging always continues the most recent
     * search.
     */
    private var keyword: String = ""
    /**
     * Keywords in the order they were first searched, with no duplicates; this is the list saved
     * in onDestroy.
     */
    private val historyList = mutableListOf<String>()

    override fun initData() {
        // The default "[]" means a first launch parses to an empty list, so the history layout
        // keeps whatever visibility the layout file gives it.
        var json = SportPrefs.instance().get("USER_SEARCH_HISTORY", "[]").toString()

        historyList.addAll(JSON.parseArray(json, String::class.java))
        if (historyList.size > 0) {
            findViewById<LinearLayout>(R.id.history_layout).visibility = View.VISIBLE
            historyAdapter.setNewInstance(historyList)
        }
        // The answer arrives in onGoodSuggest.
        presenter?.loadSuggestions()
    }

    override fun initView() {

        findViewById<ImageView>(R.id.iv_clear).setOnClickListener {
            findViewById<EditText>(R.id.et_search).setText("")
        }
        findViewById<EditText>(R.id.et_search).setOnEditorActionListener { v, actionId, event ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    // The text is trimmed before the empty test, so input made only of spaces
                    // starts no search.
                    val keyWord = v.text.toString().trim()
                    if (keyWord.isNotEmpty()) {
                        keyword = v.text.toString().trim()
                        doSearch()
                    }
                }
            }

            // Returns false for every action, search included, so the listener never consumes the
            // event.
            false
        }

        historyAdapter.setOnItemClickListener { adapter, view, position ->
            keyword = historyAdapter.getItem(position)
            doSearch()
        }

        recommendAdapter.setOnItemClickListener { adapter, view, position ->
            keyword = recommendAdapter.getItem(position)
            doSearch()
        }

        goodAdapter.setOnItemClickListener { _, _, position ->
            startProductActivity(this, goodAdapter.getItem(position).detailType, goodAdapter.getItem(position).id.toString())
        }

        // The adapter shows this view whenever it holds no items.
        goodAdapter.setEmptyView(2131493121)

        val layoutManager = FlexboxLayoutManager(this)
        layoutManager.flexDirection = FlexDirection.ROW
        layoutManager.flexWrap = FlexWrap.WRAP
        layoutManager.justifyContent = JustifyContent.FLEX_START
        findViewById<RecyclerView>(R.id.history_recycler).layoutManager = layoutManager

        // Each RecyclerView gets its own FlexboxLayoutManager because a layout manager can be
        // attached to only one RecyclerView at a time.
        val layoutManager2 = FlexboxLayoutManager(this)
        layoutManager2.flexDirection = FlexDirection.ROW
        layoutManager2.flexWrap = FlexWrap.WRAP
        layoutManager2.justifyContent = JustifyContent.FLEX_START
        findViewById<RecyclerView>(R.id.recommend_recycler).layoutManager = layoutManager2

        findViewById<RecyclerView>(R.id.base_recycler).adapter = goodAdapter
        findViewById<RecyclerView>(R.id.history_recycler).adapter = historyAdapter
        findViewById<RecyclerView>(R.id.recommend_recycler).adapter = recommendAdapter

        // Passing this lets base_refresh call back into onLoadMore for later pages.
        findViewById<SmartRefreshLayout>(R.id.base_refresh).setOnLoadMoreListener(this)
        // Load-more stays off until onSearchGoods sees a full page; pull-to-refresh is never used
        // here.
        findViewById<SmartRefreshLayout>(R.id.base_refresh).setEnableLoadMore(false)
        findViewById<SmartRefreshLayout>(R.id.base_refresh).setEnableRefresh(false)

        // Same trim-and-skip rule as the keyboard search action.
        findViewById<TextView>(R.id.tv_go_search).setOnClickListener {
            val keyWord = findViewById<EditText>(R.id.et_search).text.toString().trim()
            if (keyWord.isEmpty()) {
                return@setOnClickListener
            }
            keyword = findViewById<EditText>(R.id.et_search).text.toString().trim()
            doSearch()
        }

        findViewById<ImageView>(R.id.history_delete).setOnClickListener {

            // Only the positive button clears historyList; the cleared list is what onDestroy
            // later saves.
            AlertDialog.Builder(this)
                    .setTitle("确定清空搜索历史么？")
                    .setPositiveButton("确定") { dialog, which ->
                        historyList.clear()
                        historyAdapter.notifyDataSetChanged()
                    }
                    .setNegativeButton("取消") { dialog, which -> }
                    .show()
        }

        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate so the base activity's immersionBar can be used; each call is
        // null-safe.
        immersionBar?.statusBarColor(2131099729)?.fitsSystemWindows(true)?.statusBarDarkFont(true)?.init()
    }

    override fun getLayoutId() = 2131492917

    override fun getLoadTarget(): Any? = null

    override fun onDestroy() {
        super.onDestroy()
        // Saving here means history is written once per visit, in the form initData reads back.
        SportPrefs.instance().put("USER_SEARCH_HISTORY", JSON.toJSONString(historyList))
    }

    override fun onGoodSuggest(suggestData: GoodSuggestData) {

        // Null or empty data leaves the recommend layout and its adapter untouched.
        suggestData.data.takeIf { !it.isNullOrEmpty() }?.let {
            val list = mutableListOf<String>().apply {
                for (item in suggestData.data) {
                    add(item.keyword)
                }
            }
            findViewById<LinearLayout>(R.id.recommend_layout).visibility = View.VISIBLE
            recommendAdapter.setNewInstance(list)
        }

    }

    /**
     * Every new search goes through here, so page 1 makes onSearchGoods replace the list instead
     * of appending to it.
     */
    fun doSearch() {
        page = 1
        // A repeated keyword keeps its first position in the history.
        if (!historyList.contains(keyword)) {
            historyList.add(keyword)
        }
        hideKeyboard()
        presenter?.searchGoods(keyword, page, pageSize)
    }

    override fun onSearchGoods(hotGoodCityInfo: SearchGoodData) {
        // An empty first page shows a toast and returns before the result layout appears, so the
        // tag area and any earlier results stay as they were.
        if (page == 1) {
            if (hotGoodCityInfo.data.items.isNullOrEmpty()) {
                ToastUtils.showFormat("没有找到您要的商品！")
                return
            }
        }
        findViewById<LinearLayout>(R.id.good_layout).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.search_tag_layout).visibility = View.GONE
        findViewById<SmartRefreshLayout>(R.id.base_refresh).finishLoadMore()
        if (page == 1) {
            goodAdapter.setNewInstance(hotGoodCityInfo.data.items)
        } else {
            goodAdapter.addData(hotGoodCityInfo.data.items)
        }
        // For example, 10 items enable load-more and 4 items disable it, ending paging for this
        // keyword.
        if (hotGoodCityInfo.data.items.size < 10) {
            findViewById<SmartRefreshLayout>(R.id.base_refresh).setEnableLoadMore(false)
        } else {
            findViewById<SmartRefreshLayout>(R.id.base_refresh).setEnableLoadMore(true)
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // page is raised before the request so onError can step it back if this load fails.
        page++
        presenter?.searchGoods(keyword, page, pageSize, false)
    }

    override fun onError(error: String) {
        // isLoading marks a failed load-more; page goes back, e.g. from 3 to 2, so the next swipe
        // asks for page 3 again.
        if (findViewById<SmartRefreshLayout>(R.id.base_refresh).isLoading && page > 1) page--
        findViewById<SmartRefreshLayout>(R.id.base_refresh).finishLoadMore()
    }


}
