/*
 * Shows the north capital flow line chart, filled from MarketSummaryViewModel's northFlowLiveData
 * after initData asks the view model to load and subscribe. initData reruns on every visibility
 * change, on network reconnect events and on the error page's retry. Each non-empty result also
 * posts a NorthInflowEvent with the latest net flow on the default EventBus, while an empty result
 * posts zero with a flag set. EventBusHelper registration happens in initArgs and is removed in
 * onDestroy.
 */
package com.soltetec.newstar.module.quote.quote.quotelist.hushen.marketsummary

import app.base.arch.onCallback
import event.NetworkConnectEvent
import eventbus.EventBusHelper
import app.ext.NumberUtils
import app.quote.chart.setNorthFlowData
import app.quote.chart.setupChart
import chart.gesture.ChartHighlightListener
import chart.gesture.KlineGestureListener
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMFragment
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.soltetec.newstar.databinding.FragmentCapitalInflowBinding
import com.soltetec.newstar.module.quote.quote.quotelist.hushen.marketsummary.data.NorthInflowEvent
import com.soltetec.newstar.module.quote.quote.quotelist.hushen.marketsummary.maker.NorthInflowMarkerView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FragmentCapitalInflow : BaseMVVMFragment<MarketSummaryViewModel, FragmentCapitalInflowBinding>() {
    /**
     * Lazy, so it is built on first use in initView's setupChart, and its callbacks read binding
     * when they fire. While a highlight shows, the parent is told not to intercept touches so the
     * drag stays on the chart. Hiding the highlight clears it and gives touch handling back to the
     * parent.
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
        // Progress stays until the observer in initViewModel switches to content, empty or error.
        binding.progressContent.showProgress()
        binding.progressContent.setProgressItemClickListener(object :
            ProgressContent.ProgressItemClickListener {
            override fun onErrorClick() {
                // Retry just reruns the load and subscription; an empty-state click does nothing.
                initData()
            }

            override fun onEmptyClick() {
            }
        })
        binding.opinionLineChart.setupChart(
            chartHelper, NorthInflowMarkerView(requireContext()), true,
            261
        )
        // Time axis label starts at 9:10
        binding.rlTime.tvStartTime.text = "9:10"
    }

    override fun initData() {
        withViewModel {
            this.loadNorthFlowInfo()
            this.subscribeNorthCapital()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetworkConnect(event: NetworkConnectEvent) {
        initData()
    }

    override fun onFragmentVisible(visible: Boolean) {
        super.onFragmentVisible(visible)
        // The visible flag is not checked, so hiding the fragment also triggers initData.
        initData()
    }

    override fun initViewModel() {
        withViewModel {
            this.northFlowLiveData.observe(viewLifecycleOwner) {
                it.onCallback {
                    onSuccess {
                        val dataList = it.data
                        // The event carries the last point's northNetFlow through
                        // NumberUtils.orZero; for example, a list ending in 12.5 posts 12.5.
                        if (!dataList.isNullOrEmpty()) {
                            binding.progressContent.showContent()
                            binding.opinionLineChart.setNorthFlowData(dataList)
                            EventBus.getDefault().post(
                                NorthInflowEvent(
                                    NumberUtils.orZero(
                                        dataList.last().northNetFlow
                                    )
                                )
                            )

                        } else {
                            // An empty list still posts an event, with 0.0 and true.
                            binding.progressContent.showEmpty()
                            EventBus.getDefault().post(
                                NorthInflowEvent(
                                    0.0, true
                                )
                            )
                        }
                    }
                    onError {
                        // The error page appears only when the LiveData's current value holds no
                        // data list; otherwise the screen is left as it is.
                        if (northFlowLiveData.value?.data.isNullOrEmpty()) {
                            binding.progressContent.showError()
                        }
                    }
                }
            }
        }

    }

    override fun initArgs() {
        // Registering here lets onNetworkConnect receive events until onDestroy unregisters.
        EventBusHelper.register(this)
    }
}
