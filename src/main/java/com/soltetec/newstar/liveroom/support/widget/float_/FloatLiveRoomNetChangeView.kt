/*
 * Network-change overlay for the floating player that only inflates a fixed layout into itself; it
 * ignores the message text and background image that callers pass, so it always looks the same.
 */
package com.soltetec.newstar.liveroom.support.widget.float_

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.soltetec.newstar.liveroom.R
import com.tencent.liteav.demo.play.tips.netchange.BaseNetChangeView

/**
 * livePlayer 网络变化UI
 */
class FloatLiveRoomNetChangeView : BaseNetChangeView {

    private var rootView: View? = null

    constructor(context: Context) : super(context) {
        init()
    }

    fun init() {
        rootView = LayoutInflater.from(context).inflate(
            R.layout.live_room_floating_widget_netchange_view, this
        )
        isClickable = false
    }

    public override fun setMessage(message: CharSequence?) {}

    fun setNetChangeBg(imageUrl: String?) {
    }
}
