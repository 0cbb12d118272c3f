/*
 * Inflates a bar of share, windmill, gift and clock-in controls and forwards their taps to a
 * LiveRoomBtnListener set from outside. The windmill can be shown, hidden and spun by a rotation
 * that is built lazily and reused. The clock-in control decodes an SVGA asset chosen by theme.
 * When decoding completes, hasClockIn decides between a static clocked-in image and the animation.
 * setHasClockIn must therefore be called before decoding finishes to affect what is shown.
 */
package com.nortevio.ytxemotionkeyboard.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.nortevio.ytxemotionkeyboard.R
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.opensource.svgaplayer.SVGAImageView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import app.ext.ColorUtils
import app.ext.isVisible
import app.ext.setGone
import app.ext.setVisible
import app.ext.setVisibleWhen
import listener.LiveRoomBtnListener

/**
 * 右侧按钮 分享
 */
@NBSInstrumented
class LiveRoomBtnConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), View.OnClickListener {

    /**
     * isWhite true gives the gray rounded background, false the white one. This is reached from
     * loadClockInAnimation once the user has already clocked in.
     */
    fun setHasClockInImage(isWhite: Boolean) {
        clockImage?.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_clock_in))

        if (isWhite) {
            clockImage?.setBackground(ColorUtils.getDrawable(context, R.drawable.live_room_bg_share_zan_gray_radius))
        } else {
            clockImage?.setBackground(ColorUtils.getDrawable(context, R.drawable.live_room_bg_share_zan_white_radius))
        }
    }

    /**
     * This stays null until startWindmillAnimation builds it, so setWindmillVisible(true) shows
     * the icon without spinning it before then.
     */
    private var windmillAnimation: RotateAnimation? = null
    private var shareIcon: AppCompatImageView? = null
    private var windmillIcon: AppCompatImageView? = null
    private var giftIcon: AppCompatImageView? = null
    private var clockLayout: LinearLayout? = null
    private var clockImage: SVGAImageView? = null
    private var listener: LiveRoomBtnListener? = null
    /**
     * This is read only when an SVGA decode completes. Changing it afterwards does not redraw the
     * clock-in view.
     */
    private var hasClockIn = false

    /**
     * Each of the four views is looked up once and uses this object as its click handler.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.view_liveroom_btn, this, true)
        shareIcon = findViewById(R.id.iv_live_room_share)
        windmillIcon = findViewById(R.id.ivWindmill)
        giftIcon = findViewById(R.id.iv_live_gift)
        clockLayout = findViewById(R.id.ll_clock)
        clockImage = findViewById(R.id.iv_clock_in)
        shareIcon?.setOnClickListener(this)
        windmillIcon?.setOnClickListener(this)
        clockLayout?.setOnClickListener(this)
        giftIcon?.setOnClickListener(this)
    }

    @SensorsDataInstrumented
    override fun onClick(view: View) {
        NBSActionInstrumentation.onClickEventEnter(view, this@LiveRoomBtnConstraintLayout)
        // With no listener set, taps are ignored. Ids other than these four do nothing.
        when (view.id) {
            R.id.iv_live_room_share -> listener?.onShareClick()
            R.id.ivWindmill -> listener?.onWindmillClick()
            R.id.iv_live_gift -> listener?.onGiftClick()
            R.id.ll_clock -> listener?.onClockClick()
        }
        NBSActionInstrumentation.onClickEventExit()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    fun setHasClockIn(hasClockIn: Boolean) {
        this.hasClockIn = hasClockIn
    }

    /**
     * The same Drawable instance is assigned to all three icons. A null argument leaves their
     * backgrounds unchanged.
     */
    fun setIconBg(drawable: Drawable?) {
        drawable?.let {
            shareIcon?.background = it
            windmillIcon?.background = it
            giftIcon?.background=it
        }
    }

    /**
     * The animation is always cleared. The icon is hidden only when the flag is true.
     */
    fun setWindmillClearAnimation(isClearAnimation: Boolean) {
        if (isClearAnimation) {
            windmillIcon?.setGone()
        }
        windmillIcon?.clearAnimation()
    }

    /**
     * The icon is always shown. The animation is started only if isRequest is true and
     * startWindmillAnimation has already built it.
     */
    fun setWindmillVisible(isRequest: Boolean) {
        windmillIcon?.setVisible()
        if (isRequest) {
            windmillAnimation?.run {
                windmillIcon?.startAnimation(this)
            }
        }
    }

    fun loadClockInAnimation(isWhite: Boolean) {

        // The themes cross over: isWhite true loads the black-clock asset and false loads the
        // white one.
        val url = if (isWhite) {
            "icon_live_black_clock_in.svga"
        } else {
            "icon_live_white_clock_in.svga"
        }
        val svgaParser = SVGAParser(context)
        svgaParser.decodeFromAssets(url, object : SVGAParser.ParseCompletion {
            override fun onError() {
                Log.e("TAG", "onError")
            }

            override fun onComplete(videoItem: SVGAVideoEntity) {
                // This guards against the decode completing after the layout reference is gone.
                if (clockLayout == null) {
                    return
                }

                if (hasClockIn) {
                    setHasClockInImage(isWhite)
                    return
                }

                clockImage?.run {
                    setVideoItem(videoItem)
                    // The decoded animation is moved to frame 0 with the play flag set.
                    stepToFrame(0, true)
                }
            }
        })
    }

    fun getListener(): LiveRoomBtnListener? {
        return listener
    }

    fun setListener(liveRoomListener: LiveRoomBtnListener?) {
        listener = liveRoomListener
    }

    /**
     * If hasInit is false, only visibility changes. Spinning needs both flags true.
     */
    fun updateWindmill(hasInit: Boolean, isWindmillVisible: Boolean) {
        windmillIcon?.setVisibleWhen(isWindmillVisible)
        if (hasInit && isWindmillVisible) {
            startWindmillAnimation()
        }
    }

    fun isWindmillVisible(): Boolean {
        return windmillIcon?.isVisible() ?: false
    }

    /**
     * The rotation is built once: 0 to 360 degrees around the icon's center, 2000 ms per turn, at
     * linear speed, repeating forever. After the first start, the hasStarted check keeps further
     * calls from starting it again.
     */
    fun startWindmillAnimation() {
        if (windmillAnimation == null) {
            windmillAnimation = RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
                duration = 2000
            }
            windmillAnimation?.repeatCount = Animation.INFINITE
            windmillAnimation?.fillAfter = true
            windmillAnimation?.interpolator = LinearInterpolator()
        }

        if (windmillAnimation?.hasStarted() == false) {
            windmillIcon?.startAnimation(windmillAnimation)
        }
    }
}
