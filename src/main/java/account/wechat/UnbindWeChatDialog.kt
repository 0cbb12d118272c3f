/*
 * Confirmation dialog for unbinding WeChat; the right-hand confirm button closes the dialog and
 * then runs sureListener.
 */
package account.wechat

import android.content.Context
import app.dialog5.MessageDialog
import com.nortevio.silver.R

class UnbindWeChatDialog(context: Context) : MessageDialog(context) {

    lateinit var sureListener: () -> Unit

    init {

        setTitleText("提示")
        setContentText(context.getString(R.string.unbind_we_chat))
        setRightText("确认解绑")
        setLeftText("考虑一下")
    }

    override fun dismissForRight() {
        super.dismissForRight()
        // sureListener must be assigned before confirming, or lateinit access throws.
        sureListener.invoke()
    }
}
