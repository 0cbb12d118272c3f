/*
 * Shows one pushed stare signal as a top-anchored, undimmed dialog that dismisses itself three
 * seconds after show unless the user is touching it. showDialog hands each instance to
 * StarePushDialogQueue instead of showing it directly. A queued dialog pauses the queue while
 * shown; on dismissal it unpauses the queue and asks it for the next item. Dragging the card up by
 * a third of its height closes it, and a shorter drag snaps it back. A click clears pending queue
 * items and opens the stock's quote page.
 */
package com.dalvazo.staremarket.view

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.lorneza.data.Stock
import com.dalvazo.staremarket.R
import com.soltetec.newstar.base.provider.framework.BaseBottomDialogFragment
import com.soltetec.newstar.base.support.widget.ShadowLayout
import com.sina.ggt.httpprovider.data.stare.StareMarketModel
import com.sina.ggt.sensorsdata.clickZhanNeiPush
import app.base.arch.ResultObserver
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import delegate.argument
import anim.SlideAnimator
import stare.ui.StarePushDialogQueue
import app.router.AppServiceRouter
import app.util.DateFormatter
import app.ext.NumberUtils
import app.ext.setDebouncedClick

class StarePushDialogFragment : BaseBottomDialogFragment() {

    //是否经由推送队列显示
    private var trackShown: Boolean = false
    /**
     * Set only in newInstance; initView reads symbol, market, name, typeName and createTime from
     * it.
     */
    private var mStareModel: StareMarketModel by argument()
    /**
     * Handle of the running auto-dismiss timer; it is disposed on touch, click and destroy.
     */
    private var dismissDisposable: Disposable? = null

    /**
     * Raw screen Y at ACTION_DOWN; deltaY is the offset from it, negative when the finger moves
     * up.
     */
    private var touchDownY = 0
    private var deltaY = 0
    private var touchSlop = 0

    companion object {
        fun newInstance(stareModel: StareMarketModel) = StarePushDialogFragment().apply {
            this.mStareModel = stareModel
        }

        /**
         * 显示推送的盯盘信息
         */
        fun showDialog(fm: FragmentManager, stareModel: StareMarketModel) {
            // showWithTracking marks the instance as queued before submitting it, so show and
            // onDismiss drive the queue.
            newInstance(stareModel).showWithTracking(fm)
        }
    }

    override fun getAnimationStyle(): Int = R.style.TopDialogAnimation

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        return inflater.inflate(R.layout.layout_push_site_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reads the touch slop before initView installs the listener that compares against it.
        initTouchSlop()
        initView()
    }

    override fun shouldDim(): Boolean = false

    override fun getGravity(): Int = Gravity.TOP

    override fun onDestroy() {
        super.onDestroy()
        // Disposing here stops the timer from dismissing a destroyed fragment.
        cancelDismissTimer()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        // Only queue-driven instances pause the queue, so the next push waits until this one is
        // dismissed.
        if (trackShown) {
            StarePushDialogQueue.setPaused(true)
        }
        // The countdown starts on show, not when the view is created.
        startDismissTimer()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (trackShown) {
            StarePushDialogQueue.setPaused(false)
            StarePushDialogQueue.showNext()
        }
    }

    private fun initTouchSlop() {
        touchSlop = ViewConfiguration.get(requireContext()).scaledTouchSlop
    }

    private fun initView() {
        //判断此时该股票是否在自选列表中
        var mInCombination = false
        AppServiceRouter.getAppService().getStocksByMarket()
                .forEach {
                    // A match needs both symbol and market to be equal; once set, the flag stays
                    // true.
                    if (it.symbol.equals(mStareModel.symbol) && it.market.equals(mStareModel.market)) {
                        mInCombination = true
                        return@forEach
                    }
                }

        val getTime = mStareModel.createTime
        // createTime is converted with NumberUtils.toLong before formatting; the formatted string
        // is reused in the message text.
        val timeStr = DateFormatter.formatTimeOrMonthDay(NumberUtils.toLong(getTime))
        requireView().findViewById<TextView>(R.id.stare_push_time).text = timeStr

        @SuppressLint("SetTextI18n", "StringFormatInvalid")
        val content = if (mInCombination) {
            //在自选列表中
            "您关注的《${mStareModel.name}》在${timeStr}发出${mStareModel.typeName}信号，具体详情请极速查看>"
        } else {
            //未在自选列表中
            "股友都在查看《${mStareModel.name}》在${timeStr}发出${mStareModel.typeName}信号，具体详情请极速查看>"
        }
        requireView().findViewById<TextView>(R.id.stare_push_content).text = content

        //上滑超过三分之一高度时关闭弹窗，否则回弹并重新计时
        requireView().findViewById<ShadowLayout>(R.id.stare_push_container).setOnTouchListener(View.OnTouchListener { v, event ->
            val y = event.rawY.toInt()
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    touchDownY = event.rawY.toInt()
                    deltaY = 0
                    // Holding the card stops the countdown so it cannot close mid-gesture.
                    cancelDismissTimer()
                }
                MotionEvent.ACTION_MOVE -> {
                    deltaY = y - touchDownY
                    // Only upward moves of at least touchSlop translate the card; downward drags
                    // leave it in place.
                    if (deltaY < 0 && abs(deltaY) >= touchSlop) {
                        SlideAnimator.translate(v, deltaY.toFloat())
                    }
                }
                MotionEvent.ACTION_UP -> {
                    if (deltaY < 0 && abs(deltaY) >= touchSlop) {
                        // Integer division: for a 300 px card the threshold is 100 px, so a 90 px
                        // upward drag snaps back and restarts the timer, while a 120 px drag
                        // dismisses.
                        if (abs(deltaY) < v.height / 3) {
                            SlideAnimator.translate(v, 0F)
                            startDismissTimer()
                        } else {
                            dismissAllowingStateLoss()
                        }
                        // Consuming the up event after a swipe keeps the view from also treating
                        // it as a click.
                        return@OnTouchListener true
                    } else {
                        // A tap or a short or downward drag restarts the countdown and falls
                        // through to return false, so the view can still register the click.
                        startDismissTimer()
                    }
                }
            }
            // Passing down and move events on lets the view track the press that its click handler
            // relies on.
            return@OnTouchListener false
        })

        requireView().findViewById<ShadowLayout>(R.id.stare_push_container)
                .setDebouncedClick {
                    // Click path: stop the timer, drop pending pushes, close, record the click
                    // with the message text, then open this stock's quote page.
                    cancelDismissTimer()
                    StarePushDialogQueue.clearPending()
                    dismissAllowingStateLoss()
                    clickZhanNeiPush(content)
                    AppServiceRouter.getAppService()
                            .openQuotationDetail(requireContext(), Stock().apply {
                                this.name = mStareModel.name
                                this.symbol = mStareModel.symbol
                                this.market = mStareModel.market
                            }, "zhannei_push", true)
                }
    }

    private fun cancelDismissTimer() {
        // When the handle is null, the safe call makes dispose a no-op.
        if (dismissDisposable?.isDisposed != true) {
            dismissDisposable?.dispose()
        }
    }

    @SuppressLint("AutoDispose")
    private fun startDismissTimer() {
        // Cancelling first means repeated starts never leave two timers running.
        cancelDismissTimer()
        // Emits once after three seconds; observeOn runs the dismiss on the main thread.
        dismissDisposable = Observable.timer(3, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : ResultObserver<Long>() {
                    override fun onNext(t: Long) {
                        dismissAllowingStateLoss()
                    }
                })
    }

    private fun showWithTracking(fm: FragmentManager) {
        // Must be set before submit, because show and onDismiss check it to pause and resume the
        // queue.
        trackShown = true
        StarePushDialogQueue.submit(this, fm)
    }
}
