/*
 * Runs a periodic shake on a view, and separately animates views by height to expand or collapse
 * them. startShaking starts a timer that calls rotate on the main thread every 3.4 s. rotate
 * lazily builds one shared rotation animator, then either starts it or stops the timer and ends
 * it. Because the timer and animator are singletons, the animator stays bound to the first view it
 * was built for until reset clears it. Starting a new shake replaces the previous timer. Expand
 * and collapse share none of this state.
 */
package app.live

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

object ViewShakeAnimator {

    private var timerDisposable: Disposable? = null
    private var rotationAnimator: ObjectAnimator? = null

    /**
     * 开始view执行定期抖动的动画, 当transition为true的时候, 会启动值动画,
     * 当transition为false的时候, 停止计时并结束动画
     */
    @SuppressLint("CheckResult")
    fun startShaking(view: View, transition: Boolean) {
        // Drops any earlier timer so only one runs at a time.
        timerDisposable?.dispose()
        // The first tick fires immediately, then one follows every 3400 ms.
        timerDisposable = Observable.interval(0, 3400, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                rotate(view, transition)
            }, {
                // An error also rotates once, and the interval then ends.
                rotate(view, transition)
            })
    }


    fun reset() {
        timerDisposable?.dispose()
        // A running rotation keeps going. Only the next rotate builds a new animator, which can be
        // for a different view.
        rotationAnimator = null
    }

    /**
     * Animation for the item collapse.
     *
     * @param view The layout we want to animate.
     * @param endBlock  The animation callback.
     */
    fun collapse(view: View, endBlock: (() -> Unit)?) {
        view.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val initialHeight = view.measuredHeight
        val a = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
                // On the last frame the view is hidden and the callback runs. The height keeps its
                // last shrunk value.
                if (interpolatedTime == 1f) {
                    view.visibility = View.GONE
                    endBlock?.invoke()
                } else {
                    // For example, 200 px at interpolated time 0.25 gives 150.
                    view.layoutParams.height = initialHeight - (initialHeight * interpolatedTime).toInt()
                    view.requestLayout()
                }
            }
        }
        a.duration = 500
        a.interpolator = androidx.interpolator.view.animation.FastOutLinearInInterpolator()
        view.startAnimation(a)
    }

    /**
     * Animation for the item expand.
     *
     * @param view The layout we want to animate.
     * @param endBlock The animation callback.
     */
    fun expand(view: View, endBlock: (() -> Unit)?) {
        view.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val targetHeight = view.measuredHeight

        // Starts at zero height but visible, so the growth can be seen.
        view.layoutParams.height = 0
        view.visibility = View.VISIBLE

        val a = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
                // On the last frame the callback runs first, then WRAP_CONTENT is restored so
                // later content changes resize the view.
                if (interpolatedTime == 1f) {
                    endBlock?.invoke()
                    view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                } else {
                    // For example, a 300 px target at interpolated time 0.5 gives 150.
                    view.layoutParams.height = (targetHeight * interpolatedTime).toInt()
                }
                view.requestLayout()
            }
        }
        a.duration = 500
        a.interpolator = androidx.interpolator.view.animation.FastOutLinearInInterpolator()
        view.startAnimation(a)
    }


    fun rotate(view: View, transition: Boolean) {
        if (rotationAnimator == null) {
            // Swings 0 to -20 to 20 to 0 degrees in 200 ms, played three times (one run plus two
            // repeats), so one shake lasts 600 ms.
            rotationAnimator = ObjectAnimator.ofFloat(
                view,
                "rotation",
                0f,
                -20f,
                20f,
                0f
            ).apply {
                duration = 200
                repeatCount = 2
                repeatMode = ObjectAnimator.RESTART
           }
        }
        if (transition) {
            rotationAnimator?.start()
        } else {
            // Stopping also disposes the timer, so shaking only resumes through a new startShaking
            // call.
            timerDisposable?.dispose()
            // end jumps to the final value of 0 degrees before cancel, which leaves the view
            // upright.
            rotationAnimator?.end()
            rotationAnimator?.cancel()
        }
    }
}
