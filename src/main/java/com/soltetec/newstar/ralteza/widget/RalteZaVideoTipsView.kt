/*
 * Tips container that plugs this module's error, network-change, loading and replay views into
 * VideoTipsView through its factory overrides. The living flag chooses an empty replay view over
 * RalteZaReplayView. The two setters forward to the error view and do nothing while errorView is
 * null.
 */
package com.soltetec.newstar.ralteza.widget

import android.content.Context
import android.util.AttributeSet
import com.tencent.liteav.demo.play.tips.VideoTipsView
import com.tencent.liteav.demo.play.tips.error.BaseErrorView
import com.tencent.liteav.demo.play.tips.loading.BaseNetLoading
import com.tencent.liteav.demo.play.tips.netchange.BaseNetChangeView
import com.tencent.liteav.demo.play.tips.replay.BaseReplayView
import com.tencent.liteav.demo.play.tips.replay.EmptyVodReplayView

class RalteZaVideoTipsView : VideoTipsView {

    //为 true 时回放提示使用空的回放视图
    var living = false

    override fun createErrorView(): BaseErrorView {
        return RalteZaErrorView(context)
    }

    override fun createNetChangeView(): BaseNetChangeView {
        return RalteZaNetChangeView(context)
    }

    override fun createNetLoadingView(): BaseNetLoading {
        return RalteZaNetLoading(context)
    }

    override fun createReplayTipView(): BaseReplayView {
        // living is read only when this factory runs, so changing it later doesn't replace a
        // replay view that was already created.
        return if(living) EmptyVodReplayView(context!!) else RalteZaReplayView(context)

    }

    /**
     * Delegates with defStyleAttr 0.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {}

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {

    }

    //直播视频背景图片
    fun setErrorViewBg(url: String){
        // The cast assumes errorView came from createErrorView above; any other type throws.
        errorView?.let {
            (it as RalteZaErrorView).setErrorBg(url)
        }

    }

    fun setTipErrorParams(noBottomMargin: Boolean){
        errorView?.let {
            (it as RalteZaErrorView).setPostionParams(noBottomMargin)
        }
    }
}
