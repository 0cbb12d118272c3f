/*
 * Resolves the URL to play for a room video. Live rooms take the next entry of the living list.
 * Recordings reuse a cached saveRecordUrl; otherwise they query by source type and cache the
 * answer on the NewRoomVideo, so later calls skip the request.
 */
package app.ralteza.presenter

import app.router.AppHelper
import com.nortevio.logutil.Logger
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.NewRoomVideo
import com.sina.ggt.httpprovider.data.VideoSourceType
import app.rx.convert.BaseModel
import rx.Observable
import schedulers.RxSchedulers

class VideoUrlModel : BaseModel {
    /**
     * 获取播放地址
     * @return url
     */
    fun pollLivingUrl(roomVideo: NewRoomVideo): String {
        val url = roomVideo.livingList?.poll()
        // A null list, no remaining entry or an empty entry all become "".
        return if (url.isNullOrEmpty()) "" else url
    }

    fun getPlayUrl(roomVideo: NewRoomVideo): Observable<String?>? {
        if (roomVideo.isVideoLive()) {
            return pollLivingUrl(roomVideo).let { url ->
                Logger.debug("播放地址-->$url")
                Observable.just(url)
            }
        } else {
            // An empty cached URL counts as absent and falls through to a lookup.
            roomVideo.saveRecordUrl?.let { url ->
                if (url.isNotEmpty()) {
                    return Observable.just(url)
                }
            }
            return when (roomVideo.getFirstVideoType()) {
                VideoSourceType.ALIYUN -> {
                    // The map runs before observeOn, so the URL is cached before delivery switches
                    // to the main thread.
                    HttpApiFactory.getNewVideoApi().queryRecordUrl(
                        roomVideo.roomNo,
                        roomVideo.periodNo,
                        AppHelper.user.roomToken,
                        AppHelper.user.token
                    )
                        .map { result ->
                            roomVideo.saveRecordUrl = result.data.url
                            result.data.url
                        }.observeOn(RxSchedulers.mainThread())
                }
                VideoSourceType.BAIJIAYUN -> {
                    // Uses the high-quality entry; if it is missing, null is both cached and
                    // emitted.
                    HttpApiFactory.getNewVideoApi()
                        .queryBaijiayunVideoURL(roomVideo.getPlayingURL())
                        .map { result ->
                            roomVideo.saveRecordUrl = result.data.play_info?.high?.url
                            result.data.play_info?.high?.url
                        }
                        .observeOn(RxSchedulers.mainThread())
                }
                else -> {
                    // Other source types use getPlayingURL directly, and nothing is cached.
                    Observable.just(roomVideo.getPlayingURL())
                }
            }
        }
    }
}
