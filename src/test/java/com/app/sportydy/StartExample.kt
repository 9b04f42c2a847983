/*
 * Starts the app as a launcher icon tap does, with an ACTION_MAIN intent in the LAUNCHER category
 * aimed at LaunchActivity, follows the intent it starts to SportMainActivity and waits until the
 * home feed has items. After each step the screen is drawn into a PNG under target/screens/ and
 * its activity and visible fragments are printed. NATIVE graphics mode makes view drawing produce
 * real pixels in those pictures.
 */
package com.app.sportydy

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.app.Activity
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start example (README): launches the app as a tap on its icon does, against the backend stand-in,
 * follows it to the main screen, and saves a picture of each screen it shows to target/screens/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartExample : AppTest() {

    /**
     * createBitmap throws on a zero width or height, so a view that was never laid out still gets
     * a one-by-one picture instead of failing the test.
     */
    private fun save(activity: Activity, name: String) {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val dir = File("target/screens").apply { mkdirs() }
        File(dir, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val fragments = (activity as? FragmentActivity)?.supportFragmentManager?.fragments
            ?.filter { it.isVisible }?.joinToString { it.javaClass.simpleName }
        println("on screen: ${activity.javaClass.simpleName}" + (if (fragments.isNullOrEmpty()) "" else " with $fragments") +
            " -> target/screens/$name.png")
    }

    @Test
    fun startsAtTheMainScreenWithTheHomeFeed() {
        val tap = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName(context, LaunchActivity::class.java.name)
        val launch = Robolectric.buildActivity(LaunchActivity::class.java, tap).setup().get()
        save(launch, "1-launch")
        val next = shadowOf(launch).nextStartedActivity
        assertEquals(SportMainActivity::class.java.name, next.component!!.className)
        // visible() attaches the window so the views are laid out and have a size by the time
        // save() draws them.
        val main = Robolectric.buildActivity(SportMainActivity::class.java, next).setup().visible().get()
        // The feed fills from a network reply; the missing list or adapter counts as zero items.
        waitFor { main.findViewById<androidx.recyclerview.widget.RecyclerView?>(R.id.content_recyclerview)?.adapter?.itemCount ?: 0 > 0 }
        save(main, "2-main")
    }
}
