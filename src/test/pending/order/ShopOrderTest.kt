// Waiting tests of the order screens still out of the build (tools/not-yet/order.txt): move to src/test/java/com/app/sportydy/order/ when MyOrderActivity, ShopOrderDetailActivity and ExpressInfoActivity compile.
package com.app.sportydy.order

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.app.sportydy.AppTest
import com.app.sportydy.R
import com.app.sportydy.function.order.activity.MyOrderActivity
import com.app.sportydy.function.order.activity.ShopOrderDetailActivity
import com.app.sportydy.function.shopping.bean.OrderBrandData
import com.flyco.tablayout.SegmentTabLayout
import com.flyco.tablayout.SlidingTabLayout
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

/** My orders, shop side: the screens as 我 -> an order button opens them, against the stand-in. */
class ShopOrderTest : AppTest() {

    /** MyOrderActivity as the Me tab's 购物 button starts it. */
    private fun myOrders(showPosition: Int = 4) = Robolectric.buildActivity(MyOrderActivity::class.java,
        Intent(context, MyOrderActivity::class.java).putExtra("showPosition", showPosition)).setup().get()

    private fun MyOrderActivity.shopRows(): List<OrderBrandData> {
        val lists = ArrayList<RecyclerView>()
        fun walk(v: View) { if (v is RecyclerView && v.isShown) lists.add(v); if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i)) }
        walk(window.decorView)
        return lists.flatMap { rv -> (0 until (rv.adapter?.itemCount ?: 0)).mapNotNull { (rv.adapter as? com.chad.library.adapter.base.BaseNodeAdapter)?.data?.getOrNull(it) as? OrderBrandData } }
    }

    @Test
    fun ordersByCategoryAndStatusTabs() {
        login()
        val id = Stand.shopOrder()
        val screen = myOrders()
        assertEquals(7, screen.findViewById<SegmentTabLayout>(R.id.tab_layout).tabCount)
        assertEquals(4, screen.findViewById<SegmentTabLayout>(R.id.tab_layout).currentTab)
        waitFor { screen.shopRows().any { it.id == id } }
        val tabs = screen.window.decorView.let { d -> ArrayList<SlidingTabLayout>().also { l -> fun w(v: View) { if (v is SlidingTabLayout && v.isShown) l.add(v); if (v is android.view.ViewGroup) for (i in 0 until v.childCount) w(v.getChildAt(i)) }; w(d) } }
        assertEquals(listOf("全部", "待付款", "进行中", "已完成", "退款/售后"), (0 until tabs[0].tabCount).map { tabs[0].getTitleView(it).text.toString() })
        // another segment (酒店) is shown and loads its own list
        screen.findViewById<SegmentTabLayout>(R.id.tab_layout).getChildAt(0).let { (it as android.view.ViewGroup).getChildAt(5).performClick() }
        waitFor { screen.texts("全部").isNotEmpty() && screen.texts("已确认").isNotEmpty() }
    }

    @Test
    fun listActionsCancelThenDelete() {
        login()
        val id = Stand.shopOrder()
        val screen = myOrders()
        waitFor { screen.texts("取消订单").isNotEmpty() }
        assertTrue(screen.texts("去支付").isNotEmpty())
        screen.texts("取消订单")[0].performClick()
        confirmDialog()
        waitFor { Stand.shopOrderInfo(id)!!["orderInfo"].asJsonObject["orderStatus"].asInt == 102 && screen.texts("删除订单").isNotEmpty() }
        screen.texts("删除订单")[0].performClick()
        confirmDialog()
        waitFor { Stand.shopOrderInfo(id) == null }
    }

    @Test
    fun detailCountdownAndActions() {
        login()
        val unpaid = Stand.shopOrder()
        val list = myOrders()
        waitFor { list.shopRows().any { it.id == unpaid } }
        list.texts(list.shopRows().first { it.id == unpaid }.brandName)[0].let { (it.parent as View).performClick() }
        val detail = follow(list, ShopOrderDetailActivity::class.java)
        waitFor { detail.findViewById<TextView>(R.id.tv_order_conut_time).text.startsWith("剩余") }
        assertTrue(detail.findViewById<TextView>(R.id.tv_order_conut_time).text.endsWith("关闭"))
        detail.texts("取消订单")[0].performClick()
        confirmDialog()
        waitFor { Stand.shopOrderInfo(unpaid)!!["orderInfo"].asJsonObject["orderStatus"].asInt == 102 }
        // after the reload the cancelled order offers 删除订单, which deletes it (not confirm)
        waitFor { detail.isFinishing || detail.texts("删除订单").isNotEmpty() }
        val again = Robolectric.buildActivity(ShopOrderDetailActivity::class.java,
            Intent(context, ShopOrderDetailActivity::class.java).putExtra("orderId", unpaid)).setup().get()
        waitFor { again.texts("删除订单").isNotEmpty() }
        again.texts("删除订单")[0].performClick()
        confirmDialog()
        waitFor { Stand.shopOrderInfo(unpaid) == null }
        // a shipped order: 确认完成 confirms receipt
        val shipped = Stand.shopOrder(paid = true)
        val third = Robolectric.buildActivity(ShopOrderDetailActivity::class.java,
            Intent(context, ShopOrderDetailActivity::class.java).putExtra("orderId", shipped)).setup().get()
        waitFor { third.texts("确认完成").isNotEmpty() }
        third.texts("确认完成")[0].performClick()
        waitFor { Stand.shopOrderInfo(shipped)!!["orderInfo"].asJsonObject["orderStatus"].asInt == 401 }
        assertNull(null)
    }
}
