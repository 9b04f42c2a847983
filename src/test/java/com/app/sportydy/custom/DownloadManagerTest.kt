/*
 * Runs one update download from start to finish. The listener records each (max, progress) report
 * and the finished file. The DownloadManager singleton gets the apk name, the url on the server,
 * the configuration and the version code. The test then waits for done and checks the file size,
 * that progress only rises, and the installer intent.
 */
package com.app.sportydy.custom

import android.app.Application
import android.content.Intent
import android.os.Looper
import com.app.sportydy.AppTest
import com.app.sportydy.custom.download.config.UpdateConfiguration
import com.app.sportydy.custom.download.listener.OnDownloadListenerAdapter
import com.app.sportydy.custom.download.manager.DownloadManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The update download: progress up to the full size on the main thread, the file written, the installer asked. */
class DownloadManagerTest : AppTest() {

    @Test
    fun downloadsApkWithProgressThenStartsInstaller() {
        val app = context as Application
        val seen = ArrayList<Pair<Int, Int>>()
        var done: File? = null
        val configuration = UpdateConfiguration()
            .setShowBgdToast(false)
            .setOnDownloadListener(object : OnDownloadListenerAdapter() {
                override fun downloading(max: Int, progress: Int) {
                    // The looper is checked on each report, not just once, so any single report
                    // off the main looper makes it throw.
                    assertTrue(Looper.myLooper() == Looper.getMainLooper())
                    seen.add(max to progress)
                }

                override fun done(apk: File) {
                    done = apk
                }
            })
        DownloadManager.getInstance(app).setApkName("SportSource.apk")
            .setApkUrl(server.baseUrl() + "download/app.apk")
            .setConfiguration(configuration)
            .setApkVersionCode(1001)
            .download()
        waitFor { done != null }
        // The file must be 4096 bytes, and the last report must read 4096 of 4096.
        assertEquals(4096L, done!!.length())
        assertEquals(4096 to 4096, seen.last())
        // zipWithNext pairs neighbours. For example, [(4096,1024),(4096,4096)] gives one pair,
        // which passes because 1024 <= 4096; any step back fails.
        assertTrue(seen.zipWithNext().all { (a, b) -> a.second <= b.second })
        val install = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        // A content scheme means the installer is given a content uri, not a file path.
        assertEquals("content", install.data!!.scheme)
    }
}
