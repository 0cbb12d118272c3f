/*
 * Cover shown over the live video. It inflates a layout with a background image, loads a blurred
 * cover into it, and hands out a snapshot of that image as the cover drawable. The play-button
 * flag is a delegated property, so each assignment through setCanShowPlayBtn calls hidePlayBtn or
 * showPlayBtn, and becoming visible runs showPlayBtn again while the flag is true.
 */
package com.soltetec.newstar.liveroom.support.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.soltetec.newstar.liveroom.R
import com.tencent.liteav.demo.play.cover.BaseCoverView
import app.referer.RefererGlideUrlFactory
import app.speed.BlurTransformation
import overlay.ColorOverlayTransformation

class LivingCoverView : BaseCoverView {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.widget_living_video_cover, this)
        backgroundImage = findViewById<View>(R.id.iv_background) as ImageView
    }

    private val backgroundImage: ImageView

    /**
     * Returns a mutable ARGB_4444 copy of the background's drawing cache, so it shares no pixels
     * with the cache; when there is no cache or copying throws, the base class's drawable is used.
     */
    override fun getCoverDrawable(): Drawable? {
        backgroundImage?.let {
            return try {
                val cache = it.drawingCache
                var drawable: Drawable? = if (cache == null) {
                    null
                } else {
                    BitmapDrawable(cache.copy(Bitmap.Config.ARGB_4444, true))
                }
                if (drawable == null) {
                    drawable = super.getCoverDrawable()
                }
                drawable
            } catch (e: Exception) {
                super.getCoverDrawable()
            }
        }
        return super.getCoverDrawable()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == View.VISIBLE && mCanShowPlayBtn) {
            showPlayBtn()
        }
    }

    override fun hidePlayBtn() {

    }

    override fun showPlayBtn() {

    }

    override fun setBackground(coverUrl: String?) {
        // A null URL leaves the current background as it is.
        coverUrl ?: return
        // Decodes as RGB_565 to use less memory, then blurs and applies the color overlay in that
        // order; the placeholder shows until the load finishes.
        Glide.with(backgroundImage)
            .load(RefererGlideUrlFactory.createRefererUrl(coverUrl))
            .placeholder(ContextCompat.getDrawable(context, R.mipmap.ic_live_room_bg_loading))
            .format(DecodeFormat.PREFER_RGB_565)
            .transform(BlurTransformation(1f, 50, 12), ColorOverlayTransformation(0x88000000.toInt()))
            .into(backgroundImage)
    }

    private var mCanShowPlayBtn by CanShowPlayBtnProperty(true, this)

    override fun setCanShowPlayBtn(canShowPlayBtn: Boolean) {
        mCanShowPlayBtn = canShowPlayBtn
    }
}
