/*
 * Turns a NewRoomVideo into an Observable of its play URL. Replays pick a source by the first
 * video type and may query a video API. Live rooms poll livingList and, when the polled value is
 * the configured Baijiayun live address, exchange it for an m3u8 URL. Results from the network are
 * delivered on the Android main thread, while direct values are emitted without a scheduler
 * switch.
 */
package app.live5

import app.liveroom.LiveRoomRepository
import app.router.AppHelper
import com.nortevio.logutil.Logger
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.BaijiayunLiveURLResponse
import com.sina.ggt.httpprovider.data.BaijiayunVideoResponse
import com.sina.ggt.httpprovider.data.LiveUrl
import com.sina.ggt.httpprovider.data.NewRoomVideo
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.VideoSourceType
import rx.Observable
import rx.android.schedulers.AndroidSchedulers

class VideoUrlResolver : LiveRoomRepository() {

    fun pollLivingUrl(roomVideo: NewRoomVideo): String {
        // A null list, a null entry or an empty string all yield an empty string, which
        // resolvePlayUrl still emits.
        val liveUrl = roomVideo.livingList?.poll()
        return if (liveUrl.isNullOrEmpty()) "" else liveUrl
    }

    private fun extractBaijiayunLiveUrl(result: Result<BaijiayunLiveURLResponse>): String {
        return result.data.m3u8_url
    }

    private fun extractBaijiayunUrl(result: Result<BaijiayunVideoResponse>): String? {
        // Null when play_info or its high entry is missing.
        return result.data.play_info?.high?.url
    }

    private fun extractRecordUrl(result: Result<LiveUrl>): String {
        return result.data.url
    }

    fun resolvePlayUrl(roomVideo: NewRoomVideo): Observable<String?>? {
        if (!roomVideo.isVideoLive()) {
            when (roomVideo.getFirstVideoType()) {
                VideoSourceType.ALIYUN -> {
                    // The record lookup needs the current user's roomToken and token along with
                    // the room and period numbers.
                    return HttpApiFactory.getNewVideoApi().queryRecordUrl(roomVideo.roomNo,
                        roomVideo.periodNo, AppHelper.user.roomToken, AppHelper.user.token)
                        .map { extractRecordUrl(it) }
                        .observeOn(AndroidSchedulers.mainThread())
                }
                VideoSourceType.BAIJIAYUN -> {
                    return HttpApiFactory.getNewVideoApi().queryBaijiayunVideoURL(roomVideo.getPeriodURL())
                        .map { extractBaijiayunUrl(it) }
                        .observeOn(AndroidSchedulers.mainThread())
                }
                else -> {
                    // All other types play the period URL as it is.
                    return Observable.just(roomVideo.getPeriodURL())
                }
            }
        } else {
            val url = pollLivingUrl(roomVideo)
            Logger.debug("播放地址-->$url")
            val roomVideoConfig = roomVideo.config
            // Only the configured Baijiayun live address is resolved. Any other polled URL,
            // including an empty one, is emitted directly.
            return if (roomVideoConfig != null && roomVideoConfig.isBaijiayun() && url == roomVideoConfig.baijiayunZhibo) {
                HttpApiFactory.getNewVideoApi().queryBaijiayunLiveURL(url)
                    .map { extractBaijiayunLiveUrl(it) }
                    .observeOn(AndroidSchedulers.mainThread())
            } else {
                Observable.just(url)
            }
        }
    }

}
