/*
 * Shows a date label and four style-toggled buttons. It loads the trading-day list off the main
 * thread, puts its first entry in the label, and opens a calendar dialog limited to those dates
 * when the label is tapped. A picked date is stored in milliseconds and in seconds, written to the
 * label, and posted on the default EventBus as a SelectTimeEvent in seconds. Until the list
 * arrives, taps on the label do nothing because showCalendarDialog returns early.
 */
package com.soltetec.newstar.module.select.northwardcapital

import calendar.CalendarSelectListener
import com.ralrazo.calendarview.CalendarDialog
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMFragment
import com.soltetec.newstar.base.support.BrandButtonView
import com.soltetec.newstar.databinding.FragmentShSzStockConnectBinding
import com.soltetec.newstar.module.select.selecthome.SelectHomeViewModel
import event.SelectTimeEvent
import delegate.argument
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import app.calendar.TradingDayCalendar
import app.util.DateFormatter
import util.RxAutoDispose
import java.util.Calendar

class ShSzStockConnectFragment :
    BaseMVVMFragment<SelectHomeViewModel, FragmentShSzStockConnectBinding>() {
    /**
     * Epoch milliseconds of the shown date. It stays 0 until loadDates parses the first trading
     * day, and it seeds the dialog's initial year, month and day.
     */
    private var selectedTime: Long = 0
    /**
     * The same moment in whole seconds, truncated by integer division, e.g. 1700000000123 ms
     * becomes 1700000000 s. Only this value goes into the event.
     */
    private var selectedTimeSeconds: Long = 0
    /**
     * Stays empty until a non-empty lookup succeeds, and while it is empty the calendar dialog
     * cannot open.
     */
    private var availableDates: List<String> = ArrayList()

    private var hsgtType: Int by argument()
    private var mIsFromActivity: Boolean by argument()

    companion object {}

    private fun loadDates() {
        // Runs the trading-day lookup on the io scheduler and delivers it on the main thread. The
        // subscription is disposed with this fragment. An empty list is filtered out, and a failed
        // lookup is only logged, so the label keeps its previous text.
        Observable.just("")
            .map {
                TradingDayCalendar.getTradingDays(
                    this@ShSzStockConnectFragment.requireActivity()
                )
            }
            .filter { it.isNotEmpty() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(RxAutoDispose.autoDispose(this))
            .subscribe({ dates ->
                if (dates.isEmpty()) return@subscribe
                // Only the first list entry is shown, with every dot replaced by a dash.
                viewBinding.selectTime.text =
                    dates[0].replace(".", "-")
                availableDates = dates
                // The time is parsed back from the label text, so the dashed text must match
                // DateFormatter.dateFormat.
                selectedTime = DateFormatter.dateFormat.parse(viewBinding.selectTime.text.toString()).time
            }, { it.printStackTrace() })
    }

    private fun showCalendarDialog() {
        if (availableDates.isEmpty()) return
        // selectedTime is turned into calendar fields so the dialog opens on the shown date.
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = selectedTime
        val year = calendar.get(Calendar.YEAR)
        // Calendar.MONTH is zero-based, so one is added, e.g. 0 for January becomes 1.
        val month = calendar.get(Calendar.MONTH) + 1
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        CalendarDialog.show(
            requireActivity().supportFragmentManager,
            availableDates,
            year,
            month,
            day,
            object : CalendarSelectListener {
                // Updates both stored times before the label and the event, so a later dialog
                // opens on the picked date.
                override fun onDateSelected(time: Long) {
                    selectedTime = time
                    selectedTimeSeconds = time / 1000
                    // runOnUiThread runs the label write at once when already on the main thread
                    // and queues it otherwise, while the event below is posted from the callback's
                    // own thread.
                    requireActivity().runOnUiThread {
                        viewBinding.selectTime.setText(DateFormatter.formatDateOrEmpty(selectedTime))
                    }
                    EventBus.getDefault().post(SelectTimeEvent(selectedTimeSeconds))
                }

                override fun onCancel() {}
                override fun onDismiss() {}
            }
        )
    }

    private fun resetButtons() {
        // 重置所有按钮
        deselectButton(viewBinding.tvBbv1)
        deselectButton(viewBinding.tvBbv2)
        deselectButton(viewBinding.tvBbv3)
        deselectButton(viewBinding.tvBbv4)
    }

    private fun selectTab(index: Int) {
        // Every button is grayed first, so at most one keeps the brand style.
        resetButtons()
        // 选中当前
        when (index) {
            // An index outside 1 to 4 leaves all four buttons gray.
            1 -> selectButton(viewBinding.tvBbv1)
            2 -> selectButton(viewBinding.tvBbv2)
            3 -> selectButton(viewBinding.tvBbv3)
            4 -> selectButton(viewBinding.tvBbv4)
        }
    }

    private fun selectButton(view: BrandButtonView) {
        view.applyBrandStyle()
    }

    private fun deselectButton(view: BrandButtonView) {
        view.applyGrayStyle()
    }

    /**
     * Starts the date load before wiring the listeners, then marks the first button as selected.
     */
    override fun initView() {
        loadDates()
        val binding = viewBinding
        binding.selectTime.setOnClickListener { showCalendarDialog() }
        binding.tvBbv1.setOnClickListener { selectTab(1) }
        binding.tvBbv2.setOnClickListener { selectTab(2) }
        binding.tvBbv3.setOnClickListener { selectTab(3) }
        binding.tvBbv4.setOnClickListener { selectTab(4) }

        // 默认选中第一个
        selectTab(1)
    }

    override fun onFragmentVisible(isVisible: Boolean) {
        super.onFragmentVisible(isVisible)
        viewBinding
    }

    override fun initData() {
    }

    override fun initViewModel() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
