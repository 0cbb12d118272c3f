/*
 * Treasure chest widget that shows the first pending box gift, either as a countdown or as ready
 * to claim, and reports events to a ReceiveListener. bindGifts must be called first: it stores the
 * listener and picks the first gift that is available or not yet available. bindGiftInfo then
 * shows the claim state at once, or starts a one-second RxJava 1 countdown that switches to the
 * claim state when it completes. The claim state plays an SVGA chest animation from assets, and an
 * RxJava 2 timer stops it after 120 seconds. boxGiftInfo and countDownSubscription are shared by
 * the countdown, the claim state and the click handler.
 */
package com.soltetec.newstar.liveroom.support.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.soltetec.newstar.liveroom.R
import com.sina.ggt.httpprovider.data.BoxGiftInfo
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.ViewScopeProvider
import app.ext.setGone
import app.ext.setVisible
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.live_treasure_chest_view.view.*
import app.router.AppHelper
import rx.Subscriber
import rx.Subscription
import app.util.DateFormatter

class TreasureChestView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {
    private var listener: ReceiveListener? = null
    private var boxGiftInfo: BoxGiftInfo? = null

    private var remainingSeconds: Long = 0

    /**
     * Kept so that a new countdown or reset can unsubscribe the one already running.
     */
    private var countDownSubscription: Subscription? = null

    init {
        mutableListOf<BoxGiftInfo>()
        LayoutInflater.from(getContext()).inflate(R.layout.live_treasure_chest_view, this)
    }

    private fun setViewVisible(visible: Boolean) {
        if (visible) {
            svg_box.setVisible()
            iv_count_down.setVisible()
        } else {
            svg_box.setVisible()
            iv_count_down.setGone()
        }
    }

    private fun startCountDown(info: BoxGiftInfo) {
        boxGiftInfo = info
        // Converts minutes to countdown seconds. For example, 2 becomes 120.
        val delayMinute = info.delayMinute * 60
        countDownSubscription?.unsubscribe()
        countDownSubscription =
            rx.Observable.interval(0, 1, TimeUnit.SECONDS).take(delayMinute).map {
                delayMinute - it
            }.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(object : Subscriber<Long>() {
                fun onCountdownTick(tick: Long) {
                    remainingSeconds = tick
                    // The formatter takes milliseconds, hence the multiplication by 1000.
                    iv_count_down.text = DateFormatter.formatMinuteSecond(tick * 1000)
                }

                override fun onCompleted() {
                    showReceivable(info)
                }

                // Errors are swallowed, so a failed countdown stops without reaching the claim
                // state.
                override fun onError(e: Throwable) {}

                override fun onNext(t: Long?) {
                    // The mapped values come from interval and are never null, so the !! does not
                    // throw here.
                    onCountdownTick(t!!)
                }
            })
    }

    private fun playVideoItem(videoItem: SVGAVideoEntity) {
        if (svg_box != null) {
            svg_box.setVideoItem(videoItem)
            // The true flag starts playback from frame 0. The timer below later stops it and
            // rewinds it to frame 0.
            svg_box.stepToFrame(0, true)
            // AutoDispose binds the 120-second timer to the view's attach scope, so the timer is
            // disposed if the view detaches first.
            Observable.timer(120, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(ViewScopeProvider.from(this)))
                .subscribe {
                    if (svg_box != null) {
                        svg_box.stepToFrame(0, false)
                        svg_box.stopAnimation(false)
                    }
                }
        }
    }

    fun reset() {
        // Cancels any countdown and rewinds and stops the chest animation. A pending 120-second
        // stop timer is left running.
        countDownSubscription?.unsubscribe()
        svg_box.stepToFrame(0, false)
        svg_box.stopAnimation(false)
    }


    fun loadChestAnimation() {
        // Playback starts only in onComplete. A parse error is ignored and leaves the chest still.
        SVGAParser.shareParser().decodeFromAssets("live_treasure_chest.svga", object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                playVideoItem(videoItem)
            }

            override fun onError() {}
        })
    }

    private fun showReceivable(info: BoxGiftInfo) {
        boxGiftInfo = info
        // The listener gets onBoxReady with the box sort before the label change and animation
        // load, and gets onReceivableShown after them.
        listener?.onBoxReady(info.boxSort)
        iv_count_down.text = "可领取"

        loadChestAnimation()
        listener?.onReceivableShown()
    }

    private fun bindGiftInfo(info: BoxGiftInfo) {
        // When logged out, neither state is entered, but the click listener below is still
        // installed so that a tap asks for login.
        if (AppHelper.isLogin) {
            setViewVisible(true)
            if (info.available()) {
                showReceivable(info)
            } else if (info.unAvailable()) {
                // 宝箱未开始
                startCountDown(info)
            }
        } else {
            setViewVisible(false)
        }
        // boxGiftInfo is read at click time, so a tap reports whichever gift last entered the
        // countdown or claim state.
        rl_chest_layout.setOnClickListener {
            if (!AppHelper.isLogin) {
                listener?.onLoginRequired()
            } else {
                svg_box.stopAnimation(false)
                boxGiftInfo?.let { gift ->
                    listener?.onBoxClicked(gift.boxSort)
                }
            }
        }
    }

    fun bindGifts(gifts: ArrayList<BoxGiftInfo>, receiveListener: ReceiveListener) {
        rl_chest_layout.isClickable = true
        svg_box.stepToFrame(0, false)
        svg_box.stopAnimation(false)
        listener = receiveListener
        // Only the first gift that is available or not yet available is bound, and the loop
        // returns after it. Gifts in neither state before it hide the chest and turn off clicks.
        // An empty list changes only the animation and clickability set above.
        for (gift in gifts) {
            if (gift.available()) {
                bindGiftInfo(gift)
                return
            } else if (gift.unAvailable()) {
                bindGiftInfo(gift)
                return
            } else {
                rl_chest_layout.isClickable = false
                svg_box.setGone()
                iv_count_down.setGone()
            }
        }
    }

    /**
     * onBoxReady and onReceivableShown fire when the claim state appears, and onBoxClicked and
     * onLoginRequired fire on taps. onReceivableShownAgain has an empty default, so implementers
     * may omit it.
     */
    interface ReceiveListener {
        fun onBoxReady(sort: Int)
        fun onBoxClicked(sort: Int)
        fun onLoginRequired()
        fun onReceivableShown()
        fun onReceivableShownAgain() {}
    }
}
