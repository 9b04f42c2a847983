/*
 * Exercises the shopping cart through the main screen's cart tab and through ShopCartActivity.
 * Each UI change is checked twice: against the cart the Stand backend holds, read through the app
 * API, and against the on-screen counts and totals. The adapter mixes brand header rows with goods
 * rows, so a good's row is found by looking up its productId in the adapter data. Each test logs
 * in with its own number and fills the cart through the API before opening any screen.
 */
package com.app.sportydy.shopping

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.app.sportydy.LaunchActivity
import com.app.sportydy.R
import com.app.sportydy.SportMainActivity
import com.app.sportydy.custom.view.TabLayoutView
import com.app.sportydy.function.shopping.activity.OrderOperationActivity
import com.app.sportydy.function.shopping.activity.ProductDetailActivity
import com.app.sportydy.function.shopping.activity.ShopCartActivity
import com.app.sportydy.function.shopping.bean.AddCartParams
import com.app.sportydy.function.shopping.bean.CartListData
import com.app.sportydy.function.shopping.bean.CartListGoodBean
import com.app.sportydy.utils.SportPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The cart (main screen's cart tab and ShopCartActivity): every change goes through the stand-in's cart. */
class CartTest : ShopTest() {

    /**
     * Adds a line through the app API; AddCartParams takes its ids and count as strings.
     */
    private fun add(goodsId: Int, productId: Int, number: Int) =
        api().addToCart(AddCartParams().apply { this.goodsId = "$goodsId"; this.productId = "$productId"; this.number = "$number" }).blockingFirst()

    private fun standCart(): CartListData = api().getCartList(SportPrefs.getInstance()["USER_ID", 0].toString()).blockingFirst()

    /** productId -> (number, checked) of the user's cart at the stand-in. */
    private fun lines(): Map<Int, Pair<Int, Boolean>> = standCart().data.brandCartgoods.orEmpty()
        .flatMap { it.cartList.orEmpty() }.associate { it.productId to (it.number to it.isChecked) }

    private fun text(root: View, id: Int) = root.findViewById<TextView>(id).text.toString()

    /**
     * The adapter position comes from the data list, because brand header rows sit between goods
     * rows.
     */
    private fun good(list: RecyclerView, productId: Int): View {
        val data = (list.adapter as com.app.sportydy.function.shopping.adapter.ShopCartAdapter).data
        return row(list, data.indexOfFirst { it is CartListGoodBean && it.productId == productId })
    }

    @Test
    fun cartTabChangesQuantityChecksDeletesAndChecksOutTheCheckedGoods() {
        login("13800000201")
        // Cart: 10101 x2 and 10102 x1 under one brand, 10301 x1 under another.
        add(101, 10101, 2); add(101, 10102, 1); add(103, 10301, 1)
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        // The main screen is started with the intent LaunchActivity produced, as on a real start.
        val main = Robolectric.buildActivity(SportMainActivity::class.java, shadowOf(launch).nextStartedActivity).setup().get()
        val bar = main.findViewById<TabLayoutView>(R.id.tab_view)
        ((bar.getChildAt(0) as? ViewGroup)?.takeIf { it.childCount == 4 } ?: bar).getChildAt(2).performClick()
        val list = main.findViewById<RecyclerView>(R.id.list_order)
        // 5 rows: 2 brand headers plus 3 goods; rows 0 and 3 are the headers.
        waitFor { (list.adapter?.itemCount ?: 0) == 5 }
        assertEquals("动域体育", text(row(list, 0), R.id.tv_brand_name))
        assertEquals("轻氧健身", text(row(list, 3), R.id.tv_brand_name))
        // The count is the quantity total, 2+1+1 = 4; the price 1286 is 2*399 + 399 + 89.
        assertEquals("全选(4)", text(main.window.decorView, R.id.tv_all))
        assertEquals("1286", text(main.window.decorView, R.id.tv_price_paid))

        good(list, 10101).findViewById<View>(R.id.add).performClick()
        // Waits for both the backend count and the row's number, since the row is redrawn after
        // the backend replies.
        waitFor { lines()[10101]?.first == 3 && text(good(list, 10101), R.id.tv_number) == "3" }
        good(list, 10101).findViewById<View>(R.id.sub).performClick()
        waitFor { lines()[10101]?.first == 2 && text(good(list, 10101), R.id.tv_number) == "2" }

        good(list, 10301).findViewById<CheckBox>(R.id.checkbox).performClick()
        waitFor { lines()[10301]?.second == false && text(main.window.decorView, R.id.tv_all) == "已选(3)" }
        // Unchecking 10301 drops its 89: 1286 - 89 = 1197, and the count becomes 2+1 = 3.
        assertEquals("1197", text(main.window.decorView, R.id.tv_price_paid))
        assertFalse(good(list, 10301).findViewById<CheckBox>(R.id.checkbox).isChecked)

        good(list, 10102).performLongClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // Deleting 10102 via the dialog's negative button leaves 4 rows (two headers, two goods)
        // and 1197 - 399 = 798.
        waitFor { 10102 !in lines() && list.adapter!!.itemCount == 4 }
        assertEquals("798", text(main.window.decorView, R.id.tv_price_paid))

        main.findViewById<View>(R.id.bt_buy).performClick()
        val order = follow(main, OrderOperationActivity::class.java).get()
        val goods = order.findViewById<RecyclerView>(R.id.list_order)
        waitFor { text(order.window.decorView, R.id.tv_price) == "¥798" }
        // The order screen lists only checked lines: one brand header and 10101 x2 for ¥798; both
        // remaining lines stay in the backend cart.
        assertEquals(2, goods.adapter!!.itemCount)   // brand 动域体育 with the one checked line, 10101 x2
        assertEquals(setOf(10101, 10301), lines().keys)
    }

    @Test
    fun cartScreenFromTheProductPageRefusesMoreThanStockAndChecksAllOrNone() {
        login("13800000202")
        // Two units are the product's whole stock, so a further add must be refused.
        add(102, 10204, 2)   // all of its stock
        val product = start(ProductDetailActivity::class.java, Intent().putExtra("id", "102")).get()
        product.findViewById<View>(R.id.bt_cart).performClick()
        val cart = follow(product, ShopCartActivity::class.java).get()
        val list = cart.findViewById<RecyclerView>(R.id.list_order)
        waitFor { (list.adapter?.itemCount ?: 0) == 2 }

        good(list, 10204).findViewById<View>(R.id.add).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "库存不足" }
        // After the refusal, the backend count and the shown number both stay 2.
        assertEquals(2, lines()[10204]?.first)
        assertEquals("2", text(good(list, 10204), R.id.tv_number))

        // rd_checked toggles every line: the first click unchecks all (已选(0), price 0), and the
        // second checks all again (全选(2)).
        val all = cart.findViewById<CheckBox>(R.id.rd_checked)
        all.performClick()
        waitFor { lines()[10204]?.second == false && text(cart.window.decorView, R.id.tv_all) == "已选(0)" }
        assertEquals("0", text(cart.window.decorView, R.id.tv_price_paid))
        cart.findViewById<View>(R.id.bt_buy).performClick()
        // With nothing checked, buy starts no activity.
        assertNull(shadowOf(cart).nextStartedActivity)
        all.performClick()
        waitFor { lines()[10204]?.second == true && text(cart.window.decorView, R.id.tv_all) == "全选(2)" }

        cart.findViewById<View>(R.id.iv_back).performClick()
        assertTrue(cart.isFinishing)
    }
}
