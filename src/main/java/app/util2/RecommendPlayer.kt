/*
 * Turns news items and viewpoint items into SongInfo entries and fetches their playable URLs. News
 * URLs come from one lazily built NewsRepository, and viewpoint URLs come from the video API. Each
 * request's subscriber writes the URL into the SongInfo, updates the shared PlayerConfig play list
 * and then calls the PlayListener. playNext and isLastSong read the same PlayerConfig play list
 * and current index, either to advance playback or, at the end, to hide the floating window.
 */
package app.util2

import android.content.Context
import android.text.TextUtils
import app.headline.list.NewsRepository
import com.nortevio.logutil.Logger
import com.lzx.starrysky.model.SongInfo
import com.soltetec.newstar.support.window.FloatWindowManager
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.RecommendInfo
import com.sina.ggt.httpprovider.data.viewpoint.ViewPointInfo
import player.PlayerConfig
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
/**
 * 音视频播放工具类
 */
object RecommendPlayer {


    /**
     * Subscribers call this only on success, after the URL is set on the SongInfo and the player
     * has been updated.
     */
    interface PlayListener {
        //视频地址获取成功
        fun onVideoUrlReady(songInfo: SongInfo)
    }

    /**
     * 懒加载实例
     */
    private val playerLazy: Lazy<NewsRepository> = lazy(PlayerFactory())

    /**
     * 资讯列表转播放的音频实体
     * @param attribute 为 1 时封面取 imageUrl，否则取 wenzhangpeitu；
     */
    fun toSongInfo(recommend: RecommendInfo, attribute: Int = 0): SongInfo {

        val songInfo = SongInfo().apply {
            setSongId(recommend.newsId)
            setSongName(recommend.title)
            setPlayCount(recommend.hitCount.toInt())
            setPublishTime(recommend.showTime.toString())
            setSortTimestamp(recommend.sortTimestamp)
            setSongCover(
                if (attribute == 1) recommend.attribute?.imageUrl
                else recommend.attribute?.wenzhangpeitu
            )
            // The HD cover is always imageUrl, whatever attribute is.
            setSongHDCover(recommend.attribute?.imageUrl)
            // The duration string is scaled by 1000, so "2.5" becomes 2500. A non-numeric value
            // throws inside toFloat, which skips setDuration, while the other fields are still set.
            try {
                val duration = recommend.attribute?.audioDuration
                Logger.debug("convertSongInfo audioDuration=$duration")
                var dur: Long = 0
                // A null or empty duration leaves dur at 0, so the duration is still set, to zero.
                if (!TextUtils.isEmpty(duration)) {
                    dur = (duration!!.toFloat() * 1000).toLong()
                }
                setDuration(dur)
            } catch (e: Exception) {
            }
            // The artist fields stay null when the item has no author.
            setArtist(recommend.author?.name)
            setArtistId(recommend.author?.id)
            setStocks(recommend.attribute?.videoOrAudioStocks)
        }
        return songInfo
    }

    /**
     * 研究观点 转播放实体 ViewPointInfo
     */
    fun viewPointToSongInfo(viewPointInfo: ViewPointInfo): SongInfo {
        val songInfo = SongInfo()
        val newsBean = viewPointInfo.newsBean
        val creator = viewPointInfo.creator
        // Only the first media entry is read. A null bean, null medias or an empty list leaves
        // everything except the artist fields unset.
        newsBean?.medias?.run {
            if (isNotEmpty()) {
                val mediaBean = get(0)
                if (mediaBean.isInnerSide) {//站内媒体
                    songInfo.setSongId(mediaBean.newsCode)
                } else {//站外媒体，直接使用地址
                    songInfo.setSongId(viewPointInfo.id)
                    // Only the external branch sets the song URL, using the media address. Internal media
                    // gets just newsCode.
                    songInfo.setSongUrl(mediaBean.address)
                }
                songInfo.setSongCover(mediaBean.content?.headImage)
                songInfo.setVideoType(mediaBean.videoType)
                songInfo.setSongName(mediaBean.title)
                // Scaled by 1000, so a duration of 90 becomes 90000.
                songInfo.setDuration(mediaBean.duration * 1000L)
            }
        }
        songInfo.setArtist(creator?.nickName)
        songInfo.setArtistId(creator?.teacherCode)
        return songInfo
    }

    /**
     * 将新闻列表转换为播放列表
     * @param attribute 为 1 时封面取 imageUrl，否则取 wenzhangpeitu；
     */
    fun toSongInfoList(recommendList: List<RecommendInfo>, attribute: Int = 0): ArrayList<SongInfo> {
        val list = arrayListOf<SongInfo>()
        // An empty input returns a new empty list rather than the input.
        if (recommendList.isNullOrEmpty()) {
            return list
        }
        recommendList.forEach { newsInfo ->
            list.add(toSongInfo(newsInfo, attribute))
        }
        return list
    }

    /**
     * 触发外摆视频音频接口访问
     */
    fun fetchRecommendVideoUrl(
        context: Context?, info: SongInfo, listener: PlayListener
    ): Subscription {
        // The request is keyed by info.songId. The subscriber updates the player and calls the
        // listener.
        return getPlayer()
            .getRecommendVideoUrl(info.songId)
            .subscribe(RecommendVideoUrlSubscriber(info, listener, context))
    }


    /**
     * 触发外摆视频音频接口访问
     */
    fun fetchRecommendVideoUrl(
        context: Context?, recommendInfo: RecommendInfo, listener: PlayListener
    ): Subscription {
        // Converts with the default attribute 0, so the cover comes from wenzhangpeitu before the
        // request is keyed by its songId.
        return fetchRecommendVideoUrl(context, toSongInfo(recommendInfo), listener)
    }


    /**
     * 触发视频接口访问 -- 研究观点的视频获取
     */
    fun fetchViewPointVideoUrl(
        context: Context?, info: SongInfo, listener: PlayListener
    ): Subscription {
        // Sends songId together with videoType, and observes on the Android main thread so the
        // subscriber's toasts and player calls run there.
        return HttpApiFactory.getNewVideoApi()
            .getViewPointMediaUrl(info.songId, info.videoType)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ViewPointVideoUrlSubscriber(info, listener, context))
    }

    /**
     * 是否正在播放列表最后一条，是则隐藏悬浮窗并返回true
     */
    fun isLastSong(): Boolean {
        // currentIndex is compared as a list position. With 3 songs, index 2 is the last one,
        // which hides the floating window and returns true.
        val nowPlayingSongs = PlayerConfig.getInstance().playList
        val currentSongId = PlayerConfig.getInstance().currentIndex
        // A null play list returns false, and an empty list matches only when the index is -1.
        if (nowPlayingSongs != null
            && currentSongId == nowPlayingSongs.size - 1
        ) {
            //最后一首 隐藏悬浮窗
            FloatWindowManager.getInstance().hideFloatWindow()
            return true
        }
        return false
    }

    /**
     * 播放器
     */
    private fun getPlayer(): NewsRepository {
        // The first call builds the repository through PlayerFactory, and later calls reuse that
        // instance.
        return playerLazy.value
    }

    /**
     * 处理播放器 播放下一条
     * @param fetchVideoUrl 播放下一条时，如果下一条没有视频地址，交由上游获取；
     */
    fun playNext(fetchVideoUrl: (SongInfo) -> Unit) {
        val list = PlayerConfig.getInstance().playList
        val index = PlayerConfig.getInstance().currentIndex
        //还有下一条则播放，否则按最后一条处理
        if (list != null && index < list.size - 1) {
            val next = list[index + 1]
            // When next.songUrl is empty, the caller fetches the address. Otherwise the entry plays by
            // songId straight away.
            if(TextUtils.isEmpty(next.songUrl)){
                //视频地址为空时，交由上游获取地址
                fetchVideoUrl.invoke(next)
            }else{
                PlayerConfig.getInstance().playSongById(next.songId)
            }
        } else {
            // Its return value is ignored here. It hides the floating window only when the index
            // is exactly the last position.
            isLastSong()
        }
    }
}
