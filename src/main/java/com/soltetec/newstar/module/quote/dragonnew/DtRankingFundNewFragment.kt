/*
 * Shows a fund-flow chart and a ranking summary for one trading day, with a date picker to change
 * the day. initView wires the picker clicks and the chart's highlight gestures, initData loads the
 * chart and the rank data, and initViewModel sends the two LiveData results to updateChart and
 * updateSummary. The chosen day lives in selectedTime, where 0 means no day has been chosen yet.
 * updateDate sets it from the picker and passes it on before reloading, while updateSummary adopts
 * the server's tradingDay while it is still 0.
 */
package com.soltetec.newstar.module.quote.dragonnew

import androidx.lifecycle.Observer
import app.calendar.TradingDaysLoader
import chart.gesture.ChartHighlightListener
import chart.gesture.HighlightGestureListener
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMFragment
import com.soltetec.newstar.databinding.FragmentDtRankingFundNewBinding
import com.soltetec.newstar.module.quote.dragon.home.DtRankFragment
import com.soltetec.newstar.module.quote.dragon.home.viewmodel.DtDishViewModel
import com.soltetec.newstar.module.quote.dragon.home.viewmodel.DtRankingViewModel
import com.sina.ggt.httpprovider.data.quote.DishFundChartBean
import com.sina.ggt.httpprovider.data.quote.RankingBean
import app.ext.orDefault
import app.ext.setGone
import app.ext.setVisible
import app.ext.setVisibleWhen
import kotlinx.android.synthetic.main.fragment_dt_ranking_fund_new.tvUpdate
import app.util.DateFormatter
import app.viewmodel.createViewModel
import java.util.Calendar
import java.util.Date

class DtRankingFundNewFragment :
    BaseMVVMFragment<DtRankingViewModel, FragmentDtRankingFundNewBinding>() {

    companion object {
        fun create() = DtRankingFundNewFragment()

        /**
         * Passes highlight show and hide events from the gesture listener to fundChart, so the
         * chart's highlight follows the user's touch.
         */
        class ChartGestureListener(private val binding: FragmentDtRankingFundNewBinding) :
            ChartHighlightListener {
            override fun onHighlightShow() {
                binding.fundChart.showHighlight()
            }

            override fun onHighlightHide() {
                binding.fundChart.hideHighlight()
            }
        }
    }

    /**
     * Epoch milliseconds of the chosen day; 0 means none, which requestData sends as null and
     * which updateSummary replaces with the server's tradingDay.
     */
    private var selectedTime = 0L
    private var rankingViewModel: DtRankingViewModel? = null
    /**
     * Created on first use; if the fragment has no context at that moment it stays null and every
     * call made through it is skipped.
     */
    private val dishViewModel by lazy {
        context?.let { createViewModel(it, DtDishViewModel::class.java) }
    }
    private val chartListener = HighlightGestureListener()

    override fun initView() {
        rankingViewModel = context?.let { createViewModel(it, DtRankingViewModel::class.java) }
        binding.fundDate.setOnClickListener {
            showDatePicker()
        }
        binding.calendarIcon.setOnClickListener {
            showDatePicker()
        }
        // Puts the summary view in its empty state until rank data arrives.
        binding.rankingFundView.bindData(null, null, null, null)
        binding.fundChart.setOnChartGestureListener(chartListener)
        chartListener.setHighlightEnabled(true)
        chartListener.setAutoReset(false)
        chartListener.setHighlightListener(ChartGestureListener(binding))
    }

    private fun showDatePicker() {
        val calendar = Calendar.getInstance()
        // The picker opens on today until a day has been chosen, then on that day.
        if (selectedTime == 0L) {
            calendar.time = Date(System.currentTimeMillis())
        } else {
            calendar.time = Date(selectedTime)
        }
        activity?.let {
            TradingDaysLoader.showTradingDaysDialog(it, calendar, false, 750) { time ->
                updateDate(time)
            }
        }
    }

    override fun initData() {
        super.initData()
        dishViewModel?.loadFundChart()
        requestData()
    }

    fun requestData() {
        dishViewModel?.loadAllRank(-1, if (selectedTime == 0L) null else selectedTime)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initViewModel() {
        dishViewModel?.fundChartData?.observe(viewLifecycleOwner, Observer {
            updateChart(it)
        })
        dishViewModel?.allRankLiveData?.observe(viewLifecycleOwner, Observer {
            // An empty map is ignored so the summary keeps its last values; a non-empty map
            // without key -1 still reaches updateSummary as null and clears it.
            if (it.isEmpty()) {
                return@Observer
            }
            // The summary for the whole list is stored under key -1
            updateSummary(it[-1])
        })
    }

    fun updateDate(selectTime: Long?) {
        binding.fundDate.text = DateFormatter.formatWith(
                selectTime.orDefault(),
                DateFormatter.dateOnlyFormat)
        // selectedTime is set before the parent fragment, rankingViewModel and requestData read
        // it, so each of them gets the newly picked day.
        selectedTime = selectTime.orDefault()
        (parentFragment as? DtRankFragment)?.setFilterDate(selectedTime)
        rankingViewModel?.initialTradeDay?.postValue(selectedTime)
        rankingViewModel?.tradeDate = selectedTime
        requestData()
    }

    fun updateSummary(rankingBean: RankingBean<*>?) {
        if (rankingBean == null) {
            binding.rankingFundView.bindData(null, null, null, null)
        } else {
            binding.rankingFundView.bindData(
                    rankingBean.onNum,
                    rankingBean.netAmount,
                    rankingBean.buyAmount,
                    rankingBean.saleAmount
            )
        }
        // The update label shows only when dataState is true; a null bean hides it.
        tvUpdate.setVisibleWhen(rankingBean?.dataState == true)
        // For example, with selectedTime 0 and a tradingDay of nonzero millis, that day is adopted
        // and later requests send it instead of null; a null or 0 tradingDay leaves the date text
        // blank.
        if (selectedTime == 0L) {
            if (rankingBean?.tradingDay != null && rankingBean.tradingDay != 0L) {
                selectedTime = rankingBean.tradingDay!!
                (parentFragment as? DtRankFragment)?.setFilterDate(selectedTime)
                binding.fundDate.text = DateFormatter.formatWith(selectedTime, DateFormatter.dateOnlyFormat)
            } else {
                binding.fundDate.text = ""
            }
        } else {
            binding.fundDate.text = DateFormatter.formatWith(selectedTime, DateFormatter.dateOnlyFormat)
        }
    }

    fun updateChart(chartData: List<DishFundChartBean>?) {
        // Null and empty lists are treated alike: the placeholder is shown and the chart is
        // cleared.
        if (chartData.isNullOrEmpty()) {
            binding?.emptyChart?.let { it.setVisible() }
            binding?.fundChart?.submitData(null)
        } else {
            binding.emptyChart.setGone()
            binding.fundChart.submitData(chartData, 20)
        }
    }
}
