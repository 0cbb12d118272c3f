package chart

import android.app.Activity
import android.content.res.Configuration
import android.os.Build
import android.view.View

/**
 * Keeps a quote chart container clear of a display cutout: in landscape its left and right padding
 * are the cutout's safe insets; in portrait the side padding is removed.
 */
object ChartContainerUtils {

    @JvmStatic
    fun adjustChartContainer(activity: Activity?, container: View?) {
        if (activity == null || container == null) return
        val landscape = activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        var left = 0
        var right = 0
        if (landscape && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val cutout = activity.window?.decorView?.rootWindowInsets?.displayCutout
            if (cutout != null) {
                left = cutout.safeInsetLeft
                right = cutout.safeInsetRight
            }
        }
        container.setPadding(left, container.paddingTop, right, container.paddingBottom)
    }
}
