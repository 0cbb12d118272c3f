/*
 * saveImage checks the url and then, on one worker thread, downloads the bitmap, writes it with
 * saveToGallery as a PNG and posts the outcome to the main thread. Every failure (empty url,
 * exception, non-200 response, undecodable data, null save result) ends in onFailure.
 */
package gallery

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import gallery.save.saveToGallery
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

/**
 * Downloads a picture and saves it to the gallery (Pictures) on a background thread; the callback
 * runs on the main thread.
 */
object ImageSaver {

    interface SaveCallback {
        fun onSuccess(bitmap: Bitmap)

        fun onFailure()
    }

    /**
     * A single thread, so saves run one at a time in call order.
     */
    private val executor = Executors.newSingleThreadExecutor()
    private val mainHandler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun saveImage(url: String?, callback: SaveCallback?) {
        if (url.isNullOrEmpty()) {
            // Posted rather than called, so even this failure reaches the callback on the main
            // thread.
            mainHandler.post { callback?.onFailure() }
            return
        }
        executor.execute {
            val bitmap = try {
                download(url)
            } catch (e: Exception) {
                null
            }
            // Named from the current time, e.g. "IMG_1700000000000.png"; saved is true only with a
            // bitmap and a non-null save result.
            val saved = bitmap != null &&
                saveToGallery(bitmap, "IMG_" + System.currentTimeMillis() + ".png", "image/png") != null
            mainHandler.post {
                if (saved) callback?.onSuccess(bitmap!!) else callback?.onFailure()
            }
        }
    }

    private fun download(url: String): Bitmap? {
        val full = if (url.startsWith("//")) "https:$url" else url
        val connection = URL(full).openConnection() as HttpURLConnection
        connection.connectTimeout = 15000
        connection.readTimeout = 15000
        return try {
            if (connection.responseCode != HttpURLConnection.HTTP_OK) null
            else connection.inputStream.use { BitmapFactory.decodeStream(it) }
        } finally {
            // The connection is closed whether decoding returned or threw.
            connection.disconnect()
        }
    }
}
