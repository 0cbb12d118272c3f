/*
 * Turns a room video into a play URL through VideoUrlResolver and shows either that URL or the
 * no-video state.
 */
package app.live5

import app.http.ResultException
import app.http.ResultSubscriber
import presenter.BasePresenter2
import com.sina.ggt.httpprovider.data.NewRoomVideo

/**
 * desc: 直播间视频处理
 */
class RoomVideoPresenter(view: RoomVideoView) : BasePresenter2<VideoUrlResolver, RoomVideoView>(VideoUrlResolver(), view) {

    /**
     * 加载直播播放
     */
    fun loadVideoUrl(roomVideo: NewRoomVideo) {
        // If resolvePlayUrl returns null, no request runs and null is passed to addSubscription.
        val disposable = model.resolvePlayUrl(roomVideo)?.subscribe(object : ResultSubscriber<String>() {

            override fun onBusinessError(exception: ResultException?) {
                super.onBusinessError(exception)

                view.showNoVideo()
            }

            override fun onNext(playUrl: String?) {

                // Null and empty URLs both count as no video, the same as a business error.
                if (playUrl.isNullOrEmpty()) {
                    view.showNoVideo()
                } else {
                    view.showVideoUrl(playUrl)
                }
            }

        })

        addSubscription(disposable)
    }
}
