/*
 * Hosts a floating pendant widget whose kind depends on the page type. The integral center gets an
 * IntegralCenterWidget placed in this fragment's own fl_container, and every other type gets an
 * IntegralTaskWidget laid over the activity's content root. The widget is added in onViewCreated.
 * applyPosition then hands the page type to the presenter, which loads a pendant and calls back
 * through showPendant, showIntegralTip and hideWidget. Tip text can also be shown or cleared after
 * a delay through two RxJava 1 timers; their subscriptions are cancelled in onStop, and the widget
 * is detached in onDestroy.
 */
package integral

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.analytics.welfare.trackPendantStatusClick
import app.analytics.welfare.trackWelfarePendantClick
import app.data.IntegralCenterOpenEvent
import app.util.DensityUtils
import app.ext.setDebouncedClick
import subscriber.ApiSubscriber
import app.user.UserHelper
import app.util2.openLoginPage
import app.widget3.WidgetSvgaConfig
import com.nortevio.logutil.Logger
import com.soltetec.newstar.R
import com.soltetec.newstar.module.integral.IntegralCenterActivity
import com.soltetec.newstar.module.integral.IntegralPageType
import com.soltetec.newstar.module.integral.support.widget.BaseTaskWidget
import com.soltetec.newstar.module.integral.support.widget.IntegralCenterWidget
import com.soltetec.newstar.module.integral.support.widget.IntegralTaskWidget
import com.soltetec.newstar.module.integral.support.widget.WidgetStatus
import com.sina.ggt.httpprovider.data.integral.IntegralPendant
import org.greenrobot.eventbus.EventBus
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import ui.lifecycle.BaseFragment2
import java.util.concurrent.TimeUnit

class IntegralCenterFragment2(
    val activity: FragmentActivity,
    val position: IntegralPageType,
    val svgaConfig: WidgetSvgaConfig? = null
) : BaseFragment2<IntegralCenterPresenter2>(), IntegralCenterView2 {

    /**
     * Pending delayed show and hide timers. Each is overwritten on every schedule call, and
     * whichever is current is cancelled in onStop.
     */
    private var showSubscription: Subscription? = null
    private var hideSubscription: Subscription? = null

    /**
     * Built on first use, so the page type must already be set by then. INTEGRAL_CENTER yields an
     * IntegralCenterWidget and any other type an IntegralTaskWidget; the optional SVGA config is
     * set on it either way.
     */
    private val widget: BaseTaskWidget by lazy {
        val widget: BaseTaskWidget =
            if (position == IntegralPageType.INTEGRAL_CENTER) IntegralCenterWidget(activity) else IntegralTaskWidget(
                activity
            )
        widget.baseTaskWidgetSVGA = svgaConfig
        widget
    }

    override fun onStop() {
        super.onStop()
        showSubscription?.unsubscribe()
        hideSubscription?.unsubscribe()
    }

    /**
     * Tells the presenter the page type, and the presenter's changePosition starts the pendant
     * load. Without this call the presenter keeps its INTEGRAL_CENTER default and loads nothing.
     */
    fun applyPosition() {
        presenter.changePosition(position)
    }

    private fun loadPendant(url: String) {
        // Any exception from the widget's animation load is logged and swallowed, so it never
        // reaches the presenter's subscriber. The presenter's current tip, or an empty string when
        // there is none, goes along with the URL.
        try {
            // 切换积分组件动画
            widget.loadAnimation(
                url,
                presenter.currentTipText
            )
        } catch (e: Exception) {
            Logger.errorWithThrowable("", e)
        }
    }

    /**
     * Called by the presenter once the tip queue is drained; it switches the widget to its text
     * state rather than removing it.
     */
    override fun hideWidget() {
        widget.showText()
    }

    fun addWidget() {
        when (position) {
            IntegralPageType.INTEGRAL_CENTER -> {
                // The center widget is 85 dp tall with wrap-content width and sits at the top end
                // of fl_container, so that id must exist in the layout inflated in onCreateView.
                val params = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    DensityUtils.dp(85)
                )
                params.gravity = Gravity.END or Gravity.TOP
                contentView.findViewById<FrameLayout>(R.id.fl_container).addView(widget, params)
                widget.setOnClickListener {
                    // Tracks the index of the current tip in the presenter's full tip list, for
                    // example 1 while the second tip shows. Both an empty list and a tip not found
                    // in it give -1. The click then asks the presenter to rotate to the next
                    // pendant.
                    if (presenter.widgetTips.isNotEmpty()) {
                        trackWelfarePendantClick(presenter.widgetTips.indexOf(presenter.currentTipText))
                    } else
                        trackWelfarePendantClick(-1)
                    presenter.loadPendant(true)
                }
            }
            IntegralPageType.INTEGRAL_TASK -> {
                   // The task widget is attached to the activity's content view rather than this
                   // fragment's view. It sits centred vertically on the end edge, 120 by 100 dp
                   // from the companion constants.
                   val root = activity.window.decorView.findViewById<View>(android.R.id.content)
                    (root as ViewGroup).addView(widget, FrameLayout.LayoutParams(taskWidth, taskHeight).apply {
                        gravity = Gravity.END or Gravity.CENTER_VERTICAL
                    })
                    widget.setDebouncedClick {
                        // The fragment must be attached when the click arrives, because of the
                        // non-null assertion.
                        val currentContext = context!!
                        if (!UserHelper.getInstance().isLogin()) {
                            openLoginPage(currentContext, "other")
                        } else {
                            // Only a widget in SHOW_ALL status posts IntegralCenterOpenEvent and
                            // then opens the integral center. The cast holds because this branch
                            // runs only for INTEGRAL_TASK, which the lazy builder maps to
                            // IntegralTaskWidget.
                            if ((widget as IntegralTaskWidget).widgetStatus == WidgetStatus.SHOW_ALL) {
                                EventBus.getDefault().post(IntegralCenterOpenEvent())
                                IntegralCenterActivity.start(
                                    widget.context,
                                    "other"
                                )
                            }
                            // Tracking runs for every logged-in click, whatever the widget status.
                            trackPendantStatusClick(
                                ((widget as IntegralTaskWidget).tip),
                                (widget as IntegralTaskWidget).widgetStatus)
                        }
                    }
            }
            else -> {
            }
        }
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Adding here guarantees the content view exists; page types other than the two handled
        // add nothing.
        addWidget()
    }


    fun showWidgetTip(text: String?, showDelay: Boolean) {
        // A null text is ignored, leaving the current tip as it is.
        if (text == null) return
        widget.showTip(text, showDelay)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Only the integral center inflates its own layout, which holds fl_container. Other types
        // use the base fragment's view, since their widget lives on the activity root.
        if (position == IntegralPageType.INTEGRAL_CENTER)
            return inflater.inflate(com.nortevio.silver.R.layout.integral_delegate_task, container, false)

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    fun scheduleShowTip(tip: String, showDelay: Boolean, delay: Long) {
        // Fires once, after delay milliseconds, on the main thread. Assigning here drops any
        // earlier pending subscription without cancelling it, so onStop only cancels the latest.
        showSubscription = Observable
            .timer(delay, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiSubscriber<Long>() {

                override fun onNext(aLong: Long) {
                    widget.showTip(tip, showDelay)
                    showSubscription?.unsubscribe()
                }
            })
    }

    fun scheduleHideTip(showDelay: Boolean, delay: Long) {
        hideSubscription = Observable
            .timer(delay, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiSubscriber<Long>() {
                override fun onNext(aLong: Long) {
                    // Hiding is done by showing an empty tip string.
                    widget.showTip("", showDelay)
                    hideSubscription?.unsubscribe()
                }
            })
    }

    override fun showIntegralTip(integralTip: String) {
        // The presenter's rotation calls this on each tick that yields a non-empty tip.
        widget.showTip(integralTip)
    }

    override fun createPresenter(): IntegralCenterPresenter2 {
        return IntegralCenterPresenter2(this)
    }

    override fun showPendant(integralPendant: IntegralPendant) {
        // The center page loads the pendant's getUrl image and every other page type its halfUrl.
        if (position == IntegralPageType.INTEGRAL_CENTER)
            loadPendant(integralPendant.getUrl())
        else
            loadPendant(integralPendant.halfUrl)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the widget with the fragment, including when it was added to the activity's
        // content root.
        widget.detach()
    }

    companion object {
        /**
         * Task widget size in pixels, computed once when the companion is initialised.
         */
        private val taskWidth = DensityUtils.dp(120)
        private val taskHeight = DensityUtils.dp(100)
    }
}
