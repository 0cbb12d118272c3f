/*
 * Supplies the player's tips container with this module's error, network-change, loading and
 * replay views through the base class's factory methods. It also passes background and position
 * settings on to the error view. The living flag picks between an empty replay view and
 * LiveRoomReplayView each time the replay factory runs.
 */
package com.soltetec.newstar.liveroom.support.widget

import android.content.Context
import android.util.AttributeSet
import com.tencent.liteav.demo.play.tips.VideoTipsView
import com.tencent.liteav.demo.play.tips.error.BaseErrorView
import com.tencent.liteav.demo.play.tips.loading.BaseNetLoading
import com.tencent.liteav.demo.play.tips.netchange.BaseNetChangeView
import com.tencent.liteav.demo.play.tips.replay.BaseReplayView
import com.tencent.liteav.demo.play.tips.replay.EmptyVodReplayView

class LiveRoomVideoTipsView : VideoTipsView {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {

    }

    private var living = false

    /**
     * Must be set before the replay view is created, because the flag is read only inside
     * createReplayTipView.
     */
    fun setLiving(living: Boolean) {
        this.living = living
    }

    override fun createErrorView(): BaseErrorView {
        return LiveRoomErrorView(context)
    }

    override fun createNetChangeView(): BaseNetChangeView {
        return LiveRoomNetChangeView(context)
    }

    override fun createNetLoadingView(): BaseNetLoading {
        return CustomVodNetLoading(context)
    }

    override fun createReplayTipView(): BaseReplayView {
        return if (living) {
            EmptyVodReplayView(context)
        } else {
            LiveRoomReplayView(context)
        }
    }

    /**
     * Does nothing while no error view exists; the cast relies on it being the LiveRoomErrorView
     * made by createErrorView.
     */
    fun setErrorViewBg(url: String) {
        errorView?.let {
            (it as LiveRoomErrorView).setErrorBg(url)
        }
    }

    fun setTipErrorParams(landSpace: Boolean) {
        errorView?.let {
            (it as LiveRoomErrorView).setPostionParams(landSpace)
        }
    }
}
