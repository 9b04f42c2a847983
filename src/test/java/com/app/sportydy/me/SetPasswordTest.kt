/*
 * Drives SetPasswordActivity under Robolectric for one logged-in mobile. open logs in, builds the
 * screen and checks that it shows that mobile. fill types the code and both passwords, then taps
 * confirm. The success case requests a code, reads it back with server.lastSmsCode, and expects
 * three results: the screen finishes, the USER_HAS_PWD pref turns true and the account API reports
 * the password set. The other two cases check that a mismatch or a wrong code leaves the screen
 * open.
 */
package com.app.sportydy.me

import android.widget.EditText
import android.widget.TextView
import com.app.sportydy.AppTest
import com.app.sportydy.R
import com.app.sportydy.function.home.activity.SetPasswordActivity
import com.app.sportydy.utils.SportPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast

/** Job 3: the wallet pay password is set with the SMS code sent to the account's mobile. */
class SetPasswordTest : AppTest() {

    private val mobile = "13900000031"

    private fun open(): SetPasswordActivity {
        // login(mobile) must come before the screen is built, because the assertion below expects
        // the screen to show this same mobile.
        login(mobile)
        // opened from the settings screen's password_layout with a plain intent
        val activity = Robolectric.buildActivity(SetPasswordActivity::class.java).setup().get()
        assertEquals(mobile, activity.findViewById<TextView>(R.id.tv_mobile_num).text.toString())
        return activity
    }

    private fun fill(activity: SetPasswordActivity, code: String, pwd: String, pwd2: String) {
        activity.findViewById<EditText>(R.id.et_code_num).setText(code)
        activity.findViewById<EditText>(R.id.et_password_num).setText(pwd)
        activity.findViewById<EditText>(R.id.et_sure_password_num).setText(pwd2)
        // The tap comes only after all three fields are set, so the screen checks the whole form
        // at once.
        activity.findViewById<TextView>(R.id.tv_sure).performClick()
    }

    @Test
    fun setsThePayPasswordWithTheSmsCode() {
        val activity = open()
        val getCode = activity.findViewById<TextView>(R.id.tv_get_code)
        getCode.performClick()
        // The button is disabled as soon as it is clicked, before the code request answers.
        assertFalse(getCode.isEnabled)
        // The test waits for the button text to end in "s" before reading lastSmsCode, so the code
        // request has gone through first.
        waitFor { getCode.text.endsWith("s") }
        val code = server.lastSmsCode(mobile)
        fill(activity, code, "135790", "135790")
        waitFor { activity.isFinishing }
        assertEquals(true, SportPrefs.getInstance()["USER_HAS_PWD", false])
        assertEquals("密码设置完成！", ShadowToast.getTextOfLatestToast())
        val userId = SportPrefs.getInstance()["USER_ID", 0] as Int
        // The result is checked again through the account API with the USER_ID stored at login, so
        // a pref set only on the device would not pass here.
        assertTrue(api().getUserAccount(userId).blockingFirst().result.isIsSet)
    }

    @Test
    fun mismatchedPasswordsAreNotSent() {
        val activity = open()
        // Any code will do and none is requested, because the password mismatch is expected to be
        // caught before anything is sent.
        fill(activity, "123456", "135790", "135791")
        assertEquals("两次密码不一致，请重新输入！", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun aWrongCodeIsRefusedAndTheCodeButtonComesBack() {
        val activity = open()
        val getCode = activity.findViewById<TextView>(R.id.tv_get_code)
        getCode.performClick()
        waitFor { getCode.text.endsWith("s") }
        // Picks a code that always differs from the one sent: if the real code is "000000" the
        // test uses "000001", otherwise it uses "000000".
        val wrong = if (server.lastSmsCode(mobile) == "000000") "000001" else "000000"
        fill(activity, wrong, "135790", "135790")
        waitFor { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        // After the refusal the code button must be enabled again, so the user can ask for a new
        // code.
        assertTrue(getCode.isEnabled)
        assertFalse(activity.isFinishing)
        assertNotEquals(true, SportPrefs.getInstance()["USER_HAS_PWD", false])
    }
}
