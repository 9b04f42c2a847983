package com.app.sportydy.custom

import android.app.Application
import android.content.Intent
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.app.sportydy.backend.BackendServer
import com.app.sportydy.custom.download.config.UpdateConfiguration
import com.app.sportydy.custom.download.listener.OnDownloadListenerAdapter
import com.app.sportydy.custom.download.manager.DownloadManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/** The update download: progress up to the full size on the main thread, the file written, the installer asked. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DownloadManagerTest {
    private val backend = BackendServer.start(0)

    @After
    fun stop() = backend.stop()

    @Test
    fun downloadsApkWithProgressThenStartsInstaller() {
        val app = RuntimeEnvironment.getApplication()
        val seen = ArrayList<Pair<Int, Int>>()
        var done: File? = null
        val configuration = UpdateConfiguration()
            .setShowBgdToast(false)
            .setOnDownloadListener(object : OnDownloadListenerAdapter() {
                override fun downloading(max: Int, progress: Int) {
                    assertTrue(Looper.myLooper() == Looper.getMainLooper())
                    seen.add(max to progress)
                }

                override fun done(apk: File) {
                    done = apk
                }
            })
        DownloadManager.getInstance(app).setApkName("SportSource.apk")
            .setApkUrl(backend.baseUrl() + "download/app.apk")
            .setConfiguration(configuration)
            .setApkVersionCode(1001)
            .download()
        val deadline = System.currentTimeMillis() + 10_000
        while (done == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertNotNull(done)
        assertEquals(4096L, done!!.length())
        assertEquals(4096 to 4096, seen.last())
        assertTrue(seen.zipWithNext().all { (a, b) -> a.second <= b.second })
        val install = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
    }
}
