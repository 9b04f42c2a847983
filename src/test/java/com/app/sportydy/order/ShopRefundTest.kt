/*
 * Runs a paid shop order through a refund application and the after-sale record that follows. Each
 * screen is built from the same extras the order detail passes, taken from the app's own
 * getOrderDetail call. pickPhotos drives the add button, then the album entry of the chooser
 * dialog, then feeds a picker result back. The test applies with three photos, drops one, submits,
 * and checks the order status and photo count on the Stand backend. It then opens the record
 * twice, once to add information and once to withdraw, fetching the order again each time so the
 * record gets the current refund data.
 */
package com.app.sportydy.order

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.sportydy.AppTest
import com.app.sportydy.R
import com.app.sportydy.function.order.activity.ApplyShopRefundActivity
import com.app.sportydy.function.order.activity.ShopRefundDetailActivity
import com.app.sportydy.utils.newIntentBuilder
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Job 4: a shop refund with photos, then its after-sale record; the screens get the intents the order detail builds. */
class ShopRefundTest : AppTest() {

    /**
     * Reads orderInfo.orderStatus; the !! throws if the order no longer exists.
     */
    private fun status(id: Int) = Stand.shopOrderInfo(id)!!["orderInfo"].asJsonObject["orderStatus"].asInt

    /** Picks [n] photos as the user does: 添加 -> 相册 -> the picker's result. */
    private fun pickPhotos(screen: Activity, n: Int) {
        // Grants the storage and camera permissions on the application before tapping add, so the
        // photo flow does not stop for a permission request.
        shadowOf(RuntimeApp.app(context)).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
        screen.findViewById<View>(R.id.iv_add).performClick()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_take_album).performClick()
        // Captures the intent the screen started for a result, so the result can be sent back as
        // if it came from the picker.
        val picker = shadowOf(screen).nextStartedActivityForResult
        val media = ArrayList<LocalMedia>()
        repeat(n) { i ->
            val f = File.createTempFile("refund$i", ".png").apply { writeBytes(byteArrayOf(-119, 80, 78, 71, i.toByte())) }
            media.add(LocalMedia().apply { path = f.path; realPath = f.path; mimeType = "image/png" })
        }
        // Returns RESULT_OK with the LocalMedia list under PictureConfig.EXTRA_RESULT_SELECTION,
        // the extra the screen reads the selection from.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK,
            Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, media))
    }

    @Test
    fun applyWithPhotosThenAddInformationAndWithdraw() {
        login()
        val id = Stand.shopOrder(paid = true)
        // The order detail is fetched through the app API to build the same goodData and
        // orderAmount extras the detail screen passes.
        var data = api().getOrderDetail(id.toString()).blockingFirst().data!!
        // 申请退款 on the order detail
        val apply = Robolectric.buildActivity(ApplyShopRefundActivity::class.java,
            newIntentBuilder(context, ApplyShopRefundActivity::class.java).putExtra("orderId", id.toString())
                .putParcelableList("goodData", data.orderGoods).putExtra("orderAmount", data.orderInfo!!.actualPrice!!).getIntent()).setup().get()
        assertEquals("¥" + data.orderInfo!!.actualPrice, apply.findViewById<TextView>(R.id.tv_order_amount).text.toString())
        apply.findViewById<EditText>(R.id.et_explain_content).setText("鞋码不合适")
        pickPhotos(apply, 3)
        val photos = apply.findViewById<RecyclerView>(R.id.image_recycle)
        // Waits for both the adapter count and a bound first row, since the remove mark is found
        // on that row's view.
        waitFor { photos.adapter!!.itemCount == 3 && photos.findViewHolderForAdapterPosition(0) != null }
        // With three photos the add button is GONE.
        assertEquals(View.GONE, apply.findViewById<View>(R.id.iv_add).visibility)
        // a photo's remove mark takes it out again
        photos.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_suffix_remove).performClick()
        assertEquals(2, photos.adapter!!.itemCount)
        apply.findViewById<TextView>(R.id.tv_sure_refund).performClick()
        waitFor { apply.isFinishing }
        assertEquals(202, status(id))
        // Only the two remaining photos are uploaded, so the refund's picUrls holds 2 entries.
        assertEquals(2, Stand.shopOrderInfo(id)!!["refund"].asJsonObject["picUrls"].asJsonArray.size())

        // the after-sale record (bt_refund_details on the detail): add information
        fun record(): ShopRefundDetailActivity {
            data = api().getOrderDetail(id.toString()).blockingFirst().data!!
            val host = Robolectric.buildActivity(Activity::class.java).setup().get()
            newIntentBuilder(host, ShopRefundDetailActivity::class.java).putArgument("orderId", data.orderInfo?.orderSn)
                .putParcelableList("goodData", data.orderGoods).putArgument("refundData", data.refund).start()
            return Robolectric.buildActivity(ShopRefundDetailActivity::class.java,
                shadowOf(host).nextStartedActivity).setup().get()
        }
        val first = record()
        assertEquals(data.refund!!.refundSn, first.findViewById<TextView>(R.id.tv_refund_number).text.toString())
        first.findViewById<EditText>(R.id.et_explain_content).setText("补充：尺码偏小")
        first.findViewById<TextView>(R.id.tv_operation_add).performClick()
        waitFor { first.isFinishing }
        assertTrue(Stand.shopOrderInfo(id)!!["refund"].asJsonObject["refundReason"].asString.contains("尺码偏小"))
        // withdraw it: the order is back to shipped
        val second = record()
        second.findViewById<TextView>(R.id.tv_operation_cancel).performClick()
        waitFor { second.isFinishing }
        // Withdrawing the refund returns the order to status 301.
        assertEquals(301, status(id))
    }
}

/**
 * Casts the application context to Application so shadowOf yields the application shadow that
 * grantPermissions is called on.
 */
private object RuntimeApp {
    fun app(c: android.content.Context) = c.applicationContext as android.app.Application
}
