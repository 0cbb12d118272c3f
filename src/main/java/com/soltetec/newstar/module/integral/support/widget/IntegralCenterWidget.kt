/*
 * Shows a non-draggable task animation loaded from a URL, with a caption in its keyText slot.
 * loadAnimation sizes the view to the animation and shows its first frame. showTip swaps the
 * caption and jumps to frame 60 with the text hidden; the step callback unhides the text at frame
 * 235. A failed load hides the view.
 */
package com.soltetec.newstar.module.integral.support.widget

import android.content.Context
import android.util.AttributeSet
import com.nortevio.logutil.Logger
import com.opensource.svgaplayer.SVGAImageView
import app.ext.setGone
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.net.URL

internal class IntegralCenterWidget(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseTaskWidget(context, attrs, defStyleAttr) {

    override fun loadAnimation(url: String, text: String) {

        // An empty URL leaves the view unchanged.
        if (url.isEmpty()) {
            return
        }

        try {
            SVGAParser.shareParser().decodeFromURL(URL(url), object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    dynamicEntity.setDynamicText(createTextLayout(text), keyText)

                    // The view takes the animation's own pixel size; this assumes layout params
                    // are already set.
                    layoutParams = layoutParams.apply {
                        width = videoItem.videoSize.width.toInt()
                        height = videoItem.videoSize.height.toInt()
                    }
                    setImageDrawable(SVGADrawable(videoItem, dynamicEntity))
                    stepToFrame(0, true)
                    baseTaskWidgetSVGA?.onLoaded()
                    // With an empty caption the text slots are unhidden at once; otherwise they
                    // stay as they are until frame 235.
                    if (text.isEmpty()) {
                        showText()
                    }
                }

                override fun onError() {
                    setGone()
                }
            })
        } catch (e: Exception) {
            // A malformed URL thrown by the URL constructor also ends here and hides the view.
            setGone()
        }


    }

    override fun showTip(tip: String, isSignIn: Boolean) {
        dynamicEntity.setDynamicText(createTextLayout(tip), keyText)
        stepToFrame(60, true)
        hideText()
        Logger.debug("")
    }

    init {
        fillMode = SVGAImageView.FillMode.Forward
        // With dragging off, every touch falls through to the default handling in the base class.
        setCustomIsDrag(false)

        callback = object : SVGACallback {
            override fun onPause() {

            }

            override fun onFinished() {
            }

            override fun onRepeat() {
            }

            override fun onStep(frame: Int, percentage: Double) {
                when (frame) {
                    70 -> {
                        Logger.debug("$frame")
                    }
                    235 -> {
                        Logger.debug("$frame")
                        showText()
                    }
                }
            }
        }
    }

}
