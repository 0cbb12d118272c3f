package shared.app.common.base.support.util

import app.util.ToastUtil

/** Short toasts, shown through the app's shared toast. */
object ToastHelper {

    @JvmStatic
    fun show(message: String?) {
        ToastUtil.showToast(message.orEmpty())
    }
}
