/*
 * Shows two lists of stock signals, an observe pool and a signal pool, under a collapsible header
 * that holds paged icons and a scrolling bulletin. Clicks and EventBus events update the paging
 * and filter fields, then ask QuataLiaSignalPoolModel to fetch. The LiveData observers pass each
 * result through handleSignalData, setAdapterData and insertSignal into two separate
 * SignalRadarAdapter instances. signalPoolMode decides which list is shown, which pool a refresh
 * or next-page call fetches, and which track source is sent. Protected taps set a pending flag
 * before the permission check, and onUserPermissionChangeEvent replays that action once access is
 * granted.
 */
package com.soltetec.newstar.module.quote.quatalia.fragment

import android.text.TextUtils
import androidx.constraintlayout.widget.ConstraintLayout
import ai.radar.addOptional
import ai.radar.checkPermission as radarCheckPermission
import ai.radar.hasPermission
import ai.radar.isClosed
import ai.radar.openPermissionPage
import com.nortevio.marquee.MarqueeView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lorneza.data.Stock
import com.google.android.material.appbar.AppBarLayout
import com.hyphenate.im.R
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMFragment
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.soltetec.newstar.databinding.FragmentQuataLiaSignalPoolLayoutBinding
import com.soltetec.newstar.module.NBApplication
import com.soltetec.newstar.module.quote.quatalia.adapter.SignalRadarAdapter
import com.soltetec.newstar.module.quote.quatalia.formdetail.FormDetailActivity
import com.soltetec.newstar.module.quote.quatalia.view.ShapeTypePopupWindow
import com.soltetec.newstar.module.quote.quatalia.viewmodel.QuataLiaSignalPoolModel
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity
import com.sina.ggt.httpprovider.data.IconListInfo
import com.sina.ggt.httpprovider.data.aisignal.BulletinInfo
import com.sina.ggt.httpprovider.data.aisignal.ShapeListData
import com.sina.ggt.httpprovider.data.aisignal.SignalPoolData
import com.sina.ggt.httpprovider.data.aisignal.SignalRadarInfo
import com.sina.ggt.sensorsdata.SensorsBaseEvent
import common.BooleanHolder
import eventbus.EventBusHelper
import app.ext.ColorUtils
import app.ext.setDebouncedClick
import app.ext.setGone
import app.ext.setVisible
import app.ext.setVisibleWhen
import formcard.FormCardPagerAdapter
import app.base.arch.observeResource
import app.util2.RemoteConfig
import app.util2.StockNavigator
import app.util2.openLoginPage
import app.optional.OptionalTextHolder
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.user.permission.StockCategory
import app.user.permission.UserPermissionManager
import app.permission2.PermissionPurchase
import app.widget.BulletinItemView
import app.widget.RadarLoadMoreView
import app.options.FilterOptions
import app.options.ToggleState
import app.util.MmkvUtils
import app.user.UserHelper
import app.data.UserPermissionChangedEvent
import visibility.ViewVisibilityChecker
import home.feed.WebLoginNavigator
import app.webview.WebViewActivityUtil
import kotlin.math.abs

/**
 * 雷达-信号池
 */
class QuataLiaSignalPoolFragment : BaseMVVMFragment<QuataLiaSignalPoolModel, FragmentQuataLiaSignalPoolLayoutBinding>(), BaseQuickAdapter.RequestLoadMoreListener, PermissionPurchase.OnSuccessListener {

    //为 true 时展示观察池列表
    private var signalPoolMode = true

    /**
     * Each pending flag is set before a permission check and cleared only when the check passes,
     * so onUserPermissionChangeEvent can replay the tap later. For pendingOptionalAdd the replay
     * is openSignalDetail, whether the flag came from the stock-info tap or the add-optional tap.
     */
    private var pendingOptionalAdd = false
    private var pendingFormDetail = false
    private var pendingIconClick = false

    //筛选条件（多选筛选）
    private var shapeCodes: List<String>? = null

    /**
     * Read from MMKV at the start of every onShapeChangedEvent. While it is false, a filter tap
     * refetches the shape models, and a filter change updates no list.
     */
    private var completed = false

    /**
     * Names from the last strict filter event. They are handed back to the popup each time it
     * opens, so the earlier choice is shown again.
     */
    private val selectedShapes = arrayListOf<String>()

    /**
     * Created on first use with requireContext(), so it must not be touched before the fragment is
     * attached.
     */
    private val shapePopup by lazy { ShapeTypePopupWindow(requireContext()) }

    /**
     * Starts with an empty list. The bulletins observer replaces its data and then restarts
     * flipping.
     */
    private val marqueeFactory by lazy { BulletinItemView(requireContext()).apply { setData(emptyList()) } }

    /**
     * Assigned in initView. Any read before that throws UninitializedPropertyAccessException.
     */
    private lateinit var bulletinMarquee: MarqueeView<ConstraintLayout, BulletinInfo>

    private var headerAdapter: FormCardPagerAdapter? = null

    /**
     * Mirrors the optional checkbox and is passed to every pool fetch as the optional-only flag.
     */
    private var optionalChecked = false

    //是否重新加载
    private var reloading = false
    /**
     * Paging cursor. Null means the next result replaces the list (first page or refresh);
     * non-null means it is appended. onLoadMoreRequested sets it from the last row's signalTime,
     * and every reset path sets it back to null.
     */
    private var lastSignalTime: Long? = null

    //   用户已手动操作
    private var userInteracted = false

    /**
     * The row most recently tapped. onUserPermissionChangeEvent reads it again when it replays a
     * pending row action.
     */
    private var selectedInfo: SignalRadarInfo? = null

    /**
     * The header icon most recently tapped, kept so pendingIconClick can be replayed with the same
     * icon.
     */
    private var selectedIcon: IconListInfo? = null
    /**
     * Set by the filter tap. The popup opens only from the app bar offset listener once the bar is
     * fully collapsed, and this flag is cleared there.
     */
    private var pendingShapeFilter = false
    /**
     * True from onLoadMoreRequested until the next reset. While it is true, an empty result ends
     * paging instead of showing the empty page, and the radar status view keeps its state.
     */
    private var loadingMore = false

    /**
     * Two separate adapters with the same setup. observeAdapter backs rvObserveList and
     * signalAdapter backs rvSignalList.
     */
    private val observeAdapter by lazy { SignalRadarAdapter().also { setupSignalAdapter(it) } }
    private val signalAdapter by lazy { SignalRadarAdapter().also { setupSignalAdapter(it) } }

    /**
     * Holds only the most recent page. It is replaced on every non-null result.
     */
    private var currentSignals = mutableListOf<SignalRadarInfo>()
    /**
     * Accumulated copies used for live inserts. signalPoolSignals collects observe-pool pages and
     * feeds observeAdapter. observeSignals collects signal-pool pages and feeds signalAdapter.
     */
    private var signalPoolSignals = mutableListOf<SignalRadarInfo>()
    private var observeSignals = mutableListOf<SignalRadarInfo>()

    /**
     * signalPoolData holds the last observePool result and observePoolData the last signalPool
     * result. handleSignalData only checks whether either of them is still null.
     */
    private var signalPoolData: SignalPoolData? = null
    private var observePoolData: SignalPoolData? = null

    /**
     * Integer quotient of offset and scroll range, so it is only ever 0 or 1.
     */
    private var scrollPercent = 0
    private var headerHeight = 0
    /**
     * Trading status from the last pool result. The signal-pool button reads it to decide whether
     * tips are shown.
     */
    private var tradingStatus = ""

    /**
     * Sets up paging and child-click routing for either adapter. Each click first stores the row
     * in selectedInfo, so a later replay after a permission change uses that same row.
     */
    private fun setupSignalAdapter(adapter: SignalRadarAdapter) {
        adapter.run {
            setLoadMoreView(RadarLoadMoreView())
            setEnableLoadMore(true)
        }
        adapter.setOnItemChildClickListener { clickedAdapter, view, position ->
            val item = clickedAdapter.data[position] as SignalRadarInfo
            selectedInfo = item
            when (view.id) {
                // Opens the shape's form detail. The track source depends on which pool is
                // visible.
                com.nortevio.silver.R.id.cl_status_container -> {
                    pendingFormDetail = true
                    // When the check fails, the pending flag stays set and the handler returns.
                    // onUserPermissionChangeEvent finishes the action once access arrives.
                    if (!checkPermission(getTrackSource())) return@setOnItemChildClickListener
                    pendingFormDetail = false
                    FormDetailActivity.start(requireContext(), item.shapeName.orEmpty(), item.shapeCode.orEmpty(), if (signalPoolMode) "leida_signal_pool_gcc" else "leida_signal_pool_xhc")
                }
                // Opens the stock's quote detail. It uses pendingOptionalAdd as its replay flag.
                com.nortevio.silver.R.id.cl_stock_info_container -> {
                    pendingOptionalAdd = true
                    if (!checkPermission(getTrackSource())) return@setOnItemChildClickListener
                    pendingOptionalAdd = false
                    openSignalDetail(item)
                }
                // Adds the stock to the optional list for same-job users or logged-in users.
                // Anyone else is sent to the login page.
                com.nortevio.silver.R.id.iv_add_optional -> {
                    pendingOptionalAdd = true
                    if (!checkPermission(getTrackSource())) return@setOnItemChildClickListener
                    pendingOptionalAdd = false
                    // leida_xhc when the signal list is shown, leida_gcc when the observe list is
                    // shown.
                    val trackSource = if (!signalPoolMode) "leida_xhc" else "leida_gcc"
                    if (StockNavigator.isSameJobUser(context)) {
                        addOptional(requireContext(), item.stockName, item.market, item.symbol, trackSource)
                    } else if (UserHelper.getInstance().isLogin()) {
                        addOptional(requireContext(), item.stockName, item.market, item.symbol, trackSource)
                    } else {
                        activity?.openLoginPage("other")
                    }
                }
            }
        }
    }

    /**
     * Whether rows are replaced or appended is decided by lastSignalTime, not by append. The
     * append argument only reaches setShowDetail, and callers pass isObservePage there. A page of
     * fewer than 20 rows ends paging: 20 rows calls loadMoreComplete, while 7 rows calls
     * loadMoreEnd. An empty page never gets here, because handleSignalData returns earlier.
     */
    private fun setAdapterData(list: List<SignalRadarInfo>, append: Boolean, adapter: SignalRadarAdapter) {

        adapter.setShowDetail(append)

        // 根据是否追加来决定数据
        if (lastSignalTime == null) {
            // --- 这是首次加载或下拉刷新 ---
            adapter.setNewData(list)
        } else {
            // --- 这是加载更多 ---
            adapter.addData(list)
        }


        // 更新加载更多状态
        if (list.size < 20) {
            adapter.loadMoreEnd()
        } else {
            adapter.loadMoreComplete()
        }
    }

    /**
     * Keeps exactly one of the two lists visible.
     */
    private fun switchListVisibility(showObserve: Boolean) {
        viewBinding.apply {
            rvSignalList.setVisibleWhen(!showObserve)
            rvObserveList.setVisibleWhen(showObserve)
        }
    }

    companion object {
        fun newInstance(): QuataLiaSignalPoolFragment = QuataLiaSignalPoolFragment()
    }

    override
    /**
     * Wires every click and scroll listener, the header pager, the marquee and both adapters, then
     * sets the no-permission layout from the current permission. It registers with EventBus here,
     * and onDestroyView unregisters.
     */
    fun initView() {
        EventBusHelper.register(this)
        val binding = viewBinding
        binding.titleBar.ivLeft.setDebouncedClick { requireActivity().finish() }
        binding.titleBar.ivRight.setDebouncedClick {
            SensorsBaseEvent.onEvent("view_instructions")//查看说明
            startActivity(WebViewActivityUtil.buildQuataLiaDescIntent(requireContext()))
        }
        // Refresh clears the paging state first so both pools load as first pages. loadData
        // fetches them with the current optional and shape filters.
        binding.refreshLayout.setOnRefreshListener { _ ->
            loadingMore = false
            lastSignalTime = null
            loadData()
        }

        // Error taps reload everything through loadData. Empty taps do nothing.
        binding.progressContent.setProgressItemClickListener(object : ProgressContent.ProgressItemClickListener {
            override fun onErrorClick() {
                loadData()
            }

            override fun onEmptyClick() {

            }

        })

        // A check collapses the header. A same-job user who is not logged in is sent to login and
        // nothing is fetched. Otherwise wb() refetches the first page of the visible pool only.
        binding.cbOptional.setOnCheckedChangeListener { _, isChecked ->
            userInteracted = true
            optionalChecked = isChecked
            if (isChecked) {
                binding.appBarLayout.setExpanded(false)
            }
            val event = if (isChecked) "click_optional" else "cancel_optional_check_box"
            SensorsBaseEvent.onEvent(event)
            if (StockNavigator.isSameJobUser(requireContext()) && !UserHelper.getInstance().isLogin()) {
                activity?.openLoginPage("other")
                return@setOnCheckedChangeListener
            }

            wb()
        }

        // Highlights the filter and asks for the popup through pendingShapeFilter, then collapses
        // the bar so the offset listener can open it. The shape models are refetched until the
        // MMKV flag reports them complete.
        binding.llFilter.setOnClickListener {

            userInteracted = true

            binding.ivFilter.isSelected = true

            binding.tvFilter.setTextColor(ColorUtils.getColor(requireContext(), R.color.common_brand_blue))

            SensorsBaseEvent.onEvent("click_shape_check_box")

            pendingShapeFilter = true

            binding.appBarLayout.setExpanded(false)

            if (!completed) {

                viewModel.fetchOpinionModels()

            }

        }

        // verticalOffset runs from 0 (expanded) to minus totalScrollRange (collapsed). With a
        // range of 300, an offset of -300 gives 1 and -299 gives 0, so a pending popup opens only
        // at full collapse. The three update calls push header, icon pager and status view
        // visibility into view-model LiveData, whose observers start or stop polling. All of this
        // is skipped while the fragment is hidden or detached.
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (!isHidden && !isDetached) {
                scrollPercent = abs(verticalOffset / appBarLayout.totalScrollRange)
                if (pendingShapeFilter && scrollPercent == 1) {
                    pendingShapeFilter = false
                    toggleShapePopup()
                }
                updateHeaderVisibility(verticalOffset)
                updateBannerState(verticalOffset)
                updateScrollState(verticalOffset)
            }
        })

        // renderHeaderIcons later fills this adapter with pages of icons.
        headerAdapter = FormCardPagerAdapter(binding.headrLayout.columnViewPage, "").also {
            binding.headrLayout.columnViewPage.adapter = it
        }

        // Works like the row handlers but uses the fixed source leida_signal_pool_icon. When
        // access is granted it opens form detail with the icon's name and content.
        headerAdapter?.setItemClickListener { info, _ ->
            pendingIconClick = true
            selectedIcon = info
            if (radarCheckPermission(requireActivity(), "leida_signal_pool_icon", "leida_signal_pool_icon")) {
                pendingIconClick = false
                FormDetailActivity.start(requireContext(), info.name.orEmpty(), info.content.orEmpty(), "leida_signal_pool_icon")
            }
        }

        // Unchecked cast: it assumes the layout's marquee holds ConstraintLayout items bound to
        // BulletinInfo.
        @Suppress("UNCHECKED_CAST")
        bulletinMarquee = binding.headrLayout.marqueeView as MarqueeView<ConstraintLayout, BulletinInfo>

        bulletinMarquee.setMarqueeFactory(marqueeFactory)

        // Builds a Stock from the bulletin. Same-job users and users authorized for AI_RADAR_STOCK
        // go straight to quote detail with the source leida_zjkb. Everyone else is routed by login
        // state and remote extend state instead.
        bulletinMarquee.setOnItemClickListener { _, data, _ ->

            if (data != null) {

                val name = data.name

                val symbol = data.symbol

                val market = data.market

                val stock = Stock()

                stock.name = name

                stock.symbol = symbol

                stock.market = market

                if (StockNavigator.isSameJobUser(requireContext()).not()) {

                    val permissionCategory = StockCategory.AI_RADAR_STOCK

                    if (UserPermissionManager.getInstance().hasStockAuthorized(permissionCategory).not()) {

                        if (UserHelper.getInstance().isLogin()) {

                            // State "2" opens the purchase flow. State "0" calls checkNotSameJob
                            // with this fragment as the success listener, so onSuccess reloads.
                            // Any other state falls back to checkLoginAndPermission, and its
                            // return value is not used.
                            val state = RemoteConfig.getExtendState(NBApplication.getInstance())

                            when (state) {

                                "2" -> {

                                    PermissionPurchase(requireContext()).openPermission(permissionCategory, null)

                                }

                                "0" -> {

                                    StockNavigator.checkNotSameJob(requireActivity(), permissionCategory, "beixiang_xingkong", this)

                                }

                                else -> {

                                    checkLoginAndPermission("beixiang_xingkong")

                                }

                            }

                        } else {

                            activity?.openLoginPage("other")

                        }

                        // Returning here keeps users without authorization out of quote detail.
                        return@setOnItemClickListener

                    }

                }

                requireContext().startActivity(QuotationDetailActivity.buildIntent(requireContext(), stock, "leida_zjkb"))

            }

        }

        binding.rvObserveList.adapter = observeAdapter

        binding.rvSignalList.adapter = signalAdapter

        // Switches to the observe pool. It hides tips, clears paging, shows the observe list and
        // fetches its first page with the current optional and shape filters.
        viewBinding.radarStatusView.bindGccClick("ai_leida") {


            viewBinding.tvTips.setGone()

            // Once true, handleSignalData no longer switches lists or radar mode by trading
            // status. No code in this class sets it back to false.
            reloading = true

            loadingMore = false

            lastSignalTime = null

            // The view model is told about the mode only when it actually changes. This test must
            // run before signalPoolMode is overwritten, because it reads the old value.
            if (!signalPoolMode) {

                viewModel.setObserveMode(true)

            }

            signalPoolMode = true

            switchListVisibility(true)

            viewBinding.radarStatusView.switchRadar("ai_leida", true)

            viewModel.fetchObservePool(

                null,

                optionalChecked,

                shapeCodes = shapeCodes

            )

        }

        // Switches to the signal pool. Tips are shown only for a logged-in user with permission
        // whose last trading status is not closed; otherwise the tips are left as they were.
        viewBinding.radarStatusView.bindXhcClick("ai_leida") {

            if (UserHelper.getInstance().isLogin() && hasPermission(requireContext())) {

                viewBinding.tvTips.setVisibleWhen(!isClosed(tradingStatus))

                viewBinding.rlNoPermissionLayout.setGone()

            }

            reloading = true

            loadingMore = false

            lastSignalTime = null

            switchListVisibility(false)

            viewBinding.radarStatusView.switchRadar("ai_leida", false)

            if (signalPoolMode) {

                viewModel.setObserveMode(false)

            }

            signalPoolMode = false

            // Fetches the first signal-pool page. lastSignalTime was cleared above, so the result
            // replaces the list.
            viewModel.fetchSignalPool(

                null,

                optionalChecked,

                shapeCodes = shapeCodes

            )

        }

        // Sets the initial gate. Without permission the prompt replaces tips and filters. With
        // permission, tips start visible only in signal-pool mode.
        if (!hasPermission(requireContext())) {

            viewBinding.rlNoPermissionLayout.setVisible()

            viewBinding.tvTips.setGone()

            viewBinding.rlFilterLayout.setGone()

        } else {

            viewBinding.rlNoPermissionLayout.setGone()

            viewBinding.tvTips.setVisibleWhen(!signalPoolMode)

            viewBinding.rlFilterLayout.setVisible()

        }

        // Routes a user without permission. State "2" asks for login, then opens purchase. State
        // "0" goes through checkNotSameJob. Otherwise an expired user gets the permission page, a
        // logged-in user who is not expired gets WebLoginNavigator with the mode's source, and a
        // logged-out user gets login.
        viewBinding.rlNoPermissionLayout.setDebouncedClick {

            if (!hasPermission(requireContext())) {

                val state = RemoteConfig.getExtendState(NBApplication.getInstance())

                if (state == "2") {

                    if (UserHelper.getInstance().isLogin().not()) {

                        activity?.openLoginPage("other")

                        return@setDebouncedClick

                    }

                    PermissionPurchase(requireContext()).openPermission(StockCategory.AI_RADAR_STOCK, null)

                } else if (state == "0") {

                    StockNavigator.checkNotSameJob(requireContext(), StockCategory.AI_RADAR_STOCK, getTrackSource(), this)

                } else {

                    if (UserHelper.getInstance().isLogin()) {

                        if (UserPermissionManager.getInstance().isStockExpired(StockCategory.AI_RADAR_STOCK)) {

                            openPage(getTrackSource())

                        } else {

                            if (hasPermission(requireContext())) {

                                return@setDebouncedClick

                            }

                            WebLoginNavigator.start(requireContext(), 5, if (signalPoolMode) "leida_signal_pool_gcc" else "leida_signal_pool_xhc")

                        }

                    } else {

                        activity?.openLoginPage("other")

                    }

                }

            }

        }

    }

    /**
     * Starts the live signal and trade-status subscriptions, then loads everything. The
     * permission-changed event and onSuccess call it again.
     */
    override fun initData() {

        viewModel.subscribeSignals()

        viewModel.subscribeTradeStatus()

        loadData()

    }

    /**
     * Restarts bulletin, icon and pool polling. Pool polling follows the current mode.
     */
    override fun onFragmentVisible(isFirstInvisible: Boolean) {

        super.onFragmentVisible(isFirstInvisible)

        viewModel.startBulletinPolling(true)

        viewModel.startColumnPolling(true)

        viewModel.switchPoolPolling(true, signalPoolMode)

    }

    /**
     * Stops the same three polls started in onFragmentVisible.
     */
    override fun onFragmentInvisible(isFirstVisible: Boolean) {

        super.onFragmentInvisible(isFirstVisible)

        viewModel.stopBulletinPolling()

        viewModel.stopColumnPolling()

        viewModel.switchPoolPolling(false, signalPoolMode)

    }

    /**
     * Returns true for same-job users, or for logged-in users who are not expired and have
     * permission. Otherwise it opens the page that applies, checking login first, then expiry,
     * then permission, and returns false.
     */
    private fun checkLoginAndPermission(trackSource: String): Boolean {

        if (StockNavigator.isSameJobUser(requireContext())) {

            return true

        }

        return when {

            !UserHelper.getInstance().isLogin() -> {

                activity?.openLoginPage("other")

                false

            }

            UserPermissionManager.getInstance()

                .isStockExpired(StockCategory.AI_RADAR_STOCK) -> {

                openPage(trackSource)

                false

            }

            !hasPermission(requireContext()) -> {

                WebLoginNavigator.start(requireContext(), 5, trackSource)

                false

            }

            else -> true

        }

    }

    /**
     * Sends getTrackSource() as the first source and the caller's value as the second.
     */
    private fun checkPermission(trackSource: String): Boolean {

        val activity = this.requireActivity()

        return radarCheckPermission(activity, getTrackSource(), trackSource)

    }

    private fun openPage(trackSource: String) {

        openPermissionPage(requireContext(), trackSource)

    }

    /**
     * Fetches icons, bulletins, shape models, trade status and the first page of both pools,
     * whatever the mode. Each pool result arrives through its own observer. Paging fields are not
     * reset here; the refresh listener clears them first.
     */
    private fun loadData() {

        viewModel.fetchIconList()

        viewModel.fetchBulletins()

        viewModel.fetchOpinionModels()

        viewModel.fetchTradeStatus()

        viewModel.fetchObservePool(null, optionalChecked, shapeCodes = shapeCodes)

        viewModel.fetchSignalPool(null, optionalChecked, shapeCodes = shapeCodes)

    }

    /**
     * leida_signal_pool_gcc while the observe list is shown, leida_signal_pool_xhc otherwise.
     */
    private fun getTrackSource(): String {

        return if (signalPoolMode) "leida_signal_pool_gcc" else "leida_signal_pool_xhc"

    }

    /**
     * The header counts as visible while less than half of it is scrolled away. With a height of
     * 200, an offset of -99 gives true and -100 gives false. Writing only on change means the
     * polling observer runs once per transition.
     */
    private fun updateHeaderVisibility(offset: Int) {

        // 获取 Binding

        val binding = viewBinding

        headerHeight = binding.headrLayout.headerContainer.height

        val isVisible = abs(offset) < (headerHeight / 2)

        // 只在值变化时更新 LiveData

        val liveData = viewModel.headerVisible

        if (liveData.value != isVisible) {

            liveData.value = isVisible

        }

    }

    /**
     * Splits icons into pages of six. Fourteen icons give totalPages 3, with pages [0,6), [6,12)
     * and [12,14). A null or empty list hides the pager. The indicator appears only when there is
     * more than one page.
     */
    private fun renderHeaderIcons(iconList: List<IconListInfo>?) {

        val binding = viewBinding

        if (iconList.isNullOrEmpty()) {

            binding.headrLayout.columnViewPage.setGone(); return

        }

        val groups = mutableListOf<List<IconListInfo>>()

        val pageSize = 6

        val totalPages = (iconList.size / pageSize) + if (iconList.size % pageSize != 0) 1 else 0

        if (totalPages == 0) {

            groups.add(iconList)

        } else {

            for (i in 0 until totalPages) {

                val end = if (i == totalPages - 1) iconList.size else (i + 1) * pageSize

                groups.add(iconList.subList(i * pageSize, end))

            }

        }

        binding.headrLayout.columnViewPage.setVisible()

        // Moves the pager back to the first page before the new groups are set.
        binding.headrLayout.columnViewPage.setCurrentItem(0)

        headerAdapter?.setData(groups)

        if (totalPages > 1) {

            binding.headrLayout.pageIndicator.setVisible()

            binding.headrLayout.pageIndicator.setGap(5f)

            binding.headrLayout.pageIndicator.setViewPager(binding.headrLayout.columnViewPage)

        } else {

            binding.headrLayout.pageIndicator.setGone()

        }

    }

    /**
     * Visibility is measured on the icon pager by ViewVisibilityChecker, not taken from the
     * offset. It is stored on change only, and that drives column polling.
     */
    private fun updateBannerState(offset: Int) {

        val isVisible = ViewVisibilityChecker.isVisible(viewBinding.headrLayout.columnViewPage)

        val liveData = viewModel.columnVisible

        if (liveData.value != isVisible) {

            liveData.value = isVisible

        }

    }

    /**
     * Measures the radar status view and stores the result on change only. The observer of this
     * value turns pool polling on or off.
     */
    private fun updateScrollState(offset: Int) {

        val isVisible = ViewVisibilityChecker.isVisible(viewBinding.radarStatusView)

        val liveData = viewModel.statusViewVisible

        if (liveData.value != isVisible) {

            liveData.value = isVisible

        }

    }

    /**
     * "closed" shows the signal list and forces signal-pool mode, telling the view model only if
     * the mode was observe. "preparing", "pause" and "checking" show the observe list and always
     * set observe mode. Any other status changes nothing.
     */
    private fun updateStatusViews(tradingStatus: String) {

        when (tradingStatus) {

            "closed" -> {

                viewBinding.rvObserveList.setGone()

                viewBinding.rvSignalList.setVisible()

                viewBinding.radarStatusView.switchRadar("ai_leida", false)

                if (!signalPoolMode) return

                signalPoolMode = false

                viewModel.setObserveMode(false)

            }

            "preparing", "pause", "checking" -> {

                viewBinding.rvObserveList.setVisible()

                viewBinding.rvSignalList.setGone()

                viewBinding.radarStatusView.switchRadar("ai_leida", true)

                signalPoolMode = true

                viewModel.setObserveMode(true)

            }

        }

    }

    /**
     * Runs only with permission. In signal-pool mode, tips show during preparing, checking or
     * pause. In observe mode they are hidden.
     */
    private fun updateTips(tradingStatus: String) {

        if (hasPermission(requireContext())) {

            if (!signalPoolMode) {

                viewBinding.tvTips.setVisibleWhen(
                    tradingStatus == "preparing" ||

                        tradingStatus == "checking" ||

                        tradingStatus == "pause"

                )

            } else {

                viewBinding.tvTips.setGone()

            }

        }

    }

    /**
     * With no optional or shape filter the text is "No intraday stock signals yet"; with a filter
     * it is "No stocks match the criteria".
     */
    private fun updateEmptyText() {

        if (!optionalChecked && shapeCodes.isNullOrEmpty()) {

            viewBinding.progressContent.setEmptyText("暂无盘中股票信号")

        } else {

            viewBinding.progressContent.setEmptyText("暂无符合要求的股票")

        }

    }

    /**
     * Until the user touches the optional or filter control, whether they can be clicked follows
     * whether any rows exist; after that it is left as it is. The filter label is recoloured only
     * when no shape filter is active, so an active filter keeps its blue.
     */
    private fun updateFilterColors(hasSignal: Boolean) {

        if (!userInteracted) {

            viewBinding.cbOptional.isClickable = hasSignal

            viewBinding.llFilter.isClickable = hasSignal

        }

        viewBinding.tvOptional.setTextColor(

            if (hasSignal) ColorUtils.getColor(requireContext(), R.color.common_text_light_black)

            else ColorUtils.getColor(requireContext(), R.color.common_text_mid_black)

        )

        if (shapeCodes.isNullOrEmpty()) {

            viewBinding.tvFilter.setTextColor(

                if (hasSignal) ColorUtils.getColor(requireContext(), R.color.common_text_light_black)

                else ColorUtils.getColor(requireContext(), R.color.common_text_mid_black)

            )

        }

    }

    /**
     * On a first page or refresh this shows the empty page. While paging it ends load-more on the
     * adapter that asked for the page.
     */
    private fun finishLoading(isObservePage: Boolean) {

        if (loadingMore.not()) {

            viewBinding.progressContent.showEmpty()

        } else {

            if (isObservePage) {

                observeAdapter.loadMoreEnd()

            } else {

                signalAdapter.loadMoreEnd()

            }

        }

    }

    /**
     * Removes duplicates in place through a HashSet, so the original order is not kept. The same
     * list object is returned. ["a","b","a"] becomes two entries.
     */
    private fun distinctShapes(list: MutableList<String>): List<String> {

        val nonRepeatList = HashSet<String>(list)

        list.clear()

        list.addAll(nonRepeatList)

        return list

    }


    /**
     * 处理信号数据
     * @param isObservePage 是否为观察池页面
     * @param result 信号池数据
     */
    private fun handleSignalData(isObservePage: Boolean, result: SignalPoolData?) {

        // Stops the refresh spinner before any branch, so it ends on null, empty and full results
        // alike.
        viewBinding.refreshLayout.finishRefresh()

        // A null result hides tips and the no-permission prompt, picks the empty text and ends
        // loading.
        if (result == null) {

            viewBinding.tvTips.setGone()

            viewBinding.rlNoPermissionLayout.setGone()

            updateEmptyText()

            finishLoading(isObservePage)

            return

        }

        // 1. 更新状态与数据

        tradingStatus = result.tradingStatus

        // The radar status header changes only on first pages or refresh, not on appended pages.
        if (!loadingMore) {

            viewBinding.radarStatusView.setObserveStatus(result.tradingStatus)

        }

        currentSignals = result.signals.orEmpty().toMutableList()

        // 2. UI 状态判定与分支

        if (currentSignals.isEmpty()) {

            updateEmptyText()

            finishLoading(isObservePage)

            updateFilterColors(false)

            return

        }

        // --- 核心：数据加载成功 ---

        updateFilterColors(true)

        viewBinding.progressContent.showContent()

        // 3. 非重置状态下的UI刷新

        if (!reloading) {

            // Rows go to the observe list unless isClosed reports the market closed.
            val shouldSwitchToObserve = !isClosed(result.tradingStatus)

            // Until both pool observers have delivered at least once, a first page switches
            // progressContent back to the empty view.
            if (!loadingMore && (observePoolData == null || signalPoolData == null)) {

                viewBinding.progressContent.showEmpty()

            }

            switchListVisibility(shouldSwitchToObserve)

            updateStatusViews(result.tradingStatus)

        }

        updateTips(result.tradingStatus)

        // 4. 处理分页状态与列表更新

        if (currentSignals.size >= 20) {

            // Paging is enabled on both adapters once any page reaches 20 rows. A shorter first
            // page leaves paging unbound.
            observeAdapter.setOnLoadMoreListener(this, viewBinding.rvObserveList)

            signalAdapter.setOnLoadMoreListener(this, viewBinding.rvSignalList)

        }
        // Observe pages are added to signalPoolSignals and signal pages to observeSignals, and
        // each list is cleared on a first page. insertSignal later puts these copies back into the
        // adapters, so earlier pages survive live inserts.
        if (isObservePage) {
            if (lastSignalTime == null) signalPoolSignals.clear()
            signalPoolSignals.addAll(result.signals.orEmpty())
            setAdapterData(currentSignals, isObservePage, observeAdapter)
        } else {
            if (lastSignalTime == null) observeSignals.clear()
            observeSignals.addAll(result.signals.orEmpty())
            setAdapterData(currentSignals, isObservePage, signalAdapter)
        }

    }

    /**
     * Ignores null rows and rows with an empty symbol. A row is inserted when no shape filter is
     * set or when the filter contains its shapeCode; an empty filter list therefore inserts
     * nothing. It is put at the front of both copies, but only the visible mode's adapter is
     * redrawn.
     */
    private fun insertSignal(info: SignalRadarInfo?, isObservePool: Boolean) {
        if (info == null || TextUtils.isEmpty(info.symbol)) return
        if ((shapeCodes == null || shapeCodes?.contains(info.shapeCode) == true)) {
            signalPoolSignals.add(0, info)
            observeSignals.add(0, info)
            if (isObservePool) {
                observeAdapter.replaceData(signalPoolSignals)
            } else {
                signalAdapter.replaceData(observeSignals)
            }
        }
    }

    /**
     * Shows the popup when it is closed and dismisses it when it is open. After showing, the
     * previous selection is applied again.
     */
    private fun toggleShapePopup() {

        val binding = viewBinding

        if (shapePopup.isShowing) {

            shapePopup.dismiss()

        } else {

            shapePopup.showPopupWindow(binding.rlFilterLayout)

            shapePopup.applySelection(selectedShapes)

        }

    }

    /**
     * The source comes from the row's kind, leida_xhc or leida_gcc, not from the current mode. A
     * row of neither kind opens nothing.
     */
    private fun openSignalDetail(item: SignalRadarInfo) {
        if (item.isSignalPoolData()) {
            val stock = Stock().apply {
                name = item.stockName
                market = item.market
                symbol = item.symbol
            }
            startActivity(QuotationDetailActivity.buildIntent(requireContext(), stock, "leida_xhc"))
        } else if (item.isObservablePoolData()) {
            val stock = Stock().apply {
                name = item.stockName
                market = item.market
                symbol = item.symbol
            }
            startActivity(QuotationDetailActivity.buildIntent(requireContext(), stock, "leida_gcc"))
        }
    }

    /**
     * Observers marked this@QuataLiaSignalPoolFragment follow the fragment lifecycle, and the rest
     * follow viewLifecycleOwner.
     */
    override fun initViewModel() {

        bindViewModel {

            iconList.observe(this@QuataLiaSignalPoolFragment) { renderHeaderIcons(it) }

            // The header and icon-pager visibility values start or stop bulletin and icon polling.
            // The status view value toggles pool polling for the current mode.
            headerVisible.observe(viewLifecycleOwner) { visible ->

                if (visible == true) startBulletinPolling(true) else stopBulletinPolling()

            }

            columnVisible.observe(viewLifecycleOwner) { visible ->

                if (visible == true) startColumnPolling(true) else stopColumnPolling()

            }

            statusViewVisible.observe(viewLifecycleOwner) { visible ->

                switchPoolPolling(visible == true, signalPoolMode)

            }

            // A shape-model error gives the popup an empty ShapeListData, so stale shapes are not
            // kept.
            opinionModels.observeResource(viewLifecycleOwner, { it.data?.let { data -> shapePopup.setShapeData(data) } }, { shapePopup.setShapeData(ShapeListData()) })

            bulletins.observe(this@QuataLiaSignalPoolFragment) { list ->

                marqueeFactory.setData(list)

                bulletinMarquee.startFlipping()

            }

            // The observe result is stored in signalPoolData and handled as the observe page. Only
            // the success callback is given; failures come through loadFailed.
            observePool.observeResource(this@QuataLiaSignalPoolFragment, { res -> val data = res.data

                signalPoolData = data

                handleSignalData(true, data)

            })

            // The signal result is stored in observePoolData and handled as the signal page.
            signalPool.observeResource(this@QuataLiaSignalPoolFragment, { res -> val data = res.data

                observePoolData = data

                handleSignalData(false, data)

            })

            // Live signals go to the copy behind the currently visible list.
            newSignal.observe(this@QuataLiaSignalPoolFragment) { insertSignal(it, signalPoolMode) }

            // A null status is passed as an empty string. With permission, that hides tips in
            // either mode.
            tradeStatus.observe(viewLifecycleOwner) { updateTips(it?.tradingStatus ?: "") }

            // Passes signalPoolMode as the observe flag, so a failed page ends load-more on the
            // adapter that is shown.
            loadFailed.observe(viewLifecycleOwner) {

                viewBinding.refreshLayout.finishRefresh()

                finishLoading(signalPoolMode)

            }

        }

    }

    /**
     * Releases the view model and stops EventBus delivery together with the view.
     */
    override fun onDestroyView() {

        super.onDestroyView()

        viewModel.release()

        EventBusHelper.unregister(this)

    }

    /**
     * The cursor is the signalTime of the last row in the visible adapter. An empty adapter gives
     * null, which makes the next result replace the list instead of appending.
     */
    override fun onLoadMoreRequested() {

        loadingMore = true

        if (signalPoolMode) {

            lastSignalTime = observeAdapter.data.lastOrNull()?.signalTime

            viewModel.fetchObservePool(lastSignalTime, optionalChecked, shapeCodes = shapeCodes)

        } else {

            lastSignalTime = signalAdapter.data.lastOrNull()?.signalTime

            viewModel.fetchSignalPool(lastSignalTime, optionalChecked, shapeCodes = shapeCodes)

        }

    }

    /**
     * Refreshes the gate and reloads everything. A logged-out user stops there. With permission,
     * each pending row or icon action is replayed once. Without it, state "2" opens purchase and
     * state "0" does nothing. Otherwise an expired user gets the permission page, with the mode's
     * source if a row action is pending or the icon source if not; a user who is not expired gets
     * WebLoginNavigator.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)

    fun onUserPermissionChangeEvent(event: UserPermissionChangedEvent) {

        val hasPermission = hasPermission(requireContext())

        viewBinding.rlNoPermissionLayout.setVisibleWhen(!hasPermission)

        viewBinding.rlFilterLayout.setVisibleWhen(hasPermission)

        initData()

        if (!UserHelper.getInstance().isLogin()) return

        val currentTrackSource = getTrackSource()
        val defaultTrackSource = "leida_signal_pool_icon"
        if (hasPermission) {
            if (pendingOptionalAdd) {
                pendingOptionalAdd = false
                selectedInfo?.let { openSignalDetail(it) }
            }
            if (pendingFormDetail) {
                pendingFormDetail = false
                selectedInfo?.let {
                    FormDetailActivity.start(requireContext(), it.shapeName.orEmpty(), it.shapeCode.orEmpty(), if (signalPoolMode) "leida_signal_pool_gcc" else "leida_signal_pool_xhc")
                }
            }
            if (pendingIconClick) {
                pendingIconClick = false
                selectedIcon?.let {
                    FormDetailActivity.start(requireContext(), it.name.orEmpty(), it.content.orEmpty(), defaultTrackSource)
                }
            }
            return
        }

        val state = RemoteConfig.getExtendState(NBApplication.getInstance())
        if (state == "2") {
            PermissionPurchase(requireContext()).openPermission(StockCategory.AI_RADAR_STOCK, null)
        } else if (state != "0") {
            if (UserPermissionManager.getInstance().isStockExpired(StockCategory.AI_RADAR_STOCK)) {
                openPage(if (pendingOptionalAdd || pendingFormDetail) currentTrackSource else defaultTrackSource)
            } else {
                if (!hasPermission) WebLoginNavigator.start(requireContext(), 5, currentTrackSource)
            }
        }

    }

    /**
     * Only a login is handled. A same-job user with the optional filter on gets the first page
     * again, and the prompt and filter bar follow the permission.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)

    fun onLoginChangedEvent(event: BooleanHolder) {

        if (event.enabled) {

            if (StockNavigator.isSameJobUser(requireContext()) && optionalChecked) {

                wb()

            }

            viewBinding.rlNoPermissionLayout.setVisibleWhen(!hasPermission(requireContext()))

            viewBinding.rlFilterLayout.setVisibleWhen(hasPermission(requireContext()))

        }

    }

    /**
     * Only rows matching the symbol in the visible adapter are refreshed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)

    fun onOptionChangedEvent(event: OptionalTextHolder) {

        event.text?.let { text ->

            if (signalPoolMode) {

                observeAdapter.notifyItemChangedBySymbol(text)

            } else {

                signalAdapter.notifyItemChangedBySymbol(text)

            }

        }

    }
    /**
     * On close, a label that still reads plain "筛选" loses its highlight. A label with a count
     * keeps it. The dim background follows the active flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWindowDismissEvent(state: ToggleState) {
        val binding = viewBinding
        if (!state.active) {
            if (binding.tvFilter.text.toString() == "筛选") {
                binding.ivFilter.isSelected = false
                binding.tvFilter.text = "筛选"
                binding.tvFilter.setTextColor(ColorUtils.getColor(requireContext(), R.color.common_text_mid_black))
            }
        }
        binding.viewBg.setVisibleWhen(state.active)
    }

    /**
     * An enabled event only shows the dim background. Every other event stores names as
     * shapeCodes, strict or not, so later fetches use them. Empty names reset the label and, once
     * complete, refetch the first page. Non-empty strict names, once complete, set the label from
     * the distinct count and refetch; ["a","b","a"] shows "筛选(2)" while shapeCodes keeps three
     * entries. Any other case only resets a plain label.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)

    fun onShapeChangedEvent(event: FilterOptions) {

        completed = MmkvUtils.getBooleanOrDefault("com.nortevio.silve", "mmkv_key_is_complete", false)

        val binding = viewBinding

        if (event.enabled) {

            binding.viewBg.setVisible()

            return

        }

        if (event.strict) {

            selectedShapes.clear()

            // A strict event replaces the remembered popup selection, and empty names leave it
            // cleared.
            event.names?.let { if (it.isNotEmpty()) selectedShapes.addAll(it) }

        }

        binding.viewBg.setGone()

        val names = event.names

        shapeCodes = names

        if (names.isNullOrEmpty()) {

            binding.ivFilter.isSelected = false

            binding.tvFilter.text = "筛选"

            binding.tvFilter.setTextColor(ColorUtils.getColor(requireContext(), R.color.common_text_mid_black))

            if (completed) {

                loadingMore = false

                lastSignalTime = null

                if (signalPoolMode) {

                    viewModel.fetchObservePool(null, optionalChecked, shapeCodes = names)

                } else {

                    viewModel.fetchSignalPool(null, optionalChecked, shapeCodes = names)

                }

            }

        } else {

            if (completed && event.strict) {

                binding.ivFilter.isSelected = true

                binding.tvFilter.setTextColor(ColorUtils.getColor(requireContext(), R.color.common_brand_blue))

                binding.tvFilter.text = "筛选(${distinctShapes(names.toMutableList()).size})"

                loadingMore = false

                lastSignalTime = null

                if (signalPoolMode) {

                    viewModel.fetchObservePool(null, optionalChecked, shapeCodes = names)

                } else {

                    viewModel.fetchSignalPool(null, optionalChecked, shapeCodes = names)

                }

            } else {

                if (binding.tvFilter.text.toString() == "筛选") {

                    binding.ivFilter.isSelected = false

                    binding.tvFilter.text = "筛选"

                    binding.tvFilter.setTextColor(ColorUtils.getColor(requireContext(), R.color.common_text_mid_black))

                }

            }

        }

    }

    /**
     * Called after a successful purchase through checkNotSameJob, which receives this fragment as
     * its listener. It reloads all data.
     */
    override fun onSuccess() {

        initData()

    }

    /**
     * Clears paging so the result replaces the list, then fetches the first page of the visible
     * pool with the current filters.
     */
    private fun wb() {

        loadingMore = false

        lastSignalTime = null

        if (signalPoolMode) {

            viewModel.fetchObservePool(null, optionalChecked, shapeCodes = shapeCodes)

        } else {

            viewModel.fetchSignalPool(null, optionalChecked, shapeCodes = shapeCodes)

        }

    }

}
