package com.app.sportydy

import android.content.Context
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.app.sportydy.api.ApiService
import com.app.sportydy.api.UrlConfig
import com.app.sportydy.backend.BackendServer
import com.app.sportydy.function.login.activity.storeLogin
import com.app.sportydy.utils.SportPrefs
import com.miteria.common.api.ApiClient
import com.miteria.common.baseUI.BaseModel
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Base of the app's tests: the backend stand-in runs in-process (one for the whole run) and the app, as its
 * Application sets it up, is pointed at it through the sportydy.baseUrl / sportydy.webUrl settings.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    companion object {
        val server: BackendServer by lazy { BackendServer.start(0) }
    }

    val context: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun pointAppAtStandIn() {
        System.setProperty("sportydy.baseUrl", server.baseUrl())
        System.setProperty("sportydy.webUrl", server.baseUrl().trimEnd('/'))
        UrlConfig.initUrls()
        // SportPrefs is a process-wide singleton; each test has a new application and data folder.
        val prefs = SportPrefs.getInstance()
        val shared = context.getSharedPreferences("SPORT_SOURCE", Context.MODE_PRIVATE)
        SportPrefs::class.java.getDeclaredField("prefs").apply { isAccessible = true }.set(prefs, shared)
        SportPrefs::class.java.getDeclaredField("editor").apply { isAccessible = true }.set(prefs, shared.edit())
        // FileProvider keeps each authority's folders for the process, so the last test's folders too.
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
            .get(null) as HashMap<*, *>).clear()
    }

    /** The app's own API client, as its models reach it. */
    fun api(): ApiService = ApiClient.getInstance(BaseModel.TYPE)!!.createService(ApiService::class.java)

    /** Logs [mobile] in by SMS code at the stand-in and stores the user as the login screens do. */
    fun login(mobile: String = "13900000001") {
        api().sendLoginSms(mobile).blockingFirst()
        val data = api().mobileLogin(mobile, server.lastSmsCode(mobile)).blockingFirst()
        assertTrue(data.message, data.isSuccess)
        storeLogin(data)
    }

    /** Tab titles and the like are dark enough to read on the app's white strips. */
    fun assertReadableOnWhite(vararg colors: Int) =
        colors.forEach { assertTrue(Integer.toHexString(it), android.graphics.Color.luminance(it) < 0.5f) }

    /** Runs the main looper until [done] holds, for at most [timeoutMs]. */
    fun waitFor(timeoutMs: Long = 10000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting")
            Thread.sleep(10)
        }
    }
}
