package com.app.sportydy.shopping

import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.sportydy.R
import com.app.sportydy.function.shopping.adapter.ShopCartAdapter
import com.app.sportydy.function.shopping.bean.AddCartParams
import com.app.sportydy.utils.SportPrefs
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric

/** The cart rows report their +, - and check taps under the ids the cart screen handles (add, sub, checkbox). */
class CartRowTest : ShopTest() {

    @Test
    fun cartRowTapsReachTheCartScreen() {
        login("13900000041")
        api().addToCart(AddCartParams().apply { goodsId = "102"; productId = "10201"; number = "2" }).blockingFirst()
        val cart = api().getCartList(SportPrefs.getInstance()["USER_ID", 0].toString()).blockingFirst()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val list = RecyclerView(host).apply { layoutManager = LinearLayoutManager(host) }
        host.setContentView(FrameLayout(host).apply { addView(list) })
        val adapter = ShopCartAdapter()
        val taps = mutableListOf<Int>()
        adapter.setOnItemChildClickListener { _, view, _ -> taps.add(view.id) }
        list.adapter = adapter
        adapter.addData(cart.data.brandCartgoods)

        assertEquals("动域体育", row(list, 0).findViewById<TextView>(R.id.tv_brand_name).text.toString())
        val good = row(list, 1)
        assertEquals("2", good.findViewById<TextView>(R.id.tv_number).text.toString())
        good.findViewById<TextView>(R.id.add).performClick()
        good.findViewById<TextView>(R.id.sub).performClick()
        good.findViewById<android.widget.CheckBox>(R.id.checkbox).performClick()
        assertEquals(listOf(R.id.add, R.id.sub, R.id.checkbox), taps)
    }
}
