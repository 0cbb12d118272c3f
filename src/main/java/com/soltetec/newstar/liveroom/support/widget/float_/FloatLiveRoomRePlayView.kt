/*
 * End-of-playback overlay for the floating player; once init has inflated the layout and bound
 * msgView, callers pick one of two fixed labels, for an ended live stream or an ended replay.
 */
package com.soltetec.newstar.liveroom.support.widget.float_

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import com.soltetec.newstar.liveroom.R
import com.tencent.liteav.demo.play.tips.replay.BaseReplayView

/**
 * livePlayer replay播放完毕UI
 */
class FloatLiveRoomRePlayView : BaseReplayView {

    /**
     * Null until init runs, so either show method would do nothing before that.
     */
    private var msgView: TextView? = null

    constructor(context: Context) : super(context) {
        init()
    }

    fun showLiveEnded() {
        msgView?.setText("直播结束")
    }

    fun showReplayEnded() {
        msgView?.setText("回放结束")
    }

    fun init() {
        LayoutInflater.from(context).inflate(R.layout.live_room_floating_widget_replay_view, this, true)
        msgView = findViewById(R.id.msg)
        isClickable = false
    }
}
