/*
 * Drives EditUserInfoActivity for a freshly logged-in user and checks what a save leaves in
 * SportPrefs and in the backend's user store. Edits go through the screen's own views and dialogs.
 * The avatar test feeds a gallery result in through Robolectric and waits on the screen's private
 * userInfoChanges map. A save with no edits must produce no toast, and each test logs in with a
 * different number.
 */
package com.app.sportydy.me

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.graphics.Bitmap
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import java.io.FileOutputStream
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.app.sportydy.AppTest
import com.app.sportydy.R
import com.app.sportydy.function.home.activity.EditUserInfoActivity
import com.app.sportydy.utils.SportPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Job 2: nickname, gender and birthday are edited, saved through updateUserInfo and kept in prefs. */
class EditUserInfoTest : AppTest() {

    @Test
    fun editsAndSavesTheProfile() {
        login("13900000021")
        val activity = Robolectric.buildActivity(EditUserInfoActivity::class.java).setup().get()
        // The expected default nickname ends in the last four digits of the number used to log in.
        assertEquals("用户0021", activity.findViewById<TextView>(R.id.tv_name).text.toString())
        assertEquals("未知", activity.findViewById<TextView>(R.id.tv_gender).text.toString())

        activity.findViewById<TextView>(R.id.tv_name).performClick()
        activity.findViewById<EditText>(R.id.et_name).setText("跑者小王")

        activity.findViewById<View>(R.id.gender_layout).performClick()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_female).performClick()
        assertEquals("女", activity.findViewById<TextView>(R.id.tv_gender).text.toString())

        activity.findViewById<View>(R.id.birthday_layout).performClick()
        // the picker opens on 1980-02-01
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("1980-02-01", activity.findViewById<TextView>(R.id.tv_birthday).text.toString())

        activity.findViewById<TextView>(R.id.tv_save).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "修改完成" }
        val prefs = SportPrefs.getInstance()
        assertEquals("跑者小王", prefs["USER_NAME", ""])
        // The gender picked as 女 is stored as 2, both in prefs and on the server.
        assertEquals(2, prefs["USER_GENDER", 0])
        assertEquals("1980-02-01", prefs["USER_BIRTHDAY", ""])
        // The user id from prefs is used to look the same user up in the server's store, so the
        // server-side copy is checked as well as the local one.
        val user = server.store.user(prefs["USER_ID", 0] as Int)
        assertEquals("跑者小王", user.nickname)
        assertEquals(2, user.gender)
        assertEquals("1980-02-01", user.birthday)
    }

    @Test
    fun avatarFromTheGalleryIsUploadedAndSaved() {
        login("13900000023")
        shadowOf(context as android.app.Application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
        val activity = Robolectric.buildActivity(EditUserInfoActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.head_layout).performClick()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_take_album).performClick()
        // The gallery request is taken from the started-for-result queue so that the reply below
        // goes back under its request code.
        val gallery = shadowOf(activity).nextStartedActivityForResult
        // the gallery hands back the cropped picture
        val picture = File(context.cacheDir, "crop.png").apply {
            // An 8×8 ARGB bitmap written as PNG gives a real, decodable picture file, used as both
            // the path and the cropped path.
            FileOutputStream(this).use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val media = LocalMedia().apply { path = picture.path; cutPath = picture.path }
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(arrayListOf(media)))
        val changes = EditUserInfoActivity::class.java.getDeclaredField("userInfoChanges").apply { isAccessible = true }
        // Saving waits until userInfoChanges, read by reflection, has an avatar entry, so the
        // picture is part of what gets saved.
        waitFor { (changes.get(activity) as Map<*, *>).containsKey("avatar") }
        activity.findViewById<TextView>(R.id.tv_save).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "修改完成" }
        val avatar = SportPrefs.getInstance()["USER_AVATAR", ""].toString()
        // The saved avatar must be a URL on the test server's base address under /files/, and the
        // server's store must hold the same string.
        assertTrue(avatar, avatar.startsWith(server.baseUrl()) && avatar.contains("/files/"))
        assertEquals(avatar, server.store.user(SportPrefs.getInstance()["USER_ID", 0] as Int).avatar)
    }

    @Test
    fun nothingIsSentWhenNothingChanged() {
        login("13900000022")
        val activity = Robolectric.buildActivity(EditUserInfoActivity::class.java).setup().get()
        activity.findViewById<TextView>(R.id.tv_name).performClick()
        activity.findViewById<TextView>(R.id.tv_save).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Clicking the name without typing and then saving must leave no toast at all; the looper
        // is idled first so that any posted toast would already have appeared.
        assertNull(ShadowToast.getLatestToast())
    }
}
