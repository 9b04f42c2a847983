/*
 * Shows a paged list of topics for one category, with pull-to-refresh and load-more. newInstance
 * stores the category id in the arguments, and loadData reads it and fetches page 1. pageNum is
 * the state all the callbacks share: onRefresh resets it to 1, onLoadMore raises it, and onError
 * undoes that raise. onTopicInfo replaces the list for page 1 and appends to it for later pages.
 * It turns load-more on only when a full page arrives.
 */
package com.app.sportydy.function.news.fragment

import android.os.Bundle
import com.app.sportydy.R
import com.app.sportydy.base.SportBaseFragment
import com.app.sportydy.function.news.adapter.NewsItemAdapter
import com.app.sportydy.function.news.bean.TopicInfoData
import com.app.sportydy.news.model.TopicInfoModel
import com.app.sportydy.news.topic.presenter.TopicInfoPresenter
import com.app.sportydy.view.topic.TopicInfoView
import com.app.sportydy.utils.CommonUtils
import com.app.sportydy.utils.ToastUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.fragment_news_item.*

class NewItemFragment : SportBaseFragment<TopicInfoModel, TopicInfoView, TopicInfoPresenter>(),
    TopicInfoView, OnRefreshLoadMoreListener {

    // This stays empty until loadData reads it from the arguments.
    private var categoryId: String = ""
    private var pageNum: Int = 1
    private var pageSize: Int = 10
    // One adapter serves the whole life of the fragment. It is attached in initView.
    private var adapter = NewsItemAdapter()

    override fun onTopicInfo(t: TopicInfoData) {
        showSuccess()
        base_refresh.finishRefresh()
        base_refresh.finishLoadMore()
        // Page 1 replaces the content, so a refresh drops the old rows before adding new ones.
        if (pageNum == 1) {
            adapter.data.clear()
            adapter.notifyDataSetChanged()
            t.data?.let { adapter.addData(it) }
        } else {
            t.data?.let { adapter.addData(it) }
        }
        // A full page means more may follow. With pageSize 10, a reply of 10 items turns load-more
        // on, while 7 items, an empty list or null turn it off.
        if (t.data.isNullOrEmpty().not() && t.data?.size!! >= pageSize) {
            base_refresh.setEnableLoadMore(true)
        } else {
            base_refresh.setEnableLoadMore(false)
        }
    }

    override fun loadData() {
        // Reads the id that newInstance stored under the same key.
        categoryId = arguments?.getString("categoryId", "").toString()
        showLoading3()
        getPresenter()?.loadTopics(categoryId, pageNum, pageSize)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Resetting the page makes onTopicInfo replace the list instead of appending to it.
        pageNum = 1
        getPresenter()?.loadTopics(categoryId, pageNum, pageSize)
    }

    override fun getLoadTarget(): Any = base_layout

    override fun initView() {
        base_recycler.adapter = adapter
        base_refresh.setOnRefreshLoadMoreListener(this)
        // Load-more stays off until a full first page arrives.
        base_refresh.setEnableLoadMore(false)
        base_refresh.setEnableRefresh(true)
        adapter.setEmptyView(R.layout.empty_layout)
        // Adds 15dp of top padding, converted to pixels.
        base_recycler.setPadding(0, CommonUtils.dpToPx(15f), 0, 0)
    }

    override fun onError(error: String) {
        showSuccess()
        base_refresh.finishRefresh()
        base_refresh.finishLoadMore()
        // Undoes a failed load-more. If page 3 fails, pageNum goes back to 2, so the next
        // load-more asks for page 3 again. Page 1 is never decremented.
        if (pageNum > 1) pageNum--
        ToastUtils.showFormat(error)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page is raised before the request, so onTopicInfo sees a value above 1 and appends.
        pageNum++
        getPresenter()?.loadTopics(categoryId, pageNum, pageSize)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getLayoutId(): Int = R.layout.fragment_news_item

    companion object Factory {
        /**
         * The "categoryId" key must match the one read in loadData.
         */
        fun newInstance(categoryId: String): NewItemFragment {
            val fra = NewItemFragment()
            val bundle = Bundle()
            bundle.putString("categoryId", categoryId)
            fra.arguments = bundle
            return fra
        }
    }

}
