/*
 * Shows a full-width dialog, pinned to the top of the screen, in which the user picks a start date
 * and an end date on a year-month-day wheel set inside contentFrame, and gets back a range bounded
 * by weeks. The fragment creates the binding in onCreateView. onViewCreated then sizes the window,
 * registers the layout listener, builds the picker and anchors it to the start tab. Tapping a tab
 * re-anchors the picker, and picks reach onPickDateFinished through onTimeSelect, which stores
 * beginTime or endTime. Confirm sends both values, earlier first, to the DateSelectListener and
 * closes the dialog.
 */
package com.soltetec.newstar.support.timepick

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

import com.nortevio.silver.R
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.WeekTimePickerView
import app.util.StatusBarUtils as StatusBarUtil
import com.soltetec.newstar.databinding.DialogPickDateWithWeekBinding

import app.ext.ColorUtils
import date.DateFormatter
import statusbar.StatusBarHelper

import java.util.Calendar
import java.util.Date

/**
 * The class implements the click, picker and custom-layout callbacks itself, so the same instance
 * is handed to the picker builder and to every button.
 */
class WeekPickDateDialog : DialogFragment(), View.OnClickListener, OnTimeSelectListener,
    OnTimeSelectChangeListener, CustomListener {

    private var pickerView: WeekTimePickerView? = null
    private var anchorView: View? = null
    private var listener: DateSelectListener? = null
    /**
     * These hold the start and end picks in epoch milliseconds, and callers may set them before
     * showing. A value of 0 is replaced with the current time in initPickerView. After a pick they
     * hold DateFormatter week values, not the raw picked date.
     */
    var beginTime = 0L
    var endTime = 0L

    // ===== data =====
    private var binding: DialogPickDateWithWeekBinding? = null

    /** 沉浸在statusBar */
    private fun setStatusBarColor(statusBarColor: Int) {
        // This colours the host activity's status bar, not the dialog window. It goes through
        // StatusBarHelper when that reports support, and otherwise writes the window colour
        // directly on Lollipop and later. Older versions get no change.
        val helper = StatusBarHelper(activity, false)
        helper.setLightStatusBar(true)
        if (helper.isSupported) {
            helper.setColor(statusBarColor)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity?.let {
                it.window?.statusBarColor = statusBarColor
            }
        }
    }

    /**
     * Order matters here: the binding from onCreateView must already exist, and initPickerView
     * needs binding.contentFrame as its decor view before the picker can be shown on the start
     * tab.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupDialogWindow()
        registerLayoutListener()
        initPickerView()
        binding?.apply {
            // The picker opens on the start tab. The view passed to show is the one
            // onPickDateFinished later compares against to decide which field a pick updates.
            pickerView?.show(tvBeginTime, false)
            updateTabStyle(tvBeginTime)
            tvBeginTime.setOnClickListener(this@WeekPickDateDialog)
            beginTimeText.setOnClickListener(this@WeekPickDateDialog)
            cancelButton.setOnClickListener(this@WeekPickDateDialog)
            confirmButton.setOnClickListener(this@WeekPickDateDialog)
            // The labels show the stored millis, which initPickerView has just set to now if they
            // were 0.
            tvBeginTime.text = DateFormatter.format(beginTime)
            beginTimeText.text = DateFormatter.format(endTime)
        }
    }

    /** 设置对话框窗口样式 */
    private fun setupDialogWindow() {
        // If there is no dialog window, nothing here is styled, but the activity status bar is
        // still set below.
        dialog?.window?.let { window ->
            val decorView = window.decorView
            decorView.setPadding(0, 0, 0, 0)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val version = Build.VERSION.SDK_INT
            if (version >= Build.VERSION_CODES.LOLLIPOP) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.statusBarColor = Color.WHITE
            } else if (version >= Build.VERSION_CODES.KITKAT) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            }
            // Nothing behind the dialog is dimmed. The window takes the full width and the screen
            // height minus the status bar, and is anchored to the top.
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            val windowLayoutParams = window.attributes
            windowLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            // Example: with a 2400 px display and an 80 px status bar, the window is 2320 px tall.
            windowLayoutParams.height =
                resources.displayMetrics.heightPixels - StatusBarUtil.getStatusBarHeight(context)
            // 设置显示在顶部
            windowLayoutParams.gravity = Gravity.TOP
            windowLayoutParams.windowAnimations = com.hyphenate.im.R.style.BottomDialogAnimation
            window.attributes = windowLayoutParams
        }
        setStatusBarColor(Color.parseColor("#ffffff"))
    }

    private fun initPickerView() {
        //时间选择器
        val startDate = Calendar.getInstance()
        val currentTime = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        // The selectable range runs from one year back, held in endDate despite its name, to now.
        // startDate only sets the first wheel position, taken from beginTime.
        endDate.add(Calendar.YEAR, -1)
        // A zero field means no preset, so both fields default to the current instant before the
        // wheel is positioned.
        if (beginTime == 0L) {
            beginTime = currentTime.time.time
        }
        if (endTime == 0L) {
            endTime = currentTime.time.time
        }
        startDate.timeInMillis = beginTime
        // The picker layout is inflated into binding.contentFrame instead of a separate popup, and
        // only the year, month and day wheels are shown.
        pickerView = TimePickerBuilder(context, this as OnTimeSelectListener)
            .setDate(startDate)
            .setRangDate(endDate, currentTime)
            .setTimeSelectChangeListener(this)
            .setLayoutRes(R.layout.dialog_pick_date_layout, this as CustomListener)
            .setDecorView(binding?.contentFrame)
            .setLineSpacingMultiplier(1.8f)
            .setTextXOffset(10, 0, -10, 0, 0, 0)
            .isAlphaGradient(true)
            //只显示年月日
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .isCenterLabel(false)
            .setItemVisibleCount(5)
            .setDividerColor(ColorUtils.getColor(requireContext(), com.hyphenate.im.R.color.divider))
            .setTextColorCenter(ColorUtils.getColor(requireContext(), com.hyphenate.im.R.color.color_333333))
            .setTextColorOut(ColorUtils.getColor(requireContext(), com.hyphenate.im.R.color.btn_gray_normal))
            .weekBuild()
        pickerView?.setKeyBackCancelable(false)
    }

    /** [contentLayout]增加onGlobalLayoutListener用以调整布局的位置 */
    private fun registerLayoutListener() {
        // The listener keeps both the binding and this dialog so it can read the status bar height
        // from the activity.
        binding?.let {
            it.contentLayout.viewTreeObserver.addOnGlobalLayoutListener(
                GlobalLayoutOffsetListener(it, this)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NO_FRAME drops the default dialog frame, so padding, background and size come from
        // setupDialogWindow.
        setStyle(STYLE_NO_FRAME, 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is kept in a field so that later callbacks can reach the views, and every
        // later use of it is null-safe.
        binding = DialogPickDateWithWeekBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onClick(v: View) {
        binding?.let {
            when (v) {
                // Both tabs re-anchor the picker to the tapped view, so the next pick goes to the
                // matching field. updateTabStyle also moves the wheel to that field's stored
                // value.
                it.tvBeginTime -> {
                    anchorView = v
                    pickerView?.show(v, false)
                    updateTabStyle(v)
                }
                it.beginTimeText -> {
                    anchorView = v
                    pickerView?.show(v, false)
                    updateTabStyle(v)
                }
                // Cancel closes the dialog without calling the listener, so earlier picks stay
                // only in the fields.
                it.cancelButton -> {
                    pickerView?.dismiss()
                    this.dismiss()
                }
                it.confirmButton -> {
                    // With no listener set, the dialog still closes but reports nothing.
                    if (listener != null) {
                        val beginTime = DateFormatter.toWeekBegin(Date(beginTime))
                        val endTime = DateFormatter.toWeekEnd(Date(endTime))
                        // isEndBeforeBegin compares the stored fields, not these shadowing locals.
                        // The list is always ordered earlier week first, so picking the end before
                        // the start still gives a range spanning both chosen weeks.
                        val dateList = if (isEndBeforeBegin()) {
                            // Example: if the start pick is in week 10 and the end pick is in week
                            // 8, the list becomes week 8's toWeekBegin value followed by week 10's
                            // toWeekEnd value.
                            listOf(
                                DateFormatter.toWeekBegin(Date(this.endTime)),
                                DateFormatter.toWeekEnd(Date(this.beginTime))
                            )
                        } else {
                            listOf(beginTime, endTime)
                        }
                        listener!!.onDatesSelected(dateList)
                    }
                    pickerView?.dismiss()
                    this.dismiss()
                }
            }
        }
    }

    /**
     * The picker supplies the view it is anchored to, and this passes it on so the pick is stored
     * in the field of the active tab.
     */
    override fun onTimeSelect(date: Date, v: View?) {
        onPickDateFinished(v, date)
    }

    /**
     * Each wheel change is forwarded to returnData. The dialog stores picks only in onTimeSelect,
     * so the fields change only when the picker reports through that method.
     */
    override fun onTimeSelectChanged(date: Date) {
        pickerView?.returnData()
    }

    /**
     * No setup is done on the custom picker layout, because confirm and cancel come from the
     * dialog's own buttons.
     */
    override fun customLayout(v: View?) {}

    override fun onStop() {
        super.onStop()
        // The activity status bar is set back to white each time the dialog stops.
        setStatusBarColor(Color.parseColor("#ffffff"))
    }

    /**
     * 是否结束时间早于开始时间
     */
    private fun isEndBeforeBegin(): Boolean {
        // The comparison is strict, so equal times count as already in order.
        return endTime < beginTime
    }

    /**
     * Returns this so the call can be chained when the dialog is created.
     */
    fun setDateSelectListener(listener: DateSelectListener): WeekPickDateDialog {
        this.listener = listener
        return this
    }

    interface DateSelectListener {
        /**
         * Both branches in onClick pass exactly two millisecond values: the earlier week's start
         * value first, then the later week's end value.
         */
        fun onDatesSelected(datesInMills: List<Long>)
    }

    private class GlobalLayoutOffsetListener(
        private val binding: DialogPickDateWithWeekBinding,
        private val dialog: WeekPickDateDialog
    ) :
        ViewTreeObserver.OnGlobalLayoutListener {
        /**
         * This runs on every layout pass until the content sits at screen y 0, under the status
         * bar. At that point the header is pushed down once by the status bar height.
         */
        override fun onGlobalLayout() {
            val location = IntArray(2)
            binding.contentLayout.getLocationOnScreen(location)
            if (location[1] == 0) {
                // 避开statusBar
                (binding.headLayout.layoutParams as ViewGroup.MarginLayoutParams).topMargin +=
                    StatusBarUtil.getStatusBarHeight(dialog.activity)
                // Reassigning the same params requests a relayout, which changing topMargin alone
                // does not do.
                binding.headLayout.layoutParams = binding.headLayout.layoutParams
                // The listener is removed at once so the margin is added only one time. Without
                // this, every relayout would add another status bar height.
                binding.contentLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        }
    }

    private fun updateTabStyle(anchorView: View?) {
        // A local copy is taken so both branches read the same snapshot of the binding.
        val binding = binding
        // Null, or any view other than the two tabs, changes nothing.
        when (anchorView) {
            binding?.tvBeginTime -> {
                //开始时间
                binding?.let {
                    it.tvBeginTime.setBackgroundResource(R.drawable.shape_bottom_line_blue)
                    it.tvBeginTime.setTextColor(
                        ColorUtils.getColor(
                            requireContext(),
                            com.hyphenate.im.R.color.brand_blue
                        )
                    )
                    it.beginTimeText.setBackgroundResource(R.drawable.shape_bottom_line_c0)
                    it.beginTimeText.setTextColor(
                        ColorUtils.getColor(
                            requireContext(),
                            com.hyphenate.im.R.color.btn_gray_normal
                        )
                    )
                }
                //更新picker
                val selectedCalendar = Calendar.getInstance()
                // This moves the wheel to the stored start, which after a pick is its toWeekBegin
                // value, not the raw date shown in the label.
                selectedCalendar.time = Date(beginTime)
                pickerView?.setDate(selectedCalendar)
            }
            binding?.beginTimeText -> {
                //结束时间
                binding?.let {
                    it.tvBeginTime.setBackgroundResource(R.drawable.shape_bottom_line_c0)
                    it.tvBeginTime.setTextColor(
                        ColorUtils.getColor(
                            requireContext(),
                            com.hyphenate.im.R.color.btn_gray_normal
                        )
                    )
                    it.beginTimeText.setBackgroundResource(R.drawable.shape_bottom_line_blue)
                    it.beginTimeText.setTextColor(
                        ColorUtils.getColor(
                            requireContext(),
                            com.hyphenate.im.R.color.brand_blue
                        )
                    )
                }
                //更新picker
                val selectedCalendar = Calendar.getInstance()
                // This moves the wheel to the stored end, which after a pick is its toWeekEnd
                // value.
                selectedCalendar.time = Date(endTime)
                pickerView?.setDate(selectedCalendar)
            }
        }
    }

    private fun onPickDateFinished(anchorView: View?, date: Date) {
        // The check is against the view the picker was shown on, and a pick for any other view is
        // dropped.
        if (anchorView == binding?.tvBeginTime) {
            // The field gets the DateFormatter week value while the label shows the raw picked
            // date, so the two can differ.
            beginTime = DateFormatter.toWeekBegin(date)
            binding?.tvBeginTime?.text = DateFormatter.format(date.time)
        } else if (anchorView == binding?.beginTimeText) {
            endTime = DateFormatter.toWeekEnd(date)
            binding?.beginTimeText?.text = DateFormatter.format(date.time)
        }
    }
}
