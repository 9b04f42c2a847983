/*
 * Opens the product page as startProductActivity does and waits for productBean. It then picks
 * black / 41 in the spec dialog tagged "goBuy" and confirms. Add to cart is checked through
 * getCartList. Buy now is followed into the order screen and on to the pay screen, whose order ids
 * are then looked up on the server. value() finds a value box by laying out the spec list and its
 * nested value list with row().
 */
package com.app.sportydy.shopping

import android.content.Intent
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.sportydy.R
import com.app.sportydy.function.shopping.activity.OrderOperationActivity
import com.app.sportydy.function.shopping.activity.ProductDetailActivity
import com.app.sportydy.function.shopping.activity.ShopPayActivity
import com.app.sportydy.function.shopping.bean.AddressParams
import com.app.sportydy.function.shopping.fragment.ChooseProductStyleDialogFragment
import com.app.sportydy.utils.SportPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The product page as startProductActivity opens it (extra "id"), with cart and buy-now through the stand-in. */
class ProductDetailTest : ShopTest() {

    /**
     * productBean becoming non-null is the sign that the page has loaded its detail.
     */
    private fun openProduct(id: String): ProductDetailActivity {
        val a = start(ProductDetailActivity::class.java, Intent().putExtra("id", id)).get()
        waitFor { a.productBean != null }
        return a
    }

    /** Chooses black / 41 in the spec dialog the page opened and confirms. */
    private fun chooseAndConfirm(a: ProductDetailActivity) {
        // Both buttons open the dialog under the tag "goBuy"; its view exists only once the
        // fragment has been shown, hence the wait.
        waitFor { (a.supportFragmentManager.findFragmentByTag("goBuy") as? ChooseProductStyleDialogFragment)?.view != null }
        val v = a.supportFragmentManager.findFragmentByTag("goBuy")!!.requireView()
        // Colour is chosen before size; row 0 holds colours and row 1 holds sizes.
        value(v, 0, "黑色").performClick()
        value(v, 1, "41").performClick()
        v.findViewById<Button>(R.id.bt_confirm_dialog).performClick()
    }

    @Test
    fun detailShowsGoodsAndAddToCartLandsInTheCart() {
        // Each test logs in with its own mobile, so its cart and orders belong to that user.
        login("13900000071")
        val a = openProduct("101")
        assertEquals("轻量缓震跑步鞋", a.findViewById<TextView>(R.id.product_title).text.toString())
        a.findViewById<android.view.View>(R.id.bt_add_cart).performClick()
        chooseAndConfirm(a)
        val uid = SportPrefs.getInstance()["USER_ID", 0].toString()
        // Elvis binds tighter than >, so this reads (goodsCount ?: 0) > 0, and a missing cart
        // counts as 0.
        waitFor { api().getCartList(uid).blockingFirst().data?.cartTotal?.goodsCount ?: 0 > 0 }
        val line = api().getCartList(uid).blockingFirst().data!!.brandCartgoods!!.flatMap { it.cartList!! }.single()
        // 10102 is the black / 41 product, the same id the spec dialog test expects.
        assertEquals(10102, line.productId)
    }

    @Test
    fun buyNowConfirmAndSubmitCreatesOrders() {
        login("13900000072")
        // A default address is saved first so that the order screen can fill in the recipient.
        api().saveAddress(AddressParams().apply {
            name = "张三"; mobile = "13900000072"; provinceId = "440000"; cityId = "440300"; areaId = "440305"
            address = "科技园一路8号"; isDefault = true
        }).blockingFirst()
        val a = openProduct("101")
        a.findViewById<android.view.View>(R.id.bt_buy).performClick()
        chooseAndConfirm(a)
        waitFor { shadowOf(a).peekNextStartedActivity() != null }
        val order = follow(a, OrderOperationActivity::class.java).get()
        // The wait needs both the recipient name and at least one order line before submitting.
        waitFor { order.findViewById<TextView>(R.id.tv_username).text.toString() == "张三" &&
            order.findViewById<RecyclerView>(R.id.list_order).adapter!!.itemCount > 0 }
        order.findViewById<TextView>(R.id.bt_buy).performClick()
        waitFor { shadowOf(order).peekNextStartedActivity() != null }
        val pay = startedIntent(order, ShopPayActivity::class.java)
        // The ids may arrive as an ArrayList or as an array extra; either form is accepted.
        val ids = pay.getStringArrayListExtra("orderIds") ?: pay.getStringArrayExtra("orderIds")?.toList()
        assertNotNull(api().getOrderDetail(ids!![0]).blockingFirst().data)
    }

    /** The value box [name] of spec row [spec]. */
    private fun value(root: android.view.View, spec: Int, name: String): CheckBox {
        // Lays out the spec list to reach row [spec], then takes its nested value list.
        val values = row(root.findViewById(R.id.recycle_styles), spec).findViewById<RecyclerView>(R.id.sku_list_rv)
        for (i in 0 until values.adapter!!.itemCount) {
            val box = row(values, i).findViewById<CheckBox>(R.id.text)
            if (box.text.toString() == name) return box
        }
        // Reached only when no box in that row has the given text.
        throw AssertionError("no value $name")
    }
}
