/*
 * Shows a past (replay) live room: it reads the room and source from its arguments, embeds a
 * NiceLiveFragment that plays the room, and fills an author panel through a TeacherInfoDelegate.
 * After the view is created, the presenter is asked for author data, and its callbacks fill the
 * author, teacherNo and livingInfo fields that the later click handling reads. EventBus login and
 * follow events re-request or adjust that cached author state. Orientation changes swap the close
 * and back buttons, move the assistant view and switch the host activity's theme.
 */
package com.soltetec.newstar.liveroom.previous

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import app.util.DensityUtils
import app.ext.DeviceOrientationUtils
import app.ext.setDebouncedClick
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
import com.soltetec.newstar.base.widget.ContactAssistantView
import com.soltetec.newstar.liveroom.BaseLiveRoomFragment
import com.soltetec.newstar.liveroom.PopularLiveRoomActivity
import com.soltetec.newstar.liveroom.R
import com.soltetec.newstar.liveroom.livemain.LiveRoomMainTeacherInfoDialogFragment
import com.soltetec.newstar.liveroom.livemain.NiceLiveFragment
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
 * 前次直播
 */
@NBSInstrumented
class PreviousMainFragment : BaseLiveRoomFragment<LiveRoomPresenter>(), LiveRoomView, AuthorCallback,
    TeacherInfoDelegate.AuthorInfoListener {

    /**
     * Read from the arguments with "" as the default. It is sent as the "source" property of the
     * view event.
     */
    private var source: String? = null
    /**
     * Assigned only inside readArguments when arguments exist, so the fragment must be created
     * with arguments, as newInstance does, before loadRoomData reads roomId.
     */
    private lateinit var newLiveRoom: NewLiveRoom
    private var closeView: ImageView? = null
    private var backView: ImageView? = null

    /**
     * Cached from showRecommendAuthor. showAuthorInfo and onConcernChangedEvent then change its
     * follow fields in place.
     */
    private var author: RecommendAuthor? = null
    /**
     * True in landscape. It selects the 20dp rather than the 68dp top margin for the assistant
     * view.
     */
    private var isNormalScreen: Boolean = false
    private var niceLiveFragment: NiceLiveFragment? = null
    /**
     * Starts false and changes only through the login status event, so showRecommendAuthor
     * refreshes the open dialog only after such an event reported a login.
     */
    private var isLoggedIn: Boolean = false

    private var contactAssistantView: ContactAssistantView? = null
    private var teacherInfoContainer: FrameLayout? = null
    /**
     * Created on first use in bindViews. requireActivity therefore needs the fragment to be
     * attached by then. This fragment is passed both as the AuthorCallback and as the listener.
     */
    private val helper: TeacherInfoDelegate by lazy {
        TeacherInfoDelegate(requireActivity(), this, this)
    }
    /**
     * Latest value from showVideoLiving. Null makes setConcernState fall back to the teacher
     * dialog.
     */
    private var livingInfo: VideoLivingInfo? = null

    override fun createPresenter(): LiveRoomPresenter {
        return LiveRoomPresenter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracingInFragment(PreviousMainFragment::class.java.name)
        super.onCreate(savedInstanceState)
        NBSFragmentSession.fragmentOnCreateEnd(PreviousMainFragment::class.java.name)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        NBSFragmentSession.fragmentOnCreateViewBegin(PreviousMainFragment::class.java.name, "com.soltetec.newstar.liveroom.previous.PreviousMainFragment", container)
        val inflate = inflater.inflate(R.layout.fragment_live_room_previous, container, false)
        NBSFragmentSession.fragmentOnCreateViewEnd(PreviousMainFragment::class.java.name, "com.soltetec.newstar.liveroom.previous.PreviousMainFragment")
        return inflate
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Guards against a second registration when the view is recreated, because EventBus throws
        // if a subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Must run first, because tracking, loading and the player fragment all read newLiveRoom.
        readArguments()
        bindViews(view)
        trackPreviousView()
        loadRoomData()
        setupListeners()
    }

    private fun readArguments() {
        arguments?.apply {
            source = getString("source", "")
            val room = getParcelable<NewLiveRoom>("live_room_previous")
            // A missing parcelable is replaced by an empty room, so later field reads have an
            // object to read from.
            newLiveRoom = room ?: NewLiveRoom()
        }
    }

    private fun bindViews(view: View) {
        closeView = view.findViewById(R.id.iv_close)
        backView = view.findViewById(R.id.iv_back)
        contactAssistantView = view.findViewById(R.id.contactAssistantView)
        teacherInfoContainer = view.findViewById(R.id.fl_teacher_info)
        // The delegate is bound before the orientation update, because that update ends in
        // refreshHelperState.
        helper.bindToFragment(this, teacherInfoContainer)
        // Applies the layout for the current orientation now, not only after the next
        // configuration change.
        updateLayoutForOrientation()
    }

    private fun loadRoomData() {
        presenter.requestAuthorInfo(newLiveRoom.roomId)
        presenter.subscribeLivingStatus()
    }

    @SuppressLint("SourceLockedOrientationActivity", "ClickableViewAccessibility")
    private fun setupListeners() {
        closeView?.setOnClickListener {
            // Close finishes the whole host activity, not just this fragment.
            requireActivity().finish()
        }
        backView?.setDebouncedClick {
            exitFullscreen()
        }
        // A new player fragment is created on each call, and replace drops any earlier one in
        // fl_live_container.
        niceLiveFragment = NiceLiveFragment.newInstance(newLiveRoom)
        childFragmentManager.beginTransaction()
            .replace(R.id.fl_live_container, niceLiveFragment!!)
            .commit()
        contactAssistantView?.showYellowIcon()
    }

    private fun trackPreviousView() {
        System.currentTimeMillis()
        // The type is fixed to "huikan" for replay views. The source may be "" when it was not
        // passed.
        SensorsBaseEvent.onEvent(
            "view_broadcast_video",
            "source", source,
            "room_id", newLiveRoom.roomId,
            "code", newLiveRoom.periodNo,
            "type", "huikan"
        )
    }

    private fun refreshHelperState() {
        helper.setTeacherBackground()
    }

    override fun setConcernState(author: RecommendAuthor, isClick: Boolean) {
        // A non-click call, or a click with no live info yet, opens the dialog. A click with live
        // info opens the author page for text, opens a live room for video, and otherwise opens
        // the dialog.
        if (!isClick || livingInfo == null) {
            showTeacherInfoDialog(author, isClick)
            return
        }
        livingInfo?.apply {
            if (isText()) {
                activity?.let {
                    RouterNavigator.openAuthorPage(
                        it, teacherNo ?: "", "broadcast_video", CommonType.FROM_LIVE_ROOM
                    )
                } ?: return@apply
            } else if (isVideo()) {
                // roomNo and periodNo fall back to "" when null.
                requireContext().startActivity(
                    PopularLiveRoomActivity.newIntentNoWindow(
                        requireContext(), "headline_video",
                        roomNo ?: "", periodNo ?: "", false
                    )
                )
            } else {
                showTeacherInfoDialog(author, isClick)
            }
        }
    }

    private fun showTeacherInfoDialog(author: RecommendAuthor, clickConcern: Boolean) {
        activity?.let {
            // Does nothing when detached. The current landscape state is passed so the dialog can
            // choose how it appears.
            LiveRoomMainTeacherInfoDialogFragment.showWithEnterDirection(
                childFragmentManager,
                author,
                this,
                clickConcern,
                DeviceOrientationUtils.isLandscape(it)
            )
        }
    }

    override fun onUserVisible() {
        super.onUserVisible()
        contactAssistantView?.onUserVisible()
    }

    override fun onUserInvisible() {
        // Stops the delegate timer while hidden. Landscape layout also cancels it.
        helper.cancelTimer()
        contactAssistantView?.onUserInvisible()
    }

    override fun onAuthorLoaded(author: RecommendAuthor) {
        // With no login, the login handling runs and no follow request is sent.
        if (!AppHelper.isLogin) {
            showLoginDialog()
            return
        }
        // Follow is requested only for an author not yet followed, together with this room.
        if (!author.concern()) {
            presenter.requestAuthorAndPeriod(author.id, newLiveRoom)
        }
    }

    private fun showLoginDialog() {
        // Treated as not fullscreen when the player has not been created yet.
        val isFullScreen = niceLiveFragment?.isFullScreen ?: false
        // handleLandScreen gets the current fullscreen state and a callback that returns the
        // player to window mode.
        handleLandScreen(requireActivity(), isFullScreen, { exitFullscreen() })
    }

    override fun showAuthorInfo(author: RecommendAuthor?) {
        author?.apply {
            // Only the follow state and count are copied into the cached author, and its other
            // fields stay as loaded.
            ToastUtil.showToast("关注成功")
            this@PreviousMainFragment.author?.isConcern = isConcern
            this@PreviousMainFragment.author?.concernCount = concernCount
            helper.updateConcernVisibility(this@PreviousMainFragment.author)
            if (activity != null) {
                // Assumes showRecommendAuthor has already cached an author, otherwise the !!
                // throws.
                LiveRoomMainTeacherInfoDialogFragment.updateAuthor(childFragmentManager, this@PreviousMainFragment.author!!)
            }
        }
    }

    override fun showLiveStatus(statusInfo: LiveStatusInfo) {
        // Status updates are ignored until showRecommendAuthor has set teacherNo.
        if (TextUtils.isEmpty(teacherNo)) {
            return
        }
        activity?.runOnUiThread {
            // Only updates from the same server count. The first matching teacher number triggers
            // one video status request and leaves the whole block, so duplicates in the list
            // trigger no further requests.
            if (DeviceInfo2.getServerId() == statusInfo.serverId) {
                statusInfo.teacherNos?.let {
                    it.forEach {
                        if (it == teacherNo) {
                            presenter.requestTeacherVideoStatus(teacherNo)
                            return@runOnUiThread
                        }
                    }
                }
            }
        }
    }

    override fun showRecommendAuthor(authorData: RecommendAuthor) {
        teacherInfoContainer?.setVisible()
        author = authorData
        // A null id becomes "", which makes showLiveStatus ignore later status updates.
        teacherNo = authorData.id ?: ""
        presenter.requestTeacherVideoStatus(teacherNo)
        helper.bindData(authorData, newLiveRoom)
        helper.refreshLiveStatus(newLiveRoom.onlineUser, newLiveRoom.roomType)
        niceLiveFragment?.setCoverImageUrl(authorData.logo)
        contactAssistantView?.loadBanner(teacherNo, newLiveRoom.roomId ?: "", "teacher_live_back")
        // The open dialog is refreshed only after a login event has reported a login.
        if (isLoggedIn && activity != null) {
            LiveRoomMainTeacherInfoDialogFragment.updateAuthor(childFragmentManager, authorData)
        }
    }

    override fun showVideoLiving(data: VideoLivingInfo?) {
        // Non-null data shows the living avatar, with "" when there is no image. Null hides the
        // avatar. Either way livingInfo is stored afterwards.
        data?.apply {
            helper.showLivingAvatar(true, teacherImage ?: "")
        } ?: let {
            helper.setAvatarVisible(false)
        }
        livingInfo = data
    }

    @Subscribe
    fun onLoginStatusChangedEvent(event: BooleanHolder) {
        // The author is requested again, so the follow state matches the new login.
        isLoggedIn = event.enabled
        presenter.requestAuthorInfo(newLiveRoom.roomId)
    }

    @Subscribe
    fun onLoginResumeEvent(event: BooleanHolder) {
        // no-op
    }

    @Subscribe
    fun onConcernChangedEvent(event: TextCountHolder) {
        author?.apply {
            // The event count becomes the follow flag, and the count moves by one toward it. For
            // example, 10 becomes 11 when followed and 9 when unfollowed.
            isConcern = event.count
            if (concern()) {
                concernCount += 1
            } else {
                concernCount -= 1
            }
        }
        // Called even when no author is cached, so the delegate receives null.
        helper.updateConcernVisibility(author)
    }

    /**
     * Stays "" until showRecommendAuthor sets it.
     */
    private var teacherNo: String = ""

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateLayoutForOrientation()
    }

    private fun updateLayoutForOrientation() {
        activity?.apply {
            val themeMode: ThemeConfig.ThemeMode

            // Landscape uses the NORMAL theme and cancels the delegate timer. Portrait uses the
            // DARK theme.
            if (DeviceOrientationUtils.isLandscape(this)) {
                isNormalScreen = true
                themeMode = ThemeConfig.ThemeMode.NORMAL
                //横屏隐藏关闭按钮，显示返回按钮
                closeView?.visibility = View.GONE
                backView?.visibility = View.VISIBLE
                helper.cancelTimer()
            } else {
                isNormalScreen = false
                themeMode = ThemeConfig.ThemeMode.DARK
                //竖屏显示关闭按钮，隐藏返回按钮
                closeView?.visibility = View.VISIBLE
                backView?.visibility = View.GONE
            }

            // 调整 contactAssistantView 的位置
            contactAssistantView?.apply {
                // The cast requires the view's parent to be a RelativeLayout, otherwise it throws
                // ClassCastException.
                val layoutParams = layoutParams as RelativeLayout.LayoutParams
                // 横屏时 topMargin 为 20dp，竖屏时为 68dp
                layoutParams.topMargin = DensityUtils.dp(if (isNormalScreen) 20 else 68)
                this.layoutParams = layoutParams
            }
            (this as PopularLiveRoomActivity).applyTheme(themeMode)
            refreshHelperState()
        }
    }

    private fun exitFullscreen() {
        // Does nothing when the fragment is detached.
        activity ?: return
        niceLiveFragment?.switchToWindowMode()
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onHandleBack(): Boolean {
        val currentActivity = activity ?: return super.onHandleBack()
        // Only the exact SCREEN_ORIENTATION_LANDSCAPE request is handled here. Returning true
        // consumes the back press, and any other orientation goes to the base handling.
        if (currentActivity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            niceLiveFragment?.switchToWindowMode()
            return true
        }
        return super.onHandleBack()
    }

    override fun onResume() {
        // The tracing calls wrap super so the time spent in this lifecycle step is measured.
        NBSFragmentSession.fragmentSessionResumeBegin(PreviousMainFragment::class.java.name, "com.soltetec.newstar.liveroom.previous.PreviousMainFragment")
        super.onResume()
        NBSFragmentSession.fragmentSessionResumeEnd(PreviousMainFragment::class.java.name, "com.soltetec.newstar.liveroom.previous.PreviousMainFragment")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, PreviousMainFragment::class.java.name)
        super.setUserVisibleHint(isVisibleToUser)
    }

    override fun onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(PreviousMainFragment::class.java.name, "com.soltetec.newstar.liveroom.previous.PreviousMainFragment")
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(PreviousMainFragment::class.java.name, "com.soltetec.newstar.liveroom.previous.PreviousMainFragment")
    }

    override fun onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(PreviousMainFragment::class.java.name, isVisible)
        super.onPause()
    }

    companion object Factory {
        fun newInstance(
            source: String,
            newLiveRoom: NewLiveRoom,
            fromWelfareCenter: Boolean
        ): PreviousMainFragment {
            val fragment = PreviousMainFragment()
            val bundle = Bundle()
            // These keys must match the ones read in readArguments.
            bundle.putString("source", source)
            bundle.putParcelable("live_room_previous", newLiveRoom)
            bundle.putBoolean("fromWelfareCenter", fromWelfareCenter)
            fragment.arguments = bundle
            return fragment
        }
    }
}
