/*
 * Sizes a video view inside a FrameLayout so it sits at the top. Its height keeps the container's
 * aspect ratio at a given width, and its width then follows the video's own ratio. Also checks
 * whether a player's video view is at least as tall as it is wide.
 */
package app.live

import android.view.Gravity
import android.widget.FrameLayout
import com.tencent.liteav.demo.play.SuperPlayerView
import com.tencent.rtmp.ui.TXCloudVideoView

/**
 * 视频容器布局
 *
 */
object PlayerVideoLayout {

    /**
     * 改变视频容器比例
     * @param videoWidth        视频宽
     * @param videoHeight       视频高
     * @param containerWidth    容器宽
     * @param containerHeight   容器高
     */
    fun resizeVideoView(mTXCloudVideoView: TXCloudVideoView,
                        videoWidth: Int,
                        videoHeight: Int,
                        containerWidth: Float,
                        containerHeight: Float,
                        width: Int,
                        height: Int): TXCloudVideoView {
        // The cast throws if the view's layout params are not FrameLayout params.
        val layoutParams = mTXCloudVideoView.layoutParams as FrameLayout.LayoutParams
        // 强制视频始终位于头部
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
        // For example, width 1080 with a 1600x900 container gives 607.
        layoutParams.height = (width * (containerHeight * 1.0 / containerWidth)).toInt()
        // Continuing the example, 607 with a 1280x720 video gives 1079.
        val finalWith = layoutParams.height * (videoWidth * 1.0 / videoHeight)
        layoutParams.width = finalWith.toInt()
        mTXCloudVideoView.layoutParams = layoutParams
        return mTXCloudVideoView
    }



    /**
     *  判断视频视图的高宽比是否至少为 1
     */
    fun hasValidVideoSize(superPlayerView: SuperPlayerView): Boolean {
        val mTXCloudVideoView = superPlayerView.getmTXCloudVideoView()
        val videoView = mTXCloudVideoView.videoView
        // A zero width is rejected here, before the division below.
        if (videoView.width <= 0) {
            return false
        }
        val videoWidth = videoView.width
        val videoHeight = videoView.height
        // Integer division: 720/1280 is 0 (false) and 1920/1080 is 1 (true), so the result is true
        // only when height is at least width.
        return videoHeight / videoWidth > 0
    }

}
