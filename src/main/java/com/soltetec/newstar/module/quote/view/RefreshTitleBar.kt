/*
 * A title bar with refresh and search buttons that behaves like RefreshSlidingTitleBar without the
 * sliding arrows. A refresh tap posts EnabledFlag(true) on the default EventBus, and each
 * registered bar shows its progress bar for one second in startRefresh. Registration follows
 * attachment and window focus.
 */
package com.soltetec.newstar.module.quote.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import app.data.EnabledFlag
import app.ext.setDebouncedClick
import com.nortevio.appframework.widget.TitleBar
import com.nortevio.silver.R
import com.soltetec.newstar.module.search.SearchActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import subscriber.ApiSubscriber
import java.util.concurrent.TimeUnit

class RefreshTitleBar(context: Context, attrs: AttributeSet) : TitleBar(context, attrs) {

    /**
     * Pending one-second timer; replaced and cancelled by each new refresh.
     */
    private var subscription: Subscription? = null

    /**
     * Every id looked up through findCachedView must exist in this layout.
     */
    override fun getTitleBarLayout(): Int = R.layout.widget_refresh_title_bar

    /**
     * Stores each id's view after the first findViewById, so later calls reuse it.
     */
    private var viewCache = mutableMapOf<Int, View>()

    @Suppress("UNCHECKED_CAST")
    private fun <T : View> findCachedView(id: Int): T {
        return viewCache.getOrPut(id) {
            findViewById(id)
        } as T
    }

    /**
     * Read when the search icon is tapped; changed by setSource.
     */
    private var source: String = "other"

    init {
        // Goes through the bus, so every registered bar starts its refresh animation, including
        // this one while it has focus.
        findCachedView<ImageView>(R.id.iv_title_right).setDebouncedClick {
            EventBus.getDefault().post(EnabledFlag(true))
        }
        findCachedView<ImageView>(R.id.fund_flow_search_iv).setDebouncedClick {
            context.startActivity(SearchActivity.createCommonIntent(context, source))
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
     * Both branches check isRegistered first, because EventBus throws on a second registration of
     * the same object.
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
     * Registers a bar that attaches to a window that already has focus, where no focus change may
     * follow.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (hasWindowFocus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Unregisters before the view detaches, so no refresh event reaches a detached bar.
     */
    override fun onDetachedFromWindow() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDetachedFromWindow()
    }

    /**
     * showSearch false removes the search icon from the layout with GONE.
     */
    fun setSource(source: String = "other", showSearch: Boolean = true) {
        this.source = source
        findCachedView<ImageView>(R.id.fund_flow_search_iv).visibility = if (showSearch) VISIBLE else GONE
    }

    /**
     * Cancels any running timer first, so repeated taps extend the spinner to one second after the
     * last tap.
     */
    fun startRefresh() {
        findCachedView<ImageView>(R.id.iv_title_right).visibility = View.INVISIBLE
        findCachedView<ProgressBar>(R.id.pb_refresh).visibility = View.VISIBLE
        subscription?.unsubscribe()
        // shows the refresh icon again after one second on the main thread
        subscription = Observable.timer(1L, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiSubscriber<Long>() {
                // Runs once, when the timer fires.
                override fun onNext(t: Long?) {
                    findCachedView<ImageView>(R.id.iv_title_right).visibility = View.VISIBLE
                    findCachedView<ProgressBar>(R.id.pb_refresh).visibility = View.INVISIBLE
                }
            })
    }
}
