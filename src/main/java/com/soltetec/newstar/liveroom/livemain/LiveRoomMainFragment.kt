package com.soltetec.newstar.liveroom.livemain

import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ext.DeviceOrientationUtils
import app.ext.setVisible
import app.live.RouterNavigator
import app.live5.AuthorCallback
import app.live5.TeacherInfoDelegate
import app.liveroom2.LiveRoomPresenter
import app.liveroom2.LiveRoomView
import app.router.AppHelper
import app.theme.ThemeConfig
import app.util.ToastUtil
import app.util2.DeviceInfo2
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.soltetec.newstar.base.provider.data.CommonType
import com.soltetec.newstar.liveroom.BaseLiveRoomFragment
import com.soltetec.newstar.liveroom.PopularLiveRoomActivity
import com.soltetec.newstar.liveroom.R
import com.sina.ggt.httpprovider.data.NewLiveRoom
import com.sina.ggt.httpprovider.data.RecommendAuthor
import com.sina.ggt.httpprovider.data.headline.LiveStatusInfo
import com.sina.ggt.httpprovider.data.headline.VideoLivingInfo
import com.sina.ggt.sensorsdata.SensorsBaseEvent
import common.BooleanHolder
import common.TextCountHolder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 直播中的直播间: the room's player (NiceLiveFragment in fl_live_container) with the teacher
 * header (TeacherInfoDelegate in fl_teacher_info), follow handling and the live status of the
 * teacher. Opened by PopularLiveRoomActivity for a room that is neither a replay, reserved, ended
 * nor a text room.
 */
@NBSInstrumented
class LiveRoomMainFragment : BaseLiveRoomFragment<LiveRoomPresenter>(), LiveRoomView, AuthorCallback,
    TeacherInfoDelegate.AuthorInfoListener {

    private var source: String? = null
    private lateinit var newLiveRoom: NewLiveRoom
    private var fromWelfareCenter = false

    private var author: RecommendAuthor? = null
    private var teacherNo: String = ""
    private var livingInfo: VideoLivingInfo? = null
    private var isLoggedIn: Boolean = false

    private var niceLiveFragment: NiceLiveFragment? = null
    private var teacherInfoContainer: FrameLayout? = null

    /** Lazy because requireActivity() throws before the fragment is attached. */
    private val helper: TeacherInfoDelegate by lazy {
        TeacherInfoDelegate(requireActivity(), this, this)
    }

    override fun createPresenter(): LiveRoomPresenter {
        return LiveRoomPresenter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracingInFragment(LiveRoomMainFragment::class.java.name)
        super.onCreate(savedInstanceState)
        NBSFragmentSession.fragmentOnCreateEnd(LiveRoomMainFragment::class.java.name)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        NBSFragmentSession.fragmentOnCreateViewBegin(LiveRoomMainFragment::class.java.name, "com.soltetec.newstar.liveroom.livemain.LiveRoomMainFragment", container)
        val inflate = inflater.inflate(R.layout.fragment_big_live_room_main, container, false)
        NBSFragmentSession.fragmentOnCreateViewEnd(LiveRoomMainFragment::class.java.name, "com.soltetec.newstar.liveroom.livemain.LiveRoomMainFragment")
        return inflate
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view can be created again; EventBus throws on a second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        isLoggedIn = AppHelper.isLogin
        // Arguments first: everything below reads newLiveRoom.
        readArguments()
        bindViews(view)
        trackLiveView()
        refreshRoom()
        presenter.subscribeLivingStatus()
    }

    private fun readArguments() {
        val args = arguments
        source = args?.getString(KEY_SOURCE, "")
        fromWelfareCenter = args?.getBoolean(KEY_FROM_WELFARE_CENTER, false) ?: false
        // Without a parcel an empty room is used, so reads of roomId and periodNo see its defaults.
        newLiveRoom = args?.getParcelable(KEY_LIVE_ROOM) ?: NewLiveRoom()
    }

    private fun bindViews(view: View) {
        teacherInfoContainer = view.findViewById(R.id.fl_teacher_info)
        // The teacher header lives in fl_teacher_info; bound before updateLayoutForOrientation,
        // which stops its timer in landscape.
        helper.bindToFragment(this, teacherInfoContainer)
        // One player per container; replace keeps a recreated view from stacking a second copy.
        val player = NiceLiveFragment.newInstance(newLiveRoom)
        niceLiveFragment = player
        childFragmentManager.beginTransaction()
            .replace(R.id.fl_live_container, player)
            .commit()
        updateLayoutForOrientation()
    }

    private fun trackLiveView() {
        SensorsBaseEvent.onEvent(
            "view_broadcast_video",
            "source", source,
            "room_id", newLiveRoom.roomId,
            "code", newLiveRoom.periodNo,
            "type", "zhibo"
        )
    }

    /**
     * Loads the room's teacher again; the teacher's live status follows in showRecommendAuthor.
     */
    fun refreshRoom() {
        presenter.requestAuthorInfo(newLiveRoom.roomId)
    }

    /**
     * Called on the release of a touch at [rawY] (screen coordinates). Returns true when it closed
     * an open emotion panel, so the release is not passed on. This room shows no comment input,
     * hence no emotion panel, so there is never one to close.
     */
    fun dismissEmotionAbove(rawY: Float): Boolean {
        return false
    }

    override fun setConcernState(recommendAuthor: RecommendAuthor, isConcern: Boolean) {
        // A click on a teacher who is live elsewhere opens that live; otherwise the teacher card.
        val info = livingInfo
        if (!isConcern || info == null) {
            showTeacherInfoDialog(recommendAuthor, isConcern)
            return
        }
        when {
            info.isText() -> activity?.let {
                RouterNavigator.openAuthorPage(
                    it, info.teacherNo ?: "", "broadcast_video", CommonType.FROM_LIVE_ROOM
                )
            }
            info.isVideo() && info.roomNo != newLiveRoom.roomId -> requireContext().startActivity(
                PopularLiveRoomActivity.newIntentNoWindow(
                    requireContext(), "headline_video",
                    info.roomNo ?: "", info.periodNo ?: "", false
                )
            )
            else -> showTeacherInfoDialog(recommendAuthor, isConcern)
        }
    }

    private fun showTeacherInfoDialog(author: RecommendAuthor, clickConcern: Boolean) {
        activity?.let {
            LiveRoomMainTeacherInfoDialogFragment.showWithEnterDirection(
                childFragmentManager,
                author,
                this,
                clickConcern,
                DeviceOrientationUtils.isLandscape(it)
            )
        }
    }

    override fun onAuthorLoaded(author: RecommendAuthor) {
        // Logged-out users get the login prompt; an author already followed needs no request.
        if (!AppHelper.isLogin) {
            val currentActivity = activity ?: return
            handleLandScreen(currentActivity, DeviceOrientationUtils.isLandscape(currentActivity), { exitFullscreen() })
            return
        }
        if (!author.concern()) {
            presenter.requestAuthorAndPeriod(author.id, newLiveRoom)
        }
    }

    override fun showAuthorInfo(data: RecommendAuthor?) {
        data ?: return
        ToastUtil.showToast("关注成功")
        // The cached author keeps its identity; only the follow flag and count are copied.
        val cached = author ?: data.also { author = it }
        cached.isConcern = data.isConcern
        cached.concernCount = data.concernCount
        helper.updateConcernVisibility(cached)
        if (activity != null) {
            LiveRoomMainTeacherInfoDialogFragment.updateAuthor(childFragmentManager, cached)
        }
    }

    override fun showLiveStatus(liveStatusInfo: LiveStatusInfo) {
        // Pushes before the teacher is known are ignored.
        if (TextUtils.isEmpty(teacherNo)) {
            return
        }
        activity?.runOnUiThread {
            if (DeviceInfo2.getServerId() == liveStatusInfo.serverId
                && liveStatusInfo.teacherNos?.contains(teacherNo) == true
            ) {
                presenter.requestTeacherVideoStatus(teacherNo)
            }
        }
    }

    override fun showRecommendAuthor(recommendAuthor: RecommendAuthor) {
        if (activity?.let { DeviceOrientationUtils.isLandscape(it) } != true) {
            teacherInfoContainer?.setVisible()
        }
        author = recommendAuthor
        teacherNo = recommendAuthor.id ?: ""
        presenter.requestTeacherVideoStatus(teacherNo)
        helper.bindData(recommendAuthor, newLiveRoom)
        helper.refreshLiveStatus(newLiveRoom.onlineUser, newLiveRoom.roomType)
        niceLiveFragment?.setCoverImageUrl(recommendAuthor.logo)
        if (isLoggedIn && activity != null) {
            LiveRoomMainTeacherInfoDialogFragment.updateAuthor(childFragmentManager, recommendAuthor)
        }
    }

    override fun showVideoLiving(liveStatusInfo: VideoLivingInfo?) {
        if (liveStatusInfo != null) {
            helper.showLivingAvatar(true, liveStatusInfo.teacherImage ?: "")
        } else {
            helper.setAvatarVisible(false)
        }
        livingInfo = liveStatusInfo
    }

    @Subscribe
    fun onLoginStatusChangedEvent(event: BooleanHolder) {
        // The follow state belongs to the user, so the teacher is loaded again.
        isLoggedIn = event.enabled
        refreshRoom()
    }

    @Subscribe
    fun onConcernChangedEvent(event: TextCountHolder) {
        author?.apply {
            isConcern = event.count
            if (concern()) concernCount += 1 else concernCount -= 1
        }
        helper.updateConcernVisibility(author)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateLayoutForOrientation()
    }

    private fun updateLayoutForOrientation() {
        val currentActivity = activity ?: return
        // Landscape plays full screen on the dark theme and hides the teacher header.
        val landscape = DeviceOrientationUtils.isLandscape(currentActivity)
        teacherInfoContainer?.visibility = if (landscape) View.GONE else View.VISIBLE
        if (landscape) {
            helper.cancelTimer()
        }
        (currentActivity as? PopularLiveRoomActivity)?.applyTheme(
            if (landscape) ThemeConfig.ThemeMode.DARK else ThemeConfig.ThemeMode.NORMAL
        )
    }

    private fun exitFullscreen() {
        activity ?: return
        niceLiveFragment?.switchToWindowMode()
    }

    override fun onUserInvisible() {
        super.onUserInvisible()
        helper.cancelTimer()
    }

    override fun onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(LiveRoomMainFragment::class.java.name, "com.soltetec.newstar.liveroom.livemain.LiveRoomMainFragment")
        super.onResume()
        NBSFragmentSession.fragmentSessionResumeEnd(LiveRoomMainFragment::class.java.name, "com.soltetec.newstar.liveroom.livemain.LiveRoomMainFragment")
    }

    override fun onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(LiveRoomMainFragment::class.java.name, "com.soltetec.newstar.liveroom.livemain.LiveRoomMainFragment")
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(LiveRoomMainFragment::class.java.name, "com.soltetec.newstar.liveroom.livemain.LiveRoomMainFragment")
    }

    override fun onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(LiveRoomMainFragment::class.java.name, isVisible)
        super.onPause()
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        helper.cancelTimer()
        super.onDestroyView()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, LiveRoomMainFragment::class.java.name)
        super.setUserVisibleHint(isVisibleToUser)
    }

    companion object {
        private const val KEY_SOURCE = "source"
        private const val KEY_LIVE_ROOM = "live_room"
        private const val KEY_FROM_WELFARE_CENTER = "fromWelfareCenter"

        fun newInstance(
            source: String,
            newLiveRoom: NewLiveRoom,
            fromWelfareCenter: Boolean
        ): LiveRoomMainFragment {
            val fragment = LiveRoomMainFragment()
            fragment.arguments = Bundle().apply {
                putString(KEY_SOURCE, source)
                putParcelable(KEY_LIVE_ROOM, newLiveRoom)
                putBoolean(KEY_FROM_WELFARE_CENTER, fromWelfareCenter)
            }
            return fragment
        }
    }
}
