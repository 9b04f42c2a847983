package com.app.sportydy.shopping

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.sportydy.AppTest
import com.app.sportydy.function.shopping.bean.CityResult
import com.app.sportydy.function.shopping.mvp.model.CartInstance
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** What the shopping tests share: starting the screen an activity asked for, and tapping list rows. */
abstract class ShopTest : AppTest() {

    /** The chosen address and region live in a process-wide holder: each test starts with none. */
    @Before
    fun clearCartInstance() {
        CartInstance.getInstance().clear()
        CartInstance.getInstance().city = CityResult()
    }

    /** The activity [from] asked to start last, checked to be [cls]. */
    fun startedIntent(from: Activity, cls: Class<*>): Intent {
        val intent = shadowOf(from).nextStartedActivity
        assertNotNull("nothing started from ${from.javaClass.simpleName}", intent)
        org.junit.Assert.assertEquals(cls.name, intent.component?.className)
        return intent
    }

    /** Starts [cls] with [intent] as the system would, through its whole start. */
    fun <T : Activity> start(cls: Class<T>, intent: Intent = Intent(context, cls)): ActivityController<T> =
        Robolectric.buildActivity(cls, intent.setClass(context, cls)).setup()

    /** Follows what [from] started last: it must be [cls]. */
    fun <T : Activity> follow(from: Activity, cls: Class<T>): ActivityController<T> = start(cls, startedIntent(from, cls))

    /** Lays [list] out so its rows exist, and returns row [position]. */
    fun row(list: RecyclerView, position: Int): View {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        val holder = list.findViewHolderForAdapterPosition(position)
        assertNotNull("no row $position", holder)
        return holder!!.itemView
    }

    /** Sets the wallet pay password by SMS code, as the set-password screen does. */
    fun setPayPassword(mobile: String, password: String = "123456") {
        api().sendSmsCode(mobile).blockingFirst()
        api().updatePassword(mapOf("validcode" to server.lastSmsCode(mobile)!!, "password" to password,
            "confirmPassword" to password)).blockingFirst()
    }

    /** Logs [mobile] in and makes one shop order of [productId] (goods [goodsId]), paid from the wallet; its id. */
    fun paidShopOrder(mobile: String, goodsId: String = "105", productId: String = "10501"): String {
        login(mobile)
        setPayPassword(mobile)
        val uid = com.app.sportydy.utils.SportPrefs.getInstance()["USER_ID", 0] as Int
        if (api().getAddressList(uid.toString()).blockingFirst().data.isNullOrEmpty()) {
            api().saveAddress(com.app.sportydy.function.shopping.bean.AddressParams().apply {
                name = "张三"; this.mobile = mobile; provinceId = "440000"; cityId = "440300"; areaId = "440305"
                address = "科技园一路8号"; isDefault = true
            }).blockingFirst()
        }
        val address = api().getAddressList(uid.toString()).blockingFirst().data!![0].id
        val cartId = api().fastAddToCart(com.app.sportydy.function.shopping.bean.AddCartParams().apply {
            this.goodsId = goodsId; this.productId = productId; number = "1"
        }).blockingFirst().getDataString()
        val order = api().submitOrder(com.app.sportydy.function.shopping.bean.OrderParams().apply {
            addressId = address; this.cartId = cartId
        }).blockingFirst().data!!
        val paid = api().createPayOrder(mapOf("userId" to uid, "orderIds" to order.orderSns!!.joinToString(","),
            "amount" to order.payMoney!!, "orderType" to "shop", "method" to "wallet", "password" to "123456")).blockingFirst()
        org.junit.Assert.assertTrue(paid.message, paid.isSuccess)
        return order.orderIds!![0]
    }

    /** Back to [controller]'s activity from a screen it started (onRestart runs). */
    fun <T : Activity> comeBack(controller: ActivityController<T>) {
        controller.pause().stop().restart().start().resume()
    }
}
