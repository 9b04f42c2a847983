/*
 * Writes two 2000 by 1500 PNG files into the cache dir and passes their paths to
 * ImageUpload.uploadImages. It waits until either callback has fired, then checks that there is no
 * error, that there are two ImageBeans, that every uri lies under the server's files/ path and
 * that the first uri can be fetched.
 */
package com.app.sportydy.custom

import android.graphics.Bitmap
import com.app.sportydy.AppTest
import com.app.sportydy.custom.upload.image.ImageUpload
import com.app.sportydy.custom.upload.image.bean.ImageBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.File
import java.net.URL

/** Picked images are shrunk and posted in one multipart request; the server's uris come back on the main thread. */
class ImageUploadTest : AppTest() {

    @Test
    fun uploadsImagesAndReturnsTheirUris() {
        val paths = (1..2).map { i ->
            val file = File(context.cacheDir, "picked$i.png")
            // The test does not check the size after shrinking, only that the upload of these
            // full-size pictures succeeds.
            val bitmap = Bitmap.createBitmap(2000, 1500, Bitmap.Config.ARGB_8888)
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            file.absolutePath
        }
        var uploaded: List<ImageBean>? = null
        var error: String? = null
        ImageUpload.uploadImages(paths, object : ImageUpload.UpdateCallback {
            override fun onData(imageBeans: List<ImageBean>) {
                uploaded = imageBeans
            }

            override fun onError(err: String?) {
                error = err
            }
        })
        // Waiting on either callback lets a failure end the wait too, so it is reported by the
        // error check below.
        waitFor { uploaded != null || error != null }
        assertEquals(null, error)
        assertEquals(2, uploaded!!.size)
        assertTrue(uploaded!!.all { it.uri.startsWith(server.baseUrl() + "files/") })
        // Fetching the first uri over HTTP shows the server kept the bytes and did not just hand
        // back a name.
        assertTrue(URL(uploaded!![0].uri).readBytes().isNotEmpty())
    }
}
