/*
 * Connects the floating-player overlays to the tips container: the base class calls each create
 * method to get its error, network-change, loading and replay views, and each override returns a
 * new floating variant built with this view's context.
 */
package com.soltetec.newstar.liveroom.support.widget.float_

import android.content.Context
import android.util.AttributeSet
import com.tencent.liteav.demo.play.tips.VideoTipsView
import com.tencent.liteav.demo.play.tips.error.BaseErrorView
import com.tencent.liteav.demo.play.tips.loading.BaseNetLoading
import com.tencent.liteav.demo.play.tips.netchange.BaseNetChangeView
import com.tencent.liteav.demo.play.tips.replay.BaseReplayView

class FloatLiveRoomVideoTipsView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : VideoTipsView(context, attrs, defStyleAttr) {

    /**
     * Two-argument constructor used when the view is inflated from XML; it passes 0 as the default
     * style attribute.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    override fun createErrorView(): BaseErrorView {
        return FloatLiveRoomErrorView(context)
    }

    override fun createNetChangeView(): BaseNetChangeView {
        return FloatLiveRoomNetChangeView(context)
    }

    override fun createNetLoadingView(): BaseNetLoading {
        return FloatLiveRoomNetLoading(context)
    }

    override fun createReplayTipView(): BaseReplayView {
        return FloatLiveRoomRePlayView(context)
    }
}
