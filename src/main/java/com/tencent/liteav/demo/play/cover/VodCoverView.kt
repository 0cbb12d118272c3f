/*
 * Inflates a cover layout holding a background image and a play button, and keeps the button in
 * step with a show flag. Changing the flag shows or hides the button at once, and becoming visible
 * re-shows it when the flag allows. The background loads from a URL through Glide.
 * getCoverDrawable prefers a copy of the image's drawing cache over the base snapshot.
 */
package com.tencent.liteav.demo.play.cover

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.tencent.liteav.demo.play.R

import kotlin.properties.Delegates

class VodCoverView @JvmOverloads constructor(context: Context,
                                             attrs: AttributeSet? = null,
                                             defStyleAttr: Int = 0)
    : BaseCoverView(context, attrs, defStyleAttr) {

    private val playBtn: View
    private val background: ImageView

    /**
     * The observer fires on every assignment, even of the same value. The initial true does not
     * fire it, so nothing is shown until a set or a visibility change.
     */
    private var mCanShowPlayBtn: Boolean by Delegates.observable(true, { _, _, new ->
        if (!new) {
            hidePlayBtn()
        } else if (new) {
            showPlayBtn()
        }
    })

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_video_cover, this)
        playBtn = findViewById<View>(R.id.iv_play)!!
        background = findViewById<View>(R.id.iv_background) as ImageView
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)

        // This only re-shows; when the flag is false, the button stays as the setter left it.
        if (visibility == View.VISIBLE && mCanShowPlayBtn) {
            showPlayBtn()
        }
    }

    override fun setCanShowPlayBtn(canShow: Boolean) {
        mCanShowPlayBtn = canShow
    }

    override fun setBackground(url: String?) {
        // A null URL leaves the current image unchanged.
        url?.let {
            Glide.with(background).load(url).apply(RequestOptions.centerCropTransform()).into(background)
        }
    }

    override fun showPlayBtn() {
        this.playBtn.visibility = View.VISIBLE
    }

    override fun hidePlayBtn() {
        this.playBtn.visibility = View.GONE
    }

    override fun getCoverDrawable(): Drawable? {
        return try {
            background?.let {
                val bitmap = it.getDrawingCache()
                if (bitmap != null) {
                    // This is a mutable ARGB_4444 copy, so the drawable does not share the view's
                    // own cache bitmap.
                    return BitmapDrawable(bitmap
                            .copy(Bitmap.Config.ARGB_4444, true))
                } else {
                    return super.getCoverDrawable()
                }
            } ?: return super.getCoverDrawable()
        } catch (e: Exception) {
            return super.getCoverDrawable()
        }
    }
}
