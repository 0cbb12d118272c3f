/*
 * Displays the main capital flow line chart, fed by mainFlowLiveData from MarketSummaryViewModel
 * after initData asks it to load and subscribe. initData reruns on every visibility change, on
 * NetworkConnectEvent and on error retry. A non-empty list is drawn through showChartData, and its
 * last netFlow is posted as a MainInflowEvent. An empty list posts 0.0 with the flag true and
 * shows the empty state. EventBus registration happens in initArgs and is removed in onDestroy.
 */
package com.soltetec.newstar.module.quote.quote.quotelist.hushen.marketsummary

import app.base.arch.onCallback
import event.NetworkConnectEvent
import eventbus.EventBusHelper
import app.ext.NumberUtils
import app.quote.chart.setMainFlowData
import app.quote.chart.setupChart
import chart.gesture.ChartHighlightListener
import chart.gesture.KlineGestureListener
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMFragment
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.soltetec.newstar.databinding.FragmentMainInflowBinding
import com.soltetec.newstar.module.quote.quote.quotelist.hushen.marketsummary.data.MainInflowEvent
import com.soltetec.newstar.module.quote.quote.quotelist.hushen.marketsummary.maker.MainInflowMarkerView
import com.sina.ggt.httpprovider.data.select.onekey.northcapital.MainFlowInfo
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FragmentMainInflow : BaseMVVMFragment<MarketSummaryViewModel, FragmentMainInflowBinding>() {
    /**
     * Created lazily on first use in setupChart. A showing highlight stops the parent from
     * intercepting touches so drags reach the chart. Hiding it clears the highlight and releases
     * that lock.
     */
    private val chartHelper by lazy {
        KlineGestureListener().apply {
            setHighlightListener(object : ChartHighlightListener {
                override fun onHighlightHide() {
                    binding.opinionLineChart.hideHighlight()
                    binding.opinionLineChart.requestDisallowInterceptTouchEvent(false)
                }

                override fun onHighlightShow() {
                    binding.opinionLineChart.requestDisallowInterceptTouchEvent(true)
                }
            })
            configureAutoReset(false, 1500L)
        }
    }

    override fun initView() {
        binding.progressContent.showProgress()
        binding.progressContent.setProgressItemClickListener(object :
            ProgressContent.ProgressItemClickListener {
            override fun onErrorClick() {
                initData()
            }

            override fun onEmptyClick() {
            }
        })
        // Only the listener and marker view are passed, and unlike the north flow fragment no
        // start time label is set.
        binding.opinionLineChart.setupChart(
            chartHelper, MainInflowMarkerView(requireContext())
        )
    }

    override fun initData() {
        withViewModel {
            this.loadMainFlowInfo()
            this.subscribeMainInflow()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetworkConnect(event: NetworkConnectEvent) {
        // A restored connection reruns the load and subscription.
        initData()
    }

    override fun onFragmentVisible(visible: Boolean) {
        super.onFragmentVisible(visible)
        // Runs on hide as well as show, since the visible flag is not checked.
        initData()
    }

    override fun initViewModel() {
        withViewModel {
            this.mainFlowLiveData.observe(viewLifecycleOwner) {
                it.onCallback {
                    onSuccess {
                        val dataList = it.data
                        if (!dataList.isNullOrEmpty()) {
                            // The posted value is the last entry's netFlow via NumberUtils.orZero;
                            // a list ending at -3.2 posts -3.2.
                            showChartData(dataList)
                            EventBus.getDefault().post(
                                MainInflowEvent(
                                    NumberUtils.orZero(dataList.last().netFlow)
                                )
                            )
                        } else {
                            // The event is posted before the empty state is shown, with 0.0 and
                            // true.
                            EventBus.getDefault().post(
                                MainInflowEvent(
                                    0.0,
                                    true
                                )
                            )

                            binding.progressContent.showEmpty()
                        }
                    }
                    onError {
                        // A failure keeps the current screen unless the LiveData's current value
                        // has no data list, in which case the error page with retry appears.
                        if (mainFlowLiveData.value?.data.isNullOrEmpty()) {
                            binding.progressContent.showError()
                        }
                    }
                }
            }

        }
    }

    private fun showChartData(inflowList: List<MainFlowInfo>) {
        // Switches from progress, empty or error to content before drawing the list.
        binding.progressContent.showContent()
        binding.opinionLineChart.setMainFlowData(inflowList)
    }

    override fun initArgs() {
        // Registering here lets onNetworkConnect receive events until onDestroy unregisters.
        EventBusHelper.register(this)
    }
}
