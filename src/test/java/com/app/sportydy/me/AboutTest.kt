/*
 * Checks the About screen: the version label, the update flow from the check through to the
 * installer intent, and the three text links that open CommonlyH5Activity pages. Both tests build
 * the screen under Robolectric and read what it starts from shadow queues. The update test also
 * logs in and grants storage permissions first.
 */
package com.app.sportydy.me

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.widget.TextView
import com.app.sportydy.AppTest
import com.app.sportydy.R
import com.app.sportydy.api.UrlConfig
import com.app.sportydy.function.home.activity.AboutSourceActivity
import com.app.sportydy.function.home.activity.CommonlyH5Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** Job 4: About shows the version, checks the stand-in for a newer one and downloads it; the three links open pages. */
class AboutTest : AppTest() {

    @Test
    fun checksForAnUpdateAndDownloadsIt() {
        login("13900000041")
        shadowOf(context as android.app.Application).grantPermissions(
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        val activity = Robolectric.buildActivity(AboutSourceActivity::class.java).setup().get()
        assertEquals("1.0.5", activity.findViewById<TextView>(R.id.tv_version).text.toString())
        activity.findViewById<android.view.View>(R.id.update_layout).performClick()
        // the stand-in has 1.0.6, so the app offers it
        waitFor { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("发现新版本！", shadowOf(dialog).title.toString())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // the APK is fetched from the stand-in and handed to the installer
        val app = shadowOf(context as android.app.Application)
        var install: Intent? = null
        // waitFor is given 20000 here for the download. The lambda assigns install on each poll,
        // so the intent popped from the application's queue is still held after the wait.
        waitFor(20000) { install = app.nextStartedActivity; install != null }
        assertEquals(Intent.ACTION_VIEW, install!!.action)
        assertEquals("application/vnd.android.package-archive", install!!.type)
        // A SIZE column above zero for the content URI shows that the file handed to the installer
        // has bytes in it.
        val size = context.contentResolver.query(install!!.data!!, arrayOf(android.provider.OpenableColumns.SIZE), null, null, null)!!
            .use { it.moveToFirst(); it.getLong(0) }
        assertTrue(size > 0)
    }

    @Test
    fun linksOpenTheirPages() {
        val activity = Robolectric.buildActivity(AboutSourceActivity::class.java).setup().get()
        // Each triple pairs a link view with the title and URL path that its started intent must
        // carry.
        for ((id, title, path) in listOf(Triple(R.id.tv_agreement, "用户协议", "/agreement"),
                Triple(R.id.tv_privacy_policy, "隐私政策", "/privacyPolicy"), Triple(R.id.tv_license, "营业执照", "/license"))) {
            activity.findViewById<TextView>(id).performClick()
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(CommonlyH5Activity::class.java.name, started.component!!.className)
            assertEquals(title, started.getStringExtra("title"))
            val url = started.getStringExtra("url")!!
            assertEquals(UrlConfig.webUrl + path, url)
            // Each URL is fetched over HttpURLConnection, so the check needs the server at
            // UrlConfig.webUrl to answer 200 for every path.
            assertEquals(200, (java.net.URL(url).openConnection() as java.net.HttpURLConnection).responseCode)
        }
    }
}
