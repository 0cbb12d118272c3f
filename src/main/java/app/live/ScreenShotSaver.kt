/*
 * Decodes a drawable resource into a bitmap and saves it through BitmapUtils under a fixed name.
 * Returns the saved file's absolute path, or null when saving throws or returns no file.
 */
package app.live

import android.content.Context
import android.graphics.BitmapFactory
import com.nortevio.support.core.utils.BitmapUtils
import java.io.File

class ScreenShotSaver {


    companion object {
        fun saveBitmapResource(context: Context, ref: Int): String? {
            val bitmap = BitmapFactory.decodeResource(context.resources, ref)
            var file: File?
            try {
                file = BitmapUtils.saveBitmap(context, bitmap, "living_room_screen_shot")
            } catch (e: Exception) {
                file = null
                e.printStackTrace()
            }
            return file?.absolutePath
        }
    }
}
