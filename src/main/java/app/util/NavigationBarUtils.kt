package app.util

import android.view.View
import com.nortevio.logutil.Logger

/**
 * 用来获取 NavigationBar 高度，获取失败时返回 0
 */
object NavigationBarUtils {
    @JvmStatic
    fun getNavigationBarHeight(view: View): Int {
        // If no navigation bar view exists, reading its height throws, so this returns 0.
        return try {
            val navigationBar = view.findViewById<View>(android.R.id.navigationBarBackground)
            navigationBar!!.height
        } catch (e: Exception) {
            Logger.errorWithThrowable("BarUtils", e)
            0
        }
    }

    /** Hides the navigation bar of the window of [decorView]; a swipe shows it for a moment. */
    @JvmStatic
    fun hideNavigationBar(decorView: View) {
        decorView.systemUiVisibility = decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }
}
