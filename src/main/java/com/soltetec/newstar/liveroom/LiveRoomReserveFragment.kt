/*
 * Shows the waiting screen for a live room that has not started. It reads the room and author from
 * the arguments, fills in the title, start time and blurred author backdrop, and asks the server
 * whether the user has set a reminder. The remind button sends a separate request, and its
 * response restyles the button and updates the count of people who have reserved. Each onResume
 * binds the teacher-info delegate, reloads the author and starts a one-second countdown. onPause
 * cancels both network subscriptions and that timer, so the resume and pause work must stay
 * paired.
 */
package com.soltetec.newstar.liveroom

import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import app.ext.ColorUtils
import app.util.DensityUtils
import app.ext.setDebouncedClick
import app.ext.setVisibleWhen
import app.http.ResultSubscriber
import app.live5.AuthorCallback
import app.live5.LiveRoomPresenter2
import app.live5.LiveRoomView2
import app.live5.TeacherInfoDelegate
import app.quicklogin.QuickLoginManager
import app.router.AppHelper
import app.speed.BlurTransformation
import app.util.DateFormatter
import app.util.DrawableFactory
import network.NetworkUtils
import app.util.ToastUtil

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.soltetec.newstar.base.widget.ContactAssistantView
import com.soltetec.newstar.liveroom.livemain.LiveRoomMainTeacherInfoDialogFragment
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.NewLiveRoom
import com.sina.ggt.httpprovider.data.RecommendAuthor
import com.sina.ggt.httpprovider.data.ReservationInfo
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.sensorsdata.SensorsBaseEvent
import com.sina.ggt.sensorsdata.reserveLive

import event.LiveStartEvent
import common.TextCountHolder

import drawable.GradientDrawableBuilder

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import rx.Subscription

import rx.android.schedulers.AndroidSchedulers
@NBSInstrumented
class LiveRoomReserveFragment : BaseLiveRoomFragment<LiveRoomPresenter2>(), LiveRoomView2, AuthorCallback,
    TeacherInfoDelegate.AuthorInfoListener {

    companion object {
        /**
         * Puts the room and author into the arguments under the keys that readArguments reads
         * back. Either may be null, but onResume dereferences the author with !! whenever a room
         * is present.
         */
        fun newInstance(room: NewLiveRoom?, author: RecommendAuthor?): LiveRoomReserveFragment =
            LiveRoomReserveFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("new_live_room", room)
                    putParcelable("recommendAuthor", author)
                }
            }
    }

    /**
     * Set only by readArguments. While it is null, onResume skips the author load, the delegate
     * binding and the countdown.
     */
    private var liveRoom: NewLiveRoom? = null
    private var author: RecommendAuthor? = null

    /**
     * Both subscriptions are kept so that a repeated request, or onPause, can unsubscribe a call
     * that is still in flight.
     */
    private var reserveSubscription: Subscription? = null
    private var remindSubscription: Subscription? = null
    private var countDownTimer: CountDownTimer? = null
    /**
     * Lazy because requireActivity only works once the fragment is attached. The delegate is first
     * built in onResume, or in onUserInvisible if that runs first.
     */
    private val presenterHolder: Lazy<TeacherInfoDelegate> = lazy {
        TeacherInfoDelegate(requireActivity(), this, this)
    }

    private fun getTeacherInfoPresenter(): TeacherInfoDelegate {
        return this.presenterHolder.value
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?,
    ): View? {
        // These timing hooks wrap the inflate call, and the Begin and End calls must stay paired.
        NBSFragmentSession.fragmentOnCreateViewBegin(
            "com.soltetec.newstar.liveroom.LiveRoomReserveFragment",
            "com.soltetec.newstar.liveroom.LiveRoomReserveFragment",
            viewGroup
        )
        var inflate = layoutInflater.inflate(R.layout.fragment_live_room_reserve, viewGroup, false)
        NBSFragmentSession.fragmentOnCreateViewEnd(
            "com.soltetec.newstar.liveroom.LiveRoomReserveFragment",
            "com.soltetec.newstar.liveroom.LiveRoomReserveFragment"
        )
        return inflate
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Pairs with the unregister in onDestroyView. EventBus throws if the same subscriber
        // registers twice, so this must run once per view.
        EventBus.getDefault().register(this)
        // Must come before initViews and requestReservationInfo, because both read liveRoom and
        // author.
        readArguments()
        initViews()
        requestReservationInfo()
    }

    private fun readArguments() {
        arguments?.apply {
            liveRoom = getParcelable("new_live_room")
            author = getParcelable("recommendAuthor")
        }
    }

    private fun initViews() {
        requireView().findViewById<AppCompatImageView>(R.id.iv_close)!!.setOnClickListener {

            onCloseClick(it)
        }
        requireView().findViewById<TextView>(R.id.tv_period_name)!!.text = liveRoom?.periodBean?.title
        // A missing begin time becomes 0L and is formatted as that value.
        requireView().findViewById<TextView>(R.id.tv_start_time)!!.text = DateFormatter.formatTodayOrTomorrow(
            liveRoom?.periodBean?.attribute?.reportBeginTime?.toLong() ?: 0L
        )
        requireView().findViewById<TextView>(R.id.tv_remind)!!.setOnClickListener { onRemindClick(it) }
        // The callback reports whether a banner exists. The wrapper layout is shown only in that
        // case, and a click on it is forwarded to the banner's root click.
        requireView().findViewById<ContactAssistantView>(R.id.contactAssistantView)!!
            .loadBanner(author?.id ?: "", liveRoom?.roomId ?: "", "teacher_live_advance") { visible ->
            requireView().findViewById<LinearLayout>(R.id.contactAssistantViewLayout)!!
                .setVisibleWhen(visible)
            requireView().findViewById<LinearLayout>(R.id.contactAssistantViewLayout)!!.setDebouncedClick {
                requireView().findViewById<ContactAssistantView>(R.id.contactAssistantView)!!.clickRoot()
            }
        }

        // Gives the wrapper a white background with 20dp rounded corners. The stroke width is 0,
        // so no outline is drawn.
        requireView().findViewById<LinearLayout>(R.id.contactAssistantViewLayout)!!.background =
            GradientDrawableBuilder(requireContext())
                .setRadius(DensityUtils.dp2px(20))
                .setSolidColor(Color.WHITE)
                .setStrokeWidth(0)
                .setStrokeColor(DensityUtils.dp2px(0.4))
                .build()
        requireView().findViewById<ContactAssistantView>(R.id.contactAssistantView)!!.applyStyle()

        // The author logo is decoded as RGB_565 and blurred to make the backdrop. The loading
        // image is shown both while the load is pending and when it fails.
        Glide.with(this)
            .load(author?.logo)
            .format(DecodeFormat.PREFER_RGB_565)
            .transform(BlurTransformation(1F, 50, 6))
            .placeholder(R.mipmap.ic_live_room_bg_loading)
            .error(R.mipmap.ic_live_room_bg_loading)
            .into(requireView().findViewById<ImageView>(R.id.iv_bg_image)!!)

    }

    /**
     * Null-safe: a null or already finished subscription is left alone.
     */
    private fun cancelSubscription(subscription: Subscription?) {
        subscription?.apply {
            if (!isUnsubscribed) {
                unsubscribe()
            }
        }
    }

    override fun onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(
            "com.soltetec.newstar.liveroom.LiveRoomReserveFragment",
            "com.soltetec.newstar.liveroom.LiveRoomReserveFragment"
        )
        super.onResume()
        liveRoom?.apply {
            presenter.loadAuthor(this.roomId)
            getTeacherInfoPresenter().bindToFragment(this@LiveRoomReserveFragment, requireView().findViewById(R.id.fl_teacher_info))
            getTeacherInfoPresenter().bindData(this@LiveRoomReserveFragment.author!!, this)
            getTeacherInfoPresenter().refreshLiveStatus(this@LiveRoomReserveFragment.author?.concernCount ?: 0L, roomType)
            // Counts down to the scheduled start and announces it once reached
            val period = this.periodBean?.attribute?.reportBeginTime?.toLong()?.minus(System.currentTimeMillis())
            // A new timer is built on every resume. onPause cancels the previous one, so only one
            // counts down at a time.
            countDownTimer = object : CountDownTimer(period ?: 0L, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    requireView().findViewById<TextView>(R.id.tv_current_time)!!?.text =
                        DateFormatter.formatElapsedHms(millisUntilFinished)
                }

                override fun onFinish() {
                    // Every EventBus subscriber to LiveStartEvent receives this event when the
                    // countdown ends.
                    EventBus.getDefault().post(LiveStartEvent())
                }
            }
            countDownTimer?.start()
        }
        NBSFragmentSession.fragmentSessionResumeEnd(
            "com.soltetec.newstar.liveroom.LiveRoomReserveFragment",
            "com.soltetec.newstar.liveroom.LiveRoomReserveFragment"
        )
    }

    override fun createPresenter(): LiveRoomPresenter2 {
        return LiveRoomPresenter2(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Matches the register in onViewCreated, so no events reach this fragment after its view
        // is gone.
        EventBus.getDefault().unregister(this)
    }


    /**
     * A nested class that keeps the room and the fragment as explicit fields. It handles the reply
     * to setRemind.
     */
    private class SetRemindObserver(private val room: NewLiveRoom, private val fragment: LiveRoomReserveFragment) :
        ResultSubscriber<Result<ReservationInfo>>() {

        override fun onNext(result: Result<ReservationInfo>) {
            result.data?.apply {
                // isOrder in the reply is the state after the request. When true, it shows a
                // success toast, records an analytics event with the room and publisher ids and
                // fills the button. When false, it shows the cancel toast and restores the default
                // button.
                if (isOrder()) {
                    ToastUtil.showToast("设置成功")
                    SensorsBaseEvent.onEvent(
                        "click_broadcast_video_yuyue",
                        "room_id",
                        room.roomId,
                        "publisher_id",
                        fragment.author?.id
                    )
                    fragment.updateRemindButton(true)
                } else {
                    ToastUtil.showToast("取消提醒")
                    fragment.updateRemindButton(false)
                }
                // The reserved count from the same reply replaces the label text, for example a
                // count of 12 becomes "12人预约".
                fragment.requireView().findViewById<TextView>(R.id.tv_reserve_num)!!.text = "${result.data.count}人预约"
            }
        }

    }

    private fun requestRemind() {
        // Cancels the earlier toggle first, so rapid taps do not leave two replies racing to
        // restyle the button.
        cancelSubscription(remindSubscription)

        liveRoom?.apply {
            // The same call is used both to set and to cancel a reminder. The server reply decides
            // which state is shown.
            remindSubscription = HttpApiFactory.getNewVideoApi().setRemind(roomId, AppHelper.user.roomToken, periodNo)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(SetRemindObserver(this, this@LiveRoomReserveFragment))
        }
    }

    @SensorsDataInstrumented
    private fun onRemindClick(view: View) {
        // Analytics fires before the login check, so taps from logged-out users are counted too.
        reserveLive()

        // A logged-out user is sent to quick login, and no remind request is made.
        if (!AppHelper.isLogin) {

            activity?.let {
                QuickLoginManager.getInstance().quickLogin(it, "other")
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            return
        }

        // When the network is unavailable, a dialog is shown instead of sending the request.
        if (NetworkUtils.isAvailable(context)) {
            requestRemind()
        } else {
            val dialogFragment = SetRemindDialogFragment.newInstance()
            fragmentManager?.apply {
                dialogFragment.show(this, "SetRemindDialogFragment")
            }
        }
        // Both exit paths call trackViewOnClick, so each tap is recorded exactly once.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onCloseClick(view: View) {
        activity?.finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Presenter callback. It always reloads the author for the room. A non-null result counts as a
     * successful follow: the concern flag is copied into the held author, the follow control is
     * refreshed and the open teacher dialog gets the updated author.
     */
    override fun showAuthor(author: RecommendAuthor?) {
        presenter.loadAuthor(liveRoom?.roomId ?: "")
        if (author != null) {
            ToastUtil.showToast("关注成功")
            this.author?.isConcern = author.isConcern
            getTeacherInfoPresenter().updateConcernVisibility(this.author)
            activity?.supportFragmentManager?.apply {

                LiveRoomMainTeacherInfoDialogFragment.updateAuthor(this, this@LiveRoomReserveFragment.author!!)
            }
        }
    }

    override fun showRecommendAuthor(recommendAuthor: RecommendAuthor) {
        // Rebinds the delegate with the recommended author, but only while a room is known.
        liveRoom?.let { getTeacherInfoPresenter().bindData(recommendAuthor, it) }
    }

    override fun setConcernState(recommendAuthor: RecommendAuthor, concern: Boolean) {
        activity?.supportFragmentManager?.apply {
            // Opens the teacher info dialog with this fragment as its callback, passing the
            // current concern state through.
            LiveRoomMainTeacherInfoDialogFragment.show(this, recommendAuthor, this@LiveRoomReserveFragment, concern)
        }
    }

    override fun onAuthorLoaded(recommendAuthor: RecommendAuthor) {
        // Logged-out users get showOtherDialog and nothing more. For logged-in users, only an
        // author who is not yet followed triggers loadAuthorAndPeriod.
        if (!AppHelper.isLogin) {
            showOtherDialog()
            return
        }
        if (!recommendAuthor.concern()) {
            liveRoom?.let { presenter.loadAuthorAndPeriod(recommendAuthor.id, it) }
        }
    }

    override fun onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(
            "com.soltetec.newstar.liveroom.LiveRoomReserveFragment",
            this.isVisible
        )
        super.onPause()
        // Unsubscribing drops any reply that arrives after the pause, and cancelling stops the
        // countdown. onResume builds a new timer.
        cancelSubscription(reserveSubscription)
        cancelSubscription(remindSubscription)
        countDownTimer?.apply {
            cancel()
        }
    }

    override fun onUserVisible() {
        super.onUserVisible()
        view?.findViewById<ContactAssistantView>(R.id.contactAssistantView)?.onUserVisible()
    }

    override fun onUserInvisible() {
        super.onUserInvisible()
        // Stops the delegate's timer while the page is hidden. Calling the getter here creates the
        // delegate if it does not exist yet.
        getTeacherInfoPresenter().cancelTimer()
        view?.findViewById<ContactAssistantView>(R.id.contactAssistantView)?.onUserInvisible()
    }

    /**
     * Reads the reservation state without changing it. It applies the same button and count update
     * as SetRemindObserver, but with no toast and no analytics.
     */
    private fun requestReservationInfo() {
        cancelSubscription(reserveSubscription)
        reserveSubscription = HttpApiFactory.getNewVideoApi()
            .getReservationInfo(liveRoom?.roomId, AppHelper.user.roomToken, liveRoom?.periodNo)
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : ResultSubscriber<Result<ReservationInfo>>() {
                override fun onNext(result: Result<ReservationInfo>) {

                    result.data?.apply {
                        if (isOrder()) {
                            updateRemindButton(true)
                        } else {
                            updateRemindButton(false)
                        }
                        requireView().findViewById<TextView>(R.id.tv_reserve_num)!!.text = "${result.data.count}人预约"
                    }

                }
            })
    }

    private fun updateRemindButton(isOrder: Boolean) {
        // true gives dark text on a translucent white rounded background. false gives white text
        // on the brand gradient. Both use a corner size of 20.
        requireView().findViewById<TextView>(R.id.tv_remind)!!.text = if (isOrder) "已设置提醒" else "设置提醒"
        requireView().findViewById<TextView>(R.id.tv_remind)!!
            .setTextColor(ColorUtils.getColor(requireContext(), if (isOrder) R.color.color_333333 else R.color.white))
        requireView().findViewById<TextView>(R.id.tv_remind)!!
            .background = if (isOrder) DrawableFactory.createRoundedDrawable(
            requireContext(),
            20,
            R.color.white_40
        ) else DrawableFactory.createBrandGradient(requireContext(), 20f)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        NBSFragmentSession.setUserVisibleHint(
            isVisibleToUser,
            "com.soltetec.newstar.liveroom.LiveRoomReserveFragment"
        )
        super.setUserVisibleHint(isVisibleToUser)
    }

    override fun onCreate(bundle: Bundle?) {
        NBSTraceEngine.startTracingInFragment("com.soltetec.newstar.liveroom.LiveRoomReserveFragment")
        super.onCreate(bundle)
        NBSFragmentSession.fragmentOnCreateEnd("com.soltetec.newstar.liveroom.LiveRoomReserveFragment")
    }

    override fun onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(
            "com.soltetec.newstar.liveroom.LiveRoomReserveFragment",
            "com.soltetec.newstar.liveroom.LiveRoomReserveFragment"
        )
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(
            "com.soltetec.newstar.liveroom.LiveRoomReserveFragment",
            "com.soltetec.newstar.liveroom.LiveRoomReserveFragment"
        )
    }

    /**
     * Copies the event's count into the held author's concern flag, keeping the follow state in
     * step with changes posted elsewhere.
     */
    @Subscribe
    fun onConcernChangedEvent(event: TextCountHolder) {
        this@LiveRoomReserveFragment.author?.isConcern = event.count
    }
}
