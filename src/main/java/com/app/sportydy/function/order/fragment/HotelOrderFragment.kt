/*
 * Shows a paged list of hotel orders filtered by the status string given to create. It loads the
 * list through the presenter and reloads it when order or payment events arrive. initData fills
 * the shared request and asks for page 1, and onHotelOrderReply or onError then closes the refresh
 * and load-more spinners. Whether the reply replaces or extends the list depends on
 * request.pageNo, which pull-to-refresh resets to 1 and load-more increments. Row buttons open
 * confirm dialogs, the pay screen or the hotel screen, and cancel results are posted as
 * HotelStatusEvent so resumed instances of this fragment reload.
 */
package com.app.sportydy.function.order.fragment

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.sportydy.R
import com.app.sportydy.base.SportBaseFragment
import com.app.sportydy.function.hotel.activity.HotelInfoActivity
import com.app.sportydy.function.hotel.activity.HotelPayActivity
import com.app.sportydy.function.hotel.bean.PayRoomData
import com.app.sportydy.function.order.activity.HotelOrderDetailsActivity
import com.app.sportydy.function.order.adapter.HotelOrderAdapter
import com.app.sportydy.function.order.adapter.OnItemClickListener2
import com.app.sportydy.function.order.bean.HotelOrderCancelResponse
import com.app.sportydy.function.order.bean.HotelOrderReponse
import com.app.sportydy.function.order.bean.HotelOrderRequest
import com.app.sportydy.function.order.bean.HotelStatusEvent
import com.app.sportydy.order.model.HotelOrderListModel
import com.app.sportydy.order.presenter.HotelOrderCreatePresenter
import com.app.sportydy.view.order.HotelOrderReplyView
import com.app.sportydy.payment.PayStatusEvent
import com.app.sportydy.utils.ToastUtils
import com.app.sportydy.utils.newIntentBuilder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.ThreadMode

class HotelOrderFragment : SportBaseFragment<HotelOrderListModel, HotelOrderReplyView, HotelOrderCreatePresenter>(),
    HotelOrderReplyView, OnRefreshLoadMoreListener {
    /**
     * Shared paging and filter state: initData sets status, sort and page size once, and only
     * pageNo moves afterwards (onRefresh, onLoadMore, onError), so each reply is read against the
     * page requested last.
     */
    private var request = HotelOrderRequest()
    /**
     * Holds the orders across all loaded pages; the click callbacks below look items up in it by
     * adapter position.
     */
    private var adapter = HotelOrderAdapter()
    override fun getLoadTarget(): Any? {
        return requireView().findViewById(R.id.base_layout)
    }

    override fun getLayoutId(): Int {
        return R.layout.base_empty_list
    }

    override fun initView() {
        // Registered here and unregistered in onDestroy, so both @Subscribe handlers at the end
        // receive events for the fragment's lifetime.
        EventBus.getDefault().register(this)
        // Load-more starts disabled; onHotelOrderReply enables it only after a full page arrives.
        requireView().findViewById<SmartRefreshLayout>(R.id.base_refresh)?.setEnableLoadMore(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.base_refresh)?.setOnRefreshLoadMoreListener(this)
        adapter?.setOnItemClickListener(object:OnItemClickListener{
            // Tapping a row opens the details screen with that item's orderNo passed as order_id.
            override fun onItemClick(adapter2: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val bean = getOrderAdapter()?.data?.get(position)
                context?.newIntentBuilder(HotelOrderDetailsActivity::class.java)?.apply {
                    putExtra("order_id", bean?.orderNo)
                }?.start()
            }
        })

        val recycler = requireView().findViewById<RecyclerView>(R.id.base_recycler)
        recycler.adapter = adapter
        adapter?.setEmptyView(R.layout.base_empty_view)
        // Per-button callback: operate is compared with the exact literal strings below, and a
        // value matching none of them does nothing.
        adapter?.listener = (object : OnItemClickListener2 {
            override fun onItemClick(operate: String, position: Int) {
                val bean = getOrderAdapter().getItem(position)

                when(operate){
                    "取消订单" -> {
                        // Cancel order: confirming passes the orderNo to the presenter's
                        // confirmCancel; the negative button's listener does nothing, so it only
                        // closes the dialog.
                        AlertDialog.Builder(activity!!).setTitle("确定取消该订单么?").setCancelable(true)
                                .setPositiveButton("确定"
                                ) { di, i ->
                                    getPresenter()?.confirmCancel(bean.orderNo)
                                }.setNegativeButton("取消", DismissCancelOrderListener).show()
                    }
                    "删除订单" -> {
                        // Delete order: the same dialog flow, but confirming calls the presenter's
                        // cancelOrder instead.
                        AlertDialog.Builder(activity!!).setTitle("确定删除该订单么?").setCancelable(true)
                                .setPositiveButton("确定"
                                ) { di, i ->
                                    getPresenter()?.cancelOrder(bean.orderNo)
                                }.setNegativeButton("取消", DismissDeleteOrderListener).show()
                    }
                    "去支付" -> {
                        //跳转到下单
                        var data = PayRoomData()
                        // Pay: copies the order's stay dates, room, hotel and price fields
                        // together with orderNo into a PayRoomData, which HotelPayActivity
                        // receives as the data argument.
                        data.checkInDate = bean.checkInDate
                        data.checkOutDate = bean.checkOutDate
                        data.numOfRooms = bean.numOfRooms
                        data.roomName = bean.roomName
                        data.roomBreakfastType = bean.roomBreakfastType
                        data.hotelName = bean.hotelName
                        data.hotelImageUrl = bean.hotelImageUrl
                        data.orderNo = bean.orderNo
                        data.orderPrice = bean.orderPrice

                        context?.newIntentBuilder(HotelPayActivity::class.java)?.apply {
                            putArgument("data", data)
                        }?.start()
                    }
                    "再次预定" -> {
                        // Book again: opens the hotel screen with the item's hotelId converted to
                        // a string.
                        context!!.newIntentBuilder(HotelInfoActivity::class.java)?.apply {
                            putExtra("hotel_id",bean?.hotelId.toString())
                        }?.putExtra("city_code","")?.start()

                    }
                }

            }

        })
    }

    /**
     * Exposes the adapter so the anonymous listeners above can read items by position.
     */
    fun getOrderAdapter() = adapter

    override fun initData() {
        // The status comes from the arguments written by create; page 1 with 30 items per page is
        // always where a fresh load starts.
        var status = arguments?.getString("orderStatus")
        request.status = status
        request.sort = "1"
        request.pageNo = 1
        request.pageSize = 30
        showLoading3()
        requestOrders()
    }

    private fun requestOrders() {
        getPresenter()?.createOrder(request)
    }

    override fun onHotelOrderReply(t: HotelOrderReponse) {
        showSuccess()
        requireView().findViewById<SmartRefreshLayout>(R.id.base_refresh).finishRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.base_refresh).finishLoadMore()
        requireView().findViewById<SmartRefreshLayout>(R.id.base_refresh).setEnableLoadMore(false)
        // Page 1 (first load or pull-to-refresh) clears the list before adding; later pages
        // append. The list is cleared even when the reply has no items, so an empty first page
        // leaves the empty view showing.
        if (request.pageNo == 1) {
            adapter?.data?.clear()
            adapter?.notifyDataSetChanged()
            if (t.result != null && t.result.items != null) {
                adapter?.addData(t.result.items)
            }
        } else {
            if (t.result != null && t.result.items != null) {
                adapter?.addData(t.result.items)
            }
        }

        // a full page means more may follow
        if (t.result?.items.isNullOrEmpty() || t.result.items.size < request.pageSize) {
            // With pageSize 30, a reply of 0 to 29 items keeps load-more off and ends paging;
            // exactly 30 takes the else branch so the user can ask for pageNo + 1.
            requireView().findViewById<SmartRefreshLayout>(R.id.base_refresh).setEnableLoadMore(false)
        } else {
            requireView().findViewById<SmartRefreshLayout>(R.id.base_refresh).setEnableLoadMore(true)
        }
    }

    /**
     * The cancel outcome is broadcast rather than handled here (1 on success, 2 in
     * onHotelCancelError), and this fragment's own onEventMessage then reloads the list.
     */
    override fun onHotelCancelSuccess(t: HotelOrderCancelResponse) {
        EventBus.getDefault().post(HotelStatusEvent(1))

    }

    override fun onHotelCancelError(t: HotelOrderCancelResponse) {
        EventBus.getDefault().post(HotelStatusEvent(2))
    }


    /**
     * Errors end the loading state and both spinners. If a load-more was in flight, pageNo is
     * rolled back: for example, a failed page 3 drops back to 2, so the next onLoadMore asks for 3
     * again.
     */
    override fun onError(error: String) {
        showSuccess()
        ToastUtils.showFormat(error)
        if (requireView().findViewById<SmartRefreshLayout>(R.id.base_refresh).isLoading && request.pageNo > 1) {
            request.pageNo -= 1
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.base_refresh).finishRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.base_refresh).finishLoadMore()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        request.pageNo = 1
        requestOrders()
    }

    /**
     * pageNo advances before the call; onError undoes this step if the load fails.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        request.pageNo += 1
        requestOrders()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    companion object Factory {
        /**
         * The status is stored in the arguments, which initData reads back, so fragments should be
         * built through this method.
         */
        fun create(orderStatus: String): HotelOrderFragment {
            val f = HotelOrderFragment()
            val bundle = Bundle()
            bundle.putString("orderStatus", orderStatus)
            f.arguments = bundle
            return f
        }
    }

    /**
     * Reloads from page 1 after an order status change, but only while hasResumed is set.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(status: HotelStatusEvent) {
        if (hasResumed) {
            onRefresh(requireView().findViewById<SmartRefreshLayout>(R.id.base_refresh))
        }
    }

    /**
     * The same conditional reload for payment status events.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(status: PayStatusEvent) {
        if (hasResumed) {
            onRefresh(requireView().findViewById<SmartRefreshLayout>(R.id.base_refresh))
        }
    }
}
