/*
 * Drives the invoice form as a shop order's detail opens it, against the backend that api()
 * reaches. Each test builds a paid order with paidShopOrder, opens the form with open(), and fills
 * fields with type(). It then reads the order's invoice back with invoiceOf() and compares
 * invoiceStatus, which is 0 before payment and 10 after a successful submit. The paper-invoice
 * path goes through pay(), which taps submit only when no pay-mode dialog is showing, picks the
 * wallet and types into the password sheet. Dialogs and messages are reached only through
 * ShadowDialog.getLatestDialog and ShadowToast.
 */
package com.app.sportydy.shopping

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.app.sportydy.R
import com.app.sportydy.function.invoice.activity.WriteInvoiceActivity
import com.app.sportydy.custom.view.password.PasswordEditText
import com.app.sportydy.utils.SportPrefs
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** WriteInvoiceActivity opened from a shop order's detail (invoice row): orderId and invoiceSource 1. */
class InvoiceTest : ShopTest() {

    /**
     * The invoiceInfo extra is put only when a value is given, so the default call leaves the
     * extra out entirely rather than storing a null; start() runs the activity through its whole
     * setup.
     */
    private fun open(orderId: String, invoiceInfo: android.os.Parcelable? = null) =
        start(WriteInvoiceActivity::class.java, Intent().putExtra("orderId", orderId).putExtra("invoiceSource", 1)
            .apply { if (invoiceInfo != null) putExtra("invoiceInfo", invoiceInfo) })

    /**
     * blockingFirst waits for the first response, and data!! fails the test when the detail has no
     * data; the invoice itself may be null, so callers add !! where they expect one.
     */
    private fun invoiceOf(orderId: String) = api().getOrderDetail(orderId).blockingFirst().data!!.invoice

    /**
     * Sets the text straight on the field found by id, with no focus change or key events.
     */
    private fun type(a: WriteInvoiceActivity, id: Int, text: String) = a.findViewById<EditText>(id).setText(text)

    /** An electronic invoice: the form starts from the last invoice; submitting has the order's invoice issued. */
    @Test
    fun electronicInvoiceIsFilledFromTheLastAndIssued() {
        // Both orders belong to the same mobile, so when the second order's form opens, the
        // invoice created here is that user's last one.
        val first = paidShopOrder("13900000031")
        api().createInvoice(mapOf("orderId" to first, "invoiceSource" to 1, "invoiceType" to 1, "title" to "动域科技有限公司",
            "taxNo" to "91440300MA5XXXX", "mobile" to "13900000031", "email" to "tax@example.com")).blockingFirst()
        // Only this second order is opened, so any prefilled title or email can only come from the
        // first order's invoice.
        val second = paidShopOrder("13900000031")

        val a = open(second).get()
        val company = a.findViewById<EditText>(R.id.et_company_name)
        // The form fills after a load, so the test waits for the company title instead of reading
        // it at once.
        waitFor { company.text.toString() == "动域科技有限公司" }
        assertEquals("tax@example.com", a.findViewById<EditText>(R.id.et_user_email).text.toString())
        a.findViewById<TextView>(R.id.tv_sure).performClick()
        // The activity finishing is the sign that the submit went through; the toast and server
        // status are checked only after it.
        waitFor { a.isFinishing }
        assertEquals("开票申请已提交！", ShadowToast.getTextOfLatestToast())
        val invoice = invoiceOf(second)!!
        assertEquals(1, invoice.invoiceType)
        // Type 1 matches what was stored for the first order; status 10 is the value the other
        // tests reach only after a successful submit or payment.
        assertEquals(10, invoice.invoiceStatus)
    }

    /** A paper invoice: postage paid from the wallet with the pay password; a wrong password is refused first. */
    @Test
    fun paperInvoicePostageIsPaidByWallet() {
        val order = paidShopOrder("13900000032")
        // The stored USER_ID is cast to Int, as getUserAccount takes it; the default 0 applies
        // when nothing is stored.
        val uid = SportPrefs.getInstance()["USER_ID", 0] as Int
        val a = open(order).get()
        // Choosing paper must reveal the address section, which the following fields belong to.
        a.findViewById<TextView>(R.id.tv_paper_invoice).performClick()
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.address_layout).visibility)
        type(a, R.id.et_company_name, "山野户外运动有限公司")
        type(a, R.id.et_identification_number, "91110105MA0XXXX")
        type(a, R.id.et_user_phone, "13900000032")
        type(a, R.id.et_user_name, "张三")
        type(a, R.id.et_user_address, "北京市朝阳区望京街10号")
        // The balance is read before either payment attempt, so the final check measures only the
        // successful one.
        val before = api().getUserAccount(uid).blockingFirst().result!!.remainAmount

        // No pay-mode dialog is open yet, so pay() taps submit first; 654321 differs from the
        // 123456 that paidShopOrder set.
        pay(a, "654321")
        waitFor { ShadowToast.getTextOfLatestToast() == "支付密码错误" }
        assertFalse(a.isFinishing)
        // A refused password must leave the form open and the invoice status at 0.
        assertEquals(0, invoiceOf(order)!!.invoiceStatus)

        // pay() taps submit again unless the pay-mode dialog is still the latest one showing.
        pay(a, "123456")
        waitFor { a.isFinishing }
        assertEquals(10, invoiceOf(order)!!.invoiceStatus)
        // The check is only that the balance went down; the postage amount itself is not compared.
        assertTrue(api().getUserAccount(uid).blockingFirst().result!!.remainAmount < before)
    }

    /** Paying the postage with Alipay: the pay stand-in answers unpaid, the page stays and the invoice waits. */
    @Test
    fun paperInvoiceByAlipayStaysUnpaid() {
        // Same form steps as the wallet test, with other details, but submit is tapped directly
        // and Alipay is chosen.
        val order = paidShopOrder("13900000033")
        val a = open(order).get()
        a.findViewById<TextView>(R.id.tv_paper_invoice).performClick()
        type(a, R.id.et_company_name, "轻氧健身科技有限公司")
        type(a, R.id.et_identification_number, "91310104MA1XXXX")
        type(a, R.id.et_user_phone, "13900000033")
        type(a, R.id.et_user_name, "李四")
        type(a, R.id.et_user_address, "上海市徐汇区漕溪北路88号")
        a.findViewById<TextView>(R.id.tv_sure).performClick()
        val modes = payModeDialog()
        modes.findViewById<View>(R.id.zhifubao_layout).performClick()
        // The cancel toast is the only result awaited; the page must stay open and the status stay
        // 0.
        waitFor { ShadowToast.getTextOfLatestToast() == "支付取消" }
        assertFalse(a.isFinishing)
        assertEquals(0, invoiceOf(order)!!.invoiceStatus)
    }

    /** An order that already has an invoice shows it read-only, without the submit button. */
    @Test
    fun requestedInvoiceIsShownReadOnly() {
        // An invoice is created for the very order that is then opened, so the form has something
        // to show.
        val order = paidShopOrder("13900000034")
        api().createInvoice(mapOf("orderId" to order, "invoiceSource" to 1, "invoiceType" to 1, "title" to "城市体育赛事运营有限公司",
            "taxNo" to "91440300MA5YYYY", "mobile" to "13900000034", "email" to "fp@example.com")).blockingFirst()
        // The server's invoice for this order is passed as invoiceInfo, which makes the form show
        // it rather than an empty one.
        val a = open(order, invoiceOf(order)).get()
        assertEquals("城市体育赛事运营有限公司", a.findViewById<EditText>(R.id.et_company_name).text.toString())
        // The title field must be disabled, and the submit button gone rather than just hidden.
        assertFalse(a.findViewById<EditText>(R.id.et_company_name).isEnabled)
        assertEquals(View.GONE, a.findViewById<View>(R.id.tv_sure).visibility)
    }

    /**
     * Waits until the latest dialog is the pay-mode dialog and is showing, then returns it as a
     * plain Dialog for findViewById.
     */
    private fun payModeDialog(): android.app.Dialog {
        waitFor { ShadowDialog.getLatestDialog() is com.app.sportydy.payment.SelectPayModeDialog && ShadowDialog.getLatestDialog().isShowing }
        return ShadowDialog.getLatestDialog()
    }

    /** Submits (paper), picks the wallet and types [password] into the pay password sheet. */
    private fun pay(a: WriteInvoiceActivity, password: String) {
        // Skips the submit tap while the pay-mode dialog is already the latest and showing, so a
        // second call does not stack another one.
        if (ShadowDialog.getLatestDialog() !is com.app.sportydy.payment.SelectPayModeDialog || !ShadowDialog.getLatestDialog().isShowing)
            a.findViewById<TextView>(R.id.tv_sure).performClick()
        payModeDialog().findViewById<View>(R.id.balance_layout).performClick()
        // Choosing the balance must bring up a bottom sheet, which is then taken as the password
        // sheet.
        waitFor { ShadowDialog.getLatestDialog() is BottomSheetDialog && ShadowDialog.getLatestDialog().isShowing }
        // Only the text is set and nothing is confirmed; the callers' waits show that entering the
        // password alone starts the payment.
        ShadowDialog.getLatestDialog().findViewById<PasswordEditText>(R.id.passwordEdt).setText(password)
    }
}
