/*
 * Shows one paged list of shop orders for a given showType and category1Id, with pull-to-refresh
 * and load-more from a smart refresh layout. Pages come from the presenter, and onShopOrderList
 * renders them into OrderListAdapter. Buttons on each order either open ShopPayActivity or call a
 * presenter operation. Every operation callback posts an OrderStatusEvent, and each registered
 * fragment receives it, resets to page 1 and reloads. initView registers with EventBus and
 * onDestroy unregisters.
 */
package com.app.sportydy.function.order.fragment

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import com.app.sportydy.R
import com.app.sportydy.base.SportBaseFragment
import com.app.sportydy.function.order.adapter.OnItemClickListener2
import com.app.sportydy.function.order.adapter.OrderListAdapter
import com.app.sportydy.function.order.bean.OrderStatusEvent
import com.app.sportydy.function.shopping.activity.ShopPayActivity
import com.app.sportydy.function.shopping.bean.HandleOptionBean
import com.app.sportydy.function.shopping.bean.OrderParam
import com.app.sportydy.function.shopping.bean.ShopOrderListData
import com.app.sportydy.function.shopping.bean.SimpleResponce
import com.app.sportydy.order.model.ShopOrderListModel
import com.app.sportydy.order.presenter.ShopOrderListPresenter
import com.app.sportydy.view.order.ShopOrderListView
import com.app.sportydy.payment.PayStatusEvent
import com.app.sportydy.utils.ToastUtils
import com.app.sportydy.utils.newIntentBuilder
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.fragment_shop_status_order.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ShopOrderFragment : SportBaseFragment<ShopOrderListModel, ShopOrderListView, ShopOrderListPresenter>(), ShopOrderListView, OnRefreshLoadMoreListener {
    companion object Factory {
        /**
         * Stores both values in the arguments bundle, so initData can read them back after the
         * fragment is recreated.
         */
        fun create(showType: Int, category1Id: Int): ShopOrderFragment {
            val fragment = ShopOrderFragment()
            val bundle = Bundle()
            bundle.putInt("showType", showType)
            bundle.putInt("category1Id", category1Id)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var showType = 0
    private var category1Id = 0
    val adapter = OrderListAdapter()
    /**
     * One-based page index, changed by refresh, load-more, events and onError before each
     * loadOrderList call.
     */
    private var pageNum = 1
    private var pageSize = 10
    override fun getLayoutId() = R.layout.fragment_shop_status_order

    /**
     * These three callbacks do not touch the list. They broadcast an OrderStatusEvent, and the
     * subscriber below then reloads page 1 here and in any other live fragment.
     */
    override fun onShopDelete(t: SimpleResponce) {
        EventBus.getDefault().post(OrderStatusEvent())
    }

    override fun onShopUpdate(t: SimpleResponce) {
        EventBus.getDefault().post(OrderStatusEvent())
    }

    override fun initData() {
        // Expects the bundle built by create, since the non-null assertion throws when arguments
        // is null. A missing key falls back to 0.
        showType = arguments?.getInt("showType", 0)!!
        category1Id = arguments?.getInt("category1Id", 0)!!
        showLoading3()
        getPresenter()?.loadOrderList(showType, category1Id, pageNum, pageSize)
    }

    override fun onShopStatusChange(t: SimpleResponce, code: Int) {
        EventBus.getDefault().post(OrderStatusEvent())
    }

    override fun getLoadTarget(): Any {
        return base_layout
    }

    override fun initView() {
        EventBus.getDefault().register(this)
        base_recycler.adapter = adapter
        base_refresh.setOnRefreshLoadMoreListener(this)
        // Load-more starts off and is enabled only after a full page arrives in onShopOrderList.
        base_refresh.setEnableLoadMore(false)
        base_refresh.setEnableRefresh(true)
        adapter.setEmptyView(R.layout.empty_layout)
        adapter.listener = (object : OnItemClickListener2 {
            // The tag selects the action and c is the adapter position of the tapped order.
            override fun onItemClick(tag: String, c: Int) {
                // Casts the row to HandleOptionBean so its orderId can build the OrderParam used
                // by the branches below.
                val item = adapter.getItem(c) as HandleOptionBean
                val orderParam = OrderParam(item?.orderId.toString())
                when (tag) {
                    "去支付" -> {
                        val orderIds = ArrayList<String>()
                        orderIds.add(item?.orderId.toString())
                        // Passes a one-element list because the pay screen reads orderIds as a
                        // list.
                        context?.newIntentBuilder(ShopPayActivity::class.java)
                            ?.putExtra("orderIds", orderIds)
                            ?.start()
                    }
                    "删除订单" -> {
                        // The presenter call runs only from the positive button. The negative
                        // button and cancelling the dialog do nothing.
                        AlertDialog.Builder(activity!!).setTitle("确定删除该订单么?")
                            .setCancelable(true)
                            .setPositiveButton("确认", DialogInterface.OnClickListener { _, _ ->
                                getPresenter()?.updateOrderStatus(orderParam, c)
                            })
                            .setNegativeButton("取消", DialogInterface.OnClickListener { _, _ -> }).show()
                    }
                    "取消订单" -> {
                        AlertDialog.Builder(activity!!).setTitle("确定取消该订单么?")
                            .setCancelable(true)
                            .setPositiveButton("确认", DialogInterface.OnClickListener { _, _ ->
                                getPresenter()?.deleteOrder(orderParam)
                            })
                            .setNegativeButton("取消", DialogInterface.OnClickListener { _, _ -> }).show()
                    }
                    "确认完成" -> {
                        // Runs immediately, with no confirmation dialog.
                        getPresenter()?.confirmReceipt(orderParam)
                    }
                }
            }
        })
    }

    override fun onShopOrderList(t: ShopOrderListData) {
        showSuccess()
        base_refresh.finishRefresh()
        base_refresh.finishLoadMore()
        // Page 1 replaces the list, and later pages append to it.
        if (pageNum == 1) {
            adapter.data.clear()
            adapter.notifyDataSetChanged()
            if (t.data?.data != null) {
                adapter.addData(t.data?.data!!)
            }
        } else {
            t.data?.data?.run { adapter.addData(this) }
        }
        // A short page means no more data. With pageSize 10, 7 items disable load-more, while
        // exactly 10 items keep it enabled.
        if (t.data?.data.isNullOrEmpty() || t.data?.data?.size!! < pageSize) {
            base_refresh.setEnableLoadMore(false)
        } else {
            base_refresh.setEnableLoadMore(true)
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageNum = 1
        getPresenter()?.loadOrderList(showType, category1Id, pageNum, pageSize)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        pageNum++
        getPresenter()?.loadOrderList(showType, category1Id, pageNum, pageSize)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(status: OrderStatusEvent) {
        // Skips the reload when the fragment has no view, since the callbacks touch views.
        if (view != null) {
            pageNum = 1
            getPresenter()?.loadOrderList(showType, category1Id, pageNum, pageSize)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(status: PayStatusEvent) {
        if (view != null) {
            pageNum = 1
            getPresenter()?.loadOrderList(showType, category1Id, pageNum, pageSize)
        }
    }

    override fun onError(error: String) {
        // Undoes the increment from onLoadMore. If page 3 fails, pageNum goes back to 2, so the
        // next load-more asks for page 3 again.
        if (base_refresh.isLoading && pageNum > 1) {
            pageNum--
        }
        base_refresh.finishRefresh()
        base_refresh.finishLoadMore()
        ToastUtils.showFormat(error)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this)
    }
}
