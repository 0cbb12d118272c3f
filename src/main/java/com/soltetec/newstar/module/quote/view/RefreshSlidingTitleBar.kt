/*
 * A title bar with refresh and search buttons and left and right sliding arrows. A refresh tap
 * posts EnabledFlag(true) on the default EventBus. Each registered bar, this one included, handles
 * it in onRefreshEvent by running startRefresh, which swaps the refresh icon for a progress bar
 * for one second. The bar stays registered only while it is attached and its window has focus.
 * Arrow taps record a tracking event and are forwarded to the SlidingListener.
 */
package com.soltetec.newstar.module.quote.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import app.data.EnabledFlag
import app.ext.setDebouncedClick
import app.ext.setVisibleWhen
import app.quote.trackChangeStock
import com.nortevio.appframework.widget.TitleBar
import com.soltetec.newstar.R
import com.soltetec.newstar.module.search.SearchActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import subscriber.ApiSubscriber
import java.util.concurrent.TimeUnit

class RefreshSlidingTitleBar(context: Context, attrs: AttributeSet) : TitleBar(context, attrs) {

    /**
     * Passed to the search screen intent on each search tap, so a later setSource call changes
     * where the next search reports it came from.
     */
    private var source: String = "other"

    /**
     * Holds the pending one-second timer, so a new refresh can cancel the old one before starting
     * its own.
     */
    private var subscription: Subscription? = null

    /**
     * Maps view ids to views, so each id goes through findViewById only once and later lookups
     * reuse the stored view.
     */
    private var viewCache = mutableMapOf<Int, View>()
    private var listener: SlidingListener? = null

    @Suppress("UNCHECKED_CAST")
    private fun <T : View> findCachedView(id: Int): T {
        return viewCache.getOrPut(id) {
            findViewById(id)
        } as T
    }

    /**
     * The ids looked up in init and the setters must all exist in this layout.
     */
    override fun getTitleBarLayout(): Int = R.layout.widget_refresh_sliding_title_bar

    init {
        // Posting to the bus instead of calling startRefresh directly lets every registered
        // EnabledFlag subscriber react to the tap.
        findCachedView<ImageView>(R.id.iv_title_right).setDebouncedClick {
            EventBus.getDefault().post(EnabledFlag(true))
        }
        findCachedView<ImageView>(R.id.fund_flow_search_iv).setDebouncedClick {
            context.startActivity(SearchActivity.createCommonIntent(context, source))
        }
        // With no listener set, an arrow tap is only tracked and nothing slides.
        findCachedView<ImageView>(R.id.iv_sliding_left).setDebouncedClick {
            trackChangeStock("bankuai")
            listener?.onSlideLeft()
        }
        findCachedView<ImageView>(R.id.iv_sliding_right).setDebouncedClick {
            trackChangeStock("bankuai")
            listener?.onSlideRight()
        }
    }

    @Subscribe
    fun onRefreshEvent(event: EnabledFlag) {
        when (event.enabled) {
            true -> {
                startRefresh()
            }
            false -> {
            }
        }
    }

    /**
     * EventBus throws when an already registered object registers again, so both branches check
     * isRegistered first. Losing focus stops this bar from reacting to refresh events.
     */
    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        when (hasWindowFocus) {
            true -> {
                if (!EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().register(this)
                }
            }
            else -> {
                if (EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().unregister(this)
                }
            }
        }
    }

    /**
     * Covers a bar attached to a window that already has focus, where no focus change may follow
     * to register it.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (hasWindowFocus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Unregisters before detaching, so no event reaches a bar that has left the window.
     */
    override fun onDetachedFromWindow() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDetachedFromWindow()
    }

    /**
     * Hiding the search icon uses GONE, so it also gives up its space in the layout.
     */
    fun setSource(source: String = "other", showSearch: Boolean = true) {
        this.source = source
        findCachedView<ImageView>(R.id.fund_flow_search_iv).visibility = if (showSearch) VISIBLE else GONE
    }

    /**
     * Enabled and clickable follow the same flag. isSwitch picks the icon set: enable false with
     * isSwitch true gives switch_left_grey, and enable true with isSwitch false gives
     * ic_slide_left_enable.
     */
    fun setSlidingLeftState(enable: Boolean, isSwitch: Boolean) {
        findCachedView<ImageView>(R.id.iv_sliding_left).let {
            it.isEnabled = enable
            it.isClickable = enable
            it.setImageResource(if (enable) {
                if (isSwitch == true) {
                    com.nortevio.silver.R.drawable.switch_left
                } else {
                    com.hyphenate.im.R.drawable.ic_slide_left_enable
                }
            } else {
                if (isSwitch == true) {
                    com.nortevio.silver.R.drawable.switch_left_grey
                } else {
                    com.hyphenate.im.R.drawable.ic_slide_left_unable
                }
            })
        }
    }

    /**
     * Same choice as the left arrow, using the right-hand drawables.
     */
    fun setSlidingRightState(enable: Boolean, isSwitch: Boolean) {
        findCachedView<ImageView>(R.id.iv_sliding_right).let {
            it.isEnabled = enable
            it.isClickable = enable
            it.setImageResource(if (enable) {
                if (isSwitch == true) {
                    com.nortevio.silver.R.drawable.switch_right
                } else {
                    com.hyphenate.im.R.drawable.ic_slide_right_enable
                }
            } else {
                if (isSwitch == true) {
                    com.nortevio.silver.R.drawable.switch_right_grey
                } else {
                    com.hyphenate.im.R.drawable.ic_slide_right_unable
                }

            })
        }
    }

    fun setIRefreshSlidingListener(listener: SlidingListener) {
        this.listener = listener
    }

    /**
     * Shows or hides both arrows together.
     */
    fun setSwitchIconShow(isShow: Boolean) {
        findCachedView<ImageView>(R.id.iv_sliding_left).setVisibleWhen(isShow)
        findCachedView<ImageView>(R.id.iv_sliding_right).setVisibleWhen(isShow)
    }

    /**
     * Puts the search and refresh buttons back to their white icons.
     */
    fun resetIcons() {
        findCachedView<ImageView>(R.id.fund_flow_search_iv).setImageResource(com.nortevio.silver.R.mipmap.ic_search_white)
        findCachedView<ImageView>(R.id.iv_title_right).setImageResource(com.nortevio.silver.R.mipmap.ic_refresh_white)
    }

    /**
     * INVISIBLE keeps the refresh icon's space, so the progress bar takes its place without moving
     * the layout. Cancelling the earlier timer restarts the one-second window: taps at 0 s and 0.5
     * s bring the icon back at 1.5 s, not 1 s.
     */
    fun startRefresh() {
        findCachedView<ImageView>(R.id.iv_title_right).visibility = View.INVISIBLE
        findCachedView<ProgressBar>(R.id.pb_refresh).visibility = View.VISIBLE
        subscription?.unsubscribe()
        // shows the refresh icon again after one second on the main thread
        subscription = Observable.timer(1L, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiSubscriber<Long>() {
                // The timer emits once, so this restore runs once per refresh.
                override fun onNext(t: Long?) {
                    findCachedView<ImageView>(R.id.iv_title_right).visibility = View.VISIBLE
                    findCachedView<ProgressBar>(R.id.pb_refresh).visibility = View.INVISIBLE
                }
            })
    }

    /**
     * Receives arrow taps from the title bar; set through setIRefreshSlidingListener.
     */
    interface SlidingListener {
        fun onSlideLeft()
        fun onSlideRight()
    }
}
