/*
 * Shows one page-by-page list of flight orders, filtered by a status label passed in when the
 * fragment is created, and reloads it after payment or order-status events. initData turns the
 * label into a numeric status code, sets up the adapter and the refresh layout, and asks the
 * presenter for page 1. The presenter answers through onFlightOrderList or onError, and the shared
 * page counter decides whether results replace or extend the list. Button taps on an order go to
 * presenter calls or to the detail screen. The EventBus subscribers reload from page 1.
 */
package com.app.sportydy.function.order.fragment

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.app.sportydy.R
import com.app.sportydy.base.SportBaseFragment
import com.app.sportydy.function.order.activity.FlightOrderDetailsActivity
import com.app.sportydy.function.order.adapter.FlightOrderAdapter
import com.app.sportydy.function.order.adapter.OnItemClickListener2
import com.app.sportydy.function.order.bean.FlightOrderListData
import com.app.sportydy.function.order.bean.FlightStatusEvent
import com.app.sportydy.function.ticket.activity.PlaneTicketOrderPayActivity
import com.app.sportydy.function.ticket.bean.CreateOrderData
import com.app.sportydy.function.ticket.bean.ResultData
import com.app.sportydy.order.model.FlightOrderListModel
import com.app.sportydy.order.presenter.FlightOrderPresenter2
import com.app.sportydy.view.order.FlightOrderListView
import com.app.sportydy.payment.PayStatusEvent
import com.app.sportydy.utils.ToastUtils
import com.app.sportydy.utils.newIntentBuilder
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.app.sportydy.utils.Logger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FlightOrderFragment : SportBaseFragment<FlightOrderListModel, FlightOrderListView, FlightOrderPresenter2>(), FlightOrderListView,
        OnRefreshLoadMoreListener {
    companion object {
        /**
         * Stores the label under "orderStatus", the key initData reads back. The label must be one
         * of the strings mapped there, or the fragment shows all orders.
         */
        fun create(orderStatus: String): FlightOrderFragment {
            val fragment = FlightOrderFragment()
            val bundle = Bundle()
            bundle.putString("orderStatus", orderStatus)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The value 0 means no status filter, so loadOrders sends no orderStatus key.
     */
    private var statusFilter: Int = 0 // 默认显示全部
    /**
     * This page counter is shared by loadOrders, the refresh and load-more callbacks, and onError.
     * It tells onFlightOrderList whether to replace or append.
     */
    private var page = 1
    private var pageSize = 10
    val adapter = FlightOrderAdapter()
    override fun getLayoutId(): Int {
        return R.layout.base_refresh_recycler_view
    }

    /**
     * Hands the refresh layout to the base class as the target for its loading state.
     */
    override fun getLoadTarget(): Any {
        return requireView().findViewById<SmartRefreshLayout>(R.id.base_refresh)
    }

    override fun initView() {
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun initData() {
        var orderStatus: String? = arguments?.getString("orderStatus")
        Logger.debug("orderStatus  $orderStatus")
        if (orderStatus != null) {
            // A label that matches none of these keeps the current value, which is 0 (all orders)
            // unless changed earlier.
            statusFilter = when (orderStatus) {
                "全部" -> 0
                "待付款" -> 10
                "处理中" -> 20
                "已出票" -> 30
                "退/改签" -> 40
                else -> statusFilter
            }
        }

        adapter.setOnItemClickListener { _, view, position ->
            context?.apply {
                newIntentBuilder(FlightOrderDetailsActivity::class.java)?.apply {
                    // Opens the detail screen for the tapped row, passing its outOrderNo as
                    // "orderId".
                    putExtra("orderId", (adapter.data[position] as FlightOrderListData.ResultBean).outOrderNo)
                }?.start()
            }
        }
        requireView().findViewById<RecyclerView>(R.id.base_recycler).adapter = adapter
        requireView().findViewById<SmartRefreshLayout>(R.id.base_refresh)?.setOnRefreshLoadMoreListener(this)
        // Load-more stays off until onFlightOrderList sees a full page.
        requireView().findViewById<SmartRefreshLayout>(R.id.base_refresh)?.setEnableLoadMore(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.base_refresh)?.setEnableRefresh(true)
        // 空数据布局
        adapter.setEmptyView(2131493121)
        // The loading state is cleared by showSuccess in onFlightOrderList or onError.
        showLoading()

        page = 1
        loadOrders()
        // Row buttons are told apart by their label string, so the labels here must match the ones
        // the adapter sends.
        adapter.listener = (object : OnItemClickListener2 {
            override fun onItemClick(tag: String, position: Int) {
                val resultBean: FlightOrderListData.ResultBean = adapter.getItem(position)
                when (tag) {
                    "取消订单" -> {
                        // The presenter is called only from the positive button. The negative
                        // button just closes the dialog.
                        activity!!.let { AlertDialog.Builder(it) }
                                .setTitle("确定取消该订单么?")
                                .setCancelable(true)
                                .setPositiveButton("确定", DialogInterface.OnClickListener { dialog, which ->
                                    getPresenter()?.cancelOrder(
                                            resultBean.outOrderNo
                                    )
                                })
                                .setNegativeButton(
                                        "取消",
                                        DialogInterface.OnClickListener { dialog, which -> })
                                .show()
                    }
                    "删除订单" -> {
                        activity!!.let { AlertDialog.Builder(it) }
                                .setTitle("确定删除该订单么?")
                                .setCancelable(true)
                                .setPositiveButton("确定", DialogInterface.OnClickListener { dialog, which ->
                                    getPresenter()?.refundOrder(
                                            resultBean.outOrderNo
                                    )
                                })
                                .setNegativeButton(
                                        "取消",
                                        DialogInterface.OnClickListener { dialog, which -> })
                                .show()
                    }
                    "退改签" -> {
                        // The detail screen offers 改签 and 退票 for the order.
                        context?.newIntentBuilder(FlightOrderDetailsActivity::class.java)?.putExtra("orderId", resultBean.outOrderNo)?.start()
                    }
                    "去支付" -> {
                        // Payment uses the row's mergeOutOrderNo, not its outOrderNo.
                        getPresenter()?.mergeOrders(
                                resultBean.mergeOutOrderNo
                        )
                    }
                }
            }
        })
    }

    override fun onError(error: String) {
        showSuccess()
        ToastUtils.showFormat(error)
        requireView().findViewById<SmartRefreshLayout>(R.id.base_refresh)?.finishRefresh()
        // If a load-more request fails, the page counter is stepped back. For example, a failed
        // request for page 3 resets page to 2, so the next load-more asks for page 3 again.
        requireView().findViewById<SmartRefreshLayout>(R.id.base_refresh)?.let { if (it.isLoading && page > 1) page-- }
        requireView().findViewById<SmartRefreshLayout>(R.id.base_refresh)?.finishLoadMore()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Resetting to page 1 makes onFlightOrderList replace the list rather than append to it.
        page = 1
        loadOrders()
    }

    fun loadOrders() {
        val map = HashMap<String, Any>()
        if (statusFilter != 0) {
            // For example, statusFilter 10 on page 2 sends {orderStatus=10, limit=10, page=2}.
            // With filter 0, only limit and page are sent.
            map["orderStatus"] = statusFilter
        }
        map["limit"] = pageSize
        map["page"] = page
        getPresenter()?.loadOrderList(map)
    }

    // 加载更多回调
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page is raised before the request. onError lowers it again if the request fails.
        page++
        loadOrders()
    }

    override fun onFlightOrderList(t: FlightOrderListData) {
        showSuccess()
        requireView().findViewById<SmartRefreshLayout>(R.id.base_refresh)?.finishRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.base_refresh)?.finishLoadMore()
        // 如果是第一页，设置新数据；否则追加
        if (page == 1) {
            t.result?.let { adapter.setNewInstance(it) }
        } else {
            t.result?.let { adapter.addData(it) }
        }
        // A short page means there are no more pages. With pageSize 10, seven results turn
        // load-more off, and ten turn it on.
        if (t.result.isNullOrEmpty() || t.result.size < pageSize) {
            requireView().findViewById<SmartRefreshLayout>(R.id.base_refresh)?.setEnableLoadMore(false)
        } else {
            requireView().findViewById<SmartRefreshLayout>(R.id.base_refresh)?.setEnableLoadMore(true)
        }
    }

    /**
     * Opens the payment screen with data?.result under "dataBean". If data is null, the extra is
     * null.
     */
    override fun onCreateOrder(data: CreateOrderData?) {
        // 处理下单响应
        context?.apply {
            newIntentBuilder(PlaneTicketOrderPayActivity::class.java)?.apply {
                putArgument("dataBean", data?.result)
            }?.start()
        }
    }

    override fun onFlightSubmit(t: ResultData) {
        // This fragment also receives the event through its own FlightStatusEvent subscriber,
        // which reloads page 1.
        EventBus.getDefault().post(FlightStatusEvent(1))
    }

    override fun onFlightResult(t: ResultData) {
        EventBus.getDefault().post(FlightStatusEvent(1))
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering only here means events can still arrive after the view is gone, which is
        // why the subscribers check view.
        EventBus.getDefault().unregister(this)
    }

    /**
     * 支付结果回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(status: PayStatusEvent) {
        // The view is null between onDestroyView and onDestroy, and requireView would throw then.
        if (view != null) {
            val refreshLayout = requireView().findViewById<SmartRefreshLayout>(R.id.base_refresh)
            onRefresh(refreshLayout)
        }
    }

    /**
     * 订单状态变更回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(status: FlightStatusEvent) {
        // Any FlightStatusEvent, whatever its value, triggers a full reload from page 1.
        if (view != null) {
            val refreshLayout = requireView().findViewById<SmartRefreshLayout>(R.id.base_refresh)
            onRefresh(refreshLayout)
        }
    }
}
