/*
 * Loading screen that shows the theme's logo and a percentage counter driven by a CountDownTimer.
 * The total duration and tick interval come from XML attributes. The timer starts in the
 * constructor, restarts whenever the view is made visible, and is cancelled when the view is
 * hidden or detached. Each tick writes the elapsed share of the total as a whole percent, and the
 * finish writes a fixed 99%.
 */
package com.soltetec.vitrualanchor.view

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import zenbemex.ZenbeMexThemeHolder
import com.nortevio.stock.vachart.util.ValueFormatter
import com.soltetec.vitrualanchor.R
import com.soltetec.vitrualanchor.databinding.VaViewMainLoadingBinding
import app.viewbinding.ViewGroupViewBindingDelegate

class VaMainLoadingView : ConstraintLayout {

    private val viewBindDelegate = ViewGroupViewBindingDelegate(VaViewMainLoadingBinding::class.java)
    private val mViewBind: VaViewMainLoadingBinding by viewBindDelegate


    /**
     * 进度条倒计时总的毫秒数。
     */
    private var countDownMillis: Long = 0

    /**
     * 进度条倒计时的间隔（毫秒）。
     */
    private var countDownInterval: Long = 0

    private var countDownTimer: CountDownTimer? = null

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        context.obtainStyledAttributes(attrs, R.styleable.VaMainLoadingView).apply {
            // Missing attributes read as -1, which startCountDown treats as no countdown at all.
            countDownMillis = getInt(R.styleable.VaMainLoadingView_countDownMillis, -1).toLong()
            countDownInterval =
                getInt(R.styleable.VaMainLoadingView_countDownInterval, -1).toLong()
        }.recycle()

        startCountDown()
        mViewBind.logo.setImageResource(ZenbeMexThemeHolder.theme.iconRes)
    }

    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        countDownTimer?.cancel()
    }

    override fun setVisibility(visibility: Int) {
        if (visibility == VISIBLE) {
            startCountDown()
        } else {
            countDownTimer?.cancel()
        }
        super.setVisibility(visibility)
    }

    fun startCountDown() {
        // Cancelling first keeps a single timer writing to the label when the view is shown
        // repeatedly.
        countDownTimer?.cancel()

        if (countDownMillis <= 0L) {
            return
        }

        // The interval defaults to a tenth of the total, so 3000 ms gives 300 ms ticks. It is then
        // clamped to at most the total, and the adjusted value is kept for later restarts.
        if (countDownInterval <= 0) {
            countDownInterval = countDownMillis / 10
        }

        if (countDownInterval > countDownMillis) {
            countDownInterval = countDownMillis
        }

        countDownTimer = object : CountDownTimer(countDownMillis, countDownInterval) {
            override fun onTick(millisUntilFinished: Long) {
                // For example, a 3000 ms total with 2100 ms left gives 900 / 3000 = 0.3, formatted
                // with zero decimals.
                val passMillis = countDownMillis - millisUntilFinished
                val percent = passMillis.toDouble() / countDownMillis.toDouble()
                val text = ValueFormatter.formatPercent(percent, 0)
                mViewBind.loadingProgress.text = text
            }

            override fun onFinish() {
                mViewBind.loadingProgress.text = "99%"
            }
        }.apply { start() }
    }


}
