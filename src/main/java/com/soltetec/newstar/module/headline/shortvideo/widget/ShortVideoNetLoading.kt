/*
 * Reuses the live-room loading widget for short video and only swaps the layout it inflates for
 * widget_loading_view_new from the IM library's resources.
 */
package com.soltetec.newstar.module.headline.shortvideo.widget

import android.content.Context
import android.util.AttributeSet
import com.hyphenate.im.R
import com.soltetec.newstar.liveroom.support.widget.LiveRoomNetLoading

class ShortVideoNetLoading : LiveRoomNetLoading {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun getLayoutId(): Int = R.layout.widget_loading_view_new


}
