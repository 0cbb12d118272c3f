/*
 * A settings row for one moving-average line, showing a colored swatch, the line's name, an on/off
 * switch and a day-count input. The init block reads the color and title from styled attributes,
 * then inflates the layout and wires the switch. setItem binds a MaSettingItemBean and attaches
 * the text watchers, which keep the switch state in step with the day value. getData writes the
 * title-derived id, the normalized day and the switch state back into the bean.
 */
package com.soltetec.newstar.module.fq.ma

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.ext.ColorUtils
import app.util.DensityUtils
import app.ext.orDefault
import app.ext.setDebouncedClick
import app.util.ToastUtil
import com.nortevio.silver.R
import com.soltetec.newstar.R.styleable
import com.sina.ggt.sensorsdata.clickMaItemShowHideEvent
import chart.util2.WindowHeightUtils

@SuppressLint("CustomViewStyleable")
class MaSettingView @kotlin.jvm.JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    // 布局
    private var rootView: View? = null

    // 背景颜色
    private var bgView: View? = null

    // 开关
    private var switchView: TextView? = null

    // 均线曲线名
    private var nameView: TextView? = null

    //均线天数
    private var editText: AppCompatEditText? = null

    // 是否选中
    private var selected: Boolean = false
    /**
     * Bean bound by setItem and updated in place by getData; while it is null, getData returns a
     * new bean built from getInt.
     */
    private var itemBean: MaSettingItemBean? = null

    // 默认均线名称
    private var title = "均线"

    // 默认平均颜色
    private var color: Int = ColorUtils.getColor(context, R.color.color_9F46F5)
    /**
     * True only while setItem rebinds, so the afterTextChanged rules ignore the text that bindItem
     * sets programmatically.
     */
    private var initializing:Boolean = false
    /**
     * Text before the latest edit, captured by the first watcher so the second can tell whether a
     * "0" was typed into an empty field.
     */
    private var inputText:String? = null

    init {
        val attributes = context.obtainStyledAttributes(attrs, styleable.ma_setting)
        color = attributes.getColor(
            styleable.ma_setting_color_ma0,
            ContextCompat.getColor(context, R.color.color_9F46F5)
        )
        // A missing title falls back to "均线", which getInt maps to 1.
        title = attributes.getString(styleable.ma_setting_title_ma0)
            .orDefault { "均线" }
        attributes.recycle()
        initViews()
    }
    /**
     * 根据名字获取均线处于第几项
     */
    private fun getInt(): Int {
        // For example, "均线3" gives 3; any other title, including the default "均线", gives 1.
        // getData uses this value as the bean id.
        return when (title) {
            "均线1" -> 1
            "均线2" -> 2
            "均线3" -> 3
            "均线4" -> 4
            "均线5" -> 5
            else -> 1
        }
    }

    private fun setTvStatus(selected: Boolean) {
        this.selected = selected
        switchView?.setSelected(selected)
    }

    fun applyBackground() {
        val bgDrawable = GradientDrawable()
        // Rounded rectangle with a 2dp corner radius, filled with the line color.
        bgDrawable.cornerRadius = DensityUtils.dp2px(2).toFloat()
        bgDrawable.setColor(color)
        bgView?.setBackgroundDrawable(bgDrawable)
    }

    fun bindSwitchClick() {
        // Flips both the field and the view state, then reports the new show/hide state.
        switchView?.setDebouncedClick {
            selected = !selected
            it.isSelected = selected
            //神策埋点-均线显示/隐藏
            clickMaItemShowHideEvent(selected)
        }
    }

    fun bindTextWatchers() {
        editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
                inputText = charSequence?.toString()
            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
            }
        })

        editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                if (!initializing) {
                    // A lone "0" typed into an empty field is rejected: the toast names the
                    // allowed range, the field is cleared and the switch turns off. The clearing
                    // setText fires this watcher again with empty text, and since selected is
                    // already false, nothing toggles.
                    if ((editable != null && editable.length == 1 && editable.last().toString() == "0") && TextUtils.isEmpty(
                            inputText
                        )
                    ) {
                        ToastUtil.showToast("可输入的数值区间1-999")
                        editText?.setText("")
                        setTvStatus(false)
                    } else {
                        // Empty text, or text that parses to 0, turns the switch off. For example,
                        // deleting the 1 from "10" leaves "0" with a non-empty inputText, so it
                        // reaches this branch. Any other value turns the switch on.
                        if (editable?.toString().isNullOrEmpty() || (editable != null && editable.toString().isNotEmpty() && Integer.parseInt(editable.toString()) == 0)) {
                            if (selected) {
                                toggleStatus()
                            }
                        } else {
                            if (!selected) {
                                toggleStatus()
                            }
                        }
                    }
                }

            }
        })
    }

    fun bindItem() {
        // Status "1" means the line is shown; any other value or a null bean leaves it off.
        selected = itemBean?.status == "1"
        switchView?.isSelected = selected
        editText?.setText(itemBean?.day ?: "")
    }

    fun initViews() {
        // Passing this as the root attaches the inflated layout to this view, so the lookups below
        // search this view's children.
        rootView = LayoutInflater.from(context).inflate(R.layout.ma_setting_view, this)
        bgView = rootView?.findViewById(R.id.view_bg)
        switchView = rootView?.findViewById(R.id.ma_setting_switch)
        editText = rootView?.findViewById(R.id.ed_input)
        nameView = rootView?.findViewById(R.id.tv_name)
        switchView?.isSelected = selected
        nameView?.text = title
        applyBackground()
        bindSwitchClick()
    }

    fun onInputCleared() {
        if (editText?.text.isNullOrEmpty() && selected) {
            toggleStatus()
        }
    }

    fun toggleStatus() {
        selected = !selected
        switchView?.isSelected = selected
    }

    /**
     * The initializing flag must be set before bindItem's setText so watchers added by earlier
     * calls skip that text; it is cleared once binding and watcher setup finish.
     */
    fun setItem(item: MaSettingItemBean, initializing: Boolean) {
        this.initializing = initializing
        itemBean = item
        bindItem()
        bindTextWatchers()
        if (initializing) {
            this.initializing = !initializing
        }
    }

    fun getData(): MaSettingItemBean {
        itemBean?.id = getInt()
        // Integer.valueOf normalizes the day, so "007" is stored as "7".
        itemBean?.day =
            if (edTextDay.isEmpty()) "" else Integer.valueOf(editText?.text.toString())
                .toString()
        // Status is read from the switch view, not from the selected field.
        itemBean?.status = if (switchView?.isSelected == true) "1" else "0"
        return itemBean ?: MaSettingItemBean(getInt(), "", "0")
    }


    val edTextDay: String
        get() = editText?.text.toString()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The window lookup casts context to Activity; the listener clears the input's focus once
        // the reported keyboard height drops to zero or below.
        context ?: return
        (context as Activity).window?.let {
            // 键盘收起时清除输入框焦点
            WindowHeightUtils.addListener(it) { height ->
                if (height <= 0 && editText?.isFocusable == true) {
                    editText?.clearFocus()
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        context ?: return
        (context as Activity).window?.let {
            // Removes the listener registered on the same window in onAttachedToWindow.
            WindowHeightUtils.removeListener(it)
        }
    }
}
