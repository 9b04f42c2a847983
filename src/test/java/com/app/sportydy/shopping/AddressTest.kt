/*
 * Covers the address book screens against the Stand backend. The first test runs the whole flow:
 * list, then edit screen, then a three-level region chooser, then back to edit to save. It then
 * picks the saved address from the list, which sets CartInstance's shipping address. The second
 * test shows that the edit screen refuses to save without a region and sends nothing. Each test
 * logs in with its own number and reads the saved addresses back through the app API using the
 * user id in SportPrefs.
 */
package com.app.sportydy.shopping

import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.sportydy.R
import com.app.sportydy.function.shopping.activity.AddressEditActivity
import com.app.sportydy.function.shopping.activity.AddressListActivity
import com.app.sportydy.function.shopping.activity.CityChooseActivity
import com.app.sportydy.function.shopping.mvp.model.CartInstance
import com.app.sportydy.utils.SportPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class AddressTest : ShopTest() {

    /**
     * The user id SportPrefs stores at login (0 if absent), as a string for getAddressList.
     */
    private fun uid() = SportPrefs.getInstance()["USER_ID", 0].toString()

    /** Address list -> new address with province/city/district -> saved at the stand-in -> tapped to ship to it. */
    @Test
    fun addsAnAddressAndPicksItFromTheList() {
        login("13900000021")
        val list = start(AddressListActivity::class.java)
        list.get().findViewById<TextView>(R.id.btn_add_address).performClick()
        val edit = follow(list.get(), AddressEditActivity::class.java)
        val e = edit.get()
        assertEquals("新增默认地址", e.findViewById<TextView>(R.id.tv_title).text.toString())
        e.findViewById<EditText>(R.id.et_name).setText("王小明")
        e.findViewById<EditText>(R.id.et_phone_num).setText("13900000021")
        e.findViewById<EditText>(R.id.et_address).setText("科技园一路8号")
        e.findViewById<android.view.View>(R.id.lly_city).performClick()

        val city = follow(e, CityChooseActivity::class.java).get()
        val provinces = city.findViewById<RecyclerView>(R.id.list_province)
        // The chooser loads each level on demand: 3 provinces, then 2 cities once a province is
        // picked, then 2 districts once a city is picked; each wait holds until that level has
        // loaded.
        waitFor { (provinces.adapter?.itemCount ?: 0) == 3 }
        pick(provinces, "广东省")
        val cities = city.findViewById<RecyclerView>(R.id.list_city)
        waitFor { (cities.adapter?.itemCount ?: 0) == 2 }
        pick(cities, "深圳市")
        val districts = city.findViewById<RecyclerView>(R.id.list_district)
        waitFor { (districts.adapter?.itemCount ?: 0) == 2 }
        pick(districts, "南山区")
        // Picking a district closes the chooser right away.
        assertTrue(city.isFinishing)

        comeBack(edit)
        // Back on the edit screen, the region shows as the three names joined with no separator.
        assertEquals("广东省深圳市南山区", e.findViewById<TextView>(R.id.et_city).text.toString())
        e.findViewById<TextView>(R.id.tv_sure).performClick()
        waitFor { e.isFinishing }
        val saved = api().getAddressList(uid()).blockingFirst().data!!
        assertEquals(1, saved.size)
        assertEquals("王小明", saved[0].name)
        // The saved address carries the district's id as the string "440305".
        assertEquals("440305", saved[0].areaId)

        comeBack(list)
        val rows = list.get().findViewById<RecyclerView>(R.id.list_address)
        waitFor { rows.adapter?.itemCount == 1 }
        row(rows, 0).performClick()
        // Tapping a row sets CartInstance's address to that address and closes the list.
        assertEquals(saved[0].id, CartInstance.getInstance().address?.id)
        assertTrue(list.get().isFinishing)
    }

    /** The edit screen checks its fields in order and sends nothing while one is missing. */
    @Test
    fun refusesAnAddressWithoutRegion() {
        login("13900000022")
        val e = start(AddressEditActivity::class.java).get()
        e.findViewById<EditText>(R.id.et_name).setText("李四")
        e.findViewById<EditText>(R.id.et_phone_num).setText("13900000022")
        e.findViewById<EditText>(R.id.et_address).setText("人民路1号")
        e.findViewById<TextView>(R.id.tv_sure).performClick()
        // The check runs on tap, but the toast is awaited before its text is compared.
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("请选择省市区", ShadowToast.getTextOfLatestToast())
        assertTrue(!e.isFinishing)
        // Nothing reaches the backend while the region is missing: the user still has no
        // addresses.
        assertEquals(0, api().getAddressList(uid()).blockingFirst().data!!.size)
    }

    /**
     * Clicks the first row whose R.id.text equals name and stops; throws AssertionError if no row
     * matches.
     */
    private fun pick(list: RecyclerView, name: String) {
        for (i in 0 until list.adapter!!.itemCount) {
            val v = row(list, i)
            if (v.findViewById<TextView>(R.id.text).text.toString() == name) { v.performClick(); return }
        }
        throw AssertionError("no row $name")
    }
}
