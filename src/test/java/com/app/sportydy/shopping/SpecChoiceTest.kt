/*
 * Hosts the spec dialog in a bare FragmentActivity with a product detail fetched straight from the
 * API, as the product page passes it. The dialog writes its state into that same detail object
 * (productChoosed and number), so the test checks both the views and detail.data. It runs one
 * sequence: choose colour and size, push the quantity past the stock and below one, then switch
 * colour and see the quantity reset.
 */
package com.app.sportydy.shopping

import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.app.sportydy.R
import com.app.sportydy.function.shopping.fragment.ChooseProductStyleDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

/**
 * The spec dialog as the product page opens it (newInstance(true, detail) with the detail the stand-in sent):
 * price, stock and choosable values follow the choice; the quantity is capped by the stock.
 */
class SpecChoiceTest : ShopTest() {

    @Test
    fun priceStockAndQuantityFollowTheChosenSpecs() {
        val detail = api().getProductDetail("101").blockingFirst()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // detail is passed in and then read back, so the assertions on detail.data see what the
        // dialog wrote into it.
        val dialog = ChooseProductStyleDialogFragment.newInstance(true, detail)
        dialog.show(host.supportFragmentManager, "goBuy")
        waitFor { dialog.view != null }
        val v = dialog.requireView()
        // Before any choice, the price shows the lowest and highest prices as a range.
        assertEquals("399.0-409.0", v.findViewById<TextView>(R.id.tv_price_min).text.toString())

        value(v, 0, "黑色").performClick()
        // Choosing black disables size 42, which has no stock in that colour.
        assertFalse("black 42 is out of stock", value(v, 1, "42").isEnabled)
        // With only the colour chosen, no product is chosen yet.
        assertNull(detail.data.productChoosed)
        value(v, 1, "41").performClick()
        assertEquals(10102, detail.data.productChoosed!!.id)
        assertEquals("399.0", v.findViewById<TextView>(R.id.tv_price_min).text.toString())
        assertEquals("库存15", v.findViewById<TextView>(R.id.tv_stock_num).text.toString())

        // 20 taps against a stock of 15 must stop at 15, in both the field and detail.data.number.
        repeat(20) { v.findViewById<TextView>(R.id.bt_add).performClick() }
        assertEquals("15", v.findViewById<EditText>(R.id.tv_count).text.toString())
        assertEquals("15", detail.data.number)
        // 20 taps down must stop at 1, not 0.
        repeat(20) { v.findViewById<TextView>(R.id.bt_reduce).performClick() }
        assertEquals("1", detail.data.number)

        // Four taps raise the count to 5 before switching colour, so the reset to 1 below is
        // visible.
        repeat(4) { v.findViewById<TextView>(R.id.bt_add).performClick() }
        value(v, 0, "白色").performClick()
        assertEquals(10105, detail.data.productChoosed!!.id)
        assertEquals("库存12", v.findViewById<TextView>(R.id.tv_stock_num).text.toString())
        // another spec starts again from one
        assertEquals("1", v.findViewById<EditText>(R.id.tv_count).text.toString())
        assertEquals("1", detail.data.number)
        // White has stock in 42, so that box is enabled again.
        assertTrue(value(v, 1, "42").isEnabled)
    }

    /** The value box [name] of spec row [spec]. */
    private fun value(root: android.view.View, spec: Int, name: String): CheckBox {
        val specs = root.findViewById<RecyclerView>(R.id.recycle_styles)
        // Lays out the spec list to reach row [spec], then lays out its nested value list row by
        // row.
        val values = row(specs, spec).findViewById<RecyclerView>(R.id.sku_list_rv)
        for (i in 0 until values.adapter!!.itemCount) {
            val box = row(values, i).findViewById<CheckBox>(R.id.text)
            if (box.text.toString() == name) return box
        }
        // Reached only when no box in that row has the given text.
        throw AssertionError("no value $name")
    }
}
