/*
 * Shows recommended short videos in a two-column grid on the home page and keeps their like,
 * follow and live-broadcast states in step with app-wide events. A tap on an item opens the player
 * and hands it the whole list through a shared view model. A like tap goes through login, then a
 * repository call whose result is posted on EventBus and received back by onShortVideoLikeEvent,
 * which updates the row. Attaching to a window registers for EventBus and subscribes to
 * live-status messages, and detaching cancels the coroutines and undoes both.
 */
package com.soltetec.newstar.module.home.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.arch.ComplianceDialog
import app.base.arch.handleResource
import ext.getResString
import app.ext.orZero
import app.ext.setDebouncedClick
import app.headline.HeadlineTabHolder
import app.home.repository.RecommendRepository
import app.login.LoginHelper
import app.login.buildLoginCallback
import app.shortvideo3.ShortVideoUtils
import app.util.AuthorizeExpiry
import app.util.ToastUtil
import app.util2.DeviceInfo2
import app.viewmodel.createViewModel
import com.nortevio.silver.R
import com.soltetec.newstar.databinding.ViewHomeShortVideoBinding
import com.soltetec.newstar.module.headline.shortvideo.detail.ShortVideoPlayActivity
import com.soltetec.newstar.module.headline.shortvideo.viewmodel.ShortVideoModel
import com.soltetec.newstar.module.headline.tab.HeadlineTab
import com.soltetec.newstar.module.headline.tab.TabBean
import com.soltetec.newstar.module.home.adapter.HomeShortVideoAdapter
import com.sina.ggt.httpprovider.data.headline.LiveStatusInfo
import com.sina.ggt.httpprovider.data.headline.ShortVideoInfo
import com.sina.ggt.mqttprovider.common.CommonSubscription
import com.sina.ggt.mqttprovider.common.IMessageListener
import com.sina.ggt.mqttprovider.data.MqResult
import com.sina.ggt.mqttprovider.newstare.NewStareConnectionApi
import com.sina.ggt.sensorsdata.clickHomeShortVideoMoreTrack
import common.TextCountHolder
import app.data.NewsReadState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import eventbus.EventBusHelper

/**
 * 首页短视频推荐
 *
 * Two-column home list of short videos. Call setActivity first: without it, item clicks,
 * login-then-like and live-status updates do nothing.
 */
class HomeShortVideoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var activity: FragmentActivity? = null
    /**
     * Child clicks are routed by view id: the avatar opens the video detail with empty extra
     * strings, and the like button goes through login. A tap on the whole item checks for expired
     * authorization first and shows the compliance dialog instead of the player.
     */
    private val mAdapter by lazy {
        HomeShortVideoAdapter().apply {
            setOnItemChildClickListener { _, view, position ->
                val bean = data[position] ?: return@setOnItemChildClickListener
                when (view.id) {
                    R.id.llAvatar -> {
                        ShortVideoUtils.openVideoDetail(context, bean, "", "")
                    }
                    R.id.llLike -> {
                        doLoginThenLike(bean)
                    }
                }
            }
            setOnItemClickListener { _, _, position ->
                val activity = activity ?: return@setOnItemClickListener
                if (AuthorizeExpiry.isAuthorizeExpired()) {
                    ComplianceDialog(activity).show()
                    return@setOnItemClickListener
                }
                openShortVideoPlay(position)
            }
        }
    }

    /**
     * Inflating with attachToRoot true adds the layout as children of this view; init touches it
     * first, so inflation happens during construction.
     */
    private val mViewBinding by lazy {
        ViewHomeShortVideoBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private val repository by lazy { RecommendRepository() }

    private var pendingJob: Job? = null
    private var likeJob: Job? = null
    private var liveSubscription: CommonSubscription? = null

    init {
        mViewBinding.shortVideoList.adapter = mAdapter
        mViewBinding.shortVideoList.layoutManager = GridLayoutManager(context, 2)
        // Posting the short video tab on EventBus leaves the tab switch to whoever subscribes to
        // HeadlineTabHolder.
        mViewBinding.titleView.setDebouncedClick {
            clickHomeShortVideoMoreTrack()
            val tab = HeadlineTab.SHORT_VIDEO
            val tabBean = TabBean(tab.key, tab.title, tab.tabId, true, 0, tab.channel)
            EventBus.getDefault().post(HeadlineTabHolder(tabBean))
        }
    }

    /**
     * 添加滚动状态的监听，去刷新item中的直播状态item
     */
    fun addScrollListener(rvContentList: RecyclerView) {
        // This starts at 0, which is SCROLL_STATE_IDLE, so an idle event before any scrolling is
        // skipped; dragging (1) then settling (2) each pass false, and the return to idle (0)
        // passes true.
        var lastScrollState = 0
        rvContentList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == lastScrollState) {
                    return
                }
                lastScrollState = newState
                mAdapter.refreshLiveState(newState == RecyclerView.SCROLL_STATE_IDLE)
            }
        })
    }

    /**
     * 登录去点赞，通过登录回调进行
     */
    private fun doLoginThenLike(shortVideoInfo: ShortVideoInfo) {
        val activity = activity ?: return
        LoginHelper.requireLoginForResult(
            activity,
            "other",
            buildLoginCallback {
                setLoginOkCallback {
                    doLikeStates(shortVideoInfo)
                }
            }
        )
    }

    /**
     * 去点赞/取消点赞
     */
    private fun doLikeStates(shortVideoInfo: ShortVideoInfo) {
        // The request is the opposite of the current support state, so the same tap toggles: a
        // supported video is unliked.
        val like = !shortVideoInfo.supports()
        // Each tap starts a new Main-thread coroutine, and likeJob keeps only the latest one.
        likeJob = CoroutineScope(Dispatchers.Main).launch {
            val result = repository.doLikeState(like, shortVideoInfo.circleNewsId)
            // The response data is read here and used on success, where a null supportCount
            // becomes 0.
            val data = result.data

            result.handleResource {
                onSuccess {
                    // The list is not updated here: this event reaches onShortVideoLikeEvent,
                    // which reads the like flag from read and the count from publishTime. A null
                    // id becomes an empty string, which that handler ignores.
                    EventBus.getDefault().post(NewsReadState(shortVideoInfo.circleNewsId ?: "", like, data.supportCount.orZero()))
                }
                onFailure {
                    // The failure message matches the direction of the request, like or cancel
                    // like.
                    ToastUtil.showToast(
                        context.getResString(
                            if (like) R.string.short_video_like_fail else R.string.short_video_cancel_like_fail
                        )
                    )
                }
            }
        }
    }

    /**
     * 打开短视频播放页面
     */
    private fun openShortVideoPlay(position: Int) {
        // The player receives a copy of the adapter's list, not the adapter's own list.
        val videoList = ArrayList<ShortVideoInfo>()
        videoList.addAll(mAdapter.data)

        // 设置数据源
        context.applicationContext.createViewModel(ShortVideoModel::class.java)?.setPositionList(position, videoList)

        ShortVideoPlayActivity.startByBean(context, isBean = true, source = "main_information")
    }

    /**
     * 订阅微课状态
     */
    private fun subscribeLiveStatus() {
        // Dropping the old subscription first keeps repeated attaches from stacking listeners.
        NewStareConnectionApi.unSub(liveSubscription)
        liveSubscription =
            NewStareConnectionApi.livingStatus(object : IMessageListener<MqResult<LiveStatusInfo>>() {
                override fun onMessage(result: MqResult<LiveStatusInfo>?) {
                    // A message is handled only when it has data, its cmd is miniliveVideoStatus
                    // and its serverId equals this device's product id. The work runs on the UI
                    // thread because it changes adapter items.
                    val data = result?.data ?: return
                    if ("miniliveVideoStatus" == result?.cmd) {
                        activity?.runOnUiThread {
                            if (DeviceInfo2.getProductId() == data.serverId) {
                                // Each item is checked against every teacher number. On a match,
                                // the status (null becomes 0), room and period are copied in, and
                                // the row is refreshed at its index plus the header count.
                                mAdapter.data.forEachIndexed { index, shortVideoInfo ->
                                    data.teacherNos?.forEach {
                                        if (it == shortVideoInfo.authorId) {
                                            shortVideoInfo.teacherMiniliveStatus = data.status ?: 0
                                            shortVideoInfo.roomNo = data.roomNo
                                            shortVideoInfo.periodNo = data.periodNo
                                            mAdapter.notifyItemChanged(mAdapter.headerLayoutCount + index)
                                        }
                                    }

                                }
                            }
                        }

                    }
                }
            })
    }

    /**
     * A null list is passed straight to the adapter's setNewData.
     */
    fun setVideoList(list: List<ShortVideoInfo>?) {
        mAdapter.setNewData(list)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        EventBusHelper.register(this)
        subscribeLiveStatus()
    }

    @Subscribe
    fun onConcernChangedEvent(event: TextCountHolder) {
        // Events with an empty id are ignored. A count of 1 marks the author as followed, and
        // isConcern stores the raw count; rows are changed in place without an adapter refresh.
        if (TextUtils.isEmpty(event.text)) {
            return
        }
        (0 until mAdapter.itemCount).forEach {
            val shortVideoInfo = mAdapter.getItem(it) as ShortVideoInfo
            if (event.text != shortVideoInfo.author.id) return@forEach
            shortVideoInfo.author.isFollow = event.count == 1
            shortVideoInfo.author.isConcern = event.count
        }
    }

    /**
     * Undoes everything onAttachedToWindow set up, and also cancels any running like request.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        pendingJob?.cancel()
        likeJob?.cancel()
        NewStareConnectionApi.unSub(liveSubscription)
        EventBusHelper.unregister(this)
    }

    /**
     * 点赞状态的变化
     */
    @Subscribe
    fun onShortVideoLikeEvent(event: NewsReadState) {
        val newsId = event.newsId
        if (TextUtils.isEmpty(newsId)) {
            return
        }

        (0 until mAdapter.itemCount).forEach {
            val shortVideoInfo = mAdapter.getItem(it) as ShortVideoInfo
            if (newsId == shortVideoInfo.circleNewsId) {
                shortVideoInfo.isSupport = if (event.read) 1L else 0L
                shortVideoInfo.praisesCount = event.publishTime
                mAdapter.updateLikeState(it, event)
                return
            }
        }
    }

    fun setActivity(activity: FragmentActivity) {
        this.activity = activity
    }
}
