/*
 * Builds an unpaid order entirely through the API: login, pay password, default address, adding
 * product 10501 to the cart, and submitting it. It then opens the pay screen with the extras the
 * order screen passes on. typePassword taps pay and types into the latest dialog. status() reads
 * the order's status text, which is recorded before paying and compared afterwards, so no exact
 * text is assumed.
 */
package com.app.sportydy.shopping

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import com.app.sportydy.R
import com.app.sportydy.function.shopping.activity.ShopPayActivity
import com.app.sportydy.function.shopping.bean.AddCartParams
import com.app.sportydy.function.shopping.bean.AddressParams
import com.app.sportydy.function.shopping.bean.OrderParams
import com.app.sportydy.utils.SportPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The pay screen as the order confirmation starts it, paying from the wallet with the pay password. */
class ShopPayTest : ShopTest() {

    /** A submitted, unpaid order of [mobile]; the pay screen opened as OrderOperationActivity opens it. */
    private fun payScreen(mobile: String): Pair<ShopPayActivity, String> {
        login(mobile)
        // Sets the default 123456, the password the success test types.
        setPayPassword(mobile)
        val uid = SportPrefs.getInstance()["USER_ID", 0].toString()
        api().saveAddress(AddressParams().apply {
            name = "张三"; this.mobile = mobile; provinceId = "440000"; cityId = "440300"; areaId = "440305"
            address = "科技园一路8号"; isDefault = true
        }).blockingFirst()
        // getDataString gives the new cart id, which submitOrder takes.
        val cartId = api().fastAddToCart(AddCartParams().apply { goodsId = "105"; productId = "10501"; number = "1" })
            .blockingFirst().getDataString()
        val order = api().submitOrder(OrderParams().apply {
            // The first saved address is used, which is the one just added when the user had none.
            addressId = api().getAddressList(uid).blockingFirst().data!![0].id; this.cartId = cartId
        }).blockingFirst().data!!
        // orderSns, payMoney and orderIds are passed as the order screen passes them to this
        // screen.
        val a = start(ShopPayActivity::class.java, Intent().putExtra("orderSns", order.orderSns)
            .putExtra("payMoney", order.payMoney).putExtra("orderIds", order.orderIds)).get()
        // Paying needs both the balance shown and USER_HAS_PWD stored as true, so the screen asks
        // for a password instead of setting one.
        waitFor { a.findViewById<TextView>(R.id.tv_account_money).text.isNotEmpty() &&
            SportPrefs.getInstance()["USER_HAS_PWD", false] == true }
        waitFor { a.findViewById<TextView>(R.id.tv_user_name).text.toString() == "张三" }
        // Returns the screen with the first order id, the one whose status is compared.
        return a to order.orderIds!![0]
    }

    private fun typePassword(a: ShopPayActivity, password: String) {
        a.findViewById<TextView>(R.id.tv_pay_order).performClick()
        // The password sheet is taken to be whatever dialog opened last.
        val sheet = ShadowDialog.getLatestDialog()
        assertNotNull("no password sheet", sheet)
        sheet.findViewById<EditText>(R.id.passwordEdt).setText(password)
    }

    /**
     * Status text rather than a code, read fresh from the server on each call.
     */
    private fun status(orderId: String) =
        api().getOrderDetail(orderId).blockingFirst().data!!.orderInfo!!.orderStatusText

    @Test
    fun walletPaymentWithThePayPasswordPaysTheOrder() {
        val (a, orderId) = payScreen("13900000073")
        val unpaid = status(orderId)
        typePassword(a, "123456")
        waitFor { shadowOf(a).peekNextStartedActivity() != null }
        // Success must lead to the shop order detail, compared by class name.
        assertEquals("com.app.sportydy.function.order.activity.ShopOrderDetailActivity",
            shadowOf(a).nextStartedActivity.component!!.className)
        org.junit.Assert.assertNotEquals(unpaid, status(orderId))
    }

    @Test
    fun wrongPayPasswordIsRefused() {
        val (a, orderId) = payScreen("13900000074")
        val unpaid = status(orderId)
        // 000000 differs from the 123456 set in payScreen.
        typePassword(a, "000000")
        // Any toast counts as the refusal; its text is not checked.
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        // Nothing may be started, and the status must be unchanged.
        assertNull(shadowOf(a).peekNextStartedActivity())
        assertEquals(unpaid, status(orderId))
    }
}
