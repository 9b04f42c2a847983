package com.app.sportydy.me

// NOT YET RUN: UserSettingActivity waits for SportMainActivity (core) to be in the build. Move to src/test/java then.

import android.widget.TextView
import com.app.sportydy.AppTest
import com.app.sportydy.R
import com.app.sportydy.SportMainActivity
import com.app.sportydy.function.home.activity.UserSettingActivity
import com.app.sportydy.utils.SportPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Job 1: settings shows the cache size and clears it; logging out clears the user and returns to the main screen. */
class UserSettingTest : AppTest() {

    @Test
    fun clearsTheCacheAndLogsOut() {
        login("13900000011")
        File(context.cacheDir, "cached.bin").writeBytes(ByteArray(200 * 1024))
        val activity = Robolectric.buildActivity(UserSettingActivity::class.java).setup().get()
        val cache = activity.findViewById<TextView>(R.id.tv_cache)
        val before = cache.text.toString()
        assertTrue(before, before.startsWith("清除缓存("))
        activity.findViewById<android.view.View>(R.id.cache_layout).performClick()
        assertNotEquals(before, cache.text.toString())
        assertTrue(!File(context.cacheDir, "cached.bin").exists())

        activity.findViewById<TextView>(R.id.tv_login_out).performClick()
        assertEquals(false, SportPrefs.getInstance()["isLogin", false])
        assertEquals(SportMainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }
}
