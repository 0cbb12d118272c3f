package app.live5

import mvp.BaseView

/**
 * desc: 直播间视频处理器
 */
interface RoomVideoView : BaseView {

    /**
     * 展示视频地址
     */
    fun showVideoUrl(url: String)

    /**
     * 无视频
     */
    fun showNoVideo()
}
