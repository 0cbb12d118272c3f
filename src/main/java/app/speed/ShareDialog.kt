/*
 * A full-screen share dialog whose close and share views each pass a fixed type code to the
 * listener set by showWithListener, close the dialog, and may record a tracking event. Close sends
 * 4, both wechat views send 1, friend sends 2 and weibo sends 3.
 */
package app.speed

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.ext.setDebouncedClick
import com.soltetec.newstar.liveroom.R
import com.sina.ggt.sensorsdata.shareSummitBtn
import com.sina.ggt.sensorsdata.shareSummitIcon

class ShareDialog(context: Context) : Dialog(context) {

    companion object

    interface ShareListener {
        fun onShare(type:Int)
    }
    private var listener: ShareListener? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_live_share_dialog)
        // A transparent background and match-parent size let the layout cover the whole screen
        // without the default dialog frame.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        initShareViews()
    }

    private fun setShareClickListener(view: View, type: Int,isIcon: Boolean) {
        // Clicks are debounced, and the listener is called before dismiss; with no listener set,
        // the dialog still closes and still tracks.
        view.setDebouncedClick{
            listener?.onShare(type)
            dismiss()
            // The three text views track shareSummitIcon; among the others only type 1, the wechat
            // button, tracks shareSummitBtn, so the close view records nothing.
            if (isIcon) {
                shareSummitIcon()
            }else if (1 == type) {
                shareSummitBtn()
            }
        }
    }

    private fun initShareViews() {
        setShareClickListener(findViewById<View>(R.id.iv_close)!!, 4, false)
        setShareClickListener(findViewById<View>(R.id.btn_share_wechat)!!, 1, false)
        setShareClickListener(findViewById<View>(R.id.tv_share_wechat)!!, 1, true)
        setShareClickListener(findViewById<View>(R.id.tv_share_friend)!!, 2, true)
        setShareClickListener(findViewById<View>(R.id.tv_share_weibo)!!, 3, true)
    }

    fun showWithListener(listener: ShareListener) {
        this.listener = listener
        this.show()
    }
}
