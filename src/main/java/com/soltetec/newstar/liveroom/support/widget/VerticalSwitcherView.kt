/*
 * ViewSwitcher that flips through queued comments one at a time: each new view slides up from
 * below while the old one slides up and out. setData appends comments to a queue, keeps a
 * placeholder at its tail and starts a main-thread ticker. Every 1500 ms the ticker binds the head
 * of the queue into the off-screen child and switches to it. The placeholder shows as an empty,
 * invisible entry. When the queue is empty, the ticker is unsubscribed and the view hidden, and
 * detaching from the window stops the ticker.
 */
package com.soltetec.newstar.liveroom.support.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.TranslateAnimation
import android.widget.ViewSwitcher
import com.soltetec.newstar.liveroom.R
import com.sina.ggt.httpprovider.data.NewLiveComment
import ext.dp2px
import app.ext.setInvisible
import java.util.LinkedList
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.Subscriber
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers

class VerticalSwitcherView(context: Context?, attrs: AttributeSet?) : ViewSwitcher(context, attrs), ViewSwitcher.ViewFactory {
    private var tickSubscription: Subscription? = null
    /**
     * Sentinel kept at the tail of the queue. It is matched with == (equals) in showNextComment
     * and removed before being re-added in setData, so only one copy stays queued.
     */
    private val placeholderComment: NewLiveComment = NewLiveComment()

    private var pendingComments: LinkedList<NewLiveComment> = LinkedList()

    private val intervalMillis = 1500L

    init {
        setFactory(this)
        // A 750 ms slide inside a 1500 ms tick lets each animation finish before the next switch.
        setAnimTime(750)
    }

    private fun setAnimTime(duration: Long) {
        // Both animations move 60 dp: the incoming view moves from 60 dp below up to its place,
        // and the outgoing view moves from its place to 60 dp above.
        val distance = dp2px(60).toFloat()
        val inAnimation = TranslateAnimation(0f, 0f, distance, 0f);
        inAnimation.duration = duration;
        inAnimation.interpolator = AccelerateInterpolator();
        val outAnimation = TranslateAnimation(0f, 0f, 0f, -distance);
        outAnimation.duration = duration;
        outAnimation.interpolator = AccelerateInterpolator();
        this.inAnimation = inAnimation;
        this.outAnimation = outAnimation;
    }

    private fun showNextComment() {
        if (pendingComments.iterator().hasNext()) {
            if (!isShown) visibility = VISIBLE
            // Reads the head of the queue without removing it; removal comes after binding.
            val next = pendingComments.iterator().next()
            // nextView is the child not on screen. makeView builds both children from the same
            // layout, which this cast relies on.
            val liveRoomChatTextView = nextView as LiveRoomChatTextView
            if (next == placeholderComment) {
                liveRoomChatTextView.text = ""
                liveRoomChatTextView.setBackgroundResource(R.drawable.live_room_chart_list_item_enter_none_bg)
                liveRoomChatTextView.setInvisible()
            } else {
                liveRoomChatTextView.bindComment("${next.displayName} ", next.content, R.color.white, R.color.white, next)
                if (next.fanCard.isNullOrEmpty()) {
                    liveRoomChatTextView.setPadding(dp2px(7), dp2px(4), dp2px(5), dp2px(4))
                } else {
                    // Entries with a fan card get a smaller left inset and a negative top padding.
                    liveRoomChatTextView.setPadding(dp2px(4), -dp2px(2), dp2px(5), dp2px(3))
                }
                liveRoomChatTextView.setBackgroundResource(R.drawable.live_room_chart_list_item_enter_bg)
            }
            // remove takes out the first equal element, which is the head just read.
            pendingComments.remove(next)
            showNext()
        } else {
            // The subscription is unsubscribed but not nulled, so startTicker sees isUnsubscribed
            // and can start a new ticker.
            tickSubscription?.unsubscribe()
            if (isShown) setInvisible()
        }
    }

    private fun startTicker() {
        // Keeps one ticker running; repeated setData calls only add to the queue.
        if (tickSubscription != null && !tickSubscription!!.isUnsubscribed) return
        // An initial delay of 0 shows the first comment right away, then one every 1500 ms.
        tickSubscription = Observable.interval(0, intervalMillis, TimeUnit.MILLISECONDS)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<Long>() {
                override fun onCompleted() {}
                override fun onError(e: Throwable?) {}
                override fun onNext(t: Long?) {
                    showNextComment()
                }
            })
    }

    fun stopTicker() {
        tickSubscription?.unsubscribe()
        // Nulling lets the next setData start a fresh ticker; the queue itself is kept.
        tickSubscription = null
    }

    override fun makeView(): View {
        return LayoutInflater.from(context).inflate(R.layout.live_room_item_chat_enter, null, false)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopTicker()
    }

    public fun setData(target: List<NewLiveComment>?) {
        if (target != null) {
            pendingComments.addAll(target)
        }
        // Removing and re-adding moves the placeholder behind the new comments. For example, [a,
        // P] plus [b] becomes [a, b, P].
        pendingComments.remove(placeholderComment)
        pendingComments.addLast(placeholderComment)
        startTicker()
    }
}
