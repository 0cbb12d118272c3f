/*
 * Converts between an integer brightness scale and an Activity window's float brightness. The top
 * of the scale comes from the system's maximum-brightness resource, which is cached after the
 * first read, with 255 as the fallback. When the window follows the system setting, reading uses
 * that setting and writes it back to the window. Writing clamps the value, then divides it by the
 * maximum.
 */
package app.live

import android.app.Activity
import android.content.res.Resources
import android.provider.Settings

/**
 *
 *  亮度的帮助类
 */
object BrightnessHelper {

    /**
     * -1 means the maximum has not been read yet. Once it is set, it is never reset.
     */
    private var cachedMaxBrightness = -1
        private set

    val maxBrightness: Int
        get() {
            if (cachedMaxBrightness != -1) return cachedMaxBrightness
            try {
                val system = Resources.getSystem()
                val brightness = system.getIdentifier("config_screenBrightnessSettingMaximum", "integer", "android")
                if (brightness != 0) {
                    cachedMaxBrightness = system.getInteger(brightness)
                    return cachedMaxBrightness
                }
            } catch (ignored: Exception) {
                //ignored
            }
            // Reached when the resource is missing or reading it throws. 255 is cached too, so the
            // lookup is not retried.
            cachedMaxBrightness = 255
            return 255
        }

    /**
     * 获取当前的亮度
     */
    fun getBrightness(activity: Activity?): Int {
        if (activity == null) return 120
        val brightness = activity.window.attributes.screenBrightness
        // -1 is the window's "no override" value, so the system setting is read instead.
        if (brightness == -1f) {
            val contentResolver = activity.contentResolver
            var value = 0
            try {
                value = Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Pins the window to the value just read, so later calls take the scaled path below.
            setBrightness(activity, value)
            return value
        }
        // For example, 0.5 with a maximum of 255 gives 127.
        return (brightness * maxBrightness).toInt()
    }

    /**
     * 设置当前屏幕亮度值，0 <= brightness <= maxBrightness
     */
    fun setBrightness(activity: Activity?, brightness: Int) {
        if (activity == null) return
        var value = brightness.coerceAtLeast(0)
        value = value.coerceAtMost(maxBrightness)
        val attributes = activity.window.attributes
        // For example, 300 with a maximum of 255 is clamped to 255 and becomes 1.0.
        attributes.screenBrightness = value.toFloat() / maxBrightness
        activity.window.attributes = attributes
    }

}
