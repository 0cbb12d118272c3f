/*
 * Identifies the SDK's own authorization screen by checking whether an activity is a
 * GenLoginAuthActivity.
 */
package app.quicklogin

import android.app.Activity
import com.cmic.gen.sdk.view.GenLoginAuthActivity

object LoginAuthActivityUtils {
    fun isLoginAuthActivity(activity: Activity): Boolean {
        return isGenLoginAuthActivity(activity)
    }

    private fun isGenLoginAuthActivity(activity: Activity): Boolean {
        return activity is GenLoginAuthActivity
    }
}
