/*
 * Drives the two login screens and reads SportPrefs to see whether a login took. One-click login
 * reads the device number from the OneKeyLoginHelper.NUMBER_PROPERTY system property. clearNumber
 * removes that property after every test, so one test's number cannot reach the next. SMS login
 * requests a code, reads it back through server.lastSmsCode, and submits it with the agreement box
 * ticked. Success means the activity finishes and isLogin, USER_MOBILE, USER_TOKEN and USER_ID are
 * written. Failure means a toast, the screen staying open and isLogin staying false.
 */
package com.app.sportydy.home

import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.app.sportydy.AppTest
import com.app.sportydy.R
import com.app.sportydy.function.login.activity.OneClickLoginActivity
import com.app.sportydy.function.login.activity.PhoneNumberLoginActivity
import com.app.sportydy.utils.SportPrefs
import com.mobile.onekeylogin.OneKeyLoginHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class LoginTest : AppTest() {

    @After
    fun clearNumber() {
        System.clearProperty(OneKeyLoginHelper.NUMBER_PROPERTY)
    }

    private fun prefs() = SportPrefs.getInstance()

    @Test
    fun oneClickLoginLogsThisDevicesNumberIn() {
        System.setProperty(OneKeyLoginHelper.NUMBER_PROPERTY, "13700000007")
        val activity = Robolectric.buildActivity(OneClickLoginActivity::class.java).setup().get()
        // The number is shown masked: the middle four digits become stars, so 13700000007 reads
        // 137****0007.
        assertEquals("137****0007", activity.findViewById<TextView>(R.id.authsdk_number_view).text.toString())

        activity.findViewById<TextView>(R.id.authsdk_login_view).performClick()
        waitFor { activity.isFinishing }

        assertEquals(true, prefs().get("isLogin", false))
        assertEquals("13700000007", prefs().get("USER_MOBILE", ""))
        assertTrue(prefs().get("USER_TOKEN", "").toString().isNotEmpty())
        // USER_ID is stored as an Int, and any positive id passes.
        assertTrue(prefs().get("USER_ID", 0) as Int > 0)
    }

    @Test
    fun oneClickLoginWithoutANumberSaysSoAndStaysLoggedOut() {
        // With the value none, the click ends in the no-number toast rather than a login.
        System.setProperty(OneKeyLoginHelper.NUMBER_PROPERTY, "none")
        val activity = Robolectric.buildActivity(OneClickLoginActivity::class.java).setup().get()
        val login = activity.findViewById<TextView>(R.id.authsdk_login_view)
        login.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() != null }

        assertEquals("无法获取本机号码", ShadowToast.getTextOfLatestToast())
        // The login button is enabled again after the failure, so the user can try once more.
        assertTrue(login.isEnabled)
        assertFalse(activity.isFinishing)
        assertEquals(false, prefs().get("isLogin", false))
    }

    @Test
    fun otherWayOpensTheSmsLogin() {
        val activity = Robolectric.buildActivity(OneClickLoginActivity::class.java).setup().get()
        // The other-login link swaps screens: it starts the SMS login and finishes the one-click
        // screen.
        activity.findViewById<TextView>(R.id.tv_other_login).performClick()

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(PhoneNumberLoginActivity::class.java.name, next.component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun smsLoginWithTheCodeTheServerSentLogsIn() {
        val activity = Robolectric.buildActivity(PhoneNumberLoginActivity::class.java).setup().get()
        val getCode = activity.findViewById<TextView>(R.id.tv_get_code)
        activity.findViewById<EditText>(R.id.et_phone_num).setText("13900000021")
        getCode.performClick()
        // Waits both for the code to reach the server and for the button to show a countdown
        // ending in s. This proves the click also took effect on screen.
        waitFor { server.lastSmsCode("13900000021") != null && getCode.text.endsWith("s") }

        activity.findViewById<EditText>(R.id.et_code_num).setText(server.lastSmsCode("13900000021"))
        activity.findViewById<CheckBox>(R.id.rd_checked).isChecked = true
        activity.findViewById<TextView>(R.id.tv_login).performClick()
        waitFor { activity.isFinishing }

        assertEquals(true, prefs().get("isLogin", false))
        assertEquals("13900000021", prefs().get("USER_MOBILE", ""))
    }

    @Test
    fun smsLoginWithAWrongCodeShowsTheServersMessage() {
        val activity = Robolectric.buildActivity(PhoneNumberLoginActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.et_phone_num).setText("13900000022")
        activity.findViewById<TextView>(R.id.tv_get_code).performClick()
        waitFor { server.lastSmsCode("13900000022") != null }
        // Picks a code sure to differ from the one sent: 111111 if the server sent 000000, else
        // 000000.
        val wrong = if (server.lastSmsCode("13900000022") == "000000") "111111" else "000000"
        activity.findViewById<EditText>(R.id.et_code_num).setText(wrong)
        activity.findViewById<CheckBox>(R.id.rd_checked).isChecked = true
        val login = activity.findViewById<TextView>(R.id.tv_login)
        login.performClick()
        // The button turning enabled again marks the end of the failed request.
        waitFor { login.isEnabled }

        // The toast shows the server's own message for a wrong code.
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        assertEquals(false, prefs().get("isLogin", false))
    }
}
