/*
 * Supplies live-room versions of the error, network-change, loading and replay tip views to the
 * base tips container through its factory overrides. The replay choice reads isLiving when
 * createReplayTipView runs. setLiving therefore changes the replay view only if called before the
 * base class creates it.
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

/**
 * 直播间的视频结束提示视图、加载等待提示视图、播放中报错提示视图
 */
class CustomVodTipsView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
        VideoTipsView(context, attrs, defStyleAttr) {

    private var isLiving: Boolean = false

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    override fun createErrorView(): BaseErrorView = LiveRoomErrorView(context)

    override fun createNetChangeView(): BaseNetChangeView = LiveRoomNetChangeView(context)

    override fun createNetLoadingView(): BaseNetLoading = CustomVodNetLoading(context)

    /**
     * While living, an EmptyVodReplayView is created instead of LiveRoomReplayView.
     */
    override fun createReplayTipView(): BaseReplayView = if(isLiving) EmptyVodReplayView(context) else LiveRoomReplayView(context)

    fun setErrorViewBg(url: String){
        // The cast assumes errorView came from createErrorView. Both setters do nothing while
        // errorView is null.
        if(errorView != null) (errorView as LiveRoomErrorView).setErrorBg(url)
    }

    fun setTipErrorParams(isFullScreen: Boolean) {
        if(errorView != null) (errorView as LiveRoomErrorView).setPostionParams(isFullScreen)
    }

    override fun showErrorTipView(errorCode: Int, errorMsg: String?) {
        super.showErrorTipView(errorCode, errorMsg)
    }

    fun setLiving(isLiving: Boolean) {
        this.isLiving = isLiving
    }
}
