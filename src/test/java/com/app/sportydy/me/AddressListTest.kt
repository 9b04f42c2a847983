/*
 * Checks InfoAddressListFragment against the backend. Addresses are created through the API, and
 * the fragment is hosted in a bare FragmentActivity. The test then follows the list load, the
 * editor launches with CartInstance's selectedAddress set or cleared, and the reload that an
 * AddressEvent on the default EventBus triggers.
 */
package com.app.sportydy.me

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.app.sportydy.AppTest
import com.app.sportydy.R
import com.app.sportydy.function.home.adapter.AddressItemAdapter
import com.app.sportydy.function.home.bean.AddressEvent
import com.app.sportydy.function.home.fragment.InfoAddressListFragment
import com.app.sportydy.function.shopping.activity.AddressEditActivity
import com.app.sportydy.function.shopping.bean.AddressParams
import com.app.sportydy.function.shopping.bean.DeleteAddressParams
import com.app.sportydy.function.shopping.mvp.model.CartInstance
import com.app.sportydy.utils.SportPrefs
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Job 8: the addresses tab lists the stand-in's addresses, opens the editor to add or edit, and reloads on AddressEvent. */
class AddressListTest : AppTest() {

    /**
     * Walks the region tree one level at a time from root id "0", taking the first province, its
     * first city and that city's first area. It saves an address with those ids, reads the user's
     * list back, and returns the id of the first entry with this name, so with duplicate names the
     * earliest listed wins.
     */
    private fun save(name: String): String {
        val province = api().getRegions("0").blockingFirst().data!![0]
        val city = api().getRegions(province.id!!).blockingFirst().data!![0]
        val area = api().getRegions(city.id!!).blockingFirst().data!![0]
        val params = AddressParams().apply {
            this.name = name; mobile = "13900000081"; address = "体育路1号"
            provinceId = province.id; cityId = city.id; areaId = area.id
        }
        api().saveAddress(params).blockingFirst()
        return api().getAddressList(SportPrefs.getInstance()["USER_ID", 0].toString()).blockingFirst().data!!.first { it.name == name }.id!!
    }

    @Test
    fun listsOpensTheEditorAndReloadsOnItsEvent() {
        login("13900000081")
        save("张三")
        val second = save("李四")
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = InfoAddressListFragment()
        // commitNow attaches the fragment synchronously, so requireView() on the next line already
        // has the inflated layout.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.list_address)
        val adapter = list.adapter as AddressItemAdapter
        waitFor { adapter.data.size == 2 }
        assertEquals("张三", adapter.data[0].name)

        // a row opens the editor with that address selected
        list.measure(0, 0); list.layout(0, 0, 480, 800)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(AddressEditActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
        assertEquals("李四", CartInstance.getInstance().selectedAddress!!.name)
        // add starts from no address
        fragment.requireView().findViewById<android.view.View>(R.id.add_layout).performClick()
        assertNull(CartInstance.getInstance().selectedAddress)
        assertEquals(AddressEditActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)

        // the editor deletes and posts its event: the list reloads
        api().deleteAddress(DeleteAddressParams().apply { id = second }).blockingFirst()
        EventBus.getDefault().post(AddressEvent())
        waitFor { adapter.data.size == 1 }
        assertEquals("张三", adapter.data[0].name)
    }
}
