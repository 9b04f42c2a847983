package com.app.sportydy.ticket

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.app.sportydy.AppTest
import com.app.sportydy.R
import com.app.sportydy.function.ticket.activity.AllBoarderInfoActivity
import com.app.sportydy.function.ticket.activity.EditBoarderInfoActivity
import com.app.sportydy.function.ticket.bean.BoarderInfoData
import com.app.sportydy.utils.SportPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The flight order's passengers: add and edit a traveller, pick from and delete in the full list. */
class TravellerTest : AppTest() {

    private fun edit(intent: Intent, name: String, idNo: String): EditBoarderInfoActivity {
        val screen = Robolectric.buildActivity(EditBoarderInfoActivity::class.java,
            intent.setClass(context, EditBoarderInfoActivity::class.java)).setup().get()
        screen.findViewById<EditText>(R.id.et_name).setText(name)
        screen.findViewById<EditText>(R.id.et_id_num).setText(idNo)
        screen.findViewById<EditText>(R.id.et_mobile_num).setText("13900000111")
        screen.findViewById<TextView>(R.id.tv_sure).performClick()
        return screen
    }

    private fun passengers(): List<BoarderInfoData.ResultBean> =
        api().getPassengerList(SportPrefs.getInstance()["USER_ID", 0] as Int).blockingFirst().result

    @Test
    fun addsAndEditsATravellerAtTheStandIn() {
        login("13900000111")
        // add: the order form and the traveller list open it with type 1
        val add = edit(Intent().putExtra("type", 1), "王五", "110101198803031234")
        waitFor { add.isFinishing }
        val added = shadowOf(add).resultIntent.getParcelableExtra<BoarderInfoData.ResultBean>("resultBean")!!
        assertTrue(added.isSelect)
        assertEquals("1988-03-03", added.birthday)
        assertEquals("王五", passengers().single { it.passengerId == added.passengerId }.name)
        // edit: type 2 with the row's bean
        val change = edit(Intent().putExtra("type", 2).putExtra("dataBean", added), "王小五", "110101198803031234")
        waitFor { change.isFinishing }
        assertEquals("王小五", passengers().single { it.passengerId == added.passengerId }.name)
    }

    @Test
    fun deletesATravellerFromTheFullList() {
        login("13900000112")
        val a = edit(Intent().putExtra("type", 1), "赵一", "110101199101011234")
        waitFor { a.isFinishing }
        val b = edit(Intent().putExtra("type", 1), "赵二", "110101199202021234")
        waitFor { b.isFinishing }
        val all = ArrayList(passengers())
        val list = Robolectric.buildActivity(AllBoarderInfoActivity::class.java,
            Intent(context, AllBoarderInfoActivity::class.java).putParcelableArrayListExtra("dataList", all)).setup().get()
        val recycler = list.findViewById<RecyclerView>(R.id.recycle_info)
        val root = list.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 2000)
        recycler.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { list.getAdapter().data.size == all.size - 1 }
        assertEquals(all.size - 1, passengers().size)
        // every exit hands the list back
        list.findViewById<TextView>(R.id.tv_sure).performClick()
        assertEquals(all.size - 1, shadowOf(list).resultIntent.getParcelableArrayListExtra<BoarderInfoData.ResultBean>("dataList")!!.size)
    }

    @Test
    fun aRefusedSaveLeavesTheFormOpenAndSendable() {
        // not logged in: the stand-in refuses; the confirm button works again (it stayed disabled before)
        val screen = edit(Intent().putExtra("type", 1), "李四", "110101199202021234")
        val sure = screen.findViewById<TextView>(R.id.tv_sure)
        waitFor { sure.isEnabled }
        assertFalse(screen.isFinishing)
    }
}
