/*
 * Player cover that shows a blurred, tinted background image loaded with Glide and gives a copy of
 * that image to the base class as the cover drawable. The play-button flag is kept in an
 * observable delegate whose callback calls showPlayBtn or hidePlayBtn on every assignment, and
 * becoming visible calls showPlayBtn again when the flag is set. Here those two methods and
 * setBackground do nothing, so the background is set only through setBackGroundImage.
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
import app.speed.BlurTransformation
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.soltetec.newstar.liveroom.R
import com.tencent.liteav.demo.play.cover.BaseCoverView
import kotlin.properties.Delegates
import overlay.ColorOverlayTransformation
import app.referer.RefererGlideUrlFactory

class RecordedBroadcastCoverView(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int
) : BaseCoverView(context, attrs, defStyle) {

    /**
     * Every assignment fires the callback with the new value, even when it repeats the current
     * one; the initial true does not fire it.
     */
    private var mCanShowPlayBtn by Delegates.observable(true) { _, _, newValue ->
        if (!newValue) {
            hidePlayBtn()
        } else if (newValue) {
            showPlayBtn()
        }
    }

    private val backgroundImage: ImageView

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        // Inflation must come before findViewById, and the !! makes construction throw if the
        // layout has no iv_background.
        LayoutInflater.from(context).inflate(R.layout.widget_recorded_video_cover, this)
        backgroundImage = findViewById(R.id.iv_background)!!
    }

    override fun getCoverDrawable(): Drawable? {
        if (backgroundImage != null) {
            return try {
                // A null drawing cache falls back to the base cover. Otherwise the bitmap is
                // copied as a mutable ARGB_4444 bitmap, so the drawable holds its own pixels. Any
                // exception during the copy also falls back.
                backgroundImage.drawingCache?.let { bitmap ->
                    BitmapDrawable(bitmap.copy(Bitmap.Config.ARGB_4444, true))
                } ?: super.getCoverDrawable()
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

    override fun setBackground(url: String?) {
        //no-op
    }

    fun setBackGroundImage(url: String?) {
        // Glide is scoped to the ImageView, so the load follows that view's lifecycle. The URL
        // goes through the referer factory first, decoding prefers RGB_565, and the blur is
        // applied before the color overlay.
        Glide.with(backgroundImage)
            .load(RefererGlideUrlFactory.createRefererUrl(url))
            .placeholder(ContextCompat.getDrawable(context, R.mipmap.ic_live_room_bg_loading))
            .format(DecodeFormat.PREFER_RGB_565)
            .transform(
                BlurTransformation(1.0f, 50, 12),
                ColorOverlayTransformation(-0x20000000)
            )
            .into(backgroundImage)
    }

    override fun setCanShowPlayBtn(canShowPlayBtn: Boolean) {
        this.mCanShowPlayBtn = canShowPlayBtn
    }

    override fun showPlayBtn() {
        //no-op
    }

    override fun hidePlayBtn() {
        //no-op
    }
}
