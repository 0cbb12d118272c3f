/*
 * Shows a four-tab pager of capital-flow pages for periods of 1, 5, 20 and 60 days, with a tab
 * indicator, a date picker for the first tab, and pull-to-refresh when hosted by an activity.
 * Trading days load in the background into calendarDates, which the picker needs before it will
 * open. A picked date becomes displayTime and is posted as a TimestampHolder on EventBus. Incoming
 * PositionDuration events update the time texts, and VisibilityFlag events switch between the date
 * row and the error text. The fragment is subscribed to EventBus only while visible.
 */
package com.soltetec.newstar.module.select.northwardcapital

import android.content.Context
import android.view.View
import com.ralrazo.calendarview.CalendarDialog
import com.hyphenate.im.R
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMFragment
import com.soltetec.newstar.base.support.widget.indicator.AiStokePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import com.soltetec.newstar.base.support.widget.indicator.StokePagerTitleView
import com.soltetec.newstar.databinding.FragmentHkCapitalPlateMainBinding
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sina.ggt.sensorsdata.clickBeiShangMore
import com.sina.ggt.sensorsdata.clickGangZiEvent
import app.calendar.TradingDayCalendar
import app.chart3.HkCapitalFlowPagerAdapter
import event.FlowRefreshEvent
import app.data.PositionDuration
import app.data.TimestampHolder
import app.data.VisibilityFlag
import app.ext.ColorUtils
import app.ext.setDebouncedClick
import app.ext.setVisibleWhen
import app.reactive.addOnPageSelected
import app.util.DateFormatter
import app.util.MmkvUtils
import util.RxAutoDispose
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import calendar.CalendarSelectListener
import kotlin.properties.Delegates
import eventbus.EventBusHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.ViewPagerHelper
import com.scwang.smartrefresh.layout.api.RefreshLayout
import java.util.Calendar

/**
 * 港资板块资金首页
 */
class HkCapitalPlateMainFragment : BaseMVVMFragment<NorthwardCapitalViewModel, FragmentHkCapitalPlateMainBinding>() {

    /**
     * Stays empty until a non-empty trading-day list loads, and showCalendarDialog returns early
     * while it is empty.
     */
    private var calendarDates: List<String> = arrayListOf()
    /**
     * The notNull delegates throw IllegalStateException if read before they are set, so initView
     * needs newInstance to have set all three first.
     */
    private var tabIndex: Int by Delegates.notNull()
    private var currentTime: Long by Delegates.notNull()
    /**
     * Seeds the picker's initial year, month and day, and is passed to HkCapitalFlowPlateActivity;
     * it is changed by the picker and by PositionDuration events for position 0.
     */
    private var displayTime: Long = 0L
    /**
     * Set only by a picked date, and posted as that date's TimestampHolder.
     */
    private var selectedTime: Long = 0L
    private var fromActivity: Boolean by Delegates.notNull()

    private val tabTitles = listOf("近1日", "近5日", "近20日", "近60日")

    companion object {

        fun newInstance(currentTime: Long, tabIndex: Int, fromActivity: Boolean): HkCapitalPlateMainFragment {
            return HkCapitalPlateMainFragment().apply {
                this.currentTime = currentTime
                this.tabIndex = tabIndex
                this.fromActivity = fromActivity
            }
        }
    }

    private fun requestCalendarDates() {
        // The empty string only starts the chain and loadCalendarDates ignores it. Loading runs on
        // the io scheduler, the result arrives on the main thread, and the subscription is tied to
        // this fragment's lifecycle. A failed load is only logged, so, as with an empty result, the
        // dates stay as they were.
        Observable.just("")
            .map { loadCalendarDates(it) }
            .filter { hasCalendarDates(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(RxAutoDispose.autoDispose(this))
            .subscribe({ setCalendarDates(it) }, { it.printStackTrace() })
    }

    /**
     * The parameter only carries the chain's seed value and is not used.
     */
    private fun loadCalendarDates(s: String): List<String> {
        return TradingDayCalendar.getTradingDays(requireActivity())
    }

    private fun hasCalendarDates(dates: List<String>): Boolean {
        return dates.isNotEmpty()
    }

    /**
     * The filter upstream already drops empty lists, so this check only matters if the method is
     * called elsewhere.
     */
    private fun setCalendarDates(dates: List<String>) {
        if (dates.isEmpty()) return
        calendarDates = dates
    }

    private fun setupIndicator(tabs: List<String>) {
        binding.magicIndicator.navigator = CommonNavigator(context).apply {
            scrollPivotX = 0.7f
            setAdjustMode(false)
            isSkimOver = true
            setTitlePadding(true, 55, 28, 3)
            adapter = TabAdapter(tabs, this@HkCapitalPlateMainFragment)
        }
        // Binding links the pager's page changes to the indicator's selection, so taps and swipes
        // keep both in step.
        ViewPagerHelper.bind(binding.magicIndicator, binding.flowViewPager)
    }

    private fun showCalendarDialog() {
        if (calendarDates.isEmpty()) return
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = displayTime
        val year = calendar[Calendar.YEAR]
        // Calendar.MONTH is zero-based, so a March date gives 2 and is passed as 3.
        val month = calendar[Calendar.MONTH] + 1
        val day = calendar[Calendar.DAY_OF_MONTH]
        // Gives 0 when no value has been stored under this key.
        val lastTime = MmkvUtils.getLongOrDefault("com.nortevio.silve", "flow_calendar_time", 0L)
        CalendarDialog.show(requireActivity().supportFragmentManager, calendarDates, lastTime, year, month, day,
            object : CalendarSelectListener {
                override fun onDateSelected(timeInMillis: Long) {
                    displayTime = timeInMillis
                    selectedTime = timeInMillis
                    // runOnUiThread runs at once when already on the main thread and otherwise
                    // queues the text update there, so the listener may be called from any thread.
                    requireActivity().runOnUiThread {
                        binding.selectTimeText.text = DateFormatter.formatDateOrEmpty(displayTime)
                    }
                    EventBus.getDefault().post(TimestampHolder(selectedTime))
                }

                override fun onCancel() {}
                override fun onDismiss() {}
            })
    }

    private class TabAdapter(
        private val titles: List<String>,
        private val fragment: HkCapitalPlateMainFragment
    ) : CommonNavigatorAdapter() {

        override fun getCount(): Int = titles.size

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            // Each title view's click both switches the pager without animation and sends the
            // tracking events for that tab.
            return StokePagerTitleView(context, 4).apply {
                text = titles[index]
                textSize = 14f
                normalColor = ColorUtils.getColor(context, R.color.text_666)
                selectedColor = ColorUtils.getColor(context, R.color.white)
                setOnClickListener { onTabClick(index, it) }
            }
        }

        override fun getIndicator(context: Context): IPagerIndicator {
            return AiStokePagerIndicator(context)
        }

        @SensorsDataInstrumented
        private fun onTabClick(position: Int, view: View) {
            fragment.binding.flowViewPager.setCurrentItem(position, false)
            // Maps tab positions to period labels: position 2 gives "20day", and position 0 or any
            // other value gives "1day".
            val momentType = when (position) {
                1 -> "5day"
                2 -> "20day"
                3 -> "60day"
                else -> "1day"
            }
            // The same tab click is reported under a different topic, depending on whether the
            // fragment is hosted by the activity.
            val topic = if (fragment.fromActivity) "gangzi_detail" else "beishang_home"
            clickGangZiEvent(topic, momentType)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    private fun updateErrorState(isSuccess: Boolean) {
        // The date row appears only after success and only on the first page, so a success event
        // on page 2 still hides it.
        binding.selectTimeLayout.setVisibleWhen(isSuccess && binding.flowViewPager.currentItem == 0)
        binding.errorText.setVisibleWhen(!isSuccess)
    }

    private fun setCalendarReset(isReset: Boolean) {
        MmkvUtils.putBoolean2("com.nortevio.silve", "is_flow_reset", isReset)
    }

    private fun handleRefresh(
        binding: FragmentHkCapitalPlateMainBinding,
        frag: HkCapitalPlateMainFragment,
        layout: RefreshLayout
    ) {
        // From a later page the stored reset flag is true only while setCurrentItem(0) runs, so
        // only code reading it during that switch sees true. The refresh indicator is finished at
        // once in both branches.
        if (binding.flowViewPager.currentItem == 0) {
            EventBus.getDefault().post(FlowRefreshEvent())
        } else {
            frag.setCalendarReset(true)
            binding.flowViewPager.setCurrentItem(0, false)
            frag.setCalendarReset(false)
        }
        binding.refreshLayout.finishRefresh()
    }

    override fun initView() {
        requestCalendarDates()
        // When embedded, the pager measures its content, swiping is off and the title row is
        // shown; in activity mode it is the reverse.
        binding.flowViewPager.setCanMeasure(!fromActivity)
        binding.flowViewPager.setCanScroll(fromActivity)
        binding.titleView.setVisibleWhen(!fromActivity)

        binding.titleView.setDebouncedClick {
            clickBeiShangMore("gzbkmore")
            // Opens the full activity at the date and page currently on screen.
            HkCapitalFlowPlateActivity.start(displayTime, binding.flowViewPager.currentItem, requireContext(), "other")
        }

        // Pull-to-refresh works only in activity mode.
        binding.refreshLayout.setEnableRefresh(fromActivity)
        binding.refreshLayout.setOnRefreshListener { handleRefresh(binding, this, it) }

        binding.selectTimeText.setOnClickListener {
            showCalendarDialog()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        setupIndicator(tabTitles)

        val flowAdapter = HkCapitalFlowPagerAdapter(childFragmentManager, currentTime, fromActivity)
        binding.flowViewPager.setAdapter(flowAdapter)
        // Setting the limit to the page count keeps all pages alive, so switching tabs does not
        // rebuild them.
        binding.flowViewPager.setOffscreenPageLimit(flowAdapter.count)
        binding.flowViewPager.setCurrentItem(tabIndex)
        // The listener below is added after the initial setCurrentItem, so the first page's
        // date-row visibility is set here by hand.
        binding.selectTimeLayout.setVisibleWhen(tabIndex == 0)

        binding.flowViewPager.addOnPageSelected {
            binding.selectTimeLayout.setVisibleWhen(it == 0)
            if (binding.flowViewPager.currentItem != 0) {
                // Pages after the first show the time stored under "flow_day_time", and the stored
                // default is 0 when nothing is saved.
                val savedTime = MmkvUtils.getLongOrDefault("com.nortevio.silve", "flow_day_time", 0L)
                binding.titleView.setUpdateTimeText(DateFormatter.formatDateOrEmpty(savedTime))
            }
        }
    }

    override fun onFragmentInvisible(isFirstInVisible: Boolean) {
        super.onFragmentInvisible(isFirstInVisible)
        // Events posted while hidden are not delivered, so the texts can be stale until the next
        // event after the fragment becomes visible again.
        EventBusHelper.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(duration: PositionDuration) {
        // The title changes only for events about the page on screen. For example, a position-0
        // event while page 2 is shown leaves the title alone but still updates the date text,
        // currentTime and displayTime.
        val timeText = DateFormatter.formatDateOrEmpty(duration.duration)
        if (duration.position == binding.flowViewPager.currentItem) {
            binding.titleView.setUpdateTimeText(timeText)
        }
        if (duration.position == 0) {
            binding.selectTimeText.text = timeText
            currentTime = duration.duration
            displayTime = duration.duration
        }
    }

    override fun onFragmentVisible(isFirstVisible: Boolean) {
        super.onFragmentVisible(isFirstVisible)
        // Paired with the unregister in onFragmentInvisible, so the subscription follows
        // visibility rather than the view's lifetime.
        EventBusHelper.register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(visibility: VisibilityFlag) {
        // A true flag shows the content state and a false flag shows the error text.
        updateErrorState(visibility.visible)
    }

    override fun initData() {}

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initViewModel() {
        // no-op
    }
}
