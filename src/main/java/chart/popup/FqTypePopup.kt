/*
 * Shows a bottom sheet (portrait) or side panel (landscape) for picking an FQType and for opening
 * MA, index and settings screens, and reports the choices to a Listener. show() inflates the
 * layout, bindViews() finds the views and routes their clicks to onClick, applyWindowStyle() sets
 * touch and animation behaviour, and refreshSelection() then showPopup() mark and place the
 * window. The fqType and priceCompetitionType fields hold the pending choice: option clicks only
 * change fqType and its highlight, and the listener hears about the choice only when tv_sure is
 * clicked.
 */
package chart.popup

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.nortevio.stock.chart.R
import com.nortevio.stock.chart.model.FQType
import com.nortevio.stock.chart.model.PriceCompetitionType
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import chart.util2.OrientationUtils
import util.ScreenUtil

/**
 * 关于 K线和均线的 PopupWindow
 */
@NBSInstrumented
class FqTypePopup(
    private val context: Context,
    private val anchorView: View,
    private val listener: Listener?
) : PopupWindow(), View.OnClickListener {
    /**
     * Callbacks for the host. onFqConfirm receives true from the sure button and false from
     * cancel.
     */
    interface Listener {
        fun onFqTypeSelected(fqType: FQType?)
        fun onPriceCompetitionSelected(priceCompetitionType: PriceCompetitionType)
        fun onMaSettingClick()
        fun onKlineIndexClick()
        fun onFqConfirm(setDefault: Boolean)
        fun onSettingClick()
    }

    private var contentView: View? = null
    private var tvSure: TextView? = null
    private var tvCancel: TextView? = null
    private var tvSetting: TextView? = null
    private var rgFq: RadioGroup? = null
    private var rgCallAuction: RadioGroup? = null
    private var linePriceLeft: View? = null
    private var linePriceRight: View? = null
    private var tvMa: TextView? = null
    private var tvKlineIndex: TextView? = null
    private var fqPopRoot: ConstraintLayout? = null
    private var topPlaceHolder: View? = null
    private var rbBeforeFq: TextView? = null
    private var rbAfterFq: TextView? = null
    private var rbNoFq: TextView? = null
    /**
     * Pending selection that the three option views highlight. setFqType seeds it before show(),
     * and option clicks overwrite it.
     */
    private var fqType = FQType.QFQ
    /**
     * Sent with onPriceCompetitionSelected on confirm. No click path in this class changes it, so
     * its initial value is what is sent unless it is set elsewhere.
     */
    private var priceCompetitionType = PriceCompetitionType.AUTO_START

    /**
     * Sizes and places the window from the locked orientation. Landscape gives a full-height panel
     * 360dp wide at the END edge with the top placeholder shown. Portrait gives a full-width sheet
     * 224dp tall at the bottom with the placeholder gone.
     */
    fun showPopup(view: View?) {
        if (OrientationUtils.isLandscapeLocked(context as Activity)) {
            //横屏
            height = FrameLayout.LayoutParams.MATCH_PARENT
            width = ScreenUtil.dp2px(context, 360f)
            topPlaceHolder?.visibility = View.VISIBLE
            fqPopRoot?.setBackgroundResource(R.drawable.schart_fq_pop_bg_land)
            showAtLocation(view, Gravity.END, 0, 0)
        } else {
            height = ScreenUtil.dp2px(context, 224f)
            width = FrameLayout.LayoutParams.MATCH_PARENT
            topPlaceHolder?.visibility = View.GONE
            fqPopRoot?.setBackgroundResource(R.drawable.schart_fq_pop_bg)
            showAtLocation(view, Gravity.BOTTOM, 0, 0)
        }
    }

    /**
     * Marks exactly one of the three option views, using isSelected rather than the RadioGroup's
     * checked state. If fqType is BFQ, only rbNoFq ends up selected.
     */
    fun refreshSelection() {
        rbBeforeFq?.isSelected = fqType == FQType.QFQ
        rbAfterFq?.isSelected = fqType == FQType.HFQ
        rbNoFq?.isSelected = fqType == FQType.BFQ
    }

    /**
     * Only stores the value. The highlight updates on the next refreshSelection(), which show()
     * calls.
     */
    fun setFqType(fqType: FQType) {
        this.fqType = fqType
    }

    /**
     * Routes every non-null view to this popup's onClick. Null views are skipped silently.
     */
    fun setClickListeners(vararg listeners: View?) {
        for (listener in listeners) {
            listener?.setOnClickListener(this)
        }
    }

    /**
     * Needs contentView to be inflated first. If it is null, every field stays null and no click
     * listener is set.
     */
    fun bindViews() {
        rgFq = contentView?.findViewById<RadioGroup>(R.id.rg_fq)
        tvMa = contentView?.findViewById<TextView>(R.id.tv_ma)
        tvSure = contentView?.findViewById<TextView>(R.id.tv_sure)
        tvCancel = contentView?.findViewById<TextView>(R.id.tv_cancel)
        tvSetting = contentView?.findViewById<TextView>(R.id.tv_setting)
        fqPopRoot = contentView?.findViewById<ConstraintLayout>(R.id.fq_pop_root)
        rgCallAuction = contentView?.findViewById<RadioGroup>(R.id.rg_call_auction)
        linePriceLeft = contentView?.findViewById<View>(R.id.line_price_left)
        linePriceRight = contentView?.findViewById<View>(R.id.line_price_right)
        tvKlineIndex = contentView?.findViewById<TextView>(R.id.tv_kline_index)
        topPlaceHolder = contentView?.findViewById<View>(R.id.top_place_holder)
        rbBeforeFq = contentView?.findViewById<TextView>(R.id.rb_before_fq)
        rbAfterFq = contentView?.findViewById<TextView>(R.id.rb_after_fq)
        rbNoFq = contentView?.findViewById<TextView>(R.id.rb_no_fq)
        setClickListeners(
            tvSetting,
            tvCancel,
            tvSure,
            tvMa,
            tvKlineIndex,
            rbBeforeFq,
            rbAfterFq,
            rbNoFq
        )
    }

    /**
     * Focus, outside touch and a non-null transparent background let a tap outside the window
     * dismiss it. The animation is picked from the orientation when this is called.
     */
    fun applyWindowStyle() {
        setOutsideTouchable(true)
        setFocusable(true)
        setTouchable(true)
        setAnimationStyle(if (OrientationUtils.isLandscape()) R.style.schart_popupWindow_anim_land_style else R.style.schart_popupWindow_anim_style)
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * The steps must run in this order: the content must be inflated and set before bindViews can
     * find views, and views must be bound before refreshSelection and showPopup can touch them.
     */
    fun show() {
        contentView = LayoutInflater.from(context).inflate(R.layout.schart_fq_pop_window, null)
        setContentView(contentView)

        bindViews()
        applyWindowStyle()
        // If the layout lacks either RadioGroup, the popup is never displayed, although the
        // content and style were already applied.
        if (contentView == null || rgFq == null || rgCallAuction == null) {
            return
        }

        refreshSelection()
        showPopup(anchorView)
    }

    @SensorsDataInstrumented
    override fun onClick(view: View?) {
        NBSActionInstrumentation.onClickEventEnter(view, this)
        val id = view?.id
        // Settings, MA and index first force portrait when landscape is locked, so the screen they
        // open appears in portrait.
        if (id == R.id.tv_setting) {
            if (context is Activity) {
                if (OrientationUtils.isLandscapeLocked(context)) {
                    OrientationUtils.setPortrait(context);
                }
            }
            // Only the settings branch checks isShowing before dismissing, and it notifies the
            // listener after the dismiss.
            if (isShowing) {
                dismiss()
            }
            listener?.onSettingClick()
        } else if (id == R.id.tv_cancel) {
            // Cancel reports false and dismisses without sending fqType. The fqType field itself
            // keeps any option picked before cancelling.
            listener?.onFqConfirm(false)
            dismiss()
        } else if (id == R.id.tv_sure) {
            // Confirm reports in a fixed order: first onFqConfirm(true), then the FQType, then the
            // price competition type, then it dismisses.
            listener?.onFqConfirm(true)
            listener?.onFqTypeSelected(fqType)
            listener?.onPriceCompetitionSelected(priceCompetitionType)
            dismiss()
        } else if (id == R.id.tv_ma) {
            if (context is Activity) {
                if (OrientationUtils.isLandscapeLocked(context)) {
                    OrientationUtils.setPortrait(context)
                }
            }
            listener?.onMaSettingClick()
            dismiss()
        } else if (id == R.id.tv_kline_index) {
            if (context is Activity) {
                if (OrientationUtils.isLandscapeLocked(context)) {
                    OrientationUtils.setPortrait(context)
                }
            }
            listener?.onKlineIndexClick()
            dismiss()
        } else if (id == R.id.rb_before_fq) {
            // The option branches only update the pending state and its highlight. Nothing reaches
            // the listener until confirm.
            fqType = FQType.QFQ
            refreshSelection()
        } else if (id == R.id.rb_after_fq) {
            fqType = FQType.HFQ
            refreshSelection()
        } else if (id == R.id.rb_no_fq) {
            fqType = FQType.BFQ
            refreshSelection()
        }
        NBSActionInstrumentation.onClickEventExit()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)

    }

}
