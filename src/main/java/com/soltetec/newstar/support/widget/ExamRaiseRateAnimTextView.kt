/*
 * A text view that counts a percentage up from 0 to a target. setRaiseRate parses and stores the
 * target, and runRaiseAnimation animates a float over interval milliseconds, writing each frame as
 * text. A cancel snaps the text to the target. An optional animatorListener receives the start,
 * end and cancel events of each run.
 */
package com.soltetec.newstar.support.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import com.soltetec.newstar.base.support.widget.DinMediumCompatTextView

class ExamRaiseRateAnimTextView(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int
) : DinMediumCompatTextView(context, attrs, defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    var raiseRateVal: Float = 0f
    var animator: ValueAnimator? = null
    var animatorListener: AnimatorListenerAdapter? = null


    var interval: Long = 1600


    /**
     * 开始动画，动画更新控件内容
     */
    fun runRaiseAnimation() {
        // Cancelling the old animator fires its cancel callback, which writes the current target
        // as text before the new run starts at 0.
        animator?.cancel()
        animator = ValueAnimator.ofFloat(0f, raiseRateVal).setDuration(interval)
        animator?.apply {
            addUpdateListener {
                val runVal = it.animatedValue
                // The value is shown with two decimals and a percent sign, e.g. 12.5 becomes
                // "12.50%".
                text = String.format("%.2f%%", runVal)
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationCancel(animation: Animator?) {
                    super.onAnimationCancel(animation)
                    // A stopped run shows the full target rather than the partial value it had
                    // reached.
                    text = String.format("%.2f%%", raiseRateVal)
                    animatorListener?.onAnimationCancel(animation)
                }

                override fun onAnimationEnd(animation: Animator?) {
                    super.onAnimationEnd(animation)
                    animatorListener?.onAnimationEnd(animation)
                }

                override fun onAnimationStart(animation: Animator?) {
                    super.onAnimationStart(animation)
                    animatorListener?.onAnimationStart(animation)
                }
            })
            start()
        }

    }

    fun cancelRaiseAnimation() {
        animator?.cancel()
    }

    /**
     * 设置目标涨幅值
     * @param raiseRate
     */
    fun setRaiseRate(raiseRate: String) {
        // For example, "8.5%" and "8.5" both give 8.5. A string that fails toFloat is swallowed by
        // runCatching, and raiseRateVal keeps its old value. invalidate does not change the text;
        // the new target only shows on the next run.
        runCatching {
            raiseRateVal = if (raiseRate.endsWith("%")) {
                raiseRate.substring(0, raiseRate.length - 1).toFloat()
            } else {
                raiseRate.toFloat()
            }
            invalidate()
        }
    }
}
