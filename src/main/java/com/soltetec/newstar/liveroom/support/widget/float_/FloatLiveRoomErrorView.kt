/*
 * Error overlay for the floating live player. It inflates its own layout into itself and binds the
 * message view. It changes the text only for error code -2301, choosing one of two fixed messages
 * by whether the device is connected at that moment.
 */
package com.soltetec.newstar.liveroom.support.widget.float_

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.soltetec.newstar.liveroom.R
import com.tencent.liteav.demo.play.tips.error.BaseErrorView
import network.NetworkUtils

/**
 * livePlayer 显示异常UI
 */
class FloatLiveRoomErrorView : BaseErrorView {

    private var msgView: TextView? = null

    constructor(context: Context) : super(context) {
        init()
    }

    fun init() {
        val layoutInflater = context.applicationContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = layoutInflater.inflate(R.layout.live_room_float_video_error_view, this)
        msgView = view.findViewById<View>(R.id.msg) as TextView
        // Not clickable, so the overlay does not consume touches aimed at the player.
        isClickable = false
    }

    public override fun updateTips(errorCode: Int, msg: String?) {
        // Any other code leaves the current text unchanged, and msg is never shown.
        if (errorCode == -2301) {
            if (NetworkUtils.isConnected(context)) {
                msgView?.text = "播放遇到点小问题，请稍\n后重试~"
            } else {
                msgView?.text = "网络异常，无法播放"
            }
        }
    }

    fun setErrorBg(imageUrl: String?) {
        // 不作任何处理
    }
}
