/*
 * Loading overlay for the floating player: it inflates a fixed layout and ignores the loading-only
 * mode and percent updates, so no progress is shown; visibility changes go straight to the base
 * class.
 */
package com.soltetec.newstar.liveroom.support.widget.float_

import android.content.Context
import android.view.LayoutInflater
import com.soltetec.newstar.liveroom.R
import com.tencent.liteav.demo.play.tips.loading.BaseNetLoading

/**
 * livePlayer 加载中 UI
 */
class FloatLiveRoomNetLoading : BaseNetLoading {

    constructor(context: Context) : super(context) {
        init()
    }

    fun init() {

        LayoutInflater.from(context).inflate(
            R.layout.live_room_floating_widget_loading_view, this, true
        )
    }

    public override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
    }

    public override fun setOnlyLoading() {
    }

    public override fun updateLoadingPercent(percent: Int) {}
}
