/*
 * Declares what a quote alarm screen must do: show the alarm list, show and hide loading, report a
 * network failure and refresh the list.
 */
package app.quote.alarm

import com.sina.ggt.httpprovider.data.QuoteAlarm
import mvp.BaseView

interface QuoteAlarmView : BaseView {
    /**
     * 展示页面列表数据
     */
    fun showQuoteAlarms(alarmList: List<QuoteAlarm>)

    /**
     * 显示loading
     */
    fun showLoading()

    /**
     * 隐藏loading
     */
    fun hideLoading()

    /**
     * 网络连接失败
     */
    fun showError()

    /**
     * 列表界面自动刷新
     */
    fun refreshAlarms()
}
