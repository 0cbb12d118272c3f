/*
 * Sorts bubble-chart entries into four quadrant lists by the sign of their x and y values, shows
 * each list on a small chart and, in info mode, one enlarged chart for a chosen quadrant. The data
 * either comes in through the arguments (info true) or is fetched by the view model, observed in
 * initViewModel, sorted and drawn by refreshCharts. EventBus links the parts: small-chart clicks
 * post NorthStarEvent, which bigMapUpData handles by showing one big chart and recording the
 * quadrant; big-chart circle clicks post NorthStarListScrollEvent; a NorthStarLocationEvent then
 * puts a marker on the big chart of the recorded quadrant. Events are received only between
 * onFragmentVisible and onFragmentInvisible.
 */
package com.soltetec.newstar.module.select.northwardcapital.northstar

import app.chart.label.bindBubbleData
import app.chart.label.configureBubbleChart
import ext.getDrawableCompat
import app.ext.orZero
import app.ext.setDebouncedClick
import app.ext.setGone
import app.ext.setVisible
import app.northstar.trackLocateStock
import app.northstar.trackMoreClick
import app.northstar.trackSourceImageClick
import com.nortevio.silver.R
import com.github.mikephil.charting.data.BubbleEntry
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMFragment
import com.soltetec.newstar.databinding.FragmentNorthStarMapBinding
import com.soltetec.newstar.module.select.northwardcapital.northstar.data.NorthStarEvent
import com.soltetec.newstar.module.select.northwardcapital.northstar.data.NorthStarListScrollEvent
import com.soltetec.newstar.module.select.northwardcapital.northstar.data.NorthStarLocationEvent
import com.soltetec.newstar.module.select.northwardcapital.northstar.widget.BubbleChartCus
import com.soltetec.newstar.module.select.northwardcapital.northstar.widget.CircleBubbleRenderer as BubbleChartCusRenderer
import com.sina.ggt.httpprovider.data.northstar.BubbleInfo
import northstar.guide.showNorthStarMapGuide
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import eventbus.EventBusHelper
import delegate.argument

/**
 * 北向资金
 */
class NorthStarMapFragment : BaseMVVMFragment<NorthStarMapViewModel, FragmentNorthStarMapBinding>() {

    /**为 true 时隐藏标题并直接使用传入的数据，否则请求数据*/
    var info: Boolean by argument()
        private set

    /**
     * The four lists hold one quadrant each: first is x+ y+, second x- y+, third x- y-, fourth x+
     * y-; initViewModel clears and refills them, and the big charts and the circle lookups read
     * them.
     */
    var firstData: MutableList<BubbleInfo> by argument()
    var secondData: MutableList<BubbleInfo> by argument()
    var thirdData: MutableList<BubbleInfo> by argument()
    var fourthData: MutableList<BubbleInfo> by argument()
    /**
     * -1 means no big chart is chosen; bigMapUpData sets it and drawIcon reads it to pick the
     * chart that gets the marker.
     */
    var quadrant = -1
        private set

    companion object {
        fun newInstance(
            info: Boolean,
            firstData: MutableList<BubbleInfo>,
            secondData: MutableList<BubbleInfo>,
            thirdData: MutableList<BubbleInfo>,
            fourthData: MutableList<BubbleInfo>
        ): NorthStarMapFragment {
            // The arguments are assigned inside apply on the new instance before it is returned,
            // so they are in place before initView reads them.
            return NorthStarMapFragment().apply {
                this.info = info
                this.firstData = firstData
                this.secondData = secondData
                this.thirdData = thirdData
                this.fourthData = fourthData
            }
        }

    }

    override fun initView() {
        // This listener is set in both modes, although in info mode the title is hidden right
        // after.
        viewBinding.tvTitle.setDebouncedClick {
            NorthStarActivity.start(requireContext(), "other")
            trackMoreClick()
        }
        val binding = viewBinding
        if (info) {
            binding.tvTitle.setGone()
            // Inside this branch info is true, so the see-more part is always turned off here.
            binding.tvTitle.setSeeMoreVisible(!info)
            // The numbers 1 to 4 posted by the small charts match firstData to fourthData and the
            // cases in bigMapUpData.
            binding.btHotSpot.setDebouncedClick {
                EventBus.getDefault().post(NorthStarEvent(1))
                trackSourceImageClick("bxxk_sxx")
            }
            binding.btNorthUnderweight.setDebouncedClick {
                EventBus.getDefault().post(NorthStarEvent(2))
                trackSourceImageClick("bxxk_sxx")
            }
            binding.btWaitAndSeeAttitude.setDebouncedClick {
                EventBus.getDefault().post(NorthStarEvent(3))
                trackSourceImageClick("bxxk_sxx")
            }
            binding.btTuyereLurking.setDebouncedClick {
                EventBus.getDefault().post(NorthStarEvent(4))
                trackSourceImageClick("bxxk_sxx")
            }
            binding.btHotSpotBig.setOnCircleClickedListener { e ->
                val httpResult = findBubbleInfo(firstData, e)
                // The lookup matches x and y exactly, so it only finds entries whose coordinates
                // came from the same list that fed this chart; the first match wins when two
                // entries share coordinates.
                EventBus.getDefault().post(httpResult?.let {
                    NorthStarListScrollEvent(it)
                })
            }
            binding.btNorthUnderweightBig.setOnCircleClickedListener { e ->
                val httpResult = findBubbleInfo(secondData, e)
                EventBus.getDefault().post(httpResult?.let {
                    NorthStarListScrollEvent(it)
                })
            }
            binding.btWaitAndSeeAttitudeBig.setOnCircleClickedListener { e ->
                val httpResult = findBubbleInfo(thirdData, e)
                EventBus.getDefault().post(httpResult?.let {
                    NorthStarListScrollEvent(it)
                })
            }
            binding.btTuyereLurkingBig.setOnCircleClickedListener { e ->
                val httpResult = findBubbleInfo(fourthData, e)
                EventBus.getDefault().post(httpResult?.let {
                    NorthStarListScrollEvent(it)
                })
            }
        } else {
            // Outside info mode no chart listeners are set; a click anywhere on the fragment opens
            // the full page instead.
            viewBinding.root.setDebouncedClick {
                trackSourceImageClick("bszj_sxx")
                NorthStarActivity.start(requireContext(), "other")
            }
        }
        // Runs after all listeners are set, so charts drawn from the supplied data are already
        // clickable.
        initData()
    }

    /**
     * 从气泡图中找一个x值相同,y值相同的数据
     */
    private fun findBubbleInfo(datas: List<BubbleInfo>, e: BubbleEntry) =
        datas.firstOrNull { it.x == e.x && it.y == e.y }


    override fun onFragmentInvisible(isInvisible: Boolean) {
        super.onFragmentInvisible(isInvisible)
        // Unregistering while hidden means NorthStarEvent and NorthStarLocationEvent posted during
        // that time are not handled by this fragment.
        EventBusHelper.unregister(this)
    }

    override fun onFragmentVisible(isVisible: Boolean) {
        super.onFragmentVisible(isVisible)
        EventBusHelper.register(this)
    }

    override fun initData() {
        if (!info) {
            // Only the fetch path fills the lists from the network; with info true the lists
            // passed to newInstance are drawn as they are.
            viewModel.getNorthStarMap(pageSize = 10)
        } else {
            refreshCharts()
        }
    }

    override fun initViewModel() {
        // Observed with viewLifecycleOwner so updates stop when the view is destroyed.
        viewModel.northStarMapLiveData.observe(viewLifecycleOwner) {
            // A failed or empty response leaves the current lists and charts unchanged.
            if (it.isSuccess && it.data?.info.isNullOrEmpty().not()) {
                val map = it.data?.info

                // Clearing first keeps a second emission from adding the same entries twice.
                firstData.clear()
                secondData.clear()
                thirdData.clear()
                fourthData.clear()

                map?.forEach { bubbleInfo ->
                    val x = bubbleInfo.x.orZero()
                    val y = bubbleInfo.y.orZero()
                    // Entries with x or y exactly 0, including null values turned into 0 by
                    // orZero, match no branch and are dropped; for example x = 0.5, y = -1.2 goes
                    // to fourthData, while x = 0, y = 3 goes nowhere.
                    when {
                        x > 0 && y > 0 -> {//右上
                            // hotSpot 热点个股 （x+ y+）
                            firstData.add(bubbleInfo)
                        }

                        x < 0 && y > 0 -> {//左上
                            // northUnderweight 北向偏重 （x- y+）
                            secondData.add(bubbleInfo)
                        }

                        x < 0 && y < 0 -> {//左下
                            //  waitAndSeeAttitude 待观态度 （x- y-）
                            thirdData.add(bubbleInfo)
                        }

                        x > 0 && y < 0 -> {// 右下
                            //     tuyereLurking 风口潜伏 （x+ y-）
                            fourthData.add(bubbleInfo)
                        }
                    }
                }
                refreshCharts()
            }
        }
    }


    /**
     *刷新图表
     */
    private fun refreshCharts() {
        val binding = viewBinding
        // Each small chart shows at most the first 10 entries of its list in list order, while the
        // big charts are bound with the full lists.
        binding.btHotSpot.setChartData(firstData.take(10))
        binding.btNorthUnderweight.setChartData(secondData.take(10))
        binding.btWaitAndSeeAttitude.setChartData(thirdData.take(10))
        binding.btTuyereLurking.setChartData(fourthData.take(10))
    }

    // 隐藏所有大图
    private fun hideBigCharts(binding: FragmentNorthStarMapBinding) {
        binding.apply {
            btHotSpotBig.setGone()
            btNorthUnderweightBig.setGone()
            btWaitAndSeeAttitudeBig.setGone()
            btTuyereLurkingBig.setGone()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun bigMapUpData(quadrant: NorthStarEvent) {
        // The quadrant is stored even when choose is false, so a later location event still
        // targets that quadrant's big chart although it is hidden.
        this.quadrant = quadrant.quadrant
        val binding = viewBinding
        if (quadrant.choose) {
            // 目标视图
            val targetView = when (this.quadrant) {
                -1 -> {
                    // 隐藏所有视图
                    hideBigCharts(binding)
                    // For -1 every big chart is hidden but btHotSpotBig is still returned as the
                    // anchor for the guide; the else case does the same without changing
                    // visibility.
                    binding.btHotSpotBig
                }

                1 -> {
                    // 显示
                    binding.btHotSpotBig.setVisible()
                    binding.apply {
                        btNorthUnderweightBig.setGone()
                        btWaitAndSeeAttitudeBig.setGone()
                        btTuyereLurkingBig.setGone()
                    }
                    // The chart is configured before its data is bound, for each quadrant in the
                    // same order.
                    configureBubbleChart(binding.btHotSpotBig, 1)
                    bindBubbleData(firstData, binding.btHotSpotBig, 1)
                    binding.btHotSpotBig
                }

                2 -> {
                    binding.apply {
                        btHotSpotBig.setGone()
                        btNorthUnderweightBig.setVisible()
                        btWaitAndSeeAttitudeBig.setGone()
                        btTuyereLurkingBig.setGone()
                    }
                    configureBubbleChart(binding.btNorthUnderweightBig, 2)
                    bindBubbleData(secondData, binding.btNorthUnderweightBig, 2)
                    binding.btNorthUnderweightBig
                }

                3 -> {
                    // 显示 waitAndSeeAttitude（待观态度）
                    binding.apply {
                        btHotSpotBig.setGone()
                        btNorthUnderweightBig.setGone()
                        btWaitAndSeeAttitudeBig.setVisible()
                        btTuyereLurkingBig.setGone()
                    }
                    configureBubbleChart(binding.btWaitAndSeeAttitudeBig, 3)
                    bindBubbleData(thirdData, binding.btWaitAndSeeAttitudeBig, 3)
                    binding.btWaitAndSeeAttitudeBig
                }

                4 -> {
                    // 显示 tuyereLurkingBig（风口潜伏）
                    binding.apply {
                        btTuyereLurkingBig.setVisible()
                        btHotSpotBig.setGone()
                        btNorthUnderweightBig.setGone()
                        btWaitAndSeeAttitudeBig.setGone()
                    }
                    configureBubbleChart(binding.btTuyereLurkingBig, 4)
                    bindBubbleData(fourthData, binding.btTuyereLurkingBig, 4)
                    binding.btTuyereLurkingBig

                }

                else -> binding.btHotSpotBig
            }
            // 等视图布局完成后再处理目标视图
            targetView.post {
                // Posting to the target view delays the guide until after the pending layout pass,
                // so the view has its size and position when the guide measures it.
                showNorthStarMapGuide(targetView, requireActivity())
            }
        } else {
            // 隐藏所有视图
            hideBigCharts(binding)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun drawIcon(northStarLocationEvent: NorthStarLocationEvent) {
        val bubbleInfo = northStarLocationEvent.b
        trackLocateStock(bubbleInfo.name)
        // With quadrant -1 or any value outside 1 to 4 only the tracking call runs and no marker
        // is drawn.
        when (quadrant) {
            1 -> {
                showLocationIcon(viewBinding.btHotSpotBig, bubbleInfo)
            }

            2 -> {
                showLocationIcon(viewBinding.btNorthUnderweightBig, bubbleInfo)
            }

            3 -> {
                showLocationIcon(viewBinding.btWaitAndSeeAttitudeBig, bubbleInfo)
            }

            4 -> {
                showLocationIcon(viewBinding.btTuyereLurkingBig, bubbleInfo)
            }
        }
    }

    // 添加新的 BubbleEntry 数据
    fun showLocationIcon(bubbleChartCus: BubbleChartCus, b: BubbleInfo) {
        // Missing coordinates become 0, which puts the marker at the chart origin.
        val x = b.x.orZero()
        val y = b.y.orZero()

        // 先移除之前的高亮点
        bubbleChartCus.clearHighlight()

        // 创建新的气泡
        val renderer = bubbleChartCus.renderer as BubbleChartCusRenderer
        // The bubble size comes from the score, 0 when it is missing; the name kept in data
        // travels with the entry.
        val newEntry = BubbleEntry(
            x,
            y,
            b.score.orZero()
        ).apply {
            // 将名称作为 data 对象存储
            data = b.name
            icon = requireContext().getDrawableCompat(R.drawable.north_star_map_postion)
        }
        // The renderer keeps only one highlightEntry, so each new location replaces the earlier
        // marker instead of adding another.
        renderer.highlightEntry = newEntry
        // The marker appears only after this redraw, because setting the field on the renderer
        // does not draw anything by itself.
        bubbleChartCus.invalidate()
    }
}
