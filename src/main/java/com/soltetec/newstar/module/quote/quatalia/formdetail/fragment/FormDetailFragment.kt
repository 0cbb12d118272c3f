/*
 * Shows the detail screen for one form code: a header with a signal preview and a rotating marquee
 * of items, and a four-tab pager of FormPoolHistoryFragment pages with indexes 0 to 3. initData
 * fires three view-model triggers. The observers in initViewModel route each result into the
 * header or the pool pages, and each branch ends the pull-to-refresh. radarInfo writes a live
 * count into the last preview item, but only when that item's day matches. Visibility callbacks
 * pause or resume marquee flipping and drop or renew the view-model subscription for formCode.
 */
package com.soltetec.newstar.module.quote.quatalia.formdetail.fragment

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import app.base.arch.onCallback
import app.priralia.ui.PriraLiaItemAdapter
import app.ext.NumberUtils
import app.ext.setGone
import app.ext.setThrottledClick
import app.ext.setVisible
import app.ext.setVisibleWhen
import delegate.argument
import app.util.DateUtil
import app.util.ScreenUtil
import com.nortevio.marquee.MarqueeView
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMFragment
import com.soltetec.newstar.databinding.FragmentFormDetailBinding
import com.soltetec.newstar.module.quote.quatalia.formdetail.viewmodel.FormDetailModel
import com.sina.ggt.httpprovider.data.aisignal.FormPriraLiaBean
import com.sina.ggt.httpprovider.data.aisignal.FormPriraLiaItemBean
import com.sina.ggt.httpprovider.data.aisignal.FormSignalItemBean
import com.sina.ggt.sensorsdata.clickAIFormDetailChangeTrack
import com.sina.ggt.sensorsdata.clickAIFormDetailTabTrack
import pager.FragmentsPagerAdapter
import landalix.openRadarDetail

class FormDetailFragment :
    BaseMVVMFragment<FormDetailModel, FragmentFormDetailBinding>() {

    private val formCodeDelegate = argument<String>()

    private val formNameDelegate = argument<String>()

    private var formCode: String by formCodeDelegate
    private var formName: String by formNameDelegate

    /**
     * Assigned in bindHeaderViews, so it stays null until initView runs; that is why every use
     * goes through ?.
     */
    private var marqueeView: MarqueeView<ConstraintLayout, FormPriraLiaItemBean>? = null
    /**
     * Size of the last received item list; updateFlipping and the change button both key off
     * whether it is above 1.
     */
    private var priraLiaCount = 0

    private val tabFragments = mutableListOf<Fragment>()
    /**
     * Working copy of the preview's current data, rebuilt on every radarInfo update before one
     * field of its last item is edited.
     */
    private val signalItems = mutableListOf<FormSignalItemBean>()

    /**
     * All four pages are built for the same formCode with indexes 0 to 3, matching the tab order
     * and tabTitles; being lazy, they read formCode only when first used, after newInstance has
     * set it.
     */
    private val observePoolFragment: FormPoolHistoryFragment by lazy {
        FormPoolHistoryFragment.newInstance(formCode, 0)
    }

    private val signalPoolFragment: FormPoolHistoryFragment by lazy {
        FormPoolHistoryFragment.newInstance(formCode, 1)
    }

    private val invalidPoolFragment: FormPoolHistoryFragment by lazy {
        FormPoolHistoryFragment.newInstance(formCode, 2)
    }

    private val historyPoolFragment: FormPoolHistoryFragment by lazy {
        FormPoolHistoryFragment.newInstance(formCode, 3)
    }

    private val tabTitles = arrayOf("观察池", "信号池", "失效池", "历史明细")

    /**
     * Seeded with an empty list before the marquee or priraLiaResult touch it.
     */
    private val marqueeFactory by lazy { PriraLiaItemAdapter(requireContext()).also { it.setData(emptyList()) } }

    /**
     * Each call returns a fresh lambda that reruns initData, so a retry in any pool page reloads
     * all three requests for the screen.
     */
    private fun createRefreshCallback(): () -> Unit = { initData() }

    /**
     * Lazy, so buildTabFragments runs once, on first access from setupViewPager.
     */
    private val tabAdapter by lazy {
        FragmentsPagerAdapter(
            childFragmentManager,
            buildTabFragments()
        )
    }

    /**
     * Clearing first keeps a repeat call from adding pages twice; the add order fixes positions 0
     * to 3, which tabTitles and trackTabSelected rely on.
     */
    private fun buildTabFragments(): List<Fragment> {
        tabFragments.clear()
        tabFragments += observePoolFragment
        tabFragments += signalPoolFragment
        tabFragments += invalidPoolFragment
        tabFragments += historyPoolFragment
        observePoolFragment.setRetryCallback(createRefreshCallback())
        signalPoolFragment.setRetryCallback(createRefreshCallback())
        invalidPoolFragment.setRetryCallback(createRefreshCallback())
        historyPoolFragment.setRetryCallback(createRefreshCallback())
        return tabFragments
    }

    private fun bindHeaderViews() {
        // The marquee is typed with FormPriraLiaItemBean so the click listener below receives the
        // bean directly, and the factory supplies its item views.
        marqueeView = (viewBinding.headrLayout.marquee as MarqueeView<ConstraintLayout, FormPriraLiaItemBean>).also {
            it.setMarqueeFactory(marqueeFactory)
        }
        marqueeView?.setOnItemClickListener { _, bean, _ ->
            bean?.let {
                // A null name, symbol or market is passed as an empty string.
                openRadarDetail(
                    requireActivity(),
                    it.name ?: "",
                    it.symbol ?: "",
                    it.market ?: "",
                    "shape_detail_alt"
                )
            }
        }

        // Clicks are throttled to one per 600 ms. The button is only visible when there is more
        // than one item, so restarting flipping here agrees with updateFlipping.
        viewBinding.headrLayout.tvStockChange.setThrottledClick(600L) {
            marqueeView?.let {
                clickAIFormDetailChangeTrack()
                it.stopFlipping()
                it.showNext()
                it.startFlipping()
            }
        }
    }

    private fun setupViewPager() {
        viewBinding.vpDataPool.adapter = tabAdapter
        // A limit equal to the tab count keeps all four pages alive, so pages given a date range
        // or an empty state by tradeDayResult exist whichever tab is showing.
        viewBinding.vpDataPool.offscreenPageLimit = tabTitles.size
        viewBinding.vpDataPool.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

            override fun onPageSelected(position: Int) {
                trackTabSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) = Unit
        })
        viewBinding.tlDataType.let {
            it.setTabSpaceEqual(false)
            // Tab spacing is not equalised; each tab instead gets a quarter of the screen width in
            // dp.
            it.setTabWidth(ScreenUtil.getScreenWidthDp(requireContext()) / 4f)
            it.setViewPager(viewBinding.vpDataPool, tabTitles)
            it.onPageSelected(0)
        }
    }

    /**
     * Example: a list of 3 gives a count of 3, shows the header and the change button, and starts
     * flipping. A list of 1 shows the header, hides the button and stops flipping. A null bean or
     * an empty list gives a count of 0 and hides the header.
     */
    private fun updatePriraLia(bean: FormPriraLiaBean?) {
        val cases = bean?.list
        // The count is set before the early return, so a later updateFlipping from
        // onFragmentVisible keeps flipping stopped.
        priraLiaCount = NumberUtils.intOrZero(cases?.size)
        if (bean == null || cases.isNullOrEmpty()) {
            viewBinding.headrLayout.clPriraLia.setGone()
            marqueeView?.stopFlipping()
            return
        }
        viewBinding.headrLayout.clPriraLia.setVisible()
        viewBinding.headrLayout.tvStockChange.setVisibleWhen(priraLiaCount > 1)
        marqueeFactory.setFormData(bean.isLong(), formName, bean.list)
        updateFlipping()
    }

    private fun updateFlipping() {
        if (priraLiaCount > 1) {
            marqueeView?.startFlipping()
        } else {
            marqueeView?.stopFlipping()
        }
    }

    /**
     * Index 0 and any unexpected index both report "gcc".
     */
    private fun trackTabSelected(index: Int) {
        clickAIFormDetailTabTrack(
            when (index) {
                1 -> "xhc"
                2 -> "sxc"
                3 -> "lsmx"
                else -> "gcc"
            }
        )
    }

    override fun initView() {
        super.initView()
        viewBinding.refreshLayout.setEnableLoadMore(false)
        // A pull-to-refresh reruns the same three triggers; each observer's success and empty
        // branches call finishRefresh.
        viewBinding.refreshLayout.setOnRefreshListener { initData() }
        bindHeaderViews()
        setupViewPager()
    }

    override fun initData() {
        viewModel.setSignalCodeTrigger(formCode)
        viewModel.setPriraLiaTrigger(formCode)
        viewModel.triggerTradeDay(formCode)
    }

    override fun initViewModel() = bindViewModel {
        radarInfo.observe(this@FormDetailFragment, Observer {
            signalItems.clear()
            signalItems.addAll(viewBinding.headrLayout.signalPreview.data)
            // tradeDay is taken as seconds, multiplied by 1000 into milliseconds and formatted as
            // yyyyMMdd, then compared with tradingDay, where a null tradingDay compares as an
            // empty string.
            val latestGroup = signalItems.lastOrNull() ?: return@Observer
            // Only an item of the current trading day takes the live signal count
            if (signalItems.isNullOrEmpty() || (it.tradingDay ?: "") != DateUtil.formatWithPattern(NumberUtils.longOrZero(latestGroup.tradeDay) * 1000, "yyyyMMdd")) {
                return@Observer
            }
            // Long mode takes the long observe count and otherwise the short one; setNotifyData
            // then pushes the edited list back to the preview.
            signalItems.lastOrNull()?.inTheSignal =
                if (viewBinding.headrLayout.signalPreview.isLongMode) {
                    it.countObserveLong
                } else {
                    it.countObserveShort
                }
            viewBinding.headrLayout.signalPreview.setNotifyData(signalItems)
        })
        signalResult.observe(this@FormDetailFragment, Observer {
            it.onCallback {
                onSuccess {
                    viewBinding.refreshLayout.finishRefresh()
                    viewBinding.headrLayout.signalPreview.setData(it.data)
                }
                onEmpty {
                    viewBinding.refreshLayout.finishRefresh()
                    // An empty result keeps a preview that is already shown; only a preview with
                    // no data is explicitly cleared.
                    if (viewBinding.headrLayout.signalPreview.data.isNullOrEmpty()) {
                        viewBinding.headrLayout.signalPreview.setData(null)
                    }
                }
            }
        })
        priraLiaResult.observe(this@FormDetailFragment, Observer {
            it.onCallback {
                onSuccess {
                    viewBinding.refreshLayout.finishRefresh()
                    updatePriraLia(it.data)
                }
                onEmpty {
                    viewBinding.refreshLayout.finishRefresh()
                    // As with the signal preview, an empty result hides the header only if the
                    // marquee holds no data yet.
                    if (marqueeFactory.getData().isNullOrEmpty()) {
                        updatePriraLia(null)
                    }
                }
            }
        })
        tradeDayResult.observe(this@FormDetailFragment, Observer {
            it.onCallback {
                onSuccess {
                    viewBinding.refreshLayout.finishRefresh()
                    val tradeDays = it.data
                    if (tradeDays.isNullOrEmpty()) {
                        signalPoolFragment.showEmpty()
                        invalidPoolFragment.showEmpty()
                        historyPoolFragment.showEmpty()
                    } else {
                        // The first entry is treated as the newest day and the last as the oldest.
                        // The observe page (index 0) gets no range or empty state here.
                        val maxTradeDay = NumberUtils.longOrZero(tradeDays.firstOrNull())
                        val minTradeDay = NumberUtils.longOrZero(tradeDays.lastOrNull())
                        signalPoolFragment.setDateRange(minTradeDay, maxTradeDay)
                        invalidPoolFragment.setDateRange(minTradeDay, maxTradeDay)
                        historyPoolFragment.setDateRange(minTradeDay, maxTradeDay)
                    }
                }
                onEmpty {
                    viewBinding.refreshLayout.finishRefresh()
                    // When the trade-day result is empty, the three dated pages reload themselves
                    // instead of receiving a range.
                    signalPoolFragment.refreshData()
                    invalidPoolFragment.refreshData()
                    historyPoolFragment.refreshData()
                }
            }
        })
    }

    override fun onFragmentInvisible(isInvisible: Boolean) {
        super.onFragmentInvisible(isInvisible)
        // While hidden, the marquee stops and the live subscription is dropped; onFragmentVisible
        // reverses both.
        marqueeView?.stopFlipping()
        viewModel.unsubscribe()
    }

    override fun onFragmentVisible(isVisible: Boolean) {
        super.onFragmentVisible(isVisible)
        // Flipping resumes only if the last list had more than one item.
        updateFlipping()
        viewModel.subscribe(formCode)
    }

    companion object {
        /**
         * Parameter order is name then code, the reverse of the field declarations.
         */
        fun newInstance(formName: String, formCode: String): FormDetailFragment {
            return FormDetailFragment().apply {
                this.formName = formName
                this.formCode = formCode
            }
        }
    }
}
