/*
 * Shows a simulated-trading account screen with asset figures, a looping promo banner fed by the
 * presenter, and shortcut buttons that open the trading activity after login. newInstance stores
 * the two string arguments, onCreateView copies them into fields, and onViewCreated runs
 * initViews, which builds the banner adapter and wires every click listener. When the user sees
 * the page, onUserVisible asks the presenter for banners and the presenter answers through
 * showBanners; when the user leaves, onUserInvisible stops and releases the adapter. Host code
 * pushes asset values and login state in through updateAssetViews and updateLoginLayouts.
 */
package com.example.lorrorix.tradingcompetition.my

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.ViewCompat
import com.nortevio.mvp.frameworks.LazyFragment
import com.example.lorrorix.R
import com.example.lorrorix.LorroRixActivity
import com.soltetec.newstar.base.support.widget.DinMediumCompatTextView
import com.soltetec.newstar.base.support.widget.MediumBoldTextView
import com.soltetec.newstar.base.support.widget.SwipeLoopViewPager
import com.soltetec.newstar.base.weight.RoundRectPageIndicator
import com.sina.ggt.httpprovider.data.BannerData
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.sensorsdata.SensorsDataHelper
import com.sina.ggt.sensorsdata.trackBannerClick
import app.banner.BannerListener
import app.banner.BannerViewAdapter
import app.banner3.BannerPosition
import config.ConfigHelper
import app.dialog.PromptOrderDialog
import app.ext.ColorUtils
import app.util.DensityUtils
import app.ext.setDebouncedClick
import app.ext.setVisibleWhen
import app.login.LoginHelper
import app.login.buildLoginCallback
import app.simulate.share.formatPrice as toText
import app.simulate.share.trackEvent
import app.simulate2.SimulateServiceProxy
import app.util.DrawableFactory
import app.util.StatusBarUtils
import io.reactivex.Observable
import java.math.BigDecimal
import mvp.BannerPresenter
import mvp.BannerView
import mvp.ShareEvent
import org.greenrobot.eventbus.EventBus

class MyCompetitionSimulateFragment : LazyFragment<BannerPresenter>(), BannerView, View.OnClickListener {

    /**
     * Read from the "type" argument; it picks the tracking label in getTrackType and is passed on
     * to LorroRixActivity when a shortcut opens it.
     */
    private var type = ""
    /**
     * Read from the "page_type" argument; only the value "trade_fund" turns on switching between
     * the logged-in and logged-out asset layouts.
     */
    private var pageType = ""

    /**
     * Assigned only in initViews, so startBanner, stopBanner, showBanners and the visibility
     * callbacks throw UninitializedPropertyAccessException if they run before onViewCreated.
     */
    lateinit var mBannerViewAdapter: BannerViewAdapter

    /**
     * startBanner resumes the loop only while this is true.
     */
    private var bannerPlaying = true

    override fun attachPresenter(presenter: BannerPresenter) {
        this.presenter = presenter
    }

    override fun getLayoutResource(): Int {
        return R.layout.competition_fragment_my_simulate_layout
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The elvis fallback covers a missing arguments bundle, and the getString default covers a
        // missing key, so both fields end up non-null. They are read before super builds the view
        // so that initViews can already use pageType.
        type = arguments?.getString("type", "") ?: ""
        pageType = arguments?.getString("page_type", "") ?: ""
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    fun startBanner() {
        // banner是否播放
        if (bannerPlaying) {
            mBannerViewAdapter.startLoop()
        }
    }

    fun stopBanner() {
        mBannerViewAdapter.stopLoop()
    }

    fun updateLoginLayouts(isLogin: Boolean) {
        // For any other page type the two asset layouts keep whatever visibility the layout file
        // gives them.
        if (pageType != "trade_fund") {
            return
        }
        // The two calls use opposite flags, so exactly one of the logged-out and logged-in layouts
        // is shown.
        requireView().findViewById<LinearLayout>(R.id.assets_un_login_layout).setVisibleWhen(!isLogin)
        requireView().findViewById<LinearLayout>(R.id.assets_login_layout).setVisibleWhen(isLogin)
    }

    override fun onClick(v: View?) {
        // v is compared by equality with each view looked up again on every click, and the first
        // match wins; clicks on unlisted views do nothing. The buy, sell, withdraw, hold and query
        // buttons map to positions 0 to 4 in the trading activity.
        when (v) {
            requireView().findViewById<TextView>(R.id.simulate_buy_text) -> openSimulateAfterLogin(0)
            requireView().findViewById<TextView>(R.id.simulate_sell_text) -> openSimulateAfterLogin(1)
            requireView().findViewById<TextView>(R.id.simulate_withdrawn_text) -> openSimulateAfterLogin(2)
            requireView().findViewById<TextView>(R.id.simulate_hold_text) -> openSimulateAfterLogin(3)
            requireView().findViewById<TextView>(R.id.simulate_query_text) -> openSimulateAfterLogin(4)
            requireView().findViewById<TextView>(R.id.tv_share) -> EventBus.getDefault().post(ShareEvent())
            requireView().findViewById<TextView>(R.id.tv_rule) -> {
                trackEvent("click_traderule")
                // The rules page differs by build: a web page in the LorroRix configuration,
                // otherwise an article.
                if (ConfigHelper.isLorroRix()) {
                    SimulateServiceProxy.openWebPage(requireActivity(), "模拟炒股规则")
                } else {
                    SimulateServiceProxy.openArticle(requireActivity(), "交易规则")
                }
                getRuleType()
            }
        }
    }

    fun trackEnterStockContest() {
        val pair = SimulateServiceProxy.isTradeEnabled(requireActivity())
        // Comparing with true treats a null result the same as false, so the event is tracked only
        // when trading is explicitly enabled.
        if (pair == true) {
            SensorsDataHelper.SensorsDataBuilder()
                    .withElementContent("enter_stock_contest")
                    .withParam("source", "my_simulation_banner")
                    .track()
        }
    }

    fun trackSimulationEnter() {
        SensorsDataHelper.SensorsDataBuilder()
                .withElementContent("enter_simulation")
                .withParam("source", "contest_mysimulation_icon")
                .withParam("type", getTrackType())
                .track()
    }

    override fun showBanners(bannerList: List<BannerData>?) {
        // A null list and an empty list both hide the whole banner area instead of showing an
        // empty pager.
        if (bannerList.isNullOrEmpty()) {
            requireView().findViewById<LinearLayout>(R.id.view_page_container).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.view_page_container).visibility = View.VISIBLE
            // New data replaces whatever the adapter held, and the loop restarts over it; the
            // indicator is hidden for a single banner, so 1 item gives GONE and 3 items give
            // VISIBLE.
            mBannerViewAdapter.data = bannerList
            mBannerViewAdapter.startLoop()
            requireView().findViewById<RoundRectPageIndicator>(R.id.lp_indicator).visibility =
                    if (bannerList.size == 1) View.GONE else View.VISIBLE
        }
    }

    override fun onUserInvisible() {
        super.onUserInvisible()
        // The loop is stopped before release so it does not keep advancing over released pages;
        // onUserVisible fetches the banners again afterwards.
        stopBanner()
        mBannerViewAdapter.release()
    }

    override fun onUserVisible() {
        super.onUserVisible()
        // Banners are reloaded on every visible transition. startBanner may resume the old loop
        // until the presenter calls showBanners with fresh data.
        presenter?.loadBanners()
        startBanner()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    fun getAccountKey(isTrade: Boolean): String {
        if (isTrade) {
            // The inner return exits the whole function, so a null account id yields an empty key;
            // the device-id branch behaves the same way.
            return SimulateServiceProxy.getAccountId() ?: return ""
        } else {
            return SimulateServiceProxy.getDeviceId() ?: return ""
        }
    }

    fun getTrackType(): String {
        // "type_simulate_trade" maps to "my_simulation", and every other value, including the
        // empty default, maps to "contest_simulation".
        return when (type) {
            "type_simulate_trade" -> "my_simulation"
            else -> "contest_simulation"
        }
    }

    fun getTotalProfit(): BigDecimal? {
        // Holds the value from the last updateAssetViews call, and is null before the first call.
        return totalProfit
    }

    fun getRuleType(): String {
        return if (ConfigHelper.isLorroRix()) "type_simulate_trade" else "type_simulate_game"
    }

    private fun openSimulateAfterLogin(position: Int) {
        // Entry is tracked before the login prompt, so it is recorded even if the user abandons
        // login. The activity opens only from the login-ok callback.
        trackSimulationEnter()
        LoginHelper.requireLoginForResult(requireActivity(), "other", buildLoginCallback {
            setLoginOkCallback {
                LorroRixActivity.startWithDetails(
                        requireActivity(),
                        position,
                        null,
                        "",
                        type
                )
            }
        })
    }

    fun requestAssetData(isTrade: Boolean): Observable<Result<Boolean>>? {
        // Returns null when the fragment is detached or no presenter is attached; otherwise the
        // presenter builds the request for the chosen account key.
        return activity?.let { presenter?.resetTrade(it, getAccountKey(isTrade)) }
    }

    fun requestRecordData(isTrade: Boolean): Observable<Result<Boolean>>? {
        return activity?.let { presenter?.resetGame(it, getAccountKey(isTrade)) }
    }

    private var totalProfit: BigDecimal? = null
    fun updateAssetViews(capitalPrice: BigDecimal?, totalAssetsValue: BigDecimal?, totalProfitValue: BigDecimal?, availablePrice: BigDecimal?) {
        // Each value goes through formatPrice, imported here as toText, which is called on a
        // nullable BigDecimal, so null inputs are passed to it unchanged.
        requireView().findViewById<DinMediumCompatTextView>(R.id.capital_price_text).text = capitalPrice.toText()
        requireView().findViewById<DinMediumCompatTextView>(R.id.total_assets_text).text = totalAssetsValue.toText()
        requireView().findViewById<DinMediumCompatTextView>(R.id.total_profit_text).text = totalProfitValue.toText()
        requireView().findViewById<DinMediumCompatTextView>(R.id.available_price_text).text = availablePrice.toText()
        // The profit value is cached so getTotalProfit can return it without reading the view
        // back.
        totalProfit = totalProfitValue
    }

    fun initViews() {
        // Apply status-bar inset to bg + login container
        requireView().findViewById<AppCompatImageView>(R.id.ivBg).let {
            // If the image already has a final size, its height is extended at once by the
            // status-bar height; otherwise the work waits for the first layout pass.
            if (ViewCompat.isLaidOut(it) && !it.isLayoutRequested) {
                val params = requireView().findViewById<AppCompatImageView>(R.id.ivBg).layoutParams as FrameLayout.LayoutParams
                params.height = it.height + StatusBarUtils.getStatusBarHeight(requireContext())
                requireView().findViewById<AppCompatImageView>(R.id.ivBg).layoutParams = params
            } else {
                it.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                        // The listener removes itself before changing the size. Setting
                        // layoutParams causes another layout, and a listener that stayed attached
                        // would add the status-bar height again on every pass.
                        view.removeOnLayoutChangeListener(this)
                        val params = requireView().findViewById<AppCompatImageView>(R.id.ivBg).layoutParams as FrameLayout.LayoutParams
                        params.height = view.height + StatusBarUtils.getStatusBarHeight(requireContext())
                        requireView().findViewById<AppCompatImageView>(R.id.ivBg).layoutParams = params
                    }
                })
            }
        }
        requireView().findViewById<LinearLayout>(R.id.assets_login_layout).let {
            val params = it.layoutParams as FrameLayout.LayoutParams
            // The login layout is pushed below the status bar as well: if dp(32) returns 96 and
            // the status bar is 72 pixels, the top margin becomes 168.
            params.topMargin = DensityUtils.dp(32) + StatusBarUtils.getStatusBarHeight(requireContext())
            it.layoutParams = params
        }
        // 初始化BannerView
        mBannerViewAdapter = BannerViewAdapter(requireView().findViewById<SwipeLoopViewPager>(R.id.view_page), BannerPosition.BANNER_SIMULATE.value)
        // The loop is started before any data exists; showBanners restarts it once the banner list
        // arrives.
        mBannerViewAdapter.startLoop()
        mBannerViewAdapter.bannerListener = object : BannerListener {
            override fun onBannerClick(position: Int, bannerData: BannerData) {
                // 跳转页面
                SimulateServiceProxy.openBanner(BannerPosition.BANNER_SIMULATE.value, this@MyCompetitionSimulateFragment.context!!, bannerData)
                // The position is reported 1-based, so a click on the first banner sends "1".
                trackBannerClick(bannerData, "my_simulation_banner", "${position + 1}")
                trackEnterStockContest()
            }
        }
        requireView().findViewById<SwipeLoopViewPager>(R.id.view_page).run {
            // The adapter must be attached before the indicator binds to the pager below, so the
            // indicator sees the pages.
            adapter = mBannerViewAdapter
        }
        requireView().findViewById<RoundRectPageIndicator>(R.id.lp_indicator).let {
            // 设置ViewPager
            it.setViewPager(requireView().findViewById<SwipeLoopViewPager>(R.id.view_page))
        }
        requireView().findViewById<TextView>(R.id.simulate_buy_text).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.simulate_sell_text).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.simulate_withdrawn_text).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.simulate_hold_text).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.simulate_query_text).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_share).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_rule).setOnClickListener(this)
        // A debounced click keeps rapid taps from stacking several tip dialogs.
        requireView().findViewById<LinearLayout>(R.id.available_tip_layout).setDebouncedClick {
            PromptOrderDialog(requireContext(), getString(R.string.my_simulate_tip)).show()
        }
        if (pageType == "trade_fund") {
            requireView().findViewById<MediumBoldTextView>(R.id.assets_go_login_view).setBackgroundDrawable(DrawableFactory.createCodeAccountDrawable(requireContext(), 23, ColorUtils.getColor(requireContext(), R.color.white)))
            // Initial visibility follows the current user's login state, with the !! assertion
            // applied to it.
            updateLoginLayouts(SimulateServiceProxy.getCurrentUser()?.isLogin!!)
            requireView().findViewById<MediumBoldTextView>(R.id.assets_go_login_view).setOnClickListener {
                // A successful login only switches to the logged-in layout; the asset values are
                // left to the host to refresh.
                LoginHelper.requireLoginForResult(requireActivity(), "other", buildLoginCallback { setLoginOkCallback { updateLoginLayouts(isLogin = true) } })
            }
        }
    }

    companion object {
        /**
         * The bundle keys match the ones onCreateView reads, so both values reach the type and
         * pageType fields.
         */
        fun newInstance(type: String, pageType: String): MyCompetitionSimulateFragment {
            val fragment = MyCompetitionSimulateFragment()
            val bundle = Bundle()
            bundle.putString("type", type)
            bundle.putString("page_type", pageType)
            fragment.arguments = bundle
            return fragment
        }
    }
}
