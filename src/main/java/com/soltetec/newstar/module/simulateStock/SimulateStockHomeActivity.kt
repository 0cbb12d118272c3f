/*
 * Runs the simulated-stock home screen. It attaches four delegates to layout containers, shows one
 * red-packet dialog per unreceived bonus, and enables the bottom trade button only inside the
 * activity's date window. It also recolours the title bar as the content scrolls and sends
 * comments typed into an emoticon keyboard. Pull-to-refresh posts a RefreshSimulateStockEvent,
 * which this activity receives only while resumed and answers by reloading bonuses. The two Rx
 * subscriptions are kept so that a repeated load cancels the one before it, and onDestroy cancels
 * both.
 */
package com.soltetec.newstar.module.simulateStock

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.widget.NestedScrollView
import app.base.arch.BaseMvpPresenter
import app.data.RefreshSimulateStockEvent
import app.data.TabSwitchEvent
import subscriber.ApiSubscriber
import app.simulate.LorroRixRepository
import app.simulate.delegate.AccountBonusFragment
import app.simulate.delegate.LotteryTitleFragment
import app.simulate.delegate.ProceedsBonusFragment
import app.simulate.delegate.SimulateCommentFragment
import app.user.UserHelper
import app.util.StatusBarUtils
import app.util.ToastUtil
import app.util2.ImageCapture
import app.util2.openLoginPage
import app.webview.WebViewActivityUtil
import com.soltetec.newstar.R
import com.soltetec.newstar.module.main.MainActivity
import com.soltetec.newstar.module.webview.data.Share
import com.soltetec.newstar.provider.framework.NBBaseActivity
import com.soltetec.newstar.provider.sharesdk.ShareFragment
import com.soltetec.newstar.support.utils.KeyboardUtil
import com.soltetec.newstar.support.widget.DefKeyBoard
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.simulateStock.Bonus
import com.sina.ggt.httpprovider.data.simulateStock.TDActivityTime
import com.sina.ggt.httpprovider.data.viewpoint.ViewPointReviewsInfo
import com.sina.ggt.sensorsdata.SensorsDataHelper
import kotlinx.android.synthetic.main.activity_simulate_stock_home.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rx.Subscription
import redpacket.RedPacketOpenDialog
import com.scwang.smartrefresh.layout.api.RefreshLayout
import java.text.SimpleDateFormat

/**
 * 模拟炒股主页
 */
class SimulateStockHomeActivity : NBBaseActivity<BaseMvpPresenter<*, *>>() {

    /**
     * Created lazily on first use; getApi returns this same instance, so every request shares one
     * repository.
     */
    private val apiService by lazy { LorroRixRepository() }
    /**
     * Kept so loadBonuses and refreshMakeMoneyState can cancel their previous request before
     * starting a new one, and so onDestroy can cancel both.
     */
    private var bonusSubscription: Subscription? = null
    private var activityTimeSubscription: Subscription? = null

    /**
     * Assigned in initDelegates during onCreate; refreshMakeMoneyState, started from onResume,
     * depends on these already being set.
     */
    private lateinit var simulateTitleDelegate: LotteryTitleFragment
    private lateinit var accountBonusDelegate: AccountBonusFragment
    private lateinit var proceedDelegate: ProceedsBonusFragment
    private lateinit var commentDelegate: SimulateCommentFragment

    /**
     * setContentView must run before initDelegates and initView, because both read views from the
     * inflated layout. Bonuses are loaded here once per creation; later reloads come only from
     * refresh events.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_simulate_stock_home)
        trackEntrySource()
        initDelegates()
        initView()
        // 开奖信息
        loadBonuses()
    }

    /**
     * Each delegate is bound to this activity and to its own container view from the layout.
     */
    private fun initDelegates() {
        simulateTitleDelegate = LotteryTitleFragment().apply {
            bindToActivity(this@SimulateStockHomeActivity, ll_home_title_container)
        }

        accountBonusDelegate = AccountBonusFragment().apply {
            bindToActivity(this@SimulateStockHomeActivity, ll_account_bonus_container)
        }

        proceedDelegate = ProceedsBonusFragment().apply {
            bindToActivity(this@SimulateStockHomeActivity, ll_proceed_container)
        }

        commentDelegate = SimulateCommentFragment().apply {
            bindToActivity(this@SimulateStockHomeActivity, ll_comment_container)
        }
    }


    fun initView() {
        initClickListeners()
        initKeyboard()
        // The listener does not reload directly. It posts an event that onRefreshEvent handles,
        // and that handler also ends the refresh animation.
        refresh_layout.setOnRefreshListener {
            postRefreshEvent(it)
        }
    }

    /**
     * The RefreshLayout argument is unused; any registered subscriber, including this activity,
     * receives the posted event.
     */
    private fun postRefreshEvent(it: RefreshLayout) {
        EventBus.getDefault().post(RefreshSimulateStockEvent())
    }

    private fun initKeyboard() {
        ek_bar.setTargetViews(ek_bar, edit_view, rl_td_comment_container)
        // While the keyboard panel is open, the placeholder input and the bottom button are
        // hidden; they reappear when it is dismissed.
        ek_bar.setOnKeyBoardStatusChangeListener(object : DefKeyBoard.KeyBoardStatusListener {
            override fun onDismiss() {
                edit_view.visibility = View.VISIBLE
                ll_bottom_make_money.visibility = View.VISIBLE
            }

            override fun onRestore() {
                edit_view.visibility = View.GONE
                ll_bottom_make_money.visibility = View.GONE
            }
        })
        // Tapping the placeholder opens the keyboard panel only for logged-in users; anyone else
        // is sent to the login page.
        edit_view.setOnClickListener {
            onGameInputClick(it)
        }
        // The send action from the emoticon edit text goes to onCommentSend, which checks length
        // and login before posting.
        KeyboardUtil.initEmoticonsEditText(this, ek_bar) {
            onCommentSend(it)
        }
    }

    private fun initClickListeners() {
        StatusBarUtils.setTranslucentStatus(this)
        iv_help.setOnClickListener {
            onGameRuleClick(it)
        }
        // The transparent colour is read once and passed to every scroll callback so the title bar
        // can be restored to it.
        val color = this.resources.getColor(android.R.color.transparent)
        title_bar_simulate_stock.setTitleBarBgColor(color)
        title_bar_simulate_stock.setLeftIconAction {
            onBackClick(it)
        }
        title_bar_simulate_stock.setRightIconAction {
            onShareClick(it)
        }
        scroll_view.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { view, scrollX, scrollY, oldScrollX, oldScrollY ->
            onContentScroll(color, view, scrollX, scrollY, oldScrollX, oldScrollY)
        })
        ll_bottom_make_money.setOnClickListener {
            onMakeMoneyClick(it)
        }
    }

    /**
     * Heights are read on each scroll, so the threshold follows layout changes. With a 600px title
     * container and a 150px title bar the threshold is 450: scrollY 450 shows the purple bar and
     * the comment container, while 449 restores transparency and hides the container. Every scroll
     * also hides the soft keyboard.
     */
    private fun onContentScroll(color: Int, view: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val headerHeight = ll_home_title_container.height
        val titleHeight = title_bar_simulate_stock.height
        if (scrollY >= headerHeight - titleHeight) {
            // Scroll callbacks arrive on the UI thread, where runOnUiThread runs the block
            // immediately.
            runOnUiThread {
                showPurpleTitleBar()
            }
        } else {
            runOnUiThread {
                showTransparentTitleBar(color)
            }
        }

        // This is the same threshold as above, so the comment container appears exactly when the
        // purple title bar does.
        if (scrollY >= (ll_home_title_container.height - title_bar_simulate_stock.height)) {
            rl_td_comment_container.visibility = View.VISIBLE
        } else {
            rl_td_comment_container.visibility = View.GONE
        }
        // hide soft keyboard
        hideSoftInput()
    }

    private fun showPurpleTitleBar() {
        StatusBarUtils.setStatusBarColor(this@SimulateStockHomeActivity, R.color.common_td_purple_bg)
        title_bar_simulate_stock.setTitleBarBgColor(this.resources.getColor(R.color.common_td_purple_bg))
        title_bar_simulate_stock.tvTitle.setTextColor(this.resources.getColor(R.color.white))
        title_bar_simulate_stock.setTitle("天天黄金")
    }

    /**
     * Clearing the title leaves only the icons over the header while the bar is transparent.
     */
    private fun showTransparentTitleBar(color: Int) {
        StatusBarUtils.setStatusBarColor(this@SimulateStockHomeActivity, R.color.transparent)
        title_bar_simulate_stock.setTitleBarBgColor(color)
        title_bar_simulate_stock.setTitle("")
    }

    /**
     * Runs on every onResume and cancels any earlier request. Nothing changes unless isNewSuccess
     * holds and data is non-null. Both dates are parsed with yyyy-MM-dd, giving midnight at the
     * start of each day, so the begin day is included and the whole end day is excluded.
     */
    private fun refreshMakeMoneyState() {
        activityTimeSubscription?.unsubscribe()
        activityTimeSubscription = apiService.getActivityTime().subscribe(object : ApiSubscriber<Result<TDActivityTime>>() {
            override fun onNext(result: Result<TDActivityTime>) {
                if (result.isNewSuccess() && result.data != null) {
                    val startTime = result.data.beginDate
                    val endTime = result.data.endDate
                    val dataFtt = SimpleDateFormat("yyyy-MM-dd")
                    // 开始结束时间之间，点亮开启按钮
                    var flag = false
                    if (System.currentTimeMillis() >= dataFtt.parse(startTime).time && System.currentTimeMillis() < dataFtt.parse(endTime).time) {
                        flag = true
                    }
                    // The one flag drives the button image, its clickability, lottery visibility
                    // and the account refresh together.
                    ll_bottom_make_money.setImageResource(if (flag) R.drawable.bg_td_home_make_monry_selector else R.drawable.ic_td_home_make_money_disable)
                    ll_bottom_make_money.setClickable(flag)
                    simulateTitleDelegate.setLotteryVisible(flag)
                    accountBonusDelegate.refreshMyAccount(flag)
                }
            }
        })
    }

    /**
     * Treats the keyboard as shown when the visible frame ends above two-thirds of the decor view
     * height. With an 1800px decor view the threshold is 1200: a visible bottom of 1000 counts as
     * shown, and 1500 does not.
     */
    private fun isKeyboardShown(): Boolean {
        val rootView = window.decorView
        val r = Rect()
        rootView.getWindowVisibleDisplayFrame(r)
        val screenHeight = rootView.height
        return screenHeight * 2 / 3 > r.bottom
    }

    /**
     * A null or empty source extra is tracked as OTHER.
     */
    private fun trackEntrySource() {
        val source = intent?.getStringExtra(SOURCE)
        SensorsDataHelper.SensorsDataBuilder(NATIVE_APP_CLICK)
            .withElementContent(ENTER_GAME_HOME_PAGE)
            .withParam(SOURCE, if (!source.isNullOrEmpty()) source else OTHER)
            .track()
    }

    private fun getApi(): LorroRixRepository = apiService

    /**
     * 加载开奖信息
     */
    private fun loadBonuses() {
        // Cancelling first keeps overlapping refreshes from each opening dialogs. An empty list
        // returns without showing anything; otherwise one dialog opens per bonus, so three bonuses
        // give three stacked dialogs.
        bonusSubscription?.unsubscribe()
        bonusSubscription = getApi().getUnreceivedBonus2()
            .subscribe(object : ApiSubscriber<Result<List<Bonus>>>() {
                override fun onNext(result: Result<List<Bonus>>) {
                    if (result.isNewSuccess() && result.data != null) {
                        if (result.data.isNullOrEmpty()) return
                        for (bonus in result.data) {
                            RedPacketOpenDialog(this@SimulateStockHomeActivity, bonus).show()
                        }
                    }
                }
            })
    }

    /**
     * finishRefresh runs right after the request starts, so the refresh indicator stops before the
     * bonus response arrives.
     */
    private fun refreshPage() {
        loadBonuses()
        refresh_layout.finishRefresh()
    }

    /**
     * The result is not inspected: any onNext resets and reloads the comment list. This
     * subscription is not stored, so it is not cancelled in onDestroy.
     */
    private fun sendComment(content: String) {
        apiService.addOpinion(content)
            .subscribe(object : ApiSubscriber<Result<List<ViewPointReviewsInfo>>>() {
                override fun onNext(result: Result<List<ViewPointReviewsInfo>>?) {
                    commentDelegate.resetAndLoad()
                }
            })
    }

    private fun onShareClick(view: View?) {
        shareGame()
    }

    private fun onBackClick(view: View?) {
        finish()
    }

    /**
     * The rule-page click is logged before the rule web page opens.
     */
    private fun onGameRuleClick(view: View?) {
        SensorsDataHelper.SensorsDataBuilder(NATIVE_APP_CLICK)
            .withElementContent(CLICK_GAME_RULE)
            .track()
        startActivity(WebViewActivityUtil.buildTdRuleIntent(this@SimulateStockHomeActivity))
    }

    /**
     * The click is logged whether or not the user is logged in.
     */
    private fun onGameInputClick(view: View?) {
        SensorsDataHelper.SensorsDataBuilder(NATIVE_APP_CLICK)
            .withElementContent(CLICK_GAME_INPUT_BOX)
            .track()
        if (UserHelper.getInstance().isLogin) {
            ek_bar.restoreParentKeyBoard()
        } else {
            openLoginPage("game_input_box")
        }
    }

    /**
     * Uses edit_view's window token, which belongs to the same window as the rest of the layout,
     * so it closes the keyboard for the whole screen.
     */
    fun hideSoftInput() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val token = edit_view.windowToken
        imm.hideSoftInputFromWindow(token, 0)
    }

    /**
     * Null or empty text is ignored without feedback. Text longer than 200 characters shows the
     * word-limit toast, and exactly 200 is allowed. The length check comes before the login check,
     * so a logged-out user with long text sees the toast, not the login page. The send event is
     * logged once the request is started, not on success.
     */
    private fun onCommentSend(content: String?) {
        if (!TextUtils.isEmpty(content)) {
            if (content!!.length > 200) {
                ToastUtil.showToast(this.resources.getString(com.hyphenate.im.R.string.word_limit))
            } else {
                if (UserHelper.getInstance().isLogin) {
                    sendComment(content)
                    SensorsDataHelper.SensorsDataBuilder(NATIVE_APP_CLICK)
                        .withElementContent(CLICK_GAME_COMMENT_SEND)
                        .track()
                } else {
                    openLoginPage("other")
                }
            }
        }
    }

    /**
     * The share image comes from a layout inflated here and captured to a file; its path goes into
     * the Share, and mini-program sharing is turned off.
     */
    private fun shareGame() {
        SensorsDataHelper.SensorsDataBuilder(NATIVE_APP_CLICK)
            .withElementContent(GAME_SHARE)
            .track()
        val share = Share("", "")
        val shareView = ImageCapture.inflateView(this, R.layout.view_td_activity_share)
        // 转换图片
        share.imagePath = ImageCapture.captureViewToFile(shareView)
        share.shareMiniProgram = false
        ShareFragment.showShare(supportFragmentManager, share)
    }

    /**
     * Logged-in users produce two events, the button click and the trading entry with source
     * MSZQ_BUTTON; logged-out users produce only the click event.
     */
    private fun onMakeMoneyClick(view: View?) {
        SensorsDataHelper.SensorsDataBuilder(NATIVE_APP_CLICK)
            .withElementContent(CLICK_MSZQ_BUTTON)
            .track()
        if (UserHelper.getInstance().isLogin) {
            SensorsDataHelper.SensorsDataBuilder(NATIVE_APP_CLICK)
                .withElementContent(ENTER_GOLD_TRADING)
                .withParam(SOURCE, MSZQ_BUTTON)
                .track()
            SimulateStockDetailActivity.start(this@SimulateStockHomeActivity)
        } else {
            openLoginPage("game_mszq_button")
        }
    }

    /**
     * Registering in onResume and unregistering in onPause means refresh events posted while
     * paused never reach this activity.
     */
    override fun onResume() {
        super.onResume()
        refreshMakeMoneyState()
        EventBus.getDefault().register(this)
    }

    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Both subscriptions are cancelled before super.onDestroy, so pending callbacks will not touch
     * views or delegates afterwards.
     */
    override fun onDestroy() {
        bonusSubscription?.unsubscribe()
        activityTimeSubscription?.unsubscribe()
        super.onDestroy()
    }

    /**
     * Back while the keyboard is shown only hides it and consumes the event; otherwise the default
     * back handling applies.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isKeyboardShown()) {
                hideSoftInput()
                true
            } else {
                super.onKeyDown(keyCode, event)
            }
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    /**
     * MAIN thread mode keeps refreshPage, which touches views, on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshEvent(event: RefreshSimulateStockEvent) {
        refreshPage()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result for REQUEST_CODE with RESULT_OK closes this screen and posts a TabSwitchEvent
        // carrying MainActivity.MINE_TAB_INDEX; any other result is ignored.
        if (requestCode == REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                finish()
                EventBus.getDefault().post(TabSwitchEvent(MainActivity.MINE_TAB_INDEX))
            }
        }
    }

    /**
     * SOURCE serves as both the intent extra key read in trackEntrySource and the parameter name
     * in tracking events.
     */
    companion object {
        // 来源参数名
        const val SOURCE = "source"

        // 来源：模拟炒股按钮
        const val MSZQ_BUTTON = "mszq_button"

        // 日志事件名
        const val NATIVE_APP_CLICK = "NativeAppClick"

        // 进入模拟炒股主页面日志元素名
        const val ENTER_GAME_HOME_PAGE = "enter_game_home_page"

        // 进入模拟炒股交易日志元素名
        const val ENTER_GOLD_TRADING = "enter_gold_trading"

        // 点击模拟炒股入口按钮
        const val CLICK_MSZQ_BUTTON = "click_mszq_button"

        // 点击模拟炒股主页游戏规则
        const val CLICK_GAME_RULE = "click_game_rule"

        // 点击模拟炒股主页输入框
        const val CLICK_GAME_INPUT_BOX = "click_game_input_box"

        // 点击评论文本框发送
        const val CLICK_GAME_COMMENT_SEND = "click_game_comment_send"

        // 模拟炒股分享日志元素名
        private const val GAME_SHARE = "game_share"

        // 来源：其他
        private const val OTHER = "other"

        private const val REQUEST_CODE = 1000
    }
}
