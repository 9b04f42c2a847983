/*
 * Shows a two-column staggered grid of products filtered by the arguments passed to create,
 * loading them page by page through the presenter. initData copies the non-empty arguments into
 * queryParams and requests page 1. The presenter answers through onProductListLoaded or onError,
 * which update the adapter and stop the refresh layout's spinners. page is the single page counter
 * shared by all of these: onLoadMore raises it before each request, onError lowers it again, and
 * it decides whether a result replaces the list or is appended to it.
 */
package com.app.sportydy.function.shopping.fragment

import com.app.sportydy.utils.Logger
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.app.sportydy.R
import com.app.sportydy.base.SportBaseFragment
import com.app.sportydy.function.home.adapter.GoodDetailAdapter
import com.app.sportydy.function.home.bean.ProductItemListData
import com.app.sportydy.function.shopping.bean.ProductQueryParams
import com.app.sportydy.function.shopping.mvp.model.ProductListModel
import com.app.sportydy.shopping.presenter.ProductListPresenter
import com.app.sportydy.shopping.view.ProductListCallback
import com.app.sportydy.utils.ToastUtils
import com.app.sportydy.utils.startProductActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class ClassifyItemFragment : SportBaseFragment<ProductListModel, ProductListCallback, ProductListPresenter>(),
    ProductListCallback, OnRefreshLoadMoreListener {
    private val goodDetailAdapter = GoodDetailAdapter()
    /**
     * Kept for the fragment's lifetime, so filters set once in initData still apply to every later
     * page request; only the page field changes afterwards.
     */
    private var queryParams = ProductQueryParams()
    /**
     * 1-based page number of the most recently requested page.
     */
    private var page = 1
    override fun getLayoutId(): Int {
        return R.layout.fragment_shop_goods
    }

    override fun getLoadTarget(): Any {
        // Relies on the fragment's view existing; the !! throws if this is called before the view
        // is created or after it is destroyed.
        return getView()!!.findViewById<View>(R.id.base_layout)
    }

    companion object Factory {
        /**
         * Every filter defaults to an empty string, which initData treats as "no filter". For
         * example, create(categoryId = "12") sets only categoryId on the query.
         */
        fun create(
            category1Id: String = "",
            categoryId: String = "",
            isHot: String = "",
            isNew: String = "",
            brandId: String = "",
        ): ClassifyItemFragment {
            val fragment = ClassifyItemFragment()
            val bundle = Bundle()
            bundle.putString("category1Id", category1Id);
            bundle.putString("categoryId", categoryId);
            bundle.putString("isHot", isHot);
            bundle.putString("isNew", isNew);
            bundle.putString("brandId", brandId);
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }


    override fun initData() {
        showLoading3();
        var categoryId = arguments?.getString("categoryId")
        var category1Id = arguments?.getString("category1Id")
        var isHot = arguments?.getString("isHot")
        var isNew = arguments?.getString("isNew")
        var brandId = arguments?.getString("brandId")
        // TextUtils.isEmpty is true for both null and "", so missing bundle keys and defaulted
        // empty strings both leave the query field at its default.
        if (!TextUtils.isEmpty(category1Id)) {
            queryParams.category1Id = category1Id
        }
        if (!TextUtils.isEmpty(categoryId)) {
            queryParams.categoryId = categoryId
        }
        // Starting at page 1 makes onProductListLoaded replace the adapter contents instead of
        // appending to them.
        page = 1;
        if (!TextUtils.isEmpty(isHot)) {
            queryParams.isHot = isHot
        }
        if (!TextUtils.isEmpty(isNew)) {
            queryParams.isNew = isNew
        }
        if (!TextUtils.isEmpty(brandId)) {
            queryParams.brandId = brandId
        }
        queryParams.page = page.toString()
        Logger.d("测试！！！！2222")
        presenter?.loadProducts(queryParams)
    }


    override fun initView() {
        // Opens the detail screen using the tapped item's detailType and id; nothing happens if
        // the fragment is no longer attached to a context.
        goodDetailAdapter.setOnItemClickListener { adapter, view, position ->
            context?.let {
                startProductActivity(it,
                    goodDetailAdapter.data[position].detailType,
                    goodDetailAdapter.data[position].id.toString())
            }
        }
        getView()!!.findViewById<RecyclerView>(R.id.base_recycler).adapter = goodDetailAdapter
        getView()!!.findViewById<SmartRefreshLayout>(R.id.base_refresh).setOnRefreshLoadMoreListener(this)
        // Refresh and load more both start switched off. onProductListLoaded may turn load more
        // on, but none of these methods turns refresh back on.
        getView()!!.findViewById<SmartRefreshLayout>(R.id.base_refresh).setEnableLoadMore(false)
        getView()!!.findViewById<SmartRefreshLayout>(R.id.base_refresh).setEnableRefresh(false)
        val layoutManager = StaggeredGridLayoutManager(2,
            StaggeredGridLayoutManager.VERTICAL)
        getView()!!.findViewById<RecyclerView>(R.id.base_recycler).layoutManager = layoutManager
        goodDetailAdapter.setEmptyView(R.layout.layout_empty_view)

    }

    fun getAdapter(): GoodDetailAdapter {
        return goodDetailAdapter
    }

    override fun onError(error: String) {
        showSuccess()
        ToastUtils.showFormat(error)
        // Rolls back the increment made in onLoadMore, so the next load more retries the same
        // page. For example, a failed request for page 3 sets page to 2, and the next onLoadMore
        // asks for 3 again. Page 1 is never lowered.
        if (page > 1) {
            page--
        }
        // Both spinners are finished because the layout does not tell which action started the
        // failed request.
        getView()!!.findViewById<SmartRefreshLayout>(R.id.base_refresh).finishRefresh()
        getView()!!.findViewById<SmartRefreshLayout>(R.id.base_refresh).finishLoadMore()
    }

    override fun onProductListLoaded(listData: ProductItemListData) {
        showSuccess()
        getView()!!.findViewById<SmartRefreshLayout>(R.id.base_refresh).finishRefresh()
        getView()!!.findViewById<SmartRefreshLayout>(R.id.base_refresh).finishLoadMore()
        // Page 1 replaces the list, covering the first load and refresh; any later page is
        // appended to the existing items.
        if (page == 1) {
            goodDetailAdapter.setNewInstance(listData.data.goodsList)
        } else {
            goodDetailAdapter.addData(listData.data.goodsList)
        }
        // A page with fewer than 10 items is taken as the last one. For example, 7 items turn load
        // more off, while 10 items keep it on.
        if (listData.data.goodsList.size < 10) {

            getView()!!.findViewById<SmartRefreshLayout>(R.id.base_refresh)
                .setEnableLoadMore(false)
        } else {

            getView()!!.findViewById<SmartRefreshLayout>(R.id.base_refresh)
                .setEnableLoadMore(true)
        }
    }

    // Pull to refresh: reload from the first page
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Resetting page here makes the next result replace the list rather than append to it.
        page = 1;
        queryParams.page = 1.toString()
        presenter?.loadProducts(queryParams)
    }

    // Load more: request the next page
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The counter is raised before the request; onError undoes this if the request fails.
        page++;
        queryParams.page = page.toString()
        presenter?.loadProducts(queryParams)
    }

}
