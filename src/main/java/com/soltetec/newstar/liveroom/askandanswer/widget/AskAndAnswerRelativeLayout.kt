/*
 * A custom RelativeLayout that shows a collapsible ask-and-answer list panel behind an icon, plus
 * hint bubbles for notifications that name the current user. Construction reads the isLiveRoom
 * attribute, places the icon and bubbles on the start or end side, then wires up the list, the
 * about-me filter and the click handlers. The shared `expanded` flag decides which panel and which
 * bubble are shown. The show* methods store pendingInfo and currentSource, and a bubble click
 * later uses them to highlight the matching item. Two RxJava timers, both disposed on detach,
 * later stop a hit animation or clear a highlight on the main thread.
 */
package com.soltetec.newstar.liveroom.askandanswer.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import animation.slideIn
import animation.slideOut
import app.askanswer.AskAnswerCallback
import app.base.arch.ResultObserver
import app.ext.ColorUtils
import app.util.DensityUtils
import app.ext.NumberUtils
import app.ext.setGone
import app.ext.setThrottledClick
import app.ext.setVisible
import app.ext.setVisibleWhen
import app.router.AppHelper
import com.soltetec.newstar.base.recyclerview.HeightLimitRecyclerView
import com.soltetec.newstar.liveroom.R
import com.soltetec.newstar.liveroom.askandanswer.adapter.AskAndAnswerAdapter
import com.soltetec.newstar.liveroom.databinding.ViewAskAndAnswerBinding
import com.sina.ggt.httpprovider.data.AskAndAnswerBean
import com.sina.ggt.httpprovider.data.headline.AskAndAnswerInfo
import com.sina.ggt.httpprovider.data.headline.AskAndAnswerTeacherInfo
import com.sina.ggt.sensorsdata.RoomTrackInfo
import com.sina.ggt.sensorsdata.clickAskAnswerAboutMeTrack
import com.sina.ggt.sensorsdata.clickAskAnswerDownTrack
import com.sina.ggt.sensorsdata.clickAskAnswerUpTrack
import com.sina.ggt.sensorsdata.clickAskAnswerotificationsTrack
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class AskAndAnswerRelativeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Maps a view id to the view found for it, so repeated lookups skip findViewById.
     */
    private val viewCache = mutableMapOf<Int, View>()

    /**
     * Inflates with attachToRoot true, so the layout becomes this view's child. Being lazy, it is
     * first inflated when setupViews runs during init.
     */
    private val viewBinding by lazy {
        ViewAskAndAnswerBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Thirteen seconds, used both as the timer delay and as the idle threshold checked when the
     * timer fires.
     */
    private val hideDelayMillis = 13000L

    /**
     * The dp values become pixels on first use: 117dp list height in landscape, 330dp in portrait,
     * and 355dp list width in landscape.
     */
    private val landHeight by lazy { DensityUtils.dp(117) }
    private val verticalHeight by lazy { DensityUtils.dp(330) }
    private val landWidth by lazy { DensityUtils.dp(355) }

    /**
     * The adapter forwards item taps and data changes through listener fields that are read at
     * event time, so listeners set after construction still receive events.
     */
    private val adapter: AskAndAnswerAdapter by lazy {
        AskAndAnswerAdapter { info, index ->
            askStateListener?.onItemSelected(info, index)
        }.apply {
            setOnDataChanged { itemListener?.invoke() }
        }
    }

    /**
     * True while the list panel is open; refreshPanel and setShowMsg branch on it.
     */
    private var expanded = false
    private var aboutMeSelected = false
    /**
     * Tag of the last notification; it is sent with the bubble-click tracking event and then reset
     * to empty.
     */
    private var currentSource = ""

    private var askStateListener: AskAnswerCallback? = null
    /**
     * Set by the show* methods and cleared after a bubble click has used it to highlight an item.
     */
    private var pendingInfo: AskAndAnswerInfo? = null

    private var hideTimer: Disposable? = null
    private var highlightTimer: Disposable? = null

    /**
     * Timestamp of the latest teacher update; the auto-hide timer only acts if more than
     * hideDelayMillis has passed since it.
     */
    private var lastInteractionTime = 0L
    var itemListener: (() -> Unit)? = null

    private var trackInfo: RoomTrackInfo? = null
    /**
     * Counts countUnread calls made while expanded. It is reset when the panel opens and reported
     * when it collapses.
     */
    private var unreadCount = 0

    init {
        // setupViews runs here, before any listener can be set, so the refreshPanel call inside it
        // reaches no callback.
        readAttributes(context, attrs)
    }

    fun isExpanded() = expanded

    /**
     * Matches exact comma-separated entries without trimming. For user "b", "a,b" matches but "a,
     * b" does not.
     */
    fun isCurrentUserMentioned(userNames: String?): Boolean {
        if (TextUtils.isEmpty(userNames)) return false
        val names = userNames!!.split(",")
        if (names.isEmpty()) return false
        return names.contains(AppHelper.user.username)
    }

    fun countUnread(topic: Int) {
        if (expanded) {
            unreadCount++
        }
    }

    /**
     * When mark is 0, items the adapter reports as hit are stopped, and the item whose id equals
     * the teacher id starts a hit animation with an auto-hide timer. For any other mark, the
     * matching item is stopped.
     */
    fun handleTeacherInfo(info: AskAndAnswerTeacherInfo) {
        lastInteractionTime = System.currentTimeMillis()
        val teacherId = info.id
        val isCollapse = info.mark == 0
        adapter.data.forEachIndexed { index, bean ->
            if (isCollapse && adapter.isHitId(bean.id)) {
                removeAnswerAt(index)
            }

            // Item ids are strings; they are parsed with longOrZero before being compared with the
            // numeric teacher id.
            val answerId = NumberUtils.longOrZero(bean.id)
            if (teacherId == answerId) {
                if (isCollapse) {
                    // Restamped here so the auto-hide timer measures idle time from this hit.
                    lastInteractionTime = System.currentTimeMillis()
                    adapter.startHitAnimation(index)
                    scheduleAutoHide(index)
                } else {
                    removeAnswerAt(index)
                }
            }
        }
    }

    /**
     * Only stops the hit animation at that position and notifies onLoadStart; the item stays in
     * the adapter's data.
     */
    fun removeAnswerAt(position: Int) {
        adapter.stopHitAnimation(position)
        askStateListener?.onLoadStart()
    }

    /**
     * Rules are added to the existing layout params. In a live room the icon sits at top-start
     * with the bubbles to its end and below it; otherwise the arrangement mirrors to the end side.
     */
    fun applyLiveRoomLayout(binding: ViewAskAndAnswerBinding, isLiveRoom: Boolean) {
        if (isLiveRoom) {
            binding.ivIcon.updateLayoutParams<LayoutParams> {
                addRule(ALIGN_PARENT_START)
                addRule(ALIGN_PARENT_TOP)
            }
            binding.tvAnswerOpenHint.updateLayoutParams<LayoutParams> {
                addRule(END_OF, R.id.ivIcon)
                addRule(ALIGN_PARENT_TOP)
                topMargin = DensityUtils.dp(1)
                leftMargin = DensityUtils.dp(27)
            }
            binding.tvAnswerHint.updateLayoutParams<LayoutParams> {
                addRule(BELOW, R.id.ivIcon)
                addRule(ALIGN_START, R.id.ivIcon)
            }
            binding.tvAnswerHint.setBackgroundResource(R.drawable.ask_answer_live_room_msg)
        } else {
            binding.ivIcon.updateLayoutParams<LayoutParams> {
                addRule(ALIGN_PARENT_END)
                addRule(ALIGN_PARENT_TOP)
            }
            binding.tvAnswerOpenHint.updateLayoutParams<LayoutParams> {
                topMargin = DensityUtils.dp(1)
                rightMargin = DensityUtils.dp(27)
                addRule(START_OF, R.id.ivIcon)
                addRule(ALIGN_PARENT_TOP)
            }
            binding.tvAnswerHint.updateLayoutParams<LayoutParams> {
                addRule(BELOW, R.id.ivIcon)
                addRule(ALIGN_END, R.id.ivIcon)
            }
            binding.tvAnswerHint.setBackgroundResource(R.drawable.ask_answer_live_image_msg)
        }
    }

    fun setupViews(isLiveRoom: Boolean) {
        val binding = viewBinding
        applyLiveRoomLayout(binding, isLiveRoom)

        binding.clQuest.apply {
            rvContent.layoutManager = LinearLayoutManager(context)
            rvContent.adapter = this@AskAndAnswerRelativeLayout.adapter
            rlAboutMe.setVisibleWhen(AppHelper.isLogin)
            // Resets the about-me filter, so the row's selected state and the adapter filter start
            // out in step.
            aboutMeSelected = false
            rlAboutMe.setOnClickListener {
                clickAskAnswerAboutMeTrack(trackInfo)
                aboutMeSelected = !aboutMeSelected
                cbSwitchNoon.isSelected = aboutMeSelected
                // The adapter switches between the full list and the filtered list.
                adapter.setAskedFilter(aboutMeSelected)
            }
            // 默认折叠
            root.setGone()
        }

        // expanded is still false here, so this sets the down icon and slides the panel out.
        refreshPanel()

        // Clicks are throttled to 300ms. Opening clears the unread count; closing reports it with
        // a fixed source tag.
        binding.ivIcon.setThrottledClick(300) {
            expanded = !expanded
            if (expanded) {
                unreadCount = 0
                clickAskAnswerDownTrack(trackInfo)
            } else {
                clickAskAnswerUpTrack(trackInfo, unreadCount, "click_contractive_button")
            }
            refreshPanel()
        }

        // Clicking the collapsed bubble opens the panel first. refreshPanel hides both bubbles,
        // then the pending item is highlighted before pendingInfo is cleared.
        binding.tvAnswerHint.setOnClickListener {
            clickAskAnswerotificationsTrack(trackInfo, "popup_contractive", currentSource)
            currentSource = ""
            binding.tvAnswerHint.setGone()
            expanded = true
            refreshPanel()
            highlightPendingAnswer()
            pendingInfo = null
        }

        // This bubble only appears while expanded, so the panel state is left unchanged.
        binding.tvAnswerOpenHint.setOnClickListener {
            clickAskAnswerotificationsTrack(trackInfo, "popup_unfolded", currentSource)
            currentSource = ""
            binding.tvAnswerOpenHint.setGone()
            highlightPendingAnswer()
            pendingInfo = null
        }
    }

    fun setTrackInfo(from: String?, tab: String?, liveId: String?, position: String) {
        trackInfo = RoomTrackInfo(from, tab, liveId, position)
        adapter.setTrackInfo(trackInfo)
    }

    fun setOnAskStateListener(listener: AskAnswerCallback) {
        this.askStateListener = listener
    }

    /**
     * Every toggle scrolls the list to the top and hides both bubbles, so a pending notice
     * disappears with it.
     */
    fun refreshPanel() {
        val binding = viewBinding
        (findViewCachedById<View>(R.id.rvContent) as HeightLimitRecyclerView).scrollToPosition(0)
        binding.tvAnswerHint.setGone()
        binding.tvAnswerOpenHint.setGone()
        if (expanded) {
            showExpandedPanel()
        } else {
            showCollapsedPanel()
        }
    }

    fun showExpandedPanel() {
        val binding = viewBinding
        binding.ivIcon.setImageResource(R.mipmap.icon_ask_and_answer_up)
        binding.clQuest.root.setVisible()
        // onLoadEnd pairs with the open state and onRetry with the closed state; the attach and
        // detach handlers repeat this pairing.
        askStateListener?.onLoadEnd()
        slideIn(viewBinding.clQuest.root)
    }

    fun showCollapsedPanel() {
        viewBinding.ivIcon.setImageResource(R.mipmap.icon_ask_and_answer_down)
        askStateListener?.onRetry()
        slideOut(viewBinding.clQuest.root)
    }

    /**
     * Lets callers collapse the panel and record their own source tag in the tracking event.
     */
    fun collapsePanel(source: String) {
        clickAskAnswerUpTrack(trackInfo, unreadCount, source)
        expanded = false
        refreshPanel()
    }

    /**
     * The three notification methods differ only in their source tag. Each does nothing unless the
     * current user is named.
     */
    fun showMentionedNotification(info: AskAndAnswerInfo) {
        if (isCurrentUserMentioned(info.userNames)) {
            currentSource = "notifications_mentioned"
            setShowMsg(info.msg.orEmpty())
            pendingInfo = info
        }
    }

    fun showRankingNotification(info: AskAndAnswerInfo) {
        if (isCurrentUserMentioned(info.userNames)) {
            currentSource = "notifications_ranking"
            setShowMsg(info.msg.orEmpty())
            pendingInfo = info
        }
    }

    fun showAnswerNotification(info: AskAndAnswerInfo) {
        if (isCurrentUserMentioned(info.userNames)) {
            currentSource = "notifications_answer"
            setShowMsg(info.msg.orEmpty())
            pendingInfo = info
        }
    }

    /**
     * No mention check here. A synthetic info carrying only the problem id and message lets
     * highlightPendingAnswer find the item.
     */
    fun showReplayHint(problemId: Long?) {
        currentSource = "notifications_answered"
        val replayMsg = ColorUtils.getString(context, R.string.ask_answer_replay_hint)
        setShowMsg(replayMsg)
        pendingInfo = AskAndAnswerInfo().apply {
            this.problemId = problemId
            this.msg = replayMsg
        }
    }

    /**
     * Shows only the bubble that fits the current state: the open hint while expanded, the
     * collapsed hint otherwise.
     */
    private fun setShowMsg(msg: String) {
        val binding = viewBinding
        binding.tvAnswerOpenHint.setVisibleWhen(expanded)
        binding.tvAnswerHint.setVisibleWhen(!expanded)
        if (expanded) {
            viewBinding.tvAnswerOpenHint.text = msg
        } else {
            viewBinding.tvAnswerHint.text = msg
        }
    }

    fun updateListHeight(isLand: Boolean) {
        val binding = viewBinding
        // For example, in landscape the list is capped at 117dp tall and 355dp wide; in portrait
        // it is capped at 330dp and fills the width.
        binding.clQuest.rvContent.maxHeight = if (isLand) landHeight else verticalHeight
        binding.clQuest.rvContent.layoutParams =
            (binding.clQuest.rvContent.layoutParams as LayoutParams).apply {
                width = if (isLand) landWidth else ViewGroup.LayoutParams.MATCH_PARENT
            }
    }

    fun setAnswerList(question: List<AskAndAnswerBean>) {
        val answer = adapter.filterAskedList(question)
        // The about-me row is shown only when the filtered list is non-empty and the user is
        // logged in.
        viewBinding.clQuest.rlAboutMe.setVisibleWhen(!answer.isNullOrEmpty() && AppHelper.isLogin)
        adapter.setLists(question, answer)
    }

    fun scheduleAutoHide(position: Int) {
        // Disposing the earlier timer means only the latest hit gets an auto-hide.
        hideTimer?.dispose()
        hideTimer = Observable.timer(hideDelayMillis, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : ResultObserver<Long>() {
                override fun onNext(t: Long) {
                    // A newer teacher update moves lastInteractionTime forward. Then less than
                    // 13000ms has passed when this fires, and the item is kept.
                    if (System.currentTimeMillis() - lastInteractionTime > hideDelayMillis) {
                        removeAnswerAt(position)
                    }
                }
            })
    }

    fun highlightPendingAnswer() {
        if (pendingInfo == null) return
        // Items whose problem id matches are selected, scheduled to deselect and scrolled to. Hit
        // items are deselected in the same pass.
        adapter.data.forEachIndexed { index, info ->
            val id = info?.id
            if (pendingInfo!!.problemId == id) {
                adapter.selectItem(index)
                scheduleHighlight(index, info)
                viewBinding.clQuest.rvContent.smoothScrollToPosition(index)
            }
            if (adapter.isHitId(id)) adapter.deselectItem(index)
        }
    }

    fun scheduleHighlight(position: Int, askAndAnswerInfo: AskAndAnswerBean) {
        highlightTimer?.dispose()
        // Each call disposes the previous timer. If several items match, only the last one is
        // deselected automatically.
        highlightTimer = Observable.timer(1500L, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : ResultObserver<Long>() {
                override fun onNext(t: Long) {
                    adapter.deselectItem(position)
                }
            })
    }

    fun readAttributes(context: Context, attrs: AttributeSet?) {
        val attributes = context
            .obtainStyledAttributes(attrs, R.styleable.AskAndAnswerRelativeLayout)
        // The attribute defaults to true, giving the live-room layout; the typed array is recycled
        // after it is read.
        setupViews(attributes.getBoolean(R.styleable.AskAndAnswerRelativeLayout_isLiveRoom, true))
        attributes.recycle()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (expanded) askStateListener?.onLoadEnd()
        // A reattached view cancels any pending auto-hide, so that hit item is left as it is.
        hideTimer?.dispose()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (expanded) askStateListener?.onRetry()
        hideTimer?.dispose()
        highlightTimer?.dispose()
    }

    // Only views that were found are cached
    private fun <T : View?> findViewCachedById(id: Int): T? {
        // The first call for an id searches with findViewById; later calls return the stored view.
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view as? T
    }
}
