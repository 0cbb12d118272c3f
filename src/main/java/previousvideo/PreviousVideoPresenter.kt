/*
 * Presents a room's past sessions as a paged list. onCreate builds the adapter and loads page 1,
 * the adapter's load-more callback advances the page, and refresh resets it. Each page comes from
 * PreviousVideoRepository and is filtered in renderVideos, then either replaces or extends the
 * adapter's data while the view is switched between content, empty and error. The shared page
 * counter and the single loadSubscription tie these paths together, and nothing loads until
 * onCreate has created the adapter. A click either plays a video in place through an EventBus post
 * or opens the live room, and each click that passes the authorization check is tracked.
 */
package previousvideo

import android.app.Activity
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.arch.ApiResultException
import app.base.arch.ComplianceDialog
import app.room.video.RoomVideoEntry
import app.util.AuthorizeExpiry
import app.video.entity.PreviousVideoItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hyphenate.im.chat.ApplicationHolder
import com.soltetec.newstar.liveroom.PopularLiveRoomActivity
import com.soltetec.newstar.module.newlive.previous.TeacherPreviousVideoListAdapter
import com.sina.ggt.httpprovider.data.NewPreviousVideo
import com.sina.ggt.httpprovider.data.RecommendAuthor
import com.sina.ggt.sensorsdata.SensorsDataHelper
import loadmore.LoadMoreView2
import org.greenrobot.eventbus.EventBus
import presenter.BasePresenter2
import rx.Observable
import rx.Subscription
import app.text.StringUtils
import subscriber.ApiSubscriber

class PreviousVideoPresenter(
    view: PreviousVideoView,
    private val activity: Activity,
    private val roomId: String,
    private val periodNo: String,
    private val isTextLiveOnly: Boolean,
    private val author: RecommendAuthor?,
    position: Int,
    private var selectedPeriodNo: String?
) : BasePresenter2<PreviousVideoRepository, PreviousVideoView>(PreviousVideoRepository(), view),
    TeacherPreviousVideoListAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * A room's whole list: no period picked, video and text sessions alike, no author.
     */
    constructor(view: PreviousVideoView, activity: Activity, roomId: String) :
            this(view, activity, roomId, "", false, null, 0, null)

    /**
     * One-based page last requested; load-more raises it before the request and a failed later
     * page lowers it back.
     */
    private var page: Int = 1
    private var adapter: TeacherPreviousVideoListAdapter? = null
    /**
     * Request in flight for the current page; cancelLoad drops it so at most one page request is
     * live.
     */
    private var loadSubscription: Subscription? = null
    private var videoSubscription: Subscription? = null

    fun isTextLiveOnly(): Boolean {
        return isTextLiveOnly
    }

    fun selectedPeriodNo(): String? {
        return selectedPeriodNo
    }

    private fun loadPage() {
        // Before onCreate there is no adapter, so loading is skipped entirely.
        val adapter = adapter ?: return
        // Cancelling first means a refresh during a pending load-more discards that older page's
        // result.
        cancelLoad()
        loadSubscription = model.getPreviousVideos(roomId, page)
            .subscribe(object : ApiSubscriber<List<NewPreviousVideo>?>() {
                override fun onError(e: ApiResultException?) {
                    // Example: load-more moved page to 3 and the request failed, so page returns
                    // to 2 and the next load-more asks for 3 again; a failed first page keeps page
                    // at 1.
                    if (page > 1) {
                        page--
                        this@PreviousVideoPresenter.adapter?.loadMoreFail()
                    }
                    view.showError()
                }

                override fun onNext(newPreviousVideos: List<NewPreviousVideo>?) {
                    // Only an empty result on an empty list counts as empty; an empty later page
                    // falls through and ends load-more.
                    if (newPreviousVideos.isNullOrEmpty() && this@PreviousVideoPresenter.adapter?.itemCount == 0) {
                        view.showEmpty()
                        return
                    }
                    // The raw page size decides paging, before any filtering: 30 items (PAGE_SIZE)
                    // keep load-more open and 12 end it, even if renderVideos later drops some of
                    // them.
                    if (newPreviousVideos != null && newPreviousVideos.size >= PreviousVideoRepository.PAGE_SIZE) {
                        this@PreviousVideoPresenter.adapter?.loadMoreComplete()
                    } else {
                        this@PreviousVideoPresenter.adapter?.loadMoreEnd()
                    }
                    renderVideos(newPreviousVideos.orEmpty())
                }
            })
    }

    /** Loads the list again from the first page, as refresh(). */
    fun loadData() {
        refresh()
    }

    fun refresh() {
        view.showLoading()
        page = 1
        loadPage()
    }

    private fun cancelLoad() {
        loadSubscription?.unsubscribe()
        loadSubscription = null
    }

    private fun renderVideos(newPreviousVideos: List<NewPreviousVideo>) {
        // Keeps only sessions that have a video URL and are video lives, plus, in text-only mode,
        // are text lives; toList emits one list for the whole page.
        Observable.from(newPreviousVideos)
            .filter(this::hasVideo)
            .filter(this::isTextLiveVisible)
            .filter(this::filterVideoLive)
            .toList()
            .subscribe(object :  ApiSubscriber<List<NewPreviousVideo>>() {
                override fun onNext(newPreviousVideos: List<NewPreviousVideo>?) {
                    // The chosen session is reapplied on every page so its playing mark survives
                    // refresh and paging.
                    if (!StringUtils.isEmpty(selectedPeriodNo)) {
                        adapter?.playingPeriodNo = selectedPeriodNo.toString()
                    }
                    // Page 1 replaces the adapter's data and ends the pull-to-refresh; later pages
                    // append.
                    if (page == 1) {
                        view.getRefreshLayout().finishRefresh()
                        adapter?.run {
                            val data = newPreviousVideos!!.map {
                                // In text-only mode rows get the ad type, otherwise the video
                                // type; onItemClick branches on this type.
                                PreviousVideoItem(it, if (isTextLiveOnly()) PreviousVideoItem.getTypeAd() else PreviousVideoItem.getTypeVideo())
                            }
                            this.setNewData(data)
                        }
                    } else {
                        adapter?.run {
                            val data = newPreviousVideos!!.map {
                                PreviousVideoItem(it, if (isTextLiveOnly()) PreviousVideoItem.getTypeAd() else PreviousVideoItem.getTypeVideo())
                            }
                            this.addData(data)
                        }
                    }

                    // The adapter count is read after the data was set, so a first page whose
                    // items were all filtered out shows the empty state.
                    if (newPreviousVideos == null || (newPreviousVideos.isEmpty() && adapter?.itemCount == 0)) {
                        view.showEmpty()
                    } else {
                        view.showContent()
                    }
                }
            })

    }

    private fun hasVideo(newPreviousVideo: NewPreviousVideo): Boolean {
        return !StringUtils.isEmpty(newPreviousVideo.video)
    }

    private fun isTextLiveVisible(newPreviousVideo: NewPreviousVideo): Boolean {
        return if (isTextLiveOnly()) {
            newPreviousVideo.isTextLive
        } else {
            true
        }
    }

    private fun filterVideoLive(video: NewPreviousVideo): Boolean {
        return video.isVideoLive
    }

    override fun onItemClick(item: PreviousVideoItem) {
        // With expired authorization only the compliance dialog opens; nothing plays and no click
        // is tracked.
        if (AuthorizeExpiry.isAuthorizeExpired()) {
            val dialog = ComplianceDialog(activity)
            dialog.show()
            return
        }
        val data = item.videoData
        // Video items play in the current page, other items open the live room
        if (item.type == PreviousVideoItem.getTypeVideo()) {
            // Remembered so later renders keep highlighting the clicked session.
            selectedPeriodNo = data.periodNo
            adapter?.playingPeriodNo = data.periodNo
            adapter?.notifyDataSetChanged()
            if (videoSubscription?.isUnsubscribed == true) {
                videoSubscription?.unsubscribe()
            }
            val roomVideo = data.roomVideo!!
            // The cover image is copied onto the room video before posting, and the event carries
            // the activity's hash code with it.
            roomVideo.coverImage = data.img
            EventBus.getDefault().post(RoomVideoEntry(activity.hashCode(), data.roomVideo, data.title))
        } else {
            // Non-video rows open the live room for this room and the clicked period, with
            // CHANNEL_VIDEO.
            val intent = PopularLiveRoomActivity.newIntent(ApplicationHolder.context,
                CHANNEL_VIDEO, roomId, data.periodNo, 0)
            activity.startActivity(intent)
        }
        SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
            .withElementContent(CLICK_PREVIOUS_VIDEO)
            .withParam("publisher_id", if (author == null) "" else author.id)
            .withParam("room_id", roomId)
            .track()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the pending page request so its callback no longer updates the view.
        cancelLoad()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val recyclerView = view.getRecyclerView()
        recyclerView.layoutManager = LinearLayoutManager(activity)

        adapter = TeacherPreviousVideoListAdapter().apply{
            playingPeriodNo = periodNo
            setListener(this@PreviousVideoPresenter)

            setEnableLoadMore(true)
        }
        recyclerView.adapter = adapter
        // Load-more is bound to this presenter, whose onLoadMoreRequested advances the page.
        adapter?.setOnLoadMoreListener(this, recyclerView)
        adapter?.setLoadMoreView(LoadMoreView2())
        loadPage()
    }

    override fun onLoadMoreRequested() {
        page++
        loadPage()
    }

    companion object {
        private const val CLICK_PREVIOUS_VIDEO = "broadcast_video_click_wangqi"
        private const val CHANNEL_VIDEO = "publisher_wangqi"
    }
}
