/*
 * Shows a fund flow chart and a ranking summary, which callers fill through showFundChart and
 * showRankingInfo. onViewCreated first clears the ranking view. It then routes chart gestures
 * through one HighlightGestureListener, whose highlight show and hide events are sent back to the
 * same chart. Every write goes through the nullable binding, so a call made while binding is null
 * changes nothing.
 */
package app.quote.fundchart

import android.os.Bundle
import android.view.View
import app.ext.setGone
import app.ext.setVisible
import app.util.DateFormatter
import chart.gesture.ChartHighlightListener
import chart.gesture.HighlightGestureListener
import com.soltetec.newstar.base.provider.framework.mvvm.LifecycleViewModel
import com.soltetec.newstar.databinding.DelegateDtDishFundBinding
import com.sina.ggt.httpprovider.data.quote.DishFundChartBean
import com.sina.ggt.httpprovider.data.quote.FloatingItem
import com.sina.ggt.httpprovider.data.quote.RankingBean
import mvvm.BaseMvvmFragment

class FundFlowChartFragment : BaseMvvmFragment<LifecycleViewModel, DelegateDtDishFundBinding>() {

    //图表手势管理类
    val chartGestureHelper = HighlightGestureListener()

    override fun initViews() {

    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            // Starts the ranking view with all four values null, the same cleared state that
            // showRankingInfo uses for a null bean.
            rankingFundView.bindData(null, null, null, null)
            fundChart.setOnChartGestureListener(chartGestureHelper)
            chartGestureHelper.setHighlightEnabled(true)
            chartGestureHelper.setAutoReset(false)
            // The listener only relays show and hide events, so the chart itself draws or removes
            // its highlight.
            chartGestureHelper.setHighlightListener(object : ChartHighlightListener {
                override fun onHighlightHide() {
                    fundChart.hideHighlight()
                }

                override fun onHighlightShow() {
                    fundChart.showHighlight()
                }
            })
        }
    }

    fun showFundChart(list: List<DishFundChartBean>?) {
        // Null and empty lists are handled alike: the placeholder appears and the chart is given
        // null instead of a list.
        if (list.isNullOrEmpty()) {
            binding?.emptyChartView?.setVisible()
            binding?.fundChart?.submitData(null)
        } else {
            binding?.apply {
                emptyChartView.setGone()
                // Only this non-empty branch passes lastTradingDays, fixed at 20.
                fundChart.submitData(list, lastTradingDays = 20)
            }
        }
    }

    fun showRankingInfo(bean: RankingBean<FloatingItem>?) {
        // A null bean resets the date text, hides the update text and icon, and clears the ranking
        // view.
        if (bean == null) {
            binding?.apply {
                fundDateText.text = ""
                dataUpdateContentText.visibility = View.GONE
                dataUpdateIcon.visibility = View.GONE
                rankingFundView.bindData(null, null, null, null)
            }
        } else {
            binding?.apply {

                // The date is filled only for a tradingDay that is neither null nor 0, and it is
                // formatted as a date only. For example, tradingDay 0L and a null tradingDay both
                // leave the text empty.
                if (bean.tradingDay != null) {
                    if (bean.tradingDay == 0L) {
                        fundDateText.text = ""
                    } else {
                        bean.tradingDay?.let {
                            fundDateText.text =
                                DateFormatter.formatWith(it, DateFormatter.getDateOnlyFormat())
                        }
                    }
                } else {
                    fundDateText.text = ""
                }
                // A null or false dataState hides both the update text and the icon. True shows
                // the text and the icon.
                if (bean.dataState == true) {
                    dataUpdateContentText.visibility = View.VISIBLE
                    dataUpdateIcon.visibility = View.VISIBLE
                } else {
                    dataUpdateContentText.visibility = View.GONE
                    dataUpdateIcon.visibility = View.GONE
                }

                // The four figures go to the ranking view in the order count, net, buy and sale
                // amount, and any null among them is passed on unchanged.
                rankingFundView.bindData(
                    bean.onNum,
                    bean.netAmount,
                    bean.buyAmount,
                    bean.saleAmount
                )
            }
        }
    }
}
