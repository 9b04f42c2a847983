/*
 * Opens the city picker on a FragmentActivity with one local entry followed by two lettered
 * groups, then taps entries by their text. The local entry must call onLocate and leave the picker
 * open, while a tap on a city must call onPick with that city and remove the dialog fragment
 * tagged "CityPicker". The main looper is idled after show() and after each tap so the fragment
 * transactions complete.
 */
package com.app.sportydy.custom

import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.app.sportydy.custom.view.citypicker.CityPicker
import com.app.sportydy.custom.view.citypicker.adapter.OnPickListener
import com.app.sportydy.custom.view.citypicker.model.City
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The city picker: a tap on a city picks it and closes; the unlocated entry asks to locate instead. */
@RunWith(RobolectricTestRunner::class)
class CityPickerTest {

    @Test
    fun tapPicksCityOrAsksToLocate() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // isLocal marks the entry as the location slot, so a tap on it asks to locate instead of
        // picking it.
        val unlocated = City("未定位", "#", "0").apply { isLocal = true }
        val groups = linkedMapOf<String, List<City>>(
            "定位" to listOf(unlocated),
            "b" to listOf(City("北京", "beijing", "BJS")),
            "s" to listOf(City("上海", "shanghai", "SHA"))
        )
        val picks = ArrayList<City>()
        var locates = 0
        // A LinkedHashMap keeps the groups in the order written, with the local group first;
        // setSelectCity marks one city by its name.
        CityPicker.from(activity).setCities(LinkedHashMap(groups)).setSelectCity("上海")
            .setOnPickListener(object : OnPickListener {
                override fun onPick(position: Int, data: City) { picks.add(data) }
                override fun onLocate() { locates++ }
                override fun onCancel() {}
            }).show()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("CityPicker") as DialogFragment
        fun tap(name: String) {
            val found = ArrayList<View>()
            dialog.requireView().findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT)
            (found.single().parent as View).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }

        tap("未定位")
        assertEquals(1, locates)
        assertEquals(0, picks.size)
        tap("北京")
        assertEquals("BJS", picks.single().code)
        // After a pick the picker is dismissed, so its tag is no longer found.
        assertNull(activity.supportFragmentManager.findFragmentByTag("CityPicker"))
    }
}
