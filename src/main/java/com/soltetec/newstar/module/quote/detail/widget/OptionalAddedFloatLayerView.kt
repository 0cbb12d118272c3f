/*
 * Slides a confirmation bar in for a just-added stock and slides it out on its own 1.5 seconds
 * after the entry animation ends. show stores the stock and starts the entry animation, and the
 * end of that animation schedules a main-thread timer that starts the exit animation. Tapping the
 * bar opens the group selector dialog for the stored stock and hides the view. Both animations are
 * loaded once in init and shared by every show.
 */
package com.soltetec.newstar.module.quote.detail.widget

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorneza.data.Stock
import com.hyphenate.im.R
import com.soltetec.newstar.databinding.OptionalAddFloatViewBinding
import com.soltetec.newstar.module.quote.optional.group.OptionalSelectorGroupDialog
import com.sina.ggt.sensorsdata.SensorsBaseEvent
import ext.gone
import app.ext.setDebouncedClick
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.Observer
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import app.viewbinding.ViewGroupViewBindingDelegate

/**
 * 添加自选股，浮窗1.5 秒消失
 */
class OptionalAddedFloatLayerView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    private val viewBinding by ViewGroupViewBindingDelegate(OptionalAddFloatViewBinding::class.java)

    //上下的动画
    private var showAnimation: Animation? = null
    private var hideAnimation: Animation? = null

    private var timerSubscription: Subscription? = null

    /**
     * Null until the first show, and the edit click does nothing while it is null.
     */
    private var selectedStock: Stock? = null

    init {
        initEditClick()
        initAnimations()
    }

    fun show(stock: Stock) {
        selectedStock = stock
        viewBinding.root.startAnimation(showAnimation)
        // Replaces the listener set by an earlier show, so only one end callback is active on the
        // shared animation.
        showAnimation?.setAnimationListener(object : Animation.AnimationListener{
            override fun onAnimationRepeat(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                // Cancels a timer still pending from an earlier show, so only the newest countdown
                // starts the exit.
                timerSubscription?.unsubscribe()
                timerSubscription = Observable.timer(1500L, TimeUnit.MILLISECONDS)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Observer<Long> {
                        override fun onNext(t: Long?) {
                            viewBinding.root.startAnimation(hideAnimation)
                        }

                        override fun onCompleted() {
                        }

                        // An error also starts the exit, so the bar is not left on screen.
                        override fun onError(e: Throwable?) {
                            viewBinding.root.startAnimation(hideAnimation)
                        }
                    })
            }

            override fun onAnimationStart(animation: Animation?) {
            }

        })
    }

    private fun initAnimations() {
        showAnimation = AnimationUtils.loadAnimation(context, R.anim.up_enter)
        hideAnimation = AnimationUtils.loadAnimation(context, R.anim.down_exit)
        // Keeps the exit animation's final state after it ends, so the bar does not jump back into
        // view.
        hideAnimation?.fillAfter = true
    }

    private fun initEditClick() {

        viewBinding.clMainContainer.setDebouncedClick {
            val tmpStock = selectedStock ?: return@setDebouncedClick
            SensorsBaseEvent.onEvent("click_edit_fenzu", "title", "编辑所属分组")
            OptionalSelectorGroupDialog.show(context, false, listOf(tmpStock))
            this@OptionalAddedFloatLayerView.gone()
        }
    }
}
