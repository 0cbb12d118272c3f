/*
 * Cover view over a short-video player that shows a still image. The constructor inflates
 * widget_short_video_cover into this view and keeps its ivCover image. setBackground later fills
 * that image from a URL through the loadImage extension. The play-button flag is a delegated
 * property, so each assignment through setCanShowPlayBtn makes PlayBtnObserver call hidePlayBtn or
 * showPlayBtn. Becoming visible also calls showPlayBtn while the flag is true.
 */
package com.soltetec.newstar.module.headline.shortvideo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.nortevio.silver.R
import com.tencent.liteav.demo.play.cover.BaseCoverView
import image.glide.loadImage
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * @className: ShortVideoRecordCoverView
 * @packageName: com.soltetec.newstar.module.headline.shortvideo.widget
 */
class ShortVideoRecordCoverView : BaseCoverView {
    private var coverImage: AppCompatImageView? = null

    /**
     * Starts as true, but the observer runs only on assignment, so the initial value triggers no
     * show or hide call.
     */
    private var mCanShowPlayBtn: Boolean by PlayBtnObserver(true, this)

    /** Shows or hides the play button whenever the flag changes. */
    class PlayBtnObserver(defaultValue: Boolean, private val view: ShortVideoRecordCoverView) :
        ObservableProperty<Boolean>(defaultValue) {
        // Runs after every assignment, even when the new value equals the old one, because the
        // default beforeChange accepts all changes.
        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
            if (!newValue) {
                view.hidePlayBtn()
            } else if (newValue) {
                view.showPlayBtn()
            }
        }
    }

    override fun hidePlayBtn() {
    }

    override fun showPlayBtn() {
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(context).inflate(R.layout.widget_short_video_cover, this)
        // Stays null if the inflated layout has no ivCover, and setBackground then does nothing.
        coverImage = findViewById(R.id.ivCover)
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Only a change to VISIBLE with the flag still true re-shows the button; INVISIBLE or GONE
        // changes leave it as it is.
        if (visibility == View.VISIBLE && mCanShowPlayBtn) {
            showPlayBtn()
        }
    }

    override fun setBackground(url: String?) {
        if (context == null) {
            return
        }
        coverImage?.let {
            it.loadImage(url)
        }
    }

    override fun setCanShowPlayBtn(show: Boolean) {
        mCanShowPlayBtn = show
    }
}
