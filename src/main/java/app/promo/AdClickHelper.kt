/*
 * Binds a throttled click on an ad view. The click first reports a marketing click, then runs the
 * caller's action only when the network is available; otherwise it shows a no-network toast.
 */
package app.promo

import android.content.Context
import android.view.View
import app.ext.setThrottledClick
import network.NetworkUtils
import app.util.ToastUtil

object AdClickHelper {
    @JvmStatic
    fun bindAdClick(context: Context, adImage: View, block: () -> Unit) {
        adImage.setThrottledClick(300L) {
            UserActiveTracker.reportClickMarketing(context)
            val networkAvailable = NetworkUtils.isNetworkAvailable(context)
            if (!networkAvailable) {
                ToastUtil.showToast("暂无网络，请检查网络设置")
                return@setThrottledClick
            }
            block()
        }
    }
}
