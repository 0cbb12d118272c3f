/*
 * Player controller for live streams that adds a button for switching between window and
 * full-screen play. It reports live push duration and maximum shift time as zero and never
 * intercepts touch events. setListener decides whether the button can be used, and playInWindow
 * and playInFullScreen then keep its visibility in step, hiding it in full screen.
 */
package com.soltetec.newstar.liveroom.support.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import com.soltetec.newstar.liveroom.R
import com.tencent.liteav.demo.play.PlayMode
import com.tencent.liteav.demo.play.controller.BaseController
import event.PlayModeChangeEvent
import org.greenrobot.eventbus.EventBus

class LivingController : BaseController {

    /**
     * Stays false until setListener(false) is called, so the button shows in window mode by
     * default.
     */
    private var changeModeDisabled = false

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {

    }

    override fun isInterceptTouchEvent(): Boolean {
        return false
    }

    override fun getLivePushDuration(): Long {
        return 0
    }

    override fun getMaxShiftTime(): Int {
        return 0
    }

    override fun playInFullScreen() {
        super.playInFullScreen()
        val changeModeView = findViewById<ImageView>(R.id.iv_change_mode)!!
        changeModeView.visibility = GONE
    }

    override fun playInWindow() {
        super.playInWindow()
        val changeModeView = findViewById<ImageView>(R.id.iv_change_mode)!!
        changeModeView.visibility = if (changeModeDisabled) GONE else VISIBLE
    }

    fun setListener(canChangeMode: Boolean) {
        changeModeDisabled = !canChangeMode
        val changeModeView = findViewById<ImageView>(R.id.iv_change_mode)!!
        if (canChangeMode) {
            changeModeView.visibility = VISIBLE
            changeModeView.setOnClickListener {
                // The event goes out before the switch below, while playMode still holds the old
                // mode.
                EventBus.getDefault().post(PlayModeChangeEvent())
                if (playMode == PlayMode.FULLSCREEN) {
                    changeModeView.visibility = VISIBLE
                    playInWindow()
                    changeModeView.setImageResource(R.mipmap.ic_live_room_play_mode)
                } else {
                    playInFullScreen()
                    changeModeView.visibility = GONE
                }
            }
        } else {
            // Only hides the button; a click listener set by an earlier call stays attached.
            changeModeView.visibility = GONE
        }
    }

}
