/*
 * Pays through PaymentManager against a server pay hook. The hook asks 25.0 for an order until
 * markPaid has added its id to paid. The test subscribes itself on the default EventBus, so every
 * PayStatusEvent lands in events. tearDown unsubscribes it after each test. The wallet test checks
 * the password rule. The WeChat test replays the started answer intent into WXPayEntryActivity.
 */
package com.app.sportydy.custom

import android.app.Activity
import com.app.sportydy.AppTest
import com.app.sportydy.backend.BackendServer
import com.app.sportydy.payment.PayStatusEvent
import com.app.sportydy.payment.PaymentManager
import com.app.sportydy.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Paying through PaymentManager: the wallet checks the pay password; WeChat's answer comes back through WXPayEntryActivity. */
class PaymentManagerTest : AppTest() {
    private val events = ArrayList<PayStatusEvent>()
    private val paid = ArrayList<String>()
    private lateinit var activity: Activity

    @Subscribe
    fun onPayStatus(event: PayStatusEvent) {
        events.add(event)
    }

    @Before
    fun setUp() {
        login("13900000077")
        server.store.userByMobile("13900000077").payPassword = "123456"
        server.onPay("standin", object : BackendServer.PayHook {
            // An order id already in paid owes 0.0, so a second payment of the same id finds
            // nothing due.
            override fun amountDue(uid: Int, orderIds: String) = if (orderIds in paid) 0.0 else 25.0
            override fun markPaid(uid: Int, orderIds: String, method: String) {
                paid.add(orderIds)
            }
        })
        // Sets the private static instance field to null by reflection, so getInstance builds a
        // fresh PaymentManager in each test.
        PaymentManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        EventBus.getDefault().register(this)
    }

    @After
    fun tearDown() = EventBus.getDefault().unregister(this)

    private fun pay(orderIds: String, method: String, password: String? = null) {
        // The amount of 25 matches what amountDue reports for an unpaid order. The password key is
        // added only when one is passed, which is the wallet case.
        val params = hashMapOf<String, Any>("userId" to 0, "orderIds" to orderIds, "amount" to 25, "orderType" to "standin", "method" to method)
        if (password != null) params["password"] = password
        PaymentManager.getInstance().pay(params, activity)
    }

    @Test
    fun walletPaysOnlyWithTheRightPassword() {
        pay("W1", PaymentManager.walletType, "000000")
        // The wrong password only shows the toast: no event is posted and markPaid never runs.
        waitFor { ShadowToast.getTextOfLatestToast() == "支付密码错误" }
        assertTrue(events.isEmpty())
        assertTrue(paid.isEmpty())

        // W1 still owes 25.0 here, because the failed attempt did not mark it paid.
        pay("W1", PaymentManager.walletType, "123456")
        waitFor { events.isNotEmpty() }
        // Wallet success posts status 0, with the order ids as the event id.
        assertEquals(0, events[0].status)
        assertEquals("W1", events[0].id)
        assertEquals(listOf("W1"), paid)
    }

    @Test
    fun weChatAnswerReachesThePayingScreen() {
        pay("X1", PaymentManager.wxpayMethod)
        // Waits until a PayReq carrying the order id X1 in extData has been sent.
        waitFor { WXAPIFactory.getSentRequests().any { (it as PayReq).extData == "X1" } }
        val answer = shadowOf(context as android.app.Application).nextStartedActivity
        assertEquals(WXPayEntryActivity::class.java.name, answer.component!!.className)
        // Building the entry activity from the recorded intent delivers the answer during setup.
        // By the time setup returns, the event must be posted and the activity finishing.
        val entry = Robolectric.buildActivity(WXPayEntryActivity::class.java, answer).setup().get()
        assertEquals(-2, events.single().status)      // unpaid: the stand-in answers "user cancelled"
        assertEquals("X1", events.single().id)
        assertTrue(entry.isFinishing)
    }
}
