/*
 * Each Context extension checks whether a client package is installed, "com.sina.weibo" for Weibo
 * or "com.tencent.mm" for WeChat. When it is missing, the function shows a short toast and then
 * returns false.
 */
@file:JvmName("ShareAppCheckKt")

package app.share

import android.content.Context
import android.widget.Toast
import com.nortevio.silver.R
import mobi.cangol.mobile.utils.AppUtils

/**
 * 检查是否安装微博
 */
fun Context.isWeiboInstalled(): Boolean {
    val installed = AppUtils.isInstalled(this, "com.sina.weibo")
    // The toast comes with every false result, so callers get the message on each failed check.
    if (!installed) {
        //当未安装客户端时，弹出提示
        val toast = getString(R.string.ssdk_weibo_client_inavailable);
        Toast.makeText(this, toast, Toast.LENGTH_SHORT).show();
    }
    return installed
}

/**
 * 检查是否安装微信
 * @return Boolean
 */
fun Context.isWechatInstalled(): Boolean {
    val installed = AppUtils.isInstalled(this, "com.tencent.mm")
    if (!installed) {
        val toast = getString(R.string.ssdk_wechat_client_inavailable)
        Toast.makeText(this, toast, Toast.LENGTH_SHORT).show()
    }
    return installed
}
