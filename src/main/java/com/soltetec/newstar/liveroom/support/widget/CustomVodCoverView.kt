/*
 * Provides a cover view for on-demand video. It inflates its own layout with a background image
 * and a play button, and forwards play taps to an optional listener. Images load through Glide
 * from a referer-wrapped URL and are centre-cropped; loadCover also sets placeholder and error
 * drawables. The play button follows an observable flag: each assignment hides or shows it at
 * once. A later change to VISIBLE re-shows the button only while the flag is true.
 * getCoverDrawable snapshots the image's drawing cache and falls back to the base cover.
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
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.soltetec.newstar.liveroom.R
import com.tencent.liteav.demo.play.cover.BaseCoverView
import app.ext.setGone
import app.ext.setVisible
import kotlin.properties.Delegates
import app.referer.RefererGlideUrlFactory
import com.bumptech.glide.request.RequestOptions as GlideRequestOptions

/**
 * 自定义点播视频封面图
 */
class CustomVodCoverView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
        BaseCoverView(context, attrs, defStyleAttr){

    private val backgroundImage: ImageView
    private val playButton: View

    private var playBtnListener: PlayBtnListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.custom_vod_cover_view, this)
        // The !! makes construction throw if the layout lacks either id, so both fields are
        // non-null afterwards.
        playButton = findViewById(R.id.iv_play)!!
        backgroundImage = findViewById(R.id.iv_background)!!
        playButton?.setOnClickListener { playBtnListener?.onClick() }
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    interface PlayBtnListener{
        fun onClick()
    }

    override fun getCoverDrawable(): Drawable? {
        return if(backgroundImage == null) super.getCoverDrawable() else try {
            // drawingCache can be null, which falls back to the base cover. The bitmap is copied
            // as a mutable ARGB_4444 bitmap so the drawable holds its own pixels, and any
            // exception also falls back.
            backgroundImage.drawingCache?.let { BitmapDrawable(it.copy(Bitmap.Config.ARGB_4444, true)) } ?: run {
                super.getCoverDrawable()
            }
        }catch (e: Exception){
            super.getCoverDrawable()
        }
    }

    override fun hidePlayBtn() {
        playButton.setGone()
    }

    /**
     * Starts true. The observer runs on every assignment, even an unchanged one; for example,
     * setCanShowPlayBtn(false) twice calls hidePlayBtn twice.
     */
    private var mCanShowPlayBtn: Boolean
            by Delegates.observable(true) { _, _, newValue ->
                when(newValue) {
                    false -> hidePlayBtn()
                    true -> showPlayBtn()
                }
            }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Becoming VISIBLE while the flag is false leaves the button as it was; nothing here hides
        // it.
        if(visibility == VISIBLE && mCanShowPlayBtn){
            showPlayBtn()
        }
    }

    override fun setBackground(url: String?) {
        try{
            val options = GlideRequestOptions.centerCropTransform()
            // Exceptions thrown while building the request are printed and swallowed, leaving the
            // image unchanged.
            Glide.with(backgroundImage)
                    .load(RefererGlideUrlFactory.createRefererUrl(url))
                    .apply(options)
                    .into(backgroundImage)
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    override fun setCanShowPlayBtn(canShow: Boolean) {
        mCanShowPlayBtn = canShow
    }

    fun setPlayBtnClick(playBtnListener: PlayBtnListener){
        this.playBtnListener = playBtnListener
    }

    override fun showPlayBtn() {
        playButton.setVisible()
    }

    /**
     * 加载视频封面图
     */
    fun loadCover(url: String?, @DrawableRes placeHolder: Int, @DrawableRes errorImage: Int) {
        try{
            val options = GlideRequestOptions.centerCropTransform()
            Glide.with(backgroundImage)
                .load(RefererGlideUrlFactory.createRefererUrl(url))
                .placeholder(placeHolder)
                .error(errorImage)
                .apply(options)
                .into(backgroundImage)
        }catch (e: Exception){
            e.printStackTrace()
        }
    }
}
