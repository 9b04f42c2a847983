package com.app.sportydy.order

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.app.sportydy.AppTest
import com.app.sportydy.R
import com.app.sportydy.function.order.activity.MyOrderActivity
import com.app.sportydy.function.order.activity.ShopOrderDetailActivity
import com.app.sportydy.function.order.activity.ExpressInfoActivity
import com.app.sportydy.function.shopping.bean.OrderBrandData
import com.flyco.tablayout.SegmentTabLayout
import com.flyco.tablayout.SlidingTabLayout
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.robolectric.Robolectric
import android.app.Activity
import android.content.DialogInterface
import android.view.ViewGroup
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** My orders, shop side: the screens as 我 -> an order button opens them, against the stand-in. */
class ShopOrderTest : AppTest() {

    /** MyOrderActivity as the Me tab's 购物 button starts it. */
    private fun myOrders(showPosition: Int = 4) = Robolectric.buildActivity(MyOrderActivity::class.java,
        Intent(context, MyOrderActivity::class.java).putExtra("showPosition", showPosition)).setup().get()

    private fun MyOrderActivity.shopRows(): List<OrderBrandData> {
        return window.decorView.shown<RecyclerView>().flatMap { rv -> (0 until (rv.adapter?.itemCount ?: 0)).mapNotNull { (rv.adapter as? com.chad.library.adapter.base.BaseNodeAdapter)?.data?.getOrNull(it) as? OrderBrandData } }
    }


    /** Opens order [id]'s detail from the shop list, as a tap on its row does. */
    private fun detail(id: Int): ShopOrderDetailActivity {
        val list = myOrders()
        waitFor { list.shopRows().any { it.id == id } }
        list.texts(list.shopRows().first { it.id == id }.brandName)[0].let { (it.parent as View).performClick() }
        return follow(list, ShopOrderDetailActivity::class.java)
    }

    @Test
    fun ordersByCategoryAndStatusTabs() {
        login()
        val id = Stand.shopOrder()
        val screen = myOrders()
        assertEquals(7, screen.findViewById<SegmentTabLayout>(R.id.tab_layout).tabCount)
        assertEquals(4, screen.findViewById<SegmentTabLayout>(R.id.tab_layout).currentTab)
        waitFor { screen.shopRows().any { it.id == id } }
        val tabs = screen.window.decorView.shown<SlidingTabLayout>()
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
    fun listPagesByTen() {
        login("13800000501")
        val ids = (1..11).map { Stand.shopOrder() }
        val list = myOrders()
        waitFor { list.shopRows().map { it.id }.toSet().size == 10 }
        list.window.decorView.shown<SmartRefreshLayout>()[0].autoLoadMore()
        waitFor { list.shopRows().map { it.id }.toSet() == ids.toSet() }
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
    }

    @Test
    fun parcelTimeline() {
        login()
        val id = Stand.shopOrder(paid = true)
        val d = detail(id)
        waitFor { d.findViewById<TextView>(R.id.bt_logistics_details).visibility == android.view.View.VISIBLE }
        d.findViewById<TextView>(R.id.bt_logistics_details).performClick()
        val parcel = follow(d, ExpressInfoActivity::class.java)
        val expNo = Stand.shopOrderInfo(id)!!["orderInfo"].asJsonObject["expNo"].asString
        waitFor { parcel.findViewById<TextView>(R.id.tv_express_no).text.toString() == "运单号：$expNo" }
        assertTrue(parcel.findViewById<RecyclerView>(R.id.express_recycler).adapter!!.itemCount >= 1)
    }
}


/** [root] and every view under it, depth first. */
fun views(root: View): List<View> =
    listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else emptyList()

/** The shown views of type [T] under this one, depth first. */
inline fun <reified T : View> View.shown(): List<T> = views(this).filterIsInstance<T>().filter { it.isShown }

/** The views of a screen whose text is [text] (buttons are TextViews here), depth first. */
fun View.texts(text: String): List<TextView> = shown<TextView>().filter { it.text.toString() == text }

fun Activity.texts(text: String) = window.decorView.texts(text)

/**
 * The order-list tab of this screen made for [status]. A list is looked up by its tab, not as the first list shown:
 * a tab's list is hidden while it loads, and one of the other tabs, which load only when shown, would be found.
 */
fun <T : androidx.fragment.app.Fragment> androidx.fragment.app.FragmentActivity.orderTab(cls: Class<T>, status: String): T {
    fun of(fm: androidx.fragment.app.FragmentManager): List<androidx.fragment.app.Fragment> = fm.fragments.flatMap { listOf(it) + of(it.childFragmentManager) }
    return of(supportFragmentManager).filterIsInstance(cls).first { it.arguments?.getString("orderStatus") == status }
}

/** Presses the positive button of the AlertDialog the screen just showed. */
fun confirmDialog() {
    ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
}

/** Starts the activity [from] asked for, with the intent it built. */
fun <T : Activity> follow(from: Activity, cls: Class<T>): T {
    val intent = shadowOf(from).nextStartedActivity
    check(intent.component?.className == cls.name) { "started ${intent.component?.className}" }
    return Robolectric.buildActivity(cls, intent).setup().get()
}
