/*
 * Shows a looping banner strip, a row of simulated-trading action buttons and, when pageType is
 * "trade_fund", an asset summary that switches with login state. Arguments from newInstance are
 * read in onCreateView before the superclass's onCreateView runs, and initView then builds the
 * banner adapter and attaches every click listener. The lazy base's visibility callbacks ask the
 * presenter for banners, which come back through showBanners, and start or stop the loop. A host
 * can push asset figures with updateAssetsText and get buy or sell eligibility streams keyed by
 * account id or device id.
 */
package com.example.lorrorix.my

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.nortevio.mvp.frameworks.LazyFragment
import com.example.lorrorix.R
import com.example.lorrorix.LorroRixActivity
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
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
import app.dialog.PromptOrderDialog
import app.util.DrawableFactory
import androidx.core.content.ContextCompat.getColor
import app.ext.setDebouncedClick
import app.ext.setVisibleWhen
import app.login.LoginHelper
import app.login.buildLoginCallback
import app.simulate.share.formatPrice
import app.simulate.share.trackEvent
import app.simulate2.SimulateServiceProxy
import io.reactivex.Observable
import mvp.BannerPresenter
import mvp.BannerView
import mvp.ShareEvent
import org.greenrobot.eventbus.EventBus
import java.math.BigDecimal

@NBSInstrumented
class MySimulateFragment : LazyFragment<BannerPresenter>(), BannerView,
    View.OnClickListener {

    /**
     * Gate read only by startBannerLoop and changed only by setVisibleHint; it starts true, so the
     * loop may run before any hint arrives.
     */
    private var visibleHint = true
    /**
     * Empty until onCreateView reads the arguments; it picks the rule page and the tracked
     * simulation type.
     */
    private var type: String = ""
    /**
     * Also empty until onCreateView; it picks the layout and whether the login and asset views are
     * touched.
     */
    private var pageType: String = ""
    /**
     * Holds the totalCapital value last passed to updateAssetsText; it stays null until that first
     * call.
     */
    private var totalProfit: BigDecimal? = null
    /**
     * Assigned in initView from onViewCreated, so the loop, release and banner methods throw if
     * they run before the view exists.
     */
    private lateinit var bannerAdapter: BannerViewAdapter

    companion object {
        private const val EXTRA_TYPE = "type"
        private const val EXTRA_PAGE_TYPE = "page_type"

        /**
         * Both values travel in the arguments Bundle, which the framework keeps when it recreates
         * the fragment, instead of in fields.
         */
        fun newInstance(type: String, pageType: String): MySimulateFragment {
            return MySimulateFragment().apply {
                val bundle = Bundle()
                bundle.putString(EXTRA_TYPE, type)
                bundle.putString(EXTRA_PAGE_TYPE, pageType)
                arguments = bundle
            }
        }
    }

    override fun attachPresenter(presenter: BannerPresenter) {
        this.presenter = presenter
    }

    override fun getLayoutResource(): Int {
        // Only "simulate" gets the simulate layout; any other value, including an empty one, gets
        // the trade layout.
        return if ("simulate" == pageType) {
            R.layout.fragment_my_simulate_layout
        } else {
            R.layout.fragment_my_trade_simulate_layout
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A missing Bundle or key falls back to "", so the fields are never null.
        type = arguments?.getString(EXTRA_TYPE, "") ?: ""
        pageType = arguments?.getString(EXTRA_PAGE_TYPE, "") ?: ""
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * Returns an id, not a URL: the account id when isAccount is true, else the device id, and ""
     * when the proxy gives null.
     */
    fun getTradeUrl(isAccount: Boolean): String {
        return (if (isAccount) SimulateServiceProxy.getAccountId() else SimulateServiceProxy.getDeviceId())
            ?: ""
    }

    fun isTypeLorroRix(): Boolean {
        return "type_simulate_trade" == type
    }

    fun getSimulateType(): String {
        // For example "type_simulate_trade" gives "my_simulation", and any other value, ""
        // included, gives "contest_simulation".
        return if ("type_simulate_trade" == type) "my_simulation" else "contest_simulation"
    }

    fun getTotalProfit(): BigDecimal? {
        return totalProfit
    }

    fun startBannerLoop() {
        // initView and showBanners call startLoop directly, so only this path and its callers
        // respect the hint.
        if (visibleHint) {
            bannerAdapter.startLoop()
        }
    }

    fun stopBannerLoop() {
        bannerAdapter.stopLoop()
    }

    /**
     * simulateType is the 0 to 4 code chosen in onClick. The event is tracked before login is
     * requested, and the activity starts only from the login-ok callback.
     */
    fun launchTradeAction(simulateType: Int) {
        trackEnterSimulation()
        LoginHelper.requireLoginForResult(requireActivity(), "other", buildLoginCallback {
            setLoginOkCallback {
                LorroRixActivity.startWithDetails(
                    requireActivity(),
                    simulateType,
                    null,
                    "",
                    type
                )
            }
        })
    }

    fun trackEnterSimulation() {
        SensorsDataHelper.SensorsDataBuilder()
            .withElementContent("enter_simulation")
            .withParam("source", "contest_mysimulation_icon")
            .withParam("type", getSimulateType())
            .track()
    }

    private fun trackStockContestEntry() {
        // The comparison with true also treats a null result as false.
        if (SimulateServiceProxy.isTradeEnabled(requireActivity()) == true) {
            SensorsDataHelper.SensorsDataBuilder()
                .withElementContent("enter_stock_contest")
                .withParam("source", "my_simulation_banner")
                .track()
        }
    }

    fun updateLoginLayout(login: Boolean) {
        // Any pageType other than "trade_fund" returns without touching either layout.
        if ("trade_fund" != pageType) {
            return
        }
        requireView().findViewById<LinearLayout>(R.id.assets_un_login_layout).setVisibleWhen(!login)
        requireView().findViewById<LinearLayout>(R.id.assets_login_layout).setVisibleWhen(login)
    }

    fun updateAssetsText(
        suspenseProfit: BigDecimal?,
        income: BigDecimal?,
        totalCapital: BigDecimal?,
        totalFunds: BigDecimal?
    ) {
        // Each argument goes to its own view in order: suspenseProfit to capital_price_text,
        // income to total_assets_text, totalCapital to total_profit_text and totalFunds to
        // available_price_text.
        requireView().findViewById<DinMediumCompatTextView>(R.id.capital_price_text).text = suspenseProfit.formatPrice()
        requireView().findViewById<DinMediumCompatTextView>(R.id.total_assets_text).text = income.formatPrice()
        requireView().findViewById<DinMediumCompatTextView>(R.id.total_profit_text).text = totalCapital.formatPrice()
        requireView().findViewById<DinMediumCompatTextView>(R.id.available_price_text).text = totalFunds.formatPrice()
        // Stores the value that getTotalProfit later returns.
        totalProfit = totalCapital
    }

    override fun showBanners(banners: List<BannerData>?) {
        // A null or empty list hides the whole banner container.
        if (banners.isNullOrEmpty()) {
            requireView().findViewById<LinearLayout>(R.id.view_page_container).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.view_page_container).visibility = View.VISIBLE
            bannerAdapter.setData(banners)
            bannerAdapter.startLoop()
            val indicatorView = requireView().findViewById<RoundRectPageIndicator>(R.id.lp_indicator)
            // With one banner the indicator is hidden; with two or more it shows.
            indicatorView.visibility = if (banners.size == 1) View.GONE else View.VISIBLE
        }
    }

    fun queryBuyEligibility(isAccount: Boolean): Observable<Result<Boolean>>? {
        // Returns null when the fragment is detached or the presenter is null, so callers must
        // handle a null stream.
        val activity = activity ?: return null
        return presenter?.resetTrade(activity, getTradeUrl(isAccount))
    }

    fun querySellEligibility(isAccount: Boolean): Observable<Result<Boolean>>? {
        val activity = activity ?: return null
        return presenter?.resetGame(activity, getTradeUrl(isAccount))
    }

    /**
     * Matches the clicked view by equality against each view looked up again; a view that matches
     * none of them does nothing.
     */
    override fun onClick(v: View?) {
        if (v == requireView().findViewById<TextView>(R.id.simulate_buy_text)) {
            launchTradeAction(0)
        } else if (v == requireView().findViewById<TextView>(R.id.simulate_sell_text)) {
            launchTradeAction(1)
        } else if (v == requireView().findViewById<TextView>(R.id.simulate_withdrawn_text)) {
            launchTradeAction(2)
        } else if (v == requireView().findViewById<TextView>(R.id.simulate_hold_text)) {
            launchTradeAction(3)
        } else if (v == requireView().findViewById<TextView>(R.id.simulate_query_text)) {
            launchTradeAction(4)
        } else if (v == requireView().findViewById<TextView>(R.id.tv_share)) {
            EventBus.getDefault().post(ShareEvent())
        } else if (v == requireView().findViewById<TextView>(R.id.tv_rule)) {
            trackEvent("click_traderule")
            // isTypeLorroRix picks which of the two rule pages opens.
            if (isTypeLorroRix()) {
                SimulateServiceProxy.openWebPage(requireActivity(), "模拟炒股规则")
            } else {
                SimulateServiceProxy.openArticle(requireActivity(), "交易规则")
            }
        }
    }

    /**
     * Runs on every return to visibility, so banners are fetched again each time and the loop
     * restarts if the hint allows.
     */
    override fun onUserVisible() {
        super.onUserVisible()
        presenter?.loadBanners()
        startBannerLoop()
    }

    override fun onUserInvisible() {
        super.onUserInvisible()
        stopBannerLoop()
        // Releases the adapter after its loop has stopped; onUserVisible restarts it later.
        bannerAdapter.release()
    }

    fun setVisibleHint(isVisibleToUser: Boolean) {
        // Repeating the same hint returns early, so start and stop are not called twice.
        if (visibleHint == isVisibleToUser) {
            return
        }
        visibleHint = isVisibleToUser
        if (isVisibleToUser) {
            startBannerLoop()
        } else {
            stopBannerLoop()
        }
    }

    fun initView() {
        // The adapter gets the same view_page that it is set on below.
        bannerAdapter = BannerViewAdapter(
            requireView().findViewById<SwipeLoopViewPager>(R.id.view_page),
            BannerPosition.BANNER_SIMULATE.value
        )
        bannerAdapter.startLoop()
        bannerAdapter.setBannerListener(object : BannerListener {
            override fun onBannerClick(position: Int, banner: BannerData) {
                // The non-null assertion on context throws if the fragment is detached when a
                // banner is clicked.
                SimulateServiceProxy.openBanner(BannerPosition.BANNER_SIMULATE.value, context!!, banner)
                // Position is shifted to 1-based for tracking, so the first banner reports "1".
                trackBannerClick(banner, "my_simulation_banner", (position + 1).toString())
                // The contest event is sent only when the trade check returns true.
                trackStockContestEntry()
            }
        })
        val viewPager = requireView().findViewById<SwipeLoopViewPager>(R.id.view_page)
        viewPager.adapter = bannerAdapter
        val indicatorView = requireView().findViewById<RoundRectPageIndicator>(R.id.lp_indicator)
        indicatorView.setViewPager(viewPager)
        requireView().findViewById<TextView>(R.id.simulate_buy_text).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.simulate_sell_text).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.simulate_withdrawn_text).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.simulate_hold_text).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.simulate_query_text).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_share).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_rule).setOnClickListener(this)
        // The tip dialog opens from a debounced click, not a plain listener.
        requireView().findViewById<LinearLayout>(R.id.available_tip_layout).setDebouncedClick {
            PromptOrderDialog(requireContext(), getString(R.string.my_simulate_tip)).show()
        }
        // The login button, its background and the login layouts are set up only for the
        // "trade_fund" page.
        if ("trade_fund" == pageType) {
            val drawable = DrawableFactory.createCodeAccountDrawable(
                requireContext(),
                23,
                getColor(requireContext(), R.color.white)
            )
            requireView().findViewById<MediumBoldTextView>(R.id.assets_go_login_view).background = drawable
            val user = SimulateServiceProxy.getCurrentUser()
            updateLoginLayout(user?.isLogin!!)
            requireView().findViewById<MediumBoldTextView>(R.id.assets_go_login_view).setOnClickListener {
                LoginHelper.requireLoginForResult(requireActivity(), "other", buildLoginCallback {
                    setLoginOkCallback {
                        // After a successful login the layouts switch at once to the logged-in
                        // state without reloading the fragment.
                        updateLoginLayout(true)
                    }
                })
            }
        }
    }

}
