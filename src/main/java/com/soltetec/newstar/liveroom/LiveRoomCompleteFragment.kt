/*
 * Shows the screen after a live room ends. It displays the duration and viewer count, the host's
 * avatar with a blurred copy as the background, a follow or replay button, and a list of
 * recommended videos. onViewCreated reads the newInstance arguments and builds the views, then
 * starts the video request and the presenter's last-status call. The author field is shared state:
 * the follow tap, the EventBus handler and showRecommendAuthor change its concern flag, and
 * updateConcernButton redraws the button from it. The video request is cancelled in onPause and
 * started again in onResume while the list is empty.
 */
package com.soltetec.newstar.liveroom

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.soltetec.newstar.liveroom.adapter.LiveRoomRecommendAdapter
import com.soltetec.newstar.liveroom.livemain.LiveRoomMainTeacherInfoDialogFragment
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.LastLiveStatusInfo
import com.sina.ggt.httpprovider.data.NewLiveRoom
import com.sina.ggt.httpprovider.data.RecommendAuthor
import com.sina.ggt.httpprovider.data.RecommendVideoInfo
import com.sina.ggt.httpprovider.data.Result

import app.router.AppHelper
import app.speed.BlurTransformation
import common.TextCountHolder
import app.ext.ColorUtils
import viewpoint.follow.UserConcernApi
import viewpoint.follow.ViewPointFollower
import viewpoint.follow.FollowApi
import kotlinx.android.synthetic.main.fragment_live_room_complete.*
import app.live5.AuthorCallback
import app.live5.RecommendAuthorPresenter
import app.live5.RecommendAuthorView
import app.quicklogin.QuickLoginManager
import app.live.RouterNavigator
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import app.http.ResultSubscriber
import app.text.StringUtils
import app.util.DateFormatter
import app.util.DrawableFactory
import app.util.ToastUtil

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 直播结束页
 */
@NBSInstrumented
class LiveRoomCompleteFragment : BaseLiveRoomFragment<RecommendAuthorPresenter>(), RecommendAuthorView,
    AuthorCallback {

    /**
     * Pending recommended-video request. loadRecommendVideos cancels it before replacing it, and
     * onResume treats null or unsubscribed as no request running.
     */
    private var subscription: Subscription? = null

    /**
     * Follow request started from tv_focus. Only onDestroyView cancels it.
     */
    private var concernSubscription: Subscription? = null

    private lateinit var adapter: LiveRoomRecommendAdapter

    private var liveRoom: NewLiveRoom? = null

    private var author: RecommendAuthor? = null

    /**
     * A value of 1 lets showLastLiveStatus turn the button into a replay entry. It stays 0 when
     * the argument is absent, because getInt defaults to 0.
     */
    private var activityType: Int? = 0

    /**
     * When true, tapping tv_focus opens the live list instead of following the author.
     */
    private var overStatus: Boolean? = false

    //关注
    private val concernRepository: UserConcernApi by lazy {
        // Created on the first follow tap.
        ViewPointFollower()
    }

    companion object {

        private const val LIVE_ROOM = "new_live_room"

        private const val RECOMMEND_AUTHOR = "recommend_author"

        private const val ACTIVITY_TYPE = "activity_type"

        /**
         * room and author may be null. Both are read back in onViewCreated, before initViews needs
         * them.
         */
        fun newInstance(room: NewLiveRoom?, author: RecommendAuthor?, activityType: Int): LiveRoomCompleteFragment {
            val fragment = LiveRoomCompleteFragment()
            val bundle = Bundle()
            bundle.putParcelable(LIVE_ROOM, room)
            bundle.putParcelable(RECOMMEND_AUTHOR, author)
            bundle.putInt(ACTIVITY_TYPE, activityType)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * 加载推荐视频
     */
    private fun loadRecommendVideos() {
        unsubscribeSafely(subscription)
        subscription = HttpApiFactory.getNewVideoApi().getReserveVideoListData(100)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResultSubscriber<Result<List<RecommendVideoInfo>>>() {

                override fun onNext(result: Result<List<RecommendVideoInfo>>) {
                    // A null or empty result keeps the list that is already shown, rather than
                    // clearing it.
                    if (result.data.isNullOrEmpty()) {
                        return
                    }
                    adapter.setNewData(result.data)
                }
            })
    }

    private fun unsubscribeSafely(target: Subscription?) {
        if (target != null && !target.isUnsubscribed) {
            target.unsubscribe()
        }
    }

    private fun initViews() {
        iv_close.setOnClickListener {
            activity?.finish()
        }
        adapter = LiveRoomRecommendAdapter()
        //时长
        var reportEndTime = liveRoom?.periodBean?.attribute?.reportEndTime
        // A missing end time becomes "0", so the difference below is zero or negative and the
        // duration shows "--" (when the begin time is above 0).
        if (reportEndTime.isNullOrEmpty()) {
            reportEndTime = "0"
        }
        var reportBeginTime = "0"
        if (!liveRoom?.periodBean?.attribute?.reportBeginTime.isNullOrEmpty()) {
            reportBeginTime = liveRoom?.periodBean?.attribute?.reportBeginTime!!
        }
        if (!StringUtils.isEmpty(reportEndTime) && !StringUtils.isEmpty(reportBeginTime)) {
            // Example: begin "1000" and end "4600" give 3600, which formatElapsedHms turns into
            // the displayed duration.
            val timeStep = reportEndTime!!.toLong() - reportBeginTime.toLong()
            // A zero or negative span, where the end is not after the begin, shows "--" instead of
            // a duration.
            if (timeStep <= 0) {
                tv_total_time.text = "--"
            } else {
                tv_total_time.text = DateFormatter.formatElapsedHms(timeStep)
            }
        } else {
            tv_total_time.text = "--"
        }
        rv_recommend.adapter = adapter
        tv_number.text = liveRoom?.onlineUser.toString()
        tv_focus.setOnClickListener {
            // Three cases: if the last live is over, open the live list; if the user is logged
            // out, start quick login; otherwise send a follow request for the author.
            if (overStatus!!) {
                RouterNavigator.openLiveList(requireContext(), "other")
            } else {
                if (!AppHelper.isLogin) {
                    activity?.let { context ->
                        QuickLoginManager.getInstance().quickLogin(
                            context, "other"
                        )
                    }
                } else {
                    concernSubscription = concernRepository.concern(
                        author?.id!!, FollowApi.DEFAULT_VALUE,
                        AppHelper.packageName2
                    )
                        .subscribe(object : ResultSubscriber<Result<RecommendAuthor>>() {

                            // On success, the button switches to the followed style and becomes
                            // unclickable. The TextCountHolder(1) post also reaches this
                            // fragment's onConcernChangedEvent, which sets author.isConcern to 1.
                            override fun onNext(result: Result<RecommendAuthor>?) {
                                ToastUtil.showToast("关注成功")
                                tv_focus.text = "已关注"
                                tv_focus.setTextColor(
                                    ColorUtils.getColor(requireContext(), R.color.color_333333)
                                )
                                tv_focus.isClickable = false
                                tv_focus.background =
                                    DrawableFactory.createRoundedDrawable(
                                        requireContext(),
                                        20,
                                        R.color.white_40
                                    )
                                EventBus.getDefault().post((TextCountHolder(1)))
                            }
                        })
                }
            }
        }
        // Each item is cast to RecommendVideoInfo, and its room and period numbers open
        // PopularLiveRoomActivity.
        adapter.setOnItemChildClickListener { adapter: BaseQuickAdapter<*, *>, _: View, i: Int ->
            val recommendVideoInfo = adapter.data[i] as RecommendVideoInfo
            if (context != null) {
                context!!.startActivity(
                    PopularLiveRoomActivity.newIntent(
                        requireContext(),
                        "other",
                        recommendVideoInfo.roomNo,
                        recommendVideoInfo.periodNo,
                        0
                    )
                )
            }
        }
        rl_head_container.setOnClickListener {
            activity?.run {
                // Passes this fragment as the AuthorCallback, so onAuthorLoaded is called back
                // here from the dialog.
                LiveRoomMainTeacherInfoDialogFragment.show(supportFragmentManager, author!!, this@LiveRoomCompleteFragment, true)
            }
        }
        tv_teacher_name.text = author?.name
        Glide.with(requireContext())
            .load(author?.logo)
            .placeholder(R.mipmap.ic_default_circle_avatar)
            .error(R.mipmap.ic_default_circle_avatar)
            .into(civ_avatar)
        // Loads the same logo a second time, decoded as RGB_565 and blurred, to fill the
        // background image.
        Glide.with(requireContext())
            .load(author?.logo)
            .format(DecodeFormat.PREFER_RGB_565)
            .transform(BlurTransformation(1f, 50, 12))
            .into(iv_bg_image)
    }

    /**
     * Only activityType 1 with a finished last live shows the replay label. Every other case
     * redraws the follow button from author. In the replay case, overStatus is now true, so a tap
     * opens the live list.
     */
    override fun showLastLiveStatus(lastLiveStatusInfo: LastLiveStatusInfo) {
        overStatus = lastLiveStatusInfo.overStatus
        if (activityType != 1) {
            updateConcernButton()
        } else {
            if (lastLiveStatusInfo.overStatus!!) {
                tv_focus.text = "查看回放"
            } else {
                updateConcernButton()
            }
        }
    }

    /**
     * Requires author to be non-null. A followed author gets grey text, no clicks and a
     * translucent rounded background. Otherwise the button gets white text, stays clickable and
     * uses the brand gradient.
     */
    private fun updateConcernButton() {
        if (author!!.concern()) {
            tv_focus.text = "已关注"
            tv_focus.setTextColor(ColorUtils.getColor(requireContext(), R.color.color_333333))
            tv_focus.isClickable = false
            tv_focus.background =
                DrawableFactory.createRoundedDrawable(requireContext(), 20, R.color.white_40)
        } else {
            tv_focus.text = "关注"
            tv_focus.setTextColor(ColorUtils.getColor(requireContext(), R.color.white))
            tv_focus.isClickable = true
            tv_focus.background = DrawableFactory.createBrandGradient(requireContext(), 20f)
        }
    }

    /**
     * A non-null result copies its concern flag into this fragment's author and pushes that author
     * to the teacher dialog. The button is redrawn either way.
     */
    override fun showRecommendAuthor(author: RecommendAuthor?) {
        if (author != null) {
            ToastUtil.showToast("关注成功")
            this.author?.isConcern = author.isConcern
            LiveRoomMainTeacherInfoDialogFragment.updateAuthor(activity?.supportFragmentManager!!, this.author!!)
        }
        updateConcernButton()
    }

    /**
     * When logged out, it calls showOtherDialog and requests nothing. The recommend request runs
     * only for an author who is not yet followed, and only when a room is known.
     */
    override fun onAuthorLoaded(author: RecommendAuthor) {
        if (!AppHelper.isLogin) {
            showOtherDialog()
            return
        }
        if (!author.concern()) {
            liveRoom?.let {
                presenter.loadRecommendAuthor(author.id, it)
            }
        }
    }

    override fun createPresenter(): RecommendAuthorPresenter {
        return RecommendAuthorPresenter(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_live_room_complete, container, false)
    }

    override fun onViewCreated(root: View, savedInstanceState: Bundle?) {
        super.onViewCreated(root, savedInstanceState)
        // The check avoids registering twice. onDestroyView unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        val bundle = arguments
        bundle?.let {
            liveRoom = it.getParcelable(LIVE_ROOM)
            author = it.getParcelable(RECOMMEND_AUTHOR)
            activityType = it.getInt(ACTIVITY_TYPE)
        }
        // Must run after the arguments are read, because initViews uses liveRoom and author for
        // the duration, name, avatar and clicks.
        initViews()
        loadRecommendVideos()
        liveRoom?.let {
            presenter.loadLastLiveStatus(it.periodNo)
        }
    }

    override fun onResume() {
        super.onResume()
        // Redraws the button from author on every resume, so concern changes received while away
        // are shown.
        updateConcernButton()
        // The check is true when the subscription is null or already unsubscribed. So the list
        // reloads only when it is empty and no request is in flight, which avoids a second request
        // on the first resume after onViewCreated.
        if (adapter.data.isEmpty() && subscription?.isUnsubscribed != false) {
            loadRecommendVideos()
        }
    }

    override fun onPause() {
        super.onPause()
        // The request is cancelled on pause and started again on resume while the list is empty.
        unsubscribeSafely(subscription)
    }

    /**
     * 接收关注状态的改变信息
     */
    @Subscribe
    fun onConcernChangedEvent(event: TextCountHolder) {
        // Copies the event count into the author's concern flag. updateConcernButton later reads
        // this flag.
        author?.isConcern = event.count
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only the follow request is cancelled here. onPause already cancels the video request.
        unsubscribeSafely(concernSubscription)
        EventBus.getDefault().unregister(this)
    }
}
