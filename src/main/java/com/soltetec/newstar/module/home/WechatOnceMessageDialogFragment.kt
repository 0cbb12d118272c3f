/*
 * Dialog that prompts the user to open WeChat, shown with the LoginDialog theme. Both buttons
 * clear the isVip flag on NBApplication and dismiss the dialog. The go button also opens WeChat
 * and records a NativeAppClick tracking event.
 */
package com.soltetec.newstar.module.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import com.nortevio.silver.R
import com.soltetec.newstar.module.NBApplication
import com.soltetec.newstar.support.utils.WechatHelper
import com.sina.ggt.sensorsdata.SensorsDataHelper
import kotlinx.android.synthetic.main.dialog_fragment_wechat_once_message.*

class WechatOnceMessageDialogFragment : AppCompatDialogFragment(){
    companion object {
        @JvmStatic
        fun newInstance(): WechatOnceMessageDialogFragment {
            return WechatOnceMessageDialogFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_fragment_wechat_once_message, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun getTheme(): Int {
        return R.style.LoginDialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Uses synthetic view properties from the inflated layout, so it must run after onCreateView,
    // which is why onViewCreated calls it.
    fun initView() {
        iv_go_wechat.setOnClickListener {
            jumpToWechat()
            // isVip is cleared after the jump is requested and before dismissal, the same as for
            // the close button.
            NBApplication.getInstance().isVip = false
            this.dismiss()
        }
        iv_close.setOnClickListener {
            NBApplication.getInstance().isVip = false
            this.dismiss()
        }

    }
    // Asks WechatHelper to open WeChat, then tracks the click with element content
    // click_goto_wechat.
    fun jumpToWechat() {
        WechatHelper.openWechatIfInstalled(context)
        SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
            .withElementContent("click_goto_wechat").track()
    }
}
