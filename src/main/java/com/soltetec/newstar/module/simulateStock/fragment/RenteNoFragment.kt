/*
 * Runs the stock contest page, a lazily loaded fragment that joins five delegate sections to
 * layout containers and has the presenter load contest time, apply status, unreceived bonuses,
 * marquee items and earnings ranks. Results come back through the view callbacks. Pull-to-refresh
 * and onUserVisible both go through refreshData, while EventBus login, red-packet and share events
 * restart loading or polling. The page switches between two states, a header image with a
 * participate button or the achievement container, and the scroll offset decides when the bottom
 * bar shows. refreshData uses the lateinit delegates, so it depends on initDelegates having run in
 * onViewCreated first.
 */
package com.soltetec.newstar.module.simulateStock.fragment

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.widget.NestedScrollView
import com.nortevio.silver.R
import com.example.lorrorix.my.MySimulateActivity
import com.soltetec.newstar.base.provider.framework.NBLazyFragment
import com.soltetec.newstar.liveroom.PopularLiveRoomActivity
import com.soltetec.newstar.module.simulateStock.SimulateStockDetailActivity
import com.soltetec.newstar.module.webview.data.Share
import com.soltetec.newstar.provider.sharesdk.ShareFragment
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sina.ggt.domain.config.PageType
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.simulateStock.Bonus
import com.sina.ggt.httpprovider.data.simulateStock.MarqueeData
import com.sina.ggt.httpprovider.data.simulateStock.SimulateGameTime
import com.sina.ggt.sensorsdata.SensorsBaseEvent
import common.BooleanHolder
import common.FromWhereHolder
import app.simulate.delegate.AccountTabDelegate
import app.simulate.delegate.CommunicationFragment
import app.simulate.delegate.GameNewsFragment
import app.simulate.delegate.MyAchievementFragment
import app.simulate.delegate.TaskDelegate
import config.EnvConfig
import app.data.RedPacketEvent
import ext.dp2px
import app.ext.setGone
import app.ext.setInvisible
import app.ext.setVisible
import app.ext.setVisibleWhen
import app.stock.UserGameInfoManager
import app.common.hasApplyGame
import app.common.isServiceReady
import app.common.isSimulateGameTime
import app.common.shareWithSource
import kotlinx.android.synthetic.main.fragment_stock_game.*
import app.util2.openLoginPage
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import redpacket.RenteNoRedPacketDialog
import app.rx.scheduler.MainThreadScheduler
import app.live.ScreenShotSaver
import app.renteno.RenteNoPresenter
import app.renteno.RenteNoRepository
import app.renteno.RenteNoView
import app.user.UserHelper
import app.util.NumberFormatUtils
import app.util.ToastUtil
import app.webview.WebViewActivityUtil
import com.scwang.smartrefresh.layout.api.RefreshLayout

class RenteNoFragment :
    NBLazyFragment<RenteNoPresenter>(),
    RenteNoView,
    View.OnClickListener {
    private lateinit var myAchievementDelegate: MyAchievementFragment
    private lateinit var stockAccoundDelegate: AccountTabDelegate
    private lateinit var taskDelegate: TaskDelegate
    private lateinit var gameNewsDelegate: GameNewsFragment
    private lateinit var communicationDelegate: CommunicationFragment
    /**
     * Holds the last vertical scroll offset from handleScroll; refreshData reads it so it only
     * hides the bottom bar while the page is at the very top.
     */
    private var scrollY = 0
    /**
     * Caches the on-screen position of ll_proceed_container, with the y coordinate in index 1;
     * handleScroll measures it only while that value is not positive, so later scrolls reuse the
     * first measurement.
     */
    private val proceedLocation = intArrayOf(0, 0)
    /**
     * Holds the infinite pulse animators so onDestroyView can cancel them; otherwise they would
     * keep animating views that are no longer shown.
     */
    private val pulseAnimators: MutableList<ObjectAnimator> = mutableListOf()
    override fun getLayoutResource(): Int {
        return R.layout.fragment_stock_game
    }

    /**
     * Keeps every dialog opened by showBonus so onUserInvisible can dismiss those still showing;
     * the list is only appended to.
     */
    private val bonusDialogs: MutableList<RenteNoRedPacketDialog> = mutableListOf()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration here is paired with the unregister in onDestroyView, so each view lifecycle
        // registers exactly once, as EventBus requires.
        EventBus.getDefault().register(this)
        initDelegates()
        initView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        pulseAnimators.forEach { it.cancel() }
        pulseAnimators.clear()
    }

    private fun initDelegates() {
        myAchievementDelegate = MyAchievementFragment()
        myAchievementDelegate.bindToFragment(this, ll_my_achievement_container)
        val childFragmentManager = childFragmentManager
        stockAccoundDelegate = AccountTabDelegate(childFragmentManager)
        stockAccoundDelegate.bindToFragment(this, ll_proceed_container)
        // activity!! throws if the fragment is not attached when the delegates are built.
        taskDelegate = TaskDelegate(activity!!)
        taskDelegate.bindToFragment(this, ll_task_container)
        gameNewsDelegate = GameNewsFragment()
        gameNewsDelegate.bindToFragment(this, ll_stock_game_container)
        communicationDelegate = CommunicationFragment()
        communicationDelegate.bindToFragment(this, ll_comment_container)
    }

    /**
     * Both texts stay empty until initView loads them from resources, so the state methods that
     * copy them into buttons must run after that point.
     */
    private var receiveMoneyText: String = ""
    private var goTradeText: String = ""
    private fun initView() {
        ll_receive_money_bottom.setOnClickListener(this)
        tv_rule.setOnClickListener(this)
        tv_game_share.setOnClickListener(this)
        ll_receive_money.setOnClickListener(this)
        startButtonAnimations()
        bindScrollListener()
        refresh_layout.setOnRefreshListener {
            onRefresh(it)
        }
        receiveMoneyText = getString(R.string.game_receive_money_text)
        goTradeText = getString(R.string.game_go_trade_text)
        // Picks the starting state: a logged-in user who has applied gets the achievement layout,
        // and everyone else gets the header image with the participate button; onApplyStatus can
        // change this later.
        if (hasApplyGame() && UserHelper.getInstance().isLogin) {
            showReceiveMoneyState()
        } else {
            showGoTradeState()
        }
    }

    private fun onRefresh(it: RefreshLayout) {
        refreshData(true)
        // finishRefresh runs right after the requests are issued rather than when they complete,
        // so the refresh indicator stops at once.
        refresh_layout.finishRefresh()
    }

    private fun refreshData(isRefresh: Boolean) {
        presenter.loadSimulateGameTime()
        // Apply status, bonuses and the bottom button are only checked when the service is ready;
        // otherwise the bottom bar is hidden, but only at scroll offset zero.
        if (isServiceReady()) {
            presenter.checkApplyActivity()
            presenter.loadUnreceivedBonus()
            updateReceiveMoneyButton()
        } else if (scrollY == 0) {
            rl_td_comment_container.setGone()
        }
        presenter.loadMarquee()
        presenter.loadDailyEarningsRank()
        presenter.loadGoldEarningsRank()
        gameNewsDelegate.refresh()
        communicationDelegate.refresh()
        myAchievementDelegate.refreshLoginView()
        myAchievementDelegate.initHelper()
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // Matches the clicked view by identity against the layout's views; clicks from any other
        // view only reach the tracking call below.
        when (v) {
            tv_rule -> {
                openRules()
            }
            tv_game_share -> {
                shareGame()
            }
            ll_receive_money -> {
                onParticipateClick()
            }
            ll_receive_money_bottom -> {
                onReceiveMoneyClick()
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun onUserVisible() {
        super.onUserVisible()
        // Sets a transparent status bar each time the page becomes visible, then reloads all data.
        setStatusBarColor(Color.TRANSPARENT)
        setStatusBarTextColor(false)
        refreshData(false)
        myAchievementDelegate.initHelper()
    }

    /**
     * Returns "" for a null or empty nickname and cuts names of five or more characters to four
     * plus an ellipsis, so "abcdef" becomes "abcd..." and "abcd" stays unchanged.
     */
    private fun trimNickName(marqueeData: MarqueeData): String {
        val nickName = marqueeData.nickName
        if (nickName.isNullOrEmpty()) {
            return ""
        }
        if (nickName.length < 0 || nickName.length >= 5) {
            return nickName.subSequence(0, 4).toString() + "..."
        }
        return nickName
    }

    private fun shareGame() {
        // When the service is ready, a full share with title, text, a saved image and a page URL
        // is built; otherwise shareWithSource handles it, which needs the context to be an
        // Activity.
        if (isServiceReady()) {
            val share =
                Share(
                    "快接住！这儿有一个名利双收的机会",
                    "【股王争霸赛】正在火热进行中，20万悬赏民间高手，快来参赛一战成名！"
                )
            share.imagePath =
                ScreenShotSaver.saveBitmapResource(
                    context!!,
                    R.mipmap.ic_stock_game_share
                )
            share.isWithCustomIcon = true
            share.isOnlyTitleAndUrl = true
            share.shareMiniProgram = false
            share.source = "stock_contest"
            val url =
                String.format(
                    EnvConfig.getPageDomain(PageType.GAME_SHARE_STOCK_GAME)
                )
            share.url = url
            // The source tag "stock_game_main_page" is the same string onShareEvent matches to
            // request sharePeepCard with type 0.
            ShareFragment.showShareWithSource(
                childFragmentManager,
                share,
                "stock_game_main_page"
            )
        } else {
            shareWithSource(
                context as Activity,
                "stock_contest"
            )
        }
    }
    /**
     * When the service is ready, registration goes through the presenter with the "up_button"
     * source and whether the account delegate's first tab is selected; otherwise the login page
     * opens.
     */
    fun onParticipateClick() {
        if (isServiceReady()) {
            presenter.onRegisterClick("up_button",stockAccoundDelegate.isFirstTab())
        } else {
            activity?.let {
                openLoginPage(it, "renteNo")
            }
        }
    }

    override fun onMarqueeEmpty() {
        marquee_container?.setGone()
    }

    /**
     * An applied user gets the achievement layout, a reload of the game time and restarted
     * polling; a non-applied user only gets the participate layout.
     */
    override fun onApplyStatus(isApply: Boolean) {
        if (isApply) {
            showReceiveMoneyState()
            presenter.loadSimulateGameTime()
            presenter.startPolling(true)
        } else {
            showGoTradeState()
        }
    }
    private fun openNoticeRoom() {
        SensorsBaseEvent.onEvent(
            "click_noticeroom_url",
            "title",
            "点击公告直播URL",
            "type_contest_uid",
            UserHelper.getInstance().username
        )
        val intent = PopularLiveRoomActivity.newIntent(context!!, "stock_contest", "R10000181", "", 0)
        context!!.startActivity(intent)

    }
    /**
     * Shows the applied layout: the header image and participate button are hidden, the
     * achievement section is shown, and both buttons read goTradeText.
     */
    private fun showReceiveMoneyState() {
        iv_stock_game_long.setGone()
        ll_receive_money.setInvisible()
        ll_my_achievement_container.setVisible()

        btn_receive_money.text = goTradeText
        btn_receive_money_bottom.text = goTradeText
    }

    /**
     * Shows the not-applied layout, the reverse of showReceiveMoneyState, with both buttons
     * reading receiveMoneyText.
     */
    private fun showGoTradeState() {
        iv_stock_game_long.setVisible()
        ll_receive_money.setVisible()
        ll_my_achievement_container.setGone()
        btn_receive_money.text = receiveMoneyText
        btn_receive_money_bottom.text = receiveMoneyText

    }

    private fun openRules() {
        SensorsBaseEvent.onEvent("click_contest_rule",
                "title",
                "点击规则")
        // The null check keeps a detached fragment from building the rules intent.
        if (context != null) {
            context!!.startActivity(
                WebViewActivityUtil.buildTitleUrlIntent(
                    context,
                    String.format(
                        EnvConfig.getPageDomain(PageType.GAME_RULES)
                    ),
                    "规则"
                )
            )
        }
    }

    /**
     * Makes the marquee container visible before filling it, undoing any earlier onMarqueeEmpty.
     */
    override fun showMarquee(data: Result<List<MarqueeData>>) {
        marquee_container?.setVisible()
        showMarquee2(data)
    }

    override fun showGameTime(data: Result<SimulateGameTime>) {
        showJoinCount(data)
    }

    /**
     * Sorts bonuses ascending by bonusType and then reverses them, so for types [2,1,3] the
     * dialogs are created and shown in the order 3, 2, 1; null or empty data shows nothing.
     */
    override fun showBonus(data: Result<MutableList<Bonus>>) {
        if (!data.data.isNullOrEmpty()) {
            val sortedBonus = data.data.sortedWith(BonusTypeComparator())
            sortedBonus.reversed().forEach {
                val dialog = RenteNoRedPacketDialog(context as Activity, it)
                dialog.show()
                bonusDialogs.add(dialog)
            }
        }
    }
    /**
     * The presenter gets a main-thread scheduler, a repository built on the RenteNo API, and this
     * fragment as its view.
     */
    override fun createPresenter(): RenteNoPresenter {
        return RenteNoPresenter(
            MainThreadScheduler(),
            RenteNoRepository(HttpApiFactory.getRenteNoApi()),
            this
        )
    }
    /**
     * Routes the bottom button: without service it opens login; without an application it
     * registers with the "down_button" source; with an application it opens MySimulateActivity on
     * the first account tab and SimulateStockDetailActivity otherwise.
     */
    private fun onReceiveMoneyClick() {
        if (isServiceReady()) {
            if (hasApplyGame()) {
                if (stockAccoundDelegate.isFirstTab()) {
                    MySimulateActivity.start(
                        context as Activity,
                        "type_simulate_game",
                        "Astock_tab_down"
                    )
                } else {
                    SimulateStockDetailActivity.start(context!!)
                }
            } else {
                presenter.onRegisterClick("down_button",stockAccoundDelegate.isFirstTab())
            }
        } else {
            activity?.let {
                openLoginPage(it, "stock_contest")
            }
        }
    }
    /**
     * Joins all non-null marquee items into one string: an item not living renders as nickname,
     * content, amount and padding, and a living item as its content plus an enter prompt. Each
     * item resets the click listener, so only the last item decides whether a click opens the
     * notice room: with [living, not living] clicks do nothing.
     */
    private fun showMarquee2(data: Result<List<MarqueeData>>) {
        val stringBuilder = StringBuilder()
        try {
            data.data.forEach {
                if (it != null) {
                    if (!it.isLiving()) {
                        val nickname = trimNickName(it)
                        val content = it.content
                        // A missing bonus is formatted as 0.0.
                        val money = NumberFormatUtils.formatGrouped(it.bonus ?: 0.0)
                        stringBuilder.append(nickname).append(" ").append(content)
                            .append("获得").append(money).append("元 刚刚           ")
                        mv_stock_game_info.setOnClickListener(null)
                    } else {
                        stringBuilder.append(it.content).append("   ")
                            .append("       点击进入>")
                        mv_stock_game_info.setOnClickListener { view->
                            onMarqueeClick(view)
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }
        // A TextView only scrolls as a marquee while selected, so selection is turned on 200 ms
        // later; the safe call covers a view that is gone by then.
        mv_stock_game_info.postDelayed({
            enableMarqueeSelection()
        }, 200)
        mv_stock_game_info.text = stringBuilder.toString()
    }

    @SensorsDataInstrumented
    private fun onMarqueeClick(view: View) {
        openNoticeRoom()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun enableMarqueeSelection() {
        mv_stock_game_info?.isSelected = true
    }
    /**
     * After an application the bottom button reads goTradeText and the bottom bar is shown;
     * otherwise only the text is reset and the bar keeps its current visibility.
     */
    fun updateReceiveMoneyButton() {
        if (hasApplyGame()) {
            btn_receive_money_bottom.text = goTradeText
            rl_td_comment_container.setVisible()
        } else {
            btn_receive_money_bottom.text = receiveMoneyText
        }
    }
    /**
     * A login triggers a full refresh; a logout resets the page to the not-applied layout, and
     * both update the achievement section's login view first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(booleanHolder: BooleanHolder) {
        myAchievementDelegate.refreshLoginView()
        if (booleanHolder.enabled) {
            refreshData(true)
        }else{
            onApplyStatus(false)
        }
    }

    /**
     * Cancels any pending user game info request before restarting the presenter's polling after a
     * red packet event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRedPacketEvent(redPacketEvent: RedPacketEvent) {
        UserGameInfoManager.cancelRequest()
        presenter?.startPolling(true)
    }

    /**
     * Dismisses the bonus dialogs that are still showing when the page leaves view, so they do not
     * stay over other screens.
     */
    override fun onUserInvisible() {
        super.onUserInvisible()
        bonusDialogs.forEach {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }
     fun bindScrollListener() {
        stock_game_scroll_view.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                handleScroll(v, scrollX, scrollY, oldScrollX, oldScrollY)
            }
        )
    }
    private fun handleScroll(
        v: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        this.scrollY = scrollY

        val ivLong = iv_stock_game_long
        if (ivLong.visibility == View.VISIBLE) {
            // 头图可见时：滚动超过头图高度减去领取按钮一半高度后显示底部栏
            val llReceive = ll_receive_money
            // With a 600 px header and a 100 px receive button, the threshold is 600 - 50 = 550,
            // so the bar shows from a scroll offset of 551.
            val shouldShow = scrollY > (ivLong.height - llReceive.height / 2)
            rl_td_comment_container.setVisibleWhen(shouldShow)
        } else {
            // 头图隐藏时：以账户模块在屏幕上的位置加80dp作为阈值
            val myAchievementContainer = ll_my_achievement_container
            if (myAchievementContainer.visibility == View.VISIBLE) {
                // The proceed container's screen y is measured on the first scroll that needs it
                // and then reused, so the threshold stays fixed even though the container moves
                // while scrolling.
                val proceedTop =
                    if (proceedLocation[1] > 0) {
                        proceedLocation[1]
                    } else {
                        ll_proceed_container.getLocationOnScreen(proceedLocation)
                        proceedLocation[1]
                    }
                // For example, with proceedTop at 900 px and 80 dp converting to 240 px, the bar
                // appears once the scroll offset passes 1140.
                val shouldShowSimulate = scrollY > (proceedTop + 80.dp2px())
                rl_td_comment_container.setVisible()
                rl_td_comment_container.setVisibleWhen( shouldShowSimulate)
            }
        }
    }

    private fun startButtonAnimations() {
        startPulseAnimation(ll_receive_money)
        startPulseAnimation(ll_receive_money_bottom)
    }

    /**
     * Writes the participant count into both labels and shows an "ended" toast every time game
     * time loads outside the contest period.
     */
    private fun showJoinCount(data: Result<SimulateGameTime>) {
        val applyCount = data.data.applyCount
        tv_join_game_amount?.text = "已有${applyCount}人参赛"
        tv_join_game_amount_bottom?.text = "已有${applyCount}人参赛"
        if (!isSimulateGameTime()) {
            ToastUtil.showToast("活动已结束")
        }
    }
    /**
     * Each axis grows over 800 ms and reverses forever, giving a 1.6 s pulse cycle; the animator
     * is stored so it can be cancelled in onDestroyView.
     */
    private fun startAnimator(animator: ObjectAnimator) {
        animator.duration = 800
        animator.repeatCount = ValueAnimator.INFINITE
        animator.repeatMode = ValueAnimator.REVERSE
        pulseAnimators.add(animator)
        animator.start()
    }
    /**
     * Scales the view from 1.0 to 1.08 on both axes; the two animators are started separately with
     * the same settings, so they stay in step.
     */
    private fun startPulseAnimation(view: View) {
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 1.08f)
        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 1.08f)
        startAnimator(scaleX)
        startAnimator(scaleY)

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(scaleX, scaleY)
    }
    /**
     * This subscriber has no thread mode, so it runs on the posting thread. It requests a peep
     * card only for a logged-in user who has applied during contest time: type 0 for the main page
     * source, type 1 for the two achievement sources, and nothing for any other source.
     */
    @Subscribe
    fun onShareEvent(holder: FromWhereHolder) {
        if (hasApplyGame() && isSimulateGameTime() && UserHelper.getInstance().isLogin) {
            if ("stock_game_main_page" == holder.fromWhere) {
                presenter.sharePeepCard(UserHelper.getInstance().token,0)
            } else if ("personal_achievement" == holder.fromWhere || "others_achievement" == holder.fromWhere) {
                presenter.sharePeepCard(UserHelper.getInstance().token,1)
            }
        }
    }
    /**
     * Orders bonuses ascending by bonusType; compareValues places a null type before any non-null
     * type.
     */
    class BonusTypeComparator : Comparator<Bonus> {
        override fun compare(first: Bonus, second: Bonus): Int {
            return compareValues(first.bonusType, second.bonusType)
        }
    }
}
