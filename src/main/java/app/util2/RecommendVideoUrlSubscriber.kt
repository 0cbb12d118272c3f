/*
 * Handles the reply to the news URL request started by RecommendPlayer.fetchRecommendVideoUrl. A
 * successful reply with a non-empty url is written into the SongInfo and pushed to PlayerConfig
 * before the listener is told, and anything else shows a toast.
 */
package app.util2

import android.content.Context
import android.text.TextUtils
import subscriber.ApiSubscriber
import app.base.arch.ApiResultException
import app.util.ToastUtil
import com.lzx.starrysky.model.SongInfo
import com.sina.ggt.httpprovider.data.RecommendVideoUrl
import com.sina.ggt.httpprovider.data.Result
import network.NetworkUtils
import player.PlayerConfig

/**
 * 视频地址返回（音视频接口）
 */
class RecommendVideoUrlSubscriber(
    private val info: SongInfo, private val listener: RecommendPlayer.PlayListener,
    private val context: Context?
) : ApiSubscriber<Result<RecommendVideoUrl>>() {

    override fun onError(e: ApiResultException?) {
        super.onError(e)
        try {
            // A null context skips the network check and shows the service error message.
            if (context != null && !NetworkUtils.isNetworkAvailable(context)) {
                ToastUtil.showToast("网络异常，请检查您的网络设置")
            } else {
                ToastUtil.showToast("服务异常，请重试")
            }
        } catch (ignored: Exception) {
        }
    }

    override fun onNext(result: Result<RecommendVideoUrl>) {
        if (result.isNewSuccess && result.data != null
            && !TextUtils.isEmpty(result.data?.url)
        ) {

            info.setSongUrl(result.data?.url)
            // Playback stops first. An entry already in the play list gets its URL updated;
            // otherwise the item is played as a one-item list.
            PlayerConfig.getInstance().stopMusic()
            if (PlayerConfig.getInstance().isInPlayList(info)) {
                PlayerConfig.getInstance().updateSongUrl(info.songId, info.songUrl)
            } else {
                PlayerConfig.getInstance().playSongs(listOf(info))
            }
            listener.onVideoUrlReady(info)

        } else {
            ToastUtil.showToast("未获取到音频信息，请重试")
        }
    }
}
