// Waiting: needs ShopOrderDetailActivity and ExpressInfoActivity in the build.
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
// helpers
package com.app.sportydy.order

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** The views of a screen whose text is [text] (buttons are TextViews here), depth first. */
fun View.texts(text: String): List<TextView> {
    val out = ArrayList<TextView>()
    if (this is TextView && this.text.toString() == text && isShown) out.add(this)
    if (this is ViewGroup) for (i in 0 until childCount) out.addAll(getChildAt(i).texts(text))
    return out
}

fun Activity.texts(text: String) = window.decorView.texts(text)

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
