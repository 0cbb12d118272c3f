/*
 * Customizes the player's tip overlay for short videos. The VideoTipsView base asks this subclass,
 * through its create methods, for the error, network-change, loading and replay views. This class
 * supplies short-video variants, with an EmptyVodReplayView for replay. Each time the base calls
 * onSubViewShown, the flag is passed on to tipViewVisibleListener after the base handling runs.
 */
package com.soltetec.newstar.module.headline.shortvideo.widget

import android.content.Context
import android.util.AttributeSet
import com.tencent.liteav.demo.play.tips.VideoTipsView
import com.tencent.liteav.demo.play.tips.error.BaseErrorView
import com.tencent.liteav.demo.play.tips.loading.BaseNetLoading
import com.tencent.liteav.demo.play.tips.netchange.BaseNetChangeView
import com.tencent.liteav.demo.play.tips.replay.BaseReplayView
import com.tencent.liteav.demo.play.tips.replay.EmptyVodReplayView

/**
 * @className: ShortVideoPlayTipsView
 * @packageName: com.soltetec.newstar.module.headline.shortvideo.widget
 */
class ShortVideoPlayTipsView(context: Context, attrs: AttributeSet?, defStyleAttr: Int): VideoTipsView(context, attrs, defStyleAttr){

    /**
     * Delegates with defStyleAttr 0, which matches the two-argument form Android uses when
     * inflating a view from XML.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    override fun createErrorView(): BaseErrorView {
        return ShortVideoErrorView(context)
    }

    override fun createNetChangeView(): BaseNetChangeView {
        return ShortVideoNetChangeView(context)
    }
    override fun createNetLoadingView(): BaseNetLoading {
        return ShortVideoNetLoading(context)
    }

    override fun createReplayTipView(): BaseReplayView {
        return EmptyVodReplayView(context)
    }

    override fun onSubViewShown(shown: Boolean) {
        super.onSubViewShown(shown)
        // Invoked only when a listener is set; a null listener means the change goes unreported.
        tipViewVisibleListener?.invoke(shown)
    }


    var tipViewVisibleListener:((Boolean)->Unit)? = null
}
