package app.util

import android.content.res.Resources

/** Convert dp to pixel depending on device density. */
object DensityUtils {

    @JvmStatic
    val density: Float
        get() = Resources.getSystem().displayMetrics.density

    @JvmStatic
    fun dpToPx(dp: Float): Int {
        // Adding 0.5 rounds to nearest, so 10dp at density 2.75 gives 28.
        return (dp * density + 0.5f).toInt()
    }
}
