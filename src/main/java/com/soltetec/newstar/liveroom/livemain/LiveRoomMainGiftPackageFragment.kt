/*
 * Shows the user's gift package as a bottom or side dialog and lets them pick and send gifts from
 * it. show() builds or reuses the fragment, starts an analytics event kept in the companion, and
 * passes gifts and room through arguments. onViewCreated restores them, then initView() wires the
 * pager, indicator and send view before refreshGiftList() fills them. A send goes through the
 * presenter and comes back through showGift, which lowers the stored counts and tells the host
 * listener. Landscape is checked by comparing the activity's requested orientation with
 * SCREEN_ORIENTATION_LANDSCAPE, so any other requested value takes the portrait path.
 */
package com.soltetec.newstar.liveroom.livemain

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import app.util.DensityUtils
import app.ext.DeviceOrientationUtils
import app.live5.GiftView
import app.speed.GiftSelectListener
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.soltetec.newstar.base.provider.framework.BaseBottomDialogFragment
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.soltetec.newstar.liveroom.R
import com.soltetec.newstar.liveroom.support.widget.GiftPackageIndicatorView
import com.soltetec.newstar.liveroom.support.widget.GiftSendView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sina.ggt.httpprovider.data.NewLiveRoom
import com.sina.ggt.httpprovider.data.gift.Gift
import com.sina.ggt.sensorsdata.SendGiftEvent
import com.sina.ggt.sensorsdata.openPackageEvent
import com.sina.ggt.sensorsdata.sendGiftEvent
import gift.GiftPagerAdapter
import gift.GiftSelectionListener
import java.util.ArrayList
import java.util.Collections
import screen.ScreenUtils

@NBSInstrumented
class LiveRoomMainGiftPackageFragment : BaseBottomDialogFragment(),
    GiftSelectListener,
    GiftSelectionListener,
    GiftView {

    /**
     * Host callback, picked by the activity's requested orientation at the moment a sent gift is
     * handled.
     */
    interface SendGiftListener {
        fun onLandscapeGiftSent(gift: Gift)
        fun onPortraitGiftSent(gift: Gift)
    }

    /**
     * Set only by show(), never from arguments, so a fragment recreated by the system has none and
     * send callbacks are skipped.
     */
    private var giftListener: SendGiftListener? = null
    /**
     * Starts as a synchronized list, but restoreArguments and updateGifts replace it with the
     * plain list they are given.
     */
    private var gifts = Collections.synchronizedList(ArrayList<Gift>())
    /**
     * Read from arguments; while null, onGiftSelected2 neither sends nor reports anything.
     */
    private var liveRoom: NewLiveRoom? = null
    /**
     * Null until initView runs, so later uses go through safe calls.
     */
    private var pagerAdapter: GiftPagerAdapter? = null
    private val presenter by lazy { GiftPackagePresenter(this) }

    /**
     * Sends through the presenter and fills the shared pending event with the gift code and send
     * count before reporting it. The event is never cleared, so every send in this session reports
     * the same object with its fields overwritten.
     */
    override fun onGiftSelected2(gift: Gift) {
        liveRoom?.let {
            presenter.sendGift(it.roomId, it.periodNo, gift)
            val pending = pendingSendGiftEvent
            pending?.let { ev ->
                ev.code = gift.giftCode
                ev.quantity = "${gift.localSendCount}"
                sendGiftEvent(ev)
            }
        }
    }

    private var screenWidth = 0
    /**
     * Per-item width in pixels for portrait: half of 250 dp minus 14 dp, e.g. at density 2 that is
     * 500 / 2 - 28 = 222.
     */
    private var itemWidth = (DensityUtils.dp2px(250) / 2) - DensityUtils.dp2px(14)

    /**
     * Only updates the send view with the picked gift; sending happens in onGiftSelected2.
     */
    override fun onGiftSelected(gift: Gift) {
        requireView().findViewById<GiftSendView>(R.id.gsv_send)!!.setGift(gift)
    }

    /**
     * Dismisses first, then adjusts local counts. Every entry with the sent code loses
     * localSendCount, e.g. 5 - 2 leaves 3. Any entry, matching or not, whose count is then exactly
     * 0 is removed through the iterator.
     */
    override fun showGift(gift: Gift) {
        dismiss()
        var changed = false
        with(gifts.iterator()) {
            while (hasNext()) {
                val currentGift = next()
                if (currentGift.giftCode == gift.giftCode) {
                    currentGift.giftNumber -= gift.localSendCount
                    changed = true
                }
                if (currentGift.giftNumber == 0) {
                    remove()
                }
            }
        }

        // The adapter is refreshed only when a matching code was found, even if removals happened.
        if (changed) {
            pagerAdapter?.notifyDataSetChanged()
        }

        if (activity?.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            giftListener?.onLandscapeGiftSent(gift)
        } else {
            giftListener?.onPortraitGiftSent(gift)
        }
    }

    fun initView() {
        // The adapter gets the list held at this moment; refreshGiftList later hands it any
        // replacement through setGifts.
        pagerAdapter = GiftPagerAdapter(gifts, requireContext(), itemWidth).apply {
            setGiftSelectedListener(this@LiveRoomMainGiftPackageFragment)
        }
        with(requireView().findViewById<ViewPager>(R.id.vp_gift)!!) {
            adapter = pagerAdapter
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                // Remembers the previous page so the indicator can move its highlight from the old
                // point to the new one.
                private var lastPosition = 0

                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                override fun onPageSelected(position: Int) {
                    NBSActionInstrumentation.onPageSelectedEnter(position, this)
                    requireView().findViewById<GiftPackageIndicatorView>(R.id.ll_point_group)!!.switchSelectedPoint(lastPosition, position)
                    lastPosition = position
                    NBSActionInstrumentation.onPageSelectedExit()
                }
            })
        }

        // This fragment implements GiftSelectListener, so the send view's listener reaches
        // onGiftSelected2.
        requireView().findViewById<GiftSendView>(R.id.gsv_send)!!.sendCLickListener = this

        requireView().findViewById<AppCompatImageView>(R.id.iv_gift_close)!!.setOnClickListener {
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // Clears every choose flag and then marks the first gift, so exactly one is shown as
        // chosen and preloaded in the send view.
        if (!gifts.isNullOrEmpty()) {
            for (gift in gifts) {
                gift.choose = false
            }

            gifts[0].choose = true
            requireView().findViewById<GiftSendView>(R.id.gsv_send)!!.setGift(gifts[0])
        }

        requireView().findViewById<ProgressContent>(R.id.pc_content_gift_package)!!.setEmptyText("你的背包空空如也～")
    }

    @SuppressLint("RtlHardcoded")
    override fun getGravity(): Int {
        // Landscape dialogs attach to the right edge; RIGHT rather than END is why the RTL lint
        // check is suppressed.
        if (activity?.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            return Gravity.RIGHT
        }
        return Gravity.BOTTOM
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Landscape width example with screenWidth 1080 px at density 2: (1080 - 308) / 2 - 28 =
        // 358. screenWidth stays 0 until refreshGiftList has run.
        if (activity?.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            pagerAdapter?.apply {
                val spanCount = (screenWidth - DensityUtils.dp2px(154)) / 2 - DensityUtils.dp2px(14)
                setSpanCount(spanCount)
            }
        } else {
            pagerAdapter?.apply {
                setSpanCount(itemWidth)
            }
        }
    }

    override fun shouldDim(): Boolean {
        return true
    }

    override fun getAnimationStyle(): Int {
        return if (activity?.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            R.style.LiveRoomShareDialogAnimation
        } else {
            com.soltetec.newstar.base.R.style.BottomDialogAnimation
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        NBSFragmentSession.fragmentOnCreateViewBegin("com.soltetec.newstar.liveroom.livemain.LiveRoomMainGiftPackageFragment", "com.soltetec.newstar.liveroom.livemain.LiveRoomMainGiftPackageFragment", container)
        super.onCreateView(inflater, container, savedInstanceState)
        val rootView = inflater.inflate(R.layout.live_room_main_gift_package, container, false)
        // In landscape the window fills the height, sizes its width to content and hides system
        // bars; without a dialog window this is skipped.
        if (activity?.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            dialog?.window?.let {
                val lp = it.attributes
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT
                it.attributes = lp
                rootView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_FULLSCREEN
                it.setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                )
            }
        }
        NBSFragmentSession.fragmentOnCreateViewEnd("com.soltetec.newstar.liveroom.livemain.LiveRoomMainGiftPackageFragment", "com.soltetec.newstar.liveroom.livemain.LiveRoomMainGiftPackageFragment")
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter observes the lifecycle before any early return, so it is registered even
        // when arguments are missing.
        lifecycle.addObserver(presenter)
        // Without a gifts list in arguments the view is left unset: no adapter, listeners or
        // content state.
        if (restoreArguments()) {
            return
        }
        initView()
        refreshGiftList()
    }

    /**
     * Used when gifts exist: clears the margins applyContentMargins sets for the empty state.
     */
    fun resetContentMargins() {
        with(requireView().findViewById<ProgressContent>(R.id.pc_content_gift_package)!!) {
            val params = layoutParams as ConstraintLayout.LayoutParams
            params.bottomMargin = 0
            params.topMargin = 0
            layoutParams = params
        }
    }

    /**
     * Returns true when arguments or the gifts list are absent, telling onViewCreated to stop. On
     * success it replaces gifts and reads the room, which may still be null.
     */
    fun restoreArguments(): Boolean {
        arguments?.let {
            val args = it.getParcelableArrayList<Gift>(GIFTS)
            if (args == null) {
                return true
            }
            gifts = args
            liveRoom = it.getParcelable(INITIAL_LIVE_ROOM)
        } ?: return true
        return false
    }

    fun applyContentMargins() {
        with(requireView().findViewById<ProgressContent>(R.id.pc_content_gift_package)!!) {
            val params = layoutParams as ConstraintLayout.LayoutParams
            val fragmentActivity = activity
            // Unlike the rest of the class, this checks the device orientation through
            // DeviceOrientationUtils rather than the requested orientation.
            if (fragmentActivity != null && DeviceOrientationUtils.isLandscape(fragmentActivity)) {
                params.bottomMargin = DensityUtils.dp2px(50)
                params.topMargin = 0
            } else {
                params.bottomMargin = DensityUtils.dp2px(40)
                params.topMargin = DensityUtils.dp2px(30)
            }
            layoutParams = params
        }
    }


    /**
     * Needs the view, as it looks up widgets with requireView(). Empty shows the empty state with
     * margins; otherwise it shows content, resizes the indicator and pushes the list to the
     * adapter.
     */
    fun refreshGiftList() {
        screenWidth = ScreenUtils.getScreenWidth(context)

        if (gifts.isNullOrEmpty()) {
            applyContentMargins()
            requireView().findViewById<ProgressContent>(R.id.pc_content_gift_package)!!.showEmpty()
        } else {
            resetContentMargins()
            requireView().findViewById<ProgressContent>(R.id.pc_content_gift_package)!!.showContent()
            with(requireView().findViewById<GiftPackageIndicatorView>(R.id.ll_point_group)!!) {
                // Ceiling of size / 8: 8 gifts give 1 point, 9 give 2, 17 give 3.
                setPointCount((gifts.size + 7) / 8)
            }
            pagerAdapter?.setGifts(gifts)
            pagerAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Called by show() when the dialog is already added, so the visible package is refreshed in
     * place.
     */
    fun updateGifts(list: ArrayList<Gift>) {
        this.gifts = list
        refreshGiftList()
    }

    companion object {

        private const val GIFT_PACKAGE_TAG = "LiveRoomMainGiftPackageFragment"
        private const val GIFTS = "gifts"
        private const val INITIAL_LIVE_ROOM = "newLiveRoom"

        // Event opened with the package; completed and reported when a gift is sent.
        private var pendingSendGiftEvent: SendGiftEvent? = null

        /**
         * Opens the analytics event before showing, then either refreshes an added dialog or shows
         * it under the fixed tag. An existing fragment found by tag is reused instead of creating
         * another.
         */
        fun show(
            fragmentManager: FragmentManager,
            gifts: List<Gift>,
            newLiveRoom: NewLiveRoom,
            sendGiftListener: SendGiftListener,
            publisherId: String,
            source: String
        ) {
            val fragment = fragmentManager.findFragmentByTag(GIFT_PACKAGE_TAG)
                ?: newInstance(gifts, newLiveRoom)

            val sendGiftEvent = SendGiftEvent()
            sendGiftEvent.publisherId = publisherId
            sendGiftEvent.roomId = newLiveRoom.roomId
            sendGiftEvent.source = source
            openPackageEvent(sendGiftEvent)
            pendingSendGiftEvent = sendGiftEvent

            // The listener is reassigned on every call, including when the fragment is reused.
            val dialog = fragment as LiveRoomMainGiftPackageFragment
            dialog.giftListener = sendGiftListener
            if (dialog.isAdded) {
                dialog.updateGifts(gifts as ArrayList<Gift>)
            } else {
                dialog.show(fragmentManager, GIFT_PACKAGE_TAG)
            }
        }

        /**
         * Passes data through arguments so restoreArguments can read it back in onViewCreated.
         */
        fun newInstance(gifts: List<Gift>, newLiveRoom: NewLiveRoom): LiveRoomMainGiftPackageFragment {
            return LiveRoomMainGiftPackageFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(GIFTS, gifts as ArrayList<Gift>)
                    putParcelable(INITIAL_LIVE_ROOM, newLiveRoom)
                }
            }
        }
    }

    /**
     * Instrumentation session calls wrap the super call on both sides; the same pattern repeats in
     * the following lifecycle overrides.
     */
    override fun onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin("com.soltetec.newstar.liveroom.livemain.LiveRoomMainGiftPackageFragment", "com.soltetec.newstar.liveroom.livemain.LiveRoomMainGiftPackageFragment")
        super.onResume()
        NBSFragmentSession.fragmentSessionResumeEnd("com.soltetec.newstar.liveroom.livemain.LiveRoomMainGiftPackageFragment", "com.soltetec.newstar.liveroom.livemain.LiveRoomMainGiftPackageFragment")
    }

    /**
     * Pause is reported before super, along with whether the fragment is visible.
     */
    override fun onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause("com.soltetec.newstar.liveroom.livemain.LiveRoomMainGiftPackageFragment", isVisible)
        super.onPause()
    }

    override fun onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted("com.soltetec.newstar.liveroom.livemain.LiveRoomMainGiftPackageFragment", "com.soltetec.newstar.liveroom.livemain.LiveRoomMainGiftPackageFragment")
        super.onStart()
        NBSFragmentSession.fragmentStartEnd("com.soltetec.newstar.liveroom.livemain.LiveRoomMainGiftPackageFragment", "com.soltetec.newstar.liveroom.livemain.LiveRoomMainGiftPackageFragment")
    }

    /**
     * Visibility changes are reported to the instrumentation session before the base class handles
     * them.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, "com.soltetec.newstar.liveroom.livemain.LiveRoomMainGiftPackageFragment")
        super.setUserVisibleHint(isVisibleToUser)
    }

    /**
     * Tracing starts before super.onCreate so the base setup falls inside the traced span.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracingInFragment("com.soltetec.newstar.liveroom.livemain.LiveRoomMainGiftPackageFragment")
        super.onCreate(savedInstanceState)
        NBSFragmentSession.fragmentOnCreateEnd("com.soltetec.newstar.liveroom.livemain.LiveRoomMainGiftPackageFragment")
    }


}
