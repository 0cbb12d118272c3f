/*
 * Loads pages of audio station items, turns them into SongInfo entries tagged with a cardType by
 * publish date, and hands them to a MusicPlayView; it also starts playback and sends news
 * hit-count requests. Each kind of request keeps its own Subscription field, which is cancelled
 * before a new request of that kind and again in onDestroy. songList carries state across pages: a
 * refresh clears it, and a later page compares its first item's date with the last stored entry to
 * set the cardType where the two pages meet.
 */
package app.ui.list

import android.content.Context
import com.lzx.starrysky.model.SongInfo
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.RecommendInfo
import com.sina.ggt.httpprovider.data.Result
import app.rx.convert.ObservableConverter
import app.util.DateFormatter
import app.base.arch.ApiResultException
import app.headline.list.NewsRepository
import player.PlayerConfig
import presenter.BasePresenter2
import rx.Subscription
import schedulers.RxSchedulers
import subscriber.ApiSubscriber
import app.user.UserHelper
import app.util2.DeviceInfo2
import app.util2.RecommendPlayer

class RadioStationPresenter(view: MusicPlayView) : BasePresenter2<ObservableConverter, MusicPlayView>(ObservableConverter(), view) {
    private var stationSubscription: Subscription? = null
    private var newsSubscription: Subscription? = null
    private var playSubscription: Subscription? = null
    /**
     * Holds every page's entries in display order and is cleared only by a refresh; non-refresh
     * pages read its last element.
     */
    private val songList = ArrayList<SongInfo>()
    /**
     * Created on the first loadNews call.
     */
    private val newsModel by lazy { NewsRepository() }

    fun loadStationList(paramId: String?, isRefresh: Boolean) {
        stationSubscription?.unsubscribe()
        // The map step builds the list as a side effect and passes result through unchanged, so
        // showSongList and the songList updates happen before onNext reads songList.
        stationSubscription = HttpApiFactory.getNewStockApi().getAudioStationList("hxg.gsdt", DeviceInfo2.getBundleId(), UserHelper.getInstance().user.userType, "DOWN", paramId, 30).compose(RxSchedulers.ioToMain()).map { result ->
            if (result.isNewSuccess()) {
                result.data?.takeIf { it.isNotEmpty() }?.let {
                    val songs = RecommendPlayer.toSongInfoList(it)
                    view?.showSongList(songs)
                    val firstInfo = songs[0]
                    val firstInfoTime = DateFormatter.formatDateOrEmpty(firstInfo.publishTime.toLong())
                    // The else branch reads songList's last element, so a non-refresh page needs
                    // an earlier refresh that left songList non-empty; with an empty list the
                    // index is -1 and the access throws.
                    if (isRefresh) {
                        songList.clear()
                        // A refresh starts the list over, with the page's first item appended as a
                        // cardType 2 entry before the loop below appends each song.
                        firstInfo.cardType = 2
                        songList.add(firstInfo)
                    } else {
                        //获取第一次展示的最后一个时间
                        val lastInfo = songList[songList.size - 1]
                        val lastInfoTime = DateFormatter.formatDateOrEmpty(lastInfo.publishTime.toLong())
                        // When the page opens on a new date, the old last entry is re-tagged (1
                        // becomes 4, anything else 3) and a cardType 2 entry for the first item is
                        // appended; on the same date the old last entry becomes 0.
                        // onPositionChanged gets the old last index, reported before anything is
                        // appended.
                        if (isDifferentTime(firstInfoTime, lastInfoTime)) {
                            if (lastInfo.cardType == 1) {
                                lastInfo.cardType = 4
                            } else {
                                lastInfo.cardType = 3
                            }
                            view?.onPositionChanged(songList.size - 1)
                            firstInfo.cardType = 2
                            songList.add(firstInfo)
                        } else {
                            if (isSameTime(firstInfoTime, lastInfoTime)) {
                                lastInfo.cardType = 0
                                view?.onPositionChanged(songList.size - 1)
                            }
                        }
                    }
                    // 按发布时间分组并标记每项类型
                    (0 until songs.size).forEach { index ->
                        val currentIndex = index + 1
                        // For each item, the date of the following item (empty past the end)
                        // decides its tag, and lastInfo, the entry appended most recently, tells
                        // whether it comes directly after a cardType 2 entry.
                        val currentItem = songs[index]
                        val currentTime = DateFormatter.formatDateOrEmpty(currentItem.publishTime.toLong())
                        // On the last pass nextItem stays a fresh SongInfo and is not appended,
                        // because nextTime is empty and isDifferentTime then returns false.
                        var nextItem = SongInfo()
                        val nextTime: String
                        if (currentIndex < songs.size) {
                            nextItem = songs[currentIndex]
                            nextTime = DateFormatter.formatDateOrEmpty(nextItem.publishTime.toLong())
                        } else {
                            nextTime = ""
                        }
                        //获取最后一个个分割卡片的类型
                        val lastInfo = songList[songList.size - 1]
                        // Date changes after this item: 4 right after a cardType 2 entry, else 3.
                        // For dates A, A, B with a non-2 entry before them, the two A items get 0
                        // then 3, and the B item is appended with cardType 2 right after the
                        // second.
                        if (isDifferentTime(currentTime, nextTime)) {
                            if (lastInfo.cardType == 2) {
                                currentItem.cardType = 4
                            } else {
                                currentItem.cardType = 3
                            }
                        } else {
                            if (isSameTime(currentTime, nextTime)) {
                                if (lastInfo.cardType == 2) {
                                    currentItem.cardType = 1
                                } else {
                                    currentItem.cardType = 0
                                }
                            } else {
                                // Reached only when one of the dates is empty; a missing next date
                                // tags the item 3, while an empty current date with a non-empty
                                // next date leaves its cardType as it was.
                                if (nextTime.isEmpty()) {
                                    currentItem.cardType = 3
                                }
                            }
                        }
                        songList.add(currentItem)
                        if (isDifferentTime(currentTime, nextTime)) {
                            nextItem.cardType = 2
                            songList.add(nextItem)
                        }
                    }
                }
            }
            result
        }.subscribe(object : ApiSubscriber<Result<List<RecommendInfo>>>() {
            override fun onNext(result: Result<List<RecommendInfo>>) {
                result.apply {
                    // Non-empty data shows the whole accumulated songList, not just this page; an
                    // empty page hides loading and a failed or null result shows loading, both
                    // only on refresh.
                    if (isNewSuccess() && data != null) {
                        if (data.isNotEmpty()) {
                            view?.showPlayList(songList)
                            view?.onError4()
                        } else {
                            if (isRefresh) {
                                view?.hideLoading()
                            }
                        }
                    } else {
                        if (isRefresh) {
                            view?.showLoading()
                        }
                    }
                }

            }

            override fun onCompleted() {
                super.onCompleted()
                view?.onCompleted()
            }

            // This override calls showLoading only on refresh; on a failed later page it leaves
            // songList unchanged.
            override fun onError(e: ApiResultException?) {
                super.onError(e)
                if (isRefresh) {
                    view?.showLoading()
                }
            }

        })
    }

    /**
     * Cancelling the pending fetch means only the latest request can mark a song playing; the
     * callback's own SongInfo argument, not the outer info, is marked and shown.
     */
    fun playSong(info: SongInfo, activity: Context?, source: String) {
        if (null != playSubscription) {
            playSubscription?.unsubscribe()
        }
        playSubscription = RecommendPlayer.fetchRecommendVideoUrl(activity,
                info, object : RecommendPlayer.PlayListener {
            override fun onVideoUrlReady(info: SongInfo) {
                PlayerConfig.getInstance().markPlaying(info.songId)
                view.showSongInfo(info, source)
            }
        }
        )
    }

    /**
     * Both date helpers return false when either string is empty, so an empty date counts as
     * neither the same nor different.
     */
    private fun isDifferentTime(currentTime: String, lastTime: String): Boolean {
        return if (currentTime == "" || lastTime == "") {
            false
        } else currentTime != lastTime
    }

    private fun isSameTime(currentTime: String, nextTime: String): Boolean {
        return if (currentTime == "" || nextTime == "") {
            false
        } else currentTime == nextTime
    }

    fun loadNews(newsId: String, context: Context?) {
        newsSubscription?.unsubscribe()
        // onNext does nothing with the response.
        newsSubscription = newsModel.getHitCount2(context, newsId)
                .subscribe(object : ApiSubscriber<Result<*>>() {
                    override fun onNext(t: Result<*>?) {
                    }
                })
    }

    override fun onDestroy() {
        super.onDestroy()
        newsSubscription?.unsubscribe()
        playSubscription?.unsubscribe()
        stationSubscription?.unsubscribe()
    }

}
