/*
 * A slim playback controller on top of TCVodControllerBase that only shows a play-state button.
 * Tapping the button calls changePlayState. The base show and hide callbacks also show or hide the
 * button. When playback starts, auto-hide is turned on and the button is hidden. When playback
 * pauses, the button switches to the play icon and stays visible because auto-hide is off.
 */
package com.soltetec.player.example.support

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.soltetec.newstar.liveroom.R
import com.tencent.liteav.demo.play.controller.TCVodControllerBase
import ui.viewext.setGoneOrInvisible
import ui.viewext.setVisible

class FloatTCVisionControllerView(context: Context, attrs: AttributeSet) : TCVodControllerBase(context, attrs), View.OnClickListener {
    var playStateView: ImageView? = null

    init {
        initViews(context)
    }

    fun initViews(context: Context?) {
        // Inflates into this view itself, so R.id.player_state must exist in that layout or the
        // cast below throws.
        mLayoutInflater.inflate(R.layout.float_vod_vision_controller_view, this)
        playStateView = findViewById<View>(R.id.player_state) as ImageView
        playStateView?.setOnClickListener(this)
    }

    /**
     * Only the state button has this listener, so other ids never reach here.
     */
    override fun onClick(view: View) {
        if (view.id == R.id.player_state) {
            changePlayState()
        }
    }

    fun hidePlayState() {
        playStateView?.run { setGoneOrInvisible() }
    }

    fun showPlayState() {
        playStateView?.run { setVisible() }
    }

    override fun onHide() {
        super.onHide()
        hidePlayState()
    }

    override fun onShow() {
        super.onShow()
        showPlayState()
    }

    /**
     * Playing hides the button without changing its image. The image is set only on pause.
     */
    override fun onPlayStateChanged(playState: Boolean) {
        super.onPlayStateChanged(playState)
        if (playState) {
            //播放中
            setAutoHidden(true)
            playStateView?.visibility = GONE
        } else {
            //暂停中
            playStateView?.setImageResource(R.mipmap.ic_live_room_living_play)
            setAutoHidden(false)
            playStateView?.visibility = VISIBLE
        }
    }

    /**
     * Always reports false to the base class, whatever the touch.
     */
    override fun isInterceptTouchEvent(): Boolean {
        return false
    }

}
