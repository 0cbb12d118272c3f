/*
 * Vertical container that holds queued gifts until a track view is free to show them. The init
 * block inflates the subclass layout, collects the TrackView children of its first child, and
 * gives each track a listener that dispatches again when the track finishes. Dispatching posts to
 * the host activity's UI thread and fills each dismissed track with the next queued gift.
 */
package com.soltetec.newstar.liveroom.support.widget.gift

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import app.live.SyncLinkedQueue
import collections.ListUtils
import com.sina.ggt.httpprovider.data.gift.Gift
import java.util.LinkedList

abstract class GiftTrackView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Read during the superclass init block, so overrides must return a constant and not depend on
     * subclass fields, which are not yet set then.
     */
    abstract val layoutId: Int
    var linkedListMessage = SyncLinkedQueue<Gift>()
    private val trackViews = LinkedList<TrackView>()

    init {
        LayoutInflater.from(context).inflate(layoutId, this)
        orientation = VERTICAL
        for (i in 0 .. (getChildAt(0) as ViewGroup).childCount) {
            val view = (getChildAt(0) as ViewGroup).getChildAt(i)
            if (view is TrackView) {
                view.trackListener = object : TrackView.TrackListener {
                    override fun onTrackFinished(trackView: TrackView) {
                        dispatchOnUiThread()
                    }
                }
                trackViews.add(view)
            }
        }
        // 调整轨道顺序
        ListUtils.reorder(trackViews)
    }

    fun dispatchOnUiThread() {
        val view: GiftTrackView = this
        // Skipped when the activity is finishing or destroyed, so a track that finishes after the
        // screen closes does not start new animations.
        val activity = if (context != null) context as Activity else null
        activity?.takeIf { !it.isFinishing && !it.isDestroyed }
                ?.runOnUiThread { dispatchGifts(view) }
    }

    /** Drops the gift messages still waiting for a free track; tracks already showing one finish normally. */
    fun clearText() {
        linkedListMessage.clearQueue()
    }

    companion object {
        private fun dispatchGifts(view: GiftTrackView) {
            // A gift is dequeued only for a dismissed track, so busy tracks take nothing; with two
            // free tracks and one queued gift, the first free track in trackViews order gets it.
            for (trackView in view.trackViews) {
                trackView.takeIf { it.isDismissed() }
                        ?.let { view.linkedListMessage.dequeue() }
                        ?.let { gift ->
                    trackView.setData(gift)
                    trackView.playInAnimation()
                }
            }
        }
    }
}
