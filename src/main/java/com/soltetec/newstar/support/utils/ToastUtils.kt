package com.soltetec.newstar.support.utils

import app.util.ToastUtil

/**
 * Short toasts of the newstar pages, shown through the app's shared toast.
 */
object ToastUtils {

    @JvmStatic
    fun showToast(message: String?) {
        ToastUtil.showToast(message.orEmpty())
    }

    @JvmStatic
    fun show(message: String?) = showToast(message)
}
