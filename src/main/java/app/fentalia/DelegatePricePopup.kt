/*
 * Shows a drop-down popup below an anchor view where the user picks a limit price (type 0) or a
 * market price (type 1), and reports the pick through DelegatePriceListener. Both the check-change
 * and click handlers lead to selectPriceTypeDelayed, which passes the type to the listener after
 * 50 ms and dismisses the window; that dismissal then calls onDismiss. The checkedChangeHandled
 * flag is shared by these handlers so that a tap which changes the checked button reports only
 * once. The PopupWindow is built on the first show and reused after that.
 */
package app.fentalia

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RadioButton
import com.example.lorrorix.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

/**
 * layout is the anchor: the popup drops down below it and is 3 dp wider than it.
 */
class DelegatePricePopup(val context: Context?, val layout: View) {
    var contentView: View? = null
    var popupWindow: PopupWindow? = null

    @set:JvmName("assignListener")
    var listener: DelegatePriceListener? = null
    var limitRadio: RadioButton? = null
    var markingRadio: RadioButton? = null

    var limitImage: ImageView? = null
    var markingImage: ImageView? = null
    /**
     * Set by a check change and cleared by that change's posted restyling. While it is true, the
     * click handlers skip reporting, so the click that follows the same tap does not report the
     * type again.
     */
    private var checkedChangeHandled = false

    init {
        contentView = LayoutInflater.from(context).inflate(R.layout.pop_delegate_price, null)

        limitRadio = contentView?.findViewById(R.id.cb_limit)
        limitImage = contentView?.findViewById(R.id.img_limit)
        markingRadio = contentView?.findViewById(R.id.cb_marking)
        markingImage = contentView?.findViewById(R.id.img_marking)

        limitRadio?.setOnCheckedChangeListener { compoundButton, b -> onLimitCheckedChange(compoundButton, b) }
        limitRadio?.setOnClickListener { onLimitClick(it) }

        markingRadio?.setOnCheckedChangeListener { compoundButton, b -> onMarkingCheckedChange(compoundButton, b) }
        markingRadio?.setOnClickListener { onMarkingClick(it) }
    }

    @SensorsDataInstrumented
    private fun onLimitCheckedChange(compoundButton: CompoundButton?, isChecked: Boolean) {
        // Only the button that became checked reports. When selectLimit or selectMarking unchecks
        // the other button, its handler gets false and only records the tap.
        if (isChecked) {
            checkedChangeHandled = true
            // Restyling is posted so that it runs after the current click dispatch. The flag is
            // cleared there, after the click handler for the same tap has already seen it set.
            contentView?.post {
                selectLimit()
                checkedChangeHandled = false
            }
            selectPriceTypeDelayed(contentView, 0)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton)
    }

    @SensorsDataInstrumented
    private fun onLimitClick(view: View?) {
        // 已选中时再次点击不会触发选中状态变化，这里同样回调所选类型
        if (limitRadio!!.isChecked && !checkedChangeHandled) {

            selectPriceTypeDelayed(contentView, 0)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onMarkingCheckedChange(compoundButton: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {
            checkedChangeHandled = true
            contentView?.post {
                selectMarking()
                checkedChangeHandled = false
            }
            selectPriceTypeDelayed(contentView, 1)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton)
    }

    @SensorsDataInstrumented
    private fun onMarkingClick(view: View?) {
        // 已选中时再次点击不会触发选中状态变化，这里同样回调所选类型
        if (markingRadio!!.isChecked && !checkedChangeHandled) {

            selectPriceTypeDelayed(contentView, 1)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Keeps one option selected: the other button is unchecked, its marker hidden and its text set
     * to the plain colour, then the chosen button gets the visible marker and the highlight
     * colour.
     */
    private fun selectLimit() {
        markingRadio?.isChecked = false
        markingImage?.visibility = View.GONE
        context?.resources?.getColor(R.color.simulate_333333)?.let { markingRadio?.setTextColor(it) }
        limitRadio?.isChecked = true
        limitImage?.visibility = View.VISIBLE
        context?.resources?.getColor(R.color.simulate_F43737)?.let { limitRadio?.setTextColor(it) }
    }

    private fun selectMarking() {

        limitRadio?.isChecked = false
        limitImage?.visibility = View.GONE
        context?.resources?.getColor(R.color.simulate_333333)?.let { limitRadio?.setTextColor(it) }
        markingRadio?.isChecked = true
        markingImage?.visibility = View.VISIBLE
        context?.resources?.getColor(R.color.simulate_F43737)?.let { markingRadio?.setTextColor(it) }
    }

    /**
     * Reports the type first, then dismisses. Because show installs onPopupDismiss as the dismiss
     * listener, the listener gets onPriceTypeSelected before onDismiss.
     */
    private fun onPriceTypeChosen(type: Int) {

        listener?.onPriceTypeSelected(type)
        popupWindow?.dismiss()
    }

    private fun onPopupDismiss() {
        listener?.onDismiss()
    }

    fun dpToPx(dp: Float): Int {
        // Rounds to the nearest pixel: at density 2.5, 3 dp gives 3 * 2.5 + 0.5 = 8.0, which is 8
        // px. A null context makes the !! throw.
        return (dp * context?.resources?.displayMetrics?.density!! + 0.5f).toInt()
    }

    fun setListener(listener: DelegatePriceListener) {
        this.listener = listener
    }

    /**
     * Nothing is reported if v is null. The delay lets the restyling posted by the check-change
     * handler run first.
     */
    fun selectPriceTypeDelayed(v: View?, type: Int) {
        // 延迟 50ms 回调所选类型并关闭弹窗
        v?.postDelayed({ onPriceTypeChosen(type)},50)
    }

    fun show() {
        if (popupWindow == null) {
            // The width is the anchor's width at first show plus 3 dp, and the height is fixed at
            // 78 dp. Both are set only when the window is created.
            popupWindow = PopupWindow(contentView, (layout).getWidth() + dpToPx(3f), dpToPx(78f))
            popupWindow!!.setBackgroundDrawable(context?.resources?.getDrawable(R.drawable.popwindow_background))
            popupWindow!!.isOutsideTouchable = true
            popupWindow!!.isFocusable = true
            popupWindow!!.animationStyle = R.style.MyPopupWindow_anim_style
            popupWindow!!.update()
            // The popup is shifted 2 dp left and 1 dp up from its normal drop-down position under
            // the anchor.
            popupWindow!!.showAsDropDown(layout, -dpToPx(2f), -dpToPx(1f), Gravity.BOTTOM)

            listener?.onShow()

        } else {
            popupWindow!!.showAsDropDown(layout, -dpToPx(2f), -dpToPx(1f), Gravity.BOTTOM)
            listener?.onShow()
        }
        // Runs on every show; each call replaces the previous dismiss listener with the same
        // handler.
        popupWindow!!.setOnDismissListener { onPopupDismiss() }
    }

    /**
     * onPriceTypeSelected receives 0 for limit and 1 for market. onShow fires on every show, and
     * onDismiss fires whenever the window closes, including after a selection.
     */
    interface DelegatePriceListener {
        fun onPriceTypeSelected(priceType: Int)

        fun onShow()

        fun onDismiss()
    }
}
