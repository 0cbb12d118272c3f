/*
 * Loading indicator that keeps all of LiveRoomNetLoading's behaviour and only swaps in this
 * module's layout.
 */
package com.soltetec.newstar.ralteza.widget

import android.content.Context
import com.soltetec.newstar.ralteza.R
import com.soltetec.newstar.liveroom.support.widget.LiveRoomNetLoading

class RalteZaNetLoading(context: Context) : LiveRoomNetLoading(context) {

    override fun getLayoutId() = R.layout.big_live_room_widget_loading_view

}
