/*
 * Plays a gift's SVGA animation and places itself in a RelativeLayout parent. playGift loads the
 * animation asynchronously from the gift's effect URL, then shows the view, starts playback and
 * resizes it to the animation's own size; a load failure hides it. setLayoutCentered switches
 * between centered and top-aligned with a quarter-screen top margin.
 */
package com.soltetec.newstar.liveroom.support.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.nortevio.logutil.Logger
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAVideoEntity
import com.sina.ggt.httpprovider.data.gift.Gift
import app.ext.setGone
import app.ext.setVisible
import screen.ScreenUtils
import svga.SvgaLoader
import java.net.MalformedURLException
import java.net.URL

class LivingRoomSVGAImageView : SVGAImageView {

    private var defaultTopMargin = 0

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        // For example, a 1920-pixel-high screen gives a 480-pixel margin, used only when not
        // centered.
        defaultTopMargin = ScreenUtils.getScreenHeight(context) / 4
    }

    fun playGift(receiveGift: Gift) {
        try {
            SvgaLoader.getInstance().load(URL(receiveGift.giftEffect), object : SvgaLoader.Callback {
                override fun onSuccess(svgaVideoEntity: SVGAVideoEntity) {
                    this@LivingRoomSVGAImageView.setVisible()
                    setVideoItem(svgaVideoEntity)
                    startAnimation()
                    // Width and height come from the animation, truncated to whole pixels (750.5
                    // becomes 750); the params are reassigned so the new size takes effect.
                    val layoutParams = layoutParams
                    layoutParams.width = svgaVideoEntity.videoSize.width.toInt()
                    layoutParams.height = svgaVideoEntity.videoSize.height.toInt()
                    this@LivingRoomSVGAImageView.layoutParams = layoutParams
                    Logger.debug("svgGift-start")
                }

                override fun onError() {
                    this@LivingRoomSVGAImageView.setGone()
                }
            })
        } catch (e: MalformedURLException) {
            // Thrown by URL when the effect string is not a valid URL; the view is hidden and
            // nothing is loaded.
            setGone()
            Logger.errorWithThrowable("onReceiveGift", e)
        }
    }

    fun setLayoutCentered(layoutCentered: Boolean) {
        // The cast fails unless the parent gives RelativeLayout params.
        val lp = (layoutParams as RelativeLayout.LayoutParams)
        if (layoutCentered) {
            lp.removeRule(RelativeLayout.ALIGN_PARENT_TOP)
            lp.removeRule(RelativeLayout.CENTER_HORIZONTAL)
            lp.addRule(RelativeLayout.CENTER_IN_PARENT)
            lp.topMargin = 0
        } else {
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP)
            lp.removeRule(RelativeLayout.CENTER_IN_PARENT)
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL)
            lp.topMargin = defaultTopMargin
        }
        layoutParams = lp
    }
}
