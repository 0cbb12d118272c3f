/*
 * Full-width, top-anchored dialog for choosing a start day and an end day on one year/month/day
 * wheel picker. The two tabs, tv_begin_time and tv_end_time, share a single TimePickerView, and
 * clickView records which tab is active. Every wheel scroll calls returnData, which reports the
 * date through onTimeSelect to applyPickedTime. That call stores the start of the picked day into
 * startTime or the end of the day into endTime, according to the tab that was passed to show. On
 * confirm, an end before the start is rejected; otherwise the listener receives
 * [startOfDay(start), endOfDay(end)]. onViewCreated has to build pickerView in initTimePicker
 * before it calls show or updateTimeTabs, because pickerView is lateinit.
 */
package com.example.lorrorix.widget

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.example.lorrorix.R
import date.DateFormatter
import app.util.StatusBarUtils
import kotlinx.android.synthetic.main.dialog_pick_date.*
import statusbar.StatusBarHelper
import app.util.ToastUtil
import java.util.Calendar
import java.util.Date

/**
 * 时间选择弹窗
 *
 */
class PickDateDialog : DialogFragment(), View.OnClickListener, OnTimeSelectListener, OnTimeSelectChangeListener, CustomListener {

    /**
     * Set to timepicker_container in initTimePicker and replaced by a tab only when one is
     * clicked. Until then, the end-before-start snap in onTimeSelectChanged does not run.
     */
    private lateinit var clickView: View

    /**
     * Built in initTimePicker; reading it any earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var pickerView: TimePickerView

    /**
     * Both bounds default to today: startTime holds the start of the day and endTime the end of
     * it.
     */
    private var startTime = DateFormatter.startOfDay(Date())
    private var endTime = DateFormatter.endOfDay(Date())
    /**
     * When no listener is set, confirm only validates the range and dismisses.
     */
    private var listener: DateSelectListener? = null

    interface DateSelectListener {
        fun onDateSelected(times: List<Long>)
    }

    fun getStartTime(): Long {
        return startTime
    }

    /**
     * Stored without normalizing. The begin label shows this raw value only if it is set before
     * onViewCreated; confirm later applies startOfDay to it.
     */
    fun setStartTime(startTime: Long) {
        this.startTime = startTime
    }

    fun setDateSelectListener(listener: DateSelectListener): PickDateDialog {
        this.listener = listener
        return this
    }

    /**
     * Reads synthetic views, so it can run only after the dialog's view has been created.
     */
    fun initTimePicker() {
        //适用自定义布局
        clickView = timepicker_container
        //时间选择器 ，自定义布局
        val selectedDate = Calendar.getInstance() //系统当前时间
        val startDate = Calendar.getInstance()
        //设置时间范围
        startDate.set(2000, 1, 1)

        pickerView = TimePickerBuilder(context, this)
                .setDate(selectedDate)
                .setRangDate(startDate, Calendar.getInstance())
                .setTimeSelectChangeListener(this)
                .setLayoutRes(R.layout.layout_pickview, this)
                .setDecorView(timepicker_container)
                .setLineSpacingMultiplier(1.8f)
                .setTextXOffset(45, 0, -45, 0, 0, 0)
                .isAlphaGradient(true)
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .isCenterLabel(false)
                .setDividerColor(Color.parseColor("#EFEFEF"))
                .build()
    }

    fun adjustTopMargin() {
        cl_dialog.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val intArray = IntArray(2)
                cl_dialog.getLocationOnScreen(intArray)
                if (intArray[1] == 0) {
                    val lp = layout_head.layoutParams
                    (lp as ViewGroup.MarginLayoutParams).topMargin += StatusBarUtils.getStatusBarHeight(activity)
                    layout_head.layoutParams = lp
                    // Removed right after the one adjustment, so the status-bar height is added
                    // only once. While the dialog's top is not at y = 0 the listener stays
                    // registered and checks again on each layout pass.
                    cl_dialog.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        })
    }

    /**
     * 设置弹窗的样式与属性
     */
    fun setupDialogWindow() {
        val window = dialog?.window
        if (window != null) {
            //清空窗口默认padding
            window.decorView.setPadding(0, 0, 0, 0)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            // On Lollipop and later the window draws its own white status bar background; on
            // KitKat the status bar is made translucent instead.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.statusBarColor = Color.WHITE
            } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            }
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            val layoutParams = window.attributes
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            // Example: with a 2340 px screen and a 72 px status bar, the window is 2268 px tall,
            // pinned to the top by the gravity set below.
            layoutParams.height = resources.displayMetrics.heightPixels - StatusBarUtils.getStatusBarHeight(context)
            layoutParams.gravity = Gravity.TOP
            layoutParams.windowAnimations = android.R.style.Animation_InputMethod
            window.attributes = layoutParams
        }

        setStatusBarColor(Color.parseColor("#ffffff"))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NO_FRAME removes the dialog frame, and theme 0 keeps the default theme.
        setStyle(STYLE_NO_FRAME, 0)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_pick_date, container, false)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs in onViewCreated, where the dialog's window already exists.
        setupDialogWindow()

        // 布局完成后，若弹窗位于屏幕顶部，则为标题栏加上状态栏高度的上边距
        adjustTopMargin()

        initTimePicker()
        // The picker opens on the start tab; show receives the view that onTimeSelect reports back
        // later.
        pickerView.show(tv_begin_time, false)
        updateTimeTabs(tv_begin_time)

        tv_begin_time.setOnClickListener(this)
        tv_end_time.setOnClickListener(this)
        btn_cancel.setOnClickListener(this)
        btn_confirm.setOnClickListener(this)

        tv_begin_time.text = DateFormatter.format(this.startTime)
        tv_end_time.text = DateFormatter.format(this.endTime)
    }

    fun updateTimeTabs(view: View?) {
        // Views are compared by identity, so any view other than the two tabs leaves the tabs and
        // the wheel unchanged.
        if (view === tv_begin_time) {
            tv_begin_time.setBackgroundResource(R.drawable.shape_bottom_line_red)
            tv_begin_time.setTextColor(Color.parseColor("#FA2C2C"))
            tv_end_time.setBackgroundResource(R.drawable.shape_bottom_line_grey)
            tv_end_time.setTextColor(Color.parseColor("#333333"))
            val calendar = Calendar.getInstance()
            calendar.time = Date(this.startTime)
            pickerView.setDate(calendar)
        } else if (view === tv_end_time) {
            tv_begin_time.setBackgroundResource(R.drawable.shape_bottom_line_grey)
            tv_begin_time.setTextColor(Color.parseColor("#333333"))
            tv_end_time.setBackgroundResource(R.drawable.shape_bottom_line_red)
            tv_end_time.setTextColor(Color.parseColor("#FA2C2C"))
            val calendar = Calendar.getInstance()
            calendar.time = Date(this.endTime)
            pickerView.setDate(calendar)
            pickerView.isLunarCalendar
        }
    }

    fun setStatusBarColor(color: Int) {
        val statusBarHelper = StatusBarHelper(activity, false)
        //字体颜色改为深色
        statusBarHelper.setDarkFont(true)
        // When StatusBarHelper cannot apply the color, it is set directly on the activity window
        // on Lollipop and later.
        if (statusBarHelper.isSupported) {//如果支持
            statusBarHelper.setColor(color)//就设置状态栏颜色
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                activity?.window?.statusBarColor = color
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Sets the activity's status bar back to the same white used in setupDialogWindow.
        setStatusBarColor(Color.parseColor("#ffffff"))
    }

    override fun onTimeSelect(date: Date, v: View?) {
        applyPickedTime(v, date)
    }

    /**
     * The custom layout is used as inflated; none of its views are bound here.
     */
    override fun customLayout(v: View?) {

    }

    override fun onTimeSelectChanged(date: Date) {
        // Example: with the start on 10 March and the end tab active, scrolling to 5 March snaps
        // the wheel back to 10 March.
        if (clickView === tv_end_time) {
            if (date.time < startTime) {
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = startTime
                pickerView.setDate(calendar)
            }
        }
        // Makes the picker report its current date through onTimeSelect, so the active tab's time
        // and label update while the wheel scrolls.
        pickerView.returnData()
    }

    /**
     * Equal values pass. Because the start is the start of a day and the end is the end of a day,
     * picking the same day for both is valid.
     */
    fun isDateRangeInvalid() = this.endTime < this.startTime

    fun applyPickedTime(view: View?, pickedDate: Date) {
        // The label is formatted from the picked date itself, while the stored time is normalized
        // to the day boundary.
        when (view) {
            tv_begin_time -> {
                this.startTime = DateFormatter.startOfDay(pickedDate)
                tv_begin_time.text = DateFormatter.format(pickedDate.time)
            }
            tv_end_time -> {
                this.endTime = DateFormatter.endOfDay(pickedDate)
                tv_end_time.text = DateFormatter.format(pickedDate.time)
            }
        }
    }

    override fun onClick(v: View) {
        if (v === tv_begin_time) {
            clickView = v
            pickerView.show(v, false)
            updateTimeTabs(v)
        } else if (v === tv_end_time) {
            clickView = v
            pickerView.show(v, false)
            updateTimeTabs(v)
        } else if (v === btn_cancel) {
            // The picker is closed before the fragment itself is dismissed.
            pickerView.dismiss()
            dismiss()
        } else if (v === btn_confirm) {
            if (isDateRangeInvalid()) {
                // The toast says the end time cannot be earlier than the start time, and the
                // dialog stays open.
                ToastUtil.show(context, "结束时间不能早于起始时间")
                return
            }
            if (listener != null) {
                // Normalized again here because startTime may have come unnormalized from
                // setStartTime.
                val startTime = DateFormatter.startOfDay(Date(getStartTime()))
                val endTime = DateFormatter.endOfDay(Date(this.endTime))
                val date = listOf(startTime, endTime)
                listener!!.onDateSelected(date)
            }
            pickerView.dismiss()
            dismiss()
        }
    }
}
