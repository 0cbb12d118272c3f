/*
 * Builds a new WechatCopyDialog on every call, hands it adviserWeChat, and shows it if it is not
 * already showing.
 */
package app.util2

import android.content.Context
import app.dialog8.WechatCopyDialog

fun showDialog(context: Context, dialogType: Int, adviserWeChat: String?, miniProgramId: String?, needCloseBtn: Int) {
    val dialog = WechatCopyDialog(context, dialogType, miniProgramId, needCloseBtn)
    dialog.setAdviserWechat(adviserWeChat)
    if (!dialog.isShowing) {
        dialog.show()
    }
}
