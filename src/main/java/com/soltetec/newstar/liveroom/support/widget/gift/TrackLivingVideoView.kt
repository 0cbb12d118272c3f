/*
 * Fills one gift track row with the sender's name, the gift name, a count and two images, and
 * supplies the layout and four animation ids that TrackView reads while it is being built. Child
 * views are found by id through a small map, so repeated setData calls on a reused row skip the
 * view-tree search. The background comes from the current LiveRoomBgTheme and is set once, at
 * construction.
 */
package com.soltetec.newstar.liveroom.support.widget.gift

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.soltetec.newstar.liveroom.R
import com.sina.ggt.httpprovider.data.gift.Gift
import de.hdodenhof.circleimageview.CircleImageView
import app.liveroom.LiveRoomBgTheme
import image.glide.clearImage
import image.glide.loadImageWithOptions
import image.glide.loadNoLoginLogo
import ext.getDrawableCompat

class TrackLivingVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TrackView(context, attrs, defStyleAttr) {

    /**
     * Holds only views that were found, so an id with no matching child is searched for again on
     * every call. It is declared above the init block, so it already exists when setupBackground
     * runs during construction.
     */
    private val viewCache = mutableMapOf<Int, View>()

    init {
        // Runs after TrackView's init has already inflated layoutRes, so cl_left exists by the
        // time it is given the background.
        setupBackground()
    }

    override val layoutRes get() = R.layout.view_track_video

    override val videoInAnimRes get() = R.anim.gift_video_in

    override val videoOutAnimRes get() = R.anim.gift_video_out

    override val countInAnimRes get() = R.anim.gift_count_video_in

    override val countOutAnimRes get() = R.anim.gift_count_video_out

    /**
     * TrackView starts and stops the count animations on this view, and the view comes from the
     * same cache that setData uses.
     */
    override val countView get() = findCachedView(R.id.mtv_count) as MagicTextView

    fun setupBackground() {
        val background = LiveRoomBgTheme.instanceLazy.trackBgRes
        (findCachedView(R.id.cl_left) as ConstraintLayout).background = context.getDrawableCompat(background)
    }

    override fun setData(gift: Gift) {
        (findCachedView((R.id.tv_name)) as TextView).text = gift.nickname
        (findCachedView(R.id.tv_gift_name) as TextView).text = gift.giftName
        (findCachedView(R.id.mtv_count) as MagicTextView).text = "x".plus(if (gift.formLocal) gift.localSendCount else gift.gainGiftNumber())
        // With no photo the header is cleared so a reused track does not show the previous sender.
        if (!gift.photoUrl.isNullOrEmpty())
            (findCachedView(R.id.iv_header) as CircleImageView).loadNoLoginLogo(gift.photoUrl)
        else
            (findCachedView(R.id.iv_header) as CircleImageView).clearImage()
        // The gift icon gets the same reset as the header, so an empty icon never leaves the
        // previous gift's picture in place.
        if (!gift.giftIcon.isNullOrEmpty()) {
            (findCachedView(R.id.iv_gift) as AppCompatImageView).loadImageWithOptions(gift.giftIcon, placeholder = 0)
        } else {
            (findCachedView(R.id.iv_gift) as AppCompatImageView).clearImage()
        }
    }

    // Looks up a child view by id and caches it once found
    private fun findCachedView(@IdRes id: Int): View? {
        var view = viewCache[id]
        // A miss in the map falls through to the normal view-tree search.
        if (view == null) {
            view = findViewById<View>(id)
            // Only non-null results are stored, so the map never holds an entry for a missing
            // view.
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }
}
