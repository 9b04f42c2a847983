/*
 * Checks three rules of the shop order screens. First, ShopOrderListPresenter actions change the
 * order held by the Stand backend. Second, OperationProvider labels and orders its buttons from a
 * HandleOptionBean. Third, OrderListAdapter shows a good's service date. The presenter test logs
 * each view callback into replies and waits on its size, so each call must have answered before
 * the next one is checked.
 */
package com.app.sportydy.order

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.sportydy.AppTest
import com.app.sportydy.R
import com.app.sportydy.function.order.adapter.OrderListAdapter
import com.app.sportydy.function.order.adapter.provider.OperationProvider
import com.app.sportydy.function.shopping.bean.HandleOptionBean
import com.app.sportydy.function.shopping.bean.OrderGoodBean
import com.app.sportydy.function.shopping.bean.OrderParam
import com.app.sportydy.function.shopping.bean.SimpleResponce
import com.app.sportydy.order.model.ShopOrderListModel
import com.app.sportydy.order.presenter.ShopOrderListPresenter
import com.app.sportydy.view.order.ShopOrderListView
import com.app.sportydy.function.shopping.bean.ShopOrderListData
import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric

/** The rules the shop order screens rest on: which endpoint each action reaches, and the actions each state offers. */
class ShopOrderRulesTest : AppTest() {

    /**
     * Holds one entry per presenter reply, in arrival order, so replies.size counts the calls that
     * have answered and an index picks out one call's reply.
     */
    private val replies = ArrayList<String>()

    /**
     * Records every ShopOrderListView callback as a short tag; errors keep their message as "error
     * <message>" so the assertion can compare the exact reason.
     */
    private val listView = object : ShopOrderListView {
        override fun onShopOrderList(responce: ShopOrderListData) { replies.add("list") }
        override fun onShopStatusChange(responce: SimpleResponce, position: Int) { replies.add("status") }
        override fun onShopDelete(responce: SimpleResponce) { replies.add("delete") }
        override fun onShopUpdate(responce: SimpleResponce) { replies.add("update") }
        override fun onError(error: String) { replies.add("error $error") }
    }

    /**
     * Reads orderInfo.orderStatus for order id; the !! throws once Stand.shopOrderInfo returns
     * null for a deleted order, so call it only while the order exists.
     */
    private fun status(id: Int) = Stand.shopOrderInfo(id)!!["orderInfo"].asJsonObject["orderStatus"].asInt

    /** The list's 确认完成 / 删除订单 reach confirm and delete; a refused action reports the stand-in's reason. */
    @Test
    fun listActionsReachTheirEndpoints() {
        login()
        // The presenter is attached to a real model and the recording view before any action is
        // issued, since replies are delivered through that view.
        val list = ShopOrderListPresenter().apply { attach(ShopOrderListModel(), listView) }
        val shipped = Stand.shopOrder(paid = true)
        list.updateOrderStatus(OrderParam(shipped.toString()), 0) // 删除订单 on a shipped order is refused
        // Presenter calls answer asynchronously, so each step waits for its own reply count before
        // reading it.
        waitFor { replies.size == 1 }
        assertEquals("error 订单当前状态不能删除", replies[0])
        list.confirmReceipt(OrderParam(shipped.toString()))       // 确认完成
        waitFor { replies.size == 2 }
        // After confirmReceipt has replied, the backend status must be 401, the status this
        // shipped order gets from 确认完成.
        assertEquals(401, status(shipped))
        list.updateOrderStatus(OrderParam(shipped.toString()), 3) // 删除订单
        waitFor { replies.size == 3 }
        assertEquals("status", replies[2])
        assertNull(Stand.shopOrderInfo(shipped))
    }

    /** The list's action row names its buttons by state (they were blank), in the order cancel, delete, confirm, pay. */
    @Test
    fun actionButtonsPerState() {
        // A real activity hosts the RecyclerView so rows are laid out and view holders can be
        // found.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The adapter registers only OperationProvider, and every position reports item type 3, so
        // all rows go to that provider.
        val adapter = object : BaseNodeAdapter() {
            init { addNodeProvider(OperationProvider()) }
            override fun getItemType(data: List<BaseNode>, position: Int) = 3
        }
        val rv = RecyclerView(host).apply { layoutManager = LinearLayoutManager(host); this.adapter = adapter }
        host.setContentView(rv)
        // Builds a HandleOptionBean with only the named flags set; the rest stay false.
        fun option(cancel: Boolean = false, delete: Boolean = false, confirm: Boolean = false, pay: Boolean = false) =
            HandleOptionBean().apply { isCancel = cancel; isDelete = delete; isConfirm = confirm; isPay = pay }
        // Four rows: cancel and pay, delete only, confirm only, and no flags.
        adapter.setList(listOf(option(cancel = true, pay = true), option(delete = true), option(confirm = true), option()))
        waitFor { rv.childCount == 4 }
        // For each row, reads the tv_operation text of every child of btnOpreate_layout in layout
        // order, giving one list of labels per row.
        val buttons = (0 until 4).map { i ->
            val row = rv.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<LinearLayout>(R.id.btnOpreate_layout)
            (0 until row.childCount).map { row.getChildAt(it).findViewById<TextView>(R.id.tv_operation).text.toString() }
        }
        // The first row shows 取消订单 before 去支付; a bean with no flags set produces no buttons at
        // all.
        assertEquals(listOf(listOf("取消订单", "去支付"), listOf("删除订单"), listOf("确认完成"), emptyList<String>()), buttons)
    }

    /** A goods row shows its good's service date, and none when a good without one takes the row over. */
    @Test
    fun goodsRowShowsOnlyItsOwnServiceDate() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Uses the real OrderListAdapter, so the row layout and its service_time binding are the
        // ones the list screen uses.
        val adapter = OrderListAdapter()
        val rv = RecyclerView(host).apply { layoutManager = LinearLayoutManager(host); this.adapter = adapter }
        host.setContentView(rv)
        fun good(date: String?) = OrderGoodBean().apply { goodsName = "球拍"; scheduledDate = date }
        // Waits until exactly one row is laid out, then reads its service_time text.
        fun shownDate(): String {
            waitFor { rv.childCount == 1 }
            return rv.getChildAt(0).findViewById<TextView>(R.id.service_time).text.toString()
        }
        // A full timestamp "2030-03-10 09:00:00" is shown as its date part, "2030-03-10".
        adapter.setList(listOf(good("2030-03-10 09:00:00")))
        assertEquals("2030-03-10", shownDate())
        // The replacing list has a good with a null date; its row must show empty text instead of
        // keeping the date from the previous binding.
        adapter.setList(listOf(good(null)))
        assertEquals("", shownDate())
    }
}
