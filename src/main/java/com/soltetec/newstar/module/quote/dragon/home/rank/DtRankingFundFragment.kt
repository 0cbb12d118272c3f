/*
 * Shows the fund summary of a ranking (count, net, buy and sale amounts) with the trading date it
 * belongs to, and lets the user pick another date. tradingDay holds the chosen date in
 * milliseconds, with 0 meaning none yet. The first bindRanking that carries a nonzero date adopts
 * it, and later picks through setTradingDay replace it. Either way the date goes to the parent
 * DtRankFragment through setFilterDate. Picked dates are also posted to the view model's
 * initialTradeDay.
 */
package com.soltetec.newstar.module.quote.dragon.home.rank

import calendar.CalendarSelectListener
import app.calendar.TradingDaysLoader
import app.ext.NumberUtils
import app.util.DateFormatter
import app.viewmodel.createViewModel
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMFragment
import com.soltetec.newstar.databinding.FragmentDtRankingFundBinding
import com.soltetec.newstar.module.quote.dragon.home.DtRankFragment
import com.soltetec.newstar.module.quote.dragon.home.viewmodel.DtRankingViewModel
import com.sina.ggt.httpprovider.data.quote.RankingBean
import java.util.Calendar
import java.util.Date

class DtRankingFundFragment : BaseMVVMFragment<DtRankingViewModel, FragmentDtRankingFundBinding>() {
    private var rankingViewModel: DtRankingViewModel? = null

    private var tradingDay: Long = 0

    override fun initView() {
        rankingViewModel = context?.createViewModel(DtRankingViewModel::class.java)
        binding.apply {
            fundDate.setOnClickListener {
                showDatePicker()
            }
            calendarIcon.setOnClickListener {
                showDatePicker()
            }
            // The view starts with all four values null until bindRanking supplies them.
            rankingFundView.bindData(null, null, null, null)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun showDatePicker() {
        val calendar = Calendar.getInstance()
        // With no date held, the picker opens on the current time; otherwise it opens on the
        // stored trading day.
        if (tradingDay == 0L) {
            calendar.time = Date(System.currentTimeMillis())
        } else {
            calendar.time = Date(tradingDay)
        }

        // No dialog is shown while the fragment is detached from an activity.
        activity?.let {
            TradingDaysLoader.showTradingDaysDialog(
                it,
                calendar,
                false,
                750,
                CalendarSelectListener { day -> setTradingDay(day) }
            )
        }
    }

    override fun initViewModel() {
    }

    fun bindRanking(rankingBean: RankingBean<*>?) {
        binding.rankingFundView.bindData(
            rankingBean?.onNum,
            rankingBean?.netAmount,
            rankingBean?.buyAmount,
            rankingBean?.saleAmount
        )
        // While no date is held, the bean's date is adopted once. After that, the held date wins
        // over whatever date a later bean carries.
        if (tradingDay == 0L) {
            // A missing or zero date from the bean leaves the label empty and tradingDay at 0, so
            // a later bean can still supply one.
            if (rankingBean?.tradingDay == null ||
                rankingBean.tradingDay == 0L
            ) binding.fundDate.text = ""
            else {
                tradingDay = rankingBean.tradingDay!!
                (parentFragment as? DtRankFragment)?.setFilterDate(tradingDay)
                binding.fundDate.text = DateFormatter.formatWith(
                    tradingDay,
                    DateFormatter.getDateOnlyFormat()
                )
            }
        } else {
            binding.fundDate.text = DateFormatter.formatWith(
                tradingDay,
                DateFormatter.getDateOnlyFormat()
            )
        }
    }

    fun setTradingDay(day: Long?) {
        binding.fundDate.text = DateFormatter.formatWith(
            NumberUtils.toLongValue(day),
            DateFormatter.getDateOnlyFormat()
        )
        // The same converted value is shown, stored, sent to the parent and posted. postValue
        // delivers asynchronously, so observers see it after this call returns.
        tradingDay = NumberUtils.toLongValue(day)
        (parentFragment as? DtRankFragment)?.setFilterDate(tradingDay)
        rankingViewModel?.initialTradeDay?.postValue(tradingDay)
    }

    companion object {
        fun create(): DtRankingFundFragment {
            return DtRankingFundFragment()
        }
    }
}
