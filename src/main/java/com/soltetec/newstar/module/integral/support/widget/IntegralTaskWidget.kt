/*
 * Drives a floating task badge that plays a single SVGA animation and moves between collapsed and
 * expanded poses by seeking to fixed frame numbers. loadAnimation fetches and decodes the
 * animation from a URL, sizes the view to it and starts playback. showTip, showWidget and
 * hideWidget then choose a start frame from the current widgetStatus and the hold flag. The onStep
 * callback set up in init watches for stop frames, pauses there and writes widgetStatus back, so
 * the next call reads the status the animation last reached. The three-second callbacks queued by
 * showWidget are cleared on detach, on window detach and when the view becomes GONE.
 */
package com.soltetec.newstar.module.integral.support.widget

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.nortevio.logutil.Logger
import ext.gone
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.net.URL

/**
 * @description 类描述 积分任务，悬浮窗widget
 */
class IntegralTaskWidget constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : BaseTaskWidget(context, attrs, defStyleAttr) {
    /**
     * 是否按住状态
     */
    var hold = false

    /**
     * 是否完整显示所有状态 包括文字
     */
    var widgetStatus = WidgetStatus.SHOW_HALF

    /**
     * Last tip passed to showTip; the same text is also pushed into dynamicEntity under keyText on
     * each call.
     */
    var tip: String = ""
    /**
     * Created on first use and bound to the looper of the thread that first touches it, so queued
     * hides run on that thread.
     */
    private val mHandler by lazy { Handler() }

    init {
        clearsAfterStop = false
        setCustomIsDrag(true)
        setCallback(object : SVGACallback {
            override fun onRepeat() {
            }

            override fun onFinished() {
            }

            override fun onPause() {

            }

            // Each case is a marker frame: the code may seek to that exact frame and pause to hold
            // a pose, then records whether the badge is now half or fully shown. Frames not listed
            // play past with no effect.
            override fun onStep(frameIndex: Int, percentage: Double) {
                when (frameIndex) {
                    //隐藏底部时刻
                    170 -> {
                        // While held, the collapse freezes at 170 instead of running on to the 180
                        // stop; either way the status becomes SHOW_HALF.
                        if (hold) {
                            stepToFrame(170, false)
                            pauseAnimation()
                        }
                        widgetStatus = WidgetStatus.SHOW_HALF
                    }
                    //隐藏布局
                    180 -> {
                        // When the collapse settles at 180, the text reappears only if the badge
                        // is not held.
                        setTextVisible(!hold)
                        stepToFrame(180, false)
                        pauseAnimation()
                        widgetStatus = WidgetStatus.SHOW_HALF
                    }
                    //重新唤醒
                    210 -> {
                        widgetStatus = WidgetStatus.SHOW_ALL
                    }
                    //展示动画完成
                    220 -> {
                        widgetStatus = WidgetStatus.SHOW_ALL
                        // A held full show freezes here with the text hidden; unheld, it plays on
                        // while the hide queued by showWidget is pending.
                        if (hold) {
                            setTextVisible(false)
                            stepToFrame(220, false)
                            pauseAnimation()
                        }
                    }
                    //展开到落点状态
                    390 -> {
                        widgetStatus = WidgetStatus.SHOW_ALL
                    }
                    430 -> {
                        // The held expand starts at 420 in showWidget, so it freezes ten frames
                        // later, here.
                        if (hold) {
                            pauseAnimation()
                        }
                        widgetStatus = WidgetStatus.SHOW_ALL
                    }
                    //唤醒完成
                    600 -> {
                        // The unheld expand starts at 590 in showWidget and always stops here, ten
                        // frames later.
                        widgetStatus = WidgetStatus.SHOW_ALL
                        stepToFrame(600, false)
                        pauseAnimation()
                    }
                    640 -> {
                        widgetStatus = WidgetStatus.SHOW_ALL
                    }
                    810 -> {
                        // The collapse that hideWidget starts at 640 ends here with status
                        // SHOW_HALF, whether held or not.
                        stepToFrame(810, false)
                        pauseAnimation()
                        widgetStatus = WidgetStatus.SHOW_HALF
                    }
                    850 -> {
                        // Frame 850 only stops the animation when the badge is not held.
                        if (!hold) {
                            widgetStatus = WidgetStatus.SHOW_HALF
                            stepToFrame(850, false)
                            pauseAnimation()
                        }
                    }
                }
            }
        })
    }

    /**
     * A blank URL returns with nothing changed. On success the decoded video is bound to
     * dynamicEntity and shown at frame 0. The view's layout params are then set to the animation's
     * own pixel size, and the tip is set under keyText before playback starts.
     */
    override fun loadAnimation(url: String, tip: String) {
        if (url.isEmpty()) return
        try {
            // Building URL(url) can throw for a malformed string; the catch below then hides the
            // view.
            SVGAParser.shareParser().decodeFromURL(URL(url), object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    setImageDrawable(SVGADrawable(videoItem, dynamicEntity))
                    stepToFrame(0, false)
                    //需要调整Svga大小
                    val layoutParams = layoutParams
                    // toInt truncates the decoded size, so a width of 120.8 becomes 120.
                    layoutParams.width = videoItem.videoSize.width.toInt()
                    layoutParams.height = videoItem.videoSize.height.toInt()
                    // Assigning layoutParams back is what makes the view relayout at the new size.
                    this@IntegralTaskWidget.layoutParams = layoutParams
                    dynamicEntity.setDynamicText(createTextLayout(tip), keyText)
                    baseTaskWidgetSVGA?.play()
                }

                override fun onError() {
                    // A decode failure hides the badge entirely rather than leaving an empty view.
                    gone()
                    Logger.debugWithThrowable("SVGAParser", Exception("SVGA load failed: $url"))
                }

            })

        } catch (e: Exception) {
            gone()
            Logger.debugWithThrowable("SVGAParser", e)
        }
    }

    override fun detach() {
        super.detach()
        mHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Stores hold and tip and swaps the dynamic text, then acts on the status: SHOWING expands and
     * SHOW_HALF collapses. SHOW_ALL leaves the frame alone. Text visibility is set last, so in
     * every branch it ends up matching holding.
     */
    override fun showTip(tip: String, holding: Boolean) {
        this.hold = holding
        this.tip = tip
        dynamicEntity.setDynamicText(createTextLayout(tip), keyText)
        when (widgetStatus) {
            WidgetStatus.SHOWING -> {
                showWidget(holding)
            }
            WidgetStatus.SHOW_HALF -> {
                hideWidget(holding)
            }
            else -> {
            }
        }
        setTextVisible(!holding)
    }

    /**
     * 重新唤醒
     */
    fun replayShow() {
        // Reuses the hold value from the last showTip, showWidget or hideWidget call.
        showWidget(hold)
    }

    /**
     * 展现浮标
     */
    fun showWidget(holding: Boolean) {
        // From SHOW_HALF it plays from 220 and queues a collapse three seconds later. From
        // SHOW_ALL it restarts at 420 when held or at 590 when not. SHOWING does nothing.
        this.hold = holding
        when (widgetStatus) {
            WidgetStatus.SHOW_HALF -> {
                setTextVisible(!holding)
                stepToFrame(220, true)
                // The queued hide uses the holding value captured now, not the hold field at run
                // time. Each call queues another one, and all of them are cleared together.
                mHandler.postDelayed({
                    hideWidget(holding)
                }, 3000)
            }

            WidgetStatus.SHOW_ALL -> {
                setTextVisible(!holding)
                if (holding) {
                    stepToFrame(420, true)
                } else {
                    stepToFrame(590, true)
                }
            }
            else -> {
            }
        }
    }

    /**
     * 收起浮标
     */
    fun hideWidget(holding: Boolean) {
        // From SHOW_HALF, a held badge restarts at frame 0 with the text hidden, and an unheld one
        // plays from 170 to the 180 stop. From SHOW_ALL, both play from 640 towards the 810 stop,
        // with the text hidden when held and shown otherwise.
        this.hold = holding
        when (widgetStatus) {
            WidgetStatus.SHOW_HALF -> {
                if (holding) {
                    setTextVisible(false)
                    stepToFrame(0, true)
                } else {
                    stepToFrame(170, true)
                }
            }
            WidgetStatus.SHOW_ALL -> {
                if (holding) {
                    setTextVisible(false)
                    stepToFrame(640, true)
                } else {
                    showText()
                    stepToFrame(640, true)
                }
            }
            else -> {
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mHandler.removeCallbacksAndMessages(null)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // A release or a drag while half shown wakes the badge; every MOVE event repeats this
        // until onStep moves the status off SHOW_HALF.
        if (widgetStatus == WidgetStatus.SHOW_HALF) {
            when (event?.action) {
                MotionEvent.ACTION_UP, MotionEvent.ACTION_MOVE -> {
                    replayShow()
                }
                else -> {
                }
            }
        }
        // The event is still passed to the base handler, and its result is returned.
        return super.onTouchEvent(event)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Dropping pending callbacks when GONE stops a queued hide from restarting the animation
        // on a hidden view.
        if (visibility == View.GONE) {
            mHandler.removeCallbacksAndMessages(null)
        }
    }
}
